/*
 * One node of a support triage tree, with a list entry text, an optional text entry header and a
 * resource URL. Child nodes nest the same type to any depth. It is bound from JSON and passed
 * between Android components as a Parcelable, and writeToParcel and the Parcel constructor use the
 * same field order.
 */
package com.teldatia.clinician.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class SupportTriageTreeNode implements Parcelable {
    public String id;
    @JsonProperty(value = "text_entry_header")
    public String textEntryHeader;
    @JsonProperty(value = "list_entry_text")
    public String listEntryText;
    @JsonProperty(value = "resource_url")
    public String resourceUrl;
    /**
     * Null or empty at a leaf node.
     */
    public ArrayList<SupportTriageTreeNode> children;

    public SupportTriageTreeNode() {}

    /**
     * Android rebuilds nodes through this CREATOR, and the Parcel constructor also uses it for the
     * children.
     */
    public static final Parcelable.Creator<SupportTriageTreeNode> CREATOR
            = new Parcelable.Creator<SupportTriageTreeNode>() {
        public SupportTriageTreeNode createFromParcel(Parcel in) {
            return new SupportTriageTreeNode(in);
        }

        public SupportTriageTreeNode[] newArray(int size) {
            return new SupportTriageTreeNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(textEntryHeader);
        dest.writeString(listEntryText);
        dest.writeString(resourceUrl);
        // writeTypedList calls writeToParcel on each child, so the whole subtree is written
        // recursively.
        dest.writeTypedList(children);
    }

    /**
     * Reads the four strings in the same order writeToParcel wrote them, then the children.
     */
    protected SupportTriageTreeNode(Parcel in) {
        id = in.readString();
        textEntryHeader = in.readString();
        listEntryText = in.readString();
        resourceUrl = in.readString();
        // Recurses through CREATOR, so each child rebuilds its own subtree.
        children = in.createTypedArrayList(SupportTriageTreeNode.CREATOR);
    }
}

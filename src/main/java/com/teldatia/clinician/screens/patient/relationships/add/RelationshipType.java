/*
 * Describes one node of the relationship-type tree: a display name plus a list of child nodes,
 * parcelable so that a whole group can be passed between screens in a Bundle. Nodes built from
 * strings are at most two levels deep, and their leaves hold an empty subtype list.
 */
package com.teldatia.clinician.screens.patient.relationships.add;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RelationshipType implements Parcelable {

    public String relationship;
    public ArrayList<RelationshipType> subtypes;

    RelationshipType(String relationship) {
        this.relationship = relationship;
        this.subtypes = new ArrayList<>();
    }

    /**
     * A call with only a name resolves to the single-argument constructor; each extra string
     * becomes a leaf node with no subtypes.
     */
    RelationshipType(String relationship, String... subtypes) {
        this.relationship = relationship;

        this.subtypes = new ArrayList<>();
        for (String subtype : subtypes) {
            this.subtypes.add(new RelationshipType(subtype));
        }
    }

    /**
     * Searches depth-first, matching this node's name before recursing into each subtype, so a
     * group's own name matches as well as any of its leaves.
     */
    boolean contains(String relationship) {
        if (this.relationship.equals(relationship)) {
            return true;
        }

        for (RelationshipType type : subtypes) {
            if (type.contains(relationship)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.relationship);
        dest.writeTypedList(this.subtypes);
    }

    protected RelationshipType(Parcel in) {
        this.relationship = in.readString();
        this.subtypes = in.createTypedArrayList(RelationshipType.CREATOR);
    }

    public static final Parcelable.Creator<RelationshipType> CREATOR =
            new Parcelable.Creator<RelationshipType>() {
                @Override
                public RelationshipType createFromParcel(Parcel source) {
                    return new RelationshipType(source);
                }

                @Override
                public RelationshipType[] newArray(int size) {
                    return new RelationshipType[size];
                }
            };
}

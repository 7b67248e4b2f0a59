/*
 * Holds one domain entry mapped from JSON: an id, a domain name, authored text and a list of
 * ImageData. It is Parcelable, and writes its strings in a fixed order before the image list,
 * which the Parcel constructor reads back in the same order. Each image goes through ImageData's
 * own writeToParcel and CREATOR.
 */
package com.teldatia.clinician.jsonmapped.reasonsToRecover;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ReasonToRecover implements Parcelable {

    public String id;

    @JsonProperty("domain_name")
    public String domainName;

    @JsonProperty("authored_text")
    public String authoredText;

    public ArrayList<ImageData> images;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.domainName);
        dest.writeString(this.authoredText);
        // A null images list is written as a -1 length and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(this.images);
    }

    public ReasonToRecover() {
    }

    protected ReasonToRecover(Parcel in) {
        this.id = in.readString();
        this.domainName = in.readString();
        this.authoredText = in.readString();
        this.images = in.createTypedArrayList(ImageData.CREATOR);
    }

    public static final Parcelable.Creator<ReasonToRecover> CREATOR = new Parcelable.Creator<ReasonToRecover>() {
        @Override
        public ReasonToRecover createFromParcel(Parcel source) {
            return new ReasonToRecover(source);
        }

        @Override
        public ReasonToRecover[] newArray(int size) {
            return new ReasonToRecover[size];
        }
    };
}

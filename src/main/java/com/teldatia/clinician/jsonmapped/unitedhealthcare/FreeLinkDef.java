/*
 * Pairs a patient id with a sponsor string. Jackson fills it from JSON, and Parcelable lets it
 * pass between Android components. writeToParcel and the Parcel constructor must keep one shared
 * field order.
 */
package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class FreeLinkDef implements Parcelable {
    public FreeLinkDef() {
    }

    @JsonProperty("patient_id") public int patientId;
    public String sponsor;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.patientId);
        dest.writeString(this.sponsor);
    }

    /**
     * Reads the int and then the string, the same order writeToParcel writes them. Swapping either
     * side would misread every later value in the parcel.
     */
    protected FreeLinkDef(Parcel in) {
        this.patientId = in.readInt();
        this.sponsor = in.readString();
    }

    public static final Parcelable.Creator<FreeLinkDef> CREATOR = new Parcelable.Creator<FreeLinkDef>() {
        @Override
        public FreeLinkDef createFromParcel(Parcel source) {
            return new FreeLinkDef(source);
        }

        @Override
        public FreeLinkDef[] newArray(int size) {
            return new FreeLinkDef[size];
        }
    };
}

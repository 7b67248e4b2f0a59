/*
 * Carries admissions details that are read from JSON and can also travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the five string
 * fields in the same order. CREATOR is the factory Android uses to rebuild the object from a
 * Parcel.
 */
package com.teldatia.clinician.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class AdmissionsOutData implements Parcelable {
    public String name;
    public String email;
    @JsonProperty("patient_first_name")
    public String patientFirstName;
    @JsonProperty("patient_last_name")
    public String patientLastName;
    @JsonProperty("extra_details")
    public String extraDetails;

    /**
     * Android looks up this static field by name to recreate instances and arrays.
     */
    public static final Parcelable.Creator<AdmissionsOutData> CREATOR = new Parcelable.Creator<AdmissionsOutData>() {
        @Override
        public AdmissionsOutData createFromParcel(Parcel in) {
            return new AdmissionsOutData(in);
        }

        @Override
        public AdmissionsOutData[] newArray(int size) {
            return new AdmissionsOutData[size];
        }
    };

    /**
     * The no-argument constructor leaves every field null until it is assigned or filled from
     * JSON.
     */
    public AdmissionsOutData() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in the Parcel constructor, or the values land
        // in the wrong fields.
        out.writeString(name);
        out.writeString(email);
        out.writeString(patientFirstName);
        out.writeString(patientLastName);
        out.writeString(extraDetails);
    }

    protected AdmissionsOutData(Parcel in) {
        name = in.readString();
        email = in.readString();
        patientFirstName = in.readString();
        patientLastName = in.readString();
        extraDetails = in.readString();
    }

}

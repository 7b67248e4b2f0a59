/*
 * Template record that Jackson fills from JSON and that Android can also write to and rebuild from
 * a Parcel. writeToParcel and the Parcel constructor must handle ref, text and ownedByPhysician in
 * exactly the same order, because a Parcel holds no field names. assignedToPatientIds is not
 * parceled, so a copy rebuilt from a Parcel has it null.
 */
package com.teldatia.clinician.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ExpectationMgmtTemplate implements Parcelable {
    public Integer ref;

    public String text;

    @JsonProperty("owned_by_physician")
    public Boolean ownedByPhysician;

    //Not written to the parcel
    @JsonProperty("assigned_to_patient_ids")
    public ArrayList<Integer> assignedToPatientIds;

    /**
     * No-argument constructor for Jackson to create the object before setting fields.
     */
    public ExpectationMgmtTemplate() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A marker byte tells the reader whether an int follows: 0 for a null ref, or 1 followed
        // by the value.
        if (this.ref == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ref);
        }
        dest.writeString(this.text);
        // Tri-state encoding of a nullable Boolean: 0 for null, 1 for true, 2 for false; the
        // constructor below reverses it.
        dest.writeByte((byte) (this.ownedByPhysician == null ? 0 : this.ownedByPhysician ? 1 : 2));
    }

    protected ExpectationMgmtTemplate(Parcel in) {
        if (in.readByte() == 0) {
            this.ref = null;
        } else {
            this.ref = in.readInt();
        }
        this.text = in.readString();
        byte tmpOwnedByPhysician = in.readByte();
        // Any byte other than 0 and 1 reads as false, so the 2 written for false maps back to
        // false.
        this.ownedByPhysician = tmpOwnedByPhysician == 0 ? null : (tmpOwnedByPhysician == 1);
    }

    public static final Creator<ExpectationMgmtTemplate> CREATOR = new Creator<ExpectationMgmtTemplate>() {
        @Override
        public ExpectationMgmtTemplate createFromParcel(Parcel source) {
            return new ExpectationMgmtTemplate(source);
        }

        @Override
        public ExpectationMgmtTemplate[] newArray(int size) {
            return new ExpectationMgmtTemplate[size];
        }
    };
}

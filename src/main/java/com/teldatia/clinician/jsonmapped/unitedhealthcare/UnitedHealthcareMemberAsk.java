/*
 * Wraps a patient's member state with two flags and screen text, read from JSON through Jackson
 * and made Parcelable for passing between Android components. The nested PatientMemberState and
 * screen copy are written as Parcelables. The two nullable Boolean flags are written as
 * three-valued bytes, in an order that the Parcel constructor mirrors field for field.
 */
package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 *
 * A United HealthCare Member Ask.
 *
 */

public class UnitedHealthcareMemberAsk implements Parcelable{
    @JsonProperty("ask_task")
    public PatientMemberState askTask;

    /**
     * Boxed so that a missing JSON value stays null, distinct from false.
     */
    @JsonProperty("needs_npi")
    public Boolean needsNPI;

    @JsonProperty("needs_baa")
    public Boolean needsBAA;

    @JsonProperty("copy")
    public UnitedHeathcareScreenCopy screenCopy;

    public UnitedHealthcareMemberAsk() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nesting with writeParcelable delegates to PatientMemberState's own writeToParcel, so its
        // field order stays that class's concern.
        dest.writeParcelable(this.askTask, flags);
        // 0 is null, 1 true, 2 false, so a null flag survives the parcel instead of turning into
        // false.
        dest.writeByte((byte) (needsNPI == null ? 0 : needsNPI ? 1 : 2));
        dest.writeByte((byte) (needsBAA == null ? 0 : needsBAA ? 1 : 2));
        dest.writeParcelable(screenCopy, flags);
    }

    public static final Parcelable.Creator<UnitedHealthcareMemberAsk> CREATOR = new Parcelable.Creator<UnitedHealthcareMemberAsk>() {
        @Override
        public UnitedHealthcareMemberAsk createFromParcel(Parcel source) {
            return new UnitedHealthcareMemberAsk(source);
        }

        @Override
        public UnitedHealthcareMemberAsk[] newArray(int size) {
            return new UnitedHealthcareMemberAsk[size];
        }
    };

    protected UnitedHealthcareMemberAsk(Parcel in) {
        // The class loader lets the parcel find PatientMemberState's CREATOR when rebuilding the
        // nested object.
        this.askTask = in.readParcelable(PatientMemberState.class.getClassLoader());
        byte tmpNeedsNPI = in.readByte();
        this.needsNPI = tmpNeedsNPI == 0 ? null : tmpNeedsNPI == 1;
        byte tmpNeedsBAA = in.readByte();
        this.needsBAA = tmpNeedsBAA == 0 ? null : tmpNeedsBAA == 1;
        // Read last because it was written last; reordering either side breaks the round trip.
        this.screenCopy = in.readParcelable(UnitedHeathcareScreenCopy.class.getClassLoader());
    }
}

/*
 * Member list details bound from JSON and passed between Android components as a Parcelable.
 * baaSignatureState maps the raw baaSigState string onto the enum, and needsBAASignature builds on
 * that mapping. getMemberState looks up one patient in patientMemberStates. writeToParcel and the
 * Parcel constructor must keep the same field order, because a parcel carries no field names.
 */
package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class MemberListDetailsResponse implements Parcelable {
    /**
     * Unknown covers a null baaSigState and any string that baaSignatureState does not match.
     */
    public enum BAASignatureState {
        NotNeeded,
        NotStarted,
        WaitingForSupervisorSignature,
        FullyExecuted,
        WaitingForCounterSignature,
        Unknown,
    }

    public MemberListDetailsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The key is "free_link_patient_ids", yet each element is bound as a whole FreeLinkDef object
     * with a patient id and a sponsor.
     */
    @JsonProperty("free_link_patient_ids") public ArrayList<FreeLinkDef> freeLinkDefs;
    @JsonProperty("npi_detail") public UnitedHeathcareScreenCopy.ProviderNpiDetail npiDetail;
    @JsonProperty("patient_member_state_list") public ArrayList<PatientMemberState> patientMemberStates;
    @JsonProperty("copy") public UnitedHeathcareScreenCopy screenCopy;
    /**
     * A primitive boolean, so a missing key leaves it false.
     */
    @JsonProperty("ask_if_member_for_each_link") public boolean askIfMemberForEachLink;
    @JsonProperty("baa_signature_state") public String baaSigState;
    @JsonProperty("signed_baa") public SignedBAAData signedBaa;
    @JsonProperty("clinic_name") public String clinicName;

    /**
     * The literal sits on the left of each comparison, so a null baaSigState falls through to
     * Unknown without throwing. Matching is case-sensitive: "fully_executed" gives FullyExecuted,
     * but "Fully_Executed" gives Unknown.
     */
    public BAASignatureState baaSignatureState() {
        if ("not_needed".equals(baaSigState)) {
            return BAASignatureState.NotNeeded;
        } else if ("not_started".equals(baaSigState)) {
            return BAASignatureState.NotStarted;
        } else if ("waiting_for_supervisor_signature".equals(baaSigState)) {
            return BAASignatureState.WaitingForSupervisorSignature;
        } else if ("waiting_for_counter_signature".equals(baaSigState)) {
            return BAASignatureState.WaitingForCounterSignature;
        } else if ("fully_executed".equals(baaSigState)) {
            return BAASignatureState.FullyExecuted;
        } else {
            return BAASignatureState.Unknown;
        }
    }

    /**
     * Scans the list in order and returns the first entry whose patientId matches, so with
     * duplicates the earliest one wins. A null list or no match returns null, which the caller has
     * to handle.
     */
    public PatientMemberState getMemberState(int patientId) {
        if (patientMemberStates != null) {
            for (PatientMemberState member : patientMemberStates) {
                if (member.patientId == patientId) {
                    return member;
                }
            }
        }

        return null;
    }

    /**
     * True for NotStarted and for Unknown, so a missing or unrecognised state counts as needing a
     * signature. For example, a null baaSigState gives true and "not_needed" gives false.
     * baaSignatureState is called twice and parses the string each time.
     */
    public boolean needsBAASignature() {
        return baaSignatureState() == BAASignatureState.NotStarted ||
                baaSignatureState() == BAASignatureState.Unknown;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList marks a null list, so createTypedArrayList restores it as null instead of
        // an empty list.
        dest.writeTypedList(this.freeLinkDefs);
        dest.writeParcelable(this.npiDetail, flags);
        dest.writeTypedList(this.patientMemberStates);
        dest.writeParcelable(this.screenCopy, flags);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.askIfMemberForEachLink ? (byte) 1 : (byte) 0);
        dest.writeString(this.baaSigState);
        dest.writeParcelable(this.signedBaa, flags);
        dest.writeString(this.clinicName);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each readParcelable is
     * given the class loader of the type it expects, so nested objects can be rebuilt.
     */
    protected MemberListDetailsResponse(Parcel in) {
        this.freeLinkDefs = in.createTypedArrayList(FreeLinkDef.CREATOR);
        this.npiDetail = in.readParcelable(UnitedHeathcareScreenCopy.ProviderNpiDetail.class.getClassLoader());
        this.patientMemberStates = in.createTypedArrayList(PatientMemberState.CREATOR);
        this.screenCopy = in.readParcelable(UnitedHeathcareScreenCopy.class.getClassLoader());
        this.askIfMemberForEachLink = in.readByte() != 0;
        this.baaSigState = in.readString();
        this.signedBaa = in.readParcelable(SignedBAAData.class.getClassLoader());
        this.clinicName = in.readString();
    }

    /**
     * Android uses this to rebuild an instance from a parcel and to allocate typed arrays of this
     * class.
     */
    public static final Parcelable.Creator<MemberListDetailsResponse> CREATOR = new Parcelable.Creator<MemberListDetailsResponse>() {
        @Override
        public MemberListDetailsResponse createFromParcel(Parcel source) {
            return new MemberListDetailsResponse(source);
        }

        @Override
        public MemberListDetailsResponse[] newArray(int size) {
            return new MemberListDetailsResponse[size];
        }
    };
}

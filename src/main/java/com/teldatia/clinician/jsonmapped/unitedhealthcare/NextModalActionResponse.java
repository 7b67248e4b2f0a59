/*
 * Holds the server's optional modal actions, each under its own JSON key and null when absent;
 * hasModalAction reports whether any of the seven is set. The three nested types are each bound
 * from JSON and parcelable. The outer parcel round trip carries only the EDRS ask and the
 * onboarding action, so the other five action fields come back null after unparcelling.
 */
package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldatia.clinician.jsonmapped.InviteFromPatient;
import com.teldatia.clinician.jsonmapped.NyGroupDataMemberListAndInvite;
import com.teldatia.clinician.jsonmapped.PhysicianToPhysicianReferralInvite;

import org.codehaus.jackson.annotate.JsonProperty;

public class NextModalActionResponse implements Parcelable {
    /**
     * Patient id plus message. It writes the int and then the string, and its Parcel constructor
     * reads them back in that same order.
     */
    public static class NeedsAskEDRSCoverage implements Parcelable {
        @JsonProperty("patient_id") public int patientId;
        public String message;

        @Override
        public int describeContents() {
            return 0;
        }

        public NeedsAskEDRSCoverage() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.patientId);
            dest.writeString(this.message);
        }

        /**
         * Must mirror writeToParcel exactly; reading the string first would misinterpret the int's
         * bytes.
         */
        protected NeedsAskEDRSCoverage(Parcel in) {
            this.patientId = in.readInt();
            this.message = in.readString();
        }

        public static final Parcelable.Creator<NeedsAskEDRSCoverage> CREATOR = new Parcelable.Creator<NeedsAskEDRSCoverage>() {
            @Override
            public NeedsAskEDRSCoverage createFromParcel(Parcel source) {
                return new NeedsAskEDRSCoverage(source);
            }

            @Override
            public NeedsAskEDRSCoverage[] newArray(int size) {
                return new NeedsAskEDRSCoverage[size];
            }
        };
    }

    /**
     * Wraps a single tag string that is bound from "nps_trigger_tag" and parcelled as one string.
     */
    public static class ActionNPSAsk implements Parcelable {
        @JsonProperty("nps_trigger_tag") public String npsTriggerTag;

        public ActionNPSAsk() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.npsTriggerTag);
        }

        protected ActionNPSAsk(Parcel in) {
            this.npsTriggerTag = in.readString();
        }

        public static final Parcelable.Creator<ActionNPSAsk> CREATOR = new Parcelable.Creator<ActionNPSAsk>() {
            @Override
            public ActionNPSAsk createFromParcel(Parcel source) {
                return new ActionNPSAsk(source);
            }

            @Override
            public ActionNPSAsk[] newArray(int size) {
                return new ActionNPSAsk[size];
            }
        };
    }

    /**
     * Patient id and a lock flag, both primitives, so missing JSON keys leave 0 and false.
     */
    public static class ActionOnboardPatient implements Parcelable {
        @JsonProperty("patient_id") public int patientId;
        @JsonProperty("is_locked") public boolean isLocked;

        public ActionOnboardPatient() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.patientId);
            // The flag travels as a byte, 1 or 0, and the Parcel constructor reads any nonzero
            // byte back as true.
            dest.writeByte(this.isLocked ? (byte) 1 : (byte) 0);
        }

        protected ActionOnboardPatient(Parcel in) {
            this.patientId = in.readInt();
            this.isLocked = in.readByte() != 0;
        }

        public static final Parcelable.Creator<ActionOnboardPatient> CREATOR = new Parcelable.Creator<ActionOnboardPatient>() {
            @Override
            public ActionOnboardPatient createFromParcel(Parcel source) {
                return new ActionOnboardPatient(source);
            }

            @Override
            public ActionOnboardPatient[] newArray(int size) {
                return new ActionOnboardPatient[size];
            }
        };
    }


    @JsonProperty("action_hmsa_patient_ask") public NeedsAskHMSACoverage actionHMSAPatientAsk;
    @JsonProperty("action_united_healthcare_member_ask") public UnitedHealthcareMemberAsk actionUnitedHealthcareMemberAsk;
    @JsonProperty("action_edrs_patient_ask") public NeedsAskEDRSCoverage actionEDRSPatientAsk;
    @JsonProperty("action_patient_onboarding") public ActionOnboardPatient actionPatientOnboarding;
    @JsonProperty("action_invite_from_patient") public InviteFromPatient actionInviteFromPatient;
    @JsonProperty("action_invite_physician_to_physician") public PhysicianToPhysicianReferralInvite actionInvitePhysicianToPhysician;

    @JsonProperty("action_private_group_invite") public NyGroupDataMemberListAndInvite actionPrivateGroupInviteData;

    /**
     * True as soon as any of the seven action fields is non-null. For example, only
     * actionPatientOnboarding set gives true, and all fields null gives false. It checks presence
     * only, not the content of an action.
     */
    public boolean hasModalAction() {
        return actionUnitedHealthcareMemberAsk != null || actionHMSAPatientAsk != null
                || actionEDRSPatientAsk != null || actionPatientOnboarding != null
                || actionInviteFromPatient != null
                || actionInvitePhysicianToPhysician != null || actionPrivateGroupInviteData != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NextModalActionResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name ahead of the data and accepts null, so an absent
        // action comes back as null from readParcelable.
        dest.writeParcelable(this.actionEDRSPatientAsk, flags);
        dest.writeParcelable(this.actionPatientOnboarding, flags);
    }

    /**
     * Must read in the order writeToParcel uses, EDRS ask first and then onboarding. Every field
     * that was not written stays null.
     */
    protected NextModalActionResponse(Parcel in) {
        this.actionEDRSPatientAsk = in.readParcelable(NeedsAskEDRSCoverage.class.getClassLoader());
        this.actionPatientOnboarding = in.readParcelable(ActionOnboardPatient.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild the response from a parcel and to allocate typed arrays of it.
     */
    public static final Parcelable.Creator<NextModalActionResponse> CREATOR = new Parcelable.Creator<NextModalActionResponse>() {
        @Override
        public NextModalActionResponse createFromParcel(Parcel source) {
            return new NextModalActionResponse(source);
        }

        @Override
        public NextModalActionResponse[] newArray(int size) {
            return new NextModalActionResponse[size];
        }
    };
}

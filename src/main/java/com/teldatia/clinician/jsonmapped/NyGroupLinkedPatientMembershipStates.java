/*
 * Splits linked patients into three JSON-mapped lists relative to one group: members, non-members
 * not invited, and non-members who have been invited. Member carries group-side ids and usernames
 * as strings alongside patient details. NonMember carries only patient id, avatar, name and email.
 * NonMemberInvited extends NonMember with the invite id, the recipient user id and the invite age.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupLinkedPatientMembershipStates {

    public ArrayList<Member> members;

    @JsonProperty("non_members_not_invited")
    public ArrayList<NonMember> nonMembersNotInvited;

    @JsonProperty("non_members_invited")
    public ArrayList<NonMemberInvited> nonMembersInvited;


    /**
     * patientId and avatarId are primitive ints, so a key absent from the JSON leaves them at 0.
     */
    public static class Member {
        @JsonProperty("gp_group_user_id")
        public String gpGroupUserId;

        @JsonProperty("patient_id")
        public int patientId;

        @JsonProperty("avatar_id")
        public int avatarId;

        @JsonProperty("patient_name")
        public String patientName;

        @JsonProperty("patient_email")
        public String patientEmail;

        @JsonProperty("gp_username")
        public String gpUsername;

        @JsonProperty("gp_user_id")
        public String gpUserId;
    }

    public static class NonMember {
        @JsonProperty("patient_id")
        public int patientId;

        @JsonProperty("avatar_id")
        public int avatarId;

        @JsonProperty("patient_name")
        public String patientName;

        @JsonProperty("patient_email")
        public String patientEmail;
    }

    /**
     * Inherits patientId, patientName and patientEmail from NonMember, so one JSON object fills
     * both the inherited fields and the invite fields.
     */
    public static class NonMemberInvited extends NonMember {
        @JsonProperty("avatar_id")
        public int avatarId;

        @JsonProperty("gp_group_invite_id")
        public int gpGroupInviteId;

        @JsonProperty("to_user_id")
        public String toUserId;

        @JsonProperty("seconds_ago")
        public int secondsAgo;
    }

}

/*
 * Splits physicians into three JSON-mapped lists relative to one group: members, non-members not
 * invited, and non-members who have been invited. Member carries group-side ids and usernames as
 * strings. NonMember carries only physician details. NonMemberInvited extends NonMember with the
 * invite id, the recipient user id and the invite age, so a single JSON object fills both sets of
 * fields.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupCoWorkerMembershipStates {

    public ArrayList<Member> members;

    @JsonProperty("non_members_not_invited")
    public ArrayList<NonMember> nonMembersNotInvited;

    @JsonProperty("non_members_invited")
    public ArrayList<NonMemberInvited> nonMembersInvited;


    /**
     * physicianId and avatarId are primitive ints, so a key absent from the JSON leaves them at 0
     * rather than null.
     */
    public static class Member {
        @JsonProperty("gp_group_user_id")
        public String gpGroupUserId;

        @JsonProperty("physician_id")
        public int physicianId;

        @JsonProperty("avatar_id")
        public int avatarId;

        @JsonProperty("physician_name")
        public String physicianName;

        @JsonProperty("relationship_type")
        public String relationshipType;

        @JsonProperty("gp_username")
        public String gpUsername;

        @JsonProperty("gp_user_id")
        public String gpUserId;
    }

    public static class NonMember {
        @JsonProperty("physician_id")
        public int physicianId;

        @JsonProperty("avatar_id")
        public int avatarId;

        @JsonProperty("physician_name")
        public String physicianName;

        @JsonProperty("relationship_type")
        public String relationshipType;
    }

    /**
     * Inherits physicianId, avatarId, physicianName and relationshipType from NonMember and adds
     * only the invite fields.
     */
    public static class NonMemberInvited extends NonMember {
        @JsonProperty("gp_group_invite_id")
        public int gpGroupInviteId;

        @JsonProperty("to_user_id")
        public String toUserId;

        @JsonProperty("seconds_ago")
        public int secondsAgo;
    }

}

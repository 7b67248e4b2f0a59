/*
 * Holds the admissions team members list, with each member's name and email.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class AdmissionsTeamMembersResponse {
    /**
     * Starts as an empty list, so it is not null when the key is missing from the JSON.
     */
    @JsonProperty("team_members")
    public ArrayList<TeamMember> teamMembers = new ArrayList<>();

    public static class TeamMember {
        public String name;
        public String email;

    }
}

/*
 * Pairs one NyGroupInvite with a list of group members, both read from JSON.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyGroupDataMemberListAndInvite {

    @JsonProperty("invite")
    public NyGroupInvite invite;

    @JsonProperty("members")
    public ArrayList<NyGroupMember> members;
}

/*
 * Reads the JSON users_groups array into a list of NyUserGroup entries.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class NyAddGroupResponse {
    @JsonProperty("users_groups")
    public ArrayList<NyUserGroup> userGroups;
}

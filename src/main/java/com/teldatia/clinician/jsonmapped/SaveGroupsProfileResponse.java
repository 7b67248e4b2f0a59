/*
 * Returns the saved groups username, or reports that the username is already taken.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class SaveGroupsProfileResponse {
    public String username;
    @JsonProperty(value = "username_already_taken")
    public Boolean usernameAlreadyTaken;
}

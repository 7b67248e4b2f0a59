/*
 * Holds the server reply after authentication: the session key, long-lived secret, password and
 * email prompts, out-of-office state and license company.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class PostAuthed {
    @JsonProperty(value = "nps_trigger_tag")
    public String npsTriggerTag;
    /**
     * A boxed Boolean, so it stays null when the key is missing, while promptForNewPassword
     * defaults to false.
     */
    @JsonProperty(value = "is_out_of_office_on")
    public Boolean isOutOfOfficeOn;
    @JsonProperty(value = "prompt_for_new_password")
    public boolean promptForNewPassword;
    @JsonProperty(value = "session_key")
    public String sessionKey;
    @JsonProperty(value = "long_lived_secret")
    public String longLivedSecret;
    @JsonProperty(value = "email_changed_to")
    public String emailChangedTo;
    @JsonProperty(value = "license_company")
    public String licenseCompany;
}

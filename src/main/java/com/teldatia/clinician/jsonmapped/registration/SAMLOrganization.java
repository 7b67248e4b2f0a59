/*
 * Jackson-mapped record of one single sign-on organization: its name, login path, prompt title and
 * message, and email domain list, each filled from the annotated snake_case JSON key.
 */
package com.teldatia.clinician.jsonmapped.registration;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class SAMLOrganization {
    @JsonProperty("ask_title")
    public String askTitle;

    @JsonProperty("ask_message")
    public String askMessage;

    @JsonProperty("email_domains")
    public ArrayList<String> emailDomains;

    @JsonProperty("organization_name")
    public String name;

    @JsonProperty("login_path")
    public String loginPath;
}

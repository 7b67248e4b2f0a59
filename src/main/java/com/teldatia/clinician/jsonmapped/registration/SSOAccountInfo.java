/*
 * Jackson fills a nullable has_sso_account flag and a login_path string from a JSON reply.
 */
package com.teldatia.clinician.jsonmapped.registration;

import org.codehaus.jackson.annotate.JsonProperty;

public class SSOAccountInfo {
    @JsonProperty("has_sso_account")
    public Boolean hasSSOAccount;
    @JsonProperty("login_path")
    public String loginPath;
}

/*
 * Result of an account call bound from JSON; it carries session credentials and a link code, plus
 * a message and a learn-more URL for a failed password check.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

//Returned in response to 'Register' or 'Log In' request.
public class CreateAccountResponse {
    @JsonProperty("account_created")
    public boolean accountCreated;

    @JsonProperty("session_key")
    public String sessionKey;

    @JsonProperty("long_lived_secret")
    public String longLivedSecret;

    @JsonProperty("link_code")
    public String linkCode;

    @JsonProperty("failed_password_check_message")
    public String failedPasswordCheckMessage;

    @JsonProperty("password_strength_learn_more_url")
    public String passwordStrengthLearnMoreUrl;

    /**
     * Boolean wrapper, so it stays null when the key is absent from the JSON, unlike the primitive
     * accountCreated.
     */
    @JsonProperty("show_dbt_diary_card")
    public Boolean showDbtDiaryCard;
}

/*
 * Holds a password strength check result from the server, including display texts and a request
 * counter. isStrongEnough turns the strength code into a yes or no answer.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class CheckPasswordStrengthResponse {
    public String strength;
    @JsonProperty("localized_strength")
    public String localizedStrength;
    @JsonProperty("strength_color")
    public String strengthColor;
    @JsonProperty("strength_hint")
    public String strengthHint;
    @JsonProperty("password_strength_learn_more_url")
    public String passwordStrengthLearnMoreUrl;
    @JsonProperty("password_strength_learn_more_button_text")
    public String passwordStrengthLearnMoreButtonText;
    @JsonProperty("request_counter")
    public int requestCounter;

    /**
     * The constant-first equals returns false when strength is null. Only "good", "strong" and
     * "very_strong" pass, so "weak" or any other value fails.
     */
    public boolean isStrongEnough() {
        return "strong".equals(strength)
            || "very_strong".equals(strength)
            || "good".equals(strength);
    }
}

/*
 * Extends ClinicianProfile with an optional password strength warning and a learn-more link, which
 * are null when absent.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class SignInResponse extends ClinicianProfile {
    @JsonProperty(value = "password_strength_warning_message")
    public String passwordStrengthWarningMessage;
    @JsonProperty(value = "password_strength_learn_more_url")
    public String passwordStrengthLearnMoreUrl;
}

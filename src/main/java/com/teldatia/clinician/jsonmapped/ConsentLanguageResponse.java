/*
 * Holds the button labels and the service and marketing texts shown on the consent screens.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class ConsentLanguageResponse {
    @JsonProperty("tos_agree_button_text")
    public String tosAgreeButtonText;

    @JsonProperty("tos_disagree_button_text")
    public String tosDisagreeButtonText;

    @JsonProperty("service_text")
    public String serviceText;

    @JsonProperty("service_agree_button_text")
    public String serviceAgreeButtonText;

    @JsonProperty("service_disagree_button_text")
    public String serviceDisagreeButtonText;

    @JsonProperty("marketing_text")
    public String marketingText;

    @JsonProperty("marketing_agree_button_text")
    public String marketingAgreeButtonText;

    @JsonProperty("marketing_disagree_button_text")
    public String marketingDisagreeButtonText;
}

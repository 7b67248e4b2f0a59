/*
 * Jackson-bound details for the step after a code is sent: the masked number, the channel, the
 * expected code length and the texts shown to the user.
 */
package com.teldatia.clinician.jsonmapped.twofa;

import org.codehaus.jackson.annotate.JsonProperty;

public class CodeSentInfo {
    @JsonProperty("phone_number_masked") public String phoneNumberMasked;
    @JsonProperty("auth_channel") public String authChannel;
    /**
     * Boxed, so a missing key leaves null rather than 0.
     */
    @JsonProperty("show_didnt_receive_after_seconds") public Integer showDidntReceiveAfterSeconds;
    @JsonProperty("expected_code_length") public Integer expectedCodeLength;
    @JsonProperty("top_info_text") public String topInfoText;
    @JsonProperty("didnt_receive_button_text") public String didntReceiveButtonText;
}

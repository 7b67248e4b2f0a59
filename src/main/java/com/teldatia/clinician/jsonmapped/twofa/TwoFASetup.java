/*
 * Two-factor setup state bound from JSON: screen texts, the phone number in several forms, the
 * channel, resend timing, history entries and error counters. Boxed fields stay null when their
 * keys are missing.
 */
package com.teldatia.clinician.jsonmapped.twofa;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class TwoFASetup {
    @JsonProperty("setup_top_text") public String setupTopText;
    @JsonProperty("top_info_text") public String topInfoText;
    @JsonProperty("is_device_authed") public Boolean isDeviceAuthed;
    /**
     * No annotation, so this binds to the plain "state" key.
     */
    public String state;
    @JsonProperty("phone_number") public String phoneNumber;
    @JsonProperty("phone_number_type") public String phoneNumberType;
    @JsonProperty("phone_number_pre_populate") public String phoneNumberPrePopulate;
    @JsonProperty("phone_number_pretty") public String phoneNumberPretty;
    @JsonProperty("auth_channel") public String authChannel;
    /**
     * The field name leaves out "button", but it binds to "didnt_receive_button_text", the same
     * key CodeSentInfo maps.
     */
    @JsonProperty("didnt_receive_button_text") public String didntReceiveText;
    @JsonProperty("show_didnt_receive_after_seconds") public Integer showDidntReceiveAfterSeconds;
    @JsonProperty("expected_code_length") public Integer expectedCodeLength;
    @JsonProperty("two_factor_auth_history") public ArrayList<AuthHistoryEntry> twoFactorAuthHistory;
    @JsonProperty("last_error_message") public String lastErrorMessage;
    @JsonProperty("failed_attempts") public Integer failedAttempts;
    @JsonProperty("allow_send_again") public Boolean allowSendAgain;
}

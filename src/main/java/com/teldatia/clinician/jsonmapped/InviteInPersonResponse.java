/*
 * Response for an in-person invite: a QR code payload, a lookup id and secret, a physician name
 * and instruction text, all kept as strings.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class InviteInPersonResponse {
    /**
     * The JSON key is qrcode_payload, without the underscore that the two lookup keys use.
     */
    @JsonProperty("qrcode_payload")
    public String qrCodePayload;

    @JsonProperty("qr_code_lookup_id")
    public String qrCodeLookupId;

    @JsonProperty("qr_code_lookup_secret")
    public String qrCodeLookupSecret;

    @JsonProperty("physician_name")
    public String physicianName;

    @JsonProperty("instructions")
    public String instructions;
}

/*
 * Holds the device UUID and secret returned when a device is added to a demo patient.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class AddDeviceToDemoPatientResponse {
    @JsonProperty("device_uuid")
    public String deviceUuid;

    @JsonProperty("long_lived_secret")
    public String longLivedSecret;
}

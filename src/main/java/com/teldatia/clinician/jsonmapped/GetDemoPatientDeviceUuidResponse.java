/*
 * List of device UUID strings; it starts as an empty list, so it is non-null when device_uuids is
 * absent.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetDemoPatientDeviceUuidResponse {
    @JsonProperty("device_uuids")
    public ArrayList<String> deviceUuids = new ArrayList<>();
}

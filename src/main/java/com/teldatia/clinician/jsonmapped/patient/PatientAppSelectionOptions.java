/*
 * Holds the list of app selection options read from the JSON key "options".
 */
package com.teldatia.clinician.jsonmapped.patient;

import com.teldatia.clinician.jsonmapped.linking.AppSelectionConfigOption;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class PatientAppSelectionOptions {

    @JsonProperty("options")
    public ArrayList<AppSelectionConfigOption> options;
}

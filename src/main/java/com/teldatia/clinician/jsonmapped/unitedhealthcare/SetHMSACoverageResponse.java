package com.teldatia.clinician.jsonmapped.unitedhealthcare;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 *
 * After an HMSA has been covered, the new state of the ask, and any patient updates to show
 * on the main page.
 *
 */

public class SetHMSACoverageResponse {
    /**
     * Despite the JSON key name, each element is parsed as a FreeLinkDef object rather than a
     * plain id.
     */
    @JsonProperty("free_link_patient_ids")
    public ArrayList<FreeLinkDef> freeLinkDefs;

    @JsonProperty("next_modal_action")
    public NextModalActionResponse nextModalAction;
}

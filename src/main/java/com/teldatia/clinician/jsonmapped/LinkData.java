/*
 * Groups the linking state read from one JSON object: a list of free-link entries, the pending
 * invite lists and the next modal action.
 */
package com.teldatia.clinician.jsonmapped;

import com.teldatia.clinician.jsonmapped.unitedhealthcare.FreeLinkDef;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.NextModalActionResponse;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class LinkData {
    /**
     * The JSON key is free_link_patient_ids, but each element binds to a FreeLinkDef object rather
     * than a plain id.
     */
    @JsonProperty("free_link_patient_ids")
    public ArrayList<FreeLinkDef> freeLinkDefs;

    @JsonProperty("link_invites")
    public LinkInvites linkInvites;

    @JsonProperty("next_modal_action")
    public NextModalActionResponse nextModalAction;
}

/*
 * Top-level response for the domain entries: a sharing flag and the list under the "domains" key.
 */
package com.teldatia.clinician.jsonmapped.reasonsToRecover;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("WeakerAccess")
public class ReasonsToRecoverResponse {

    @JsonProperty("share_reasons_to_recover_with_team")
    public boolean shareReasonsToRecoverWithTeam;

    @JsonProperty("domains")
    public ArrayList<ReasonToRecover> reasonsToRecover;

}

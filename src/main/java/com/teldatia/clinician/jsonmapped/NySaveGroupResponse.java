/*
 * Wraps the saved NyGroupModel returned under the JSON key the_group.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class NySaveGroupResponse {
    @JsonProperty("the_group")
    public NyGroupModel theGroup;
}

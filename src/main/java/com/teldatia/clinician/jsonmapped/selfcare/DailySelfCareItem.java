/*
 * Base self-care item whose three public string fields are bound by Jackson to snake_case JSON
 * keys through the annotations.
 */
package com.teldatia.clinician.jsonmapped.selfcare;

import org.codehaus.jackson.annotate.JsonProperty;

public class DailySelfCareItem {
    @JsonProperty("entry_id") public String entryId;
    @JsonProperty("entry_text") public String entryText;
    @JsonProperty("entry_text_past_tense") public String entryTextPastTense;
}

/*
 * Reports whether both coping tactic questions ended up switched off after the save.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class SaveCopingTacticResponse {
    @JsonProperty(value = "coping_tactic_questions_both_off")
    public Boolean copingTacticQuestionsBothOff;
}

/*
 * Flags read from JSON that choose which log sections a print includes; fields without a JSON key
 * annotation use their Java names as keys.
 */
package com.teldatia.clinician.jsonmapped.logs;

import org.codehaus.jackson.annotate.JsonProperty;

public class RPPrintIncludedSections {

    public boolean environment;

    @JsonProperty("thoughts_notes")
    public boolean thoughtsNotes;

    @JsonProperty("high_risk_details")
    public boolean highRiskDetails;

    public boolean triggers;

    @JsonProperty("feelings_emotions")
    public boolean feelingsEmotions;

    public boolean skills;

    public boolean motivation;

    @JsonProperty("physical_sensations")
    public boolean physicalSensations;

    public boolean exercise;

    /**
     * True when at least one section flag is set; every flag starts false, so sections absent from
     * the JSON count as excluded.
     */
    public boolean areAnyTrue() {
        return environment || thoughtsNotes || highRiskDetails || triggers || feelingsEmotions || skills || motivation || physicalSensations || exercise;
    }

}

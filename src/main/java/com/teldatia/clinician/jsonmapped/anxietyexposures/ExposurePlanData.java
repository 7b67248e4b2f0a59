/*
 * Jackson-mapped record of an exposure plan: a local time string, free-text answers, SUDS ratings
 * and minutes as boxed integers, and several lists of strings or feelings. Each field is tied to
 * its snake_case key by @JsonProperty, so a Java field can be renamed safely, but changing an
 * annotation value changes the wire format. Each element of current_feelings must be mappable into
 * ModelFeeling.
 */
package com.teldatia.clinician.jsonmapped.anxietyexposures;

import com.teldatia.clinician.db.ModelFeeling;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ExposurePlanData {
    @JsonProperty("local_time")
    public String localTime;

    @JsonProperty("todays_focus")
    public String todaysFocus;

    /**
     * Boxed so that an absent or null key stays null rather than becoming 0. The key name marks a
     * 0 to 10 scale, and this class passes the value through as given.
     */
    @JsonProperty("current_suds_0_to_10")
    public Integer currentSuds;

    @JsonProperty("expected_peak_suds_0_to_10")
    public Integer expectedPeakSuds;

    @JsonProperty("exposure_name")
    public String exposureName;

    @JsonProperty("exposure_type")
    public String exposureType;

    @JsonProperty("done_exposure_before")
    public String doneExposureBefore;

    @JsonProperty("exposure_setting")
    public String exposureSetting;

    @JsonProperty("exposure_values")
    public String exposureValues;

    @JsonProperty("duration_minutes")
    public Integer durationMinutes;

    @JsonProperty("how_return_attention_to_task")
    public String howReturnAttentionToTask;

    @JsonProperty("fears_and_core_beliefs")
    public String fearsAndCoreBeliefs;

    @JsonProperty("predictions_thoughts")
    public String predictionsThoughts;

    @JsonProperty("current_feelings")
    public ArrayList<ModelFeeling> currentFeelings;

    @JsonProperty("current_thoughts")
    public String currentThoughts;

    @JsonProperty("current_urges")
    public ArrayList<String> currentUrges;

    @JsonProperty("physical_sensations")
    public ArrayList<String> physicalSensations;

    @JsonProperty("how_avoiding_emotions")
    public ArrayList<String> howAvoidingEmotions;

    @JsonProperty("edit_of_exposure_plan_id")
    public Integer editOfExposurePlanId;

    @JsonProperty("contributing_factors")
    public ArrayList<String> contributingFactors;
}

/*
 * Jackson-mapped record of what was learned after an exposure: the exposure name, SUDS readings at
 * the beginning, middle and end, the activity length, and free-text reflections. Each field is
 * tied to its key by @JsonProperty, so the annotation value, not the field name, is what sets the
 * JSON key.
 */
package com.teldatia.clinician.jsonmapped.anxietyexposures;

import org.codehaus.jackson.annotate.JsonProperty;

public class RecordedLearnings {
    @JsonProperty("local_time")
    public String localTime;

    @JsonProperty("exposure_name")
    public String exposureName;

    /**
     * Boxed so that a reading left out of the JSON stays null instead of reading as 0.
     */
    @JsonProperty("beginning_suds_0_to_10")
    public Integer beginningSuds;

    @JsonProperty("middle_suds_0_to_10")
    public Integer middleSuds;

    @JsonProperty("end_suds_0_to_10")
    public Integer endSuds;

    @JsonProperty("activity_duration_minutes")
    public Integer activityDurationMinutes;

    @JsonProperty("were_predictions_correct")
    public String werePredictionsCorrect;

    @JsonProperty("what_did_you_learn")
    public String whatDidYouLearn;

    @JsonProperty("what_surprised_you")
    public String whatSurprisedYou;

    @JsonProperty("did_achieve_goals")
    public String didAchieveGoals;

    @JsonProperty("valued_activity")
    public String valuedActivity;

    @JsonProperty("how_engage_next")
    public String howEngageNext;

    @JsonProperty("how_make_more_effective")
    public String howMakeMoreEffective;

    @JsonProperty("edit_of_exposure_learnings_id")
    public Integer editOfExposureLearningsId;
}

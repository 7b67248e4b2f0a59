/*
 * Root demo patient record, holding profile strings plus one list per kind of demo meal, photo,
 * EPCOT and log entry. Lists with snake_case JSON keys bind through @JsonProperty, while meals and
 * epcots match their keys by field name. The constructor gives every list an empty starting value.
 * A patient whose JSON leaves out a kind of entry therefore still has an empty list rather than
 * null.
 */
package com.teldatia.clinician.demodata;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class DemoPatient {
    /**
     * Boxed Integer, so a missing id stays null.
     */
    public Integer id;
    public String name;
    public String gender;
    public String email;
    public String color;
    public String avatar_id;
    /**
     * DemoMeal and DemoEPCOT have no updateWithDayOffset, unlike the DemoLog-based lists below.
     */
    public ArrayList<DemoMeal> meals;
    public ArrayList<DemoEPCOT> epcots;

    @JsonProperty("meal_photos")
    public ArrayList<DemoMealPhoto> mealPhotos;

    /**
     * The JSON key thoughts maps to isolatedThoughts; renaming the field does not change the key.
     */
    @JsonProperty("thoughts")
    public ArrayList<DemoIsolatedThought> isolatedThoughts;

    @JsonProperty("blood_glucose_logs")
    public ArrayList<DemoBloodGlucoseLog> bloodGlucoseLogs;

    @JsonProperty("triggered_logs")
    public ArrayList<DemoTriggeredLog> triggeredLogs;

    @JsonProperty("anger_logs")
    public ArrayList<DemoAngerLog> angerLogs;

    @JsonProperty("refusal_logs")
    public ArrayList<DemoRefusalLog> refusalLogs;

    @JsonProperty("cravings_and_urges_logs")
    public ArrayList<DemoCravingsAndUrgesLog> cravingsAndUrgesLogs;

    @JsonProperty("sleep_tracking_logs")
    public ArrayList<DemoSleepTrackingLog> sleepTrackingLogs;

    @JsonProperty("sd_exercises")
    public ArrayList<DemoSdExercise> sdExercises;

    @JsonProperty("rp_daily_checkins")
    public ArrayList<DemoRpDailyCheckin> rpDailyCheckins;

    @JsonProperty("five_minute_logs")
    public ArrayList<DemoFiveMinuteLog> fiveMinuteLogs;

    @JsonProperty("dysfunctional_thought_logs")
    public ArrayList<DemoDysfunctionalThoughtLog> dysfunctionalThoughtLogs;

    @JsonProperty("day_schedule_checklists")
    public ArrayList<DemoDayScheduleChecklist> dayScheduleChecklists;

    @JsonProperty("used_substance_logs")
    public ArrayList<DemoUsedSubstanceLog> usedSubstanceLogs;

    @JsonProperty("anxiety_episode_logs")
    public ArrayList<DemoAnxietyEpisodeLog> anxietyEpisodeLogs;

    @JsonProperty("mood_and_activity_checkins")
    public ArrayList<DemoMoodAndActivityCheckin> moodAndActivityCheckins;

    @JsonProperty("exposure_plans")
    public ArrayList<DemoExposurePlan> exposurePlans;

    @JsonProperty("exposure_learnings")
    public ArrayList<DemoExposureLearning> exposureLearnings;

    /**
     * Jackson creates the object through this no-argument constructor before setting fields, so
     * any absent key keeps its empty list. An explicit null in the JSON would still overwrite it.
     */
    public DemoPatient() {
        meals = new ArrayList<>();
        epcots = new ArrayList<>();
        mealPhotos = new ArrayList<>();
        isolatedThoughts = new ArrayList<>();
        bloodGlucoseLogs = new ArrayList<>();
        triggeredLogs = new ArrayList<>();
        angerLogs = new ArrayList<>();
        refusalLogs = new ArrayList<>();
        cravingsAndUrgesLogs = new ArrayList<>();
        sleepTrackingLogs = new ArrayList<>();
        sdExercises = new ArrayList<>();
        rpDailyCheckins = new ArrayList<>();
        fiveMinuteLogs = new ArrayList<>();
        dysfunctionalThoughtLogs = new ArrayList<>();
        dayScheduleChecklists = new ArrayList<>();
        usedSubstanceLogs = new ArrayList<>();
        anxietyEpisodeLogs = new ArrayList<>();
        moodAndActivityCheckins = new ArrayList<>();
        exposurePlans = new ArrayList<>();
        exposureLearnings = new ArrayList<>();
    }
}

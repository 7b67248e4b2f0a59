/*
 * Plain holder of maps from string keys to integer values, one map per kind of demo record. It
 * also holds day-offset maps for patients, edeq entries and epcot entries. There are no methods
 * and no initialisers, so every field is null until a deserializer or caller fills it. Code
 * reading a map for a kind of record absent from the input must therefore check for null before
 * lookup.
 */
package com.teldatia.clinician.demodata;

import java.util.HashMap;

public class DemoDataIdMappings {
    public HashMap<String, Integer> patient_id_mappings;
    /**
     * Offsets are plain integers per key; a missing key returns null from HashMap.get, and
     * unboxing that into an int throws.
     */
    public HashMap<String, Integer> patient_day_offset;
    public HashMap<String, Integer> thought_id_mappings;
    public HashMap<String, Integer> triggered_log_id_mappings;
    public HashMap<String, Integer> blood_glucose_log_id_mappings;
    public HashMap<String, Integer> meal_id_mappings;
    public HashMap<String, Integer> sd_exercise_id_mappings;
    public HashMap<String, Integer> rp_daily_checkin_id_mappings;
    public HashMap<String, Integer> daily_self_care_checklist_id_mappings;
    public HashMap<String, Integer> edeq_id_mappings;
    public HashMap<String, Integer> patient_edeq_day_offset;
    public HashMap<String, Integer> epcot_id_mappings;
    public HashMap<String, Integer> patient_epcot_day_offset;
    public HashMap<String, Integer> anger_log_id_mappings;
    public HashMap<String, Integer> refusal_log_id_mappings;
    public HashMap<String, Integer> cravings_and_urges_log_id_mappings;
    public HashMap<String, Integer> sleep_tracking_log_id_mappings;
    public HashMap<String, Integer> five_minute_log_id_mappings;
    public HashMap<String, Integer> dysfunctional_thought_log_id_mappings;
    public HashMap<String, Integer> day_schedule_checklist_id_mappings;
    public HashMap<String, Integer> used_substance_log_id_mappings;
    public HashMap<String, Integer> anxiety_episode_log_id_mappings;
    public HashMap<String, Integer> exposure_plan_id_mappings;
    public HashMap<String, Integer> exposure_learnings_id_mappings;
    public HashMap<String, Integer> mood_and_activity_checkin_id_mappings;
}

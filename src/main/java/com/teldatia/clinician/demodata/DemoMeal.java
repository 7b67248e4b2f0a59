/*
 * Plain data holder for one demo meal entry. Its public snake_case fields match JSON keys by name,
 * as no annotations rename them. Boxed types mean any key left out of the input stays null, so
 * Boolean flags need a null-aware check. Unlike the DemoLog classes it has no day-shifting method
 * and no catch-all for unknown keys.
 */
package com.teldatia.clinician.demodata;

public class DemoMeal {
    public Integer id;
    public Integer patient_id;

    /**
     * The date and time fields are kept as strings; nothing here parses or shifts them.
     */
    public String local_date;
    public String meal_at;
    public String meal_at_date_time;

    public String meal_name;
    public String meal_size;

    public String food_and_drink;
    public String hungry_before_meal_value;

    public String thoughts;
    public String fullness_now_value;
    public String location;
    public String ate_with;

    /**
     * Each Boolean flag is paired with a separate String giving detail, stored independently.
     */
    public Boolean binged;
    public String binge_detail;

    public Boolean purged;
    public String took_laxatives;

    /**
     * Counts are Integer, so a missing count is null, not zero.
     */
    public Integer laxitive_count;
    public Integer purge_count;

    public String restricted;

    public Boolean meal_skipped;
    public String meal_skipped_why;
    public String is_main_meal;
    public Boolean is_exchanges_on;
    public String bariatric_pouch_not_happy_reason;

    public String exercised;
    public String exercise_type;
    public String actual_exercise_type;
    public String exercise_duration;
    public String exercise_appropriateness;

    public String had_drink;
    public String took_alcohol;
    public Integer num_alcohol_drinks;
    public String took_diet_pills;

    public String dizzy_or_headache;
    public String hours_slept;
    public String chewed_and_spat;

    public String self_harmed;
    public String self_harmed_how;

    public String patient_note;
    public String clinician_shared_notes;

    /**
     * Feelings are stored side by side as a Float scale, a String value and, for some, a String
     * reason. Hunger has two scale fields only, with hungry_before_meal_value listed above.
     */
    public Float hunger_before_meal_scale;
    public Float hunger_now_scale;
    public Float feelings_scale;
    public String feelings_value;
    public Float intrusive_thoughts_scale;
    public String intrusive_thoughts_value;
    public Float urge_to_binge_scale;
    public String urge_to_binge_value;
    public Float urge_to_purge_scale;
    public String urge_to_purge_value;
    public Float anxious_scale;
    public String anxious_value;
    public String anxious_reason;
    public Float energetic_scale;
    public String energetic_value;
    public Float joy_scale;
    public String joy_value;
    public String joy_reason;
    public Float disgust_scale;
    public String disgust_value;
    public String disgust_reason;
    public Float shame_scale;
    public String shame_value;
    public String shame_reason;
    public Float tired_scale;
    public String tired_value;
    public String tired_reason;
    public Float hopeful_scale;
    public String hopeful_value;
    public String hopeful_reason;
    public Float physical_pain_scale;
    public String physical_pain_value;
    public String physical_pain_reason;

    /**
     * Timestamps stay as raw strings, in whatever form the input supplied.
     */
    public String created_at;
    public String lodged_at;

    public Boolean was_backlog;
    public Boolean is_feeling_only_log;
    /**
     * Integer seconds; null when absent.
     */
    public Integer seconds_on_form;
    /**
     * Each of these five feelings has all three parts: scale, value and reason.
     */
    public Float angry_scale;
    public String angry_value;
    public String angry_reason;
    public Float irritable_scale;
    public String irritable_value;
    public String irritable_reason;
    public Float bored_scale;
    public String bored_value;
    public String bored_reason;
    public Float sad_scale;
    public String sad_value;
    public String sad_reason;
    public Float guilt_scale;
    public String guilt_value;
    public String guilt_reason;

    public Boolean received_jigsaw_piece;

}

/*
 * Maps each patient menu entry to the string id used to match it from search, and
 * fromSearchEntryId turns such an id back into its entry by scanning the constants in declaration
 * order.
 */
package com.teldatia.clinician.nav;

public enum PatientMenuEntryType {
    LOGS("mc_activity"),
    LOG_CALENDAR("mc_log_calendar"),
    CHARTS("mc_charts"),
    QUESTIONNAIRES("mc_questionaires"),
    ABSTINENCE_CALENDAR("mc_abstinence_calendar"),
    PRINT("mc_print"),
    DIRECT_MESSAGES("mc_secure_messages"),
    TEAM_MESSAGES("mc_team_chat"),
    VIDEO_CALL("mc_video_call"),
    AUDIO_CALL("mc_audio_call"),
    SHARE_DOCUMENTS("mc_patient_share_documents"),
    CONFIGURE_LOG_QUESTIONS("mc_configure_log_questions"),
    GOALS_AND_SKILLS_PROGRAM("mc_program_of_skills_and_goals"),
    COPING_SKILLS("mc_suggest_coping_tactic"),
    /**
     * Shares its id with MANAGE_MEAL_LOGGING_GOALS; because the lookup stops at the first match
     * and this constant is declared first, that id always resolves here.
     */
    MANAGE_GOALS("mc_meal_logging_goals"),
    MANAGE_CLINICAL_GOALS("mc_manage_goals"),
    MANAGE_MEAL_LOGGING_GOALS("mc_meal_logging_goals"),
    RELATIONSHIPS("mc_interpersonal_relationships"),
    RISKY_EVENTS("mc_risky_events"),
    PLACES_TO_AVOID("mc_places_to_avoid"),
    ANXIETY_EXPOSURES("mc_anxiety_exposures"),
    ENJOYABLE_ACTIVITIES("mc_enjoyable_activities"),
    TRIGGERS("mc_patient_triggers"),
    MEDITATIONS("mc_meditations"),
    MEAL_PLANNER("mc_meal_planner"),
    EXCHANGE_TARGETS("mc_exchange_targets"),
    AUDIO_LESSONS("mc_audio_lessons"),
    MEDICATIONS("mc_medications"),
    EXPECTATION("mc_expectation_setting"),
    NOTIFICATION_PREFS("mc_notification_preferences"),
    PATIENTS_PROFILE("mc_patient_profile"),
    CROSS_PROMOTION("mc_invite_another_clinician_to_link"),
    INVITE_SPONSOR_OR_MENTOR("mc_invite_a_volunteer_to_link"),
    SUPPLEMENTS("mc_patient_supplement_tracking"),
    DBT_DIARY_CARDS("mc_dbt_diary_cards"),
    ASSIGN_HOMEWORK("mc_assign_homework");

    /**
     * Key compared with exact, case-sensitive String equality during lookup.
     */
    private final String mSearchEntryId;

    PatientMenuEntryType(String searchEntryId) {
        mSearchEntryId = searchEntryId;
    }

    /**
     * Returns null both for an id no constant has and for a null argument, since equals on a
     * non-null key with null is false; callers must check the result. The scan is linear over all
     * constants on every call.
     */
    public static PatientMenuEntryType fromSearchEntryId(String searchEntryId) {
        PatientMenuEntryType ret = null;
        for(PatientMenuEntryType t : values()){
            if (t.mSearchEntryId.equals(searchEntryId)) {
                ret = t;
                break;
            }
        }
        return ret;
    }
}

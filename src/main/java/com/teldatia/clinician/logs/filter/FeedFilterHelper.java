/*
 * Builds the list of log entry types that an activity feed can show for the running app flavor,
 * and keeps the user's choice of hidden types in SharedPreferences under one key. Only the hidden
 * types are saved, as strings of their int values, so any type not saved counts as shown.
 * currentModelTypes reads the saved set and returns the flavor's list minus those types. A filter
 * screen works in three steps: getFilterableTypes builds and caches one FilterableType row per
 * type, with its name, icon and included flag; the caller flips isIncluded on those rows; then
 * saveFilterableTypes writes the unchecked rows back.
 */
package com.teldatia.clinician.logs.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class FeedFilterHelper {
    /**
     * One row of the filter list; isIncluded is the only field meant to change after it is built,
     * and saveFilterableTypes reads it.
     */
    public static class FilterableType {
        public BaseModel.ModelType modelType;
        public String name;
        public Drawable icon;
        public boolean isIncluded;
    }

    /**
     * The stored value is a string set of the int values of hidden types, not of shown ones, so a
     * type that was never saved is included by default.
     */
    private static final String FILTER_OUT_TYPES_PREF_KEY = "activity_feed_filter_out_model_types";

    private Context mContext;
    private SharedPreferences mConf;
    /**
     * Filled lazily by getFilterableTypes and then reused for the life of this helper, so flags
     * toggled on its rows are what saveFilterableTypes later writes.
     */
    private ArrayList<FilterableType> mFilterableTypes;

    public FeedFilterHelper(Context context) {
        mContext = context;
        mConf = Application.getConf(context);
    }

    /**
     * Picks the type list by flavor, with the first flavor check winning; if neither flavor
     * matches, the list is empty, so the feed filter has no rows and currentModelTypes returns an
     * empty list.
     */
    private static ArrayList<BaseModel.ModelType> getAllLogModelTypes() {
        if (AppFlavorHelper.isRecoveryPath()){
            return getAllLogModelTypesRP();
        } else if (AppFlavorHelper.isMoodLinks()){
            return getAllLogModelTypesML();
        }
        return new ArrayList<>();
    }

    /**
     * A fresh list is built on each call, so callers may remove from it, as currentModelTypes
     * does, without touching later results; the order here is the order of rows in the filter
     * screen.
     */
    private static ArrayList<BaseModel.ModelType> getAllLogModelTypesML() {
        ArrayList<BaseModel.ModelType> allModelTypes = new ArrayList<>();
        allModelTypes.add(BaseModel.ModelType.DBT_DIARY_CARD);
        allModelTypes.add(BaseModel.ModelType.ISOLATED_THOUGHTS);
        allModelTypes.add(BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
        allModelTypes.add(BaseModel.ModelType.TRIGGERED_LOG);
        allModelTypes.add(BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
        allModelTypes.add(BaseModel.ModelType.EXPOSURE_PLAN);
        allModelTypes.add(BaseModel.ModelType.EXPOSURE_LEARNINGS);
        allModelTypes.add(BaseModel.ModelType.ANXIETY_EPISODE);
        allModelTypes.add(BaseModel.ModelType.MEALS);
        allModelTypes.add(BaseModel.ModelType.ANGER_LOG);
        allModelTypes.add(BaseModel.ModelType.GOAL_SET_REVIEWS);
        allModelTypes.add(BaseModel.ModelType.SD_EXERCISES);
        allModelTypes.add(BaseModel.ModelType.FIVE_MINUTE_LOG);
        allModelTypes.add(BaseModel.ModelType.DAILY_SELF_CARE_CHECKLIST);
        allModelTypes.add(BaseModel.ModelType.MEDICATION_DOSE);
        allModelTypes.add(BaseModel.ModelType.SLEEP_TRACKING_LOG);
        allModelTypes.add(BaseModel.ModelType.STOOL_TRACKING_LOG);
        allModelTypes.add(BaseModel.ModelType.SHARED_DOCUMENT);
        allModelTypes.add(BaseModel.ModelType.LISTENED_TO_MEDITATION);
        allModelTypes.add(BaseModel.ModelType.MEDICAL_QUESTIONNAIRE);
        return allModelTypes;
    }

    /**
     * Holds 29 types against 20 in getAllLogModelTypesML; a hidden type saved under one flavor but
     * absent from the other's list is ignored by currentModelTypes and never shown as a row.
     */
    private static ArrayList<BaseModel.ModelType> getAllLogModelTypesRP() {
        ArrayList<BaseModel.ModelType> allModelTypes = new ArrayList<>();
        allModelTypes.add(BaseModel.ModelType.ISOLATED_THOUGHTS);
        allModelTypes.add(BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
        allModelTypes.add(BaseModel.ModelType.TRIGGERED_LOG);
        allModelTypes.add(BaseModel.ModelType.CRAVINGS_AND_URGES_LOG);
        allModelTypes.add(BaseModel.ModelType.MEALS);
        allModelTypes.add(BaseModel.ModelType.ANGER_LOG);
        allModelTypes.add(BaseModel.ModelType.REFUSAL_LOG);
        allModelTypes.add(BaseModel.ModelType.USED_SUBSTANCE_LOG);
        allModelTypes.add(BaseModel.ModelType.GOAL_SET_REVIEWS);
        allModelTypes.add(BaseModel.ModelType.SD_EXERCISES);
        allModelTypes.add(BaseModel.ModelType.FIVE_MINUTE_LOG);
        allModelTypes.add(BaseModel.ModelType.SUPPORT_MEETING_CHECK_IN);
        allModelTypes.add(BaseModel.ModelType.RP_DAILY_CHECK_IN);
        allModelTypes.add(BaseModel.ModelType.RELAPSE_WARNINGS_CHECK_IN);
        allModelTypes.add(BaseModel.ModelType.BEACON_MESSAGE);
        allModelTypes.add(BaseModel.ModelType.PLACES_TO_AVOID_REGION_EVENT);
        allModelTypes.add(BaseModel.ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID);
        allModelTypes.add(BaseModel.ModelType.DAY_SCHEDULE_CHECKLIST);
        allModelTypes.add(BaseModel.ModelType.DAILY_HYGIENE_CHECKLIST);
        allModelTypes.add(BaseModel.ModelType.MEDICATION_DOSE);
        allModelTypes.add(BaseModel.ModelType.SLEEP_TRACKING_LOG);
        allModelTypes.add(BaseModel.ModelType.STOOL_TRACKING_LOG);
        allModelTypes.add(BaseModel.ModelType.WATER_LOG);
        allModelTypes.add(BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
        allModelTypes.add(BaseModel.ModelType.DAILY_SELF_CARE_CHECKLIST);
        allModelTypes.add(BaseModel.ModelType.ANXIETY_EPISODE);
        allModelTypes.add(BaseModel.ModelType.SHARED_DOCUMENT);
        allModelTypes.add(BaseModel.ModelType.LISTENED_TO_MEDITATION);
        allModelTypes.add(BaseModel.ModelType.MEDICAL_QUESTIONNAIRE);

        return allModelTypes;
    }

    private Drawable getDrawable(int id) {
        return mContext.getDrawable(id);
    }

    /**
     * The returned set is a new HashSet, so callers can change it without touching the set held by
     * SharedPreferences.
     */
    private Set<BaseModel.ModelType> getFilteredOutTypes() {
        // Each filtered-out type is stored as the string form of its int value
        Set<String> modelTypeStrings = mConf.getStringSet(FILTER_OUT_TYPES_PREF_KEY, new HashSet<String>());
        Set<BaseModel.ModelType> modelTypes = new HashSet<>();

        for (String s : modelTypeStrings) {
            // Each saved string is parsed back to an int and mapped to its enum value; a string
            // that is not an integer makes Integer.valueOf throw NumberFormatException.
            modelTypes.add(BaseModel.ModelType.fromInt(Integer.valueOf(s)));
        }

        return modelTypes;
    }

    /**
     * Several types share one drawable, for example both thought types and all three exposure
     * types; a type with no case here gets a null icon.
     */
    private Drawable getIcon(BaseModel.ModelType modelType) {
        switch (modelType) {
            case ISOLATED_THOUGHTS:
            case DYSFUNCTIONAL_THOUGHT_LOG:
                return getDrawable(R.drawable.thoughts_solid_black);
            case TRIGGERED_LOG:
                return getDrawable(R.drawable.triggered_logs_black);
            case CRAVINGS_AND_URGES_LOG:
                return getDrawable(R.drawable.cravings_logs_black);
            case MEALS:
                return getDrawable(R.drawable.feelings_solid_black);
            case ANGER_LOG:
                return getDrawable(R.drawable.anger_logs_black);
            case REFUSAL_LOG:
                return getDrawable(R.drawable.refusal_logs_black);
            case USED_SUBSTANCE_LOG:
                return getDrawable(R.drawable.used_logs_black);
            case GOAL_SET_REVIEWS:
                return getDrawable(R.drawable.missions_log_icon);
            case SD_EXERCISES:
                return getDrawable(R.drawable.log_exercise_icon);
            case FIVE_MINUTE_LOG:
                return getDrawable(R.drawable.five_min_journal_logs_black);
            case SUPPORT_MEETING_CHECK_IN:
                return getDrawable(R.drawable.log_feed_support_meeting_checkin);
            case RP_DAILY_CHECK_IN:
                return getDrawable(R.drawable.daily_checkins_black);
            case RELAPSE_WARNINGS_CHECK_IN:
                return getDrawable(R.drawable.relapse_warnings_black);
            case BEACON_MESSAGE:
                return getDrawable(R.drawable.beacon_messages_black);
            case PLACES_TO_AVOID_REGION_EVENT:
            case WHY_NEAR_OR_AT_PLACE_TO_AVOID:
                return getDrawable(R.drawable.places_to_avoid_events_black);
            case DAY_SCHEDULE_CHECKLIST:
                return getDrawable(R.drawable.daily_checkins_black);
            case DAILY_HYGIENE_CHECKLIST:
                return getDrawable(R.drawable.hygiene_checklists_black);
            case MEDICATION_DOSE:
                return getDrawable(R.drawable.medication_tracking_icon_black);
            case SLEEP_TRACKING_LOG:
                return getDrawable(R.drawable.sleep_log);
            case STOOL_TRACKING_LOG:
                return getDrawable(R.drawable.log_stool);
            case WATER_LOG:
                return getDrawable(R.drawable.water_log_icon);
            case MOOD_AND_ACTIVITY_CHECK_IN:
                return getDrawable(R.drawable.daily_checkins_black);
            case DAILY_SELF_CARE_CHECKLIST:
                return getDrawable(R.drawable.daily_checkins_black);
            case ANXIETY_EPISODE:
                return getDrawable(R.drawable.cravings_logs_black);
            case SHARED_DOCUMENT:
                return getDrawable(R.drawable.menu_icon_documents);
            case EXPOSURE_PLAN:
            case EXPOSURE_LEARNINGS:
            case FOOD_EXPOSURE:
                return getDrawable(R.drawable.used_logs_black);
            case LISTENED_TO_MEDITATION:
                return getDrawable(R.drawable.patient_menu_meditations);
            case MEDICAL_QUESTIONNAIRE:
                return getDrawable(R.drawable.daily_checkins_black);
            case DBT_DIARY_CARD:
                return getDrawable(R.drawable.dbt_diary_card_black);
        }

        // Reached only for a type with no case in the switch above; callers must allow a null
        // icon.
        return null;
    }

    /**
     * Each type has its own string resource; an unmatched type falls through to an empty name
     * rather than null.
     */
    private String getName(BaseModel.ModelType modelType) {
        switch (modelType) {
            case ISOLATED_THOUGHTS:
                return getString(R.string.thought_logs);
            case DYSFUNCTIONAL_THOUGHT_LOG:
                return getString(R.string.dysfunctional_thought_records);
            case TRIGGERED_LOG:
                return getString(R.string.triggered_logs);
            case CRAVINGS_AND_URGES_LOG:
                return getString(R.string.cravings_and_urges);
            case MEALS:
                return getString(R.string.feeling_logs);
            case ANGER_LOG:
                return getString(R.string.anger_logs);
            case REFUSAL_LOG:
                return getString(R.string.refusal_logs);
            case USED_SUBSTANCE_LOG:
                return getString(R.string.used_logs);
            case GOAL_SET_REVIEWS:
                return getString(R.string.goals_check_in);
            case SD_EXERCISES:
                return getString(R.string.exercise_logs);
            case FIVE_MINUTE_LOG:
                return getString(R.string.quick_journal_entries);
            case SUPPORT_MEETING_CHECK_IN:
                return getString(R.string.meeting_check_in);
            case RP_DAILY_CHECK_IN:
                return getString(R.string.daily_check_ins);
            case RELAPSE_WARNINGS_CHECK_IN:
                return getString(R.string.warning_signs_check_in);
            case BEACON_MESSAGE:
                return getString(R.string.beacon_messages);
            case PLACES_TO_AVOID_REGION_EVENT:
                return getString(R.string.places_to_avoid_events);
            case WHY_NEAR_OR_AT_PLACE_TO_AVOID:
                return getString(R.string.place_to_avoid_interventions);
            case DAY_SCHEDULE_CHECKLIST:
                return getString(R.string.daily_schedule_checklists);
            case DAILY_HYGIENE_CHECKLIST:
                return getString(R.string.hygiene_checklists);
            case MEDICATION_DOSE:
                return getString(R.string.medication_doses);
            case SLEEP_TRACKING_LOG:
                return getString(R.string.sleep_logs);
            case STOOL_TRACKING_LOG:
                return getString(R.string.stool_logs);
            case WATER_LOG:
                return getString(R.string.water_logs);
            case MOOD_AND_ACTIVITY_CHECK_IN:
                return getString(R.string.mood_and_activity_check_ins);
            case DAILY_SELF_CARE_CHECKLIST:
                return getString(R.string.daily_self_care_checklists);
            case ANXIETY_EPISODE:
                return getString(R.string.anxiety_episodes);
            case SHARED_DOCUMENT:
                return getString(R.string.shared_documents);
            case EXPOSURE_PLAN:
                return getString(R.string.exposure_plans);
            case EXPOSURE_LEARNINGS:
                return getString(R.string.exposure_learnings_lc);
            case FOOD_EXPOSURE:
                return getString(R.string.food_exposures_lc);
            case LISTENED_TO_MEDITATION:
                return getString(R.string.meditations);
            case MEDICAL_QUESTIONNAIRE:
                return getString(R.string.medical_questionnaires);
            case DBT_DIARY_CARD:
                return getString(R.string.dbt_diary_cards);
        }

        return "";
    }

    private String getString(int id) {
        return mContext.getString(id);
    }

    /**
     * The whole set replaces whatever was saved before, so passing an empty set shows every type
     * again.
     */
    private void setFilteredOutTypes(Set<BaseModel.ModelType> modelTypes) {
        Set<String> modelTypeStrings = new HashSet<>();

        for (BaseModel.ModelType modelType : modelTypes) {
            // Stored as the int value in string form, because SharedPreferences can only hold
            // string sets; getFilteredOutTypes reverses this with fromInt.
            modelTypeStrings.add(String.valueOf(modelType.intValue()));
        }

        // apply writes to disk asynchronously, but the in-memory preferences are updated at once,
        // so a following currentModelTypes call sees the new set.
        mConf.edit().putStringSet(FILTER_OUT_TYPES_PREF_KEY, modelTypeStrings).apply();
    }

    /**
     * Removes the key, so getFilteredOutTypes falls back to its empty default and every type
     * counts as included; the rows already cached in mFilterableTypes keep their old isIncluded
     * flags.
     */
    public void clearFilter() {
        mConf.edit().remove(FILTER_OUT_TYPES_PREF_KEY).apply();
    }

    /**
     * For example, with the 29-type list from getAllLogModelTypesRP and MEALS and ANGER_LOG saved
     * as hidden, the result has 27 types in their original order.
     */
    public ArrayList<BaseModel.ModelType> currentModelTypes() {
        ArrayList<BaseModel.ModelType> allModelTypes = getAllLogModelTypes();
        Set<BaseModel.ModelType> filteredOutTypes = getFilteredOutTypes();

        // removeAll drops every list entry found in the set; set members not in this flavor's list
        // have no effect.
        allModelTypes.removeAll(filteredOutTypes);

        return allModelTypes;
    }

    /**
     * The preferences are read only on the first call; later calls return the same list and the
     * same row objects, so edits made by the caller persist between calls until
     * saveFilterableTypes is called.
     */
    public ArrayList<FilterableType> getFilterableTypes() {
        if (mFilterableTypes == null) {
            mFilterableTypes = new ArrayList<>();

            Set<BaseModel.ModelType> filteredOutTypes = getFilteredOutTypes();

            for (BaseModel.ModelType modelType : getAllLogModelTypes()) {
                final FilterableType filterableType = new FilterableType();
                filterableType.modelType = modelType;
                filterableType.name = getName(modelType);
                filterableType.icon = getIcon(modelType);
                // A row is unchecked only if its type is in the saved hidden set, so a type new to
                // the list starts checked.
                filterableType.isIncluded = !filteredOutTypes.contains(filterableType.modelType);

                mFilterableTypes.add(filterableType);
            }
        }

        return mFilterableTypes;
    }

    /**
     * Requires an earlier getFilterableTypes call on this helper, since that is what fills
     * mFilterableTypes; the rows as they stand now, including any flags the caller flipped, decide
     * what is saved.
     */
    public void saveFilterableTypes() {
        Set<BaseModel.ModelType> filteredOutTypes = new HashSet<>();

        for (FilterableType filterableType : mFilterableTypes) {
            // Every row that is not included is collected as hidden; included rows are left out,
            // which keeps them shown by default.
            if (filterableType.isIncluded != true) {
                filteredOutTypes.add(filterableType.modelType);
            }
        }

        // Overwrites the saved set with only this flavor's unchecked types, so hidden types saved
        // from the other flavor's list are dropped.
        setFilteredOutTypes(filteredOutTypes);
    }
}

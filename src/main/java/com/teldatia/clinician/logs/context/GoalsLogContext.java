/*
 * Builds the goals view: meal logs come from the local database as in the other contexts, while
 * logging targets and clinical goals come from one server request whose parsed result is cached in
 * goalData. fetchGoalData must run before populateEntries; without goal data every logging target
 * is 0 and no clinical goal rows are made. For each section date, populateEntries adds a date
 * header, a main-meal logging row, a snack logging row and then that date's clinical goals,
 * counting logged meals through the GoalLoader.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;
import android.util.Log;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;
import com.teldatia.clinician.jsonmapped.LoggingAndClinicalGoalsResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.logs.entry.Entry;
import com.teldatia.clinician.logs.entry.EntryWithGoals;
import com.teldatia.clinician.logs.loader.GoalLoader;
import com.teldatia.clinician.sahttp.Http;
import com.teldatia.util.LogWrapper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

public class GoalsLogContext extends BaseSingleLogContext {

    /**
     * Null until a request succeeds; a failed request leaves it null, so the next fetchGoalData
     * tries again.
     */
    private LoggingAndClinicalGoalsResponse goalData;
    /**
     * Parses strings of a four-digit year, month and day joined by hyphens; Locale.US keeps the
     * parsing independent of the device locale.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static final String TAG = "GoalsLogContext";

    public GoalsLogContext(Context context) {
        super(context);
    }

    @Override
    public List<BaseModel> fetchModels(int startAtOffset, int limit) {
        return Meal.mealsForPatient(
                getApp().getActivePatientId(),
                getApp().db(),
                startAtOffset,
                limit,
                getAttributes(),
                getApp().cryptoKey()
        );
    }

    @Override
    public Set<String> getAttributes() {
        Set<String> attrs = new HashSet<String>(
                Arrays.asList(
                        "meal_name",
                        "meal_skipped",
                        "meal_at",
                        "meal_size",
                        "did_meet_meal_plan",
                        "exercised",
                        "exercise_duration",
                        "exercise_type",
                        "actual_exercise_type",
                        "did_achieve_clinical_goal",
                        "clinical_goals_achieved",
                        "log_type",
                        "is_main_meal"
                ));
        attrs.addAll(Arrays.asList(baseAttributes));
        return attrs;
    }

    public void fetchGoalData() {
        // A request is made only while nothing is cached; once a response succeeds, the cached
        // goals are reused for this context.
        if (goalData == null) {
            goalData = getGoalData(getApp().getActivePatientId());
        }
    }

    private LoggingGoalState checkMarksForLogging(String forDateStr, boolean snacksYN, GoalLoader goalLoader) {
        LoggingGoalState ret = new LoggingGoalState();
        Date forDate = null;
        try {
            // An unparseable date string returns the fresh state, target 0 and done 0.
            forDate = dateFormatter.parse(forDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return ret;
        }
        final boolean isWeekend = isWeekend(forDate);
        // Picks the target from four counts by weekend or weekday and by snacks or main meals.
        // Example: a Saturday with snacksYN false and weekendMainMeals of 3 gives goal 3.
        if (goalData == null) {
            // No goal data: the target stays 0.
        } else if (snacksYN) {
            // snacks
            if (isWeekend) {
                ret.goal = goalData.loggingGoals.weekendSnacks;
            } else {
                ret.goal = goalData.loggingGoals.weekdaySnacks;
            }
        } else {
            // meals
            if (isWeekend) {
                ret.goal = goalData.loggingGoals.weekendMainMeals;
            } else {
                ret.goal = goalData.loggingGoals.weekdayMainMeals;
            }
        }
        // Counts the day's meals by the flag: snacks when snacksYN is true, main meals otherwise,
        // and a meal that is neither adds nothing. With 2 main meals and 1 snack, the main-meal
        // state has done 2.
        for (Meal meal : goalLoader.mealsForDate(forDateStr)) {
            if (snacksYN && meal.isSnack(getApp(), getContext())) {
                ret.done += 1;
            } else if (!snacksYN && meal.isMainMeal(getApp(), getContext())) {
                ret.done += 1;
            }
        }
        return ret;
    }

    private EntryWithGoals loggingGoalEntry(String onDate, boolean snacksYN, GoalLoader goalLoader) {
        // Marks the row as a logging-goal row for the given date and copies target and count from
        // checkMarksForLogging.
        EntryWithGoals entryWithGoals = new EntryWithGoals();
        entryWithGoals.isLoggingGoalEntry = true;
        entryWithGoals.isLoggingGoalSnacks = snacksYN;
        entryWithGoals.contentDateStr = onDate;
        LoggingGoalState state = checkMarksForLogging(onDate, snacksYN, goalLoader);
        entryWithGoals.loggingCheckMarks = state.goal;
        entryWithGoals.loggingDone = state.done;
        return entryWithGoals;
    }

    public void populateEntries(ArrayList<EntryWithGoals> entries, GoalLoader goalLoader) {
        // Indexes clinical goals by each of their date strings, so a goal with three dates is
        // listed under all three; later lookups need an exact string match with the section dates.
        HashMap<String, ArrayList<ClinicalGoal>> bday = new HashMap<String, ArrayList<ClinicalGoal>>();
        if (goalData != null) {
            for (ClinicalGoal goal : goalData.clinicalGoals) {
                for (String d : goal.dates) {
                    ArrayList<ClinicalGoal> goalsOnDate = bday.get(d);
                    if (goalsOnDate == null) {
                        goalsOnDate = new ArrayList<ClinicalGoal>();
                        bday.put(d, goalsOnDate);
                    }
                    goalsOnDate.add(goal);
                }
            }
        }
        for (String date : goalLoader.getSectionDateStrings()) {
            {
                // Header row carrying only the section date.
                Entry e = new EntryWithGoals();
                e.dateStr = date;
                ((ArrayList) entries).add(e);
            }
            // - add meal goals done for the day
            entries.add(loggingGoalEntry(date, false, goalLoader));
            // Main-meal row first, snack row second, for every date, even with no goal data.
            entries.add(loggingGoalEntry(date, true, goalLoader));

            // - then add individual clinical goals,
            ArrayList<ClinicalGoal> goalsOnThisDate = bday.get(date);
            // Dates with no clinical goals have no map entry and add no goal rows.
            if (goalsOnThisDate != null) {
                for (ClinicalGoal goal : goalsOnThisDate) {
                    EntryWithGoals c = new EntryWithGoals();
                    c.clinicalGoal = goal;
                    c.contentDateStr = date;
                    entries.add(c);
                }
            }

        }
    }

    private boolean isWeekend(Date d) {
        // Uses the default time zone, as the formatter does, so the parsed date and its weekday
        // agree.
        Calendar instance = Calendar.getInstance();
        instance.setTime(d);
        int day = instance.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    private LoggingAndClinicalGoalsResponse getGoalData(int patientId) {
        String urlString = getApp().serverBaseUrl() +  "/rr_clinician/logging_and_clinical_goals";
        Credentials credentials = getApp().getCredentials();
        ObjectNode node = new ObjectNode(JsonNodeFactory.instance);
        node.put("patient_id", patientId);
        node.put("email", credentials.getEmail());
        // The device id is sent only when the stored value is non-empty.
        if (getApp().conf().getString("device_uuid", "").length() > 0) {
            node.put("audit_device_uuid", getApp().conf().getString("device_uuid", ""));
        }

        String key = getApp().sessionKey();
        // At most one credential is sent, in this order: a session key longer than 10 characters,
        // else the long-lived secret, else the password; with none, the request carries only
        // patient id and email, plus the device id if set.
        if (key != null && key.length() > 10) {
            node.put("session_key", key);
        } else if (credentials.hasLongLivedSecret()) {
            node.put("long_lived_secret", credentials.getLongLivedSecret());
        } else if (credentials.hasPassword()) {
            node.put("password", credentials.getPassword());
        }
        Http p = Http.getInstance();
        String responseText = p.postJSON(node.toString(), urlString);
        // No response text yields null, leaving goalData null.
        if (responseText == null) {
            return null;
        }
        LogWrapper.d("A", responseText);
        ObjectMapper om = SAMapper.objectMapperInstance();
        // Unknown fields are ignored and single values are accepted where arrays are expected, so
        // extra or scalar fields in the reply do not fail parsing.
        om.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        om.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        JsonNode root = null;
        try {
            root = om.readTree(responseText);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Checked in order: an auth failure returns null silently, an error key logs and returns
        // null, and a reply without success also logs and returns null.
        boolean loginFailed = root.has("auth_failed");
        if (loginFailed) {
            return null;
        }
        boolean error = root.has("error");
        if (error) {
            JsonNode errorNode = root.get("error_message");
            Log.e(TAG, "Error getting goal data: " + errorNode.toString());
            return null;
        }
        boolean success = root.has("success");
        if (!success) {
            JsonNode errorNode = root.get("error_message");
            Log.e(TAG, "Error getting goal data: " + errorNode.toString());
            return null;
        }
        LoggingAndClinicalGoalsResponse blob = null;
        try {
            // Maps the already parsed tree onto the response type; a mapping failure logs the raw
            // text and returns null.
            blob = om.readValue(root, LoggingAndClinicalGoalsResponse.class);
        } catch (IOException e) {
            LogWrapper.e("RESPONSE", responseText);
            e.printStackTrace();
            return null;
        }
        return blob;
    }

    private class LoggingGoalState {
        /**
         * goal is the target count and done the number logged that day; both start at 0.
         */
        public int goal;
        public int done;

        {
            goal = 0;
            done = 0;
        }
    }

}

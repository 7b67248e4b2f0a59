/*
 * Wraps one MEALS-type record from the rr_data table and turns its stored answers into values and
 * display text for the clinician views. Static finders build SQL against rr_data, construct a Meal
 * from each cursor row, close the cursor and return lists or ids. Instance accessors read keyed
 * answers through BaseModel lookups with a default value, and that default is the sentinel the
 * code treats as unanswered, such as "-", "", -1 or null. Several parsed JSON values and the T1D
 * entry list are cached in private fields on first use, and nothing in this class clears them.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;
import com.teldatia.clinician.jsonmapped.CopingTactic;
import com.teldatia.clinician.jsonmapped.CustomFeeling;
import com.teldatia.clinician.jsonmapped.CustomQuestion;
import com.teldatia.clinician.jsonmapped.ModelMealExchangesConsumed;
import com.teldatia.clinician.jsonmapped.PlannedMeal;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.util.ContextUtil;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.codehaus.jackson.type.TypeReference;
import org.joda.time.DateTime;

public class Meal extends BaseModel{
    /**
     * Cache for getExchangesConsumed. It is set only after a non-empty JSON string is parsed, so
     * while the key is missing it stays null and every call reads the key again.
     */
    private ModelMealExchangesConsumed mExchangesConsumed;
    /**
     * Cache for t1dEntries. It is built once, with the strings of whichever Context was passed on
     * the first call. Nothing here resets it, so later changes to the T1D keys or the locale are
     * not reflected in the returned list.
     */
    private ArrayList<NameValueText> t1dEntries;
    /**
     * Lazily filled by loadCustomQuestions on the first getCustomQuestions call and then reused.
     */
    private List<CustomQuestion> cachedCustomQuestions;

    /**
     * Returns meal_at parsed with the pattern "yyyy-MM-dd HH:mm:ss" in the US locale, but only
     * when the stored value's exact class is String and the text is not blank. In every other case
     * it returns mLocaltime. If the parse throws, the assignment never happens, so mealAt still
     * holds the mLocaltime it started with.
     */
    public Date mealAtBestGuess() {
        Date mealAt = mLocaltime;
        Object mealAtPossiblyBad = valueForKey("meal_at");
        if (mealAtPossiblyBad != null && mealAtPossiblyBad.getClass() == String.class) {
            String mealAtStr = mealAtPossiblyBad.toString();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // replaceAll swaps each non-overlapping pair of spaces for one space, so a double
            // space between the date and the time becomes the single space the pattern expects. A
            // run of three spaces becomes two.
            mealAtStr = mealAtStr.replaceAll("  ", " ");
            if (!mealAtStr.trim().isEmpty()) {
                try {
                    mealAt = dateFormat.parse(mealAtStr);
                } catch (ParseException e) {
                }
                // This runs only when mLocaltime was itself null and the parse failed, or when
                // parse returned null.
                if (mealAt == null) {
                    mealAt = mLocaltime; // just in case
                }
            }
        }
        return  mealAt;
    }

    /**
     * Same lookup as the overload above, but the caller supplies the format, so the caller
     * controls the pattern, locale and time zone. Both a blank string and an unparseable string
     * reset the result to mLocaltime explicitly. A non-String value leaves the initial mLocaltime
     * in place.
     */
    public Date mealAtBestGuess(SimpleDateFormat dateFormat) {
        Date mealAt = mLocaltime;
        Object mealAtPossiblyBad = valueForKey("meal_at");
        if (mealAtPossiblyBad != null && mealAtPossiblyBad.getClass() == String.class) {
            String mealAtStr = mealAtPossiblyBad.toString();
            mealAtStr = mealAtStr.replaceAll("  ", " ");
            if (!mealAtStr.trim().isEmpty()) {
                try {
                    mealAt = dateFormat.parse(mealAtStr);
                } catch (ParseException e) {
                    mealAt = mLocaltime;
                }
            } else
                mealAt = mLocaltime;
        }
        return  mealAt;
    }

    @Override
    protected Meal newFromDB(DB db, Application app) {
        // Builds a new Meal for the same rrId through newMealWithId using the application's crypto
        // key. The copy loads its own state instead of sharing this instance's caches.
        return newMealWithId(rrId(), db, app);
    }

    /**
     * Returns the lowest id among MEALS rows for all owners, or 0 when there are none. Only column
     * 0 of the single result row is read.
     */
    public static int firstMealId(DB db) {
        String query = String.format(Locale.US, "SELECT id FROM rr_data where data_type = %d ORDER BY id LIMIT 1", ModelType.MEALS.intValue());
        int meal = 0;
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        if (cursor.moveToNext())
            meal = cursor.getInt(0);
        cursor.close();
        return meal;
    }

    public Meal(DB db, String cryptoKey, int rrId) {
        // Binds the record to ModelType.MEALS and loads it by id. The remaining BaseModel
        // arguments are passed through unchanged.
        super(db, cryptoKey, ModelType.MEALS, rrId, true);
    }

    /**
     * Creates a meal for an owner at a given local time. mDate is derived from localtime as
     * yyyy-MM-dd in the US locale. That is the same text form the date-filter queries below bind
     * as arguments, so a meal built here matches meals(from, to, ...) on its calendar day.
     */
    public Meal(DB db, String cryptoKey, int rrId, int owner_id, Date localtime) {
        super(db, cryptoKey, ModelType.MEALS, rrId, owner_id);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = dateFormat.format(localtime);
    }

    /**
     * Row constructor used by every list query. The cursor must be positioned on a row selected
     * through FROM_RECORD_SQL, because BaseModel reads its columns from it.
     */
    public Meal(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }


    /**
     * Same as firstMealId but limited to one owner_id. It returns 0 when that owner has no meals.
     */
    public static int firstMealIdForPatient(int ownerId, DB db) {
        String query = String.format(Locale.US, "SELECT id FROM rr_data where owner_id = %d and data_type = %d ORDER BY id LIMIT 1", ownerId, ModelType.MEALS.intValue());
        int meal = 0;
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        if (cursor.moveToNext())
            meal = cursor.getInt(0);
        cursor.close();
        return meal;
    }

    public boolean hasSomeTD1Info(Context context) {
        // Calling t1dEntries here fills the t1dEntries cache, so this check and any later
        // t1dEntries call share one list.
        return t1dEntries(context).size() > 0;
    }


    /**
     * Returns the highest meal id for the owner, or 0 when there is none. The declared type is
     * Integer, but the value comes from an int local, so it is never null.
     */
    public static Integer latestMealIdForPatient(int id, DB db) {
        String query = String.format(Locale.US, "SELECT id FROM rr_data where data_type = %d AND owner_id = %d ORDER BY id DESC LIMIT 1", ModelType.MEALS.intValue(), id);
        int meal = 0;
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        if (cursor.moveToNext())
            meal = cursor.getInt(0);
        cursor.close();
        return meal;
    }

    public static int totalCount(DB db) {
        // count(*) always yields one row, so total stays 0 only when there are no meals at all.
        String query = String.format(Locale.US, "SELECT count(*) FROM rr_data WHERE data_type = %d" ,ModelType.MEALS.intValue());
        int total = 0;
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        if (cursor.moveToNext())
            total = cursor.getInt(0);
        cursor.close();
        return total;
    }

    public static ArrayList<Meal> meals(Date from, Date to, DB db, String cryptoKey) {

        // Passes null for onlyItems, so the meals keep all their attributes.
        return meals(from, to, null, db, cryptoKey);
    }

    /**
     * Both bounds are formatted as yyyy-MM-dd by Joda DateTime in the default zone and bound as
     * query arguments, so the time of day in from and to is dropped. The date column is compared
     * as text, and both ends are inclusive. For example, from and to on the same day return every
     * meal stored with that day's date. Rows come back newest localtime first.
     */
    public static ArrayList<Meal> meals(Date from, Date to, Set<String> onlyItems,DB db, String cryptoKey) {
        ArrayList<Meal> meals = new ArrayList<Meal>();
        String query = String.format(Locale.US, "%s data_type = %d and date >= ? and date <= ? ORDER BY localtime DESC",
                FROM_RECORD_SQL, ModelType.MEALS.intValue());
        String[] args = {new DateTime(from).toString("yyyy-MM-dd"), new DateTime(to).toString("yyyy-MM-dd")};
        Cursor cursor = db.getReadableDatabase().rawQuery(query, args);
        while (cursor.moveToNext()) {
            Meal note = new Meal(cursor, db, cryptoKey);
            // Trimming is skipped when onlyItems is null, so a null set means keep everything.
            if (onlyItems != null)
                note.trimToAttributeSet(onlyItems);
            meals.add(note);
        }
        cursor.close();
        return meals;
    }

    /**
     * Applies the same inclusive date-range filter as meals(from, to, ...) with an added owner_id
     * condition. It never trims attributes.
     */
    public static ArrayList<Meal> mealsForPatient(int id, Date from, Date to, DB db, String cryptoKey) {
        ArrayList<Meal> meals = new ArrayList<Meal>();
        String query = String.format(Locale.US, "%s owner_id = %d and data_type = %d and date >= ? and date <= ? ORDER BY localtime DESC",
                FROM_RECORD_SQL, id, ModelType.MEALS.intValue());
        String[] args = {new DateTime(from).toString("yyyy-MM-dd"), new DateTime(to).toString("yyyy-MM-dd")};
        Cursor cursor = db.getReadableDatabase().rawQuery(query, args);
        while (cursor.moveToNext()) {
            Meal note = new Meal(cursor, db, cryptoKey);
            meals.add(note);
        }
        cursor.close();
        return meals;
    }

    public static ArrayList<Meal> mealsOnDate(Date date, DB db, String cryptoKey) {
        ArrayList<Meal> meals = new ArrayList<Meal>();
        // Matches the date column exactly. There is no ORDER BY, so the row order is whatever
        // SQLite returns.
        String query = String.format(Locale.US, "%s data_type = %d and date = ?",
                FROM_RECORD_SQL, ModelType.MEALS.intValue());
        String[] args = {new DateTime(date).toString("yyyy-MM-dd")};
        Cursor cursor = db.getReadableDatabase().rawQuery(query, args);
        while (cursor.moveToNext()) {
            Meal note = new Meal(cursor, db, cryptoKey);
            meals.add(note);
        }
        cursor.close();
        return meals;
    }

    public static ArrayList<Meal> mealsToday(DB db, String cryptoKey) {
        // The current day comes from the device clock through new Date(), and mealsOnDate formats
        // it in the default time zone.
        return mealsOnDate(new Date(), db, cryptoKey);
    }

    public static boolean hasMealWithId(int rrId, DB db) {
        return hasRecordWithTypeAndId(ModelType.MEALS, rrId, db);
    }

    public static Meal newMealWithId(int rrId, DB db, Application app) {
        // Loads with the Application's crypto key, which is the same key newFromDB relies on.
        return new Meal(db, app.cryptoKey(), rrId);
    }

    public static ArrayList<Meal> meals(DB db, int amount, Set<String> onlyItems,String cryptoKey) {
        ArrayList<Meal> meals = new ArrayList<Meal>();
        // amount becomes the SQL LIMIT, applied after sorting newest localtime first. Unlike the
        // date-range overload, trimToAttributeSet is called for every row whatever onlyItems
        // holds.
        String query = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC LIMIT %d",
                FROM_RECORD_SQL, ModelType.MEALS.intValue(), amount);
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            Meal note = new Meal(cursor, db, cryptoKey);
            note.trimToAttributeSet(onlyItems);
            meals.add(note);
        }
        cursor.close();
        return meals;
    }

    public static Meal latestMeal(DB db, Application app) {
        // latestMealId uses 0 for no meals, and that is turned into a null return here instead of
        // an attempt to load id 0.
        int id = latestMealId(db);
        if (id == 0)
            return null;
        return newMealWithId(id, db, app);
    }

    public static int latestMealId(DB db) {
        // Latest by id, not by localtime. A meal inserted last is the latest even if its localtime
        // is earlier than other meals.
        String query = String.format(Locale.US, "SELECT id FROM rr_data where data_type = %d ORDER BY id DESC LIMIT 1", ModelType.MEALS.intValue());
        int meal = 0;
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        if (cursor.moveToNext())
            meal = cursor.getInt(0);
        cursor.close();
        return meal;
    }

    /**
     * This looks for the nearest lower id for the same owner. It filters on the meal type, so only
     * meals are considered.
     */
    public static int previousMealId(Meal meal, DB db) {
        // Finds the nearest lower id with the same data_type and owner as the given meal. It
        // returns -1 when none exists, unlike the first and latest finders, which use 0. For
        // example, with an owner's meals 4, 9 and 12, passing 12 gives 9 and passing 4 gives -1.
        String query = String.format(Locale.US, "SELECT id FROM rr_data where data_type = %d AND id < %d AND owner_id = %d ORDER BY id DESC LIMIT 1",
                ModelType.MEALS.intValue(), meal.mRrid, meal.mOwnerId);
        int previousId = -1;
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        if (cursor.moveToNext())
            previousId = cursor.getInt(0);
        cursor.close();
        return previousId;
    }

    public static int nextMealId(Meal meal, DB db) {
        // Mirror of previousMealId: the smallest id above this meal's id for the same owner, or -1
        // when this is the owner's newest meal by id. With meals 4, 9 and 12, passing 9 gives 12.
        String query = String.format(Locale.US, "SELECT id FROM rr_data where data_type = %d AND id > %d AND owner_id = %d ORDER BY id LIMIT 1",
                ModelType.MEALS.intValue(), meal.mRrid, meal.mOwnerId);
        int nextId = -1;
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        if (cursor.moveToNext())
            nextId = cursor.getInt(0);
        cursor.close();
        return nextId;
    }

    public static ArrayList<Meal> mealsWithMinRRid(int rrIdMin, int amount, DB db,
                                                   Set<String> onlyItems, String cryptoKey) {
        ArrayList<Meal> meals = new ArrayList<Meal>();
        // Filters on the rrId column with a strict greater-than, so rrIdMin itself is excluded.
        // The result is sorted by localtime, not by rrId, and then cut to amount rows.
        String query = String.format(Locale.US, "%s data_type = %d and rrId > %d ORDER BY localtime DESC LIMIT %d",
                FROM_RECORD_SQL, ModelType.MEALS.intValue(), rrIdMin, amount);
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            Meal note = new Meal(cursor, db, cryptoKey);
            note.trimToAttributeSet(onlyItems);
            meals.add(note);
        }
        cursor.close();
        return meals;
    }

    public static boolean isMainMeal(String target, Application app) {
        // A null target is never a main meal. For any other target, the configured name slots are
        // checked in index order and the first equal name decides the result.
        if (target == null) return false;
        String names[] = {"meal_name_0", "meal_name_1", "meal_name_2", "meal_name_3", "meal_name_4", "meal_name_5"};
        String isSnack_k[] = {"is_snack_meal_0", "is_snack_meal_1", "is_snack_meal_2", "is_snack_meal_3",
                "is_snack_meal_4", "is_snack_meal_5"};
        // names and isSnack_k are parallel arrays, and index i pairs a name key with its snack
        // flag. For example, if the target equals the value of meal_name_2 and no is_snack_meal_2
        // is stored, the default is false, so the method returns true, a main meal.
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            String isSnack = isSnack_k[i];
            String cursorVal = app.conf().getString(name, "");
            if (target.equals(cursorVal)) {
                // Without a stored snack flag, odd slots default to snacks.
                return !app.conf().getBoolean(isSnack, (i % 2) == 1);
            }
        }
        // A target that matches none of the six configured names falls through to false.
        return false;
    }

    /**
     * Reads a static int field with the given name from resourceClass by reflection, for example a
     * drawable id. For a static field, Field.getInt ignores its object argument. Any exception,
     * such as a missing field, a field that is not an int, or an access failure, returns the
     * emote_sad drawable instead.
     */
    public static int getResourceId(String name, Class<?> resourceClass) {
        try {
            Field field = resourceClass.getDeclaredField(name);
            return field.getInt(field);
        } catch (Exception e) {
            return R.drawable.emote_sad;
        }
    }

    public boolean wasBacklog() {
        // An edited log never reports as a backlog, whatever was_backlog holds.
        return  !isEditedLog() && booleanValueForKey("was_backlog", false);
    }

    public int backLogDaysAfter() {
        // backlog_days_after is read only for backlog logs. All other logs, edited ones included,
        // give 0.
        if (wasBacklog())
            return intValueForKey("backlog_days_after", 0);
        return 0;
    }

    public boolean isFeelingOnlyLog() {
        // When log_type is present it decides alone, and only "feelings" qualifies. Without
        // log_type, a meal_name that is missing or equal to "-" marks the log as feelings-only.
        String type = stringValueForKey("log_type", null);
        if (type != null) {
            return type.equals("feelings");
        } else {
            String meal_name = stringValueForKey("meal_name", "-");
            return meal_name.equals("-");
        }
    }

    public boolean isBehaviorsOnlyLog() {
        // There is no fallback here: only a stored log_type of "behaviors" qualifies.
        String type = stringValueForKey("log_type", "-");
        return type.equals("behaviors");
    }

    public String mealName(Context context) {
        // The order matters: the feelings and behaviors labels override any stored meal_name.
        if (isFeelingOnlyLog())
            return context.getString(R.string.feelings_log);
        if (isBehaviorsOnlyLog())
            return context.getString(R.string.behaviors_log);
        String meal_name = stringValueForKey("meal_name", "");
        // Reached when log_type names some other type while meal_name is still "-". The log is
        // still labelled as a feelings log. An absent name returns "".
        if (meal_name.equals("-"))
            return context.getString(R.string.feelings_log);
        return meal_name;
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    public boolean t1dAnsweredDidTakeLessInsulinThanNeeded() {
        return yndAnswered("t1d_did_take_less_insulin_than_needed");
    }
    public boolean t1dDidTakeLessInsulinThanNeeded() { return yndTrue("t1d_did_take_less_insulin_than_needed"); }
    public float t1dUrgeToTakeLessInsulinScale() {
        return floatValueForKey("t1d_urge_to_take_less_insulin_scale", 0.0f);
    }
    public String t1dUrgeToTakeLessInsulinValue() {
        return stringValueForKey("t1d_urge_to_take_less_insulin_value", "");
    }

    public boolean didWeightThemselves() {
        return yndTrue("weight_yourself");
    }

    public int editIdOfMeal() {
        // Returns -1 both for logs that are not edited and for edited logs with no edit_of_meal_id
        // stored.
        if (!isEditedLog()) return -1;
        return intValueForKey("edit_of_meal_id", -1);
    }

    public String hoursSlept() {
        return stringValueForKey("hours_slept", "");
    }

    public String tiredValueWithSlept(Context context) {
        // tiredValue goes through feelingValue and so falls back to "?", never null. hoursSlept
        // defaults to "".
        String tired = tiredValue();
        String slept = hoursSlept();
        // The two are combined only when both are non-blank. For example, tired "Very" and slept
        // "6" are formatted into s_s_hours_sleep. With slept blank, "Very" is returned alone.
        if (tired != null && slept != null && !tired.trim().isEmpty() && !slept.trim().isEmpty())
            return String.format(context.getString(R.string.s_s_hours_sleep), tired, slept);
        return tired;
    }

    public boolean answeredWeightYourself() { return yndAnswered("weight_yourself"); }

    public boolean t1dDidAnswerBGValue() {
        // Any non-empty stored string counts as answered. Only an absent or empty value is
        // unanswered.
        String x = stringValueForKey("t1d_bg_value", "");
        return !x.equals("");
    }

    public boolean t1dDidAnswerCheckBGWhen() {
        String x = stringValueForKey("t1d_check_bg_when", "");
        return !x.equals("");
    }

    public boolean t1dDidCheckBG() {
        return yndTrue("t1d_did_check_bg");
    }

    /**
     * Maps stored codes to fixed English labels, not resources: "y" to "Yes", "n" to "No",
     * "y-less" to "Yes, Less than needed". Any other value, or none, gives "-".
     */
    public String t1dDidTakeInsulin() {
        String x = stringValueForKey("t1d_did_take_insulin", "-");
        if (x.equals("y"))
            return "Yes";
        if (x.equals("n"))
            return "No";
        if (x.equals("y-less"))
            return "Yes, Less than needed";

        return "-";
    }

    public boolean t1dAnsweredDidTakeInsulin() {
       // Depends on "-" being the only result that no known code produces.
       return  !t1dDidTakeInsulin().equals("-");
    }

    public boolean t1dDidTellMore() {
        String x = stringValueForKey("t1d_tell_more", "");
        return !x.equals("");
    }

    public boolean t1dDidBreakPersonalDietaryRule() {
        return yndTrue("t1d_did_break_personal_dietary_rule");
    }

    public boolean t1dAnsweredDidCheckBG() {
        return yndAnswered("t1d_did_check_bg");
    }

    public boolean t1dAnsweredDidBreakPersonalDietaryRule() {
        return yndAnswered("t1d_did_break_personal_dietary_rule");
    }

    public String t1dTellMoreText() {
        return stringValueForKey("t1d_tell_more", "");
    }

    public String t1dCheckBGWhenText() {
            return stringValueForKey("t1d_check_bg_when", "");
}

    public String t1dBGValue() {
        return stringValueForKey("t1d_bg_value", "");
    }

    public boolean t1dDidAdequatelyDoseInsulin() {
        // Answering no to "took less insulin than needed" counts as an adequate dose.
        if (yndNo("t1d_did_take_less_insulin_than_needed"))
            return true;
        // Otherwise, only a did_take_insulin value of "y" qualifies. "y-less" maps to a different
        // label, so equals("Yes") fails for it.
        return t1dDidTakeInsulin().equals("Yes");
    }

    public boolean t1dAnswerFeelingWhatDoYouNotice() {
        // Any non-empty text counts. The same key holds the free-text observation returned by
        // t1dFeelingWhatDoYouNoticeText.
        return (!stringValueForKey("t1d_feeling_what_do_you_notice", "").equals(""));
    }

    public String t1dFeelingWhatDoYouNoticeText() {
        return stringValueForKey("t1d_feeling_what_do_you_notice", "");
    }

    public boolean t1dAnsweredUpsetOrOverwhelmed() {
        String key = "t1d_upset_or_overwhelmed_value";
        // Unanswered means absent or "-", following answeredFeeling.
        return answeredFeeling(key);
    }

    public String t1dUpsetOrOverwhelmedValue() {return feelingValue("t1d_upset_or_overwhelmed_value"); }
    /**
     * Reads the _value key itself as a float, with 0 when it is missing, rather than a separate
     * _scale key like the feelings further down.
     */
    public float t1dUpsetOrOverwhelmedScale() { return floatValueForKey("t1d_upset_or_overwhelmed_value", 0.0f); }
    public boolean t1dWasUpsetOrOverwhelmed() { return hadFeeling("t1d_upset_or_overwhelmed_value"); }

    public boolean t1dAnsweredUrgeToAvoid() {
        String key = "t1d_urge_to_avoid_value";
        return answeredFeeling(key);
    }

    public String t1dUrgeToAvoidValue() {return feelingValue("t1d_urge_to_avoid_value"); }
    /**
     * Reads the _value key as a float, the same way as t1dUpsetOrOverwhelmedScale.
     */
    public float t1dUrgeToAvoidScale() { return floatValueForKey("t1d_urge_to_avoid_value", 0.0f); }
    public boolean t1dWasUrgeToAvoid() { return hadFeeling("t1d_urge_to_avoid_value"); }

    public boolean t1dAnsweredOvereatInResponseLowBG() {
        return yndAnswered("t1d_overeat_in_response_low_bg");
    }

    public boolean t1dDidOvereatInResponseLowBG() {
        return yndTrue("t1d_overeat_in_response_low_bg");
    }

    public boolean t1dAnsweredDidTakeBasal() { return yndAnswered("t1d_did_take_basal"); }
    public boolean t1dDidTakeBasal() { return yndTrue("t1d_did_take_basal"); }

    /**
     * Display row for T1D details: name is the label, value the short answer, and text optional
     * free text. The two-argument constructor leaves text null, so consumers must allow for it.
     */
    public static class NameValueText {
        public String name;
        public String value;
        public String text;
        public NameValueText(String n, String v, String t) {
            name = n;
            value = v;
            text = t;
        }
        public NameValueText(String n, String v) {
            name = n;
            value = v;
        }
    }

    /**
     * Builds the T1D rows in a fixed order the first time, then returns that same list object on
     * every later call, ignoring the context passed. Most yes/no questions add a row only for a
     * "y" answer. Checked BG is the exception, because it shows both yes and no.
     */
    public ArrayList<NameValueText> t1dEntries(Context context) {
        if (t1dEntries != null)
            return t1dEntries;

        t1dEntries = new ArrayList<NameValueText>();

        // The answered check accepts "y", "n" or "neutral". The display then reduces anything that
        // is not "y" to the no string.
        if (t1dAnsweredDidCheckBG() ) {
            String check_bg = t1dDidCheckBG() ? context.getString(R.string.yes) : context.getString(R.string.no);
            t1dEntries.add(new NameValueText(context.getString(R.string.checked_bg), check_bg));
        }

        if (t1dDidAnswerCheckBGWhen() )
            t1dEntries.add(new NameValueText(context.getString(R.string.when_), t1dCheckBGWhenText()));

        if (t1dDidAnswerBGValue() )
            t1dEntries.add(new NameValueText(context.getString(R.string.bg_value_), t1dBGValue()));

        // Only a yes adds a row, and a no leaves nothing in the list. Took basal and overate on
        // low BG below follow the same rule.
        if (t1dAnsweredDidBreakPersonalDietaryRule()) {
            if (t1dDidBreakPersonalDietaryRule()) {
                t1dEntries.add(new NameValueText(context.getString(R.string.broke_a_personal_dietary_rule_), context.getString(R.string.yes)));
            }
        }

        if (t1dAnsweredDidTakeInsulin()) {
            // The tell-more text becomes the third field only when it is non-empty. Otherwise the
            // two-argument form leaves text null.
            if (t1dTellMoreText().isEmpty()) {
                t1dEntries.add(new NameValueText("Took insulin:", t1dDidTakeInsulin()));
            } else {
                t1dEntries.add(new NameValueText("Took insulin:", t1dDidTakeInsulin(), t1dTellMoreText()));
            }
        }

        if (t1dAnswerFeelingWhatDoYouNotice()) {
            // The value is left empty and the observation goes in text.
            t1dEntries.add(new NameValueText(context.getString(R.string.feelings_observations_), "", t1dFeelingWhatDoYouNoticeText()));
        }

        // answered excludes "-" and absent values. hadFeeling also excludes "No", so a no answer
        // adds no row.
        if (t1dAnsweredUpsetOrOverwhelmed() && t1dWasUpsetOrOverwhelmed()) {
            t1dEntries.add(new NameValueText(context.getString(R.string.upset_or_overwhelmed_), t1dUpsetOrOverwhelmedValue()));
        }

        if (t1dAnsweredUrgeToAvoid() && t1dWasUrgeToAvoid() ) {
            t1dEntries.add(new NameValueText(context.getString(R.string.urge_to_avoid_t1d_), t1dUrgeToAvoidValue()));
        }

        if (t1dAnsweredDidTakeBasal()) {
            if (t1dDidTakeBasal()) {
                t1dEntries.add(new NameValueText(context.getString(R.string.took_basal_insulin_), context.getString(R.string.yes)));
            }
        }

        if (t1dAnsweredOvereatInResponseLowBG()) {
            if (t1dDidOvereatInResponseLowBG()) {
                t1dEntries.add(new NameValueText(context.getString(R.string.overate_in_response_to_low_bg), context.getString(R.string.yes)));
            }
        }

        // The scale defaults to 0.0, which hides the row. For example, 0.25 adds the row, while
        // exactly 0.2 does not.
        if (t1dUrgeToTakeLessInsulinScale() > 0.2 ) {
            t1dEntries.add(new NameValueText(context.getString(R.string.urge_to_take_less_insulin_), t1dUrgeToTakeLessInsulinValue()));
        }

        return t1dEntries;
    }

    public boolean isOverallFeelingLow() {
        // A missing feelings_scale defaults to 999, so an unscored log is never low. For example,
        // 0.25 gives true and 0.30 gives false.
        float score = floatValueForKey("feelings_scale", 999.0f);
        return score < 0.30;
    }

    public boolean hasThoughts() {
        return stringValueForKey("thoughts", "").trim().length() > 0;
    }

    public boolean answeredAnyARFID() {
        // True when any one of the eleven ARFID answers is present. Each check uses its own
        // sentinel: -1 for ints, null for texts, an empty list for JSON arrays, and a missing
        // value for the regular-food flag.
        return answeredARFIDMealDuration() || answeredARFIDWasRegularFood() || answeredARFIDWhoWith() || answeredARFIDPhysicalSensations() || answeredARFIDChewedBitesDuration() ||
        answeredARFIDDistress() || answeredARFIDFoodLooksLike() || answeredARFIDFoodFeelsLike() || answeredARFIDFoodTastesLike() || answeredARFIDFoodSmellsLike() ||
        answeredARFIDFoodTexture();
    }

    // Yes/No and not set
    public boolean answeredARFIDWasRegularFood() {
        // Any stored value counts here, whatever its type, unlike yndAnswered, which accepts only
        // strings.
        return valueForKey("was_a_regular_food") != null;
    }
    public boolean wasRegularFood() {
        return booleanValueForKey("was_a_regular_food", false);
    }

    public boolean answeredARFIDWhoWith() {
        return arfidWhoWith().size() > 0;
    }
    public ArrayList<String> arfidWhoWith() {
        // Stored as a JSON string array. A missing key parses "[]", and a null mapper result
        // becomes an empty list. Each call parses again and returns a new list.
        String json = stringValueForKey("arfid_who_with", "[]");
        String[] values = new SAMapper<String[]>().fromJSON(json, String[].class);
        if (values == null)
            return new ArrayList<String>();
        return new ArrayList<String>(Arrays.asList(values));
    }

    public boolean answeredARFIDChewedBitesDuration() {
        // -1 is the unanswered sentinel, so a stored 0 seconds counts as answered.
        return chewedBitesDuration() != -1;
    }
    public int chewedBitesDuration() {
        return intValueForKey("chewed_bites_seconds", -1);
    }

    public boolean answeredARFIDPhysicalSensations() {
        return arfidPhysicalSensations().size() > 0;
    }
    public ArrayList<String> arfidPhysicalSensations() {
        // Same JSON array parsing as arfidWhoWith, so answeredARFIDPhysicalSensations is true only
        // when at least one element was parsed.
        String json = stringValueForKey("arfid_physical_sensations", "[]");
        String[] values = new SAMapper<String[]>().fromJSON(json, String[].class);
        if (values == null)
            return new ArrayList<String>();
        return new ArrayList<String>(Arrays.asList(values));
    }

    public boolean answeredARFIDDistress() {
        return arfidDistress() != -1;
    }

    public int arfidDistress() {
        // -1 default means unanswered. A stored 0 is a real distress answer.
        return intValueForKey("arfid_distress_scale_1_to_10", -1);
    }

    public boolean answeredARFIDMealDuration() {
        return arfidMealDuration() != -1;
    }
    public int arfidMealDuration() {
        // -1 means unanswered, and prettyMealDuration also maps negative values to not_set.
        return intValueForKey("meal_duration_minutes", -1);
    }

    public boolean answeredARFIDFoodLooksLike() {
        // The null default means only an absent key is unanswered. An empty string counts as
        // answered here. The other four food-description checks follow the same rule.
        return arfidFoodLooksLike() != null;
    }
    public String arfidFoodLooksLike() {
        return stringValueForKey("arfid_food_looks_like", null);
    }

    public boolean answeredARFIDFoodFeelsLike() {
        return arfidFoodFeelsLike() != null;
    }
    public String arfidFoodFeelsLike() {
        return stringValueForKey("arfid_food_feels_like", null);
    }

    public boolean answeredARFIDFoodSmellsLike() {
        return arfidFoodSmellsLike() != null;
    }
    public String arfidFoodSmellsLike() {
        return stringValueForKey("arfid_food_smells_like", null);
    }

    public boolean answeredARFIDFoodTastesLike() {
        return arfidFoodTastesLike() != null;
    }
    public String arfidFoodTastesLike() {
        return stringValueForKey("arfid_food_tastes_like", null);
    }

    public boolean answeredARFIDFoodTexture() {
        return arfidFoodTexture() != null;
    }
    public String arfidFoodTexture() {
        return stringValueForKey("arfid_food_texture_like", null);
    }

    public CharSequence arfidFormattedDetail(Context context) {
        // Builds the ARFID summary as rich text. Each answered section adds a bold heading
        // followed by its lines. addBlankLineIfNotEmpty separates sections without putting a blank
        // line before the first. The section order is fixed, and list items get a "- " prefix.
        MultilineFormatHelper sb = new MultilineFormatHelper();
        if (answeredARFIDWhoWith()) {
            sb.addBoldLine(context.getString(R.string.who_with_question));
            for(String w : arfidWhoWith()) {
                sb.addLine(w, "- ");
            }
        }
        if (answeredARFIDWasRegularFood()) {
            sb.addBlankLineIfNotEmpty();
            sb.addBoldLine(context.getString(R.string.was_a_regular_food));
            sb.addLine(wasRegularFood() ? context.getString(R.string.yes) : context.getString(R.string.no));
        }
        if (answeredARFIDDistress()) {
            sb.addBlankLineIfNotEmpty();
            sb.addBoldLine(context.getString(R.string.distress_level_0_to_10));
            sb.addLine(String.valueOf(arfidDistress()));
        }
        if (answeredARFIDPhysicalSensations()) {
            sb.addBlankLineIfNotEmpty();
            sb.addBoldLine(context.getString(R.string.physical_sensations));
            for(String w : arfidPhysicalSensations()) {
                sb.addLine(w, "- ");
            }
        }
        if (answeredARFIDMealDuration()) {
            sb.addBlankLineIfNotEmpty();
            sb.addBoldLine(context.getString(R.string.meal_duration));
            // Durations are formatted by the static helpers below, so their wording rules apply
            // here as well.
            sb.addLine(prettyMealDuration(context, arfidMealDuration()));
        }
        if (answeredARFIDChewedBitesDuration()) {
            sb.addBlankLineIfNotEmpty();
            sb.addBoldLine(context.getString(R.string.average_bite_chew_duration));
            sb.addLine(prettyFormatChewTime(context,chewedBitesDuration()));
        }
        if (answeredARFIDFoodLooksLike()) {
            sb.addBlankLineIfNotEmpty();
            sb.addBoldLine(context.getString(R.string.food_looks_like));
            sb.addLine(arfidFoodLooksLike());
        }
        if (answeredARFIDFoodFeelsLike()) {
            sb.addBlankLineIfNotEmpty();
            sb.addBoldLine(context.getString(R.string.food_feels_like));
            sb.addLine(arfidFoodFeelsLike());
        }
        if (answeredARFIDFoodSmellsLike()) {
            sb.addBlankLineIfNotEmpty();
            sb.addBoldLine(context.getString(R.string.food_smells_like));
            sb.addLine(arfidFoodSmellsLike());
        }
        if (answeredARFIDFoodTastesLike()) {
            sb.addBlankLineIfNotEmpty();
            sb.addBoldLine(context.getString(R.string.food_tastes_like));
            sb.addLine(arfidFoodTastesLike());
        }
        if (answeredARFIDFoodTexture()) {
            sb.addBlankLineIfNotEmpty();
            sb.addBoldLine(context.getString(R.string.texture_of_food));
            sb.addLine(arfidFoodTexture());
        }
        return sb.build();
    }

    public CharSequence foodAndDrinkDetail(Context context) {
        // The first line is food_and_drink, or "-" when none is stored. The distress and
        // sensations sections then reuse the ARFID layout, with a blank line before each.
        MultilineFormatHelper sb = new MultilineFormatHelper();
        sb.addLine(foodAndDrink());
        if (answeredARFIDDistress()) {
            sb.addBlankLineIfNotEmpty();
            sb.addBoldLine(context.getString(R.string.distress_level_0_to_10));
            sb.addLine(String.valueOf(arfidDistress()));
        }
        if (answeredARFIDPhysicalSensations()) {
            sb.addBlankLineIfNotEmpty();
            sb.addBoldLine(context.getString(R.string.physical_sensations));
            for(String w : arfidPhysicalSensations()) {
                sb.addLine(w, "- ");
            }
        }
        return sb.build();
    }

    /**
     * Splits the seconds into whole minutes and a remainder, then chooses the wording. For
     * example, 45 gives x_seconds(45), 60 gives one_minute, 65 gives x_m_y_s(1, 5), 120 gives
     * x_minutes(2), and 125 gives x_m_y_s(2, 5).
     */
    public static String prettyFormatChewTime(Context context, int timeInSeconds) {
        int minutes = timeInSeconds / 60;
        int seconds = timeInSeconds - minutes*60;
        if (minutes == 1) {
            if (seconds == 0)
                return context.getString(R.string.one_minute);
            return context.getString(R.string.x_m_y_s, minutes, seconds);
        } else if (minutes > 1) {
            if (seconds == 0)
                return context.getString(R.string.x_minutes, minutes);
            return context.getString(R.string.x_m_y_s, minutes, seconds);
        }
        return context.getString(R.string.x_seconds, seconds);
    }

    /**
     * Null or negative gives not_set, and exactly 1 gives one_minute. Every other value, including
     * 0, uses x_minutes; for example, 0 gives x_minutes(0).
     */
    public static String prettyMealDuration(Context context, Integer dur) {
        if (dur == null || dur < 0)
            return context.getString(R.string.not_set);
        if (dur == 1)
            return context.getString(R.string.one_minute);
        else {
            return context.getString(R.string.x_minutes, dur);
        }
    }

    public boolean answeredMindfulnessOfMeal() {
        String mindfulnessOfMealValue = stringValueForKey("mindfulness_of_meal", "");
        // Text that is only whitespace counts as unanswered.
        return !mindfulnessOfMealValue.trim().isEmpty();
    }

    public String mindfulnessOfMeal() {
        return stringValueForKey("mindfulness_of_meal", "");
    }

    /**
     * Package-private. Maps exact English feelings_value labels to emote drawables, and three of
     * the labels share emote_very_happy. Unknown labels and values that are not Strings return 0,
     * which logEntryIconResources treats as no icon.
     */
    int emoticonResource() {

        Object feelings = valueForKey("feelings_value");
        if (feelings != null && feelings.getClass() == String.class) {

            String feelingsStr = (String)feelings;

            if (feelingsStr.equals("Average"))
                return R.drawable.emote_flat;
            if (feelingsStr.equals("Good"))
                return R.drawable.emote_smile;

            if (feelingsStr.equals("Down in the dumps"))
                return R.drawable.emote_sad;
            if (feelingsStr.equals("Flat"))
                return R.drawable.emote_unhappy;
            if (feelingsStr.equals("Depressed"))
                return R.drawable.emote_crying;

            if (feelingsStr.equals("Rocking the world"))
                return R.drawable.emote_very_happy;
            if (feelingsStr.equals("Overjoyed"))
                return R.drawable.emote_very_happy;
            if (feelingsStr.equals("Great"))
                return R.drawable.emote_very_happy;

        }
        return 0;
    }

    public ArrayList<String> emoticonsImages() {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> r = new ArrayList<>();

        // A count from 1 to 5 picks a numbered badge. The default branch gives disordered_6 for
        // any count of 6 or more, for example 7, and adds nothing for 0.
        switch (disorderedBehaviourCount()) {
            case 1:
                r.add(R.drawable.disordered_1);
                break;
            case 2:
                r.add(R.drawable.disordered_2);
                break;
            case 3:
                r.add(R.drawable.disordered_3);
                break;
            case 4:
                r.add(R.drawable.disordered_4);
                break;
            case 5:
                r.add(R.drawable.disordered_5);
                break;
            default:
                if (disorderedBehaviourCount() >= 1) {
                    r.add(R.drawable.disordered_6);
                }
        }
        // The Application is resolved from the context because isFlagged needs it.
        if (isFlagged(ContextUtil.getApp(context))) {
            r.add(R.drawable.black_flag);
        }

        // Either a planned or a used coping tactic is enough for the single coping icon.
        if (copingTacticsPlanned() || copingTacticsUsed()) {
            r.add(R.drawable.log_coping_tactic_icon);
        }

        if (didAchieveClinicalGoal()) {
            r.add(R.drawable.goal_achieved_cup);
        }

        if (hasThoughts()) {
            r.add(R.drawable.log_thoughts_icon);
        }

        int emotionResource = emoticonResource();
        // 0 is the no-match result from emoticonResource.
        if (emotionResource != 0) {
            r.add(emotionResource);
        }

        // An urge counts only when it is answered, which excludes "-" and "Not at all", and its
        // separate scale is above 0.20. For example, a binge scale of 0.3 adds the icon and 0.2
        // does not. Any one of the four urges is enough.
        if ( (answeredUrgeToBinge() && urgeToBingeScale() > 0.20) ||
                (answeredUrgeToPurge() && urgeToPurgeScale() > 0.20) ||
                (answeredUrgeToRestrict() && urgeToRestrictScale() > 0.20) ||
                (answeredUrgeToExcessivelyExercise() && urgeToExcessivelyExerciseScale() > 0.20) ) {
            r.add(R.drawable.log_urges_icon);
        }

        if (hasClinicianPrivateNotes()) {
            r.add(R.drawable.log_notes_icon);
        }

        if (exercised()) {
            r.add(R.drawable.log_exercise_icon);
        }

        if (wasBacklog()) {
            r.add(R.drawable.backlog_log_icon);
        }

        if (isEditedLog()) {
            r.add(R.drawable.edited_icon);
        }

        String mealPlan = followedMealPlanValue();
        // Only the four known plan answers add an icon. Empty or unrecognised values add nothing.
        if (!TextUtils.isEmpty(mealPlan)) {
            switch (mealPlan) {
                case "yes":
                    r.add(R.drawable.followed_plan_yes);
                    break;
                case "no":
                    r.add(R.drawable.followed_plan_no);
                    break;
                case "mostly":
                    r.add(R.drawable.followed_plan_mostly);
                    break;
                case "partially":
                    r.add(R.drawable.followed_plan_partially);
                    break;
            }
        }
        return r;
    }

    public String overallFeeling() {
        // Returns "?" when nothing is stored, so callers can show the value directly.
        return stringValueForKey("feelings_value", "?");
    }

    /**
     * Accepts only a Float or Double feelings_scale and multiplies it by 10. For example, 0.75
     * gives 7.5. A missing value or any other type, Integer included, gives the midpoint 5.
     */
    public float overallFeeling0to10() {
        float scale = 5f;
        Object o = valueForKey("feelings_scale");
        if (o == null) {
            return 5.0f;
        }
        if (o.getClass() == Float.class) {
            scale = (Float) o;
        } else if (o.getClass() == Double.class) {
            scale = ((Double) o).floatValue();
        }
        else
            return 5.0f;
        return scale*10.0f;
    }

    public float feelingsScale() {
        // Unlike overallFeeling0to10, the raw scale is returned and a missing value gives 0.
        return floatValueForKey("feelings_scale", 0.0f);
    }

    public String energeticValue() {
        return feelingValue("energetic_value");
    }

    /**
     * Same rule as overallFeeling0to10 applied to energetic_scale. For example, 0.4 gives 4.0, and
     * a missing or non-floating value gives 5.
     */
    public float energyLevel0to10() {
        float energy = 5f;
        Object o = valueForKey("energetic_scale");
        if (o == null) {
            return 5.0f;
        }

        if (o.getClass() == Float.class) {
            energy = (Float) o;
        } else if (o.getClass() == Double.class) {
            energy = ((Double) o).floatValue();
        }
        else
            return 5.0f;

        return energy*10.0f;
    }

    public float energeticScale() {
        return floatValueForKey("energetic_scale", 0.0f);
    }

    @Override
    public String thoughts() {
        return stringValueForKey("thoughts", "");
    }

    public String clinicianSharedNotes() {
        return  stringValueForKey("clinician_shared_notes", "");
    }

    public String clinicianPrivateNotes() {
        return  stringValueForKey("clinician_private_notes", "");
    }

    public boolean hadStomachUpset() {
        // Only "y" means it happened. answeredStomachUpset treats anything but an absent value or
        // "-" as answered. The dumping and low blood sugar pairs use the same pattern.
        return stringValueForKey("had_stomach_upset_nausea", "-").equals("y");
    }

    public boolean answeredStomachUpset() {
        return !stringValueForKey("had_stomach_upset_nausea", "-").equals("-");
    }

    public boolean answeredDumpingSyndrome() {
        return !stringValueForKey("had_dumping_syndrome_episode", "-").equals("-");
    }
    public boolean hadDumpingSyndrome() {
        return stringValueForKey("had_dumping_syndrome_episode", "-").equals("y");
    }

    public boolean answeredLowBloodSugar() {
        return !stringValueForKey("had_low_blood_sugar_episode", "-").equals("-");
    }

    public boolean answeredDrink() {
        // Only "y" or "n" counts as answered. Any other string, or none, does not.
        String h = stringValueForKey("had_drink", "");
        if (h.equals("y") || h.equals("n"))
            return true;
        return false;
    }

    public boolean hadDrink() {
        return stringValueForKey("had_drink", "").equals("y");
    }

    public boolean answeredUncBariatric() {
        // True when any one of the three bariatric episode questions has a value other than "-".
        return (answeredDumpingSyndrome() || answeredLowBloodSugar() || answeredStomachUpset());
    }

    public boolean hadLowBloodSugar() {
        return stringValueForKey("had_low_blood_sugar_episode", "-").equals("y");
    }

    public boolean answeredBariatric() {
        // True when either the pouch question or the rules question has a value other than "-".
        return answeredBariatricPouchHappy() || answeredBariatricRulesBroken();
    }

    public boolean answeredBariatricPouchHappy() {
        return !stringValueForKey("bariatric_pouch_happy", "-").equals("-");
    }

    public boolean answeredBariatricPouchNotHappyReason() {
        // The reason must contain something other than whitespace. bariatricPouchNotHappyReason
        // returns the same text trimmed.
        return stringValueForKey("bariatric_pouch_not_happy_reason", "").trim().length() > 0;
    }

    public boolean answeredBariatricRulesBroken() {
        return !stringValueForKey("bariatric_abided_by_rules", "-").equals("-");
    }

    public boolean bariatricPouchHappy() {
        return stringValueForKey("bariatric_pouch_happy", "-").equals("y");
    }

    public String bariatricPouchNotHappyReason() {
        return stringValueForKey("bariatric_pouch_not_happy_reason", "").trim();
    }

    // Broken rules are stored pipe-separated.
    public ArrayList<String> bariatricPouchRulesBroken() {
        // split takes a regular expression, so the pipe is escaped to be taken literally. For
        // example, "a|b|c" gives [a, b, c], and split drops trailing empty strings.
        String rules = stringValueForKey("bariatric_rules_broken", "");
        return new ArrayList<String>(Arrays.asList(rules.split("\\|")));
    }

    public int bariatricPouchRulesBrokenCount() {
        // The count is the size of the split list, so it follows the same split rules.
        return bariatricPouchRulesBroken().size();
    }

    public boolean hasClinicianSharedNotes() {
        return clinicianSharedNotes().trim().length() > 0;
    }

    public boolean hasClinicianPrivateNotes() {
        return clinicianPrivateNotes().trim().length() > 0;
    }

    public void setClinicianSharedNotes(String notes) {
        // The value is set before saving so that saveToDB writes the new notes. Each call saves at
        // once.
        setValue("clinician_shared_notes", notes);
        saveToDB();
    }

    public void setClinicianPrivateNotes(String notes) {
        setValue("clinician_private_notes", notes);
        saveToDB();
    }
    public boolean hasFoodAndDrink() {
        // The trimmed text must be non-empty. foodAndDrink itself returns "-" when nothing is
        // stored, so use this check rather than testing that result.
        return stringValueForKey("food_and_drink", "").trim().length() > 0;
    }

    public String foodAndDrink() {
        return stringValueForKey("food_and_drink", "-");
    }

    public String ateWith() {
        return stringValueForKey("ate_with", "");
    }

    public String location() {
        return stringValueForKey("location", "");
    }

    public String mealSize() {
        return stringValueForKey("meal_size", "");
    }

    public boolean purged() {
        return booleanValueForKey("purged", false);
    }
    public boolean binged() {
        return booleanValueForKey("binged", false);
    }
    public String bingeDetail() {
        return stringValueForKey("binge_detail", "");
    }
    public int purgeCount() {
        // -1 when no count is stored. disorderedBehaviorsList words the purge line from this
        // value.
        return intValueForKey("purge_count", -1);
    }

    public boolean wasSkipped() {
        return booleanValueForKey("meal_skipped", false);
    }

    public String mealSkippedWhy() {
        return stringValueForKey("meal_skipped_why", "");
    }

    public boolean hasMealSkippedWhy() {
        return mealSkippedWhy().trim().length() > 0;
    }

    public boolean yndAnswered(String key) {
        // Reads the raw value so that isAnAnswer can check its exact type.
        return isAnAnswer(valueForKey(key));
    }

    public boolean isAnAnswer(Object value) {
        // Accepts only a value whose exact class is String and which equals "y", "n" or "neutral".
        // Other types, such as a Boolean true, and other spellings, such as "Y", are unanswered.
        return value != null && value.getClass() == String.class && (value.equals("y") || value.equals("n") || value.equals("neutral"));
    }

    public boolean yndTrue(String key) {
        // Uses the same exact-String check as isAnAnswer, with only "y" counting. yndNo and
        // yndNeutral below differ only in the string they match.
        Object value = valueForKey(key);
        return value != null && value.getClass() == String.class && value.equals("y");
    }

    public boolean yndNo(String key) {
        Object value = valueForKey(key);
        return value != null && value.getClass() == String.class && value.equals("n");
    }

    public boolean yndNeutral(String key) {
        Object value = valueForKey(key);
        return value != null && value.getClass() == String.class && value.equals("neutral");
    }

    public boolean didBodyAvoid() { return yndTrue("body_avoid"); }
    public boolean answeredBodyAvoid() { return yndAnswered("body_avoid"); }
    public boolean didBodyCheck() { return yndTrue("body_check"); }
    public boolean answeredBodyCheck() { return yndAnswered("body_check"); }

    public boolean didEatInSecret() { return yndTrue("eat_in_secret"); }
    public boolean answeredEatInSecret() { return yndAnswered("eat_in_secret"); }

    public boolean didCountCalories() { return yndTrue("count_calories"); }
    public boolean answeredCountCalories() { return yndAnswered("count_calories"); }

    public boolean didHideFood() { return yndTrue("food_hiding"); }
    public boolean answeredFoodHiding() { return yndAnswered("food_hiding"); }

    public boolean chewedAndSpat() { return yndTrue("chewed_and_spat"); }
    public boolean answeredChewedAndSpat() { return yndAnswered("chewed_and_spat"); }

    public boolean didSwallowAndRegurgitate() { return yndTrue("swallow_and_regurgitate"); }

    public boolean answeredSwallowAndRegurgitate() {return yndAnswered("swallow_and_regurgitate"); }

    public boolean didHaveDigestiveProblems() { return yndTrue("digestive_problems"); }
    public boolean answeredDigestiveProblems() { return yndAnswered("digestive_problems");}

    public boolean selfHarmed() { return yndTrue("self_harmed"); }
    public boolean answeredSelfHarmed() { return yndAnswered("self_harmed");}

    public boolean restricted() { return yndTrue("restricted"); }
    public boolean answeredRestricted() { return yndAnswered("restricted");}

    public boolean tookLaxatives() { return yndTrue("took_laxatives"); }
    public boolean answeredTookLaxatives() { return yndAnswered("took_laxatives");}

    public int laxativeCount() { return intValueForKey("laxitive_count", 0); }

    public int numAlcoholicDrinks() { return intValueForKey("num_alcohol_drinks", 0); }

    public boolean tookDietPills() { return yndTrue("took_diet_pills"); }
    public boolean answeredTookDietPills() { return yndAnswered("took_diet_pills");}

    public boolean tookAlcohol() { return yndTrue("took_alcohol"); }
    public boolean answeredTookAlcohol() { return yndAnswered("took_alcohol");}

    public boolean enjoyedMeal() { return yndTrue("enjoyed_meal"); }
    public boolean enjoyedMealNeutral() { return yndNeutral("enjoyed_meal"); }
    public boolean enjoyedMealNo() { return yndNo("enjoyed_meal"); }
    public boolean answeredEnjoyedMeal() { return yndAnswered("enjoyed_meal");}

    public boolean exercised() { return yndTrue("exercised"); }
    public boolean answeredExercised() { return yndAnswered("exercised");}

    /**
     * Each of these reports a feeling through hadFeeling, so a feeling counts as present when its
     * value is anything other than absent, "-" or "No".
     */
    public boolean wasGuilt() { return hadFeeling("guilt_value"); }
    public boolean wasAnxious() { return hadFeeling("anxious_value"); }
    public boolean wasShame() { return hadFeeling("shame_value"); }
    public boolean wasBored() { return hadFeeling("bored_value"); }
    public boolean wasTired() { return hadFeeling("tired_value"); }
    public boolean wasAngry() { return hadFeeling("angry_value"); }
    public boolean wasIrritable() { return hadFeeling("irritable_value"); }
    public boolean wasInPhysicalPain() { return hadFeeling("physical_pain_value"); }
    public boolean wasIntrusiveThoughts() { return hadFeeling("intrusive_thoughts_value"); }
    public boolean wasHappy() { return hadFeeling("happy_value"); }
    public boolean wasProud() { return hadFeeling("proud_value"); }
    public boolean wasFrustrated() { return hadFeeling("frustrated_value"); }
    public boolean wasExcited() { return hadFeeling("excited_value"); }
    public boolean wasStressed() { return hadFeeling("stressed_value"); }
    public boolean wasMotivated() { return hadFeeling("motivated_value"); }
    public boolean wasNumb() { return hadFeeling("numb_value"); }
    public boolean wasDepressed() { return hadFeeling("depressed_value"); }
    public boolean wasGrateful() { return hadFeeling("grateful_value"); }
    public boolean wasLoved() { return hadFeeling("loved_value"); }
    public boolean wasLonely() { return hadFeeling("lonely_value"); }
    public boolean wasSad() { return hadFeeling("sad_value"); }
    public boolean wasHopeful() { return hadFeeling("hopeful_value"); }
    public boolean wasDisgust() { return hadFeeling("disgust_value"); }
    public boolean wasJoy() { return hadFeeling("joy_value"); }
    /**
     * Only "y" counts as having had a dizzy spell or headache.
     */
    public boolean wasDizzyHeadache() { return stringValueForKey("dizzy_or_headache", "").equals("y");}

    public String dizzyHeadacheValue(Context context) {
        // The null default separates an absent value from a stored one. Only "y" and "n" map to
        // localized yes and no, and everything else shows "-".
        String dizzyHeadache = stringValueForKey("dizzy_or_headache", null);
        if (dizzyHeadache == null) return "-";
        if (dizzyHeadache.equals("y")) {
            return context.getString(R.string.yes);
        }
        if (dizzyHeadache.equals("n")) {
            return context.getString(R.string.no);
        }
        return "-";
    }

    public boolean answeredOverallFeeling() {
        // Answered means a value other than absent or "-". The same holds for the energetic check
        // below.
        return !stringValueForKey("feelings_value", "-").equals("-");
    }
    public boolean answeredEnergetic() {
        return !stringValueForKey("energetic_value", "-").equals("-");
    }
    /**
     * These feeling checks all delegate to answeredFeeling, so any stored value except "-" counts,
     * including a "No".
     */
    public boolean answeredBored() {
        return answeredFeeling("bored_value");
    }
    public boolean answeredTired() {
        return answeredFeeling("tired_value");
    }
    public boolean answeredAngry() { return answeredFeeling("angry_value"); }
    public boolean answeredIrritable() { return answeredFeeling("irritable_value"); }
    public boolean answeredInPhysicalPain() { return answeredFeeling("physical_pain_value"); }
    public boolean answeredIntrusiveThoughts() { return answeredFeeling("intrusive_thoughts_value"); }
    public boolean answeredHappy() { return answeredFeeling("happy_value"); }
    public boolean answeredProud() { return answeredFeeling("proud_value"); }
    public boolean answeredFrustrated() { return answeredFeeling("frustrated_value"); }
    public boolean answeredExcited() { return answeredFeeling("excited_value"); }
    public boolean answeredStressed() { return answeredFeeling("stressed_value"); }
    public boolean answeredMotivated() { return answeredFeeling("motivated_value"); }
    public boolean answeredNumb() { return answeredFeeling("numb_value"); }
    public boolean answeredDepressed() { return answeredFeeling("depressed_value"); }
    public boolean answeredGrateful() { return answeredFeeling("grateful_value"); }
    public boolean answeredLoved() { return answeredFeeling("loved_value"); }
    public boolean answeredLonely() { return answeredFeeling("lonely_value"); }
    public boolean answeredGuilt() { return answeredFeeling("guilt_value"); }
    public boolean answeredAnxious() { return answeredFeeling("anxious_value"); }
    public boolean answeredShame() { return answeredFeeling("shame_value"); }
    public boolean answeredSad() { return answeredFeeling("sad_value"); }
    public boolean answeredHopeful() { return answeredFeeling("hopeful_value"); }
    public boolean answeredDisgust() { return answeredFeeling("disgust_value"); }
    public boolean answeredJoy() { return answeredFeeling("joy_value"); }
    /**
     * Uses answeredFeeling, so any value except "-" counts, even though the display only
     * distinguishes "y" from "n".
     */
    public boolean answeredDizzyHeadache() { return answeredFeeling("dizzy_or_headache"); }
    /**
     * These four rely on their getters defaulting to "-" when nothing is stored.
     */
    public boolean answeredMealProvidesFuelGroups() { return !mealProvidesFuelGroups().equals("-"); }
    public boolean answeredMealSupportsNutritionNeeds() { return !mealSupportsNutritionNeeds().equals("-"); }
    public boolean answeredSnackProvidesFuelGroups() { return !snackProvidesFuelGroups().equals("-"); }
    public boolean answeredSnackSupportsNutritionNeeds() { return !snackSupportsNutritionNeeds().equals("-"); }

    public String followedMealPlanValue() {
        return stringValueForKey("followed_meal_plan", "");
    }

    public boolean answeredFollowedMealPlan() {
        // followedMealPlanValue defaults to "", so any non-empty value counts, including values
        // logEntryIconResources has no icon for.
        return !followedMealPlanValue().isEmpty();
    }

    public boolean answeredArePortionsNormalized() {
        return !arePortionsNormalized().equals("-");
    }

    public boolean answeredUrgeToBinge() {
        // "Not at all" is treated like no answer, so only a real urge passes. The urges icon
        // relies on this. The three urge checks below follow the same rule.
        String val = stringValueForKey("urge_to_binge_value", "-");
        return (!val.equals("-") && !val.equals("Not at all"));
    }

    public boolean answeredUrgeToPurge() {
        String val = stringValueForKey("urge_to_purge_value", "-");
        return (!val.equals("-") && !val.equals("Not at all"));
    }

    public boolean answeredUrgeToRestrict() {
        String val = stringValueForKey("urge_to_restrict_value", "-");
        return (!val.equals("-") && !val.equals("Not at all"));
    }

    public boolean answeredUrgeToExcessivelyExercise() {
        String val = stringValueForKey("urge_to_excessively_exercise_value", "-");
        return (!val.equals("-") && !val.equals("Not at all"));
    }

    public boolean answeredHungryBeforeMeal() {
        // A value other than "-" counts as answered, for both the hunger and the fullness text
        // answers.
        return !stringValueForKey("hungry_before_meal_value", "-").equals("-");
    }
    public boolean answeredFullnessNow() {
        return !stringValueForKey("fullness_now_value", "-").equals("-");
    }
    public boolean answeredHungerScaleBeforeMeal() {
        // -1 is the unset sentinel, so a stored 0 is a real scale answer. The after-meal and
        // food-choices checks follow the same rule.
        return intValueForKey("hunger_full_scale_before_meal", -1) != -1;
    }
    public boolean answeredHungerScaleAfterMeal() {
        return intValueForKey("hunger_full_scale_after_meal", -1) != -1;
    }
    public boolean answeredHappyWithFoodChoices() {
        return intValueForKey("happy_with_food_choices", -1) != -1;
    }

    public boolean answeredHowMetIntentions() {
        // TextUtils.isEmpty treats both null and "" as unanswered. Text that is only whitespace
        // still counts as an answer.
        return !TextUtils.isEmpty(howMetIntentions());
    }

    public String howMetIntentions() {
        return stringValueForKey("how_met_intentions_for_meal", null);
    }

    public boolean answeredPostMealEmotions() {
        return !TextUtils.isEmpty(postMealEmotions());
    }

    public String postMealEmotions() {
        return stringValueForKey("post_meal_emotions_struggles_skills", null);
    }

    public int hungryScaleAfterValue() {
        return intValueForKey("hunger_full_scale_after_meal", -1);
    }
    public int hungryScaleBeforeValue() {
        return intValueForKey("hunger_full_scale_before_meal", -1);
    }

    public int happyWithFoodChoicesValue() {
        return intValueForKey("happy_with_food_choices", -1);
    }

    public boolean answeredExerciseIntensity() {
        // "-" or absent counts as unanswered. actual_exercise_type instead needs non-blank text.
        String s = stringValueForKey("exercise_type", "-");
        return !s.equals("-");
    }

    public boolean answeredExerciseActualType() {
        String s = stringValueForKey("actual_exercise_type", "");
        return (s.trim().length() > 0);
    }

    public boolean answeredExerciseAppropriateness() {
        String s = stringValueForKey("exercise_appropriateness", "-");
        return !(s.equals("-"));
    }


    public boolean answeredExerciseDuration() {
        String s = stringValueForKey("exercise_duration", "-");
        return !(s.equals("-"));
    }

    public boolean answeredFeeling(String feeling) {
        // Works for any key: an absent value and "-" are unanswered, and any other string counts.
        return !stringValueForKey(feeling, "-").equals("-");
    }

    public boolean hadFeeling(String feeling) {
        // The null default makes an absent key false. "-" and "No" are false too, and any other
        // stored text means the feeling was present.
        String h = stringValueForKey(feeling, null);
        return (h != null && !h.equals("-") && !h.equals("No"));
    }

    public String feelingValue(String feeling) {
        // "?" is the placeholder shown for an absent value. No other value is replaced.
        String s = stringValueForKey(feeling, null);
        return s == null ? "?" : s;
    }

    public String urgeToRestrictValue() {
        return stringValueForKey("urge_to_restrict_value", null);
    }
    public float urgeToRestrictScale() {
        return floatValueForKey("urge_to_restrict_scale", 0.0f);
    }

    public String urgeToPurgeValue() {
        return stringValueForKey("urge_to_purge_value", null);
    }
    public float urgeToPurgeScale() {
        return floatValueForKey("urge_to_purge_scale", 0.0f);
    }

    public String urgeToBingeValue() {
        return stringValueForKey("urge_to_binge_value", null);
    }
    public float urgeToBingeScale() {
        return floatValueForKey("urge_to_binge_scale", 0.0f);
    }

    public String urgeToExcessivelyExerciseValue() {
        return stringValueForKey("urge_to_excessively_exercise_value", null);
    }
    public float urgeToExcessivelyExerciseScale() {
        return floatValueForKey("urge_to_excessively_exercise_scale", 0.0f);
    }

    public String hungryBeforeMealValue() {
        return stringValueForKey("hungry_before_meal_value", null);
    }
    public float hungryBeforeMealScale() {
        // The scale is stored under hunger_before_meal_scale, a name that differs from the
        // hungry_before_meal_value text key.
        return floatValueForKey("hunger_before_meal_scale", 0.0f);
    }


    public String fullnessNowValue() {
        return stringValueForKey("fullness_now_value", null);
    }
    public float fullnessNowScale() {
        // The fullness scale is read from hunger_now_scale, not a key named after fullness.
        return floatValueForKey("hunger_now_scale", 0.0f);
    }

    public String exerciseAppropriateness() {
        return stringValueForKey("exercise_appropriateness", null);
    }

    public String exerciseIntensity() {
        return stringValueForKey("exercise_type", null);
    }

    public String exerciseActualType() {
        return stringValueForKey("actual_exercise_type", null);
    }

    public String exerciseDuration() {
        return stringValueForKey("exercise_duration", null);
    }

    private String lowercaseIfNotGerman(String s) {
        // German labels keep their capitalisation. Other languages are lowercased with
        // String.toLowerCase, which uses the default locale.
        if (Locale.getDefault().getLanguage().equals("de")) {
            return s;
        } else {
            return s.toLowerCase();
        }
    }
    /**
     * Builds one exercise phrase from intensity, duration and actual type. Each part becomes null
     * when absent or "-". The most specific format available wins, checked in order from all three
     * parts down to single parts. When nothing is stored, the localized yes is returned.
     */
    public String exerciseSentence(Context context) {
        String intensity = stringValueForKey("exercise_type", "-");
        if (intensity.equals("-"))
            intensity = null;

        String duration = stringValueForKey("exercise_duration", "-");
        if (duration != null) {
            if (duration.equals("-")) {
                duration = null;
            }
        }
        String actualType = stringValueForKey("actual_exercise_type", "-");
        if (actualType != null) {
            if (actualType.equals("-")) {
                actualType = null;
            } else {
                // The activity name is lowercased for embedding in a sentence, except in German.
                actualType = lowercaseIfNotGerman(actualType);
            }
        }

        if (duration != null) {
            // A duration equal to the localized duration_more_than_1_hour label is swapped for the
            // more_than_1_hour wording. Any other duration is lowercased outside German.
            if (duration.equals(context.getString(R.string.duration_more_than_1_hour))) {
                duration = context.getString(R.string.more_than_1_hour);
            } else {
                duration = lowercaseIfNotGerman(duration);
            }
        }
        // For example, intensity "Light", duration "30 minutes" and type "walk" format s_of_s_s
        // with ("30 minutes", "light", "walk") in a non-German locale.
        if (notBlank(intensity) && notBlank(duration) && notBlank(actualType)) {
            return String.format(Locale.US, context.getString(R.string.s_of_s_s), duration, lowercaseIfNotGerman(intensity), actualType);
        } else if (notBlank(duration) && notBlank(actualType)) {
            return String.format(Locale.US, context.getString(R.string.s_of_s), duration, actualType);
        } else if  (notBlank(intensity) && notBlank(actualType)) {
            // This branch uses a fixed " - " layout, and intensity is not lowercased.
            return String.format(Locale.US, "%s - %s", intensity, actualType);
        } else if (notBlank(intensity) && notBlank(duration)) {
            return String.format(Locale.US, context.getString(R.string.s_of_s_exercise), duration, lowercaseIfNotGerman(intensity));
        } else if (notBlank(intensity)) {
            return String.format(Locale.US, context.getString(R.string.s_exercise), intensity);
        } else if (notBlank(duration)) {
            return String.format(Locale.US, context.getString(R.string.s_of_exercise), duration);
        } else if (notBlank(actualType)) {
            // Returns the raw stored text, not the lowercased copy built above.
            return stringValueForKey("actual_exercise_type", "");
        }
        return context.getString(R.string.yes);
    }

    private boolean notBlank(String x) {
        // Null, empty and whitespace-only strings all count as blank.
        return (x != null && !x.trim().isEmpty());
    }

    public String drinkConsumption() {
        return stringValueForKey("drink_consumption", "").trim();
    }

    public String drinkNumGlasses() {
        return stringValueForKey("drink_num_glasses", "").trim();
    }

    public String mealProvidesFuelGroups() {
        return stringValueForKey("meal_provides_fuel_groups", "-");
    }

    public String mealSupportsNutritionNeeds() {
        return stringValueForKey("meal_supports_nutrition_needs", "-");
    }

    public String snackProvidesFuelGroups() {
        return stringValueForKey("snack_provides_fuel_groups", "-");
    }

    public String snackSupportsNutritionNeeds() {
        return stringValueForKey("snack_supports_nutrition_needs", "-");
    }

    public int dietPillsHowMany() {
        // Reads the count as an int first. If that gives -1, it tries the same key as a string.
        // For example, a stored string "3" gives 3, and non-numeric text gives -1.
        int num = intValueForKey("diet_pills_how_many", -1);
        if (num == -1) {
            // Fall back to a value stored as a string.
            String howMany = stringValueForKey("diet_pills_how_many", "-1");
            // -1 from the string default means the key is absent too, so parsing is skipped.
            if (howMany.equals("-1")) return -1;
            else {
                int result = -1;
                try {
                    result = Integer.parseInt(howMany);
                } catch (NumberFormatException e) {}
                return result;
            }
        }
        return num;
    }

    public String numAlcoholDrinks() {
        // Returns an Integer as decimal text and a String as stored. Any other type, or none,
        // gives "". numAlcoholicDrinks is the int form used by excessiveAlcohol.
        Object i = valueForKey("num_alcohol_drinks");
        if (i == null) return "";
        if (i.getClass() == Integer.class) {
            return i.toString();
        } else if (i.getClass() == String.class) {
            return (String)i;
        }
        return "";
    }

    String feelingReason(String key) {
        // "" when absent. Each hasXReason check trims this and tests for text.
        return stringValueForKey(key, "");
    }

    public String anxiousReason() { return feelingReason("anxious_reason"); }
    public ArrayList<String> digestiveProblemValues() {
        // Same JSON array pattern as the ARFID lists: "[]" when absent and an empty list for a
        // null parse. bodyAvoidValues and bodyCheckValues work the same way.
        String json = stringValueForKey("digestive_problem_values", "[]");
        String[] values = new SAMapper<String[]>().fromJSON(json, String[].class);
        if (values == null)
            return new ArrayList<String>();
        return new ArrayList<String>(Arrays.asList(values));
    }

    public ArrayList<String> bodyAvoidValues() {
        String json = stringValueForKey("body_avoid_values", "[]");
        String[] values = new SAMapper<String[]>().fromJSON(json, String[].class);
        if (values == null)
            return new ArrayList<String>();
        return new ArrayList<String>(Arrays.asList(values));
    }

    public ArrayList<String> bodyCheckValues() {
        String json = stringValueForKey("body_check_values", "[]");
        String[] values = new SAMapper<String[]>().fromJSON(json, String[].class);
        if (values == null)
            return new ArrayList<String>();
        return new ArrayList<String>(Arrays.asList(values));
    }

    /**
     * Joins the items into readable text. Up to two items are joined with the localized _and_
     * string, so one item comes back unchanged and an empty list gives "". For [a, b, c], "a, b"
     * and "c" are passed into s_and_s.
     */
    private String joinWithCommasAnd(Context context, ArrayList<String> list) {
        if (list.size() <= 2) {
            return TextUtils.join(context.getString(R.string._and_), list);
        }

        // More than two values
        ArrayList<String> copy = new ArrayList(list);
        // The last item is removed from a copy so that the caller's list is not changed.
        String lastItem = copy.remove(copy.size() - 1);
        return String.format(context.getString(R.string.s_and_s), TextUtils.join(", ", copy), lastItem);
    }

    public ArrayList<String> disorderedBehaviorsList(Context context) {
        // Collects localized phrases for every behaviour present, in a fixed order. Counts and
        // details enrich the wording where they are stored. When nothing qualifies, the list holds
        // only none_, so the result is never empty.
        ArrayList<String> list = new ArrayList<>();
        if (selfHarmed()) list.add(context.getString(R.string.self_harmed));
        if (purged()) {
            // purgeCount returns -1 when absent, and that value or 0 falls to the generic purged
            // wording. For example, 3 gives purged_v_x_times(3).
            if (purgeCount() == 1)
                list.add(context.getString(R.string.purged_v_once));
            else if (purgeCount() > 1)
                list.add(String.format(context.getString(R.string.purged_v_x_times), purgeCount()));
            else
                list.add(context.getString(R.string.purged_v));
        }
        if (binged()) {
            if (bingeDetail().length() != 0) {
                list.add(String.format(context.getString(R.string.binged_on_x), bingeDetail()));
            } else {
                list.add(context.getString(R.string.binged));
            }
        }
        if (restricted()) list.add(context.getString(R.string.restricted));
        if (tookLaxatives()) {
            // laxativeCount defaults to 0, so without a stored count the generic wording is used.
            if (laxativeCount() > 0) {
               list.add(String.format(context.getString(R.string.purged_l_x_taken), laxativeCount()));
            } else {
                list.add(context.getString(R.string.purged_l));
            }
        }
        if (tookDietPills()) {
            // dietPillsHowMany gives -1 when unknown, which selects the generic diet pills
            // wording.
            if (dietPillsHowMany() == 1) {
                list.add(context.getString(R.string.one_diet_pill_taken));
            } else if (dietPillsHowMany() > 1) {
                list.add(String.format(context.getString(R.string.diet_pills_x_taken), dietPillsHowMany()));
            } else {
                list.add(context.getString(R.string.diet_pills));
            }
        }
        if (chewedAndSpat()) list.add(context.getString(R.string.chewed_and_spat));
        if (excessiveExercise()) list.add(context.getString(R.string.excessive_exercise));
        // excessiveAlcohol already requires more than four drinks, so the count is added to the
        // phrase.
        if (excessiveAlcohol()) {
            if (numAlcoholicDrinks() > 1) {
                list.add(String.format(Locale.US, "%s (%d %s)", context.getString(R.string.excessive_alcohol), numAlcoholicDrinks(), context.getString(R.string.drinks)));
            } else {
                list.add(context.getString(R.string.excessive_alcohol));
            }
        }
        if (didHideFood()) list.add(context.getString(R.string.hid_food));
        if (didSwallowAndRegurgitate()) list.add(context.getString(R.string.swalled_and_regurgitated));
        if (didBodyAvoid()) {
            // When detail values are stored they are listed through joinWithCommasAnd. Otherwise
            // the plain phrase is used. Body checking and digestive problems follow the same rule.
            if (bodyAvoidValues().isEmpty()) {
                list.add(context.getString(R.string.body_avoided));
            } else {
                list.add(String.format(context.getString(R.string.body_avoided_s), joinWithCommasAnd(context, bodyAvoidValues())));
             }
        }
        if (didBodyCheck()) {
            if (bodyCheckValues().isEmpty()) {
                list.add(context.getString(R.string.body_checked));
            } else {
                list.add(String.format(context.getString(R.string.body_checked_s), joinWithCommasAnd(context, bodyCheckValues())));
            }
        }

        if (didHaveDigestiveProblems()) {
            if (digestiveProblemValues().isEmpty()) {
                list.add(context.getString(R.string.digestive_problems__));
            } else {
                list.add(String.format(context.getString(R.string.digestive_problems_s), joinWithCommasAnd(context, digestiveProblemValues())));
            }
        }

        if (didEatInSecret()) list.add(context.getString(R.string.ate_in_secret));
        if (didCountCalories()) list.add(context.getString(R.string.counted_calories));
        if (didWeightThemselves()) list.add(context.getString(R.string.measured_body_weight));
        if (list.isEmpty())
            list.add(context.getString(R.string.none_));

        return list;
    }

    public boolean hasDisorderedBehaviour() {
        // Uses the same eleven checks as disorderedBehaviourCount, so this is true exactly when
        // that count is above 0. Body avoiding or checking, digestive problems, eating in secret,
        // counting calories and weighing appear in disorderedBehaviorsList but do not count here.
        if ( tookLaxatives() ||
                tookDietPills() ||
                binged() ||
                purged() ||
                chewedAndSpat() ||
                restricted() ||
                excessiveAlcohol() ||
                excessiveExercise() ||
                selfHarmed() ||
                didSwallowAndRegurgitate() ||
                didHideFood()) {
            return true;
        }
        return false;
    }

    public int disorderedBehaviourCount() {
        // Each of the eleven behaviours adds 1. logEntryIconResources picks its numbered badge
        // from the total.
        int count = 0;
        count += tookLaxatives() ? 1 : 0;
        count += tookDietPills() ? 1 : 0;
        count += binged() ? 1 : 0;
        count += purged() ? 1 : 0;
        count += chewedAndSpat() ? 1 : 0;
        count += restricted() ? 1 : 0;
        count += excessiveAlcohol() ? 1 : 0;
        count += excessiveExercise() ? 1 : 0;
        count += selfHarmed() ? 1 : 0;
        count += didSwallowAndRegurgitate() ? 1 : 0;
        count += didHideFood() ? 1 : 0;
        return count;
    }

    public boolean isExerciseExcessive() {
        Object value = valueForKey("exercise_appropriateness");
        // Only the exact String "Excessive" counts. excessiveExercise also requires exercised to
        // be "y".
        return value != null && value.getClass() == String.class && value.equals("Excessive");
    }

    public boolean excessiveExercise() {
        return exercised() && isExerciseExcessive();
    }

    public boolean excessiveAlcohol() {
        // Needs a "y" to took_alcohol and more than four drinks. For example, 5 drinks gives true
        // and 4 gives false.
        return tookAlcohol() && numAlcoholicDrinks() > 4;
    }

    public ArrayList<String> feelingsAnsweredYes(Context context) {
        // Adds the localized label of each feeling that hadFeeling reports, in the fixed order
        // written here.
        ArrayList<String> affirmativeFeelings = new ArrayList<>();
        if (wasDisgust()) affirmativeFeelings.add(context.getString(R.string.feeling_disgust));
        if (wasJoy()) affirmativeFeelings.add(context.getString(R.string.feeling_joy));
        if (wasSad()) affirmativeFeelings.add(context.getString(R.string.feeling_sad));
        if (wasHopeful()) affirmativeFeelings.add(context.getString(R.string.feeling_hopeful));
        if (wasGuilt()) affirmativeFeelings.add(context.getString(R.string.feeling_guilt));
        if (wasAnxious()) affirmativeFeelings.add(context.getString(R.string.feeling_anxious));
        if (wasShame()) affirmativeFeelings.add(context.getString(R.string.feeling_shame));
        if (wasBored()) affirmativeFeelings.add(context.getString(R.string.feeling_bored));
        if (wasTired()) affirmativeFeelings.add(context.getString(R.string.feeling_tired));
        if (wasAngry()) affirmativeFeelings.add(context.getString(R.string.feeling_angry));
        if (wasIrritable()) affirmativeFeelings.add(context.getString(R.string.feeling_irritable));
        if (wasInPhysicalPain()) affirmativeFeelings.add(context.getString(R.string.feeling_physicial_pain));
        if (wasIntrusiveThoughts()) affirmativeFeelings.add(context.getString(R.string.feeling_intrusive_thoughts));
        if (wasHappy()) affirmativeFeelings.add(context.getString(R.string.feeling_happy));
        if (wasProud()) affirmativeFeelings.add(context.getString(R.string.feeling_proud));
        if (wasFrustrated()) affirmativeFeelings.add(context.getString(R.string.feeling_frustrated));
        if (wasExcited()) affirmativeFeelings.add(context.getString(R.string.feeling_excited));
        if (wasStressed()) affirmativeFeelings.add(context.getString(R.string.feeling_stressed));
        if (wasMotivated()) affirmativeFeelings.add(context.getString(R.string.feeling_motivated));
        if (wasNumb()) affirmativeFeelings.add(context.getString(R.string.feeling_numb));
        if (wasDepressed()) affirmativeFeelings.add(context.getString(R.string.feeling_depressed));
        if (wasGrateful()) affirmativeFeelings.add(context.getString(R.string.feeling_grateful));
        if (wasLoved()) affirmativeFeelings.add(context.getString(R.string.feeling_loved));
        return affirmativeFeelings;
    }

    // This is just for the log entry summaries.
    public String logEntryFeelingSummary(Context context) {
        // Builds a comma-separated line. The overall and energetic labels come first unless they
        // are "Average", followed by the affirmative feelings. For example, "Good", "Average" and
        // tired gives "Good" then the tired label.
        ArrayList<String> summary = new ArrayList<>();
        String v = overallFeeling();
        if (v != null && !v.equals("Average")) summary.add(v);
        v = energeticValue();
        if (v != null && !v.equals("Average")) summary.add(v);

        ArrayList<String> affirmativeFeelings = feelingsAnsweredYes(context);
        summary.addAll(affirmativeFeelings);

        // The flag is true only before the first item, which keeps a leading separator out of the
        // text.
        boolean sentence = true;
        StringBuilder sb = new StringBuilder();
        for(String s : summary) {
            if (!sentence)
                sb.append(", ");
            sentence = false;
            sb.append(s);
        }
        return sb.toString();
    }

    public boolean isMainMeal(Application application, Context context) {
        // Feelings-only and behaviors-only logs are never main meals or snacks.
        if (isFeelingOnlyLog() || isBehaviorsOnlyLog())
            return false;
        // An explicit is_main_meal wins: "y" means main, and any other stored value means not
        // main. Only an absent flag falls back to matching the meal name against the configured
        // slots.
        String isMain = stringValueForKey("is_main_meal", null);
        if (isMain != null)
            return isMain.equals("y");
        return isMainMeal(mealName(context), application);
    }

    public boolean isSnack(Application application, Context context) {
        // A snack is a food log that is not a main meal, so the two are mutually exclusive for
        // meal logs.
        return (!(isFeelingOnlyLog() || isBehaviorsOnlyLog())) && (!isMainMeal(application, context));
    }

    public String numbReason() { return feelingReason("numb_reason"); }
    public String proudReason() { return feelingReason("proud_reason"); }
    public String frustratedReason() { return feelingReason("frustrated_reason"); }
    public String excitedReason() { return feelingReason("excited_reason"); }
    public String stressedReason() { return feelingReason("stressed_reason"); }
    public String motivatedReason() { return feelingReason("motivated_reason"); }
    public String hopefulReason() { return feelingReason("hopeful_reason"); }
    public String disgustReason() { return feelingReason("disgust_reason"); }
    public String happyReason() { return feelingReason("happy_reason"); }
    public String irritableReason() { return feelingReason("irritable_reason"); }
    public String guiltReason() { return feelingReason("guilt_reason"); }
    public String tiredReason() { return feelingReason("tired_reason"); }
    public String boredReason() { return feelingReason("bored_reason"); }
    public String joyReason() { return feelingReason("joy_reason"); }
    public String sadReason() { return feelingReason("sad_reason"); }
    public String shameReason() { return feelingReason("shame_reason"); }
    public String physicalPainReason() { return feelingReason("physical_pain_reason"); }
    public String lovedReason() { return feelingReason("loved_reason"); }
    public String lonelyReason() { return feelingReason("lonely_reason"); }
    public String depressedReason() { return feelingReason("depressed_reason"); }
    public String gratefulReason() { return feelingReason("grateful_reason"); }
    public String angryReason() { return feelingReason("angry_reason"); }
    public float angryScale() { return floatValueForKey("angry_scale", 0.0f); }
    public float anxiousScale() { return floatValueForKey("anxious_scale", 0.0f); }
    public float boredScale() { return floatValueForKey("bored_scale", 0.0f); }
    public float depressedScale() { return floatValueForKey("depressed_scale", 0.0f); }
    public float disgustScale() { return floatValueForKey("disgust_scale", 0.0f); }
    public float excitedScale() { return floatValueForKey("excited_scale", 0.0f); }
    public float frustratedScale() { return floatValueForKey("frustrated_scale", 0.0f); }
    public float gratefulScale() { return floatValueForKey("grateful_scale", 0.0f); }
    public float guiltScale() { return floatValueForKey("guilt_scale", 0.0f); }
    public float happyScale() { return floatValueForKey("happy_scale", 0.0f); }
    public float hopefulScale() { return floatValueForKey("hopeful_scale", 0.0f); }
    public float intrusiveThoughtsScale() { return floatValueForKey("intrusive_thoughts_scale", 0.0f); }
    public float irritableScale() { return floatValueForKey("irritable_scale", 0.0f); }
    public float joyScale() { return floatValueForKey("joy_scale", 0.0f); }
    public float lonelyScale() { return floatValueForKey("lonely_scale", 0.0f); }
    public float lovedScale() { return floatValueForKey("loved_scale", 0.0f); }
    public float motivatedScale() { return floatValueForKey("motivated_scale", 0.0f); }
    public float numbScale() { return floatValueForKey("numb_scale", 0.0f); }
    public float physicalPainScale() { return floatValueForKey("physical_pain_scale", 0.0f); }
    public float proudScale() { return floatValueForKey("proud_scale", 0.0f); }
    public float sadScale() { return floatValueForKey("sad_scale", 0.0f); }
    public float shameScale() { return floatValueForKey("shame_scale", 0.0f); }
    public float stressedScale() { return floatValueForKey("stressed_scale", 0.0f); }
    public float tiredScale() { return floatValueForKey("tired_scale", 0.0f); }
    public String excitedValue() { return feelingValue("excited_value"); }
    public String happyValue() { return feelingValue("happy_value"); }
    public String joyValue() { return feelingValue("joy_value"); }
    public String hopefulValue() { return feelingValue("hopeful_value"); }
    public String physicalPainValue() { return feelingValue("physical_pain_value"); }
    public String angryValue() { return feelingValue("angry_value"); }
    public String anxiousValue() { return feelingValue("anxious_value"); }
    public String boredValue() { return feelingValue("bored_value"); }
    public String depressedValue() { return feelingValue("depressed_value"); }
    public String disgustValue() { return feelingValue("disgust_value"); }
    public String intrusiveThoughtsValue() { return feelingValue("intrusive_thoughts_value"); }
    public String lonelyValue() { return feelingValue("lonely_value"); }
    public String proudValue() { return feelingValue("proud_value"); }
    public String frustratedValue() { return feelingValue("frustrated_value"); }
    public String stressedValue() { return feelingValue("stressed_value"); }
    public String irritableValue() { return feelingValue("irritable_value"); }
    public String tiredValue() { return feelingValue("tired_value"); }
    public String numbValue() { return feelingValue("numb_value"); }
    public String gratefulValue() { return feelingValue("grateful_value"); }
    public String guiltValue() { return feelingValue("guilt_value"); }
    public String lovedValue() { return feelingValue("loved_value"); }
    public String motivatedValue() { return feelingValue("motivated_value"); }
    public String sadValue() { return feelingValue("sad_value"); }
    public String shameValue() { return feelingValue("shame_value"); }

    public static ArrayList<Meal> mealsForPatient(int id, DB db, int amount, Set<String> onlyItems,String cryptoKey) {
        ArrayList<Meal> meals = new ArrayList<Meal>();
        // Newest localtime first for one owner, cut to amount rows. Every row is trimmed to
        // onlyItems.
        String query = String.format(Locale.US, "%s data_type = %d and owner_id = %d ORDER BY localtime DESC LIMIT %d",
                FROM_RECORD_SQL, ModelType.MEALS.intValue(), id, amount);
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            Meal note = new Meal(cursor, db, cryptoKey);
            note.trimToAttributeSet(onlyItems);
            meals.add(note);
        }
        cursor.close();
        return meals;
    }

    public static List<BaseModel> mealsForPatient(int id, DB db, int amount, int offset, Set<String> onlyItems, String cryptoKey) {
        ArrayList<BaseModel> meals = new ArrayList<>();
        // Paged version of the query: for example, amount 20 with offset 40 returns the third page
        // of 20. The list is typed as BaseModel, but every element is a Meal.
        String query = String.format(Locale.US, "%s data_type = %d and owner_id = %d ORDER BY localtime DESC LIMIT %d OFFSET %d",
                FROM_RECORD_SQL, ModelType.MEALS.intValue(), id, amount, offset);
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            Meal note = new Meal(cursor, db, cryptoKey);
            note.trimToAttributeSet(onlyItems);
            meals.add(note);
        }
        cursor.close();
        return meals;
    }

    public static ArrayList<Meal> meals(ArrayList<Integer> ids, Application app) {
        // Loads with the application's database and key and does not trim.
        return meals(ids, null, app.db(),  app.cryptoKey());
    }

    public static ArrayList<Meal> meals(ArrayList<Integer> ids, Set<String> onlyItems, DB db, String cryptoKey) {
        ArrayList<Meal> meals = new ArrayList<Meal>();
        // The ids are joined with commas straight into the IN clause, so no bind arguments are
        // used and args is empty. Results are newest localtime first, not in the order of ids.
        String query = String.format(Locale.US, "%s data_type = %d and id in (%s) ORDER BY localtime DESC",
                FROM_RECORD_SQL, ModelType.MEALS.intValue(), TextUtils.join(",", ids));
        String[] args = {};
        Cursor cursor = db.getReadableDatabase().rawQuery(query, args);
        while (cursor.moveToNext()) {
            Meal note = new Meal(cursor, db, cryptoKey);
            if (onlyItems != null)
                note.trimToAttributeSet(onlyItems);
            meals.add(note);
        }
        cursor.close();
        return meals;
    }

    public static ArrayList<Meal> meals(int offset, int limit, DB db, Set<String> onlyItems,String cryptoKey) {
        ArrayList<Meal> meals = new ArrayList<Meal>();
        // The parameters take offset before limit, while the SQL uses LIMIT then OFFSET. Keep this
        // order when calling.
        String query = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC LIMIT %d OFFSET %d",
                FROM_RECORD_SQL, ModelType.MEALS.intValue(), limit, offset);
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            Meal note = new Meal(cursor, db, cryptoKey);
            note.trimToAttributeSet(onlyItems);
            meals.add(note);
        }
        cursor.close();
        return meals;
    }

    public static List<String> getAllFeelingFields(){
        // Arrays.asList returns a fixed-size view backed by the public static array, so set on the
        // list changes the shared array.
        return Arrays.asList(allFeelingFields);
    }

    public static List<String> getDisorderedBehaviourFields(){
        return Arrays.asList(disorderedBehaviourFields);
    }

    /**
     * Besides the behaviour flags, this holds num_alcohol_drinks and exercise_appropriateness,
     * which excessiveAlcohol and excessiveExercise need.
     */
    public static String[] disorderedBehaviourFields = {
            "took_laxatives", "took_diet_pills",
            "binged", "purged", "chewed_and_spat", "self_harmed", "restricted",
            "took_alcohol", "num_alcohol_drinks", "exercised", "exercise_appropriateness",
            "swallow_and_regurgitate", "food_hiding"};

    /**
     * Mixes the feeling value keys with the urge, hunger, fullness, sleep and custom_feelings_json
     * keys.
     */
    public static String[] allFeelingFields = {"feelings_value",
            "energetic_value",
            "guilt_value",
            "joy_value",
            "disgust_value",
            "anxious_value",
            "sad_value",
            "shame_value",
            "hopeful_value",
            "bored_value",
            "tired_value",
            "angry_value",
            "irritable_value",
            "intrusive_thoughts_value",
            "physical_pain_value",
            "urge_to_binge_value",
            "urge_to_purge_value",
            "urge_to_excessively_exercise_value",
            "hungry_before_meal_value",
            "fullness_now_value",
            "lonely_value",
            "happy_value",
            "proud_value",
            "frustrated_value",
            "excited_value",
            "stressed_value",
            "motivated_value",
            "numb_value",
            "depressed_value",
            "grateful_value",
            "loved_value",
            "hours_slept",
            "custom_feelings_json"};

    /**
     * Cache for clinicalGoalsAchieved. Nothing here resets it.
     */
    private ClinicalGoal [] cachedClinicalGoalsAchieved;
    public ClinicalGoal[] clinicalGoalsAchieved() {
        // The array is parsed once. A null parse is cached as an empty array, so it is not
        // retried. The cached array itself is returned, so callers share it.
        if (cachedClinicalGoalsAchieved != null)
            return cachedClinicalGoalsAchieved;
        String json = stringValueForKey("clinical_goals_achieved", "[]");
        ClinicalGoal[] values = new SAMapper<ClinicalGoal[]>().fromJSON(json, ClinicalGoal[].class);
        if (values == null)
            values = new ClinicalGoal[0];
        cachedClinicalGoalsAchieved = values;
        return values;
    }

    public boolean hasGuiltReason() { return guiltReason().trim().length() > 0; }
    public boolean hasAnxiousReason() { return anxiousReason().trim().length() > 0; }
    public boolean hasShameReason() { return shameReason().trim().length() > 0; }
    public boolean hasBoredReason() { return boredReason().trim().length() > 0; }
    public boolean hasTiredReason() { return tiredReason().trim().length() > 0; }
    public boolean hasAngryReason() { return angryReason().trim().length() > 0; }
    public boolean hasIrritableReason() { return irritableReason().trim().length() > 0; }
    public boolean hasPhysicalPainReason() { return physicalPainReason().trim().length() > 0; }
    public boolean hasDisgustReason() { return disgustReason().trim().length() > 0; }
    public boolean hasHappyReason() { return happyReason().trim().length() > 0; }
    public boolean hasProudReason() { return proudReason().trim().length() > 0; }
    public boolean hasFrustratedReason() { return frustratedReason().trim().length() > 0; }
    public boolean hasExcitedReason() { return excitedReason().trim().length() > 0; }
    public boolean hasStressedReason() {return stressedReason().trim().length() > 0;}
    public boolean hasMotivatedReason() { return motivatedReason().trim().length() > 0; }
    public boolean hasDepressedReason() {return depressedReason().trim().length() > 0;}
    public boolean hasGratefulReason() {return gratefulReason().trim().length() > 0;}
    public boolean hasLovedReason() {return lovedReason().trim().length() > 0;}
    public boolean hasSadReason() {return sadReason().trim().length() > 0;}
    public boolean hasHopefulReason() {return hopefulReason().trim().length() > 0;}
    public boolean hasNumbReason() {return numbReason().trim().length() > 0;}
    public boolean hasJoyReason() {return joyReason().trim().length() > 0;}
    public boolean hasLonelyReason() {return lonelyReason().trim().length() > 0;}
    public boolean hasCustomQuestions() {
        // Any non-blank JSON text counts, even if it parses to no questions.
        String custom_json = stringValueForKey("custom_questions_json", "");
        return custom_json.trim().length() > 0;
    }

    public List<CustomQuestion> getCustomQuestions() {
        if(cachedCustomQuestions == null) {
            loadCustomQuestions();
        }
        return cachedCustomQuestions;
    }

    private void loadCustomQuestions() {
        String custom_json = stringValueForKey("custom_questions_json", null);
        // An absent key gives an empty list. Otherwise the mapper's result is cached as it is. The
        // anonymous TypeReference carries the List<CustomQuestion> element type that a plain Class
        // cannot express.
        cachedCustomQuestions = custom_json == null ? new ArrayList<>() : new SAMapper<List<CustomQuestion>>().fromJSON(custom_json, new TypeReference<List<CustomQuestion>>() {});
    }

    public CustomFeeling[] customFeelings() {
        // Unlike the goal and tactic arrays, this is parsed again on every call and not cached.
        String json = stringValueForKey("custom_feelings_json", "[]");
        CustomFeeling[] values = new SAMapper<CustomFeeling[]>().fromJSON(json, CustomFeeling[].class);
        if (values == null)
            values = new CustomFeeling[0];
        return values;
    }

    public List<Integer> associatedMealPhotoIds() {
        List<Integer> ids = new ArrayList<>();
        Object value = valueForKey("associated_meal_photo_ids");
        // Only a stored List is used, and the unchecked cast does not convert its elements. Any
        // other value, or none, gives an empty list.
        if (value instanceof List) {
            ids = (List<Integer>) value;
        }
        return ids;
    }

    public String arePortionsNormalized() { return stringValueForKey("are_portions_normalized", "-"); }
    public String didMeetMealPlanOtherText() {return stringValueForKey("did_meet_meal_plan_other_text", ""); }

    public String didMeetMealPlanSentence(Context context, boolean includeOtherText) {
        // "N/A" is compared as a literal, while "other" is compared with the localized other
        // string. Any other answer gets the _meal_plan suffix appended.
        if (didMeetMealPlan().equals("N/A"))
            return context.getString(R.string.meal_plan_not_applicable);

        else if (didMeetMealPlan().equals(context.getString(R.string.other))) {
            // The other-text detail is appended only when the caller asks for it and text is
            // stored.
            if (includeOtherText && answeredDidMeetMealPlanOtherText()) {
                return String.format("%s - %s", context.getString(R.string.meal_plan_not_met), didMeetMealPlanOtherText());
            } else {
                return context.getString(R.string.meal_plan_not_met);
            }
        }
        return didMeetMealPlan() + context.getString(R.string._meal_plan);
    }

    public String didMeetMealPlan() {
        return stringValueForKey("did_meet_meal_plan", "");
    }
    public boolean answeredDidMeetMealPlan() {
        return didMeetMealPlan().length() > 0;
    }
    public boolean answeredDidMeetMealPlanOtherText() {
        // Text counts only when did_meet_meal_plan is also answered.
        return answeredDidMeetMealPlan() && didMeetMealPlanOtherText().length() > 0;
    }

    public boolean hasPlannedMealData() {
        // Only a non-empty string counts. plannedMealData parses "{}" when the key is absent.
        return !stringValueForKey("planned_meal_data_json", "").isEmpty();
    }

    public PlannedMeal plannedMealData() {
        String json = stringValueForKey("planned_meal_data_json", "{}");
        return new SAMapper<PlannedMeal>().fromJSON(json, PlannedMeal.class);
    }

    public boolean hasExerciseAppropriateness() {
        String ex = stringValueForKey("exercise_appropriateness", "");
        // Values of two characters or fewer, including "" and "-", count as absent.
        return ex.length() > 2;
    }

    public boolean hasExchangesConsumed() {
        // True when at least one exchange entry exists, even if all of its values are zero. The
        // NonZero variant below also checks the values.
        return getExchangesConsumed() != null && getExchangesConsumed().exchangesConsumed != null && getExchangesConsumed().exchangesConsumed.size() > 0;
    }

    public boolean hasExchangesConsumedNonZero() {
        return getExchangesConsumed() != null && getExchangesConsumed().exchangesConsumed != null &&
                hasExchangesConsumedFilteredByNonZero(getExchangesConsumed().exchangesConsumed);
    }

    /**
     * Returns true at the first entry with a positive consumed value, a positive mealMin or a
     * positive mealMax. The min and max may be null. For example, consumed 0 with min null and max
     * 1.5 gives true.
     */
    private boolean hasExchangesConsumedFilteredByNonZero(ArrayList<ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed> exchanges) {
        for(ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed exchange : exchanges) {
            if (exchange.valueConsumed > 0.0f) {
                return true;
            } else if (exchange.mealMin != null && exchange.mealMin > 0.0f) {
                return true;
            } else if (exchange.mealMax != null && exchange.mealMax > 0.0f) {
                return true;
            }
        }
        return false;
    }

    public boolean copingTacticsPlanned() {
        // Only "y" counts as planned. answeredCopingTacticsPlanned accepts "y" or "n".
        return stringValueForKey("coping_tactics_planned", "").equals("y");
    }

    public boolean answeredCopingTacticsPlanned() {
        String val = stringValueForKey("coping_tactics_planned", "");
        return (val.equals("y") || val.equals("n"));
    }

    /**
     * Cache for thePlannedCopingTactics. Nothing here resets it.
     */
    private CopingTactic[] cachedThePlannedCopingTactics;

    public CopingTactic[] thePlannedCopingTactics() {
        // Parsed once. A null parse becomes a cached empty array, and the cached array is shared
        // with callers.
        if (cachedThePlannedCopingTactics != null)
            return cachedThePlannedCopingTactics;
        String json = stringValueForKey("the_planned_coping_tactics", "[]");
        CopingTactic[] values = new SAMapper<CopingTactic[]>().fromJSON(json, CopingTactic[].class);
        if (values == null)
            values = new CopingTactic[0];
        cachedThePlannedCopingTactics = values;
        return values;
    }

    public boolean copingTacticsUsed() {
        return stringValueForKey("coping_tactics_used", "").equals("y");
    }

    public boolean answeredCopingTacticsUsed() {
        String val = stringValueForKey("coping_tactics_used", "");
        return (val.equals("y") || val.equals("n"));
    }

    /**
     * Cache for theUsedCopingTactics, filled on its first call.
     */
    private CopingTactic[] cachedTheUsedCopingTactics;



    public boolean didAchieveClinicalGoal() {
        // Only "y" counts. The trophy icon in logEntryIconResources depends on this check.
        return stringValueForKey("did_achieve_clinical_goal", "").equals("y");
    }

    public boolean answeredDidAchieveClinicalGoal() {
        String val = stringValueForKey("did_achieve_clinical_goal", "");
        return (val.equals("y") || val.equals("n"));
    }

    public CopingTactic[] theUsedCopingTactics() {
        // Same cache-once rule as the planned tactics, applied to the_used_coping_tactics.
        if (cachedTheUsedCopingTactics != null)
            return cachedTheUsedCopingTactics;
        String json = stringValueForKey("the_used_coping_tactics", "[]");
        CopingTactic[] values = new SAMapper<CopingTactic[]>().fromJSON(json, CopingTactic[].class);
        if (values == null)
            values = new CopingTactic[0];
        cachedTheUsedCopingTactics = values;
        return values;
    }

    public ModelMealExchangesConsumed getExchangesConsumed() {
        // Returns the cached value when one exists. A missing or empty key returns null without
        // caching, so the next call reads the key again.
        if (mExchangesConsumed != null)
            return mExchangesConsumed;

        final String key = "exchanges_consumed_json";
        String json = stringValueForKey (key, null);
        if (json == null || json.length() == 0)
            return null;
        mExchangesConsumed = new SAMapper<ModelMealExchangesConsumed>().fromJSON(json, ModelMealExchangesConsumed.class);
        return mExchangesConsumed;
    }

    @Override
    public boolean shouldHighlightNonViewed() {
        // Every meal returns true, whatever its stored answers.
        return true;
    }
}

/*
 * Reads and writes the names, snack flags and default times of six numbered meal slots, indices 0
 * to 5, stored in the app's shared preferences under keys such as meal_name_2 and is_snack_meal_2.
 * Each getter falls back to a localized default when its key is absent. Each name setter trims its
 * input and stores that default instead of a blank name. setDefaultMealNames fills in only the
 * keys that are missing. findMealNameIndex maps a name back to its slot by comparing it against
 * the defaulted getters, and defaultMealTime puts a fixed clock time for a slot onto a caller's
 * calendar.
 */
package com.teldatia.clinician.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MealNames {

    /**
     * Number of meal slots scanned by findMealNameIndex; the slots are indices 0 to NUM_MEAL_NAMES
     * - 1.
     */
    public static int NUM_MEAL_NAMES = 6;

    private Context mContext;
    /**
     * Preferences obtained once at construction from Application.getConf; every getter and setter
     * reads or writes through them.
     */
    private SharedPreferences mConf;

    private static final String TAG = "MealNames";

    public MealNames(Context context) {
        mContext = context;
        mConf = Application.getConf(context);
    }

    /**
     * Scans the slots in index order and returns the first whose current name, including the
     * default for an unset slot, equals mealName exactly and case-sensitively. Returns -1 when
     * none matches. If two slots share a name, the lower index wins.
     */
    public int findMealNameIndex(String mealName) {
        for (int mealIdx = 0; mealIdx < NUM_MEAL_NAMES; mealIdx++) {
            if (mealName.equals(mealNameWithDefault(mealIdx))) {
                return mealIdx;
            }
        }
        return -1;
    }

    private Context getContext() {
        return mContext;
    }

    private SharedPreferences getConf() {
        return mConf;
    }

    private Resources getResources() {
        return getContext().getResources();
    }

    private String getString(int resourceId) {
        return getContext().getString(resourceId);
    }

    /**
     * When the key is absent, the snack flags default to true only for slots 1 and 3.
     */
    public boolean isSnackMeal0() {
        return getConf().getBoolean("is_snack_meal_0", false);
    }

    public boolean isSnackMeal1() {
        return getConf().getBoolean("is_snack_meal_1", true);
    }

    public boolean isSnackMeal2() {
        return getConf().getBoolean("is_snack_meal_2", false);
    }

    public boolean isSnackMeal3() {
        return getConf().getBoolean("is_snack_meal_3", true);
    }

    public boolean isSnackMeal4() {
        return getConf().getBoolean("is_snack_meal_4", false);
    }

    public boolean isSnackMeal5() {
        return getConf().getBoolean("is_snack_meal_5", false);
    }

    /**
     * Each name getter returns the stored name, or that slot's localized default when the key has
     * never been written.
     */
    public String mealName0() {
        return getConf().getString("meal_name_0", getResources().getString(R.string.meal_name_hint_breakfast));
    }

    public String mealName1() {
        return getConf().getString("meal_name_1", getResources().getString(R.string.meal_name_hint_morning_snack));
    }

    public String mealName2() {
        return getConf().getString("meal_name_2", getResources().getString(R.string.meal_name_hint_lunch));
    }

    public String mealName3() {
        return getConf().getString("meal_name_3", getResources().getString(R.string.meal_name_hint_afternoon_snack));
    }

    public String mealName4() {
        return getConf().getString("meal_name_4", getResources().getString(R.string.meal_name_hint_dinner));
    }

    public String mealName5() {
        String name = getConf().getString("meal_name_5", getResources().getString(R.string.meal_name_hint_evening_snack));
        // Replace an old stored "Supper" name with the evening snack name, once
        if (name.equals("Supper") && !getConf().contains("changed_supper")) {
            name = getResources().getString(R.string.meal_name_hint_evening_snack);
            // setMealName5 trims and stores the replacement, and the flag goes in a separate edit.
            // Both edits use apply, so the in-memory preferences update at once and the disk write
            // happens in the background.
            setMealName5(name);
            SharedPreferences.Editor editor = getConf().edit();
            editor.putBoolean("changed_supper", true);
            editor.apply();
        }
        return name;
    }

    /**
     * Unlike mealNameWithDefault, this reads the raw stored value with no localized fallback. It
     * gives ? for an unset slot or for any index outside 0 to 6. Index 6 always maps to the
     * generic snack name and reads nothing from storage.
     */
    public String mealNameFromMealIdx(int mealIdx) {
        if (mealIdx == 6) {
            return getString(R.string.meal_name_hint_snack);
        } else if (mealIdx >= 0 && mealIdx <= 5) {
            String key = String.format(Locale.US, "meal_name_%d", mealIdx);
            return getConf().getString(key, "?");
        }
        return "?";
    }

    /**
     * Dispatches to the per-slot getters so that their defaults apply; indices outside 0 to 5 give
     * an empty string.
     */
    public String mealNameWithDefault(int mealIdx) {
        switch (mealIdx) {
            case 0:
                return mealName0();
            case 1:
                return mealName1();
            case 2:
                return mealName2();
            case 3:
                return mealName3();
            case 4:
                return mealName4();
            case 5:
                return mealName5();
            default:
                return "";
        }
    }

    /**
     * Seeds only absent keys, in one editor applied at the end, so it can run repeatedly without
     * overwriting names or flags that are already stored.
     */
    public void setDefaultMealNames() {
        SharedPreferences.Editor editor = getConf().edit();
        if (!getConf().contains("meal_name_0")) editor.putString("meal_name_0", getResources().getString(R.string.meal_name_hint_breakfast));
        if (!getConf().contains("meal_name_1")) editor.putString("meal_name_1", getResources().getString(R.string.meal_name_hint_morning_snack));
        if (!getConf().contains("meal_name_2")) editor.putString("meal_name_2", getResources().getString(R.string.meal_name_hint_lunch));
        if (!getConf().contains("meal_name_3")) editor.putString("meal_name_3", getResources().getString(R.string.meal_name_hint_afternoon_snack));
        if (!getConf().contains("meal_name_4")) editor.putString("meal_name_4", getResources().getString(R.string.meal_name_hint_dinner));
        if (!getConf().contains("meal_name_5")) editor.putString("meal_name_5", getResources().getString(R.string.meal_name_hint_evening_snack));
        if (!getConf().contains("is_snack_meal_0")) editor.putBoolean("is_snack_meal_0", false);
        if (!getConf().contains("is_snack_meal_1")) editor.putBoolean("is_snack_meal_1", true);
        if (!getConf().contains("is_snack_meal_2")) editor.putBoolean("is_snack_meal_2", false);
        if (!getConf().contains("is_snack_meal_3")) editor.putBoolean("is_snack_meal_3", true);
        if (!getConf().contains("is_snack_meal_4")) editor.putBoolean("is_snack_meal_4", false);
        if (!getConf().contains("is_snack_meal_5")) editor.putBoolean("is_snack_meal_5", true);
        editor.apply();
    }

    public void setMealName0(String mealName) {
        SharedPreferences.Editor editor = getConf().edit();
        // Trims the input and replaces a blank or whitespace-only name with the slot's localized
        // default, e.g. "  Brunch " is stored as "Brunch" and "   " as the breakfast hint. The
        // other name setters follow the same rule with their own defaults.
        mealName = mealName.trim().length() == 0 ? getResources().getString(R.string.meal_name_hint_breakfast) : mealName.trim();
        editor.putString("meal_name_0", mealName);
        editor.apply();
    }


    public void setMealName1(String mealName) {
        SharedPreferences.Editor editor = getConf().edit();
        mealName = mealName.trim().length() == 0 ? getResources().getString(R.string.meal_name_hint_morning_snack) : mealName.trim();
        editor.putString("meal_name_1", mealName);
        editor.apply();
    }

    public void setMealName2(String mealName) {
        SharedPreferences.Editor editor = getConf().edit();
        mealName = mealName.trim().length() == 0 ? getResources().getString(R.string.meal_name_hint_lunch) : mealName.trim();
        editor.putString("meal_name_2", mealName);
        editor.apply();
    }

    public void setMealName3(String mealName) {
        SharedPreferences.Editor editor = getConf().edit();
        mealName = mealName.trim().length() == 0 ? getResources().getString(R.string.meal_name_hint_afternoon_snack) : mealName.trim();
        editor.putString("meal_name_3", mealName);
        editor.apply();
    }

    public void setMealName4(String mealName) {
        SharedPreferences.Editor editor = getConf().edit();
        mealName = mealName.trim().length() == 0 ? getResources().getString(R.string.meal_name_hint_dinner) : mealName.trim();
        editor.putString("meal_name_4", mealName);
        editor.apply();
    }

    public void setMealName5(String mealName) {
        SharedPreferences.Editor editor = getConf().edit();
        mealName = mealName.trim().length() == 0 ? getResources().getString(R.string.meal_name_hint_evening_snack) : mealName.trim();
        editor.putString("meal_name_5", mealName);
        editor.apply();
    }

    /**
     * Sets the hour and minute on the passed calendar in place and returns its time, keeping its
     * seconds and milliseconds. For example, index 2 on a calendar at 09:15:42 gives 13:00:42 on
     * the same day. Indices outside 0 to 5 return the calendar's time unchanged.
     */
    public static Date defaultMealTime(Calendar c, int mealIndex) {
        // Will set the time to one of these values while keeping the date part of the passed in
        // calendar.
        String timeString;

        switch(mealIndex) {
            case 0:
                // breakfast
                timeString = "08:30";
                break;
            case 1:
                // morning_snack
                timeString = "11:00";
                break;
            case 2:
                // lunch
                timeString = "13:00";
                break;
            case 3:
                // afternoon_snack
                timeString = "15:00";
                break;
            case 4:
                // dinner
                timeString = "18:00";
                break;
            case 5:
                // evening_snack
                timeString = "20:00";
                break;
            default:
                return c.getTime();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        Date mealTime = null;
        try {
            // If parsing fails, mealTime stays null and the calendar's time is returned unchanged.
            mealTime = sdf.parse(timeString);
        } catch (ParseException e) {
            Log.e(TAG, "Unable to parse timestring: timeString", e);
        }
        if (mealTime == null) {
            return c.getTime();
        } else {
            Calendar cMealTime = Calendar.getInstance();
            // The parsed HH:mm value falls on an epoch date in the default time zone. Reading it
            // back through a Calendar in that same zone recovers just the hour and minute to copy.
            cMealTime.setTime(mealTime);
            c.set(Calendar.HOUR_OF_DAY, cMealTime.get(Calendar.HOUR_OF_DAY));
            c.set(Calendar.MINUTE, cMealTime.get(Calendar.MINUTE));
        }
        return c.getTime();
    }

    /**
     * The snack flag setters store the given flag as is, with none of the trimming or defaulting
     * that the name setters apply.
     */
    public void setSnackMeal0(boolean isSnackMeal0) {
        SharedPreferences.Editor editor = getConf().edit();
        editor.putBoolean("is_snack_meal_0", isSnackMeal0);
        editor.apply();
    }

    public void setSnackMeal1(boolean isSnackMeal1) {
        SharedPreferences.Editor editor = getConf().edit();
        editor.putBoolean("is_snack_meal_1", isSnackMeal1);
        editor.apply();
    }

    public void setSnackMeal2(boolean isSnackMeal2) {
        SharedPreferences.Editor editor = getConf().edit();
        editor.putBoolean("is_snack_meal_2", isSnackMeal2);
        editor.apply();
    }

    public void setSnackMeal3(boolean isSnackMeal3) {
        SharedPreferences.Editor editor = getConf().edit();
        editor.putBoolean("is_snack_meal_3", isSnackMeal3);
        editor.apply();
    }

    public void setSnackMeal4(boolean isSnackMeal4) {
        SharedPreferences.Editor editor = getConf().edit();
        editor.putBoolean("is_snack_meal_4", isSnackMeal4);
        editor.apply();
    }

    public void setSnackMeal5(boolean isSnackMeal5) {
        SharedPreferences.Editor editor = getConf().edit();
        editor.putBoolean("is_snack_meal_5", isSnackMeal5);
        editor.apply();
    }
}

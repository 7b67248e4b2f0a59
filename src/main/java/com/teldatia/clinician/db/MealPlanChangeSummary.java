/*
 * Represents a meal-plan change record and turns its stored changes into a short, colored summary.
 * The changes_json value is parsed into MealPlanChange objects and cached after a successful
 * parse. The added and removed counters both iterate that list. formattedShortDetail combines the
 * counts with an optional gray time-range line built from fromDate and the local time. New and
 * archived plans skip the counts and show a fixed string.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.MealPlanChange;
import com.teldatia.clinician.jsonmapped.SAMapper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

public class MealPlanChangeSummary extends BaseModel {
    /**
     * Parsed changes, set only after a successful parse. An absent or unparsable value is never
     * cached, so it is reparsed on each call.
     */
    private ArrayList<MealPlanChange> cachedChanges;

    public MealPlanChangeSummary(DB db, String cryptKey, int rrId, int patientId, Date mLocaltime) {
        super(db, cryptKey, ModelType.MEAL_PLAN_CHANGE_SUMMARY, rrId, patientId);

        this.mLocaltime = mLocaltime;
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mDate = formatter.format(mLocaltime);
    }

    public static boolean hasMealPlanSummaryWithId(int rrId, DB db) {
        return BaseModel.hasRecordWithTypeAndId(ModelType.MEAL_PLAN_CHANGE_SUMMARY, rrId, db);
    }

    public static int latestMealPlanChangeSummaryForPatientId(int patientId, DB db) {
        String sql = String.format(Locale.US, "SELECT id FROM rr_data where data_type = %d AND owner_id = %d ORDER BY id DESC LIMIT 1",
                ModelType.MEAL_PLAN_CHANGE_SUMMARY.intValue(), patientId);

        SQLiteDatabase d = db.getReadableDatabase();
        Cursor cursor = d.rawQuery(sql, null);

        // Stays 0 when the patient has no change-summary rows.
        int result = 0;
        if (cursor.moveToNext()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }

    public static MealPlanChangeSummary mealPlanChangeSummaryWithId(int rrId, DB db, Application app) {
        return new MealPlanChangeSummary(db, app.cryptoKey(), rrId);
    }

    public String changeType() {
        String toReturn = (String) valueForKey("change_type");
        // Records without a change_type read as "modified", so formattedShortDetail takes the
        // count-based path for them.
        return toReturn == null ? "modified" : toReturn;
    }

    public ArrayList<MealPlanChange> changes() {
        if (cachedChanges != null) {
            return cachedChanges;
        }

        String changesJson = (String) valueForKey("changes_json");
        if (changesJson == null) {
            return new ArrayList<>();
        }


        SAMapper<ArrayList<MealPlanChange>> mapper = new SAMapper<>();
        // The anonymous TypeReference keeps the generic element type, so the mapper builds
        // MealPlanChange objects.
        ArrayList<MealPlanChange> result = mapper.fromJSON(changesJson, new TypeReference<ArrayList<MealPlanChange>>() {});
        if (result == null) {
            return new ArrayList<>();
        }

        cachedChanges = result;
        return cachedChanges;
    }

    public String changesHeading(Context context) {
        return context.getString(R.string.meal_plan_changes);
    }

    public CharSequence formattedShortDetail(Context context) {
        // changeType never returns null, so these equals calls need no check.
        if (changeType().equals("new_plan")) {
            return context.getString(R.string.new_meal_plan);
        } else if (changeType().equals("archived_plan")) {
            return context.getString(R.string.plan_remvoed_and_archived);
        }

        // This formatter has no explicit locale, so it follows the device default. The h pattern
        // gives hours 1 to 12.
        DateFormat onlyHoursFormatter = new SimpleDateFormat("MMM d, ha");
        ArrayList<CharSequence> sequences = new ArrayList<>();

        // Hours come from integer division, so the range line needs at least three whole hours. A
        // 2 h 59 min gap gives 2 and is hidden; a 3 h gap gives 3 and is shown. A from time later
        // than the local time gives a negative value and is also hidden.
        long diff = mLocaltime.getTime() - fromDate().getTime();
        if ((diff/1000/60/60) > 2) {
            String timeReference = String.format(context.getString(R.string.from_x_to_x),
                    onlyHoursFormatter.format(fromDate()), onlyHoursFormatter.format(mLocaltime));
            SpannableString temp = new SpannableString(timeReference);
            int mildGrayColor = Color.parseColor("#808080");
            temp.setSpan(new ForegroundColorSpan(mildGrayColor), 0, timeReference.length(), 0);
            sequences.add(temp);
        }

        int mealAddedCount = mealAddedCount();
        int mealRemoveCount = mealRemoveCount();
        String detailedChange =  "";
        // With 2 added and 1 removed, the last branch runs: the removed phrase, then the added
        // phrase, joined through x_and_x. If every entry is neither added nor removed, both counts
        // are 0 and the plain modified text is shown.
        if (mealAddedCount == 0 && mealRemoveCount == 0) {
            detailedChange = context.getString(R.string.modified);
        } else if (mealAddedCount == 0) {
            detailedChange = context.getResources().getQuantityString(R.plurals.x_meals_removed, mealRemoveCount, mealRemoveCount);
        } else if (mealRemoveCount == 0) {
            detailedChange = context.getResources().getQuantityString(R.plurals.x_meals_added, mealAddedCount, mealAddedCount);
        }  else {
            String removedCount = context.getResources().getQuantityString(R.plurals.x_meals_removed, mealRemoveCount, mealRemoveCount);
            String addedCount = context.getResources().getQuantityString(R.plurals.x_meals_added, mealAddedCount, mealAddedCount);
            detailedChange = String.format(context.getResources().getString(R.string.x_and_x), removedCount, addedCount);
        }

        if (detailedChange.length() > 0) {
            // Uppercases only the first character of the chosen phrase, using the default locale.
            detailedChange = detailedChange.substring(0,1).toUpperCase() + detailedChange.substring(1);
        }
        SpannableString temp = new SpannableString(detailedChange);
        temp.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, detailedChange.length(), 0);
        sequences.add(temp);

        // The detail line is always added, so sequences has at least one entry. When the range
        // line exists it comes first, with a blank line before the detail.
        CharSequence returnVal = sequences.get(0);
        for (int i = 1; i < sequences.size(); i++) {
            returnVal = TextUtils.concat(returnVal, new SpannableString("\n\n"), sequences.get(i));
        }

        return returnVal;
    }

    public Date fromDate() {
        String dateTime = ((String) valueForKey("from_date_time"));
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        // A missing, blank or unparsable from time falls back to the local time. The gap in
        // formattedShortDetail is then zero and the range line is hidden.
        if (dateTime == null || dateTime.trim().isEmpty()) {
            return mLocaltime;
        }

        try {
            // Parsed in the device time zone with a US locale.
            Date converted = formatter.parse(dateTime);
            if (converted == null) {
                return mLocaltime;
            }
            return converted;
        } catch (ParseException e) {
            return mLocaltime;
        }
    }

    public int mealAddedCount() {
        int result = 0;

        for (MealPlanChange change : changes()) {
            // Only an exact "added" counts here and an exact "removed" in mealRemoveCount. Entries
            // with any other or a null type are ignored by both counters.
            if (change.modificationType != null && change.modificationType.equals("added")) {
                result += 1;
            }
        }

        return result;
    }

    public int mealRemoveCount() {
        int result = 0;

        for (MealPlanChange change : changes()) {
            if (change.modificationType != null && change.modificationType.equals("removed")) {
                result += 1;
            }
        }

        return result;
    }

    @Override
    protected MealPlanChangeSummary newFromDB(DB db, Application app) {
        return new MealPlanChangeSummary(db, app.cryptoKey(), rrId());
    }

    public MealPlanChangeSummary(DB db, String cryptKey, int rrId) {
        super(db, cryptKey, ModelType.MEAL_PLAN_CHANGE_SUMMARY, rrId, true);
    }

    public MealPlanChangeSummary(Cursor cursor, DB db, String cryptKey) {
        super(cursor, db, cryptKey);
    }
}

/*
 * Wraps a stored day-schedule checklist record and turns its activity list into display text.
 * activities() converts the raw "day_schedule_activities" value into typed activities, and
 * checkedActivities() keeps those ticked for the record's date. Both lists are cached on the
 * instance, so the fraction, the plain list of names and the detail view all read the same data.
 * Static helpers look up the newest checklist id or the newest checklists. The constructors load a
 * record by id, read one from a cursor row, or create a new one stamped with a local time.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.dailyschedule.DailySchedule;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

public class DayScheduleChecklist extends BaseModel implements IsFormatted {

    /**
     * Filled on the first activities() call and returned as is afterwards, so later changes to the
     * stored value are not seen by this instance.
     */
    private ArrayList<DailySchedule.DayScheduleActivity> mActivities = null;
    /**
     * Ticked subset of mActivities, built on the first checkedActivities() call and then reused.
     */
    private ArrayList<DailySchedule.DayScheduleActivity> mCheckedActivities = null;

    public static int latestDayScheduleChecklistForPatientId(int patientId, DB db) {
        return latestIdByTypeForPatientId(db, patientId, ModelType.DAY_SCHEDULE_CHECKLIST);
    }

    public static ArrayList<DayScheduleChecklist> latestLogs(DB db, String cryptoKey, int numLogs) {
        final ArrayList<DayScheduleChecklist> logs = new ArrayList<>();

        // The conditions are appended straight after FROM_RECORD_SQL. Only the data type is
        // filtered, so records of every owner are included, newest localtime first, at most
        // numLogs rows.
        final String query = String.format(Locale.US, FROM_RECORD_SQL + " data_type = %d ORDER BY localtime DESC limit %d",
                ModelType.DAY_SCHEDULE_CHECKLIST.intValue(),
                numLogs);

        final Cursor dbCur = db.getReadableDatabase().rawQuery(query, null);
        while (dbCur.moveToNext()) {
            // Each row is turned into a model through the cursor constructor; the cursor is closed
            // only after every row has been read.
            logs.add(new DayScheduleChecklist(dbCur, db, cryptoKey));
        }
        dbCur.close();

        return logs;
    }

    private SpannableString normalLine(String str) {
        // Two leading spaces indent the entry under the centred fraction.
        return new SpannableString(String.format("  %s", str));
    }

    public ArrayList<DailySchedule.DayScheduleActivity> activities() {
        if (mActivities != null) { return mActivities; }

        final List<Object> rawActivities = (List<Object>)valueForKey("day_schedule_activities");
        // A missing key is cached as an empty list, so later calls skip the lookup and every
        // caller can iterate without a null check.
        if (rawActivities == null) {
            mActivities = new ArrayList<>();
            return mActivities;
        }

        // Round-trip the raw values through JSON to get typed DayScheduleActivity objects.
        String jsonStr = new SAMapper<List<Object>>().toJSON(rawActivities);
        mActivities = new SAMapper<ArrayList<DailySchedule.DayScheduleActivity>>().fromJSON(jsonStr, new TypeReference<ArrayList<DailySchedule.DayScheduleActivity>>() {});

        return mActivities;
    }

    public ArrayList<DailySchedule.DayScheduleActivity> checkedActivities() {
        if (mCheckedActivities != null) { return mCheckedActivities; }

        final ArrayList<DailySchedule.DayScheduleActivity> checkedActivities = new ArrayList<>();
        // Calls activities() first, so this works whether or not the full list has been built yet.
        for (DailySchedule.DayScheduleActivity dsa : activities()) {
            if (dsa.isTickedForThisDate()) {
                checkedActivities.add(dsa);
            }
        }
        mCheckedActivities = checkedActivities;
        return checkedActivities;
    }

    public String checkedItemsString() {
        final ArrayList<String> activityNames = new ArrayList<>();
        for (DailySchedule.DayScheduleActivity dsa : checkedActivities()) {
            activityNames.add(dsa.name);
        }
        // One name per line; with nothing ticked the result is an empty string.
        return TextUtils.join("\n", activityNames);
    }

    public ArrayList<Integer> editOfDayScheduleChecklistIds() {
        // Only an edited log carries the ids of the checklists it edits; any other log gives an
        // empty list.
        if (isEditedLog()) {
            return integerArrayListForKey("edit_of_day_schedule_checklist_ids", new ArrayList<>());
        }
        return new ArrayList<>();
    }

    @Override
    public CharSequence formattedDetail(Context context) {

        final ArrayList<CharSequence> lines = new ArrayList<>();
        final SpannableString emptyLine = new SpannableString("");

        // For two ticked items out of five the lines are: blank, "2 / 5" centred, blank, "  ✓  A",
        // blank, "  ✓  B", blank.
        lines.add(emptyLine);

        final SpannableString fractionFormatted = fractionCheckedFormatted(context);
        fractionFormatted.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, fractionFormatted.length(), 0);
        lines.add(fractionFormatted);
        lines.add(emptyLine);

        for (DailySchedule.DayScheduleActivity dsa : checkedActivities()) {
            lines.add(normalLine(String.format("✓  %s", dsa.name)));
            lines.add(emptyLine);
        }

        if (lines.isEmpty()) {
            return new SpannableString("");
        }
        CharSequence bigStr = lines.get(0);
        // TextUtils.concat keeps the spans of each piece, so the centring and colour of the
        // fraction survive the join.
        for (int i = 1; i < lines.size(); i++) {
            bigStr = TextUtils.concat(bigStr, new SpannableString("\n"), lines.get(i));
        }
        return bigStr;
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        return fractionCheckedFormatted(context);
    }

    public SpannableString fractionCheckedFormatted(Context context) {
        int total = activities().size();
        int checked = checkedActivities().size();
        // Three ticked out of five gives "3 / 5"; an empty list gives "0 / 0".
        final String fractionStr = String.format(Locale.US, "%d / %d", checked, total);
        final SpannableString fractionFormatted = new SpannableString(fractionStr);
        // Enlarged and coloured over the whole string so the summary stands out in both the short
        // and the full view.
        fractionFormatted.setSpan(new RelativeSizeSpan(1.6f), 0, fractionFormatted.length(), 0);
        final int color = Color.parseColor("#F5A915");
        fractionFormatted.setSpan(new ForegroundColorSpan(color), 0, fractionFormatted.length(), 0);
        return fractionFormatted;
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        final ArrayList<Integer> icons = new ArrayList<>();
        Application app = ContextUtil.getApp(context);
        if (isFlagged(app)) {
            icons.add(R.drawable.black_flag);
        }
        return icons;
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.daily_schedule);
    }

    @Override
    protected DayScheduleChecklist newFromDB(DB db, Application app) {
        // Reloads the same record by its id, using the app's crypto key.
        return new DayScheduleChecklist(db, app.cryptoKey(), rrId());
    }

    public DayScheduleChecklist(DB db, String cryptoKey, int rrId) {
        super(db, cryptoKey, ModelType.DAY_SCHEDULE_CHECKLIST, rrId, true);
    }

    public DayScheduleChecklist(DB db, String cryptoKey, int ownerId, int creatorId, Date localtime) {
        super(db, cryptoKey, ModelType.DAY_SCHEDULE_CHECKLIST, ownerId, creatorId);
        // The yyyy-MM-dd day comes from localtime in the device's default time zone.
        final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = sf.format(localtime);
    }

    public DayScheduleChecklist(Cursor dbCur, DB db, String cryptoKey) {
        super(dbCur, db, cryptoKey);
    }

}

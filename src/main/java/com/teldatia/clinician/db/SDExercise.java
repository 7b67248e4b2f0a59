/*
 * Represents an exercise log entry of type SD_EXERCISES stored through BaseModel, and turns its
 * stored values into display text and list icons. New entries are built from an owner, a source
 * and a local time, while existing ones are reopened by record id or from a cursor row.
 * formattedDetail reads exercise_type_name, intensity and duration_minutes and builds a coloured
 * multi-line summary. The static helpers check for a record by id or find a patient's newest one.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SDExercise extends BaseModel {
    /**
     * Builds an entry for the given owner and source and records its local time. mDate holds the
     * same moment as a yyyy-MM-dd string, formatted with Locale.US so the digits stay ASCII
     * whatever the device locale.
     */
    public SDExercise(DB db, String cryptoKey, int ownerId, int sourceId, Date localTime) {
        super(db, cryptoKey, ModelType.SD_EXERCISES, ownerId, sourceId);

        SimpleDateFormat sqlDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localTime;
        mDate = sqlDateFormatter.format(mLocaltime);
    }

    //*** STATIC METHODS ***//
    public static SDExercise sdExerciseWithId(int rrId, DB dbHandle, Application appHandle) {
        return new SDExercise(dbHandle, appHandle.cryptoKey(), rrId);
    }

    public static boolean hasSDExerciseWithId(int rrId, DB dbHandle) {
        return hasRecordWithTypeAndId(ModelType.SD_EXERCISES, rrId, dbHandle);
    }

    /**
     * Picks the newest record by highest id, not by local time, filtered to this type and owner,
     * and returns 0 when the patient has none. The ids are formatted with Locale.US so the SQL
     * always gets plain ASCII digits, and the cursor is closed before returning.
     */
    public static int latestSDExerciseIdForPatientId(int patientId, DB dbHandle) {
        String query = "SELECT id FROM rr_data where data_type = %d AND owner_id = %d ORDER BY id DESC LIMIT 1";
        String sql = String.format(Locale.US, query, ModelType.SD_EXERCISES.intValue(), patientId);

        Cursor cursor = dbHandle.getReadableDatabase().rawQuery(sql, null);
        int recordId = 0;

        if (cursor.moveToNext()) {
            recordId = cursor.getInt(0);
        }

        cursor.close();
        return recordId;
    }

    /**
     * Falls back to the not_specified string when description is missing or empty, so callers
     * always get text to show.
     */
    public String normalizedDescription(Context callingContext) {
        String description = stringValueForKey("description", "");

        if (description.isEmpty()) {
            return callingContext.getString(R.string.not_specified);
        }

        return description;
    }

    //** DETAIL METHODS **/
    public CharSequence formattedDetail(Context callingContext) {
        // Collects up to three "label: value" lines for type, intensity and duration, each added
        // only when its value is present. Missing integers read as -1, so a stored 0 still shows;
        // for example, intensity 0 gives "<label>: 0/5".
        ArrayList<CharSequence> lines = new ArrayList<CharSequence>();

        String exerciseTypeName = stringValueForKey("exercise_type_name", "");
        if (!exerciseTypeName.isEmpty()) {
            String typeString = callingContext.getString(R.string.type);
            String fullString = String.format("%s: %s", typeString, exerciseTypeName);
            SpannableString ss = new SpannableString(fullString);
            // For a label of length n the grey span covers [0, n) and the black span covers [n+1,
            // end), which is the space and the value.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), 0, typeString.length(), 0);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), typeString.length() + 1, ss.length(), 0);
            lines.add(ss);
        }

        int intensity = intValueForKey("intensity", -1);

        if (intensity >= 0) {
            String typeString = callingContext.getString(R.string.intensity);
            String fullString = String.format(Locale.US, "%s: %d/5", typeString, intensity);
            SpannableString ss = new SpannableString(fullString);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), 0, typeString.length(), 0);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), typeString.length() + 1, ss.length(), 0);
            lines.add(ss);
        }

        int durationMin = intValueForKey("duration_minutes", -1);

        if (durationMin >= 0) {
            String durationString = callingContext.getString(R.string.duration);
            String minutesString = callingContext.getString(R.string.minutes_short);
            String fullString = String.format(Locale.US, "%s: %d%s", durationString, durationMin, minutesString);
            SpannableString ss = new SpannableString(fullString);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), 0, durationString.length(), 0);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), durationString.length() + 1, ss.length(), 0);
            lines.add(ss);
        }

        // With no lines an empty SpannableString is returned rather than null. Otherwise the lines
        // are joined with single newlines through TextUtils.concat, which keeps each line's spans.
        if (lines.isEmpty()) {
            return new SpannableString("");
        } else {
            CharSequence returnLines = lines.get(0);
            for (int i = 1; i < lines.size(); i++) {
                returnLines = TextUtils.concat(returnLines, new SpannableString("\n"), lines.get(i));
            }
            return returnLines;
        }
    };

    @Override
    public ArrayList<Integer> logEntryIconResources(Context callingContext) {
        // The flag icon comes first when the entry is flagged, followed by the exercise icon, so
        // the list always has one or two entries.
        ArrayList<Integer> resources = new ArrayList<>();

        if (isFlagged(ContextUtil.getApp(callingContext))) {
            resources.add(R.drawable.black_flag);
        }

        resources.add(R.drawable.log_exercise_icon);

        return resources;
    };

    @Override
    protected SDExercise newFromDB(DB db, Application application) {
        // Returns a fresh instance for the same record id through the id-based constructor.
        return new SDExercise(db, application.cryptoKey(), rrId());
    };

    /**
     * Opens an existing record of this type by id, passing true for the flag that the matching
     * SharedDocument constructor names exists.
     */
    public SDExercise(DB db, String key, int rrID) {
        super(db, key, ModelType.SD_EXERCISES, rrID, true);
    }

    /**
     * Builds an entry from the cursor's current row, as done when iterating query results.
     */
    public SDExercise(Cursor cursor, DB dbHandle, String key) {
        super(cursor, dbHandle, key);
    }

}

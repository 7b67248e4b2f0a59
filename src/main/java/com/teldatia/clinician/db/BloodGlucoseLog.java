/*
 * Reads and presents blood glucose readings kept as generic records of the BLOOD_GLUCOSE_LOG model
 * type, with the value stored as a whole mg/dL number. Static helpers page through records, find a
 * patient's latest one and convert between mg/dL and mmol/L with a factor of 18. The preferred
 * unit and the daily range bounds come from the same private shared-preferences file on every
 * call, so display text and range colouring follow the current settings. formattedDetail and
 * inRangeTextFormatted turn one reading into styled text for a list, with an optional note on its
 * own line.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class BloodGlucoseLog extends BaseModel {

    /**
     * Returns one page of readings for every owner, newest local time first; for example limit 20
     * and offset 40 gives the third page of twenty. Each cursor row becomes a model, and the
     * cursor is closed once all rows are read.
     */
    public static ArrayList<BloodGlucoseLog> bgLogs(DB db, int limit, int offset, String encryptionKey) {
        ArrayList<BloodGlucoseLog> logs = new ArrayList<>();
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC LIMIT %d OFFSET %d",
                FROM_RECORD_SQL,
                ModelType.BLOOD_GLUCOSE_LOG.intValue(),
                limit,
                offset);
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            logs.add(new BloodGlucoseLog(cursor, db, encryptionKey));

        }

        cursor.close();
        return logs;
    }

    /**
     * Multiplies by 18 and truncates toward zero, so 5.5 gives 99 and 5.55 (99.9) also gives 99.
     */
    public static int convertToMgdL(float convert) {
        return (int)(convert * 18.0);
    }

    /**
     * Float division keeps the fraction, for example 99 gives 5.5.
     */
    public static float convertToMmolPerL(int convert) {
        return convert / 18.0f;
    }

    /**
     * Falls back to "mg/dL" when no unit has been saved.
     */
    public static String bloodGlucoseUnit(Context context) {
        SharedPreferences devPrefs = context
                .getSharedPreferences("com.teldatia.preferences", Context.MODE_PRIVATE);
        return devPrefs.getString("blood_glucose_preferred_unit", "mg/dL");
    }

    public static boolean hasBloodGlucoseLogWithId(int rrId, DB db) {
        return hasRecordWithTypeAndId(ModelType.BLOOD_GLUCOSE_LOG, rrId, db);
    }

    /**
     * Returns null when no record id above zero is found for the patient.
     */
    public static BloodGlucoseLog latestBloodGlucoseLog(DB db, int patientId, String encryptionKey) {
        int id = latestBloodGlucoseLogIdForPatientId(patientId, db);
        if (id > 0) {
            return new BloodGlucoseLog(db, encryptionKey, id);
        } else {
            return null;
        }
    }
    public static int latestBloodGlucoseLogIdForPatientId(int patientId, DB db) {
        return latestIdByTypeForPatientId(db, patientId, ModelType.BLOOD_GLUCOSE_LOG);
    }

    /**
     * Only the exact string "mmol/L" switches display to mmol/L; any other saved value shows
     * mg/dL.
     */
    public static boolean needsConversion(Context context) {
        return bloodGlucoseUnit(context).equals("mmol/L");
    }

    public static BloodGlucoseLog newBloodGlucoseLog(int patientId, DB db, Application app) {
        return new BloodGlucoseLog(db, app.cryptoKey(), patientId);
    }

    /**
     * Stored as an integer in mg/dL; 0 when the key is absent.
     */
    public int bloodGlucoseMeasurement() {
        return intValueForKey("blood_glucose_measurement", 0);
    }

    /**
     * mmol/L is shown with one decimal and mg/dL as a whole number, both in US format so the
     * decimal mark is always a dot, for example 99 gives "5.5" or "99".
     */
    public String bloodGlucoseMeasurementInDisplayUnits(Context context) {
        String bloodGlucoseString;
        if (needsConversion(context)) {
            bloodGlucoseString = String.format(Locale.US, "%.1f", convertToMmolPerL(bloodGlucoseMeasurement()));
        } else {
            bloodGlucoseString = String.format(Locale.US, "%d", bloodGlucoseMeasurement());
        }
        return bloodGlucoseString;
    }

    /**
     * Yields -1 unless the record is flagged as an edit, even if an edit-of id is stored.
     */
    public int editOfBloodGlucoseLogId() {
        if (!isEditedLog()) {
            return -1;
        }
        return intValueForKey("edit_of_blood_glucose_log_id", -1);
    }

    /**
     * Spans index the "value unit" line: for "99 mg/dL" the value covers 0 to 2 (colour, bold,
     * 1.3x size) and the grey span starts at 3, skipping the space. The colour depends on
     * isInRange.
     */
    public CharSequence formattedDetail(Context context) {
        ArrayList<CharSequence> lines = new ArrayList<>();
        boolean isInRange = isInRange(context);
        String valueString = bloodGlucoseMeasurementInDisplayUnits(context);
        String line = String.format("%s %s", valueString, bloodGlucoseUnit(context));
        SpannableString spannableString = new SpannableString(line);
        int colorId = isInRange ? R.color.bg_in_range : R.color.bg_out_of_range;
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)), 0, valueString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, valueString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, valueString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_54)), valueString.length() + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lines.add(spannableString);
        // The extra line height is applied only when a note follows, which opens a gap between the
        // reading and the note.
        if (hasNote()) {
            spannableString.setSpan(new MyLineHeightSpan(20), 0, line.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            lines.add(new SpannableString(note()));
        }
        // Lines are joined with newlines through TextUtils.concat, which keeps each part's spans.
        CharSequence text = lines.get(0);
        for (int i = 1; i < lines.size(); i++) {
            text = TextUtils.concat(text, new SpannableString("\n"), lines.get(i));
        }
        return text;
    }

    public boolean hasNote() {
        return note() != null && !note().isEmpty();
    }

    /**
     * Chooses low, high or in-range text by comparing the stored mg/dL value with the same bounds
     * and defaults (80 and 130) that isInRange uses. "?" is returned if the value is neither below
     * nor above the bounds in this call.
     */
    public SpannableString inRangeTextFormatted(Context context) {
        String stringValue;
        int color;
        if (!isInRange(context)) {
            SharedPreferences devPrefs = context.getSharedPreferences("com.teldatia.preferences", Context.MODE_PRIVATE);
            int lowerRange = devPrefs.getInt("daily_blood_glucose_range_lower", 80);
            int upperRange = devPrefs.getInt("daily_blood_glucose_range_upper", 130);

            color = context.getResources().getColor(R.color.bg_out_of_range);
            if (bloodGlucoseMeasurement() < lowerRange) {
                stringValue = context.getString(R.string.low);
            } else if (bloodGlucoseMeasurement() > upperRange){
                stringValue = context.getString(R.string.high);
            } else {
                stringValue = "?";
            }
        } else {
            stringValue = context.getString(R.string.in_range);
            color = context.getResources().getColor(R.color.bg_in_range);
        }
        SpannableString spannedText = new SpannableString(stringValue);
        spannedText.setSpan(new ForegroundColorSpan(color), 0, stringValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannedText;
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    /**
     * Both bounds are inclusive and are compared with the mg/dL value whatever the display unit:
     * with defaults, 80 and 130 are in range, 79 and 131 are not.
     */
    public boolean isInRange(Context context) {
        SharedPreferences devPrefs = context.getSharedPreferences("com.teldatia.preferences", Context.MODE_PRIVATE);
        int lowerRange = devPrefs.getInt("daily_blood_glucose_range_lower", 80);
        int upperRange = devPrefs.getInt("daily_blood_glucose_range_upper", 130);
        return bloodGlucoseMeasurement() >= lowerRange && bloodGlucoseMeasurement() <= upperRange;
    }

    /**
     * Adds a flag icon only when the record is flagged for the current app; otherwise the list is
     * empty.
     */
    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> icons = new ArrayList<>();
        if (isFlagged(ContextUtil.getApp(context))) {
            icons.add(R.drawable.black_flag);
        }
        return icons;
    }

    public String note() {
        return stringValueForKey("note", null);
    }

    /**
     * Rebuilds this record from the database using its record id and the app's crypto key.
     */
    @Override
    protected BloodGlucoseLog newFromDB(DB db, Application app) {
        return new BloodGlucoseLog(db, app.cryptoKey(), rrId());
    }

    public BloodGlucoseLog(DB db, String encryptionKey, int patientId) {
        super(db, encryptionKey, ModelType.BLOOD_GLUCOSE_LOG, patientId, true);
    }

    public BloodGlucoseLog(Cursor cursor, DB db, String encryptionKey) {
        super(cursor, db, encryptionKey);
    }

    /**
     * mDate is derived from localTime as yyyy-MM-dd in US locale, so it always matches the local
     * time given.
     */
    public BloodGlucoseLog(DB db, String encryptionKey, int patientId, int rrId, Date localTime) {
        super(db, encryptionKey, ModelType.BLOOD_GLUCOSE_LOG, patientId, rrId);
        final SimpleDateFormat sqlDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localTime;
        mDate = sqlDateFormat.format(mLocaltime);
    }

    /**
     * Adds a fixed number of pixels to the descent of every line the span covers, pushing the next
     * line down.
     */
    static private class MyLineHeightSpan implements LineHeightSpan {
        private final int height;

        MyLineHeightSpan(int height) {
            this.height = height;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
            fm.descent += height;
        }
    }
}

/*
 * Holds one short morning or evening journal entry, whose stored is_morning_log flag selects which
 * questions apply. Each answer is read from the record's keyed values with an empty-string
 * default, and the answered predicates test for non-empty text. formattedDetail collects bold
 * headings and indented answers as SpannableStrings, with blank separators between sections. It
 * joins them with newlines. latestLogs reads the newest entries straight from SQLite and builds
 * one model per cursor row.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.util.ContextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FiveMinuteLog extends BaseModel implements IsFormatted {

    /**
     * The bold span covers the whole text, so an empty string gets a zero-length span and stays
     * empty.
     */
    private SpannableString boldLine(String text) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), 0);
        return spannable;
    }

    public static FiveMinuteLog fiveMinuteLogWithId(int recordId, DB db, Application app) {
        return new FiveMinuteLog(db, app.cryptoKey(), recordId);
    }

    public static int latestFiveMinuteLogIdForPatientId(int patientId, DB db) {
        return BaseModel.latestIdByTypeForPatientId(db, patientId, ModelType.FIVE_MINUTE_LOG);
    }

    /**
     * The query text is FROM_RECORD_SQL followed directly by the data_type condition, so that
     * prefix must end where a condition can follow. Rows are ordered newest localtime first and
     * capped at limit. Locale.US keeps the numbers in ASCII digits.
     */
    public static ArrayList<FiveMinuteLog> latestLogs(DB db, String cryptoKey, int limit) {
        ArrayList<FiveMinuteLog> logs = new ArrayList<>();

        String query = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d",
                BaseModel.FROM_RECORD_SQL, ModelType.FIVE_MINUTE_LOG.intValue(), limit);
        SQLiteDatabase sqliteDatabase = db.getReadableDatabase();
        Cursor cursor = sqliteDatabase.rawQuery(query, null);
        // Each row becomes a model through the cursor constructor before the cursor is closed.
        while (cursor.moveToNext()) {
            FiveMinuteLog log = new FiveMinuteLog(cursor, db, cryptoKey);
            logs.add(log);
        }
        cursor.close();

        return logs;
    }

    /**
     * Adds the same two-space indent used for answer lines elsewhere.
     */
    private SpannableString normalLine(String text) {
        return new SpannableString(String.format("  %s", text));
    }

    public boolean answeredEveningAmazingToday() {
        return !eveningAmazingToday().isEmpty();
    }

    public boolean answeredEveningReflectMakeBetter() {
        return !eveningReflectMakeBetter().isEmpty();
    }

    /**
     * True when any one of the three gratitude answers is non-empty, which decides whether the
     * heading is shown.
     */
    public boolean answeredMorningGrateful() {
        return answeredMorningGrateful1() || answeredMorningGrateful2() || answeredMorningGrateful3();
    }

    public boolean answeredMorningGrateful1() {
        return !morningGrateful1().isEmpty();
    }

    public boolean answeredMorningGrateful2() {
        return !morningGrateful2().isEmpty();
    }

    public boolean answeredMorningGrateful3() {
        return !morningGrateful3().isEmpty();
    }

    public boolean answeredMorningIAm() {
        return !morningIAm().isEmpty();
    }

    public boolean answeredMorningMakeGreat() {
        return answeredMorningMakeGreat1() || answeredMorningMakeGreat2() || answeredMorningMakeGreat3();
    }

    public boolean answeredMorningMakeGreat1() {
        return !morningMakeGreat1().isEmpty();
    }

    public boolean answeredMorningMakeGreat2() {
        return !morningMakeGreat2().isEmpty();
    }

    public boolean answeredMorningMakeGreat3() {
        return !morningMakeGreat3().isEmpty();
    }

    /**
     * Returns -1 whenever isEditedLog is false, regardless of the stored key.
     */
    int editOfFiveMinuteLogId() {
        return isEditedLog() ? intValueForKey("edit_of_five_minute_log_id", -1) : -1;
    }

    public String eveningAmazingToday() {
        return stringValueForKey("evening_amazing_today", "");
    }

    public String eveningReflectMakeBetter() {
        return stringValueForKey("evening_reflect_make_better", "");
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        ArrayList<CharSequence> items = new ArrayList<>();
        CharSequence blankLine = new SpannableString("");
        if (isMorningLog()) {
            // The flag starts true so the first section shown gets no leading blank line. Each
            // section that adds content sets it false, so the next section is preceded by one
            // blank separator.
            boolean hasShownBlankLine = true;
            if (answeredMorningGrateful()) {
                items.add(boldLine(context.getString(R.string.iam_grateful_for)));
                hasShownBlankLine = false;
                if (answeredMorningGrateful1()) {
                    items.add(normalLine(morningGrateful1()));
                }
                if (answeredMorningGrateful2()) {
                    items.add(normalLine(morningGrateful2()));
                }
                if (answeredMorningGrateful3()) {
                    items.add(normalLine(morningGrateful3()));
                }
            }
            if (answeredMorningMakeGreat()) {
                if (!hasShownBlankLine) {
                    items.add(blankLine);
                }
                items.add(boldLine(context.getString(R.string.what_would_make_today_great)));
                hasShownBlankLine = false;
                if (answeredMorningMakeGreat1()) {
                    items.add(normalLine(morningMakeGreat1()));
                }
                if (answeredMorningMakeGreat2()) {
                    items.add(normalLine(morningMakeGreat2()));
                }
                if (answeredMorningMakeGreat3()) {
                    items.add(normalLine(morningMakeGreat3()));
                }
            }
            // With only the affirmation answered, items are just its heading and answer, with no
            // blank line before them.
            if (answeredMorningIAm()) {
                if (!hasShownBlankLine) {
                    items.add(blankLine);
                }
                items.add(boldLine(context.getString(R.string.daily_affirmation_iam)));
                items.add(normalLine(morningIAm()));
            }
        } else {
            boolean hasShownBlankLine = true;
            if (answeredEveningAmazingToday()) {
                items.add(boldLine(context.getString(R.string.amazing_things_that_happened_today)));
                items.add(normalLine(eveningAmazingToday()));
                hasShownBlankLine = false;
            }
            if (answeredEveningReflectMakeBetter()) {
                if (!hasShownBlankLine) {
                    items.add(blankLine);
                }
                items.add(boldLine(context.getString(R.string.how_could_have_i_made_today_better)));
                items.add(normalLine(eveningReflectMakeBetter()));
            }
        }
        // An entry with no answers renders as an empty string rather than a lone heading.
        if (items.isEmpty()) {
            return new SpannableString("");
        }
        // Items are joined with a newline between each pair and none at the end. For example,
        // three items a, b, c give "a\nb\nc", and a blank item between sections produces an empty
        // line.
        CharSequence formatted = items.get(0);
        SpannableString newLine = new SpannableString("\n");
        for (int i = 1; i < items.size(); ++i) {
            formatted = TextUtils.concat(formatted, newLine, items.get(i));
        }
        return formatted;
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        // The short view is identical to the full view.
        return formattedDetail(context);
    }

    boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    /**
     * A missing flag counts as an evening log, which selects both the evening sections and the
     * evening title.
     */
    public boolean isMorningLog() {
        return booleanValueForKey("is_morning_log", false);
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> out = new ArrayList<>();
        if (isFlagged(ContextUtil.getApp(context))) {
            out.add(R.drawable.black_flag);
        }
        return out;
    }

    public String morningGrateful1() {
        return stringValueForKey("morning_grateful_1", "");
    }

    public String morningGrateful2() {
        return stringValueForKey("morning_grateful_2", "");
    }

    public String morningGrateful3() {
        return stringValueForKey("morning_grateful_3", "");
    }

    public String morningIAm() {
        return stringValueForKey("morning_i_am", "");
    }

    public String morningMakeGreat1() {
        return stringValueForKey("morning_make_great_1", "");
    }

    public String morningMakeGreat2() {
        return stringValueForKey("morning_make_great_2", "");
    }

    public String morningMakeGreat3() {
        return stringValueForKey("morning_make_great_3", "");
    }

    @Override
    protected BaseModel newFromDB(DB db, Application app) {
        return new FiveMinuteLog(db, app.cryptoKey(), rrId());
    }

    @Override
    public CharSequence title(Context context) {
        // The title comes only from the morning/evening flag, not from any answer text.
        int id = isMorningLog() ? R.string.quick_morning_log : R.string.quick_evening_log;
        return context.getString(id);
    }

    /**
     * Creates a new record. mDate is formatted as yyyy-MM-dd with Locale.US for locale-independent
     * digits, while mLocaltime keeps the full timestamp.
     */
    public FiveMinuteLog(DB db, String cryptoKey, int patientId, int recordId, Date localtime) {
        super(db, cryptoKey, ModelType.FIVE_MINUTE_LOG, patientId, recordId);
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = fmt.format(localtime);
    }

    /**
     * Loads an existing record by its record id.
     */
    public FiveMinuteLog(DB db, String cryptoKey, int recordId) {
        super(db, cryptoKey, ModelType.FIVE_MINUTE_LOG, recordId, true);
    }

    /**
     * Builds the model from the cursor's current row; latestLogs relies on this while it walks its
     * query results.
     */
    public FiveMinuteLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }
}

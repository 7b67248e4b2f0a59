/*
 * Wraps a stored relapse-warning check-in record, typed RELAPSE_WARNINGS_CHECK_IN, whose answer is
 * the list of warning signs selected. selectedWarningSigns turns the stored maps into typed
 * WarningSign objects, and formattedDetail lists each sign's text in black with its plan, when
 * present, indented in gray beneath it. Records are created the same three ways as the other
 * record types: new from a patient and time, loaded by rrId, or read from a cursor row.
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
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.relapsewarnings.RelapseWarningsModel;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

public class RelapseWarningsCheckIn extends BaseModel implements IsFormatted {
    /**
     * Starts a new check-in for a patient; the given time is kept as the local time and also
     * formatted as a US-locale year-month-day string.
     */
    public RelapseWarningsCheckIn(DB database, String cryptoKey, int patientId, int rrId, Date now) {
        super(database, cryptoKey, ModelType.RELAPSE_WARNINGS_CHECK_IN, patientId, rrId);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = now;
        mDate = simpleDateFormat.format(mLocaltime);
    }

    public RelapseWarningsCheckIn(DB database, String cryptoKey, int rrId) {
        super(database, cryptoKey, ModelType.RELAPSE_WARNINGS_CHECK_IN, rrId, true);
    }

    public RelapseWarningsCheckIn(Cursor c, DB db, String cryptoKey) {
        super(c, db, cryptoKey);
    }

    public static int latestRelapseWarningsCheckInIdForPatientId(int patientId, DB database) {
        return latestIdByTypeForPatientId(database, patientId, ModelType.RELAPSE_WARNINGS_CHECK_IN);
    }

    /**
     * Returns up to limit check-ins, newest local time first, closing the cursor once every row
     * has been turned into an object.
     */
    public static ArrayList<RelapseWarningsCheckIn> latestLogs(DB database, String cryptoKey, int limit) {
        ArrayList<RelapseWarningsCheckIn> warningsCheckIns = new ArrayList<>();

        String query = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d",
                FROM_RECORD_SQL, ModelType.RELAPSE_WARNINGS_CHECK_IN.intValue(), limit);
        Cursor cursor = database.getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            warningsCheckIns.add(new RelapseWarningsCheckIn(cursor, database, cryptoKey));
        }
        cursor.close();
        return warningsCheckIns;
    }

    // relapse warnings

    public ArrayList<RelapseWarningsModel.WarningSign> selectedWarningSigns() {
        ArrayList<Map<String, Object>> signs = (ArrayList) this.valueForKey("selected_warning_signs");
        // A missing key gives an empty list, so callers can loop over the result without a null
        // check.
        if (signs == null) {
            return new ArrayList<>();
        }

        // Round-trip through JSON to turn the stored maps into typed warning signs
        String mappedTriggers = new SAMapper<ArrayList<Map<String, Object>>>().toJSON(signs);
        ArrayList<RelapseWarningsModel.WarningSign> warningSigns = new SAMapper<ArrayList<RelapseWarningsModel.WarningSign>>().fromJSON(mappedTriggers, new TypeReference<ArrayList<RelapseWarningsModel.WarningSign>>() {
        });
        return warningSigns;
    }

    // in app logic
    private SpannableString darkLine(String line) {
        SpannableString sline = new SpannableString(line);
        // The whole sign text is drawn in solid black.
        sline.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, line.length(), 0);
        return sline;
    }

    private SpannableString lightIndentedLine(String line) {
        SpannableString sline = new SpannableString(String.format("  %s", line));
        // The gray span is measured on the indented string, so the two leading spaces are covered
        // too.
        sline.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), 0, sline.length(), 0);
        return sline;
    }

    public CharSequence title(Context context) {
        return context.getString(R.string.warning_signs_noticed);
    }

    public CharSequence listTitle(Context context) {
        return title(context);
    }

    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> icons = new ArrayList<>();

        // The flag is the only possible icon; unflagged check-ins get an empty list.
        if (isFlagged(ContextUtil.getApp(context))) {
            icons.add(R.drawable.black_flag);
        }
        return icons;
    }

    public CharSequence formattedDetail(Context context) {
        ArrayList<CharSequence> lines = new ArrayList<>();
        boolean first = true;
        CharSequence EMPTY_LINE = new android.text.SpannableString("");

        // Each sign yields its text line and, when the plan is neither null nor empty, an indented
        // gray plan line; every sign after the first is preceded by a blank line. Signs A with
        // plan P and B with no plan give "A\n  P\n\nB".
        for (RelapseWarningsModel.WarningSign sign : selectedWarningSigns()) {
            if (!first) lines.add(EMPTY_LINE);
            lines.add(darkLine(sign.text));
            if (!TextUtils.isEmpty(sign.plan)) {
                lines.add(lightIndentedLine(sign.plan));
            }
            first = false;
        }

        // With no signs the result is an empty SpannableString rather than null.
        if (lines.isEmpty()) {
            return new SpannableString("");
        } else {
            CharSequence formatted = lines.get(0);
            for (int i = 1 ; i < lines.size(); i++) {
                formatted = TextUtils.concat(formatted, new SpannableString("\n"), lines.get(i));
            }
            return formatted;
        }
    }

    public CharSequence formattedDetailShort(Context context) {
        // The short detail is the full list of signs.
        return formattedDetail(context);
    }

    protected RelapseWarningsCheckIn newFromDB(DB database, Application app) {
        // Re-reads this check-in from the database by its rrId, using the app's crypto key.
        return new RelapseWarningsCheckIn(database, app.cryptoKey(), rrId());
    }
}

/*
 * Wraps a stored diabetes foot-care check-in record for a patient, reading its fields through
 * BaseModel key lookups and turning them into display text and list icons. A record is created new
 * with a client local time, loaded by id, or built from a database cursor, and static helpers
 * check that an id exists or find a patient's latest id. checkListItems rebuilds typed items from
 * the list of maps stored under "check_list_items", and formattedDetail joins their gray log text
 * with the bold green notes, one entry per line.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.util.ContextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public class DiabetesFootCareCheckIn extends BaseModel {

    public DiabetesFootCareCheckIn(DB db, String clientCryptoKey, int patientRrId, int rrId, Date clientLocaltime) {
        super(db, clientCryptoKey, ModelType.DIABETES_FOOT_CARE_CHECK_IN, patientRrId, rrId);
        // A fixed pattern with the US locale keeps mDate in year-month-day form with ASCII digits,
        // whatever the device locale is.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = clientLocaltime;
        mDate = df.format(clientLocaltime);
    }

    public static DiabetesFootCareCheckIn diabetesFootCareCheckInWithId(
            int diabetesFootCareCheckInId, DB db, Application application) {
        return new DiabetesFootCareCheckIn(db, application.cryptoKey(), diabetesFootCareCheckInId);
    }

    static public boolean hasDiabetesFootCareCheckInWithId(int diabetesFootCareCheckInId, DB db) {
        return hasRecordWithTypeAndId(ModelType.DIABETES_FOOT_CARE_CHECK_IN, diabetesFootCareCheckInId, db);
    }

    public static int latestFootCareCheckInIdForPatientId(int patientId, DB db) {
        return latestIdByTypeForPatientId(db, patientId, ModelType.DIABETES_FOOT_CARE_CHECK_IN);
    }

    public ArrayList<CheckListItem> checkListItems() {
        Object checkListItemsRaw = valueForKey("check_list_items");
        // A missing key (null) or any value that is not a list gives an empty list instead of an
        // exception.
        if (checkListItemsRaw instanceof ArrayList) {
            ArrayList<LinkedHashMap<String, Object>> linkedHashMapArrayList =
                    (ArrayList<LinkedHashMap<String, Object>>) checkListItemsRaw;
            ArrayList<CheckListItem> ret = new ArrayList<>(linkedHashMapArrayList.size());
            for (LinkedHashMap<String, Object> linkedHashMap : linkedHashMapArrayList) {
                CheckListItem item = new CheckListItem();
                // A map lacking "id" or "log_text" leaves that field null on the item.
                item.id = (String) linkedHashMap.get("id");
                item.logText = (String) linkedHashMap.get("log_text");
                ret.add(item);
            }
            return ret;
        }
        return new ArrayList<>();
    }

    public CharSequence formattedDetail(Context context) {
        ArrayList<CharSequence> spannables = new ArrayList<>();

        for (CheckListItem checkListItem : checkListItems()) {
            SpannableString ss = new SpannableString(checkListItem.logText);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), 0, ss.length(), 0);
            spannables.add(ss);
        }

        String notes = notes();
        if (!TextUtils.isEmpty(notes)) {
            // This empty entry becomes a blank line after joining, which separates the checklist
            // from the notes.
            spannables.add(new SpannableString(""));

            SpannableString ss = new SpannableString(notes);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.all_green)), 0, notes.length(), 0);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, notes.length(), 0);
            spannables.add(ss);
        }

        if (spannables.isEmpty()) {
            return new SpannableString("");
        }

        // Entries are joined with newlines, so items "A" and "B" plus notes "N" give "A\nB\n\nN".
        CharSequence ret = spannables.get(0);
        for (int i = 1; i < spannables.size(); ++i) {
            ret = TextUtils.concat(ret, new SpannableString("\n"), spannables.get(i));
        }
        return ret;
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> ret = new ArrayList<>();
        // The flag icon is added first, so a flagged record shows it ahead of the foot-care icon.
        if (isFlagged(ContextUtil.getApp(context))) {
            ret.add(R.drawable.black_flag);
        }
        ret.add(R.drawable.icon_foot_care);
        return ret;
    }

    public DiabetesFootCareCheckIn(DB db, String clientCryptoKey, int id) {
        super(db, clientCryptoKey, ModelType.DIABETES_FOOT_CARE_CHECK_IN, id, true);
    }

    public String notes() {
        // A missing "notes" key gives an empty string, so formattedDetail leaves out the notes
        // block.
        return stringValueForKey("notes", "");
    }

    public DiabetesFootCareCheckIn(Cursor cursor, DB db, String clientCryptoKey) {
        super(cursor, db, clientCryptoKey);
    }

    public class CheckListItem {
        public String id;
        public String logText;
    }
}

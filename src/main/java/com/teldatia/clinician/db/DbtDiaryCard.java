/*
 * Wraps a stored DBT diary card and renders its feelings, urges, actions, skills and notes as
 * multi-line text. Static queries on rr_data find a patient's cards by id, by date range, or as
 * the neighbour of a given card. These lookups use the stored yyyy-MM-dd date text, so ordering
 * and comparing that text follows calendar order. The list-valued accessors read their keys on
 * each call without caching. formattedDetail builds one bold-headed section per non-empty category
 * through MultilineFormatHelper, and addComponentsAsWrappedLines packs short items into lines of
 * about 45 characters.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.jsonmapped.DBTDiaryCardData;
import com.teldatia.clinician.util.ContextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

public class DbtDiaryCard extends BaseModel implements IsFormatted {

    public static Date earliestDbtDiaryCardDate(int patientId, DB db) {
        // Ordering by date as text picks the earliest calendar day because the stored form is
        // yyyy-MM-dd.
        final String query = String.format(Locale.US,
                "SELECT date FROM rr_data WHERE data_type = %d and owner_id = %d ORDER BY date LIMIT 1",
                ModelType.DBT_DIARY_CARD.intValue(),
                patientId);
        final SQLiteDatabase rdb = db.getReadableDatabase();
        final Cursor dbCur = rdb.rawQuery(query, null);
        Date earliestDbtDiaryCardDate = null;
        // No card, or a date string that fails to parse, leaves the result null.
        if (dbCur.moveToNext()) {
            final String dateStr = dbCur.getString(0);
            try {
                earliestDbtDiaryCardDate = DateHelper.dateFromString(dateStr);
            }
            catch (ParseException e) {
                // noop
            }
        }
        dbCur.close();
        return earliestDbtDiaryCardDate;
    }

    public static int firstDbtDiaryCardIdForPatientId(int patientId, DB db) {
        // Sorting by id descending means this returns the largest id among the patient's cards, or
        // 0 when the patient has none.
        final String query = String.format(Locale.US,
                "SELECT id FROM rr_data where data_type = %d and owner_id = %d ORDER BY id DESC LIMIT 1",
                ModelType.DBT_DIARY_CARD.intValue(),
                patientId);
        final Cursor dbCur = db.getReadableDatabase().rawQuery(query, null);
        final int firstId = dbCur.moveToNext() ? dbCur.getInt(0) : 0;
        dbCur.close();
        return firstId;
    }

    public static int latestDbtDiaryCardIdForPatientId(int patientId, DB db) {
        return latestIdByTypeForPatientId(db, patientId, ModelType.DBT_DIARY_CARD);
    }

    public static ArrayList<DbtDiaryCard> latestLogs(int patientId, DB db, String cryptoKey, int numLogs) {
        final ArrayList<DbtDiaryCard> logs = new ArrayList<>();

        // Filtered to one patient, newest localtime first, at most numLogs cards.
        final String query = String.format(Locale.US, "%s data_type = %d and owner_id = %d ORDER BY localtime DESC limit %d",
                FROM_RECORD_SQL,
                ModelType.DBT_DIARY_CARD.intValue(),
                patientId,
                numLogs);

        final Cursor dbCur = db.getReadableDatabase().rawQuery(query, null);
        while (dbCur.moveToNext()) {
            logs.add(new DbtDiaryCard(dbCur, db, cryptoKey));
        }
        dbCur.close();

        return logs;
    }

    public static int nextDbtDiaryCardId(DbtDiaryCard log, DB db) {

        // The date must be strictly later, so another card on the same day as log is not returned;
        // the earliest later day wins. Date and owner are bound as arguments rather than formatted
        // in.
        String query = String.format(Locale.US,
                "SELECT id FROM rr_data where data_type = %d AND date > ? AND owner_id = ? ORDER BY date LIMIT 1",
                ModelType.DBT_DIARY_CARD.intValue());
        // The card's date is rendered as yyyy-MM-dd by Joda-Time so it compares with the stored
        // text.
        String args[] = {new DateTime(log.getDate()).toString("yyyy-MM-dd"), Integer.toString(log.ownerId()) };

        Cursor c = db.getReadableDatabase().rawQuery(query, args);
        // -1 signals that there is no later card, unlike the 0 returned by
        // firstDbtDiaryCardIdForPatientId.
        int nextId = -1;
        if (c.moveToNext()) {
            nextId = c.getInt(0);
        }
        c.close();

        return nextId;
    }

    public static int previousDbtDiaryCardId(DbtDiaryCard log, DB db) {
        // Mirror of nextDbtDiaryCardId: the nearest strictly earlier day, found by sorting by date
        // descending, with -1 when there is none.
        String query = String.format(Locale.US,
                "SELECT id FROM rr_data where data_type = %d AND date < ? AND owner_id = ? ORDER BY date desc LIMIT 1",
                ModelType.DBT_DIARY_CARD.intValue());
        String args[] = {new DateTime(log.getDate()).toString("yyyy-MM-dd"), Integer.toString(log.ownerId()) };

        Cursor c = db.getReadableDatabase().rawQuery(query, args);
        int nextId = -1;
        if (c.moveToNext()) {
            nextId = c.getInt(0);
        }
        c.close();

        return nextId;
    }

    public static DbtDiaryCard dbtDiaryCardWithId(int dbtDiaryCardId, DB db, Application app) {
        return new DbtDiaryCard(db, app.cryptoKey(), dbtDiaryCardId);
    }

    public static ArrayList<DbtDiaryCard> dbtDiaryCardsFromDate(int patientId, Date minDate, Date maxDate, DB db, String cryptoKey) {
        ArrayList<DbtDiaryCard> logs = new ArrayList<>();

        // Both bounds are inclusive, so cards dated on minDate or maxDate are returned, newest
        // localtime first.
        final String queryFormat = "%s data_type = %d and owner_id = %d and date >= ? and date <= ? ORDER BY localtime DESC";
        final String query = String.format(Locale.US,
                queryFormat,
                FROM_RECORD_SQL,
                ModelType.DBT_DIARY_CARD.intValue(),
                patientId);
        // Both limits are cut down to their yyyy-MM-dd day, so any time of day in minDate or
        // maxDate has no effect.
        String[] strDates = {new DateTime(minDate).toString("yyyy-MM-dd"), new DateTime(maxDate).toString("yyyy-MM-dd")};
        Cursor dbCur = db.getReadableDatabase().rawQuery(query, strDates);
        while (dbCur.moveToNext()) {
            logs.add(new DbtDiaryCard(dbCur, db, cryptoKey));
        }
        dbCur.close();
        return logs;
    }

    public DbtDiaryCard(DB db, String cryptoKey, int rrId) {
        super(db, cryptoKey, ModelType.DBT_DIARY_CARD, rrId, true);
    }

    /**
     * mDate is the local calendar day of localtime in yyyy-MM-dd, which matches the format used by
     * date queries and navigation. Use the overload that takes a date where one is known.
     */
    public DbtDiaryCard(DB db, String cryptoKey, int ownerId, int creatorId, Date localtime) {
        super(db, cryptoKey, ModelType.DBT_DIARY_CARD, ownerId, creatorId);
        final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = sf.format(localtime);
    }

    public DbtDiaryCard(DB db, String cryptoKey, int ownerId, int creatorId, Date localtime, String date) {
        super(db, cryptoKey, ModelType.DBT_DIARY_CARD, ownerId, creatorId);
        final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        // The caller's date string is stored unchanged, so it must already be in yyyy-MM-dd for
        // the date queries to match it.
        mDate = date;
    }

    public DbtDiaryCard(Cursor dbCur, DB db, String cryptoKey) {
        super(dbCur, db, cryptoKey);
    }

    public boolean allowsEdit() {
        return true;
    }

    public ArrayList<Object> changeHistoryTimestamps() {
        return objectArrayListForKey("change_history_timestamps", new ArrayList<>());
    }

    public int editOfPatientDbtDiaryCardId() {
        // Gives -1 both for an original log and for an edited log without the key.
        if (!isEditedLog()) { return -1; }
        return intValueForKey("edit_of_patient_dbt_diary_card_id", -1);
    }

    public ArrayList<DBTDiaryCardData.DBTDiaryCardEntryFeeling> feelingsAndEmotions() {
        return genArrayListForKey("feelings_and_emotions", new ArrayList<>(), DBTDiaryCardData.DBTDiaryCardEntryFeeling.class);
    }

    public boolean hasActions() {
        for (DBTDiaryCardData.DBTDiaryCardEntryBehavior urgeBehavior : urgesAndBehaviors()) {
            // True as soon as one behaviour entry has usedAction set.
            if (urgeBehavior.usedAction) { return true; }
        }
        return false;
    }

    public boolean hasChangeHistoryTimestamps() {
        return !changeHistoryTimestamps().isEmpty();
    }

    public boolean hasFeelingsAndEmotions() {
        return !feelingsAndEmotions().isEmpty();
    }

    public boolean hasNotesAndThoughts() {
        return !notesAndThoughts().isEmpty();
    }

    public boolean hasSkillsUsed() {
        return !skillsUsed().isEmpty();
    }

    public boolean hasUrges() {
        for (DBTDiaryCardData.DBTDiaryCardEntryBehavior urgeBehavior : urgesAndBehaviors()) {
            // True as soon as one behaviour entry reports hadUrge().
            if (urgeBehavior.hadUrge()) { return true; }
        }
        return false;
    }

    public boolean hasUrgesAndBehaviors() {
        return !urgesAndBehaviors().isEmpty();
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    public ArrayList<String> notesAndThoughts() {
        return genArrayListForKey("notes_and_thoughts", new ArrayList<>(), String.class);
    }

    public ArrayList<DBTDiaryCardData.DBTDiaryCardEntrySkillUsed> skillsUsed() {
        return genArrayListForKey("skills_used", new ArrayList<>(), DBTDiaryCardData.DBTDiaryCardEntrySkillUsed.class);
    }

    public ArrayList<DBTDiaryCardData.DBTDiaryCardEntryBehavior> urgesAndBehaviors() {
        return genArrayListForKey("urges_and_behaviors", new ArrayList<>(), DBTDiaryCardData.DBTDiaryCardEntryBehavior.class);
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        final MultilineFormatHelper mlm = new MultilineFormatHelper();

        // if 1+ feelings/emotions, list them; condensed, comma-separated on fewest lines possible
        // ( e.g. anger : 5, bewilderment : 1, ... )
        if (hasFeelingsAndEmotions()) {
            // Each section adds a blank separator only if something was written before it, so the
            // first section present starts at the top.
            mlm.addBlankLineIfNotEmpty();
            mlm.addBoldLine(context.getString(R.string.feelings_and_emotions_experienced));

            final ArrayList<String> components = new ArrayList<String>();
            for (DBTDiaryCardData.DBTDiaryCardEntryFeeling feeling : feelingsAndEmotions()) {
                // Name and value are joined with no spaces, such as "anger:5".
                final String withSeverity = String.format("%s:%d", feeling.name, feeling.value);
                components.add(withSeverity);
            }

            addComponentsAsWrappedLines(components, mlm, "  ", ", ");
        }

        // if 1+ urges, list them with severity
        // ( e.g. Aggressiveness:6, ... )
        if (hasUrges()) {
            mlm.addBlankLineIfNotEmpty();
            mlm.addBoldLine(context.getString(R.string.urges));

            final ArrayList<String> components = new ArrayList<String>();
            for (DBTDiaryCardData.DBTDiaryCardEntryBehavior urgeBehavior : urgesAndBehaviors()) {

                // Behaviours without an urge are skipped here even though they may still appear
                // under Actions.
                if (!urgeBehavior.hadUrge()) { continue; }

                final String urgeWithSeverity = String.format("%s:%d", urgeBehavior.name, urgeBehavior.urgeValue());
                components.add(urgeWithSeverity);
            }

            addComponentsAsWrappedLines(components, mlm, "  ", ", ");
        }

        // if 1+ actions, list them
        // ( e.g. Aggressiveness, Self-harm, ... )
        if (hasActions()) {
            mlm.addBlankLineIfNotEmpty();
            mlm.addBoldLine("Actions");

            final ArrayList<String> components = new ArrayList<String>();
            for (DBTDiaryCardData.DBTDiaryCardEntryBehavior urgeBehavior : urgesAndBehaviors()) {

                if (!urgeBehavior.usedAction) { continue; }

                final String behavior = String.format("%s", urgeBehavior.name);
                components.add(behavior);
            }

            addComponentsAsWrappedLines(components, mlm, "  ", ", ");
        }

        // if 1+ skills, list them
        if (hasSkillsUsed()) {
            mlm.addBlankLineIfNotEmpty();
            mlm.addBoldLine(context.getString(R.string.skills_used));

            final ArrayList<String> components = new ArrayList<String>();
            for (DBTDiaryCardData.DBTDiaryCardEntrySkillUsed skillUsed : skillsUsed()) {
                components.add(skillUsed.name);
            }

            addComponentsAsWrappedLines(components, mlm, "  ", ", ");
        }

        // if 1+ notes, list them
        // ( e.g. I didn't want to die exactly, I just didn't want this pain, ... )
        // (  each note is own paragraph with word-wrapping )
        if (hasNotesAndThoughts()) {
            mlm.addBlankLineIfNotEmpty();
            mlm.addBoldLine(context.getString(R.string.notes_and_written_thoughts));

            boolean firstOne = true;
            for (String note : notesAndThoughts()) {
                // Notes get a blank line between them but none before the first, and each is
                // indented by two spaces.
                if (!firstOne) {
                    mlm.addBlankLine();
                }
                mlm.addLine(note, "  ");
                firstOne = false;;
            }
        }

        return mlm.build();
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        // The short form is the full detail text.
        return formattedDetail(context);
    }


    private void addComponentsAsWrappedLines(ArrayList<String> components, MultilineFormatHelper mlm,
                                             String indent, String delimiter) {
        // Greedy packing: a component goes on the current line unless the line length plus the
        // delimiter plus the component would exceed 45.
        final int maxLineLength = 45;
        String curLineStr = "";
        for (String component : components) {
            // With a 40-character line, adding "guilt:2" gives 40 + 2 + 7 = 49, which is more than
            // 45, so the line is flushed and "  guilt:2" starts the next one.
            if ((curLineStr.length()  + delimiter.length() + component.length()) > maxLineLength) {
                // Flushed lines end with the delimiter so the list reads as continuing on the next
                // line; only the final line has no trailing delimiter.
                mlm.addLine(curLineStr + delimiter);
                curLineStr = "";
            }
            if (curLineStr.isEmpty()) {
                // The indent is added only at the start of a line and is not counted in the first
                // length check.
                curLineStr = indent + component;
            }
            else {
                curLineStr += delimiter + component;
            }
        }
        // last line of this group, if any, now needs to be added
        if (!curLineStr.isEmpty()) {
            // An empty components list writes nothing.
            mlm.addLine(curLineStr);
        }

    }

    @Override
    public CharSequence listTitle(Context context) {
        return "DBT Diary Card";
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        final ArrayList<Integer> icons = new ArrayList<>();
        Application app = ContextUtil.getApp(context);
        // The flag icon is added only when the record is flagged for this app; otherwise the list
        // is empty.
        if (isFlagged(app)) {
            icons.add(R.drawable.black_flag);
        }
        return icons;
    }

    @Override
    public CharSequence title(Context context) {
        return "DBT Diary Card";
    }

}

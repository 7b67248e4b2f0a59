/*
 * Loads and reads the scored questionnaire records stored under the EPCOTS model type, one record
 * per patient submission. Static finders build SQL with Locale.US formatting, run it on the
 * readable database and wrap each result row through the cursor constructor, keeping the database
 * handle and crypt key so the record can read its own values later. Instance accessors read named
 * keys through the BaseModel value helpers, with a default when a key is absent. The defaults are
 * -1 for the six topic scores, 0 for the standard deviations and per-question scores, and false
 * for the flag. The "Formatted" variants turn those values into display strings.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.util.ContextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class EPCOT extends BaseModel {

    /**
     * Returns every record for the owner, newest localtime first, or an empty list when none
     * match; the cursor is closed only after all rows have been wrapped.
     */
    public static ArrayList<EPCOT> epcotsForPatient(int ownerId, DB db, String cryptKey) {
        ArrayList<EPCOT> epcots = new ArrayList<>();
        // Locale.US keeps the formatted type and owner numbers in ASCII digits, so the SQL stays
        // valid whatever the device locale is.
        String sql = String.format(Locale.US, "%s data_type = %d and owner_id = %d ORDER BY localtime DESC", FROM_RECORD_SQL, ModelType.EPCOTS.intValue(), ownerId);
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while(cursor.moveToNext()) {
            EPCOT epcot = new EPCOT(cursor, db, cryptKey);
            epcots.add(epcot);
        }
        cursor.close();
        return epcots;
    }

    public EPCOT(DB db, String cryptKey, int rrId) {
        super(db, cryptKey, ModelType.EPCOTS, rrId, true);
    }

    public EPCOT(Cursor cursor, DB db, String cryptKey) {
        super(cursor, db, cryptKey);
    }

    /**
     * Builds a new record in memory for an owner; mDate keeps only the calendar day of localtime
     * in yyyy-MM-dd form, while mLocaltime keeps the full Date.
     */
    public EPCOT(DB db, String cryptKey, int rrId, int ownerId, Date localtime) {
        super(db, cryptKey, ModelType.EPCOTS, rrId, ownerId);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = df.format(localtime);
    }

    /**
     * Plain decimal text with no padding, so an absent score shows as its -1 default, "-1".
     */
    private String formatScore(int score) {
        return Integer.valueOf(score).toString();
    }

    /**
     * The sign is written separately and the magnitude formatted to two decimals, e.g. -1.234f
     * gives "-1.23" and 0.5f gives "0.50".
     */
    private String formatStandardDeviation(float sd) {
        return String.format(Locale.US, "%s%.02f", sd < 0 ? "-" : "", Math.abs(sd));
    }

    public static boolean hasEPCOTWithId(int id, DB db) {
        return hasRecordWithTypeAndId(ModelType.EPCOTS, id, db);
    }

    /**
     * Picks the highest id for the patient, not the latest localtime; returns 0 when the patient
     * has no such record.
     */
    public static int latestEpcotIdForPatientId(int patientId, DB db) {
        String sql = String.format(Locale.US, "SELECT id FROM rr_data where data_type = %d AND owner_id = %d ORDER BY id DESC LIMIT 1", ModelType.EPCOTS.intValue(), patientId);
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        int id = 0;
        while (cursor.moveToNext()) {
            id = cursor.getInt(0);
        }
        cursor.close();
        return id;
    }

    public static EPCOT newEPCOTWithId(int id, DB db, Application app) {
        return new EPCOT(db, app.cryptoKey(), id);
    }

    public static EPCOT newEPCOTWithIdAndOwner(int id, int ownerId, Date localtime, DB db, Application app) {
        return new EPCOT(db, app.cryptoKey(), id, ownerId, localtime);
    }

    /**
     * Reloads a fresh copy of this same record by its rrId, using the key held by the Application.
     */
    @Override
    protected EPCOT newFromDB(DB db, Application app) {
        return new EPCOT(db, app.cryptoKey(), rrId());
    }

    public boolean isEPCOT7() {
        return booleanValueForKey("is_epcot_7", false);
    }

    /**
     * Yields a one-element list with the black flag when the record is flagged for this app,
     * otherwise an empty list.
     */
    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> iconResourceIds = new ArrayList<>();
        Application app = ContextUtil.getApp(context);
        if (isFlagged(app)) {
            iconResourceIds.add(R.drawable.black_flag);
        }
        return iconResourceIds;
    }

    /**
     * Finds the record with the next lower id for the same owner, ordered by id rather than by
     * date; returns null when this is the owner's earliest one.
     */
    public EPCOT previousEpcot() {
        String whereClause = String.format(Locale.US, "%s data_type = %d AND id < %d AND owner_id = %d ORDER BY id DESC LIMIT 1",
                FROM_RECORD_SQL,
                ModelType.EPCOTS.intValue(),
                rrId(),
                ownerId());
        Cursor cursor = mDb.getReadableDatabase().rawQuery(whereClause, null);
        EPCOT target = null;
        while(cursor.moveToNext()) {
            target = new EPCOT(cursor, mDb, mCryptKey);
        }
        cursor.close();
        return target;
    }

    /**
     * Each topic score defaults to -1 when its key is missing, which callers can use to tell "not
     * recorded" apart from a real score of 0.
     */
    public int scoreBingeEating() {
        return intValueForKey("score_binge_eating", -1);
    }

    public String scoreBingeEatingFormatted() {
        return formatScore(scoreBingeEating());
    }

    public int scorePurging() {
        return intValueForKey("score_purging", -1);
    }

    public String scorePurgingFormatted() {
        return formatScore(scorePurging());
    }

    public int scoreBodyDissatisfaction() {
        return intValueForKey("score_body_dissatisfaction", -1);
    }

    public String scoreBodyDissatisfactionFormatted() {
        return formatScore(scoreBodyDissatisfaction());
    }

    public int scoreCognitiveRestraint() {
        return intValueForKey("score_cognitive_restraint", -1);
    }

    public String scoreCognitiveRestraintFormatted() {
        return formatScore(scoreCognitiveRestraint());
    }

    public int scoreRestricting() {
        return intValueForKey("score_restricting", -1);
    }

    public String scoreRestrictingFormatted() {
        return formatScore(scoreRestricting());
    }

    public int scoreExcessiveExercise() {
        return intValueForKey("score_excessive_exercise", -1);
    }

    public String scoreExcessiveExerciseFormatted() {
        return formatScore(scoreExcessiveExercise());
    }

    public float sdBingeEating() {
        return floatValueForKey("std_dev_binge_eating", 0);
    }

    /**
     * Reads the key directly rather than through sdBingeEating, but with the same key and default,
     * so both give the same value.
     */
    public String sdBingeEatingFormatted() {
        return formatStandardDeviation(floatValueForKey("std_dev_binge_eating", 0));
    }

    public float sdPurging() {
        return floatValueForKey("std_dev_purging", 0);
    }

    public String sdPurgingFormatted() {
        return formatStandardDeviation(floatValueForKey("std_dev_purging", 0));
    }

    public float sdBodyDissatisfaction() {
        return floatValueForKey("std_dev_body_dissatisfaction", 0);
    }

    public String sdBodyDissatisfactionFormatted() {
        return formatStandardDeviation(floatValueForKey("std_dev_body_dissatisfaction", 0));
    }

    public float sdCognitiveRestraint() {
        return floatValueForKey("std_dev_cognitive_restraint", 0);
    }

    public String sdCognitiveRestraintFormatted() {
        return formatStandardDeviation(floatValueForKey("std_dev_cognitive_restraint", 0));
    }

    public float sdRestricting() {
        return floatValueForKey("std_dev_restricting", 0);
    }

    public String sdRestrictingFormatted() {
        return formatStandardDeviation(floatValueForKey("std_dev_restricting", 0));
    }

    public float sdExcessiveExercise() {
        return floatValueForKey("std_dev_excessive_exercise", 0);
    }

    public String sdExcessiveExerciseFormatted() {
        return formatStandardDeviation(floatValueForKey("std_dev_excessive_exercise", 0));
    }

    /**
     * Builds the key from the number, e.g. 3 gives "question_3"; a missing answer yields 0, unlike
     * the -1 default of the topic scores.
     */
    public int scoreForQuestion(int questionNumber) {
        String key = String.format(Locale.US, "question_%d", questionNumber);
        return intValueForKey(key, 0);
    }
}

/*
 * Represents the record type that stores deleted logs. It offers a lookup of the newest such
 * record id for a patient and a constructor that stamps a new record with the current time and
 * day.
 */
package com.teldatia.clinician.db;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeletedLog extends BaseModel {

    public static Integer latestDeletedLogId(int patientId, DB db) {

        final String query = String.format(Locale.US,
                "SELECT id FROM rr_data where data_type = %d AND owner_id = %d ORDER BY id DESC LIMIT 1",
                ModelType.DELETED_LOGS.intValue(),
                patientId);

        final Cursor dbCur = db.getReadableDatabase().rawQuery(query, null);
        // The highest id wins, and 0 is returned when the patient has no such record.
        final int latestId = dbCur.moveToNext() ? dbCur.getInt(0) : 0;
        dbCur.close();

        return latestId;
    }

    public DeletedLog(DB db, String cryptoKey, int ownerId, int creatorId) {
        super(db, cryptoKey, ModelType.DELETED_LOGS, ownerId, creatorId);
        final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The record is stamped with the current time; its yyyy-MM-dd day is taken in the default
        // time zone.
        mLocaltime = new Date();
        mDate = sf.format(mLocaltime);
    }
}

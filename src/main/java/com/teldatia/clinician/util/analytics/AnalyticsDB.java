/*
 * Creates and opens the local SQLite file that queues analytics events, holding a single events
 * table of JSON text plus an upload flag.
 */
package com.teldatia.clinician.util.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AnalyticsDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "rranalytics.sqlite";
    private static final int DATABASE_VERSION = 1;

    public AnalyticsDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No key column is declared, so readers order and mark rows by SQLite's implicit rowid.
        String[] sql = new String[] {
                "create table events ( \n" +
                        "  data         text not null, \n" +
                        "  is_uploading integer default '0' \n" +
                        ");"

        };

        for (int i = 0; i < sql.length; i++) {
            db.execSQL(sql[i]);
        }

        // The upgrade hook is empty, so this call changes nothing.
        onUpgrade(db, 1, 1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

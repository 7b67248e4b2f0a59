/*
 * Opens the app's SQLite file and defines its one table, rr_data. Each row holds an encrypted
 * payload keyed by id and data type, plus owner, date, localtime and association columns. A fresh
 * install creates the original schema and then runs the same upgrade steps as an existing install,
 * so both end at the same version.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "rrdb.sqlite";
    private static final int DATABASE_VERSION = 2;

    public DB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key lets the same numeric id exist once per data type. The
        // (owner_id, data_type, localtime) index matches the per-patient queries that filter on
        // type and owner and sort by localtime.
        final String[] initSQL = {"create table rr_data ( \n" +
                "id                integer not null, \n" +
                "data_type         integer not null, \n" +
                "owner_id          integer default '-1', \n" +
                "date              text, \n" +
                "localtime         text, \n" +
                "salt              blob not null, \n" +
                "sync_data_md5     text, \n" +
                "encrypted_data    blob not null, \n" +
                "primary key ( id, data_type ) \n" +
                ");",
                "create index idx_rr_data on rr_data  (id, data_type) ;",
                "create index idx_rr_data_2 on rr_data  (owner_id, data_type, localtime) ;",
                "create index idx_rr_data_3 on rr_data  (owner_id, data_type, date) ;"};
        for (String s : initSQL) {
            db.execSQL(s);
        }
        // Running the upgrade from version 1 adds the associated_* columns to new databases
        // through the same code path that existing databases use.
        onUpgrade(db, 1, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each schema step is guarded by the old version, so a database already at version 2 skips
        // these ALTERs, which would fail on existing columns.
        if (oldVersion < 2) {
            final String[] updateSQL = {
                    "alter table rr_data add column associated_id integer default '-1';",
                    "alter table rr_data add column associated_data_type text;",
                    "create index idx_rr_data_4 on rr_data  (associated_id, associated_data_type) ;",
            };
            for (String s : updateSQL) {
                db.execSQL(s);
            }
        }
    }
}

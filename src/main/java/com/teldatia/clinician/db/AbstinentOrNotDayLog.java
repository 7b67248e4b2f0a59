/*
 * Models one day's record of whether the patient was abstinent, stored under the
 * ABSTINENT_OR_NOT_DAY_LOG model type with its answers read by key. Static helpers load the
 * records newest first and derive figures from them: currentStreak walks backwards one day at a
 * time through logs sorted by date, and daysSinceLastEntry measures the gap from the newest log to
 * yesterday. Day matching goes through a per-instance cached day number, so the lists passed to
 * the day searches must be sorted most recent first.
 */
package com.teldatia.clinician.db;

import android.database.Cursor;

import com.teldatia.clinician.Application;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

// whether the user was abstinent or not on a day
public class AbstinentOrNotDayLog extends BaseModel {

    /**
     * Cached result of daysSince1970(); -1 means not yet computed. The value is only compared
     * between logs, so the fixed reference date cancels out.
     */
    private int mDaysSince1970 = -1;

    // creates new AbstinentOrNotDayLog at given time
    public AbstinentOrNotDayLog(DB db, String cryptoKey, int rrId, int patientId, Date localTime) {
        super(db, cryptoKey, ModelType.ABSTINENT_OR_NOT_DAY_LOG, rrId, patientId);

        // Locale.US keeps the stored yyyy-MM-dd string in ASCII digits whatever the device locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        mLocaltime = localTime;
        mDate = df.format(localTime);
    }

    /**
     * Reads every record of this model type, ordered by localtime newest first, and closes the
     * cursor once all rows are wrapped.
     */
    public static ArrayList<AbstinentOrNotDayLog> allLogs(DB db, String cryptoKey) {
        ArrayList<AbstinentOrNotDayLog> logs = new ArrayList<>();
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC",
                BaseModel.FROM_RECORD_SQL, ModelType.ABSTINENT_OR_NOT_DAY_LOG.intValue());
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            logs.add(new AbstinentOrNotDayLog(cursor, db, cryptoKey));
        }
        cursor.close();

        return logs;
    }

    // number of days the user has been abstinent for, maxDaysGap is the number of days allowed
    // between the latest log and now, if it is exceeded then it's 0
    public static int currentStreak(DB db, String cryptoKey, int maxDaysGap) {
        ArrayList<AbstinentOrNotDayLog> logs = allLogs(db, cryptoKey);
        if (logs.isEmpty()) { return 0; }
        // Re-sorts by date(), newest first, because the SQL orders by localtime and
        // logsOnDaySince1970 stops at the first earlier day.
        Collections.sort(logs, new Comparator<AbstinentOrNotDayLog>() {
            @Override public int compare(final AbstinentOrNotDayLog object1, final AbstinentOrNotDayLog object2) {
                Date object1Date = object1.date();
                return object2.date().compareTo(object1Date);
            }
        } );

        AbstinentOrNotDayLog latest = logs.get(0);
        DateTime now = new DateTime();
        // The absolute value makes a latest log dated in the future count against the gap as well.
        // For example, with maxDaysGap 1 and a latest log two days old, 2 > 1 gives a streak of 0.
        int daysSinceEntry = Math.abs(Days.daysBetween(new DateTime(latest.date()), now).getDays());
        if (daysSinceEntry > maxDaysGap) {
            return 0;
        }

        // Each pass takes one day, starting at the latest log's day. The day counts only if every
        // log on it was abstinent, and the walk stops at the first day with no log or with any
        // non-abstinent log. For example, days 100 and 99 abstinent and day 98 with one lapse give
        // 2.
        int currentDay = latest.daysSince1970();
        int streakDays = 0;
        boolean stillAbstinent = true;
        while (true) {
            ArrayList<AbstinentOrNotDayLog> logsOnDay = logsOnDaySince1970(currentDay, logs);
            if (logsOnDay.isEmpty()) {
                break;
            } else {
                stillAbstinent = true;
                for (AbstinentOrNotDayLog log : logsOnDay) {
                    if (!log.wasAbstinent()) {
                        stillAbstinent = false;
                    }
                }
            }
            if (stillAbstinent) {
                streakDays += 1;
            } else {
                break;
            }
            currentDay -= 1;
        }

        return streakDays;   }

    /**
     * Computed lazily from date() and cached in mDaysSince1970, because the streak loop calls it
     * for many logs on every pass.
     */
    private int daysSince1970() {
        if (mDaysSince1970 == -1) {
            int daysSince1970 = Days.daysBetween(new DateTime(1970, 1, 3, 0, 0, 0), new DateTime(date())).getDays();
            mDaysSince1970 = daysSince1970;
        }
        return mDaysSince1970;
    }

    // days between the latest log and yesterday
    public static int daysSinceLastEntry(DB db, String cryptoKey) {
        ArrayList<AbstinentOrNotDayLog> logs = allLogs(db, cryptoKey);
        if (logs.isEmpty()) { return 0; }
        Collections.sort(logs, new Comparator<AbstinentOrNotDayLog>() {
            @Override public int compare(final AbstinentOrNotDayLog object1, final AbstinentOrNotDayLog object2) {
                Date object1Date = object1.date();
                return object2.date().compareTo(object1Date);
            }
        } );
        AbstinentOrNotDayLog log = logs.get(0);

        LocalDate lastDate = new LocalDate(log.localtime());
        // Moves one day back, so a log made yesterday counts as up to date.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DATE, -1);
        LocalDate nowDate = new LocalDate(now.getTime());

        return Days.daysBetween(lastDate, nowDate).getDays();
    }

    /**
     * True when the shared per-patient date query finds at least one log of this type.
     */
    public static boolean hasEntryOnDayForPatient(int patientId, Date date, DB db, String cryptoKey) {
        ArrayList<AbstinentOrNotDayLog> logs = modelsOnDateForPatient(patientId, date, null, ModelType.ABSTINENT_OR_NOT_DAY_LOG, db, cryptoKey);
        return !logs.isEmpty();
    }

    public static int latestAbstinentOrNotDayLogIdForPatientId(int patientId, DB db) {
        return latestIdByTypeForPatientId(db, patientId, ModelType.ABSTINENT_OR_NOT_DAY_LOG);
    }

    /**
     * Same as allLogs but capped by an SQL LIMIT of the given count.
     */
    public static ArrayList<AbstinentOrNotDayLog> latestLogs(DB db, String cryptoKey, int limit) {
        ArrayList<AbstinentOrNotDayLog> logs = new ArrayList<>();
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d",
                BaseModel.FROM_RECORD_SQL, ModelType.ABSTINENT_OR_NOT_DAY_LOG.intValue(), limit);
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            logs.add(new AbstinentOrNotDayLog(cursor, db, cryptoKey));
        }
        cursor.close();

        return logs;
    }

    // return list of logs on the date, from logs, sorted most recent to earliest
    private static ArrayList<AbstinentOrNotDayLog> logsOnDate(DateTime targetDate, ArrayList<AbstinentOrNotDayLog> logs) {
        ArrayList<AbstinentOrNotDayLog> logsOnDate = new ArrayList<>();
        for (AbstinentOrNotDayLog log : logs) {
            int daysSince = Days.daysBetween(new DateTime(log.date()), targetDate).getDays();
            if (daysSince == 0) {
                logsOnDate.add(log);
            } else if (daysSince > 0) {
                break;
            }
        }

        return logsOnDate;
    }

    public static ArrayList<AbstinentOrNotDayLog> logsOnDateForPatient(int patientId, Date date, DB db, String cryptoKey) {
        return modelsOnDateForPatient(patientId, date, null, ModelType.ABSTINENT_OR_NOT_DAY_LOG, db, cryptoKey);
    }

    // logs must be sorted most recent first, the search stops at the first earlier day
    private static ArrayList<AbstinentOrNotDayLog> logsOnDaySince1970(int daysSince1970, ArrayList<AbstinentOrNotDayLog> logs) {
        ArrayList<AbstinentOrNotDayLog> logsOnDay = new ArrayList<>();
        for (AbstinentOrNotDayLog log : logs) {
            // Logs on later days are skipped; the first log on an earlier day ends the scan.
            if (daysSince1970 == log.daysSince1970()) {
                logsOnDay.add(log);
            } else if (daysSince1970 - log.daysSince1970() > 0) {
                break;
            }
        }

        return logsOnDay;
    }

    /**
     * A missing key reads as not abstinent, so a day holding such a log ends a streak.
     */
    public boolean wasAbstinent() { return booleanValueForKey("was_abstinent", false); }

    /**
     * Rebuilds this log from storage using its own rrId and the application's crypto key.
     */
    @Override
    protected AbstinentOrNotDayLog newFromDB(DB db, Application application) {
        return new AbstinentOrNotDayLog(db, application.cryptoKey(), rrId());
    }

    public AbstinentOrNotDayLog(DB db, String cryptoKey, int rrId)
    {
        super(db, cryptoKey, ModelType.ABSTINENT_OR_NOT_DAY_LOG, rrId, true);
    }

    /**
     * Wraps the record at the cursor's current row.
     */
    public AbstinentOrNotDayLog(Cursor cursor, DB db, String cryptoKey)
    {
        super(cursor, db, cryptoKey);
    }

}

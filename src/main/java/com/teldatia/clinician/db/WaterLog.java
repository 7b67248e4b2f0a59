/*
 * Represents one logged drink and can also total all logs for that drink's day. The totals are
 * split into fluid that counts toward the daily goal and other fluid. Day logs must be supplied
 * first, either with loadLogsOnDayForPatient or setAllLogsOnDay; otherwise the total and list
 * getters throw IllegalStateException. Computed totals are cached until clearLogsOnDay resets
 * them.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.util.ContextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WaterLog extends BaseModel {

    /**
     * Returns up to limit water logs whose associated_id is 0 or less, newest localtime first,
     * with ties broken by higher id. The limit is bound as a query argument, and the list is
     * presized to the limit.
     */
    public static ArrayList<WaterLog> lastNLogs(int limit, DB db, String cryptoKey) {
        ArrayList<WaterLog> logs = new ArrayList<>(limit);
        String qry = String.format(Locale.US,
                "%s data_type = ? and associated_id <= 0 ORDER BY localtime DESC, id DESC LIMIT ?",
                BaseModel.FROM_RECORD_SQL);
        String [] args = new String [] { ModelType.WATER_LOG.toString(), Integer.toString(limit) };
        Cursor cursor = db.getReadableDatabase().rawQuery(qry, args);
        while (cursor.moveToNext()) {
            logs.add(new WaterLog(cursor, db, cryptoKey));
        }
        cursor.close();
        return logs;
    }

    public static int latestWaterLogIdForPatientId(int patientId, DB db) {
        return BaseModel.latestIdByTypeForPatientId(db, patientId, ModelType.WATER_LOG);
    }

    public static ArrayList<WaterLog> waterLogsOnDateForPatient(int patientId, Date date, DB db, String cryptoKey) {
        return BaseModel.modelsOnDateForPatient(patientId, date, null,
                ModelType.WATER_LOG, db, cryptoKey);
    }

    /**
     * Cached day totals; null means not computed yet. calculateDailyAmounts fills both at once.
     */
    private Integer mDailyGoalAmount;
    private Integer mDailyOtherAmount;
    /**
     * Null means the day's logs have not been loaded or set. The getters check this before
     * computing.
     */
    private List<WaterLog> mAllLogsOnDay;

    public WaterLog(DB db, String cryptoKey, int patientId) {
        super(db, cryptoKey, ModelType.WATER_LOG, patientId, true);
    }

    public WaterLog(DB db, String cryptoKey, int patientId, int rrId) {
        super(db, cryptoKey, ModelType.WATER_LOG, patientId, rrId);
    }

    /**
     * Parses the "yyyy-MM-dd" string into mLocaltime as midnight of that day; an unparseable
     * string throws ParseException before the object is usable.
     */
    public WaterLog(DB db, String cryptoKey, int patientId, int rrId, String date) throws ParseException {
        super(db, cryptoKey, ModelType.WATER_LOG, patientId, rrId);
        SimpleDateFormat dbFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.mDate = date;
        this.mLocaltime = dbFormatter.parse(this.mDate);
    }

    public WaterLog(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    /**
     * Resets both totals to 0, then adds each log's amount to exactly one of them. For example,
     * goal logs of 250 and 300 plus a non-goal log of 200 give a goal total of 550 and an other
     * total of 200. A log without the flag counts toward the goal.
     */
    private void calculateDailyAmounts() {
        mDailyOtherAmount = mDailyGoalAmount = 0;
        for (WaterLog log : mAllLogsOnDay) {
            if (log.countsTowardGoal()) {
                mDailyGoalAmount += log.amount();
            } else {
                mDailyOtherAmount += log.amount();
            }
        }
    }

    public int amount() {
        return intValueForKey("amount", 0);
    }

    public String beverage() {
        return stringValueForKey("beverage", "");
    }

    public void clearLogsOnDay() {
        this.mAllLogsOnDay = null;
        this.mDailyGoalAmount = null;
        this.mDailyOtherAmount = null;
    }

    public String container() {
        return stringValueForKey("container", "");
    }

    public boolean countsTowardGoal() {
        return booleanValueForKey("counts_toward_goal", true);
    }

    /**
     * Returns the cached total if present; otherwise it needs the day's logs and computes both
     * totals at once.
     */
    public int getDailyAmountTowardsGoal() {
        if (this.mDailyGoalAmount != null) {
            return this.mDailyGoalAmount;
        }
        if (this.mAllLogsOnDay == null) {
            throw new IllegalStateException("Logs for day not loaded");
        }
        calculateDailyAmounts();
        return this.mDailyGoalAmount;
    }

    public int getDailyOtherFluids() {
        if (this.mDailyOtherAmount != null) {
            return this.mDailyOtherAmount;
        }
        if (this.mAllLogsOnDay == null) {
            throw new IllegalStateException("Logs for day not loaded");
        }
        calculateDailyAmounts();
        return this.mDailyOtherAmount;
    }

    public List<WaterLog> getLogsOnDay() {
        if (this.mAllLogsOnDay == null) {
            throw new IllegalStateException("Logs for day not loaded");
        }
        return this.mAllLogsOnDay;
    }

    /**
     * Does nothing if logs are already present, so a list given through setAllLogsOnDay is not
     * replaced. It queries by owner and this record's localtime.
     */
    public void loadLogsOnDayForPatient(DB db, String cryptoKey) {
        if (this.mAllLogsOnDay != null) {
            return;
        }
        this.mAllLogsOnDay = waterLogsOnDateForPatient(ownerId(), this.mLocaltime, db, cryptoKey);
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> icons = new ArrayList<>();
        if (isFlagged(ContextUtil.getApp(context))) {
            icons.add(R.drawable.black_flag);
        }
        return icons;
    }

    /**
     * Cached totals are not reset here, so totals already computed stay until clearLogsOnDay is
     * called.
     */
    public void setAllLogsOnDay(List<WaterLog> logs) {
        this.mAllLogsOnDay = logs;
    }

    @Override
    protected WaterLog newFromDB(DB db, Application application) {
        return new WaterLog(db, application.cryptoKey(), rrId());
    }
}

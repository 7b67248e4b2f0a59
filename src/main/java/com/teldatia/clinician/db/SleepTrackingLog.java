/*
 * Represents a sleep diary entry of type SLEEP_TRACKING_LOG and derives durations and display text
 * from its stored times. Bedtime and wake time are parsed from yyyy-MM-dd HH:mm strings. Their
 * difference gives time in bed, and subtracting mins_until_asleep and mins_after_awake from it
 * gives time asleep. The hour and minute parts are computed once and cached in four fields, which
 * the duration getters and the detail text all read. formattedDetail stacks the in-bed times,
 * sleep duration, tags and notes as separate paragraphs.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.text.SpannableString;
import android.text.TextUtils;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.SleepTrackingHelper;
import com.teldatia.clinician.util.ContextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SleepTrackingLog extends BaseModel {
    private static final int MILLIS_IN_HOUR = 60 * 60 * 1000;
    private static final int MILLIS_IN_MINUTE = 60 * 1000;

    /**
     * These are cached duration parts: null means not yet computed, and once set they are reused
     * for the life of the object.
     */
    private Integer mHoursInBed = null;
    private Integer mMinInBed = null;
    private Integer mHoursAsleep = null;
    private Integer mMinAsleep = null;

    public SleepTrackingLog(DB db, String cryptoKey, int ownerId, int sourceId, Date localTime) {
        super(db, cryptoKey, ModelType.SLEEP_TRACKING_LOG, ownerId, sourceId);

        SimpleDateFormat sqlDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localTime;
        mDate = sqlDateFormatter.format(mLocaltime);
    }

    //*** STATIC METHODS ***//
    public static SleepTrackingLog newSleepTrackingLogWithId(int rrId, DB db, Application appHandle) {
        return new SleepTrackingLog(db, appHandle.cryptoKey(), rrId);
    }

    public static int latestSleepTrackingIdForPatientId(int patientId, DB dbHandle) {
        return BaseModel.latestIdByTypeForPatientId(dbHandle, patientId, ModelType.SLEEP_TRACKING_LOG);
    }

    //*** from and to sleep time parsing methods ***//
    private String outOfBedTimeString() {
        return stringValueForKey("out_of_bed_time", null);
    }

    /**
     * Parses out_of_bed_time with a new formatter on each call. Text that does not match the
     * pattern gives null.
     */
    public Date wakeTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

        try {
            return dateFormat.parse(outOfBedTimeString());
        } catch (ParseException e) {
            return null;
        }
    }

    private String intoBedTimeString() {
        return stringValueForKey("into_bed_time", null);
    }

    public Date bedtime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

        try {
            return dateFormat.parse(intoBedTimeString());
        } catch (ParseException e) {
            return null;
        }
    }

    private void calculateDurationInBed() {
        if ((mHoursInBed == null) || (mMinInBed == null)) {
            // Truncating division splits the gap into whole hours and leftover whole minutes,
            // dropping seconds. For example, a bedtime of 22:30 and a wake time of 06:45 the next
            // day give 29,700,000 ms, which is 8 hours and (29,700,000 − 28,800,000) / 60,000 = 15
            // minutes.
            long timeInBedMillis = wakeTime().getTime() - bedtime().getTime();
            mHoursInBed = (int) (timeInBedMillis / MILLIS_IN_HOUR);
            mMinInBed = (int) ((timeInBedMillis - (mHoursInBed * MILLIS_IN_HOUR)) / MILLIS_IN_MINUTE);
        }
    }

    public String totalTimeInBed(Context context) {
        calculateDurationInBed();
        return context.getString(R.string.total_time_in_bed, mHoursInBed, mMinInBed);
    }

    private void calculateDurationAsleep(){
        if ((mHoursAsleep == null) || (mMinAsleep == null)) {
            // Does the same split after subtracting the fall-asleep and after-waking minutes. With
            // the 8 h 15 min above, 20 and 10 minutes remove 1,800,000 ms, leaving 7 hours 45
            // minutes.
            long asleepMillis = wakeTime().getTime() - bedtime().getTime() - ((minutesUntilAsleep() + minutesAfterAwake()) * MILLIS_IN_MINUTE);
            mHoursAsleep = (int) (asleepMillis / MILLIS_IN_HOUR);
            mMinAsleep = (int) ((asleepMillis - (mHoursAsleep * MILLIS_IN_HOUR)) / MILLIS_IN_MINUTE);
        }
    }

    public String durationAsleep(Context context) {
        calculateDurationAsleep();
        return context.getString(R.string.hour_min_duration, mHoursAsleep, mMinAsleep);
    }

    public int timeAsleepInMinutes() {
        calculateDurationAsleep();
        // Recombines the cached parts, so 7 h 45 min gives 465.
        return (mHoursAsleep * 60) + mMinAsleep;
    }

    private String sleepTimeText(Context context) {
        // Shows both times in 12-hour form with an AM/PM marker, using Locale.US so the marker is
        // always in English.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);

        return context.getString(R.string.in_bed_times, dateFormat.format(bedtime()), dateFormat.format(wakeTime()));
    }

    private String durationText(Context context) {
        calculateDurationAsleep();

        return context.getString(R.string.sleep_duration, mHoursAsleep, mMinAsleep);
    }

    //*** DETAIL METHODS **/

    public boolean hasSleepQuality() {
        // Quality and both tiredness scores treat 0, the default for a missing key, as not
        // recorded, so only positive ratings count.
        return sleepQuality() > 0;
    }

    public boolean hasHowTiredBefore() {
        return howTiredBefore() > 0;
    }

    public boolean hasHowTiredAfter() {
        return howTiredAfter() > 0;
    }

    public boolean didActivity(SleepTrackingHelper.Activity activity) {
        // Each activity is stored as its own boolean under the key from activity.getId(); absent
        // keys read as false.
        return booleanValueForKey(activity.getId(), false);
    }

    public ArrayList<String> tags() {
        // A missing tags value becomes a fresh empty list; any stored value is cast unchecked to a
        // list of strings.
        Object o = valueForKey("tags");

        if (o == null) {
            return new ArrayList<>();
        } else {
            return (ArrayList<String>) o;
        }
    }

    public boolean hasTags() {
        return !tags().isEmpty();
    }

    public String notes() {
        return stringValueForKey("notes", null);
    }

    public boolean hasNotes() {
        return notes() != null && !notes().isEmpty();
    }

    public int minutesUntilAsleep() {
        return intValueForKey("mins_until_asleep", 0);
    }

    public int minutesAfterAwake() {
        return intValueForKey("mins_after_awake", 0);
    }

    public Integer sleepQuality() {
        return intValueForKey("sleep_quality", 0);
    }

    public Integer howTiredBefore() {
        return intValueForKey("how_tired_before", 0);
    }

    public Integer howTiredAfter() {
        return intValueForKey("how_tired_after", 0);
    }

    private String tagsString(Context context) {
        // The tag count selects the plural form, and the comma-joined tags fill its placeholder.
        return context.getResources().getQuantityString(R.plurals.tags_colon_list, tags().size(), TextUtils.join(", ", tags()));
    }

    public CharSequence formattedDetail(Context callingContext) {
        ArrayList<CharSequence> lines = new ArrayList<>();

        // The times and duration lines are always added, so lines is never empty and get(0) below
        // always succeeds. Tags and notes follow only when present, and all lines are separated by
        // a blank line.
        lines.add(new SpannableString(sleepTimeText(callingContext)));
        lines.add(new SpannableString(durationText(callingContext)));

        if (hasTags()) {
            lines.add(new SpannableString(tagsString(callingContext)));
        }

        if (hasNotes()) {
            lines.add(new SpannableString(notes()));
        }

        CharSequence returnLines = lines.get(0);

        for (int i = 1; i < lines.size(); i++) {
            returnLines = TextUtils.concat(returnLines, new SpannableString("\n\n"), lines.get(i));
        }

        return returnLines;
    };

    @Override
    public ArrayList<Integer> logEntryIconResources(Context callingContext) {
        ArrayList<Integer> resources = new ArrayList<>();
        // The sleep icon comes first, followed by the flag icon when the entry is flagged.
        resources.add(R.drawable.sleep_log);

        if (isFlagged(ContextUtil.getApp(callingContext))) {
            resources.add(R.drawable.black_flag);
        }

        return resources;
    };

    @Override
    protected SleepTrackingLog newFromDB(DB db, Application application) {
        return new SleepTrackingLog(db, application.cryptoKey(), rrId());
    };

    public SleepTrackingLog(DB db, String key, int rrID) {
        super(db, key, ModelType.SLEEP_TRACKING_LOG, rrID, true);
    }

    public SleepTrackingLog(Cursor cursor, DB dbHandle, String key) {
        super(cursor, dbHandle, key);
    }

}

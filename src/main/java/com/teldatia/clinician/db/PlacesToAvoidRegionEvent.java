/*
 * Represents one enter or exit event for a region around a place to avoid, read from the record's
 * keys, and renders its region, distance, time and message details. Time in the region comes from
 * pairing this event with its counterpart: an exit looks back for its enter and an enter looks
 * forward for its exit. Each lookup is an SQL scan of the same record type, filtered in Java by
 * region id. Found counterparts are cached in mEnterEvent and mExitEvent, and formattedDetail
 * reaches those lookups through isOngoingEvent and isClosedEvent.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.helpers.Distance;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PlacesToAvoidRegionEvent extends BaseModel implements IsFormatted {
    /**
     * 1000 × 60 × 60 × 4 = 14,400,000 ms, which fits in an int.
     */
    private static final int FOUR_HOURS_IN_MS = 1000 * 60 * 60 * 4;

    /**
     * Both lookups return null straight away when this is true; it starts false.
     */
    private boolean mNoEventFound = false;
    private PlacesToAvoidRegionEvent mEnterEvent; // Cached lookup result; may be null.
    private PlacesToAvoidRegionEvent mExitEvent; // Cached lookup result; may be null.

    public PlacesToAvoidRegionEvent(DB db, String cryptKey, int recordId) {
        super(db, cryptKey, ModelType.PLACES_TO_AVOID_REGION_EVENT, recordId, true);
    }

    public PlacesToAvoidRegionEvent(Cursor cursor, DB db, String cryptKey) {
        super(cursor, db, cryptKey);
    }

    public PlacesToAvoidRegionEvent(DB db, String cryptKey, int patientId, int recordId, Date localtime) {
        super(db, cryptKey, ModelType.PLACES_TO_AVOID_REGION_EVENT, patientId, recordId);

        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        mLocaltime = localtime;
        mDate = dateFormatter.format(localtime);
    }

    /**
     * Scans this type's records dated from the day before date onward, newest id first, and
     * returns the first whose region_id equals regionId, or null. The is_enter flag is not
     * checked, so an exit event in that region can also be returned.
     */
    public static PlacesToAvoidRegionEvent getEnterEvent(DB db, String cryptKey, Date date, String regionId) {
        // Do a pretty sloppy job of matching, then filter with the region Id.
        PlacesToAvoidRegionEvent enterEvent = null;

        Date startDate = DateHelper.dateWithDayChange(date, -1); // Just get from yesterday on, by date format.
        // Only the date is bound as an argument; the type value is formatted into the SQL text.
        String sql = String.format(Locale.US, "%s data_type = %d AND date >= ? ORDER BY id DESC", FROM_RECORD_SQL, ModelType.PLACES_TO_AVOID_REGION_EVENT.intValue());
        String[] args = {DateHelper.dateTimeString(startDate)};

        Cursor cursor = db.getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            PlacesToAvoidRegionEvent event = new PlacesToAvoidRegionEvent(cursor, db, cryptKey);
            if (event.regionId().equals(regionId)) {
                enterEvent = event;
                break;
            }
        }

        cursor.close();

        return enterEvent;
    }

    /**
     * For an enter event getEnterEvent returns null, so this is true only when an exit was found;
     * for an exit event it is true only when an enter was found.
     */
    private boolean isClosedEvent() {
        return getEnterEvent() != null || getExitEvent() != null;
    }

    private boolean isOngoingEvent() {
        // Example: an enter at 10:00 with no exit, viewed at 13:00, is 10,800,000 ms old and
        // counts as ongoing. Viewed at 15:00 it does not, and with no exit it is not closed
        // either, so formattedDetail shows no time section.
        return isEnterEvent() && getExitEvent() == null && DateHelper.msSince(mLocaltime) < FOUR_HOURS_IN_MS;
    }

    public static int latestPlacesToAvoidRegionEventIdForPatientId(int patientId, DB db) {
        return latestIdByTypeForPatientId(db, patientId, ModelType.PLACES_TO_AVOID_REGION_EVENT);
    }

    private String timeSpentInRegion(Context context) {
        PlacesToAvoidRegionEvent fromEntry;
        PlacesToAvoidRegionEvent toEntry;

        // The enter event is always the start and the exit the end, whichever of the two this
        // record is; null is returned if the counterpart is missing.
        if (isEnterEvent()) {
            fromEntry = this;
            toEntry = getExitEvent();
        } else {
            fromEntry = getEnterEvent();
            toEntry = this;
        }

        if (fromEntry == null || toEntry == null) {
            return null;
        }

        return DateHelper.durationStrFor(context, fromEntry.mLocaltime, toEntry.mLocaltime);
    }

    private String timeSpentInRegionSoFar(Context context) {
        return DateHelper.durationStrFor(context, this.mLocaltime, new Date());
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(isEnterEvent() ? R.string.entered_region_around_place_to_avoid : R.string.exited_region_around_place_to_avoid);
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
    }

    @Override
    public ArrayList<Integer> logEntryIconResources(Context context) {
        ArrayList<Integer> ret = new ArrayList<Integer>();

        if (isFlagged(ContextUtil.getApp(context))) {
            ret.add(R.drawable.black_flag);
        }

        return ret;
    }

    public Distance locationDistance() {
        // Distance from the recorded location to the region centre in metres; when metric units
        // are off it is converted to yards and truncated to an int.
        int locationToBoundaryDistMeters = Distance.calculateDistanceInMeters(locationLatitude(), locationLongitude(), regionCenterLatitude(), regionCenterLongitude());
        if (Application.useMetricUnits()) {
            return new Distance(locationToBoundaryDistMeters, Distance.DistanceUnit.METER);
        } else {
            return new Distance((int) Distance.metersToYards(locationToBoundaryDistMeters), Distance.DistanceUnit.YARD);
        }
    }

    public Float locationLatitude() {
        return floatValueForKey("location_latitude", 0F);
    }

    public Float locationLongitude() {
        return floatValueForKey("location_longitude", 0F);
    }

    public String mapDescription() {
        return stringValueForKey("place_to_avoid_map_location_description", "-");
    }

    public Distance regionBoundaryDistance() {
        // Reports the region radius in the user's unit setting; the int cast truncates the yard
        // value.
        if (Application.useMetricUnits()) {
            return new Distance(regionRadiusMeters(), Distance.DistanceUnit.METER);
        } else {
            return new Distance((int) Distance.metersToYards(regionRadiusMeters()), Distance.DistanceUnit.YARD);
        }
    }

    public Float regionCenterLatitude() {
        return floatValueForKey("region_center_latitude", 0F);
    }

    public Float regionCenterLongitude() {
        return floatValueForKey("region_center_longitude", 0F);
    }

    public String regionId() {
        return stringValueForKey("region_id", "-");
    }

    public Integer regionRadiusMeters() {
        return intValueForKey("region_radius", 0);
    }

    public String tellYourselfMessage() {
        return stringValueForKey("place_to_avoid_tell_yourself_message", "");
    }

    public boolean answeredTellYourselfMessage() {
        return !TextUtils.isEmpty(tellYourselfMessage());
    }

    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper builder = new MultilineFormatHelper();

        builder.addBoldLine(regionId());
        builder.addLine(mapDescription());
        builder.addBlankLine();

        builder.addBoldLine(context.getString(R.string.region_boundary_distance_from_location));
        builder.addLine(regionBoundaryDistance().getStr(context));
        builder.addBlankLine();

        // The ongoing check comes first. An enter with no exit is never closed, so the else branch
        // covers only events whose counterpart was found.
        if (isOngoingEvent()) {
            builder.addBoldLine(context.getString(R.string.time_spent_in_region_so_far));
            builder.addLine(timeSpentInRegionSoFar(context));
            builder.addBlankLine();
        } else if (isClosedEvent()) {
            builder.addBoldLine(context.getString(R.string.time_spent_in_region));
            builder.addLine(timeSpentInRegion(context));
            builder.addBlankLine();
        }

        if (answeredTellYourselfMessage()) {
            builder.addBoldLine(context.getString(R.string.what_you_wanted_to_tell_yourself));
            builder.addLine(tellYourselfMessage());
            builder.addBlankLine();
        }

        return builder.build();
    }

    /**
     * Shows only the region and the boundary distance, so it makes no counterpart lookups.
     */
    @Override
    public CharSequence formattedDetailShort(Context context) {
        MultilineFormatHelper builder = new MultilineFormatHelper();

        builder.addBoldLine(regionId());
        builder.addLine(mapDescription());
        builder.addBlankLine();

        builder.addBoldLine(context.getString(R.string.region_boundary_distance_from_location));
        builder.addLine(regionBoundaryDistance().getStr(context));
        builder.addBlankLine();

        return builder.build();
    }

    // Query to find this from the DB, if needed; the result is cached.
    public PlacesToAvoidRegionEvent getEnterEvent() {
        // Only a found event is kept, so when nothing matches the field stays null and a later
        // call queries again.
        if (mEnterEvent != null) {
            return mEnterEvent;
        } else if (isEnterEvent() || mNoEventFound) {
            return null;
        }

        // Do a pretty sloppy job of matching, then filter with the region Id.
        Date startDate = DateHelper.dateWithDayChange(mLocaltime, -1); // Just get from yesterday on, by date format.
        // Limiting to ids below this record's and ordering DESC picks the closest earlier event in
        // the same region, searched from the day before mLocaltime onward; that event's is_enter
        // flag is not checked.
        String sql = String.format(Locale.US, "%s data_type = %d AND id < %d AND date >= ? ORDER BY id DESC", FROM_RECORD_SQL, ModelType.PLACES_TO_AVOID_REGION_EVENT.intValue(), rrId());
        String[] args = {DateHelper.dateTimeString(startDate)};

        Cursor cursor = mDb.getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            PlacesToAvoidRegionEvent event = new PlacesToAvoidRegionEvent(cursor, mDb, mCryptKey);
            if (event.regionId().equals(regionId())) {
                mEnterEvent = event;
                break;
            }
        }

        cursor.close();

        return mEnterEvent;
    }

    // Query to find this from the DB, if needed; the result is cached.
    public PlacesToAvoidRegionEvent getExitEvent() {
        if (mExitEvent != null) {
            return mExitEvent;
        } else if (!isEnterEvent() || mNoEventFound) {
            return null;
        }

        // Do a pretty sloppy job of matching, then filter with the region Id.
        Date endDate = DateHelper.dateWithDayChange(mLocaltime, 1); // Look up until tomorrow.
        // Ascending ids above this record, dated up to the day after mLocaltime, so the nearest
        // later event in the region is examined first.
        String sql = String.format(Locale.US, "%s data_type = %d AND id > %d AND date <= ? ORDER BY id ASC", FROM_RECORD_SQL, ModelType.PLACES_TO_AVOID_REGION_EVENT.intValue(), rrId());
        String[] args = {DateHelper.dateTimeString(endDate)};

        Cursor cursor = mDb.getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            PlacesToAvoidRegionEvent event = new PlacesToAvoidRegionEvent(cursor, mDb, mCryptKey);
            if (event.regionId().equals(regionId())) {
                // If the next event in the region is another enter, the scan stops without an exit
                // and mExitEvent stays null.
                if (!event.isEnterEvent()) {
                    mExitEvent = event;
                }
                break;
            }
        }

        cursor.close();

        return mExitEvent;
    }

    public boolean isEnterEvent() {
        // A missing is_enter reads as false, so such a record is treated as an exit.
        return booleanValueForKey("is_enter", false);
    }

    @Override
    protected PlacesToAvoidRegionEvent newFromDB(DB db, Application app) {
        return new PlacesToAvoidRegionEvent(db, app.cryptoKey(), rrId());
    }
}

/*
 * Holds a record of answers given during an automatic intervention when near or at a place to
 * avoid. Each record is linked to a region event by the event id stored in its data.
 * associatedWithEvent finds the record for an event by scanning a one-day window of this type and
 * matching that stored id. The formatters print yes/no sections only for questions whose keys
 * exist, plus bullet lines for content that was viewed.
 */
package com.teldatia.clinician.db;

import android.content.Context;
import android.database.Cursor;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.util.ContextUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

public class WhyNearOrAtPlaceToAvoid extends BaseModel implements IsFormatted {

    /**
     * Reads records of this type whose localtime falls between the event's localtime and the same
     * time one day later, both ends inclusive. Rows come in ascending time order, so the earliest
     * one whose regionEventId equals the event's rrId() is returned; for an event at 09:30, the
     * scan stops at 09:30 the next day. It returns null if no row matches. The cursor is closed on
     * both return paths.
     */
    public static WhyNearOrAtPlaceToAvoid associatedWithEvent(DB db, String cryptoKey,
                                                              PlacesToAvoidRegionEvent event) {
        Date localtime = event.mLocaltime;
        Date nextDayLocalTime = DateHelper.dateWithDayChange(localtime, 1);
        String qry = String.format(Locale.US,
                "%s data_type = %d and localtime >= ? and localtime <= ? ORDER BY localtime ASC",
                BaseModel.FROM_RECORD_SQL,
                ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID.intValue());
        // The bounds are formatted as "yyyy-MM-dd HH:mm:ss" in Joda's default time zone, so the
        // query compares them against the stored localtime text.
        String [] args = new String [] {
                new DateTime(localtime).toString("yyyy-MM-dd HH:mm:ss"),
                new DateTime(nextDayLocalTime).toString("yyyy-MM-dd HH:mm:ss")
        };
        Cursor cursor = db.getReadableDatabase().rawQuery(qry, args);
        while (cursor.moveToNext()) {
            WhyNearOrAtPlaceToAvoid content = new WhyNearOrAtPlaceToAvoid(cursor, db, cryptoKey);
            // regionEventId() yields 0 when the key is missing, so such a record matches only an
            // event whose rrId() is 0.
            if (content.regionEventId() == event.rrId()) {
                cursor.close();
                return content;
            }
        }
        cursor.close();
        return null;
    }

    public static int latestWhyNearOrAtPlaceToAvoidIdForPatientId(int patientId, DB db) {
        return BaseModel.latestIdByTypeForPatientId(db, patientId, ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID);
    }

    /**
     * Keeps the exact localtime and also its "yyyy-MM-dd" day string, formatted with Locale.US so
     * the result does not depend on the device locale.
     */
    public WhyNearOrAtPlaceToAvoid(DB db, String cryptoKey, int patientId, int rrId, Date localtime) {
        super(db, cryptoKey, ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID, patientId, rrId);
        DateFormat dbFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.mLocaltime = localtime;
        this.mDate = dbFormatter.format(localtime);
    }

    public WhyNearOrAtPlaceToAvoid(DB db, String cryptoKey, int patientId) {
        super(db, cryptoKey, ModelType.WHY_NEAR_OR_AT_PLACE_TO_AVOID, patientId, true);
    }

    public WhyNearOrAtPlaceToAvoid(Cursor cursor, DB db, String cryptoKey) {
        super(cursor, db, cryptoKey);
    }

    /**
     * Checks only that the key is present, so an answer stored as false still causes its section
     * to be printed.
     */
    public boolean answeredAtOrHeadingToPlace() {
        return hasKey("at_or_heading_to_place");
    }

    public boolean answeredAtRiskOfBeingTriggered() {
        return hasKey("at_risk_of_being_triggered");
    }

    public boolean answeredAtRiskOfUsing() {
        return hasKey("at_risk_of_using");
    }

    public boolean answeredViewedReasonsToRecover() {
        return hasKey("viewed_reasons_to_recover");
    }

    public boolean answeredViewedTellYourselfMessage() {
        return hasKey("viewed_tell_yourself_message");
    }

    public boolean atOrHeadingToPlace() {
        return booleanValueForKey("at_or_heading_to_place", false);
    }

    public boolean atRiskOfBeingTriggered() {
        return booleanValueForKey("at_risk_of_being_triggered", false);
    }

    public boolean atRiskOfUsing() {
        return booleanValueForKey("at_risk_of_using", false);
    }

    /**
     * The first section adds no leading blank line, and each later section uses
     * addBlankLineIfNotEmpty, so output never starts with a blank line even when earlier sections
     * are skipped. The two viewed lines depend on the stored value being true, not on key
     * presence, and are printed as "- " bullets without a bold label.
     */
    @Override
    public CharSequence formattedDetail(Context context) {
        MultilineFormatHelper builder = new MultilineFormatHelper();

        if (answeredAtRiskOfUsing()) {
            builder.addBoldLine(context.getString(R.string.at_risk_of_using));
            builder.addLine(context.getString(atRiskOfUsing() ? R.string.yes : R.string.no));
        }
        if (answeredAtRiskOfBeingTriggered()) {
            builder.addBlankLineIfNotEmpty();
            builder.addBoldLine(context.getString(R.string.at_risk_of_being_triggered));
            builder.addLine(context.getString(atRiskOfBeingTriggered() ? R.string.yes : R.string.no));
        }
        if (answeredAtOrHeadingToPlace()) {
            builder.addBlankLineIfNotEmpty();
            builder.addBoldLine(context.getString(R.string.at_or_heading_to_place));
            builder.addLine(context.getString(atOrHeadingToPlace() ? R.string.yes : R.string.no));
        }
        if (viewedReasonsToRecover()) {
            builder.addBlankLineIfNotEmpty();
            builder.addLine(context.getString(R.string.viewed_reasons_to_stay_in_recovery), "- ");
        }
        if (viewedTellYourselfMessage()) {
            builder.addBlankLineIfNotEmpty();
            builder.addLine(context.getString(R.string.viewed_early_authored_message_to_self), "- ");
        }

        return builder.build();
    }

    /**
     * Shows only the three yes/no answers in the same order and spacing as formattedDetail; the
     * viewed bullets are left out.
     */
    @Override
    public CharSequence formattedDetailShort(Context context) {
        MultilineFormatHelper builder = new MultilineFormatHelper();

        if (answeredAtRiskOfUsing()) {
            builder.addBoldLine(context.getString(R.string.at_risk_of_using));
            builder.addLine(context.getString(atRiskOfUsing() ? R.string.yes : R.string.no));
        }
        if (answeredAtRiskOfBeingTriggered()) {
            builder.addBlankLineIfNotEmpty();
            builder.addBoldLine(context.getString(R.string.at_risk_of_being_triggered));
            builder.addLine(context.getString(atRiskOfBeingTriggered() ? R.string.yes : R.string.no));
        }
        if (answeredAtOrHeadingToPlace()) {
            builder.addBlankLineIfNotEmpty();
            builder.addBoldLine(context.getString(R.string.at_or_heading_to_place));
            builder.addLine(context.getString(atOrHeadingToPlace() ? R.string.yes : R.string.no));
        }

        return builder.build();
    }

    @Override
    public CharSequence listTitle(Context context) {
        return title(context);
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
     * Returns 0 when the key is absent; associatedWithEvent compares this value with the event's
     * rrId().
     */
    public int regionEventId() {
        return intValueForKey("places_to_avoid_region_event_id", 0);
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.near_place_to_avoid_auto_intervention);
    }

    /**
     * Defaults to false when the key is absent, so formattedDetail treats an unanswered item the
     * same as one that was not viewed.
     */
    public boolean viewedReasonsToRecover() {
        return booleanValueForKey("viewed_reasons_to_recover", false);
    }

    public boolean viewedTellYourselfMessage() {
        return booleanValueForKey("viewed_tell_yourself_message", false);
    }

    @Override
    protected WhyNearOrAtPlaceToAvoid newFromDB(DB db, Application application) {
        return new WhyNearOrAtPlaceToAvoid(db, application.cryptoKey(), rrId());
    }
}

/*
 * Jackson reads a risky_events array into RiskyEvent objects, each a scheduled situation or
 * activity with plan text, 1-to-10 ratings, alert settings and review state. Dates stay as strings
 * and are parsed on demand through DateHelper. getScheduledActivityDate backs both getBestDate and
 * isUpcoming, while getReviewedDate reads the review time only for reviewed events. formattedTime
 * turns the scheduled time into a noon, midnight or locale short-time label for display. Events
 * can be written to Android Parcels, and writeToParcel and the Parcel constructor must walk the
 * fields in one shared order.
 */
package com.teldatia.clinician.jsonmapped.riskyevents;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.util.scheduledreviewed.HasBestDate;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;

public class RiskyEventsResponse {
    @JsonProperty("risky_events")
    public ArrayList<RiskyEvent> riskyEvents;

    public static class RiskyEvent implements Parcelable, HasBestDate {
        /**
         * It has no JSON annotation, so Jackson matches it to a "ref" key. It is nullable and is
         * parcelled behind a presence byte.
         */
        public Integer ref;

        private static final String TAG = RiskyEvent.class.getSimpleName();

        @JsonProperty("event_name")
        public String eventName;

        @JsonProperty("has_been_reviewed")
        public Boolean hasBeenReviewed;

        @JsonProperty("scheduled_at_local_time")
        public String scheduledAtLocalTime;

        @JsonProperty("schedule_specific_date_time_utc")
        public String scheduleSpecificDateTimeUTC;

        @JsonProperty("schedule_specific_date_time")
        public String scheduleSpecificDateTime;

        @JsonProperty("did_event_happen")
        public Boolean didEventHappen; // can be null

        @JsonProperty("event_archived")
        public Boolean eventArchived;

        @JsonProperty("event_type")
        public String eventType;  // "situation" / "activity"

        @JsonProperty("triggers_and_urges")
        public String triggersAndUrges;

        @JsonProperty("how_risky_1_to_10")
        public Integer howRisky1to10;

        @JsonProperty("coping_plan")
        public String copingPlan;

        @JsonProperty("backup_plan")
        public String backupPlan;

        @JsonProperty("how_risky_was_event_1_to_10")
        public Integer howRiskyWasEvent1to10;

        @JsonProperty("how_well_coped_1_to_10")
        public Integer howWellCoped1to10;

        /**
         * Like ref, it is mapped by its own name "thoughts", and it is the last value written to
         * the Parcel.
         */
        public String thoughts;

        @JsonProperty("set_alert")
        public Boolean setAlert;

        @JsonProperty("alert_minutes_before")
        public Integer alertMinutesBefore;

        @JsonProperty("reviewed_at_local_time")
        public String reviewedAtLocalTime;

        @JsonProperty("activity_completed_at_localtime")
        public String activityCompletedAtLocaltime;

        /**
         * Parses scheduleSpecificDateTime, formats its hour and minute as a 24-hour "HHmm" string
         * in the default time zone, and returns a label; a parse failure yields "?". For example,
         * 12:00 gives "1200" and the noon string, and 00:00 gives "0000" and the midnight string.
         * 12:30 gives "1230", which falls through to the locale's short time format.
         */
        public String formattedTime(Context context) {
            try {
                java.util.Date scheduledDate = DateHelper.dateTimeFromString(scheduleSpecificDateTime);

                // check for noon / midnight (HH gives 00-23, so midnight is 0000)
                SimpleDateFormat fmt = new SimpleDateFormat("HHmm");
                String midtime = fmt.format(scheduledDate);
                if (midtime.equals("1200")) {
                    return context.getString(R.string.noon);
                } else if (midtime.equals("0000")) {
                    return context.getString(R.string.midnight);
                } else {
                    DateFormat timeFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT);
                    return timeFormat.format(scheduledDate);
                }
            } catch (ParseException e) {
                return "?";
            }
        }

        @Override
        public Date getBestDate() {
            return getScheduledActivityDate();
        }

        /**
         * hasBeenReviewed is unboxed, so it must be set before this call. An unreviewed event
         * returns null without parsing, and a bad reviewedAtLocalTime is logged and also gives
         * null.
         */
        public Date getReviewedDate() {
            if (!hasBeenReviewed)
                return null;

            try {
                return DateHelper.dateTimeFromString(reviewedAtLocalTime);
            } catch (ParseException e) {
                Log.e(TAG, "Exception when parsing review date: ", e);
                return null;
            }
        }

        public Date getScheduledActivityDate() {
            String sdt = scheduleSpecificDateTime;

            try {
                // A null string returns null directly instead of reaching DateHelper; only a
                // ParseException is caught and logged.
                return (null == sdt) ? null : DateHelper.dateTimeFromString(sdt);
            } catch (ParseException e) {
                Log.e(TAG, "Exception when parsing schedule date: ", e);
                return null;
            }
        }

        /**
         * This test is null-safe, and any event type other than the two literals makes both
         * isActivity and isSituation false.
         */
        public boolean isActivity() {
            return ((eventType != null) && eventType.equals("activity"));
        }

        public boolean isSituation() {
            return ((eventType != null) && eventType.equals("situation"));
        }

        /**
         * An event is upcoming only when it is unreviewed and its scheduled date is now or later.
         * compareTo >= 0 also counts an event scheduled at this exact millisecond. hasBeenReviewed
         * is unboxed, so it must not be null.
         */
        public boolean isUpcoming() {
            if (hasBeenReviewed)
                return false;

            Date d = getScheduledActivityDate();
            if (null == d)
                return false;

            return (d.compareTo(new Date()) >= 0);

        }

        // Parcelable

        public RiskyEvent(){}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each nullable Integer is written as a presence byte, 0 for null and 1 for present,
            // followed by the int only when present. The constructor reads the int only after a
            // non-zero byte.
            if (ref == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(ref);
            }
            dest.writeString(eventName);
            // Each nullable Boolean takes one byte: 0 for null, 1 for true and 2 for false.
            dest.writeByte((byte) (hasBeenReviewed == null ? 0 : hasBeenReviewed ? 1 : 2));
            dest.writeString(scheduledAtLocalTime);
            dest.writeString(scheduleSpecificDateTimeUTC);
            dest.writeString(scheduleSpecificDateTime);
            dest.writeByte((byte) (didEventHappen == null ? 0 : didEventHappen ? 1 : 2));
            dest.writeByte((byte) (eventArchived == null ? 0 : eventArchived ? 1 : 2));
            dest.writeString(eventType);
            dest.writeString(triggersAndUrges);
            if (howRisky1to10 == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(howRisky1to10);
            }
            dest.writeString(copingPlan);
            dest.writeString(backupPlan);
            if (howRiskyWasEvent1to10 == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(howRiskyWasEvent1to10);
            }
            if (howWellCoped1to10 == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(howWellCoped1to10);
            }
            dest.writeByte((byte) (setAlert == null ? 0 : setAlert ? 1 : 2));
            // alertMinutesBefore
            if (alertMinutesBefore == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(alertMinutesBefore);
            }
            // reviewedAtLocalTime
            dest.writeString(reviewedAtLocalTime);

            // thoughts is written last although it is declared earlier; the reading constructor
            // follows this write order, not the declaration order.
            dest.writeString(activityCompletedAtLocaltime);
            dest.writeString(thoughts);
        }

        /**
         * Mirrors writeToParcel step for step. Because a Parcel stores no field names, reading any
         * field out of order would shift every later value.
         */
        protected RiskyEvent(Parcel in) {
            byte refVal = in.readByte();
            ref = refVal == 0 ? null : in.readInt();
            eventName = in.readString();
            byte hasBeenReviewedVal = in.readByte();
            hasBeenReviewed = hasBeenReviewedVal == 0 ? null : hasBeenReviewedVal == 1;
            scheduledAtLocalTime = in.readString();
            scheduleSpecificDateTimeUTC = in.readString();
            scheduleSpecificDateTime = in.readString();
            byte didEventHappenVal = in.readByte();
            didEventHappen = didEventHappenVal == 0 ? null : didEventHappenVal == 1;
            byte eventArchivedVal = in.readByte();
            eventArchived = eventArchivedVal == 0 ? null : eventArchivedVal == 1;
            eventType = in.readString();
            triggersAndUrges = in.readString();
            byte riskVal = in.readByte();
            howRisky1to10 = riskVal == 0 ? null : in.readInt();
            copingPlan = in.readString();
            backupPlan = in.readString();
            byte riskEvent = in.readByte();
            howRiskyWasEvent1to10 = riskEvent == 0 ? null : in.readInt();
            byte cope = in.readByte();
            howWellCoped1to10 = cope == 0 ? null : in.readInt();
            byte alertVal = in.readByte();
            setAlert = alertVal == 0 ? null : alertVal == 1;
            byte minutesBefore = in.readByte();
            alertMinutesBefore = minutesBefore == 0 ? null : in.readInt();
            reviewedAtLocalTime = in.readString();
            activityCompletedAtLocaltime = in.readString();
            thoughts = in.readString();
        }

        /**
         * Android calls this creator to rebuild events, and typed arrays of them, from a Parcel.
         */
        public static final Creator<RiskyEvent> CREATOR = new Creator<RiskyEvent>() {
            @Override
            public RiskyEvent createFromParcel(Parcel in) {
                return new RiskyEvent(in);
            }

            @Override
            public RiskyEvent[] newArray(int size) {
                return new RiskyEvent[size];
            }
        };
    }
}

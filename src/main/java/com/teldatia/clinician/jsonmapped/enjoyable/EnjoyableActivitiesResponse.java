/*
 * Holds a list of enjoyable activities bound from JSON by Jackson and lets each one travel between
 * Android components as a Parcelable. Each activity keeps its dates as strings and parses them on
 * demand through DateHelper. The scheduled date comes from either a specific date-time or an
 * anytime date, and the completion and review dates are parsed only when their Boolean flags are
 * set. getBestDate picks between completion and schedule, isUpcoming compares the schedule with
 * the current time, and formattedTime turns the schedule into display text. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.teldatia.clinician.jsonmapped.enjoyable;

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

public class EnjoyableActivitiesResponse {
    @JsonProperty("enjoyable_activities")
    public ArrayList<EnjoyableActivity> enjoyableActivities;

    /**
     * Boxed Boolean and Integer fields keep a missing value distinct from false or zero, and the
     * parcel code preserves that with marker bytes.
     */
    public static class EnjoyableActivity implements Parcelable, HasBestDate {
        private static final String TAG = EnjoyableActivity.class.getSimpleName();

        public Integer ref;

        @JsonProperty("activity_name")
        public String activityName;

        @JsonProperty("was_scheduled")
        public Boolean wasScheduled;

        @JsonProperty("scheduled_at_local_time")
        public String scheduledAtLocalTime;

        @JsonProperty("schedule_specific_date_time_utc")
        public String scheduleSpecificDateTimeUTC;

        @JsonProperty("schedule_specific_date_time")
        public String scheduleSpecificDateTime;

        @JsonProperty("schedule_anytime_date")
        public String scheduleAnytimeDate;

        @JsonProperty("expect_enjoy_percentage")
        public Integer expectedEnjoyPercentage;

        @JsonProperty("has_foreseen_obstacles")
        public Boolean hasForeseenObstacles;

        @JsonProperty("what_obstacles")
        public String whatObstacles;

        @JsonProperty("obstacle_solutions")
        public String obstacleSolutions;

        @JsonProperty("what_got_in_the_way")
        public String whatGotInTheWay;

        @JsonProperty("future_obstacles")
        public String futureObstacles;

        @JsonProperty("activity_completed")
        public Boolean activityCompleted;

        @JsonProperty("has_been_reviewed")
        public Boolean hasBeenReviewed;

        @JsonProperty("reviewed_at_local_time")
        public String reviewedAtLocalTime;

        @JsonProperty("activity_completed_at_localtime")
        public String activityCompletedAtLocalTime;

        public String thoughts;

        @JsonProperty("enjoy_percentage")
        public Integer enjoyPercentage;

        /**
         * Jackson needs this no-argument constructor, because declaring the Parcel constructor
         * removes the implicit default one.
         */
        public EnjoyableActivity() {
        }

        /**
         * Returns the literal "Anytime" whenever an anytime date is set, even if a specific time
         * also exists. Otherwise it parses the local specific date-time and checks its HHmm form
         * against noon. Any other time is formatted in the default locale's short style, and a
         * ParseException from DateHelper yields "?".
         */
        public String formattedTime(Context context) {
            try {
                if (this.scheduleAnytimeDate != null) {
                    return "Anytime";
                }

                Date date = DateHelper.dateTimeFromString(this.scheduleSpecificDateTime);

                // NB: non-localized but fixed string for server
                DateFormat hhMMFormat = new SimpleDateFormat("HHmm");
                String hhMMstr = hhMMFormat.format(date);

                if (hhMMstr.equals("1200")) {
                    return context.getString(R.string.noon);
                }

                if (hhMMstr.equals("2400")) {
                    return context.getString(R.string.midnight);
                }

                return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
            } catch (ParseException e) {
            }

            return "?";

        }

        /**
         * activityCompleted is unboxed, so it must be non-null here. Returns null when the
         * activity is not completed or its local completion time cannot be parsed, and logs the
         * parse failure.
         */
        public Date getActivityCompletedDate() {
            if (!activityCompleted) {
                return null;
            }

            Date activityCompletedDate = null;
            try {
                activityCompletedDate = DateHelper.dateTimeFromString(activityCompletedAtLocalTime);
                return activityCompletedDate;
            } catch (ParseException e) {
                Log.e(TAG, "Exception when parsing activity date: ", e);
                return null;
            }

        }

        /**
         * hasBeenReviewed must be non-null. An activity is not upcoming if it has been reviewed,
         * has no schedule, or is scheduled before now; a schedule exactly equal to the current
         * time still counts as upcoming.
         */
        public boolean isUpcoming() {
            if (hasBeenReviewed) {
                return false;
            }

            Date scheduledActivityDate = getScheduledActivityDate();

            if (scheduledActivityDate == null) {
                return false;
            }

            if (scheduledActivityDate.compareTo(new Date()) < 0) { // NB literally means in the past
                return false;
            } else {
                return true;
            }

        }

        /**
         * Completed activities are dated by completion and others by schedule. Either branch can
         * return null, and a null activityCompleted throws on unboxing.
         */
        @Override
        public Date getBestDate() {
            if (this.activityCompleted) {
                return getActivityCompletedDate();
            } else {
                return getScheduledActivityDate();
            }
        }

        /**
         * Mirrors getActivityCompletedDate, using the review flag and the local review time.
         */
        public Date getReviewedDate() {
            if (!hasBeenReviewed) {
                return null;
            }

            Date reviewedDate = null;
            try {
                reviewedDate = DateHelper.dateTimeFromString(reviewedAtLocalTime);
                return reviewedDate;
            } catch (ParseException e) {
                Log.e(TAG, "Exception when parsing review date: ", e);
                return null;
            }

        }

        /**
         * The specific date-time takes precedence over the anytime date, which is parsed as a date
         * only; the UTC field is never consulted. Null means neither is set or parsing failed.
         */
        public Date getScheduledActivityDate() {
            Date scheduledActivityDate = null;
            try {
                if (this.scheduleSpecificDateTime != null) {
                    scheduledActivityDate = DateHelper.dateTimeFromString(this.scheduleSpecificDateTime);
                } else if (this.scheduleAnytimeDate != null) {
                    scheduledActivityDate = DateHelper.dateFromString(this.scheduleAnytimeDate);
                } else {
                    return null;
                }

                return scheduledActivityDate;

            } catch (ParseException e) {
                Log.e(TAG, "Exception when parsing schedule date: ", e);
                return null;
            }

        }

        /**
         * Zero, because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must match the Parcel constructor exactly. A nullable Integer is
         * written as a lone 0x00 byte, or as 0x01 followed by the int. A Boolean is one byte: 0x00
         * for null, 0x01 for true, 0x02 for false. For example, ref = 7 writes 0x01 then 7, and
         * wasScheduled = false writes 0x02.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (ref == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeInt(ref);
            }
            dest.writeString(this.activityName);
            dest.writeByte((byte) (wasScheduled == null ? 0x00 : wasScheduled ? 0x01 : 0x02));
            dest.writeString(this.scheduledAtLocalTime);
            dest.writeString(this.scheduleSpecificDateTimeUTC);
            dest.writeString(this.scheduleSpecificDateTime);
            dest.writeString(this.scheduleAnytimeDate);
            if (expectedEnjoyPercentage == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeInt(expectedEnjoyPercentage);
            }
            dest.writeByte((byte) (hasForeseenObstacles == null ? 0x00 : hasForeseenObstacles ? 0x01 : 0x02));
            dest.writeString(this.whatObstacles);
            dest.writeString(this.obstacleSolutions);
            dest.writeString(this.whatGotInTheWay);
            dest.writeString(this.futureObstacles);
            dest.writeByte((byte) (activityCompleted == null ? 0x00 : activityCompleted ? 0x01 : 0x02));
            dest.writeByte((byte) (hasBeenReviewed == null ? 0x00 : hasBeenReviewed ? 0x01 : 0x02));
            dest.writeString(this.reviewedAtLocalTime);
            dest.writeString(this.activityCompletedAtLocalTime);
            dest.writeString(this.thoughts);
            if (enjoyPercentage == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeInt(enjoyPercentage);
            }
        }

        /**
         * Android looks up this public static CREATOR field to rebuild activities, and arrays of
         * them, from a Parcel.
         */
        public static final Creator<EnjoyableActivity> CREATOR = new Creator<EnjoyableActivity>() {
            @Override
            public EnjoyableActivity createFromParcel(Parcel in) {
                return new EnjoyableActivity(in);
            }

            @Override
            public EnjoyableActivity[] newArray(int size) {
                return new EnjoyableActivity[size];
            }
        };

        /**
         * Reads back in writeToParcel's order. A Boolean byte of 0x00 becomes null and any other
         * byte is compared with 0x01, so 0x02 decodes to false.
         */
        protected EnjoyableActivity(Parcel in) {
            if (in.readByte() == 0x00) {
                ref = null;
            } else {
                ref = in.readInt();
            }
            this.activityName = in.readString();
            byte wasScheduledVal = in.readByte();
            wasScheduled = wasScheduledVal == 0x00 ? null : wasScheduledVal == 0x01;
            this.scheduledAtLocalTime = in.readString();
            this.scheduleSpecificDateTimeUTC = in.readString();
            this.scheduleSpecificDateTime = in.readString();
            this.scheduleAnytimeDate = in.readString();
            if (in.readByte() == 0x00) {
                expectedEnjoyPercentage = null;
            } else {
                expectedEnjoyPercentage = in.readInt();
            }
            byte hasForeseenObstaclesVal = in.readByte();
            hasForeseenObstacles = hasForeseenObstaclesVal == 0x00 ? null : hasForeseenObstaclesVal == 0x01;
            this.whatObstacles = in.readString();
            this.obstacleSolutions = in.readString();
            this.whatGotInTheWay = in.readString();
            this.futureObstacles = in.readString();
            byte activityCompletedVal = in.readByte();
            activityCompleted = activityCompletedVal == 0x00 ? null : activityCompletedVal == 0x01;
            byte hasBeenReviewedVal = in.readByte();
            hasBeenReviewed = hasBeenReviewedVal == 0x00 ? null : hasBeenReviewedVal == 0x01;
            this.reviewedAtLocalTime = in.readString();
            this.activityCompletedAtLocalTime = in.readString();
            this.thoughts = in.readString();
            if (in.readByte() == 0x00) {
                enjoyPercentage = null;
            } else {
                enjoyPercentage = in.readInt();
            }
        }
    }
}

/*
 * Holds one scheduled time of a meeting, mapped from JSON keys such as time_HHmm and fixed_date,
 * and makes it Parcelable so it can travel inside a Meeting. Nullable Integer fields are written
 * as a presence byte followed by the int only when a value exists. The constructor must read the
 * fields back in the same order.
 */
package com.teldatia.clinician.jsonmapped.meetingFinder;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ScheduledTime implements Parcelable {

    @JsonProperty("time_HHmm")
    public String timeHHmm;

    @JsonProperty("recurring_day_of_week")
    public Integer recurringDayOfWeek;

    @JsonProperty("fixed_date")
    public String fixedDate;

    @JsonProperty("duration_minutes")
    public Integer durationMinutes;

    @JsonProperty("meeting_time_notes")
    public String meetingTimeNotes;

    /**
     * Used by Meeting's createTypedArrayList to rebuild each element of a list.
     */
    public static final Parcelable.Creator<ScheduledTime> CREATOR = new Parcelable.Creator<ScheduledTime>() {
        @Override
        public ScheduledTime createFromParcel(Parcel source) {
            return new ScheduledTime(source);
        }

        @Override
        public ScheduledTime[] newArray(int size) {
            return new ScheduledTime[size];
        }
    };

    public ScheduledTime() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timeHHmm);
        // A null day writes only 0. A value of 3 writes 1 and then 3. The reader checks the flag
        // before it reads an int.
        if (recurringDayOfWeek == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.recurringDayOfWeek);
        }
        dest.writeString(this.fixedDate);
        // The duration uses the same encoding, so 45 minutes is written as the byte 1 followed by
        // 45.
        if (durationMinutes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.durationMinutes);
        }
        dest.writeString(this.meetingTimeNotes);
    }

    /**
     * Reads in the order string, flag plus int, string, flag plus int, string. Adding a field
     * means changing writeToParcel and this constructor in step.
     */
    protected ScheduledTime(Parcel in) {
        this.timeHHmm = in.readString();
        if (in.readByte() == 0) {
            this.recurringDayOfWeek = null;
        } else {
            this.recurringDayOfWeek = in.readInt();
        }
        this.fixedDate = in.readString();
        if (in.readByte() == 0) {
            this.durationMinutes = null;
        } else {
            this.durationMinutes = in.readInt();
        }
        this.meetingTimeNotes = in.readString();
    }
}

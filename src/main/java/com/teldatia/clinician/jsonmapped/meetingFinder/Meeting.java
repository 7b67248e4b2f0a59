/*
 * Holds one meeting as read from JSON by Jackson, where each annotation names the snake_case key
 * for its field and unannotated fields are matched by their own names, and lets the meeting be
 * passed between Android components as a Parcelable. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order and
 * the same encoding. The nested scheduled times travel through ScheduledTime's own writeToParcel
 * and CREATOR.
 */
package com.teldatia.clinician.jsonmapped.meetingFinder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("CanBeFinal")
public class Meeting implements Parcelable{

    public String ref;

    @JsonProperty("program_ref")
    public String programRef;

    @JsonProperty("detail_url")
    public String detailURL;

    @JsonProperty("is_online")
    public Boolean isOnline;

    @JsonProperty("location_name")
    public String locationName;

    @JsonProperty("location_address")
    public String locationAddress;

    @JsonProperty("location_lat")
    public Double locationLat;

    @JsonProperty("location_lng")
    public Double locationLng;

    public String directions;

    @JsonProperty("extra_meeting_detail_notes")
    public String extraMeetingDetailNotes;

    @JsonProperty("meeting_name")
    public String meetingName;

    @JsonProperty("meeting_name_detailed")
    public String meetingNameDetailed;

    @JsonProperty("meeting_tags")
    public ArrayList<String> meetingTags;

    public String organization;

    @JsonProperty("organization_short")
    public String organizationShort;

    @JsonProperty("meeting_scheduled_times")
    public ArrayList<ScheduledTime> meetingScheduledTimes;

    /**
     * Android calls createFromParcel to rebuild a Meeting from a Parcel written by writeToParcel;
     * newArray returns an array of the given size with every slot null.
     */
    public static final Parcelable.Creator<Meeting> CREATOR = new Parcelable.Creator<Meeting>() {
        @Override
        public Meeting createFromParcel(Parcel source) {
            return new Meeting(source);
        }

        @Override
        public Meeting[] newArray(int size) {
            return new Meeting[size];
        }
    };

    /**
     * Jackson builds instances through this empty constructor and then fills the public fields, so
     * any field missing from the JSON stays null.
     */
    public Meeting() {
    }

    protected Meeting(Parcel in) {
        this.ref = in.readString();
        this.programRef = in.readString();
        this.detailURL = in.readString();
        byte isOnlineTmp = in.readByte();
        this.isOnline = isOnlineTmp == 0 ? null : isOnlineTmp == 1;
        this.locationName = in.readString();
        this.locationAddress = in.readString();
        // Each nullable Double is preceded by a presence byte: 0 means null and no double follows,
        // otherwise the next eight bytes hold the value. Latitude is read before longitude,
        // matching the write order.
        if (in.readByte() == 0) {
            this.locationLat = null;
        } else {
            this.locationLat = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.locationLng = null;
        } else {
            this.locationLng = in.readDouble();
        }
        this.directions = in.readString();
        this.extraMeetingDetailNotes = in.readString();
        this.meetingName = in.readString();
        this.meetingNameDetailed = in.readString();
        this.meetingTags = in.createStringArrayList();
        this.organization = in.readString();
        this.organizationShort = in.readString();
        this.meetingScheduledTimes = in.createTypedArrayList(ScheduledTime.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ref);
        dest.writeString(this.programRef);
        dest.writeString(this.detailURL);
        // Packs the three states of the Boolean into one byte, null as 0, true as 1 and false as
        // 2, so the reader can tell a missing value apart from false.
        dest.writeByte((byte) (isOnline == null ? 0 : isOnline ? 1 : 2));
        dest.writeString(this.locationName);
        dest.writeString(this.locationAddress);
        // Writes a presence byte and then the double only when a value exists. For example, a null
        // latitude writes just 0, and 51.5 writes 1 followed by 51.5.
        if (locationLat == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.locationLat);
        }
        if (locationLng == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.locationLng);
        }
        dest.writeString(this.directions);
        dest.writeString(this.extraMeetingDetailNotes);
        dest.writeString(this.meetingName);
        dest.writeString(this.meetingNameDetailed);
        dest.writeStringList(this.meetingTags);
        dest.writeString(this.organization);
        dest.writeString(this.organizationShort);
        // Writes each ScheduledTime through its own writeToParcel, without class names, so reading
        // it back needs the typed creator.
        dest.writeTypedList(this.meetingScheduledTimes);
    }
}

/*
 * Maps a packaged meditation from JSON. The fields cover video, pre-video and audio ids, display
 * texts, background image URLs and media URLs at several screen sizes, timer and schedule
 * settings, view and rating counts, and playback options. The class is Parcelable: writeToParcel
 * emits every field in a fixed sequence, and the Parcel constructor reads them back in that same
 * sequence, so the two must always be edited together. CREATOR connects the constructor to
 * Android's Parcel machinery.
 */
package com.teldatia.clinician.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class PackagedMeditation implements Parcelable {

    @JsonProperty("ref")
    public String ref;

    @JsonProperty("video_id")
    public String videoId;

    @JsonProperty("pre_video_id")
    public String preVideoId;

    @JsonProperty("audio_id")
    public String audioId;

    @JsonProperty("video_human_text")
    public String videoHumanText;

    @JsonProperty("audio_human_text")
    public String audioHumanText;

    @JsonProperty("background_image_url_750")
    public String backgroundImageUrl750;

    @JsonProperty("background_image_url_640")
    public String backgroundImageUrl640;

    /**
     * useTimer and timerMinutes are primitives, so absent JSON keys leave them at false and 0.
     */
    @JsonProperty("use_timer")
    public boolean useTimer;

    @JsonProperty("timer_minutes")
    public int timerMinutes;

    @JsonProperty("info_text")
    public String infoText;

    @JsonProperty("on_a_schedule")
    public boolean onASchedule;

    /**
     * By the JSON key name, index 0 is Monday and index 6 is Sunday. The array is parceled whole,
     * whatever its length.
     */
    @JsonProperty("schedule_days_monday_to_sunday")
    public boolean[] scheduleDaysMondayToSunday;

    @JsonProperty("schedule_time_of_day")
    public String scheduleTimeOfDay;

    @JsonProperty("patient_view_count")
    public int patientViewCount;

    @JsonProperty("patient_rating_out_of_10")
    public int patientRatingOutOf10;

    /**
     * createdSecondsAgo is a long, so it is parceled with writeLong and read with readLong, unlike
     * the int counters above it.
     */
    @JsonProperty("created_seconds_ago")
    public long createdSecondsAgo;

    @JsonProperty("sent_by_requester")
    public boolean sentByRequester;

    @JsonProperty("sent_by_text")
    public String sentByText;

    @JsonProperty("use_black_timer_icon")
    public boolean useBlackTimerIcon;

    @JsonProperty("use_dark_controls_color")
    public boolean useDarkControlsColor;

    @JsonProperty("play_audio_on_loop")
    public boolean playAudioOnLoop;

    @JsonProperty("overlay_breathing_exercise")
    public boolean overlayBreathingExercise;

    @JsonProperty("when_sentence")
    public String whenSentence;

    /**
     * Holds the info_text_color JSON value as a plain string. Nothing in this class parses it.
     */
    @JsonProperty("info_text_color")
    public String infoTextHexColor;

    /////////////// urls ///////////////

    @JsonProperty("url_640x1136")
    public String url640x1136;

    @JsonProperty("url_640x960")
    public String url640x960;

    @JsonProperty("url_750x1334")
    public String url750x1334;

    @JsonProperty("pre_url_640x1136")
    public String preUrl640x1136;

    @JsonProperty("pre_url_640x960")
    public String preUrl640x960;

    @JsonProperty("pre_url_750x1334")
    public String preUrl750x1334;

    @JsonProperty("audio_url")
    public String audioUrl;

    /**
     * allowCustomDuration is written last, so its read must also stay last in the Parcel
     * constructor.
     */
    @JsonProperty("allow_custom_duration")
    public boolean allowCustomDuration;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one, so this
     * constructor is what Jackson uses to build instances. Every field starts at its Java default.
     */
    public PackagedMeditation() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ref);
        dest.writeString(this.videoId);
        dest.writeString(this.preVideoId);
        dest.writeString(this.audioId);
        dest.writeString(this.videoHumanText);
        dest.writeString(this.audioHumanText);
        dest.writeString(this.backgroundImageUrl750);
        dest.writeString(this.backgroundImageUrl640);
        // Each boolean becomes a single byte, 1 for true and 0 for false. The constructor turns
        // any nonzero byte back into true.
        dest.writeByte(this.useTimer ? (byte) 1 : (byte) 0);
        dest.writeInt(this.timerMinutes);
        dest.writeString(this.infoText);
        dest.writeByte(this.onASchedule ? (byte) 1 : (byte) 0);
        // writeBooleanArray writes the length before the values, and -1 for a null array.
        // createBooleanArray turns that back into null.
        dest.writeBooleanArray(this.scheduleDaysMondayToSunday);
        dest.writeString(this.scheduleTimeOfDay);
        dest.writeInt(this.patientViewCount);
        dest.writeInt(this.patientRatingOutOf10);
        dest.writeLong(this.createdSecondsAgo);
        dest.writeByte(this.sentByRequester ? (byte) 1 : (byte) 0);
        dest.writeString(this.sentByText);
        dest.writeByte(this.useBlackTimerIcon ? (byte) 1: (byte) 0);
        dest.writeByte(this.useDarkControlsColor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.playAudioOnLoop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.overlayBreathingExercise ? (byte) 1 : (byte) 0);
        dest.writeString(this.whenSentence);
        dest.writeString(this.infoTextHexColor);
        dest.writeString(this.url640x1136);
        dest.writeString(this.url640x960);
        dest.writeString(this.url750x1334);
        dest.writeString(this.preUrl640x1136);
        dest.writeString(this.preUrl640x960);
        dest.writeString(this.preUrl750x1334);
        dest.writeString(this.audioUrl);
        dest.writeByte(this.allowCustomDuration ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or moving a
     * field on one side only shifts every later read onto the wrong bytes. For example, dropping
     * the timerMinutes read would make infoText consume those int bytes as the start of a string.
     */
    protected PackagedMeditation(Parcel in) {
        this.ref = in.readString();
        this.videoId = in.readString();
        this.preVideoId = in.readString();
        this.audioId = in.readString();
        this.videoHumanText = in.readString();
        this.audioHumanText = in.readString();
        this.backgroundImageUrl750 = in.readString();
        this.backgroundImageUrl640 = in.readString();
        this.useTimer = in.readByte() != 0;
        this.timerMinutes = in.readInt();
        this.infoText = in.readString();
        this.onASchedule = in.readByte() != 0;
        // Reads the length prefix written by writeBooleanArray, then that many flags, or yields
        // null for a -1 length.
        this.scheduleDaysMondayToSunday = in.createBooleanArray();
        this.scheduleTimeOfDay = in.readString();
        this.patientViewCount = in.readInt();
        this.patientRatingOutOf10 = in.readInt();
        this.createdSecondsAgo = in.readLong();
        this.sentByRequester = in.readByte() != 0;
        this.sentByText = in.readString();
        this.useBlackTimerIcon = in.readByte() != 0;
        this.useDarkControlsColor = in.readByte() != 0;
        this.playAudioOnLoop = in.readByte() != 0;
        this.overlayBreathingExercise = in.readByte() != 0;
        this.whenSentence = in.readString();
        this.infoTextHexColor = in.readString();
        this.url640x1136 = in.readString();
        this.url640x960 = in.readString();
        this.url750x1334 = in.readString();
        this.preUrl640x1136 = in.readString();
        this.preUrl640x960 = in.readString();
        this.preUrl750x1334 = in.readString();
        this.audioUrl = in.readString();
        this.allowCustomDuration = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray
     * returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<PackagedMeditation> CREATOR = new Parcelable.Creator<PackagedMeditation>() {
        @Override
        public PackagedMeditation createFromParcel(Parcel source) {
            return new PackagedMeditation(source);
        }

        @Override
        public PackagedMeditation[] newArray(int size) {
            return new PackagedMeditation[size];
        }
    };
}

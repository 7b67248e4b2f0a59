/*
 * Holds one meditation library item decoded from JSON by Jackson and lets Android pass it between
 * components in a Parcel. Jackson fills the public fields through their @JsonProperty keys after
 * calling the public no-argument constructor. writeToParcel and the protected Parcel constructor
 * copy the same fields in one fixed order, and CREATOR is the hook Android uses to rebuild
 * instances. Any field added later has to be written and read at the same position in both
 * methods.
 */
package com.teldatia.clinician.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("unused")
public class MeditationLibraryEntry implements Parcelable {

    /**
     * Jackson needs this no-argument constructor to create an instance before it sets fields;
     * rebuilding from a Parcel goes through the protected constructor instead.
     */
    public MeditationLibraryEntry() {}

    @JsonProperty("ref")
    public String ref;

    @JsonProperty("video_id")
    public String videoId;

    @JsonProperty("pre_video_id")
    public String preVideoId;

    @JsonProperty("background_image_url_750")
    public String backgroundImageUrl750;

    @JsonProperty("background_image_url_640")
    public String backgroundImageUrl640;

    @JsonProperty("video_human_text")
    public String videoHumanText;

    @JsonProperty("use_black_timer_icon")
    public boolean useBlackTimerIcon;

    @JsonProperty("use_dark_controls_color")
    public boolean useDarkControlsColor;

    @JsonProperty("play_audio_on_loop")
    public boolean playAudioOnLoop;

    @JsonProperty("default_timer_minutes")
    public int defaultTimerMinutes;

    @JsonProperty("info_text_library")
    public ArrayList<String> infoTextLibrary;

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

    @JsonProperty("info_text_color")
    public String infoTextHexColor;

    @JsonProperty("audio_options")
    public ArrayList<MeditationAudioInfo> audioOptions;

    /**
     * Android finds this static CREATOR field by name when unparcelling, so it must stay public,
     * static and named exactly so; newArray only allocates an empty array of the requested size.
     */
    public static final Creator<MeditationLibraryEntry> CREATOR = new Creator<MeditationLibraryEntry>() {
        @Override
        public MeditationLibraryEntry createFromParcel(Parcel in) {
            return new MeditationLibraryEntry(in);
        }

        @Override
        public MeditationLibraryEntry[] newArray(int size) {
            return new MeditationLibraryEntry[size];
        }
    };

    /**
     * Returns 0 because nothing written here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them; a Parcel carries no
     * field names, so swapping two writeString calls would silently swap the values on the other
     * side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ref);
        dest.writeString(this.videoId);
        dest.writeString(this.preVideoId);
        dest.writeString(this.backgroundImageUrl750);
        dest.writeString(this.backgroundImageUrl640);
        dest.writeString(this.videoHumanText);
        // Each boolean travels as one byte, 1 for true and 0 for false, which the constructor
        // turns back into a boolean with != 0.
        dest.writeByte((byte) (this.useBlackTimerIcon ? 1 : 0));
        dest.writeByte((byte) (this.useDarkControlsColor ? 1 : 0));
        dest.writeByte((byte) (this.playAudioOnLoop ? 1 : 0));
        dest.writeInt(this.defaultTimerMinutes);
        dest.writeStringList(this.infoTextLibrary);
        dest.writeString(this.url640x1136);
        dest.writeString(this.url640x960);
        dest.writeString(this.url750x1334);
        dest.writeString(this.preUrl640x1136);
        dest.writeString(this.preUrl640x960);
        dest.writeString(this.preUrl750x1334);
        dest.writeString(this.infoTextHexColor);
        // writeTypedList writes each element through its own writeToParcel without a class name,
        // so the reader must rebuild the elements with MeditationAudioInfo.CREATOR.
        dest.writeTypedList(this.audioOptions);
    }

    /**
     * Reads fields back in the order writeToParcel wrote them; reading one too few or out of order
     * would misalign every later value.
     */
    protected MeditationLibraryEntry(Parcel in) {
        this.ref = in.readString();
        this.videoId = in.readString();
        this.preVideoId = in.readString();
        this.backgroundImageUrl750 = in.readString();
        this.backgroundImageUrl640 = in.readString();
        this.videoHumanText = in.readString();
        this.useBlackTimerIcon = in.readByte() != 0;
        this.useDarkControlsColor = in.readByte() != 0;
        this.playAudioOnLoop = in.readByte() != 0;
        this.defaultTimerMinutes = in.readInt();
        this.infoTextLibrary = in.createStringArrayList();
        this.url640x1136 = in.readString();
        this.url640x960 = in.readString();
        this.url750x1334 = in.readString();
        this.preUrl640x1136 = in.readString();
        this.preUrl640x960 = in.readString();
        this.preUrl750x1334 = in.readString();
        this.infoTextHexColor = in.readString();
        this.audioOptions = in.createTypedArrayList(MeditationAudioInfo.CREATOR);
    }
}

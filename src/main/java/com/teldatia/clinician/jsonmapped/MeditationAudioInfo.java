/*
 * Describes one meditation audio entry read from JSON, and lets it pass between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the same six fields in the
 * same order. CREATOR is the field the framework uses to rebuild instances.
 */
package com.teldatia.clinician.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class MeditationAudioInfo implements Parcelable {
    @JsonProperty("audio_id")
    public String audioId;
    @JsonProperty("human_text")
    public String humanText;
    @JsonProperty("human_sub_text")
    public String humanSubText;
    @JsonProperty("url")
    public String url;
    @JsonProperty("allow_custom_duration")
    public boolean allowCustomDuration;
    @JsonProperty("default_info_text")
    public String defaultInfoText;

    /**
     * Empty constructor for Jackson, which sets the annotated fields after the object is built.
     */
    public MeditationAudioInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(audioId);
        dest.writeString(humanText);
        dest.writeString(humanSubText);
        dest.writeString(url);
        // The boolean is written as a byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte((byte) (allowCustomDuration ? 1 : 0));
        dest.writeString(defaultInfoText);
    }

    protected MeditationAudioInfo(Parcel in) {
        audioId = in.readString();
        humanText = in.readString();
        humanSubText = in.readString();
        url = in.readString();
        allowCustomDuration = in.readByte() != 0;
        defaultInfoText = in.readString();
    }

    public static final Parcelable.Creator<MeditationAudioInfo> CREATOR = new Parcelable.Creator<MeditationAudioInfo>() {
        @Override
        public MeditationAudioInfo createFromParcel(Parcel source) {
            return new MeditationAudioInfo(source);
        }

        @Override
        public MeditationAudioInfo[] newArray(int size) {
            return new MeditationAudioInfo[size];
        }
    };
}

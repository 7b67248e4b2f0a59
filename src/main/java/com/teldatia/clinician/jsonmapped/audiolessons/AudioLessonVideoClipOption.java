/*
 * Video clip choice for a lesson, holding its mp4 URL, its file size and a character id. Jackson
 * maps it from JSON, and it is Parcelable so it can travel inside an AudioLesson's typed list.
 */
package com.teldatia.clinician.jsonmapped.audiolessons;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class AudioLessonVideoClipOption implements Parcelable {
    @JsonProperty("mp4_url")
    public String mp4Url;

    @JsonProperty("file_size_bytes")
    public Integer fileSizeBytes;

    @JsonProperty("character_id")
    public String characterId;

    public static final Parcelable.Creator<AudioLessonVideoClipOption> CREATOR = new Parcelable.Creator<AudioLessonVideoClipOption>() {
        @Override
        public AudioLessonVideoClipOption createFromParcel(Parcel in) {
            return new AudioLessonVideoClipOption(in);
        }

        @Override
        public AudioLessonVideoClipOption[] newArray(int size) {
            return new AudioLessonVideoClipOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mp4Url);
        // A flag byte stands in for the missing nullable-int support in Parcel. It is 0 for null
        // with nothing after it, or 1 followed by the int; for example, 500 is written as 1 and
        // then 500.
        if (fileSizeBytes == null) {
            dest.writeByte((byte) 0);
        }
        else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.fileSizeBytes);
        }
        dest.writeString(this.characterId);
    }

    public AudioLessonVideoClipOption() {}

    protected AudioLessonVideoClipOption(Parcel in) {
        this.mp4Url = in.readString();
        // Must match the write side exactly. Skipping the flag byte or reading an int after a 0
        // would misalign the characterId that follows.
        if (in.readByte() == 0) {
            this.fileSizeBytes = null;
        }
        else {
            this.fileSizeBytes = in.readInt();
        }
        this.characterId = in.readString();
    }
}

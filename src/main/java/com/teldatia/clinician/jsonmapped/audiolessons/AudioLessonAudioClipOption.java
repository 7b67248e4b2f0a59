/*
 * Audio clip choice for a lesson, holding its mp3 URL, its file size and a character id. Jackson
 * maps it from JSON, and it is Parcelable so it can travel inside an AudioLesson's typed list.
 */
package com.teldatia.clinician.jsonmapped.audiolessons;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class AudioLessonAudioClipOption implements Parcelable {
    @JsonProperty("mp3_url")
    public String mp3url;

    @JsonProperty("file_size_bytes")
    public Integer fileSizeBytes;

    @JsonProperty("character_id")
    public String characterId;

    public static final Parcelable.Creator<AudioLessonAudioClipOption> CREATOR = new Parcelable.Creator<AudioLessonAudioClipOption>() {
        @Override
        public AudioLessonAudioClipOption createFromParcel(Parcel in) {
            return new AudioLessonAudioClipOption(in);
        }

        @Override
        public AudioLessonAudioClipOption[] newArray(int size) {
            return new AudioLessonAudioClipOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mp3url);
        // Parcel has no nullable int, so a presence byte comes before the value. A 0 means null
        // and nothing follows it; a 1 means an int follows. For example, 2048 is written as the
        // byte 1 and then the int 2048.
        if (fileSizeBytes == null) {
            dest.writeByte((byte) 0);
        }
        else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.fileSizeBytes);
        }
        dest.writeString(this.characterId);
    }

    public AudioLessonAudioClipOption() {}

    protected AudioLessonAudioClipOption(Parcel in) {
        this.mp3url = in.readString();
        // Must mirror writeToParcel. Reading an int after a 0 flag would consume the characterId
        // slot and shift every later value.
        if (in.readByte() == 0) {
            this.fileSizeBytes = null;
        }
        else {
            this.fileSizeBytes = in.readInt();
        }
        this.characterId = in.readString();
    }
}

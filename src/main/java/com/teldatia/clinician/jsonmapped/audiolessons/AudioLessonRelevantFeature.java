/*
 * Action link attached to a lesson, holding an action id, an action type id, button text and hud
 * text. Jackson maps it from JSON, and it is Parcelable so it can travel inside an AudioLesson.
 */
package com.teldatia.clinician.jsonmapped.audiolessons;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class AudioLessonRelevantFeature implements Parcelable {
    @JsonProperty("action_id")
    public String actionId;

    @JsonProperty("button_text")
    public String buttonText;

    @JsonProperty("action_type_id")
    public String actionTypeId;

    @JsonProperty("hud_text")
    public String hudText;

    public static final Parcelable.Creator<AudioLessonRelevantFeature> CREATOR = new Parcelable.Creator<AudioLessonRelevantFeature>() {
        @Override
        public AudioLessonRelevantFeature createFromParcel(Parcel in) {
            return new AudioLessonRelevantFeature(in);
        }

        @Override
        public AudioLessonRelevantFeature[] newArray(int size) {
            return new AudioLessonRelevantFeature[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written and read in the same order. A Parcel keeps no field names,
        // so a new field must be added at the same position in both writeToParcel and the Parcel
        // constructor.
        dest.writeString(this.actionId);
        dest.writeString(this.buttonText);
        dest.writeString(this.actionTypeId);
        dest.writeString(this.hudText);
    }

    public AudioLessonRelevantFeature() {}

    protected AudioLessonRelevantFeature(Parcel in) {
        this.actionId = in.readString();
        this.buttonText = in.readString();
        this.actionTypeId = in.readString();
        this.hudText = in.readString();
    }
}

/*
 * Quiz question holding its text, the correct choice and the list of choice strings. Jackson fills
 * it from JSON, and it is Parcelable so it can travel in an AudioLesson's quiz list.
 */
package com.teldatia.clinician.jsonmapped.audiolessons;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class AudioLessonQuizQuestion implements Parcelable {
    @JsonProperty("id")
    public String questionId;

    public String text;

    /**
     * Stored as a separate string; nothing in this class ties it to an entry in choices.
     */
    @JsonProperty("correct_choice")
    public String correctChoice;

    @JsonProperty("choices")
    public ArrayList<String> choices;

    public static final Parcelable.Creator<AudioLessonQuizQuestion> CREATOR = new Parcelable.Creator<AudioLessonQuizQuestion>() {
        @Override
        public AudioLessonQuizQuestion createFromParcel(Parcel in) {
            return new AudioLessonQuizQuestion(in);
        }

        @Override
        public AudioLessonQuizQuestion[] newArray(int size) {
            return new AudioLessonQuizQuestion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.questionId);
        dest.writeString(this.text);
        dest.writeString(this.correctChoice);
        // writeStringList records a null list as null, and createStringArrayList then returns
        // null, so an absent choices list stays null after the round trip.
        dest.writeStringList(this.choices);
    }

    public AudioLessonQuizQuestion() {}

    protected AudioLessonQuizQuestion(Parcel in) {
        this.questionId = in.readString();
        this.text = in.readString();
        this.correctChoice = in.readString();
        this.choices = in.createStringArrayList();
    }
}

/*
 * Lesson description that Jackson fills from JSON and that can be passed between Android
 * components as a Parcelable, carrying its nested audio, video, quiz and feature lists along with
 * it. writeToParcel and the Parcel constructor must handle fields in the same order, because a
 * Parcel is read back by position. Each nested list is rebuilt with its element type's CREATOR, so
 * those classes must stay Parcelable.
 */
package com.teldatia.clinician.jsonmapped.audiolessons;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class AudioLesson implements Parcelable {
    @JsonProperty("id")
    public String lessonId;

    public String name;
    @JsonProperty("is_revisited")
    public Boolean isRevisited;

    @JsonProperty("audio_clip_options")
    public ArrayList<AudioLessonAudioClipOption> audioClipOptions;

    @JsonProperty("video_clip_options")
    public ArrayList<AudioLessonVideoClipOption> videoClipOptions;

    @JsonProperty("quiz_questions")
    public ArrayList<AudioLessonQuizQuestion> quizQuestions;

    @JsonProperty("relevant_features")
    public ArrayList<AudioLessonRelevantFeature> relevantFeatures;

    public static final Parcelable.Creator<AudioLesson> CREATOR = new Parcelable.Creator<AudioLesson>() {
        @Override
        public AudioLesson createFromParcel(Parcel in) {
            return new AudioLesson(in);
        }

        @Override
        public AudioLesson[] newArray(int size) {
            return new AudioLesson[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lessonId);
        dest.writeString(this.name);
        // The nullable Boolean is packed into one byte: null becomes 0, true becomes 1 and false
        // becomes 2. The reader maps 0 back to null and any other byte to (byte == 1), so 2 gives
        // false.
        dest.writeByte((byte) (this.isRevisited == null ? 0 : this.isRevisited ? 1 : 2));
        // writeTypedList accepts a null list, and createTypedArrayList reads it back as null, so a
        // lesson with no options keeps null rather than gaining an empty list.
        dest.writeTypedList(this.audioClipOptions);
        dest.writeTypedList(this.videoClipOptions);
        dest.writeTypedList(this.quizQuestions);
        dest.writeTypedList(this.relevantFeatures);
    }

    public AudioLesson() {}

    protected AudioLesson(Parcel in) {
        this.lessonId = in.readString();
        this.name = in.readString();
        byte tmpIsRevisited = in.readByte();
        this.isRevisited = tmpIsRevisited == 0 ? null : tmpIsRevisited == 1;
        this.audioClipOptions = in.createTypedArrayList(AudioLessonAudioClipOption.CREATOR);
        this.videoClipOptions = in.createTypedArrayList(AudioLessonVideoClipOption.CREATOR);
        this.quizQuestions = in.createTypedArrayList(AudioLessonQuizQuestion.CREATOR);
        this.relevantFeatures = in.createTypedArrayList(AudioLessonRelevantFeature.CREATOR);
    }
}

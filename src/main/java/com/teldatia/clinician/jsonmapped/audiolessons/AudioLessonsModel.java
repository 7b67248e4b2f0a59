/*
 * Top-level Jackson mapping of the lessons response: the lesson catalogue, the sequence options,
 * the outstanding completion requests, the completed and skipped lesson states, and the id of the
 * preferred sequence. Completed and skipped entries both use AudioLessonState, so each entry also
 * carries its own state string.
 */
package com.teldatia.clinician.jsonmapped.audiolessons;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class AudioLessonsModel {
    @JsonProperty("audio_lessons")
    public ArrayList<AudioLesson> audioLessons;

    @JsonProperty("audio_lesson_sequence_options")
    public ArrayList<AudioLessonSequenceOption> audioLessonSequenceOptions;

    @JsonProperty("outstanding_audio_lesson_compeletion_requests")
    public ArrayList<AudioLessonCompletionRequest> outstandingCompletionRequests;

    @JsonProperty("completed_lessons")
    public ArrayList<AudioLessonState> completedLessons;

    @JsonProperty("skipped_lessons")
    public ArrayList<AudioLessonState> skippedLessons;

    @JsonProperty("preferred_audio_lesson_sequence")
    public String preferredLessonsSequenceId;

}

/*
 * Jackson envelope that holds only the outstanding completion request list. It uses the same key
 * spelling as AudioLessonsModel, so both parse the same JSON array.
 */
package com.teldatia.clinician.jsonmapped.audiolessons;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class AudioLessonCompletionRequestsWrapper {
    @JsonProperty("outstanding_audio_lesson_compeletion_requests")
    public ArrayList<AudioLessonCompletionRequest> outstandingCompletionRequests;
}

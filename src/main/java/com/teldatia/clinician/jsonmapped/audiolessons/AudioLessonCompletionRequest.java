/*
 * Jackson-mapped record of one outstanding request to complete a lesson. It links patient,
 * physician and lesson ids and keeps the creation and completion time stamps as raw strings, with
 * no date parsing here.
 */
package com.teldatia.clinician.jsonmapped.audiolessons;

import org.codehaus.jackson.annotate.JsonProperty;

public class AudioLessonCompletionRequest {

    /**
     * The ids are boxed Integers, so an absent id stays null.
     */
    @JsonProperty("patient_id")
    public Integer patientId;

    @JsonProperty("physician_id")
    public Integer physicianId;

    @JsonProperty("physician_name")
    public String physicianName;

    @JsonProperty("id")
    public Integer requestId;

    @JsonProperty("patient_taken_audio_lesson_id")
    public Boolean patientTakenAudioLessonId;

    @JsonProperty("created_at_tstamp")
    public String createdTimestamp;

    @JsonProperty("completed_at_tstamp")
    public String completedTimestamp;

    @JsonProperty("lesson_id")
    public String lessonId;

}

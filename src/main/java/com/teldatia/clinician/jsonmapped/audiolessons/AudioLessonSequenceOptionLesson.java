/*
 * One entry of a sequence: a lesson id plus a boxed day offset that is null when the JSON gives
 * none.
 */
package com.teldatia.clinician.jsonmapped.audiolessons;

import org.codehaus.jackson.annotate.JsonProperty;

public class AudioLessonSequenceOptionLesson {
    @JsonProperty("id")
    public String lessonId;

    @JsonProperty("available_day_offset")
    public Integer availableDayOffset;
}

/*
 * Jackson-mapped named lesson sequence, holding its id, its name and the lessons listed in it,
 * kept in JSON order.
 */
package com.teldatia.clinician.jsonmapped.audiolessons;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class AudioLessonSequenceOption {
    public String name;

    @JsonProperty("id")
    public String optionId;

    @JsonProperty("lessons")
    public ArrayList<AudioLessonSequenceOptionLesson> lessons;
}

/*
 * Maps each menu entry id to the search keywords that should find it.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class PatientMenuSearchKeywordsResponse {
    @JsonProperty(value = "entry_keywords_mapping")
    public ArrayList<Entry> entries;

    public static class Entry {
        @JsonProperty(value = "entry_id")
        public String entryId;
        /**
         * With no annotation, this binds to the JSON key "keywords".
         */
        public ArrayList<String> keywords;
    }
}

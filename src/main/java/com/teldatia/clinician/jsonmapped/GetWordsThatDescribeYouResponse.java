/*
 * Nests a list of word entries, each a word with an example, plus a current favourite string,
 * under words_that_describe_you.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetWordsThatDescribeYouResponse {
    @JsonProperty("words_that_describe_you")
    public WordsThatDescribeYou wordsThatDescribeYou;

    /**
     * Static nested classes, so Jackson can construct them without an enclosing instance.
     */
    static public class WordsThatDescribeYou {
        public ArrayList<WordExample> entries;

        @JsonProperty("current_favorite")
        public String currentFavorite;
    }

    static public class WordExample {
        public String word;
        public String example;
    }
}

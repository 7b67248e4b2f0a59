/*
 * One print flag per log section, each bound from JSON. areAnyTrue tells whether a printout would
 * include any log section at all. A new flag has to be added to that check as well, or it will be
 * ignored there.
 */
package com.teldatia.clinician.jsonmapped;

import org.codehaus.jackson.annotate.JsonProperty;

public class PrintIncludedSections {
    public boolean environment;
    @JsonProperty(value = "food_and_drink")
    public boolean foodAndDrink;
    public boolean disordered;
    @JsonProperty(value = "coping_tactics_used")
    public boolean copingTacticsUsed;
    @JsonProperty(value = "coping_tactics_planned")
    public boolean copingTacticsPlanned;
    public boolean hunger;
    public boolean urges;
    public boolean exercise;
    public boolean feelings;
    public boolean thoughts;
    @JsonProperty(value = "stool_tracking")
    public boolean stoolTracking;
    /**
     * This field has no annotation, so its JSON key is the field name "notes_private" itself.
     */
    public boolean notes_private;
    public boolean bariatric;
    @JsonProperty(value = "notes_shared")
    public boolean notesShared;
    @JsonProperty(value = "meal_photos")
    public boolean mealPhotos;
    @JsonProperty(value = "goal_reviews")
    public boolean goalReviews;
    /**
     * The plain keys "answers" and "scores" bind to these epcot-named fields.
     */
    @JsonProperty(value = "answers")
    public boolean epcotAnswers;
    @JsonProperty(value = "scores")
    public boolean epcotScores;
    @JsonProperty(value = "digestive_symptoms")
    public boolean digestiveSymptoms;
    @JsonProperty(value = "custom_questions")
    public boolean customQuestions;

    /**
     * ORs all twenty flags, so it returns false only when every section is switched off, e.g. for
     * a freshly created instance.
     */
    public boolean areAnyTrue() {
        return environment || foodAndDrink || disordered || copingTacticsUsed || copingTacticsPlanned
                || hunger || urges || exercise || feelings || thoughts || stoolTracking || notes_private || bariatric
                || notesShared || mealPhotos || goalReviews || epcotAnswers || epcotScores
                || digestiveSymptoms || customQuestions;
    }
}

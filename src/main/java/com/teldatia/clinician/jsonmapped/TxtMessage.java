/*
 * One message in a thread, bound from JSON, with optional links to a meal, an epcot entry or a
 * thought log, and an optional image affirmation. Helper methods decide whether to show a linked
 * button or an image.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.Locale;

import org.codehaus.jackson.annotate.JsonProperty;

public class TxtMessage {
    @JsonProperty(value = "from_physician")
    public Boolean fromPhysician;

    public Integer ref;
    public String text;
    @JsonProperty(value = "seconds_ago")
    public Integer secondsAgo;
    @JsonProperty(value = "associated_meal_id")
    public Integer associatedMealId;
    @JsonProperty(value = "associated_epcot_id")
    public Integer associatedEpcotId;
    /**
     * Defaults to false instead of null when the key is missing.
     */
    @JsonProperty(value = "associated_is_feeling")
    public Boolean associatedIsFeeling = false;
    @JsonProperty(value = "associated_thought_log_id")
    public Integer associatedThoughtLogId;
    @JsonProperty(value = "image_affirmation_id")
    public Integer imageAffirmationId;
    @JsonProperty(value = "image_width")
    public Integer imageAffirmationWidth;
    @JsonProperty(value = "image_height")
    public Integer imageAffirmationHeight;

    /**
     * True when any one of the three linked ids is present. associatedIsFeeling is not checked.
     */
    public boolean hasAssociatedButton() {
        return associatedMealId != null || associatedEpcotId != null || associatedThoughtLogId != null;
    }

    /**
     * All three values must be present and positive. For example, id 7 with width 0 is not treated
     * as an image.
     */
    public boolean isImageAffirmation() {
        return (imageAffirmationId != null) && (imageAffirmationId > 0) &&
                (imageAffirmationWidth != null) && (imageAffirmationWidth > 0) &&
                (imageAffirmationHeight != null) && (imageAffirmationHeight > 0);
    }

    /**
     * Returns "" unless isImageAffirmation holds. Otherwise it puts the id into a fixed URL, so id
     * 42 ends in 42.jpeg. Locale.US keeps the digits ASCII.
     */
    public String imageAffirmationUrl() {
        if (!isImageAffirmation()) return "";
        return String.format(Locale.US,
                "https://images.example/motivational_images/%d.jpeg",
                imageAffirmationId);
    }
}

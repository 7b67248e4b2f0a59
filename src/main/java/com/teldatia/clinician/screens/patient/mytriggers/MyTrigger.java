/*
 * Holds one trigger as mapped to and from JSON by Jackson. Equality and hashing use all four
 * fields, with null matching null, so a copy rebuilt from JSON matches the original when a list
 * looks it up.
 */
package com.teldatia.clinician.screens.patient.mytriggers;

import java.util.Objects;

import org.codehaus.jackson.annotate.JsonProperty;

public class MyTrigger {
    @JsonProperty("category_id") public String categoryId;
    @JsonProperty("primary_text") public String primaryText;
    @JsonProperty("secondary_text") public String secondaryText;
    @JsonProperty("notes") public String notes;

    @Override public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof MyTrigger)) return false;
        MyTrigger other = (MyTrigger)o;

        return
            Objects.equals(categoryId, other.categoryId) &&
            Objects.equals(primaryText, other.primaryText) &&
            Objects.equals(secondaryText, other.secondaryText) &&
            Objects.equals(notes, other.notes);
    }

    @Override public int hashCode() {
        return Objects.hash(categoryId, primaryText, secondaryText, notes);
    }

    public boolean hasNote() {
        // Whitespace-only notes count as absent; for example "  " gives false.
        return notes != null && notes.trim().length() > 0;
    }
}

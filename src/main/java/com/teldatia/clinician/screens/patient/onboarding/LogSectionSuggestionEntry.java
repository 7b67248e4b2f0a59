/*
 * Holds one suggested log section for onboarding: a key, a display label and an on/off flag, with
 * equality decided by the key alone.
 */
package com.teldatia.clinician.screens.patient.onboarding;

public class LogSectionSuggestionEntry {
    public boolean enable;
    public String key;
    public String label;

    public LogSectionSuggestionEntry(String key, String label, boolean enable) {
        this.key = key;
        this.label = label;
        this.enable = enable;
    }

    public boolean equals(Object o) {
        return o != null && (o instanceof LogSectionSuggestionEntry) && ((LogSectionSuggestionEntry) o).key.equals(this.key);
    }
}

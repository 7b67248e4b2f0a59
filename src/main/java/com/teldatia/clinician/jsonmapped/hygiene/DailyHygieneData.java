/*
 * Holds a day's hygiene checklist mapped from JSON: configurable entries and the items checked
 * off. Checking copies an entry into a new checked item, and unchecking removes a matching one.
 * updateCheckedEntriesWithConfig prunes checked items for disabled entries, and toJSON and
 * fromJSON convert the whole object through SAMapper.
 */
package com.teldatia.clinician.jsonmapped.hygiene;

import com.teldatia.clinician.jsonmapped.SAMapper;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class DailyHygieneData {
    @JsonProperty("config")
    public ArrayList<ConfigEntry> config;
    @JsonProperty("checked_items")
    public ArrayList<CheckedItem> checkedItems;

    public static class ConfigEntry {
        @JsonProperty("entry_id")
        public String entryId;
        @JsonProperty("entry_text")
        public String entryText;
        @JsonProperty("entry_text_past_tense")
        public String entryTextPastTense;
        public boolean enabled;
    }

    public static class CheckedItem {
        @JsonProperty("entry_id")
        public String entryId;
        @JsonProperty("entry_text")
        public String entryText;
        @JsonProperty("entry_text_past_tense")
        public String entryTextPastTense;
    }

    public static DailyHygieneData fromJSON(String json) {
        SAMapper<DailyHygieneData> mapper = new SAMapper<>();
        return mapper.fromJSON(json, DailyHygieneData.class);
    }

    /**
     * Copies the entry's id and both texts into a new item and appends it; the enabled flag is not
     * carried over.
     */
    public void checkItemForConfigEntry(ConfigEntry configEntry) {
        CheckedItem checkedItem = new CheckedItem();
        checkedItem.entryId = configEntry.entryId;
        checkedItem.entryText = configEntry.entryText;
        checkedItem.entryTextPastTense = configEntry.entryTextPastTense;
        checkedItems.add(checkedItem);
    }

    public String toJSON() {
        SAMapper<DailyHygieneData> mapper = new SAMapper<>();
        return mapper.toJSON(this);
    }

    public void uncheckItemWithId(String entryId) {
        for (CheckedItem checkedItem : checkedItems) {
            // equals is called on the argument, so a checked item whose id is null never matches.
            if (entryId.equals(checkedItem.entryId)) {
                checkedItems.remove(checkedItem);
                // Returning right after the removal ends the for-each loop before its iterator
                // advances over the changed list, so only the first matching item is removed.
                return;
            }
        }
    }

    public void updateCheckedEntriesWithConfig() {
        // Example: entries A enabled and B disabled with A and B checked leaves only A checked.
        for (ConfigEntry entry : config) {
            if (!entry.enabled) {
                uncheckItemWithId(entry.entryId);
            }
        }
    }
}

/*
 * Self-care item built from a config entry; the copying constructor takes the id and both text
 * fields but not the enabled flag.
 */
package com.teldatia.clinician.jsonmapped.selfcare;

public class DailySelfCareCheckedItem extends DailySelfCareItem {
    public DailySelfCareCheckedItem() {
    }
    public DailySelfCareCheckedItem(DailySelfCareConfigEntry entry) {
        this.entryId = entry.entryId;
        this.entryText = entry.entryText;
        this.entryTextPastTense = entry.entryTextPastTense;
    }
}

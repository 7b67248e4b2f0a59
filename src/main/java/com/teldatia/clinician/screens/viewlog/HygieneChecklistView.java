/*
 * Shows a daily hygiene checklist by filling the base model screen's hooks: its title, a header
 * holding only the date string, and one rich-text row from formattedDetailWithNonChecked.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.DailyHygieneChecklist;

/**
 * View {@link DailyHygieneChecklist}.
 */
public class HygieneChecklistView extends BaseModelViewActivity<DailyHygieneChecklist> {
    @Override
    protected String getActivityTitle() {
        return getString(R.string.hygiene_checklist);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s", this.getDateStr());
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(this.getBaseModel().formattedDetailWithNonChecked(this)));
    }
}

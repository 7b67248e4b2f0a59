/*
 * Shows a daily self-care checklist as a single rich-text section, with the date alone as the
 * header.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.DailySelfCareChecklist;

/*
Requires a base model that is a DailySelfCareChecklist.
 */

public class DailySelfCareChecklistView extends BaseModelViewActivity<DailySelfCareChecklist> {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.self_care_checklist);
    }

    @Override
    protected String getHeaderText() {
        String thirdLine = String.format("%s", getDateStr());
        return thirdLine;
    }

    @Override
    protected void addModelSections() {
        // Uses formattedDetailWithNonChecked rather than formattedDetail, which the schedule
        // checklist view calls instead.
        addEntry(new RichTextEntry(getBaseModel().formattedDetailWithNonChecked(this)));
    }
}

/*
 * Shows a day schedule checklist as a single rich-text section, with the date alone as the header
 * and no time.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.DayScheduleChecklist;

/*
Requires a base model that is a DayScheduleChecklist.
 */

public class DayScheduleChecklistView extends BaseModelViewActivity<DayScheduleChecklist> {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.schedule_checklist);
    }

    @Override
    protected String getHeaderText() {
        String thirdLine = String.format("%s", getDateStr());
        return thirdLine;
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }
}

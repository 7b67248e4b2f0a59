/*
 * Shows a cravings and urges log as one rich-text section under a header line that holds the
 * entry's date and time.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.CravingsAndUrgesLog;

/*
Requires a base model that is a CravingsAndUrgesLog.
 */

public class CravingsAndUrgesLogView extends BaseModelViewActivity<CravingsAndUrgesLog> {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cravings_and_urges_log_view_title);
    }

    @Override
    protected String getHeaderText() {
        // Produces "<date> - <time>", where the time comes from the base model's localtime.
        String thirdLine = String.format("%s - %s",
                getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
        return thirdLine;
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }
}

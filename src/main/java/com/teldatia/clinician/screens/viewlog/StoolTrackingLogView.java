/*
 * Shows a stool tracking log under a fixed title, with a "date - time" header from its local time
 * and a single rich-text entry holding the record's formatted detail.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.StoolTrackingLog;

/**
 * Shows a stool tracking log: its indication, note and tags as one block.
 */
public class StoolTrackingLogView extends BaseModelViewActivity<StoolTrackingLog> {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.stool_tracking_log);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }
}

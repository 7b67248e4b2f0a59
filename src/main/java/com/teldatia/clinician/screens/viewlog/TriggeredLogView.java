/*
 * Shows a triggered log titled by the record itself, with a "date - time" header from its local
 * time and a single rich-text entry holding the formatted detail.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.db.TriggeredLog;

/**
 * Shows a triggered log as one rich-text block, titled after the trigger.
 */
public class TriggeredLogView extends BaseModelViewActivity<TriggeredLog> {

    @Override
    protected String getActivityTitle() {
        return getBaseModel().title(this).toString();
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

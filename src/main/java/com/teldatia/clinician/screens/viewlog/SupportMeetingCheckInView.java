package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.db.SupportMeetingCheckIn;

/**
 * Shows a support meeting check-in: the meeting and the feelings and motivation reported around
 * it.
 */
public class SupportMeetingCheckInView extends BaseModelViewActivity<SupportMeetingCheckIn> {

    @Override
    protected String getActivityTitle() {
        return getBaseModel().title(this).toString();
    }

    @Override
    protected String getHeaderText() {
        // Date and time of the check-in.
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected void addModelSections() {
        // The whole check-in is one rich-text block from the model.
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }
}

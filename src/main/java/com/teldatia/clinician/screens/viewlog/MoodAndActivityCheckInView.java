/*
 * Mood and activity check-in screen that shows the formatted detail as one rich-text entry at text
 * size 20.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.db.MoodAndActivityCheckIn;

public class MoodAndActivityCheckInView extends BaseModelViewActivity<MoodAndActivityCheckIn> {
    @Override
    protected void addModelSections() {
        // The height limit is set before formattedDetail builds the text. It is computed for the
        // same size 20 passed to setTextSize, so the two values must change together.
        getBaseModel().setMaxFormattedDetailHeight(RichTextEntry.maxFormattedHeight(this, 20f));
        RichTextEntry entry = new RichTextEntry(getBaseModel().formattedDetail(this));
        entry.setTextSize(20);
        addEntry(entry);
    }

    @Override
    protected String getActivityTitle() {
        return getBaseModel().title(this).toString();
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }
}

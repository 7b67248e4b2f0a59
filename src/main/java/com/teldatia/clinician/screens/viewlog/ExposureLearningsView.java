/*
 * Shows an exposure learnings record as a single rich-text entry from the model's formatted
 * detail, with a fixed title and a header of the date and local time joined by " - ".
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.ExposureLearnings;

public class ExposureLearningsView extends BaseModelViewActivity<ExposureLearnings> {
    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.exposure_learnings);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s",
                getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }
}

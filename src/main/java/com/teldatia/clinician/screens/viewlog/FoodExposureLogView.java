/*
 * Shows a food exposure log as one rich-text entry from its formatted detail. The title comes from
 * the model itself rather than a fixed string, and the header joins the date and local time.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.db.FoodExposureLog;

public class FoodExposureLogView extends BaseModelViewActivity<FoodExposureLog> {
    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(
                getBaseModel().formattedDetail(this)
        ));
    }

    @Override
    protected String getActivityTitle() {
        return (String) getBaseModel().title(this);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s",
                getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }
}

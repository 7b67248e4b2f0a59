/*
 * Shows a five-minute log as one rich-text entry from its formatted detail, with a header of the
 * date and local time. The title is the quick morning log string when the model is a morning log,
 * and the evening one otherwise.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.FiveMinuteLog;

public class FiveMinuteLogView extends BaseModelViewActivity<FiveMinuteLog> {
    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(
                getBaseModel().formattedDetail(this)
        ));
    }

    @Override
    protected String getActivityTitle() {
        if (getBaseModel().isMorningLog()) {
            return getString(R.string.quick_morning_log);
        } else {
            return getString(R.string.quick_evening_log);
        }
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s",
                getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }
}

/*
 * Detail screen for an anger log. The title comes from a string resource, the header shows the
 * log's date and local time, and the body is a single rich-text entry holding the log's formatted
 * detail.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.AngerLog;

public class AngerLogView extends BaseModelViewActivity<AngerLog> {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.anger);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));

    }

    @Override
    protected void addModelSections() {
        AngerLog al = getBaseModel();

        addEntry(new RichTextEntry(al.formattedDetail(this)));
    }
}

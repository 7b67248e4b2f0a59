/*
 * Detail screen for a beacon message: a titled screen with a date-and-time header and one
 * rich-text entry holding the message's formatted detail.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BeaconMessage;

public class BeaconMessageLogView extends BaseModelViewActivity<BeaconMessage> {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.beacon_message);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(baseModel.formattedDetail(this)));
    }
}

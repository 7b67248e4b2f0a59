package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.db.RelapseWarningsCheckIn;
import com.teldatia.clinician.jsonmapped.relapsewarnings.RelapseWarningsModel;

/**
 * Shows a relapse warnings check-in: each warning sign the patient noticed, with the plan they had
 * set for it.
 */
public class WarningSignsCheckInView extends BaseModelViewActivity<RelapseWarningsCheckIn> {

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
        // Each selected warning sign becomes one entry pairing its text with the plan set for it;
        // no selected signs means no entries.
        for (RelapseWarningsModel.WarningSign sign : getBaseModel().selectedWarningSigns()) {
            addEntry(new SubjectInputListItemEntry(sign.text, sign.plan));
        }
    }
}

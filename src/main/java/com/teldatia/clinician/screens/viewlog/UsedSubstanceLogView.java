/*
 * Shows a used-substance log as its formatted detail, with a "date - time" header. When trigger
 * logs are attached, it adds one link section listing them. Each attached id becomes a
 * TRIGGERED_LOG identifier for LinkedBaseModelEntry to open.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.UsedSubstanceLog;

import java.util.ArrayList;

/**
 * Shows a used-substance log and links to the trigger logs attached to it.
 */
public class UsedSubstanceLogView extends BaseModelViewActivity<UsedSubstanceLog> {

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
        UsedSubstanceLog log = getBaseModel();

        addEntry(new RichTextEntry(log.formattedDetail(this)));

        // The link section appears only when ids are attached. Each id gets the same "contributing
        // trigger" label, so two ids give two links with identical labels.
        if (log.hasAttachedTriggerLogIds()) {
            ArrayList<String> linkedModelLabels = new ArrayList<>();
            ArrayList<BaseModelIdentifier> linkedModels = new ArrayList<>();
            // Labels and identifiers stay index-aligned for LinkedBaseModelEntry.
            for (int id : log.attachedTriggerLogIds()) {
                linkedModelLabels.add(getString(R.string.contributing_trigger));
                linkedModels.add(new BaseModelIdentifier(id, BaseModel.ModelType.TRIGGERED_LOG));
            }
            addEntry(new LinkedBaseModelEntry(this, linkedModelLabels, linkedModels));
        }
    }
}

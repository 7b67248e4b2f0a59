/*
 * Detail screen for an anxiety episode log. It shows a date-and-time header and the log's
 * formatted detail, then adds a linked-records entry that points to each trigger log attached to
 * the episode.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.AnxietyEpisodeLog;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;

import java.util.ArrayList;

public class AnxietyEpisodeLogView extends BaseModelViewActivity<AnxietyEpisodeLog> {

    @Override
    protected String getActivityTitle() {
        return getString(R.string.anxiety_episode);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected void addModelSections() {
        AnxietyEpisodeLog aal = getBaseModel();

        addEntry(new RichTextEntry(aal.formattedDetail(this)));

        ArrayList<String> linkedModelLabels = new ArrayList<>();
        ArrayList<BaseModelIdentifier> linkedModels = new ArrayList<>();
        // Each attached id gets the same "contributing trigger" label and an identifier typed as a
        // triggered log, keeping both lists the same length. An episode with no attached triggers
        // still adds the linked entry, with empty lists.
        for(int id : aal.attachedTriggerLogIds()) {
            linkedModelLabels.add(getString(R.string.contributing_trigger));
            linkedModels.add(new BaseModelIdentifier(id, BaseModel.ModelType.TRIGGERED_LOG));
        }
        addEntry(new LinkedBaseModelEntry(this, linkedModelLabels, linkedModels));
    }
}

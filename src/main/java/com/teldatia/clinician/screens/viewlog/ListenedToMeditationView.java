/*
 * Detail screen for a listened-to meditation record. It shows the formatted detail as rich text,
 * the model's title, and a date-time header. When the record links to a packaged meditation, an
 * extra button is shown that plays it in a video dialog.
 */
package com.teldatia.clinician.screens.viewlog;

import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.ListenedToMeditation;
import com.teldatia.clinician.jsonmapped.PackagedMeditation;
import com.teldatia.clinician.screens.patient.meditations.VideoViewDialogFragment;

public class ListenedToMeditationView extends BaseModelViewActivity<ListenedToMeditation> {
    private PackagedMeditation mMeditation;

    private void showMeditation() {
        VideoViewDialogFragment mediaDialog = VideoViewDialogFragment
                .newInstance(mMeditation, null);
        // The dialog is shown on a new fragment transaction under the tag "videoDialog".
        mediaDialog.show(getSupportFragmentManager().beginTransaction(), "videoDialog");
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected String getActivityTitle() {
        return (String) getBaseModel().title(this);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra button is only made visible and wired when a meditation exists; otherwise it
        // keeps the visibility the layout gives it.
        mMeditation = getBaseModel().getMeditation();
        if (mMeditation != null) {
            binding.extraButton.setVisibility(View.VISIBLE);
            binding.extraButton.setText(R.string.view_meditation);
            binding.extraButton.setOnClickListener(view -> showMeditation());
        }
    }
}

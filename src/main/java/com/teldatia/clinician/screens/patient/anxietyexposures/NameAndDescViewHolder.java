/*
 * Holds the three text views of a name-and-description row and binds a name, a description and an
 * optional details line that is hidden when absent.
 */
package com.teldatia.clinician.screens.patient.anxietyexposures;

import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;

public class NameAndDescViewHolder extends ViewHolderWithClickListeners {
    private TextView nameText;
    private TextView descText;
    private TextView extraText;

    public NameAndDescViewHolder(View itemView) {
        super(itemView);

        nameText = (TextView) itemView.findViewById(R.id.name);
        descText = (TextView) itemView.findViewById(R.id.desc);
        extraText = (TextView) itemView.findViewById(R.id.extra_desc);
    }

    public void bind(String name, String desc, String details) {
        nameText.setText(name);
        descText.setText(desc);
        extraText.setText(details);

        // GONE rather than INVISIBLE, so a row without details takes no space for that line; an
        // empty but non-null string still shows it.
        extraText.setVisibility(details == null ? View.GONE : View.VISIBLE);
    }
}

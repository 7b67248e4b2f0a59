/*
 * Fills one row of the expectation list with the template text and, when patients are assigned to
 * it, a pluralised count of them.
 */
package com.teldatia.clinician.screens.expectation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;

public class ExpectationViewHolder extends ViewHolderWithClickListeners {

    private TextView mAssignedInfo;
    private TextView mTemplateText;

    /**
     * The row's views are looked up once here and reused on every bind.
     */
    ExpectationViewHolder(View view) {
        super(view);
        mAssignedInfo = view.findViewById(R.id.assigned_info);
        mTemplateText = view.findViewById(R.id.template_text);
    }

    public void bind(Context context, ExpectationMgmtTemplate template) {
        // With no assigned patients, the info line is cleared and set to GONE so that a recycled
        // row does not keep an earlier count. With 3 ids, for example, 3 is passed both to choose
        // the plural form and as the format argument.
        if (template.assignedToPatientIds.size() == 0) {
            mAssignedInfo.setText("");
            mAssignedInfo.setVisibility(View.GONE);
        } else {
            Resources resources = context.getResources();
            mAssignedInfo.setText(resources.getQuantityString(
                    R.plurals.assigned_to_n_patients,
                    template.assignedToPatientIds.size(),
                    template.assignedToPatientIds.size()));
            mAssignedInfo.setVisibility(View.VISIBLE);
        }
        mTemplateText.setText(template.text);
    }
}

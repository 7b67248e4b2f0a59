/*
 * Holds one triage row whose whole item view is a TextView, so the row layout's root must be one
 * or the cast fails. bind fills it with the node's listEntryText.
 */
package com.teldatia.clinician.screens.support;

import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.jsonmapped.SupportTriageTreeNode;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;

public class TriageNodeViewHolder extends ViewHolderWithClickListeners {

    private TextView mTextEntry;

    public TriageNodeViewHolder(View itemView) {
        super(itemView);

        mTextEntry = (TextView)itemView;
    }

    public void bind(SupportTriageTreeNode node) {
        mTextEntry.setText(node.listEntryText);
    }

}

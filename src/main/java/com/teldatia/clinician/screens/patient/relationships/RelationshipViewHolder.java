/*
 * Binds one relationship row, showing the name, the relationship label and a beacon label only
 * when the person is a beacon recipient. The drag handle appears only in reorder mode, and row
 * clicks are enabled only outside it.
 */
package com.teldatia.clinician.screens.patient.relationships;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.relationships.Relationship;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.util.reorder.ReorderHelper;

public class RelationshipViewHolder extends ViewHolderWithClickListeners
{
    private TextView nameText;
    private TextView relationshipText;
    private TextView beaconText;
    private ImageView reorderHandle;

    public RelationshipViewHolder(View view, ReorderHelper reorderHelper)
    {
        super(view);

        nameText = view.findViewById(R.id.name_text);
        relationshipText = view.findViewById(R.id.relationship_text);
        beaconText = view.findViewById(R.id.beacon_text);
        reorderHandle = view.findViewById(R.id.handle);

        // With no ReorderHelper the handle gets no touch listener, so rows cannot be dragged by
        // it.
        if (reorderHelper != null)
            reorderHandle.setOnTouchListener(reorderHelper.getReorderHandleTouchListener(this));
    }

    public void bind(Relationship relationship, boolean isReorderMode, View.OnClickListener onRelationshipClickListener)
    {
        nameText.setText(relationship.name);
        relationshipText.setText(relationship.relationship);
        // A null isBeaconRecipient counts as false; the null check comes first to avoid unboxing a
        // null Boolean.
        beaconText.setVisibility(relationship.isBeaconRecipient != null && relationship.isBeaconRecipient ? View.VISIBLE : View.GONE);
        reorderHandle.setVisibility(isReorderMode ? View.VISIBLE : View.GONE);
        // Clearing the click listener in reorder mode stops a tap on a row from opening the edit
        // dialog while the list is being rearranged.
        if (!isReorderMode)
        {
            setOnClickListener( onRelationshipClickListener);
        }
        else
        {
            setOnClickListener(null);
        }
    }
}

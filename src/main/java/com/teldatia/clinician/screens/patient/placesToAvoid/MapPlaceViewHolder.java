/*
 * Shows a place's name and map location description in a card whose edit button, not the whole
 * item, receives the click listener. The views are looked up once in the constructor, and bind
 * only fills them in.
 */
package com.teldatia.clinician.screens.patient.placesToAvoid;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;

public class MapPlaceViewHolder extends PlaceViewHolder {
    private TextView nameText;
    private TextView descText;
    private Button editButton;

    public MapPlaceViewHolder(Context context, View itemView) {
        super(context, itemView);
        nameText = itemView.findViewById(R.id.name);
        descText = itemView.findViewById(R.id.description);
        editButton = itemView.findViewById(R.id.edit_button);
    }

    @Override
    public void bind(PlaceToAvoid item) {
        nameText.setText(item.name);
        descText.setText(item.mapLocationDescription);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Overrides the base behaviour so that the listener is attached to the edit button alone.
        editButton.setOnClickListener(listener);
    }
}

/*
 * Binds a list row whose root view is a checkbox, setting its checked state, label and change
 * listener each time the row is reused.
 */
package com.teldatia.clinician.util.recyclerview;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

public class CheckBoxViewHolder extends RecyclerView.ViewHolder {
    private AppCompatCheckBox checkBox;

    public CheckBoxViewHolder(View itemView) {
        super(itemView);
        // The row's root view must itself be an AppCompatCheckBox, or this cast throws.
        checkBox = (AppCompatCheckBox) itemView;
    }

    public void bind(boolean isSelected, String text, CompoundButton.OnCheckedChangeListener listener) {
        // Clearing the old listener first stops setChecked below from firing the previous row's
        // listener when a recycled view is rebound.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isSelected);
        checkBox.setText(text);
        checkBox.setOnCheckedChangeListener(listener);
    }
}

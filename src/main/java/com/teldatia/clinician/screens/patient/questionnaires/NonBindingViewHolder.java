/*
 * Holds a row whose layout is static, keeping the inflated view without binding any data to it.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class NonBindingViewHolder extends RecyclerView.ViewHolder {

    public NonBindingViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

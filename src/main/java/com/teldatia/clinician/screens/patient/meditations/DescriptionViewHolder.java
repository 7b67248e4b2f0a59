/*
 * Holder for a row inflated from the description list item layout; create leaves the view detached
 * so RecyclerView can attach it.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;

public class DescriptionViewHolder extends RecyclerView.ViewHolder {

    public DescriptionViewHolder(View itemView) {
        super(itemView);
    }

    public static DescriptionViewHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_description, parent, false);
        return new DescriptionViewHolder(view);
    }
}

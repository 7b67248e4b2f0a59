/*
 * Holder for a spacer row that takes the same layout as an assigned-meditation item.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    public static EmptyViewHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_meditation_assigned, parent, false);
        // INVISIBLE keeps the row's size in the layout while showing nothing, unlike GONE.
        view.setVisibility(View.INVISIBLE);
        return new EmptyViewHolder(view);
    }

}

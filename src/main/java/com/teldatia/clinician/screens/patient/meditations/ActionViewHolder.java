/*
 * Holds a row inflated from the action list-item layout and has no binding logic; create inflates
 * it against the parent without attaching it, so the RecyclerView can add it.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;

public class ActionViewHolder extends RecyclerView.ViewHolder {
    public ActionViewHolder(View itemView) {
        super(itemView);
    }

    public static ActionViewHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_action, parent, false);
        return new ActionViewHolder(view);
    }
}

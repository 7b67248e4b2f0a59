/*
 * Row holder whose entire item view is a TextView that shows one of two labels: assigned by you,
 * or assigned by others.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;

public class AssignedByViewHolder extends RecyclerView.ViewHolder {

    private TextView mTextView;

    public AssignedByViewHolder(View itemView) {
        super(itemView);
        // The layout's root view must itself be a TextView, or this cast throws
        // ClassCastException.
        mTextView = (TextView) itemView;
    }

    public static AssignedByViewHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_assigned_by, parent, false);
        return new AssignedByViewHolder(view);
    }

    public void bind(boolean assignedByYou) {
        // setText with an int resolves the string resource, so the label follows the device
        // language.
        int stringId = (assignedByYou ? R.string.meditations_assigned_by_you : R.string.meditations_assigned_by_others);
        mTextView.setText(stringId);
    }

}

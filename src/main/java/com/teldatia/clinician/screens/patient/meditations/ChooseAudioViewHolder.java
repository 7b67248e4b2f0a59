/*
 * Holder for a row inflated from the choose-audio list item layout; ChooseSceneView uses it for
 * its leading placeholder row.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;

public class ChooseAudioViewHolder extends RecyclerView.ViewHolder {

    public ChooseAudioViewHolder(View itemView) {
        super(itemView);
    }

    public static ChooseAudioViewHolder create(Context context, ViewGroup parent) {
        // Passing false leaves the view detached, because RecyclerView adds row views to the
        // parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_choose_audio, parent, false);
        return new ChooseAudioViewHolder(view);
    }
}

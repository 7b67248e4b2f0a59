package com.teldatia.clinician.logs.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that adapters hand a click listener, so each holder decides which of its views reacts;
 * by default the whole row does.
 */
public class ViewHolderWithClickListeners extends RecyclerView.ViewHolder {

    public ViewHolderWithClickListeners(View itemView) {
        super(itemView);
    }

    /**
     * An override that doesn't call super leaves the row itself without the listener.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}

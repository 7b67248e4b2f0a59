package com.teldatia.clinician.logs.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.logs.entry.Entry;

/**
 * Common base class of common {@link androidx.recyclerview.widget.RecyclerView.Adapter} methods for
 * logs (sets of entries) that can be shown to the user.
 *
 * This does not provide the entries; subclasses have to do that via {@link #getItem(int)}.
 *
 * @param <E> A unique entry for use in the log whose view is provided by this adapter.
 */
public abstract class LogAdapter<E extends Entry> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Subclasses supply the entry at each adapter position; this class holds no entries itself.
     */
    public abstract E getItem(int position);
}

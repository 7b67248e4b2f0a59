/*
 * Adapts a list of Entry rows for a list view. Each row is inflated from its entry's layout when
 * no recycled view is given, and the entry then finds and fills its views.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.clinician.R;

import java.util.ArrayList;

public class EntryAdapter extends ArrayAdapter<Entry> {
    private final ArrayList<Entry> mEntries;

    public EntryAdapter(Context context, ArrayList<Entry> entries) {
        super(context, R.layout.questionnaires, entries);
        mEntries = entries;
    }

    @Override
    public int getItemViewType(int position) {
        // Ordinals run from 0 to one less than getViewTypeCount, which gives each Type its own
        // recycling pool.
        return getItem(position).getType().ordinal();
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Entry entry = getItem(position);

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(entry.getLayout(), parent, false);
        }

        if (entry == null) {
            return convertView;
        }

        // findViews runs on every call, so the entry's cached views point at this row before bind
        // writes into them.
        entry.findViews(convertView);
        entry.bind();

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return Entry.Type.values().length;
    }

    @Nullable
    @Override
    public Entry getItem(int position) {
        return mEntries.get(position);
    }
}

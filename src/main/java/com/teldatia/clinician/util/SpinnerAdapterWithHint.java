/*
 * Treats the last string of the array as a hint. The count hides that item from the choices, and
 * getView shows it as hint text when asked for the position just past the choices. For example,
 * {"A","B","Pick one"} has a count of 2, and position 2 renders "Pick one" as a hint. The array
 * needs at least one element.
 */
package com.teldatia.clinician.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class SpinnerAdapterWithHint extends ArrayAdapter<String> {

    public SpinnerAdapterWithHint(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    // the last item is the hint and is not offered as a choice
    @Override
    public int getCount() {
        return super.getCount() - 1;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The item's text is cleared and set as the hint, so it shows in hint styling instead of
        // as a chosen value.
        if (position == getCount()) {
            ((TextView) view.findViewById(android.R.id.text1)).setText("");
            ((TextView) view.findViewById(android.R.id.text1)).setHint(getItem(getCount())); // "Hint to be displayed"
        }

        return view;
    }
}

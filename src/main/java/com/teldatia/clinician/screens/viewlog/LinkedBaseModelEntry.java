/*
 * Shows a vertical list of text rows, one per name, where a row can open a detail screen for the
 * identifier at the same position. findViews must run before bind. findViews builds one styled
 * TextView per name and adds it both to the root view and to mTextViews. bind then fills each row
 * by index and attaches a click listener only where an identifier exists. The root view is cast to
 * ViewGroup, so the entry's layout root must be one.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.helpers.BaseModelHelper;

import java.util.ArrayList;

public class LinkedBaseModelEntry implements Entry {
    private Context mContext;
    private ArrayList<String> mNames;
    private ArrayList<BaseModelIdentifier> mIdentifiers;
    /**
     * Filled by findViews in name order; bind reads it by the same index, so it needs at least as
     * many views as there are names.
     */
    private ArrayList<TextView> mTextViews = new ArrayList<>();

    public LinkedBaseModelEntry(Context context, ArrayList<String> names,
            ArrayList<BaseModelIdentifier> identifiers) {
        mContext = context;
        mNames = names;
        mIdentifiers = identifiers;
    }

    private Context getContext() {
        return mContext;
    }

    @Override public void bind() {
        for (int i = 0; i < mNames.size(); i++) {
            mTextViews.get(i).setText(mNames.get(i));
            // Rows past the end of the identifier list get text but no click handler; for example,
            // with 3 names and 2 identifiers, the third row is not clickable.
            if (i <= mIdentifiers.size() - 1) {
                BaseModelIdentifier identifier = mIdentifiers.get(i);
                mTextViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent viewIntent = BaseModelHelper.getViewIntent(getContext(), identifier);
                        // A null intent from the helper is skipped, so the click does nothing.
                        if (viewIntent != null) {
                            getContext().startActivity(viewIntent);
                        }
                    }
                });
            }
        }
    }

    @Override public void findViews(View rootView) {
        // Converts 10dp to pixels with the screen density; at density 2.0 this gives 20px of
        // padding on every side.
        final int paddingInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                (float) 10, getContext().getResources().getDisplayMetrics());

        for (int i = 0; i < mNames.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setBackgroundResource(android.R.drawable.list_selector_background);
            textView.setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx);
            textView.setTextSize(16);
            textView.setTextColor(
                    getContext().getResources().getColor(R.color.all_black));
            mTextViews.add(textView);
            ((ViewGroup) rootView).addView(textView);
        }
    }

    @Override public int getLayout() {
        return R.layout.entry_linear_layout_vertical;
    }

    @Override public Type getType() {
        return Type.LINKED_BASE_MODEL;
    }
}

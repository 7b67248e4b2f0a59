/*
 * Shows one free-text note or thought: the text is kept from construction, findViews caches the
 * single text view, and bind writes the text into it, so findViews must run first.
 */
package com.teldatia.clinician.screens.viewlog;

import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;

public class DbtThoughtItem implements Entry {
    private String mNoteOrThoughtText;

    private TextView noteOrThoughtTextView;

    public DbtThoughtItem(String noteOrThoughtText) {
        mNoteOrThoughtText = noteOrThoughtText;
    }


    @Override
    public Type getType() {
        return Type.DBT_THOUGHT_ITEM;
    }

    @Override
    public void findViews(View view) {
        noteOrThoughtTextView = view.findViewById(R.id.noteOrThoughtTextView);
    }

    @Override
    public void bind() {
        noteOrThoughtTextView.setText(mNoteOrThoughtText);
    }

    @Override
    public int getLayout() {
        return R.layout.dbt_thought_item;
    }
}

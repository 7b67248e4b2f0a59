package com.teldatia.clinician.screens.viewlog;

import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;

/**
 * A row showing a subject line with the input given for it underneath.
 */
public class SubjectInputListItemEntry implements Entry {
    private String mSubjectStr;
    private String mInputStr;

    private TextView mSubject;
    private TextView mInput;

    /**
     * The strings are kept until bind puts them into the views.
     */
    public SubjectInputListItemEntry(String subject, String input) {
        mSubjectStr = subject;
        mInputStr = input;
    }

    @Override
    public Type getType() {
        return Type.SUBJECT_INPUT_LIST_ITEM;
    }

    @Override
    public void findViews(View view) {
        // Subclasses with their own layout keep the same two ids, so this lookup serves them too.
        mSubject = view.findViewById(R.id.subject);
        mInput = view.findViewById(R.id.input);
    }

    @Override
    public void bind() {
        mSubject.setText(mSubjectStr);
        mInput.setText(mInputStr);
    }

    @Override
    public int getLayout() {
        // Subclasses may return another layout but must keep both ids.
        return R.layout.subject_input_list_item_entry;
    }
}

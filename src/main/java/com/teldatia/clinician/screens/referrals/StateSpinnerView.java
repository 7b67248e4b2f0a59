/*
 * Compound view that inflates view_state_spinner into itself. It holds a spinner listing a blank
 * entry followed by the entries of R.array.states. It also holds a remove button whose clicks are
 * passed, with this view, to an optional listener.
 */
package com.teldatia.clinician.screens.referrals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.teldatia.clinician.R;

import java.util.ArrayList;
import java.util.Arrays;

public class StateSpinnerView extends LinearLayout {

    public interface OnClickRemoveButtonListener {
        void onClick(StateSpinnerView view);
    }

    private ArrayAdapter<CharSequence> mAdapter;
    private Button mRemoveButton;
    private Spinner mSpinner;
    private OnClickRemoveButtonListener mRemoveListener;

    public StateSpinnerView(Context context) {
        this(context, null);
    }

    public StateSpinnerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so init runs exactly once whichever constructor the
     * inflater or caller uses.
     */
    public StateSpinnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_state_spinner, this, true);
        mSpinner = findViewById(R.id.spinner);

        ArrayList<CharSequence> states = new ArrayList<>();
        // The blank entry sits at index 0, so it is the spinner's starting selection until a state
        // is chosen.
        states.add("");
        states.addAll(Arrays.asList(getContext().getResources().getTextArray(R.array.states)));
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, states);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(mAdapter);

        mRemoveButton = findViewById(R.id.removeButton);
        mRemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before a listener is registered are ignored.
                if (mRemoveListener != null) {
                    mRemoveListener.onClick(StateSpinnerView.this);
                }
            }
        });
    }

    /**
     * Returns the text of the selected entry, the blank one included.
     */
    public String getSelectedState() {
        return mSpinner.getSelectedItem().toString();
    }

    public void setOnClickRemoveListener(OnClickRemoveButtonListener listener) {
        this.mRemoveListener = listener;
    }

    public void setRemoveButtonVisibility(int visibility) {
        mRemoveButton.setVisibility(visibility);
    }

    /**
     * Compares each entry in turn with equals. A state not in the list, or null, leaves the
     * current selection unchanged.
     */
    public void setSelectedState(String state) {
        int selectionIndex = -1;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).equals(state)) {
                selectionIndex = i;
                break;
            }
        }
        if (selectionIndex > -1) { mSpinner.setSelection(selectionIndex); }
    }

}

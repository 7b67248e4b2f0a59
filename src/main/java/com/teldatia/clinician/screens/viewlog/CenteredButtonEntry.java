/*
 * Entry that shows one centred button. findViews must run first to find the button by R.id.button,
 * and bind then applies the stored text and the OnSingleClickListener passed to the constructor.
 */
package com.teldatia.clinician.screens.viewlog;

import android.view.View;
import android.widget.Button;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.OnSingleClickListener;

public class CenteredButtonEntry implements Entry {
    private CharSequence mButtonText;
    private OnSingleClickListener mOnClickListener;
    private Button mButton;

    CenteredButtonEntry(CharSequence buttonText, OnSingleClickListener onClickListener) {
        mButtonText = buttonText;
        mOnClickListener = onClickListener;
    }

    @Override
    public void bind() {
        mButton.setOnClickListener(mOnClickListener);
        mButton.setText(mButtonText);
    }

    @Override
    public void findViews(View rootView) {
        mButton = rootView.findViewById(R.id.button);
    }

    @Override
    public Type getType() {
        return Type.CENTERED_BUTTON;
    }

    @Override
    public int getLayout() {
        return R.layout.centered_button_text_entry;
    }
}

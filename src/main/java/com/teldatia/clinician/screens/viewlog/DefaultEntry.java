/*
 * Shows up to three strings (bold, main and extra) in a row, hiding the view of each string that
 * is null. findViews locates the views by tag rather than id, bind then sets visibility and text,
 * and getLayout picks the tighter-padded layout when mIsHalfHeight is set.
 */
package com.teldatia.clinician.screens.viewlog;

import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;

public class DefaultEntry implements Entry {
    private CharSequence mTextStr;
    private String mBoldStr;
    private String mExtraStr;
    private boolean mIsHalfHeight;

    @Override
    public Type getType() {
        return Type.DEFAULT;
    }

    private TextView mBoldText;
    private TextView mText;
    private TextView mExtraText;

    public DefaultEntry(String boldStr, String textStr, String extraStr, boolean isHalfHeight) {
        mBoldStr = boldStr;
        mTextStr = textStr;
        mExtraStr = extraStr;
        mIsHalfHeight = isHalfHeight;
    }

    public DefaultEntry(String boldStr, String textStr, String extraStr) {
        mBoldStr = boldStr;
        mTextStr = textStr;
        mExtraStr = extraStr;
        mIsHalfHeight = true;
    }

    /**
     * The single-text constructors leave the bold and extra strings null and use full height, so
     * DefaultEntry("Notes") shows only the main text, in meal_view_entry.
     */
    public DefaultEntry(String textStr) {
        mIsHalfHeight = false;
        mTextStr = textStr;
    }

    public DefaultEntry(CharSequence textStr) {
        mIsHalfHeight = false;
        mTextStr = textStr;
    }

    @Override
    public void findViews(View view) {
        mBoldText = view.findViewWithTag("boldText");
        mText = view.findViewWithTag("text");
        mExtraText = view.findViewWithTag("extraText");
    }

    @Override
    public void bind() {
        // Visibility is reset for all three views on every bind, because the row may be recycled
        // from an entry whose strings differed.
        mBoldText.setVisibility(mBoldStr == null ? View.GONE : View.VISIBLE);
        mText.setVisibility(mTextStr == null ? View.GONE : View.VISIBLE);
        mExtraText.setVisibility(mExtraStr == null ? View.GONE : View.VISIBLE);

        if (mBoldStr != null) {
            mBoldText.setText(mBoldStr);
        }

        if (mTextStr != null) {
            mText.setText(mTextStr);
        }

        if (mExtraStr != null) {
            mExtraText.setText(mExtraStr);
        }
    }

    @Override
    public int getLayout() {
        if (mIsHalfHeight) {
            return R.layout.meal_view_entry_less_padding;
        }
        return R.layout.meal_view_entry;
    }
}

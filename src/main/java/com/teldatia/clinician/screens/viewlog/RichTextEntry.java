/*
 * Entry that shows one block of styled text in the view tagged "text". findViews must run before
 * bind. Text size and click listener are optional and are applied in bind.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;

public class RichTextEntry implements Entry {
    protected View.OnClickListener mOnClickListener;
    protected CharSequence mTextStr;
    protected float mTextSize;
    protected TextView mText;

    RichTextEntry(CharSequence textStr) {
        mTextStr = textStr;
    }

    /**
     * Returns the pixel height of one and a half lines at the given size. The size is first scaled
     * by screen density, so at density 2 a size of 20 becomes a 40px paint. The line extent is
     * descent minus ascent, multiplied by 1.5.
     */
    public static float maxFormattedHeight(Context context, float textSize) {
        Paint paint = new TextPaint();
        paint.setTextSize(textSize * context.getResources().getDisplayMetrics().density);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return 1.5f * (fontMetrics.descent - fontMetrics.ascent);
    }

    @Override
    public void bind() {
        // A null text hides the view entirely.
        mText.setVisibility(mTextStr == null ? View.GONE : View.VISIBLE);
        // A size of 0 means unset, so the layout's own size is kept. A non-zero size is applied in
        // sp.
        if (mTextSize != 0) {
            mText.setTextSize(mTextSize);
        }
        if (mTextStr != null) {
            mText.setText(mTextStr);
        }
        if (mOnClickListener != null) {
            mText.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public void findViews(View rootView) {
        mText = rootView.findViewWithTag("text");
    }

    @Override public Type getType() {
        return Type.RICH_TEXT;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
    }

    @Override
    public int getLayout() {
        return R.layout.rich_text_entry;
    }
}

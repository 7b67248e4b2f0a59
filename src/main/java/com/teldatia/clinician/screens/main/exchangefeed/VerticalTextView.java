/*
 * Draws one line of text turned a quarter turn so that it reads from bottom to top, and sizes the
 * view to fit the turned text plus padding. The Paint is built on first use and then shared by
 * onMeasure and onDraw, so measuring and drawing use the same 11sp size and the same colour. The
 * text starts as a string resource, and setText and setTextColor only store the new value.
 */
package com.teldatia.clinician.screens.main.exchangefeed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.teldatia.clinician.R;

public class VerticalTextView extends View {
    private String mText;
    private Paint mPaint;

    private Paint getPaint() {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setTextAlign(Paint.Align.LEFT);
            // Converts 11sp to pixels with the display metrics and truncates the result to an int,
            // so a scaled density of 2.0 gives 22 px.
            mPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getContext().getResources().getDisplayMetrics()));
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.all_black));
        }
        return mPaint;
    }

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mText = context.getString(R.string.protein);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no text there is nothing to draw, and onMeasure then reserves only the padding.
        if (mText == null || mText.length() == 0) return;
        int height = canvas.getHeight();
        int width = canvas.getWidth();
        Rect rect = new Rect();
        getPaint().getTextBounds(mText, 0, mText.length(), rect);
        // The canvas is rotated, so x becomes the baseline's horizontal screen position. centerY
        // of the bounds is negative for glyphs above the baseline, so subtracting it centres the
        // glyphs. Example: width 40, bounds top -10 and bottom 2, centerY -4, so x = 20 + 4 = 24.
        int x = width / 2 - (rect.centerY());
        canvas.saveLayer(0.0f, 0.0f, width, height, null);
        // Rotating 270 degrees about the origin maps a drawing point (x, y) to screen (y, -x), so
        // the text runs upward and needs a negative drawing x to land inside the view.
        canvas.rotate(270);
        // The drawing x of paddingBottom - height lands at screen y = height - paddingBottom, so
        // the text starts at the bottom edge above the bottom padding.
        canvas.drawText(mText, getPaddingBottom() - height, x, getPaint());
        // Pops the layer pushed by saveLayer, which also undoes the rotation for anything drawn
        // after this.
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w;
        int h;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = 0, width = 0;
        if (mText != null && mText.length() != 0) {
            Rect rect = new Rect();
            getPaint().getTextBounds(mText, 0, mText.length(), rect);
            // text is drawn rotated, so its height becomes the view's width
            width = rect.height();
            height = rect.width();
        }
        w = width + getPaddingLeft() + getPaddingRight();
        h = height + getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the given size, AT_MOST clamps the content size to the limit, and
        // UNSPECIFIED takes the content size. Example: w = 30 under AT_MOST 20 gives 20.
        int measuredWidth = widthMode != MeasureSpec.EXACTLY && (widthMode != MeasureSpec.AT_MOST || w <= widthSize) ? w : widthSize;
        int measuredHeight = heightMode != MeasureSpec.EXACTLY && (heightMode != MeasureSpec.AT_MOST || h <= heightSize) ? h : heightSize;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextColor(int color) {
        getPaint().setColor(color);
    }
}

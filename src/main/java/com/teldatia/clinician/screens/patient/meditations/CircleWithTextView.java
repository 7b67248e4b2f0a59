/*
 * Draws a filled circle touching the bottom edge of the view, centred horizontally, with a line of
 * text centred inside it. Callers set colours, alpha, radius and text. Text bounds are measured
 * from the current text, so setText has to come before setTextSize and before the first draw.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class CircleWithTextView extends View {

    private static final float TEST_TEXT_SIZE = 100f;

    private Paint mCirclePaint;
    private Paint mTextPaint;

    private float mRadius;

    private String mText;

    private Rect mTextBounds;

    public CircleWithTextView(Context context) {
        this(context, null);
    }

    public CircleWithTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleWithTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void calculateTextBounds() {
        mTextBounds = new Rect();
        mTextPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
    }

    private void init() {
        mTextPaint = new Paint();
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mCirclePaint = new Paint();
    }

    public int getTextColorAlpha() {
        return mTextPaint.getAlpha();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An invisible view draws nothing.
        if (getVisibility() != VISIBLE) {
            return;
        }

        // The circle sits at the bottom centre, with the text centred inside it
        float x = canvas.getWidth() / 2f;
        float y = canvas.getHeight() - mRadius;
        canvas.drawCircle(x, y, mRadius, mCirclePaint);

        // exactCenterY is measured from the baseline and is negative for text above it, so
        // subtracting it lowers the baseline. E.g. bounds from -40 to 0 give -20, and the baseline
        // lands at y+20, which centres the glyphs on the circle.
        float textY = y - mTextBounds.exactCenterY();
        canvas.drawText(mText, x, textY, mTextPaint);
    }

    public void setCircleColor(int color) {
        mCirclePaint.setColor(color);
    }

    public void setCircleColorAlpha(int alpha) {
        mCirclePaint.setAlpha(alpha);
    }

    public void setCircleRadius(float radius) {
        mRadius = radius;
    }

    public void setText(String text) {
        mText = text;
        calculateTextBounds();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
    }

    public void setTextColorAlpha(int alpha) {
        mTextPaint.setAlpha(alpha);
    }

    public void setTextSize(float size) {
        mTextPaint.setTextSize(size);
        calculateTextBounds();
    }

    // Picks the text size at which the given text spans the given width
    public void setTextWidth(float width, String text) {
        mTextPaint.setTextSize(TEST_TEXT_SIZE);
        Rect testBounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), testBounds);
        setTextSize((width * TEST_TEXT_SIZE) / testBounds.width());
    }
}

/*
 * Sizes the view so its height keeps the raw image's proportions at the width offered by the
 * parent, using the raw width and height a caller sets before layout.
 */
package com.teldatia.clinician.screens.mulitpatient;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/*
    Image view whose height follows the aspect ratio of the raw image at the measured width.
 */
public class AffirmationImageView extends AppCompatImageView {
    private float rawImageWidth, rawImageHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is taken whatever the spec's mode is, so the view fills the width it is
        // offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Float math then truncation, e.g. width 300 with a raw image of 600 by 400 gives 300 *
        // 400 / 600 = 200.
        int height = (int)(width * rawImageHeight / rawImageWidth);
        setMeasuredDimension(width, height);
    }

    public void setRawImageHeight(float h) { rawImageHeight = h; }
    public void setRawImageWidth(float w) { rawImageWidth = w; }

    public AffirmationImageView(Context context) {
        super(context);
    }

    public AffirmationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AffirmationImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

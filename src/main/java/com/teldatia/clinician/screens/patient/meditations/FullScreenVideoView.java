/*
 * A VideoView that always measures itself to the display's full pixel size, ignoring its parent's
 * measure specs. The display size is read once, when the view is constructed.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {

    private int mFullWidth;
    private int mFullHeight;

    public FullScreenVideoView(Context context) {
        this(context, null);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        mFullWidth = metrics.widthPixels;
        mFullHeight = metrics.heightPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skips the superclass measurement; setMeasuredDimension alone meets onMeasure's
        // requirement to record a size.
        setMeasuredDimension(mFullWidth, mFullHeight);
    }
}

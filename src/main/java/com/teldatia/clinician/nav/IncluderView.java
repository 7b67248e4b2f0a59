/*
 * Draws a bracket as a horizontal line across the view's vertical middle and a vertical line from
 * the top padding down to it, at the left or right edge depending on the alignment attribute.
 * BarMenu places these beside the patient name and toggles their selected state. The colour is
 * held in one static Paint shared by every IncluderView, so setSelected on any instance recolours
 * the lines that all instances draw next.
 */
package com.teldatia.clinician.nav;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.teldatia.clinician.R;

public class IncluderView extends View {
    private static final float STROKE_WIDTH = 2f;
    private static Paint sPaint = null;
    
    private boolean mIsLeft;
    

    public IncluderView(Context context) {
        this(context, null);
    }

    
    /**
     * Creates the shared Paint only for the first instance and colours it from that instance's
     * selected state; later instances reuse it as is.
     */
    private void init() {
        if (sPaint == null) {
            sPaint = new Paint();
            sPaint.setStrokeWidth(STROKE_WIDTH);
            sPaint.setStyle(Paint.Style.STROKE);
            updatePaintColor(this.isSelected());
        }
    }
    
    private void updatePaintColor(boolean isSelected) {
        final int colorResId = isSelected ? R.color.theme_color_bar_menu_text_selected : R.color.bar_menu_dark_grey;
        sPaint.setColor(ContextCompat.getColor(getContext(), colorResId));
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Example: height 40, top padding 4 and bottom padding 6 give top 36 and bottom 6, so the
        // horizontal line sits at y 21.
        int top = canvas.getHeight() - getPaddingTop();
        int bottom = getPaddingBottom();
    
        int start = getPaddingLeft();
        int end = canvas.getWidth() - getPaddingRight();

        // The stroke is centred on the line's coordinate, so moving it inward by half the 2px
        // width keeps the whole stroke inside the padded area.
        float vertLineX = mIsLeft ? start + STROKE_WIDTH / 2 : end - STROKE_WIDTH / 2; 
        float horizontalLineY = (top + bottom) / 2f;
        int width = end - start;
        // Drawing is skipped when the vertical segment would be longer than the view is wide: with
        // the example y of 21, top padding 4 and a width of 10, 17 exceeds 10 and nothing is
        // drawn.
        if ((int)horizontalLineY - getPaddingTop() > width)
        	return;

        canvas.drawLine(start, horizontalLineY, end, horizontalLineY, sPaint);
        canvas.drawLine(vertLineX, getPaddingTop(), vertLineX, horizontalLineY, sPaint);
    }


    /**
     * Besides the normal state change, this sets the colour of the Paint shared by every
     * IncluderView.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updatePaintColor(selected);
    }

    public IncluderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncluderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Defaults to left alignment; only an alignment attribute of 1 switches to the right edge.
        mIsLeft = true;

        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IncluderView, 0, 0);
        try {
            // index 0: alignment, 1 means right
            int alignment = styledAttrs.getInt(0, 0);
            if (alignment == 1) mIsLeft = false;
        } finally {
            styledAttrs.recycle();
        }
        
        init();
    }
}

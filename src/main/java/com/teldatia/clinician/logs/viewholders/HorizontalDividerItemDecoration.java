/*
 * Reserves a gap under every item equal to the divider's intrinsic height and draws the divider in
 * that gap. The divider spans the child's left-to-right extent. Every attached child gets one,
 * including the last.
 */
package com.teldatia.clinician.logs.viewholders;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public HorizontalDividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mDivider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            // The top edge starts at the child's bottom, the same gap that getItemOffsets
            // reserved.
            int top = child.getBottom();
            int bottom = child.getBottom() + mDivider.getIntrinsicHeight();
            int left = child.getLeft();
            int right = child.getRight();

            mDivider.setBounds(left, top, right, bottom);

            mDivider.draw(c);
        }
    }
}

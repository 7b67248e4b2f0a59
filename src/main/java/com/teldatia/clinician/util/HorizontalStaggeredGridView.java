/*
 * Arranges child views into rows that wrap from left to right. onMeasure measures each visible
 * child, groups children into RowData entries, and records each row's leftover width and tallest
 * height. onLayout then walks those rows from top to bottom, spreading each row's leftover width
 * into the gaps before its children and centring each child vertically. Measurement must run
 * before layout, because onLayout reads the row list built by the last onMeasure call. Both steps
 * cast child params to the nested MarginLayoutParams subclass, which checkLayoutParams enforces.
 */
package com.teldatia.clinician.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HorizontalStaggeredGridView extends ViewGroup {

    /**
     * Maps each visible child index to the row it was placed in; it is rebuilt on every measure
     * pass, and GONE children get no entry.
     */
    protected Map<Integer, Integer> mChildIndexToRowMap;
    /**
     * Holds the rows in top-to-bottom order, built by onMeasure and read by onLayout.
     */
    protected List<RowData> mRowDataList;
    private Rect mChildRect = new Rect();

    public HorizontalStaggeredGridView(Context context) {
        this(context, null);
    }

    public HorizontalStaggeredGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStaggeredGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HorizontalStaggeredGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * One wrapped row: its child indices in order, the width it left unused (extraSpace) and its
     * tallest child height including vertical margins (maxHeight).
     */
    private static class RowData {
        List<Integer> childIndicies = new ArrayList<>();
        int extraSpace;
        int maxHeight;
    }

    //======== Overrides ========

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams are accepted, which keeps the casts in onMeasure and
        // onLayout from failing.
        return p instanceof LayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();

        for (RowData rowData : mRowDataList) {
            // The leftover width is split into size + 1 equal gaps, and only the gaps before each
            // child are applied, so one share stays at the right edge; extraSpace 80 with two
            // children gives 26 per gap, and integer division drops the remainder.
            int extraSpacePerChild = rowData.extraSpace / (rowData.childIndicies.size() + 1);

            for (Integer childIndex : rowData.childIndicies) {
                View view = getChildAt(childIndex);
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                final int width = view.getMeasuredWidth();
                final int height = view.getMeasuredHeight();

                //Is there extra space that we can distribute into the gaps?
                //Do so evenly
                left += extraSpacePerChild;

                mChildRect.left = left + lp.leftMargin;
                mChildRect.right = mChildRect.left + width;

                //Center everything nicely
                mChildRect.top = top + (rowData.maxHeight - height - lp.topMargin - lp.bottomMargin) / 2;
                // With maxHeight 60 and a 40-pixel child without margins, the child starts 10
                // pixels below the row top.
                mChildRect.bottom = mChildRect.top + height;

                view.layout(mChildRect.left, mChildRect.top, mChildRect.right, mChildRect.bottom);
                left = mChildRect.right + lp.rightMargin;
            }

            // Each row restarts at the left padding, and the next row begins below this row's
            // tallest child.
            left = getPaddingLeft();
            top += rowData.maxHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row structures are rebuilt on every measure, so rows from an earlier set of children
        // never reach onLayout.
        mChildIndexToRowMap = new HashMap<>();
        mRowDataList = new ArrayList<>();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // The usable row width excludes horizontal padding and is taken from the spec size
        // whatever its mode.
        int width = widthSize - getPaddingLeft() - getPaddingRight();
        int height = 0;
        int rowWidth = width;
        int rowHeight = 0;

        int state = 0;
        int rowIndex = 0;

        final int childCount = getChildCount();

        RowData rowData = new RowData();
        for (int i = 0; i < childCount; ++i) {
            final View view = getChildAt(i);

            // GONE children are left out of every row, so onLayout never positions them.
            if (view.getVisibility() == GONE) {
                continue;
            }

            // Keeps the width remaining before this child, which becomes the closed row's
            // extraSpace if the child wraps.
            final int savedRowWidth = rowWidth;
            // Each child is measured against the whole parent spec with nothing counted as used,
            // so its size does not depend on its row.
            measureChildWithMargins(view, widthMeasureSpec, /* widthUsed */ 0, heightMeasureSpec, /* heightUsed */ 0);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            int childWidth = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            rowWidth -= childWidth;

            // A child stays in the row only if strictly positive width remains, so one that fills
            // the row exactly wraps; width 300 with children 100, 120 and 90 leaves 200, 80, then
            // -10, so the third child opens row 1 and row 0 keeps extraSpace 80.
            if (rowWidth > 0) {
                mChildIndexToRowMap.put(i, rowIndex);
                rowData.childIndicies.add(i);

                rowHeight = Math.max(rowHeight, childHeight);
            } else {
                //New Row
                rowData.extraSpace = savedRowWidth;
                rowData.maxHeight = rowHeight;
                // The finished row is stored even with no children, which happens when the first
                // child is wider than the row, giving a row of height 0.
                mRowDataList.add(rowData);
                rowIndex++;
                rowData = new RowData();
                mChildIndexToRowMap.put(i, rowIndex);

                rowData.childIndicies.add(i);

                height += rowHeight;
                rowHeight = childHeight;
                // The new row starts with this child's width already taken, e.g. 300 - 90 = 210 in
                // the example above.
                rowWidth = width - childWidth;
            }

            state = combineMeasuredStates(state, view.getMeasuredState());
        }

        // Closes the last open row; with no visible children this adds a single empty row of
        // height 0.
        rowData.extraSpace = rowWidth;
        rowData.maxHeight = rowHeight;
        mRowDataList.add(rowData);

        height += rowHeight + getPaddingTop() + getPaddingBottom();

        int wms = resolveSizeAndState(width, widthMeasureSpec, state);
        // The combined child state is shifted into the height-state bits that resolveSizeAndState
        // expects for the height dimension.
        int hms = resolveSizeAndState(height, heightMeasureSpec, state << MEASURED_HEIGHT_STATE_SHIFT);
        setMeasuredDimension(wms, hms);
    }


    //======== Classes ========

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}

/*
 * Arranges RecyclerView children left to right in rows, starting a new row when the next item's
 * width plus margins would overflow the horizontal space, then spreading each row's leftover width
 * between its items. Both onLayoutChildren and scrollVerticallyBy call fillRows. fillRows caches
 * the attached children by adapter position and picks an anchor row and offset from the previous
 * LayoutState. It then groups new views into rows, places them with layoutRow, and reattaches or
 * recycles the cached ones. State shared across passes is mLayoutState (first and last visible
 * positions), mPositionToRowMap (row of each placed position) and mEstimatedRowHeight, which drive
 * anchoring and jump estimates.
 */
package com.teldatia.clinician.util;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * This LayoutManager allows items of varying widths to be put into rows, filling as many horizontal pixels as possible in
 * each row.
 */
public class StaggeredLayoutManager extends RecyclerView.LayoutManager {
    private static final String TAG = "StaggeredLayoutManager";

    /**
     * Fill directions for fillRows. FILL_TOP walks positions, rows and offsets backward from the
     * top child, and the others walk forward. FILL_NONE only occurs for a zero scroll, which never
     * reaches fillRows.
     */
    private static int FILL_NONE = 0;
    private static int FILL_ALL = 1;
    private static int FILL_BOTTOM = 2;
    private static int FILL_TOP = 3;

    /**
     * Adapter position to row number, written as each item is placed and cleared when the adapter
     * structure changes; anchor lookups and estimatedItemsPerRow read it.
     */
    private Map<Integer, Integer> mPositionToRowMap = new HashMap<>();

    /**
     * First and last visible adapter positions from the latest fillRows; null before the first
     * layout.
     */
    private LayoutState mLayoutState;
    /**
     * Stays -1 until the first row is closed in fillRows, then keeps that row's height (tallest
     * item plus margins) for skip estimates, scroll clamping and the FILL_TOP stop bound.
     */
    private int mEstimatedRowHeight = -1;
    private boolean mUnlimitedVerticalSpace = false;

    /**
     * This is useful only if you have disabled vertical scrolling (so there's no restriction on true vertical space).
     * @param unlimitedVerticalSpace whether the layout manager should behave fill the entire height of the content,
     *                               or just the height it knows about (via getheight())
     */
    public void setUnlimitedVerticalSpace(boolean unlimitedVerticalSpace) {
        // When true, getVerticalSpace returns Integer.MAX_VALUE, so downward fills never stop for
        // lack of height and isViewVisible never rejects a view for being below the content.
        mUnlimitedVerticalSpace = unlimitedVerticalSpace;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // StaggeredGridLayoutManager.LayoutParams extends RecyclerView.LayoutParams, so the casts
        // to RecyclerView.LayoutParams throughout this class succeed.
        return new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With an empty adapter every attached view is scrapped, leaving nothing for fillRows to
        // anchor on.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        // The pre-layout pass is skipped, so only the real layout pass fills rows.
        if (state.isPreLayout()) {
            return;
        }
        fillRows(recycler, state, FILL_ALL);
    }

    private int changePosition(int position, int fillDirection) {
        return fillDirection == FILL_TOP ? position - 1 : position + 1;
    }

    private int changeRow(int row, int fillDirection) {
        return fillDirection == FILL_TOP ? row - 1 : row + 1;
    }

    private int changeVerticalOffset(int currentOffset, int adjustment, int fillDirection) {
        if (fillDirection == FILL_TOP) {
            return currentOffset - adjustment;
        } else {
            return currentOffset + adjustment;
        }
    }

    /**
     * Averages how many positions share a row: with rows {0: 3 items, 1: 2 items} it returns 5 / 2
     * = 2.5. An empty map gives 0f / 0, which is NaN.
     */
    private float estimatedItemsPerRow() {
        Map<Integer, Integer> rowCounts = new HashMap<>();
        for (Integer row : mPositionToRowMap.values()) {
            if (rowCounts.containsKey(row)) {
                rowCounts.put(row, rowCounts.get(row) + 1);
            } else {
                rowCounts.put(row, 1);
            }
        }
        float sum = 0;
        for (Integer rowCount : rowCounts.values()) {
            sum += rowCount;
        }
        return sum / rowCounts.keySet().size();
    }

    private void fillRows(RecyclerView.Recycler recycler, RecyclerView.State state, int fillDirection) {
        LayoutState layoutState = mLayoutState;
        LayoutState newLayoutState = new LayoutState();

        // Attached children are keyed by adapter position through positionForChildIndex, which
        // relies on children being contiguous from the previous first visible position.
        SparseArray<View> viewCache = new SparseArray<>(getChildCount());
        int startTopOffset = getPaddingTop();
        int startRow = 0;

        for (int i = 0; i < getChildCount(); i++) {
            viewCache.put(positionForChildIndex(i), getChildAt(i));
        }

        // On a structure change every child is detached and recycled and the row map is reset.
        // getChildCount then drops, so the FILL_ALL branch restarts from the old first position at
        // the top padding.
        if (state.didStructureChange()) {
            for (int i = 0; i < viewCache.size(); i++) {
                View child = viewCache.valueAt(i);
                detachView(child);
                recycler.recycleView(child);
            }
            viewCache.clear();
            mPositionToRowMap.clear();
        }

        // Go find an anchor item
        if (fillDirection == FILL_BOTTOM) {
            // The anchor is the last child's row. New rows start below the lowest bottom in that
            // row, since items in one row can differ in height: bottoms of 300 and 340 start the
            // next row at 340 plus the bottom margin.
            int cachedBottomChildAdapterPosition = layoutState.firstVisiblePosition + getChildCount() - 1;
            View cachedBottomChild = getChildAt(getChildCount() - 1);
            int anchorRow = mPositionToRowMap.get(cachedBottomChildAdapterPosition);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cachedBottomChild.getLayoutParams();
            startTopOffset = getDecoratedBottom(cachedBottomChild) + params.bottomMargin;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (Integer.valueOf(anchorRow).equals(mPositionToRowMap.get(positionForChildIndex(i)))) {
                    RecyclerView.LayoutParams childParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                    startTopOffset = Math.max(startTopOffset, getDecoratedBottom(child) + childParams.bottomMargin);
                }
            }
            startRow = anchorRow + 1;

            // Find the first cached view that is still visible
            for (int i = layoutState.firstVisiblePosition; i <= layoutState.lastVisiblePosition; i++) {
                View view = viewCache.get(i);
                if (isViewVisible(view)) {
                    newLayoutState.firstVisiblePosition = i;
                    break;
                }
            }

            // No cached view is visible, so the scroll jumped past them all and the skipped items
            // are estimated. For example, paddingTop 0, last bottom -900, row height 300 and 2.5
            // items per row give (900 / 300) * 2.5 = 7 items. If that passes the last item, the
            // fill turns into FILL_TOP from the last item upward, anchored at the bottom edge.
            if (newLayoutState.firstVisiblePosition == null) {
                int bottomMostOffset = getDecoratedBottom(getChildAt(getChildCount() - 1));
                int extraSpace = getPaddingTop() - bottomMostOffset;
                int estimatedItemsToAdd = (int) ((extraSpace / mEstimatedRowHeight) * estimatedItemsPerRow());
                if (layoutState.lastVisiblePosition + estimatedItemsToAdd > getItemCount() - 1) {
                    newLayoutState.lastVisiblePosition = getItemCount() - 1;
                    fillDirection = FILL_TOP;
                    startTopOffset = getHeight() - getPaddingBottom();
                } else {
                    newLayoutState.firstVisiblePosition = layoutState.lastVisiblePosition + estimatedItemsToAdd;
                }
            }

        } else if (fillDirection == FILL_TOP) {
            // Rows are prepended above the first child, using its top minus its top margin as the
            // bottom edge of the new row.
            int cachedTopChildAdapterPosition = layoutState.firstVisiblePosition;
            View cachedTopChild = getChildAt(0);
            int anchorRow = mPositionToRowMap.get(cachedTopChildAdapterPosition);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cachedTopChild.getLayoutParams();
            startTopOffset = getDecoratedTop(cachedTopChild) - params.topMargin;
            startRow = anchorRow - 1;

            // Find the last cached view that is still visible
            for (int i = layoutState.lastVisiblePosition; i >= layoutState.firstVisiblePosition; i--) {
                View view = viewCache.get(i);
                if (isViewVisible(view)) {
                    newLayoutState.lastVisiblePosition = i;
                    break;
                }
            }

            // Mirrors the FILL_BOTTOM estimate using how far the first child moved below the
            // bottom edge. If the estimate runs before position 0, the fill restarts as FILL_ALL
            // from position 0 at the top padding.
            if (newLayoutState.lastVisiblePosition == null) {
                int topMostOffset = getDecoratedTop(getChildAt(0));
                int extraSpace = topMostOffset - (getHeight() - getPaddingBottom());
                int estimatedItemsToAdd = (int) ((extraSpace / mEstimatedRowHeight) * estimatedItemsPerRow());
                if (layoutState.firstVisiblePosition - estimatedItemsToAdd < 0) {
                    newLayoutState.firstVisiblePosition = 0;
                    fillDirection = FILL_ALL;
                    startTopOffset = getPaddingTop();
                } else {
                    newLayoutState.lastVisiblePosition = layoutState.firstVisiblePosition - estimatedItemsToAdd;
                }
            }
        } else { // FILL_ALL
            // The first layout ever starts at position 0 in row 0. Later full layouts keep the
            // previous first position and append below the anchor row of the last attached child,
            // as FILL_BOTTOM does.
            if (layoutState == null) {
                newLayoutState.firstVisiblePosition = 0;
                startRow = 0;
            } else {
                newLayoutState.firstVisiblePosition = layoutState.firstVisiblePosition;

                if (getChildCount() != 0) {
                    int cachedAdapterPosition = layoutState.firstVisiblePosition + getChildCount() - 1;
                    View cachedView = getChildAt(getChildCount() - 1);
                    int anchorRow = mPositionToRowMap.get(cachedAdapterPosition);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cachedView.getLayoutParams();
                    startTopOffset = getDecoratedBottom(cachedView) + params.bottomMargin;
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (Integer.valueOf(anchorRow).equals(mPositionToRowMap.get(positionForChildIndex(i)))) {
                            RecyclerView.LayoutParams childParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                            startTopOffset = Math.max(startTopOffset, getDecoratedBottom(child) + childParams.bottomMargin);
                        }
                    }
                    startRow = anchorRow + 1;
                }
            }
        }

        // Every cached view is detached here and ends up either reattached if still visible or
        // recycled further down.
        for (int i = 0; i < viewCache.size(); i++) {
            View view = viewCache.valueAt(i);
            detachView(view);
        }
        // TreeMap iterates rows in ascending order, so layoutRow adds views top row first even
        // under FILL_TOP, keeping child order equal to adapter order.
        Map<Integer, List<ViewLayoutData>> rows = new TreeMap<>();
        List<ViewLayoutData> currentRow = new ArrayList<>();
        int remainingHorizontalSpace = getHorizontalSpace();
        int rowHeight = 0;

        // Add views starting at the anchor's index.
        int index = getStartIndex(newLayoutState, fillDirection);
        int row = startRow;
        int topOffset = startTopOffset;

        // Walks positions in the fill direction within the adapter's range. Cached positions are
        // skipped because those views stay as they are.
        while (index < state.getItemCount() &&
                index >= 0) {
            if (viewCache.indexOfKey(index) >= 0) {
                // We've already detached this view, go to the next one.
                index = changePosition(index, fillDirection);
            } else {

                // Stops only between rows. For FILL_TOP the bound is one estimated row height
                // above 0; otherwise it is the bottom of the vertical space.
                if (verticalOffsetOutOfBounds(topOffset, fillDirection) &&
                        currentRow.isEmpty()) {

                    break;
                }

                View view = recycler.getViewForPosition(index);
                measureChildWithMargins(view, 0, 0);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

                // Calculate how much space this view needs, and whether it will fit in current row
                ViewLayoutData viewLayoutData = new ViewLayoutData();
                viewLayoutData.view = view;
                // Under FILL_TOP the offset fixes the view's bottom, because rows grow upward;
                // otherwise it fixes the top. ViewLayoutData derives the other edge from the
                // height.
                viewLayoutData.setVerticalOffset(topOffset, fillDirection);
                viewLayoutData.width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
                remainingHorizontalSpace -= viewLayoutData.width;
                viewLayoutData.height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;

                // A row closes only when it already holds a view, so an item wider than the space
                // still gets a row alone. With space 1000 and widths 400, 400, 300, the third item
                // makes the remaining space -100 and opens a new row with 700 left.
                if (remainingHorizontalSpace < 0 && !currentRow.isEmpty()) {
                    // Move onto the next row (if we have views in the current row)
                    if (fillDirection == FILL_TOP) {
                        // FILL_TOP collects a row in descending positions, so it is reversed into
                        // left-to-right order.
                        Collections.reverse(currentRow);
                    }
                    rows.put(row, currentRow);
                    currentRow = new ArrayList<>();
                    row = changeRow(row, fillDirection);
                    remainingHorizontalSpace = getHorizontalSpace() - viewLayoutData.width;

                    if (mEstimatedRowHeight == -1) {
                        mEstimatedRowHeight = rowHeight;
                    }

                    topOffset = changeVerticalOffset(topOffset, rowHeight, fillDirection);
                    rowHeight = 0;
                    viewLayoutData.setVerticalOffset(topOffset, fillDirection);

                    // The view that opened the new row is dropped if that row starts past the
                    // vertical space or ends above 0. Its position is not recorded, and filling
                    // stops.
                    if (viewLayoutData.getTopOffset() - getPaddingTop() >= getVerticalSpace() ||
                        viewLayoutData.getBottomOffset() < 0) {
                        // It can't fit on the screen, so remove it and stop
                        removeView(view);
                        break;
                    }
                }

                if (viewLayoutData.height > rowHeight) {
                    rowHeight = viewLayoutData.height;
                }
                currentRow.add(viewLayoutData);
                mPositionToRowMap.put(index, row);

                // Keep on the next index
                index = changePosition(index, fillDirection);
            }
        }

        // Finish the last row
        if (!currentRow.isEmpty()) {
            if (fillDirection == FILL_TOP) {
                Collections.reverse(currentRow);
            }
            rows.put(row, currentRow);
        }

        // Reattach the cached views that are still visible
        if (fillDirection != FILL_TOP) {
            viewCache = reattachVisibleViews(viewCache);
        }

        // Now go through all the rows and lay them out
        for (Integer rowNumber : rows.keySet()) {
            layoutRow(rows.get(rowNumber));
        }

        // Under FILL_TOP the new rows lie above the cached views, so the cached views are
        // reattached after the rows.
        if (fillDirection == FILL_TOP) {
            viewCache = reattachVisibleViews(viewCache);
        }

        // Any cached views still present here are no longer visible, and they are returned to the
        // recycler.
        for (int i = 0; i < viewCache.size(); i++) {
            int position = viewCache.keyAt(i);
            recycler.recycleView(viewCache.valueAt(i));
        }

        // Fill in whichever visible position is still unknown
        if (newLayoutState.firstVisiblePosition == null) {
            // The missing end is derived from the child count: last 20 with 8 children gives first
            // 13.
            newLayoutState.firstVisiblePosition = newLayoutState.lastVisiblePosition - getChildCount() + 1;
        } else if (newLayoutState.lastVisiblePosition == null) {
            newLayoutState.lastVisiblePosition = newLayoutState.firstVisiblePosition + getChildCount() - 1;
        }
        mLayoutState = newLayoutState;
    }

    private int getHorizontalSpace() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * FILL_TOP walks downward from the last visible position, and other directions walk upward
     * from the first.
     */
    private int getStartIndex(LayoutState layoutState, int fillDirection) {
        if (fillDirection == FILL_TOP) {
            return layoutState.lastVisiblePosition;
        } else {
            return layoutState.firstVisiblePosition;
        }
    }

    private String getText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        } else {
            return "";
        }
    }

    /**
     * The content height inside the padding, or unbounded when unlimited vertical space is
     * enabled.
     */
    private int getVerticalSpace() {
        if (mUnlimitedVerticalSpace) {
            return Integer.MAX_VALUE;
        } else {
            return getHeight() - getPaddingTop() - getPaddingBottom();
        }
    }

    /**
     * Uses the view's own top and bottom and treats a view touching either bound as visible.
     */
    private boolean isViewVisible(View view) {
        if (view.getTop() > getVerticalSpace()) {
            return false;
        } else if (view.getBottom() < 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Splits the leftover width into two slots per view. The first view gets one slot on its left,
     * each later view gets two, and the remainder adds one pixel each to leading views. With width
     * 1000 and items of 300 and 300, 400 spare gives 100 per slot, so the items sit at 100 to 400
     * and 600 to 900. A single 1100-wide item gets -50 and is centred at -50 to 1050.
     */
    private void layoutRow(List<ViewLayoutData> row) {
        int totalWidth = 0;
        for (ViewLayoutData viewLayoutData : row) {
            totalWidth += viewLayoutData.width;
        }
        int extraSpace = getHorizontalSpace() - totalWidth;
        int extraSpacePerView = extraSpace / (row.size() * 2); // Partition it up among all views on the row, on both left and right
        int extraSpaceRemainder = extraSpace % (row.size() * 2);
        int left = getPaddingLeft();

        for (int i = 0; i < row.size(); i++) {
            ViewLayoutData viewLayoutData = row.get(i);
            addView(viewLayoutData.view);
            viewLayoutData.extraSpaceLeft = (i == 0) ? extraSpacePerView : extraSpacePerView*2;
            if (extraSpaceRemainder > 0) {
                viewLayoutData.extraSpaceLeft++;
                extraSpaceRemainder--;
            }
            layoutDecoratedWithMargins(
                    viewLayoutData.view,
                    left + viewLayoutData.extraSpaceLeft,
                    viewLayoutData.getTopOffset(),
                    left + viewLayoutData.width + viewLayoutData.extraSpaceLeft,
                    viewLayoutData.getBottomOffset());
            left += viewLayoutData.width + viewLayoutData.extraSpaceLeft;
        }
    }

    /**
     * Assumes children are contiguous in adapter order, starting at
     * mLayoutState.firstVisiblePosition.
     */
    private int positionForChildIndex(int childIndex) {
        return childIndex + mLayoutState.firstVisiblePosition;
    }

    /**
     * If some of the <code>views</code> are visible, reattach them and remove them from the map.
     *
     * @param views list of views either to reattach or not
     * @return a list of all the views that have NOT been reattached
     */
    private SparseArray<View> reattachVisibleViews(SparseArray<View> views) {
        // Keys are collected first and removed afterwards, because removing during the index loop
        // would shift the remaining entries.
        List<Integer> keysToDelete = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            int key = views.keyAt(i);
            View view = views.get(key);
            if (isViewVisible(view)) {
                attachView(view);
                keysToDelete.add(key);
            }
        }
        for (Integer key : keysToDelete) {
            views.remove(key);
        }
        return views;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }

        final View topChild = getChildAt(0);
        final View bottomChild = getChildAt(getChildCount() - 1);

        // Children move opposite to dy, and the consumed amount is the negative of this delta.
        int viewSpaceDelta = -dy;
        int fillDirection = FILL_NONE;
        if (dy > 0) { // Contents are scrolling up
            // With the last item attached, scrolling is limited to bringing its bottom to the
            // content's bottom edge. For example, a bottom overshoot of 150 with dy 200 gives a
            // delta of -150 and returns 150. If it is already above that edge, nothing scrolls.
            if (positionForChildIndex(getChildCount() - 1) == getItemCount() - 1) {
                // Last item is currently visible. Clamp scrolling to bottom of children.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) bottomChild.getLayoutParams();
                int bottomDistance = getVerticalSpace() - getDecoratedBottom(bottomChild) +
                        getPaddingBottom() - params.bottomMargin;
                if (bottomDistance <= 0) {
                    viewSpaceDelta = Math.max(viewSpaceDelta, bottomDistance);
                } else {
                    viewSpaceDelta = 0;
                }
            }
            fillDirection = FILL_BOTTOM;
        } else if (dy < 0) { // Contents are scrolling down
            // At the first position, scrolling is limited to bringing the first child back to the
            // top padding; otherwise it is capped by the estimated height of all rows above.
            if (mLayoutState.firstVisiblePosition == 0) {
                // First item is currently visible. Clamp scrolling to top of children.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) topChild.getLayoutParams();
                int topDistance = -getDecoratedTop(topChild) + getPaddingTop() + params.topMargin;
                if (topDistance >= 0) {
                    viewSpaceDelta = Math.min(viewSpaceDelta, topDistance);
                } else {
                    viewSpaceDelta = 0;
                }
            } else {
                viewSpaceDelta = Math.min(
                        viewSpaceDelta,
                        mEstimatedRowHeight * (int)Math.ceil(mLayoutState.firstVisiblePosition / estimatedItemsPerRow()));
            }
            fillDirection = FILL_TOP;
        }
        // Children are shifted first, and fillRows then fills the exposed gap and drops views that
        // have left the content.
        offsetChildrenVertical(viewSpaceDelta);

        if (viewSpaceDelta != 0) {
            fillRows(recycler, state, fillDirection);
        }
        return -viewSpaceDelta;
    }

    private boolean verticalOffsetOutOfBounds(int offset, int fillDirection) {
        if (fillDirection == FILL_TOP) {
            // FILL_TOP stops one estimated row above the top, so a partly visible top row is still
            // built.
            return offset < -mEstimatedRowHeight;
        } else {
            return offset - getPaddingTop() >= getVerticalSpace();

        }
    }

    /**
     * A null field means not yet known. fillRows sets one end from the cache or an estimate, then
     * derives the other from the child count.
     */
    private class LayoutState {
        Integer firstVisiblePosition = null;
        Integer lastVisiblePosition = null;
    }

    /**
     * Holds one item's placement while its row is built. Only the edge for the fill direction is
     * stored, and layoutRow fills extraSpaceLeft.
     */
    private class ViewLayoutData {
        private View view;
        private Integer topOffset;
        private Integer bottomOffset;
        private int width;
        private int height;
        private int extraSpaceLeft;

        int getBottomOffset() {
            // Derived from top plus height when only the top edge was set.
            return ((bottomOffset == null) ? topOffset + height : bottomOffset);
        }

        int getTopOffset() {
            // Derived from bottom minus height when only the bottom edge was set.
            return ((topOffset == null) ? bottomOffset - height : topOffset);
        }

        void setVerticalOffset(int offset, int fillDirection) {
            if (fillDirection == FILL_TOP) {
                bottomOffset = offset;
            } else {
                topOffset = offset;
            }
        }
    }
}

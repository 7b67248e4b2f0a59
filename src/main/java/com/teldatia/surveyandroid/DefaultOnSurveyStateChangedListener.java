/*
 * Passes the survey's item changes on to the RecyclerView's adapter, and after an insertion also
 * scrolls so the first new item reaches the top of the list. Removals and changes are only passed
 * on. The RecyclerView must already have both its adapter and its layout manager before any call.
 */
package com.teldatia.surveyandroid;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes survey changes on to the RecyclerView's adapter and scrolls a newly shown question to the
 * top of the list.
 */
public class DefaultOnSurveyStateChangedListener implements OnSurveyStateChangedListener {

    private final Context mContext;
    private final RecyclerView mRecyclerView;

    public DefaultOnSurveyStateChangedListener(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    @Override
    public void itemsInserted(int positionStart, int itemCount) {
        // The adapter is told about the insertion first, so the target position below already
        // exists when the scroller looks for it.
        mRecyclerView.getAdapter().notifyItemRangeInserted(positionStart, itemCount);
        LinearSmoothScroller scroller = new LinearSmoothScroller(mContext) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START lines the target's top up with the list's top, rather than
                // scrolling only until it is visible.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(positionStart);
        mRecyclerView.getLayoutManager().startSmoothScroll(scroller);
    }

    @Override
    public void itemsRemoved(int positionStart, int itemCount) {
        mRecyclerView.getAdapter().notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void itemChanged(int position) {
        mRecyclerView.getAdapter().notifyItemChanged(position);
    }
}

package com.teldatia.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Sizing and snap tracking for a horizontal row of cards that pages one card at a time, with the
 * neighbouring cards peeking in at the edges.
 */
public class HorizontalCardHelper {
    /** How much of the next card shows at the screen edge. */
    private static final int PEEK_DP = 32;
    /** Space between two cards. */
    private static final int GAP_DP = 8;

    /**
     * Only FIRST and LAST change a margin; MIDDLE has half a gap on each side.
     */
    public enum CardPosition {
        FIRST,
        MIDDLE,
        LAST
    }

    public interface SnapChangedListener {
        void onSnapChanged(View snapView, int position);
    }

    /**
     * Every card is the screen width less the two peeks, so the snapped card sits centred; the
     * first and last cards take the peek as their outer margin, so they centre too.
     */
    public static RecyclerView.LayoutParams getLayoutParamsForCard(CardPosition position, DisplayMetrics displayMetrics) {
        // At 360 px wide and density 1, the peek is 32, the card 296 and the half gap 4, so the
        // first card spans 32 to 328 and leaves 32 px on its right.
        int peek = dp(PEEK_DP, displayMetrics);
        // Each card takes half the gap on an inner side, so two neighbours make one full gap; an
        // odd pixel gap loses a pixel to integer division.
        int halfGap = dp(GAP_DP, displayMetrics) / 2;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                displayMetrics.widthPixels - 2 * peek, ViewGroup.LayoutParams.WRAP_CONTENT);
        int left = position == CardPosition.FIRST ? peek : halfGap;
        int right = position == CardPosition.LAST ? peek : halfGap;
        params.setMargins(left, 0, right, 0);
        return params;
    }

    private static int dp(int dp, DisplayMetrics displayMetrics) {
        // Rounds to the nearest pixel, e.g. 8 dp at density 1.3125 is 10.5 and gives 11.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    /**
     * Reports the card the snap helper settled on, once each time the settled card changes.
     */
    public static class SnapRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        private final SnapHelper mSnapHelper;
        private final SnapChangedListener mListener;
        /**
         * NO_POSITION means the first settled card is always reported.
         */
        private int mSnapPosition = RecyclerView.NO_POSITION;

        public SnapRecyclerViewScrollListener(SnapHelper snapHelper, SnapChangedListener listener) {
            mSnapHelper = snapHelper;
            mListener = listener;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Only a finished scroll counts; positions passed during a fling are ignored.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            View snapView = mSnapHelper.findSnapView(layoutManager);
            // With nothing to snap to, e.g. an empty list, nothing is reported.
            if (snapView == null) {
                return;
            }
            int position = layoutManager.getPosition(snapView);
            // Settling back on the same card does not report again.
            if (position != mSnapPosition) {
                mSnapPosition = position;
                mListener.onSnapChanged(snapView, position);
            }
        }
    }
}

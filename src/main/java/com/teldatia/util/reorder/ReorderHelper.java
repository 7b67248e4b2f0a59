/*
 * Wraps an ItemTouchHelper whose callback allows vertical drags only, sends each step of a drag to
 * the adapter and reports a finished drag once to the listener. Reorder mode is held here and
 * pushed to both the adapter (to show the handles) and the menu toggle (its icon). Call setAdapter
 * before any drag can start, because onMove uses the adapter with no null check. Call
 * inflateMenuItems before the toggle can show any state; until then, updates to the toggle are
 * skipped.
 */
package com.teldatia.util.reorder;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;

/**
 * Drag-to-reorder for a RecyclerView: moves rows through an {@link ItemReorderAdapter}, starts a
 * drag from a row's handle, and offers the reorder toggle in the options menu.
 */
public class ReorderHelper {

    /**
     * Set through setAdapter; it gets each move step and every change of reorder mode.
     */
    private ItemReorderAdapter mAdapter;
    private OnReorderDoneListener mOnReorderDoneListener;
    private final ItemTouchHelper mItemTouchHelper;
    /**
     * Null until inflateMenuItems runs; updateToggleItem returns early while it is null.
     */
    private MenuItem mToggleItem;
    private boolean mLongPressDragEnabled = true;
    private boolean mReorderEnabled = true;
    private boolean mReorderMode = false;
    /**
     * Set by any move step and cleared at each drop, so a drag that ends where it began reports
     * nothing.
     */
    private boolean mMoved = false;

    public ReorderHelper() {
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Up and down as drag directions, zero swipe directions: rows can be dragged but
                // never swiped away.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                // Positions are read at each step, so the adapter gets one move per row passed,
                // e.g. a drag from 0 to 2 gives (0,1) then (1,2).
                mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                mMoved = true;
                // Returning true tells ItemTouchHelper that the move was made, so the drag
                // continues from the new position.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press only drags while the rows are in reorder mode.
                return mLongPressDragEnabled && mReorderMode;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // The drag has been dropped; report it once, and only if the order changed.
                if (mMoved && mOnReorderDoneListener != null) {
                    mOnReorderDoneListener.reorderDone();
                }
                mMoved = false;
            }
        });
    }

    public void setAdapter(ItemReorderAdapter adapter) {
        mAdapter = adapter;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public void setOnReorderDoneListener(OnReorderDoneListener listener) {
        mOnReorderDoneListener = listener;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        mLongPressDragEnabled = enabled;
    }

    /**
     * A touch on a row's drag handle starts dragging that row at once.
     */
    @SuppressLint("ClickableViewAccessibility")
    public View.OnTouchListener getReorderHandleTouchListener(final RecyclerView.ViewHolder viewHolder) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // startDrag ignores isLongPressDragEnabled, so a handle drags even when
                    // long-press dragging is off or reorder mode is off.
                    mItemTouchHelper.startDrag(viewHolder);
                }
                // Returning false leaves the event for the view's own handling too.
                return false;
            }
        };
    }

    public void inflateMenuItems(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_reorder, menu);
        mToggleItem = menu.findItem(R.id.action_toggle_reorder);
        updateToggleItem();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_toggle_reorder) {
            // False lets the host handle any other menu item.
            return false;
        }
        setReorderMode(!mReorderMode);
        return true;
    }

    /**
     * Allows or forbids reordering; forbidding it also leaves reorder mode and hides the toggle.
     */
    public void enableReorder(boolean enabled) {
        mReorderEnabled = enabled;
        // Goes through setReorderMode so the adapter hides its controls as well.
        if (!enabled && mReorderMode) {
            setReorderMode(false);
        }
        // Called again here because setReorderMode runs only when leaving the mode, but the
        // toggle's visibility changes in every case.
        updateToggleItem();
    }

    private void setReorderMode(boolean reorderMode) {
        mReorderMode = reorderMode;
        if (mAdapter != null) {
            mAdapter.setReorderMode(reorderMode);
        }
        updateToggleItem();
    }

    private void updateToggleItem() {
        if (mToggleItem == null) {
            return;
        }
        mToggleItem.setVisible(mReorderEnabled);
        // In reorder mode the toggle shows reorder_off, and outside it reorder_on.
        mToggleItem.setIcon(mReorderMode ? R.drawable.reorder_off : R.drawable.reorder_on);
    }
}

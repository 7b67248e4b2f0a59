/*
 * Draws a pinned section header over the top of a RecyclerView that uses a LinearLayoutManager. On
 * each draw pass it takes the first visible position, asks the adapter for the position of that
 * item's header, binds it into one reused header holder, measures it to the list width and draws
 * it at the top of the canvas. The adapter, layout manager and header holder are read from the
 * parent and cached on first success. Later changes to the parent's adapter or layout manager are
 * therefore not seen by this instance.
 */
package com.teldatia.clinician.util.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderItemDecoration<SHA extends RecyclerView.Adapter<VH> & StickyHeaderItemDecoration.StickyHeaderAdapter<VH>, VH extends RecyclerView.ViewHolder> extends RecyclerView.ItemDecoration {

  private static final String TAG = StickyHeaderItemDecoration.class.getSimpleName();
  private SHA mAdapter;
  private LinearLayoutManager mLayoutManager;
  private VH mHeaderViewHolder;

  /**
   * Only the StickyHeaderAdapter interface is checked; the VH type is not checked at runtime.
   * While the parent has no matching adapter this returns null without caching, so the check runs
   * again on each call.
   */
  private SHA getAdapter(RecyclerView parent) {
    if (mAdapter == null) {
      if (!(parent.getAdapter() instanceof StickyHeaderAdapter)) {
        return null;
      }
      mAdapter = (SHA) parent.getAdapter();
    }
    return mAdapter;
  }

  private VH getHeaderViewHolder(RecyclerView parent) {
    if (mHeaderViewHolder == null) {
      if (getAdapter(parent) == null) {
        return null;
      }
      // Created once and then rebound for every header, so a single view draws all section titles.
      mHeaderViewHolder = getAdapter(parent).createHeaderViewHolder(parent);
    }
    return mHeaderViewHolder;
  }

  private LinearLayoutManager getLinearLayoutManager(RecyclerView parent) {
    if (mLayoutManager == null) {
      if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
        return null;
      }
      mLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
    }
    return mLayoutManager;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    // Resolve and cache the layout manager, adapter and header view holder
    getLinearLayoutManager(parent);
    // These calls only fill the caches; outRect is left as the superclass sets it, so rows get no
    // extra space for the header.
    getAdapter(parent);
    getHeaderViewHolder(parent);
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(c, parent, state);

    // Runs on every draw pass, so a wrong setup logs once per frame and draws nothing.
    if (getLinearLayoutManager(parent) == null) {
      Log.e(TAG, "StickerHeaderItemDecoration can only be applied to RecyclerViews with LinearLayoutManagers.");
      return;
    }
    if (getAdapter(parent) == null) {
      Log.e(TAG, "StickerHeaderItemDecoration can only be applied to Adapters that implement StickyHeaderAdapter.");
      return;
    }
    int firstVisiblePosition = getLinearLayoutManager(parent).findFirstVisibleItemPosition();
    // For example, if rows 1 to 4 share the header at row 0 and row 3 is the first one visible,
    // this gives 0 and that header's text is drawn.
    int headerPosition = getAdapter(parent).getHeaderPosition(firstVisiblePosition);
    VH headerViewHolder = getHeaderViewHolder(parent);
    if (headerViewHolder == null) {
      return;
    }
    getAdapter(parent).bindHeaderViewHolder(headerViewHolder, headerPosition);

    // Width matches the list exactly, and height may be at most the list height, so the header
    // wraps its content within the visible area.
    int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST);

    headerViewHolder.itemView.measure(widthSpec, heightSpec);

    // A detached view needs a layout before draw gives it a size; placing it at 0,0 puts it at the
    // top-left of the list canvas.
    headerViewHolder.itemView.layout(0, 0, headerViewHolder.itemView.getMeasuredWidth(), headerViewHolder.itemView.getMeasuredHeight());
    headerViewHolder.itemView.draw(c);
  }

  /**
   * The adapter maps any adapter position to the position of its section's header, and then binds
   * the header holder using that header position.
   */
  public interface StickyHeaderAdapter<VH> {

    VH createHeaderViewHolder(ViewGroup parent);

    void bindHeaderViewHolder(VH holder, int headerPosition);

    int getHeaderPosition(int adapterPosition);

  }

}

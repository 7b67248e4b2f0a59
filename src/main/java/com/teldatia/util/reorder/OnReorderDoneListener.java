package com.teldatia.util.reorder;

/**
 * Told when a drag has ended with the list in a new order.
 */
public interface OnReorderDoneListener {
    /**
     * Called at most once per drag, after the row is dropped, and only if it moved.
     */
    void reorderDone();
}

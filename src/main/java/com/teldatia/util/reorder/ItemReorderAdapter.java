package com.teldatia.util.reorder;

/**
 * An adapter whose rows a {@link ReorderHelper} can drag into a new order.
 */
public interface ItemReorderAdapter {

    /**
     * Moves the item at fromPosition to toPosition; called once for each step of a drag.
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * Shows or hides the rows' reorder controls.
     */
    void setReorderMode(boolean enabled);
}

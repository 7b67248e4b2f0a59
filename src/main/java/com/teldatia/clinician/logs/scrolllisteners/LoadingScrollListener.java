package com.teldatia.clinician.logs.scrolllisteners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.logs.adapter.LogAdapter;
import com.teldatia.clinician.logs.entry.Entry;
import com.teldatia.clinician.logs.loader.BaseModelLoader;

/**
 * Asks the loader for more data when the list scrolls near either end, using the identifier of the
 * nearest entry that maps to a model.
 */
public class LoadingScrollListener<E extends Entry> extends RecyclerView.OnScrollListener {
    BaseModelLoader mLoader;
    public LoadingScrollListener(BaseModelLoader loader) {
        mLoader = loader;
    }


    /**
     * Default identifier is the entry's content id; subclasses override this when entries are
     * keyed another way.
     */
    protected BaseModelIdentifier getIdentifierFor(E entry) {
        return entry.contentId;
    }

    protected boolean hasModel(E entry) {
        return entry.contentId != null;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        // Horizontal-only scrolls cannot reach either end of a vertical list, so they trigger
        // nothing.
        if (dy == 0) {
            return;
        }

        if (!(view.getLayoutManager() instanceof LinearLayoutManager )) {
            return;
        }

        if (!(view.getAdapter() instanceof LogAdapter)) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager)view.getLayoutManager();
        LogAdapter logAdapter = (LogAdapter)view.getAdapter();

        /*
        Don't rely on getting an Entry corresponding to our position every time - some entries
        don't correspond to our model identifiers, so walk to the nearest one that does.
         */
        if (dy > 0) {
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            Entry lastEntry = logAdapter.getItem(lastPosition);
            // Walks upward and stops at position 0, so if nothing above has a model the entry at 0
            // is passed on even without one.
            while(!hasModel((E) lastEntry) && lastPosition > 0) {
                lastEntry = logAdapter.getItem(--lastPosition);
            }
            if (mLoader.shouldFetchMore(getIdentifierFor((E) lastEntry))) {
                mLoader.fetchMore();
            }
        } else {
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            Entry firstEntry = logAdapter.getItem(firstPosition);
            // Walks downward and stops at the last position, so if nothing below has a model the
            // last entry is passed on even without one.
            while (!hasModel((E) firstEntry) && firstPosition < logAdapter.getItemCount() - 1) {
                firstEntry = logAdapter.getItem(++firstPosition);
            }
            // Upward scrolls check the first visible model against the loader's upper boundary
            // instead.
            if (mLoader.shouldFetchMoreUp(getIdentifierFor((E) firstEntry))) {
                mLoader.fetchMoreUp();
            }
        }
    }
}

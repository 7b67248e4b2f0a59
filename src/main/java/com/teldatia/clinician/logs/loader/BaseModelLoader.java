package com.teldatia.clinician.logs.loader;

import android.os.AsyncTask;
import android.util.Log;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.annotation.Nullable;

/**
 * Pages models in and out of memory around the current list position.
 * <p/>
 * At most mMaxToLoad models are kept loaded in mBaseModels. Models before
 * and after them that have been paged out are remembered only by their
 * identifiers (mUnloadedPreIds and mUnloadedPostIds), so they can be loaded
 * again later. Loading runs in a single AsyncTask at a time.
 */
public class BaseModelLoader implements ModelsFetchedListener {
    private static final String TAG = "BaseModelLoader";
    /**
     * Default maximum number of models kept loaded.
     */
    private static final int DEFAULT_MAX_TO_LOAD = 200;
    /**
     * Minimum batch size used when fetching more rows for a filtered query.
     */
    private static final int ABSOLUTE_MAX_FETCH = 2000;
    /**
     * Default number of elements requested per fetchMore / fetchMoreUp call.
     */
    private static final int DEFAULT_MAX_TO_FETCH = 50;
    /**
     * Default distance from the edge of the loaded models at which
     * more models should be fetched.
     */
    private static final int DEFAULT_FETCH_WINDOW = 25;
    /**
     * Maximum number of models kept loaded in mBaseModels.
     */
    private int mMaxToLoad;
    /**
     * Number of elements requested per fetchMore / fetchMoreUp call.
     */
    private int mMaxToFetch;
    /**
     * @see #DEFAULT_FETCH_WINDOW
     */
    private int mFetchWindow;
    /**
     * Identifiers of paged-out models that come before the loaded models.
     */
    private Vector<BaseModelIdentifier> mUnloadedPreIds;
    /**
     * The models currently loaded.
     */
    private Vector<BaseModel> mBaseModels;
    /**
     * Identifiers of paged-out models that come after the loaded models.
     */
    private Vector<BaseModelIdentifier> mUnloadedPostIds;

    /**
     * Maps the identifier of each loaded model to its index in mBaseModels.
     */
    private Map<BaseModelIdentifier, Integer> mModelMap = new HashMap<>();
    /**
     * Notified when a load completes.
     */
    private BaseModelLoadListener mListener;
    /**
     * The fetcher used to load models
     */
    private BaseModelFetcher mFetcher;
    /**
     * The most recently started load task.
     */
    private LoadBaseModelsTask mLoadBaseModelsTask;
    /**
     * Whether a load task is currently running, and whether the result
     * of the running task should be discarded.
     */
    private boolean mIsFetching = false;
    private boolean mCancelFetch = false;
    /**
     * Index of the last database row queried, or null if nothing has been
     * queried yet.
     */
    private Integer mLastDBRowFetched = null;
    /**
     * Database offset of the current query, or null if the current fetch
     * needs no database query.
     */
    private Integer mFirstQueriedIndex;


    public BaseModelLoader(BaseModelFetcher fetcher) {
        this(DEFAULT_MAX_TO_LOAD, DEFAULT_MAX_TO_FETCH, DEFAULT_FETCH_WINDOW, fetcher);
    }

    public BaseModelLoader(int maxToLoad, int maxToFetch, int fetchWindow, BaseModelFetcher fetcher) {
        mMaxToLoad = maxToLoad;
        mMaxToFetch = maxToFetch;
        mFetchWindow = fetchWindow;
        mFetcher = fetcher;
        // Initial capacity is the load limit and each growth step is one fetch batch, so a full
        // page rarely needs reallocation.
        mUnloadedPreIds = new Vector<>(mMaxToLoad, mMaxToFetch);
        mUnloadedPostIds = new Vector<>(mMaxToLoad, mMaxToFetch);
        mBaseModels = new Vector<>(mMaxToLoad, mMaxToFetch);
    }

    /**
     * Load the models at positions start to end, taking paged-out identifiers
     * first and querying the database for the rest. Does nothing while
     * another fetch is running.
     */
    private void fetch(int start, int end, Boolean clearEntriesOnComplete, Integer dirtyCounter) {
        //Sanity check
        Log.d(TAG, "Fetching from: " + start + " to: " + end);
        // Only one task runs at a time; a request made while fetching is dropped, not queued, so
        // callers must ask again later.
        if (mIsFetching) {
            Log.d(TAG, "Already fetching, skipping new fetch");
            return;
        }
        mIsFetching = true;

        List<BaseModelIdentifier> preIdsToLoad;
        List<BaseModelIdentifier> postIdsToLoad;
        int queryStart = start;
        //Create new List of model IDs to load
        //Indicies from mUnloadedPreIds is a subset of [preStart, preEnd]
        if (start < mUnloadedPreIds.size()) {
            // subList is a view on mUnloadedPreIds, not a copy; that vector must not change until
            // the task has loaded these identifiers.
            preIdsToLoad = mUnloadedPreIds.subList(start, Math.min(end + 1, mUnloadedPreIds.size()));
            queryStart += preIdsToLoad.size();
        } else {
            preIdsToLoad = new ArrayList<>();
        }

        //Indicies from mUnloadedPostIds is a subset of [start, postEnd]
        if (start >= getUnloadedPostStartIndex() && start <= getUnloadedPostEndIndex()) {
            // Offsets are translated from list positions into mUnloadedPostIds indexes. For
            // example, with 10 pre ids and 50 loaded models, position 60 maps to index 0.
            postIdsToLoad = mUnloadedPostIds.subList(start - getUnloadedPostStartIndex(), Math.min(end - getUnloadedPostStartIndex() + 1, mUnloadedPostIds.size()));
            queryStart += postIdsToLoad.size();
        } else if (end >= getUnloadedPostStartIndex() && end <= getUnloadedPostEndIndex()) {
            postIdsToLoad = mUnloadedPostIds.subList(Math.max(start, getUnloadedPostStartIndex()), end);
            end -= postIdsToLoad.size();
        } else {
            postIdsToLoad = new ArrayList<>();
        }

        // Queries continue after the last row already read, so rows are not returned twice. Before
        // any query this starts at row 0.
        int dbOffset = mLastDBRowFetched == null ? 0 : mLastDBRowFetched + 1;
        // Positions already covered by paged-out identifiers are not queried. For example, start 0
        // and end 49 with 20 pre ids gives queryStart 20 and 30 rows to query.
        int numToQuery = end - queryStart + 1;
        if (numToQuery == 0) {
            Log.d(TAG, "No database search needed");
            mFirstQueriedIndex = null;
        } else {
            mFirstQueriedIndex = dbOffset;
        }
        //Kick off the fetch
        mLoadBaseModelsTask = new LoadBaseModelsTask(preIdsToLoad, postIdsToLoad, dbOffset, numToQuery, mFetcher, this, clearEntriesOnComplete, dirtyCounter);
        // Cleared here because this task replaces any earlier one whose result was to be
        // discarded.
        mCancelFetch = false;
        mLoadBaseModelsTask.execute();
    }

    /**
     * Position of the last paged-out identifier after the loaded models.
     */
    private int getUnloadedPostEndIndex() {
        // Equals start minus one when nothing is paged out after the loaded models, so range
        // checks against it then fail.
        return getUnloadedPostStartIndex() + mUnloadedPostIds.size() - 1;
    }

    /**
     * Position of the first paged-out identifier after the loaded models.
     */
    private int getUnloadedPostStartIndex() {
        // Loaded models sit directly after the pre ids in list order, so this is the first
        // position past them.
        return mUnloadedPreIds.size() + mBaseModels.size();
    }

    /**
     * Update the BaseModelLoader's mModelMap
     * This is a hashmap of the BaseModelLoader's
     * identifiers mapped to their array index.
     */
    private void updateModelMap() {
        // Rebuilt from scratch because any removal or merge shifts every later index.
        mModelMap.clear();
        for (int i = 0; i < mBaseModels.size(); i++) {
            mModelMap.put(mBaseModels.get(i).identifier(), i);
        }
    }

    /**
     * Cancel any running fetch and drop all loaded and paged-out entries.
     */
    public void clear() {
        if (mIsFetching) {
            // The flag is set as well as the task cancelled, so a result that still arrives
            // through onModelsFetched is ignored.
            mCancelFetch = true;
            if (mLoadBaseModelsTask != null) {
                mLoadBaseModelsTask.cancel(true);
            }
            mIsFetching = false;
        }
        mUnloadedPreIds.clear();
        mUnloadedPostIds.clear();
        mBaseModels.clear();
        mModelMap.clear();
        mLastDBRowFetched = null;
        mFirstQueriedIndex = null;
    }

    public void deleteModelByIdentifier(BaseModelIdentifier identifier) {
        Integer index = mModelMap.get(identifier);
        if (index != null) {
            mBaseModels.remove(index.intValue());
            // Keeps the database offset in step with the row that disappeared, so the next query
            // does not skip a row.
            if (mLastDBRowFetched != null) {
                mLastDBRowFetched--;
            }
            updateModelMap();
        } else {
            Log.e(TAG, "Unable to delete :" + identifier);
        }
    }

    public void fetchMore() {
        if (getCount() == 0) {
            // The first load fills the whole window and asks the listener to replace its entries.
            fetch(0, mMaxToLoad - 1, true, null);
        } else {
            fetch(getUnloadedPostStartIndex(), getUnloadedPostStartIndex() + mMaxToFetch - 1, null, null);
        }
    }

    public void fetchMoreUp() {
        int end = mUnloadedPreIds.size() - 1;
        if (end >= 0) {
            // Loads the batch just above the loaded models, clamped at position 0.
            int start = Math.max(end - mMaxToFetch + 1, 0);
            fetch(start, end, null, null);
        }
    }

    public int getCount() {
        return mUnloadedPreIds.size() + mBaseModels.size() + mUnloadedPostIds.size();
    }

    public BaseModel getModelById(BaseModelIdentifier identifier) {
        if (mModelMap.containsKey(identifier)) {
            int index = mModelMap.get(identifier);
            return mBaseModels.get(index);
        }
        return null;
    }

    @Nullable
    public BaseModel getPreviousModel(int position) {
        int previousIndex = position - mUnloadedPreIds.size() - 1;
        if (previousIndex >= 0 && previousIndex < mBaseModels.size()) {
            return mBaseModels.get(previousIndex);
        }
        return null;
    }

    @Override
    public void onModelsFetched(List<BaseModel> preModels,
                                List<BaseModel> postModels,
                                List<BaseModel> queriedModels,
                                Integer lastRowFetched,
                                Integer numQueried,
                                Boolean clearEntriesOnComplete,
                                Integer dirtyCounter) {

        //Sanity check
        mIsFetching = false;
        // Drops the stale result of a task that was replaced by clear or refreshFetch.
        if (mCancelFetch) {
            Log.d(TAG, "Fetch has been cancelled.");
            mCancelFetch = false;
            return;
        }
        //Debugging
        Log.d(TAG, "Fetch preModels: " + preModels.size());
        Log.d(TAG, "Fetch postModels: " + postModels.size());
        Log.d(TAG, "Fetch queriedModels: " + queriedModels.size());
        Log.d(TAG, "Last row fetched:  " + lastRowFetched);
        //Update object state
        mLastDBRowFetched = lastRowFetched;

        //Remove the reloaded identifiers from the end of the pre queue
        boolean fetchingUpward = !preModels.isEmpty();
        if (fetchingUpward) {
            // Those identifiers were taken from the tail of mUnloadedPreIds, so that many entries
            // are removed from the tail.
            mUnloadedPreIds.subList(mUnloadedPreIds.size() - preModels.size(), mUnloadedPreIds.size()).clear();
        }

        //Add new models
        Vector<BaseModel> combinedList = new Vector<>(preModels.size() + postModels.size() + queriedModels.size());
        combinedList.addAll(preModels);
        if (!Boolean.TRUE.equals(clearEntriesOnComplete)) {
            combinedList.addAll(mBaseModels);
        }
        combinedList.addAll(postModels);
        // Order follows list position: reloaded pre models, current models, reloaded post models,
        // then newly queried rows at the end.
        combinedList.addAll(queriedModels);

        //Remove the reloaded identifiers from the start of the post queue
        if (!postModels.isEmpty()) {
            mUnloadedPostIds.subList(0, postModels.size()).clear();
        }
        //Page out models beyond mMaxToLoad
        if (combinedList.size() > mMaxToLoad) {
            List<BaseModelIdentifier> newUnloadedIds = new ArrayList<>();
            //too many models added
            if (fetchingUpward) {
                //combinedList > capacity, up is up
                for (int i = mMaxToLoad; i < combinedList.size(); i++) {
                    newUnloadedIds.add(combinedList.get(i).identifier());
                }
                mUnloadedPostIds.addAll(0, newUnloadedIds);
                combinedList.subList(mMaxToLoad, combinedList.size()).clear();
            } else {
                //combinedList > max, down is down
                //first remove from the pre list
                int numFromQueried = queriedModels.size() - numQueried;
                if (numFromQueried < 0) {
                    numFromQueried = 0;
                }
                // For example, with 200 loaded, 50 queried and none extra, 50 models are paged out
                // from the top.
                int numToDispose = combinedList.size() - numFromQueried - mMaxToLoad;
                for (int i = 0; i < numToDispose; i++) {
                    newUnloadedIds.add(combinedList.get(i).identifier());
                }
                mUnloadedPreIds.addAll(newUnloadedIds);
                combinedList.subList(0, numToDispose).clear();

                //now remove from the post end of the list if needed
                if (numFromQueried > 0) {
                    newUnloadedIds.clear();
                    for (int i = mMaxToLoad; i < combinedList.size(); i++) {
                        newUnloadedIds.add(combinedList.get(i).identifier());
                    }
                    mUnloadedPostIds.addAll(0, newUnloadedIds);
                    combinedList.subList(mMaxToLoad, combinedList.size()).clear();
                }
            }
        }

        //Commit combinedList!
        mBaseModels.clear();
        mBaseModels.addAll(combinedList);
        updateModelMap();

        //Notify the listener
        if (mListener != null) {
            // Only queried models are reported, together with their database offset. Reloaded pre
            // and post models are not included.
            mListener.modelLoadComplete(queriedModels, mFirstQueriedIndex, clearEntriesOnComplete, dirtyCounter);
        }
    }

    public void refreshFetch(Integer dirtyCounter) {
        if (mIsFetching) {
            //cancel all current fetches if in progress
            mCancelFetch = true;
            if (mLoadBaseModelsTask != null) {
                mLoadBaseModelsTask.cancel(true);
            }
            mIsFetching = false;
        }
        //clear indicies
        mUnloadedPreIds.clear();
        mUnloadedPostIds.clear();
        mLastDBRowFetched = null;
        // Loaded models are kept until the new result merges. Offset tracking restarts at row 0.
        fetch(0, mMaxToLoad - 1, true, dirtyCounter);
    }

    public void setListener(BaseModelLoadListener listener) {
        mListener = listener;
    }

    /**
     * Whether the model is unknown or within mFetchWindow of the end of the loaded models.
     */
    public boolean shouldFetchMore(BaseModelIdentifier identifier) {
        if (!mModelMap.containsKey(identifier)) {
            return true;
        }
        int modelPosition = mModelMap.get(identifier);
        // For example, with a window of 25 and 200 loaded, positions 176 and up trigger a fetch.
        return mFetchWindow > mBaseModels.size() - modelPosition;
    }

    public boolean shouldFetchMoreUp(BaseModelIdentifier identifier) {
        if (!mModelMap.containsKey(identifier)) {
            return true;
        }
        int modelPosition = mModelMap.get(identifier);
        return modelPosition < mFetchWindow;
    }

    public interface BaseModelLoadListener {
        /**
         * Called after a fetch has been merged into the loaded models.
         *
         * @param fetchedModels          The models returned by the database query
         * @param firstQueriedIndex      Database offset of the query, or null if none was made
         * @param clearEntriesOnComplete Whether existing entries should be replaced
         * @param dirtyCounter           The counter passed to refreshFetch, or null
         */
        void modelLoadComplete(List<BaseModel> fetchedModels, Integer firstQueriedIndex, Boolean clearEntriesOnComplete, Integer dirtyCounter);
    }

    /**
     * Loads the requested models off the main thread.
     */
    private static class LoadBaseModelsTask extends AsyncTask<Void, Void, Void> {
        private final List<BaseModelIdentifier> mPreIdsToLoad;
        private final List<BaseModelIdentifier> mPostIdsToLoad;
        private Boolean mClearEntriesOnComplete;
        /**
         * Receives the fetched models.
         */
        private ModelsFetchedListener mListener;
        private List<BaseModel> preModels;
        private List<BaseModel> postModels;
        private List<BaseModel> queriedModels;
        private Integer mLastRowFetched;
        /**
         * The database offset to query from.
         */
        private int mDbOffset;
        /**
         * The number of models the database query should return.
         */
        private int mNumToQuery;
        private Integer mOverFetch;
        private Integer mDirtyCounter;
        private BaseModelFetcher mFetcher;

        LoadBaseModelsTask(List<BaseModelIdentifier> preIdsToLoad,
                           List<BaseModelIdentifier> postIdsToLoad,
                           int dbOffset,
                           int numToQuery,
                           BaseModelFetcher fetcher,
                           ModelsFetchedListener listener,
                           Boolean clearEntriesOnComplete,
                           Integer dirtyCounter) {
            mPreIdsToLoad = preIdsToLoad;
            mPostIdsToLoad = postIdsToLoad;
            mDbOffset = dbOffset;
            mNumToQuery = numToQuery;
            mFetcher = fetcher;
            mListener = listener;
            mClearEntriesOnComplete = clearEntriesOnComplete;
            mDirtyCounter = dirtyCounter;
        }

        @Override
        protected Void doInBackground(Void... params) {
            //query preModels
            if (mPreIdsToLoad.isEmpty()) {
                preModels = new ArrayList<>();
            } else {
                preModels = mFetcher.fetchModels(mPreIdsToLoad);
            }

            //query postModels
            if (mPostIdsToLoad.isEmpty()) {
                postModels = new ArrayList<>();
            } else {
                postModels = mFetcher.fetchModels(mPostIdsToLoad);
            }

            // early exit
            if (mNumToQuery == 0) {
                queriedModels = new ArrayList<>();
                mLastRowFetched = mDbOffset - 1;
                return null;
            }

            //query according to the rules of the Object Fetcher
            List<BaseModel> newlyFetchedModels;
            newlyFetchedModels = mFetcher.fetchModels(mNumToQuery, mDbOffset);
            mLastRowFetched = mDbOffset + newlyFetchedModels.size() - 1;

            if (!mFetcher.needsFilter()) {
                queriedModels = newlyFetchedModels;
                return null;
            }

            //keep only the models that pass the filter
            queriedModels = new ArrayList<>();
            queriedModels.addAll(mFetcher.filterModels(newlyFetchedModels));
            //If too few models passed the filter, keep fetching in larger batches
            mOverFetch = queriedModels.size() > 0 ? newlyFetchedModels.size() / queriedModels.size() * mNumToQuery : ABSOLUTE_MAX_FETCH;
            mOverFetch = Math.max(ABSOLUTE_MAX_FETCH, mOverFetch);
            // Keeps querying until enough models pass or a short batch shows the table is
            // exhausted.
            while (queriedModels.size() < mNumToQuery) {
                newlyFetchedModels = mFetcher.fetchModels(mOverFetch, mLastRowFetched + 1);
                mLastRowFetched += newlyFetchedModels.size();
                queriedModels.addAll(mFetcher.filterModels(newlyFetchedModels));

                if (newlyFetchedModels.size() < mOverFetch) {
                    //No more data
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread, so the loader's state is only changed there.
            mListener.onModelsFetched(preModels, postModels, queriedModels, mLastRowFetched, mNumToQuery, mClearEntriesOnComplete, mDirtyCounter);
        }
    }
}

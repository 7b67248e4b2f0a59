package com.teldatia.clinician.db;

import android.content.ComponentCallbacks2;
import android.util.LruCache;

import java.util.HashMap;

/**
 * Cache to hold models retrieved from the database. This is not thread safe.
 */
public class BaseModelDictionaryCache extends LruCache<String, HashMap<String, Object>> {
    /**
     * The cache is bounded by entry count, not bytes, since sizeOf is not overridden.
     */
    private static final int MAX_ENTRIES = 2500;
    private static final int MIN_ENTRIES_BEFORE_EVICT_ALL = 100;

    private static BaseModelDictionaryCache sCache = null;
    private static final String TAG = BaseModelDictionaryCache.class.getSimpleName();

    private BaseModelDictionaryCache(int maxEntries) {
        super(maxEntries);
    }

    /**
     * singleton pattern to return a static instance of the cache
     */
    public static BaseModelDictionaryCache getCache() {
        if (sCache == null) {
            sCache = new BaseModelDictionaryCache(MAX_ENTRIES);
        }

        return sCache;
    }

    /*
    Shrink the cache when we are notified by the OS that we are running low on memory.
     */
    public void onTrimMemory(int level) {
        // Below critical pressure the limit halves each call (2500, 1250, 625...) until it drops
        // to 100 or less; after that, or at critical levels, every entry is evicted.
        if (level < ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
                && maxSize() > MIN_ENTRIES_BEFORE_EVICT_ALL) {
            resize(maxSize() / 2);
        } else {
            // The singleton is evicted, not this instance, though both are the same object here.
            getCache().evictAll();
        }
    }
}

/*
 * Process-wide static markers telling feed screens that their cached data may be stale: a counter
 * for the activity feed and two booleans for the exchange feed and the logs-with-new-comments
 * feed. markEverythingDirty bumps the counter and sets both booleans in one call.
 */
package com.teldatia.clinician.sahttp;

public class DirtyFlags {
    /**
     * Nothing here resets or decrements it, so a value that differs from one read earlier means at
     * least one change since that read.
     */
    public static int mActivityFeedDirtyCntr = 0;
    public static boolean mExchangeFeedDirty = false;
    public static boolean mLogsWithNewCommentsFeedDirty = false;
    public static boolean isExchangeFeedDirty() {
        return mExchangeFeedDirty;
    }
    public static void setExchangeFeedDirty(boolean mExchangeFeedDirty) {
        DirtyFlags.mExchangeFeedDirty = mExchangeFeedDirty;
    }
    public static boolean isLogsWithNewCommentsFeedDirty() {
        return mLogsWithNewCommentsFeedDirty;
    }
    public static void setLogsWithNewCommentsFeedDirty(boolean mLogsWithNewCommentsFeedDirty) {
        DirtyFlags.mLogsWithNewCommentsFeedDirty = mLogsWithNewCommentsFeedDirty;
    }
    public static int activityFeedDirtyCntr() {
        return mActivityFeedDirtyCntr;
    }
    public static void incActivityFeedDirtyCntr() {
        ++mActivityFeedDirtyCntr;
    }
    public static void markEverythingDirty() {
        incActivityFeedDirtyCntr();
        setExchangeFeedDirty(true);
        setLogsWithNewCommentsFeedDirty(true);
    }
}

package com.teldatia.util;

/**
 * Hook for the SecureRandom seeding fix of Android 4.1 to 4.3 (API 16 to 18), applied once by the
 * Application at start-up before any key is made.
 */
public class PRNGFixes {

    /**
     * The platform itself fixed the seeding in API 19 and this app's minimum is API 21, so no
     * device it installs on needs a patch: there is nothing to do.
     */
    public static void apply() {
    }
}

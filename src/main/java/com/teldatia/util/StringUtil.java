package com.teldatia.util;

/**
 * Small string helpers for log text.
 */
public class StringUtil {

    /**
     * Upper-cases the first character only, e.g. "will try" gives "Will try".
     */
    public static String firstUpper(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        // The rest keeps its case, so "will TRY" gives "Will TRY".
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }
}

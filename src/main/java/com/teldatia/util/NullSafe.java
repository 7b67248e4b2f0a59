package com.teldatia.util;

import java.util.Collections;
import java.util.List;

/**
 * Turns nulls from parsed JSON into empty values so callers can iterate or parse without checks.
 */
public class NullSafe {

    public static <T> List<T> emptyIfNull(List<T> list) {
        // The empty list cannot be changed, so callers may read it but not add to it.
        return list == null ? Collections.<T>emptyList() : list;
    }

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }
}

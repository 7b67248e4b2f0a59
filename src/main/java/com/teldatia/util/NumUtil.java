/*
 * Builds English ordinal text for an integer, keeping its sign.
 */
package com.teldatia.util;

/**
 * Number formatting helpers.
 */
public class NumUtil {

    /**
     * English ordinal, e.g. 1 gives "1st", 12 gives "12th" and 23 gives "23rd".
     */
    public static String ordinal(int n) {
        // The absolute value gives negatives the same suffix as positives, e.g. -21 gives mod100
        // 21, ending "st", so "-21st".
        int mod100 = Math.abs(n) % 100;
        String suffix;
        // 11 to 13 take "th" though they end in 1 to 3, e.g. 112 gives mod100 12, so "112th".
        if (mod100 >= 11 && mod100 <= 13) {
            suffix = "th";
        } else {
            switch (Math.abs(n) % 10) {
                case 1:
                    suffix = "st";
                    break;
                case 2:
                    suffix = "nd";
                    break;
                case 3:
                    suffix = "rd";
                    break;
                default:
                    suffix = "th";
                    break;
            }
        }
        return n + suffix;
    }
}

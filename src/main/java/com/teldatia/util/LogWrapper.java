package com.teldatia.util;

import android.util.Log;

/**
 * Single entry point for the app's logging, so every call goes through one place.
 */
public class LogWrapper {

    /**
     * Each method hands its arguments unchanged to android.util.Log, so changing how the app logs
     * means editing only this class.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}

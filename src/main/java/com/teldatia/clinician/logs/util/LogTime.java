/*
 * Builds time formatters for log rows from the default locale's language: Danish gets "HH.mm",
 * German "HH:mm", and other languages a 12-hour "h:mm" with a separate am/pm formatter.
 */
package com.teldatia.clinician.logs.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogTime {
    // Danish and German use 24-hour time, so no am/pm marker is shown for them.
    public static SimpleDateFormat getAmpmFormatter() {
        if (Locale.getDefault().getLanguage().equals("da"))
            return new SimpleDateFormat("");
        else if (Locale.getDefault().getLanguage().equals("de"))
            return new SimpleDateFormat("");
        else
            return new SimpleDateFormat("a");
    }

    /**
     * Each call makes a new formatter and reads the locale again.
     */
    public static SimpleDateFormat getTimeFormatter() {
        if (Locale.getDefault().getLanguage().equals("da"))
            return new SimpleDateFormat("HH.mm");
        else if (Locale.getDefault().getLanguage().equals("de"))
            return new SimpleDateFormat("HH:mm");
        else
            return new SimpleDateFormat("h:mm");

    }
}

/*
 * Contract for supplying logging keys and a display label for each.
 */
package com.teldatia.clinician.helpers;

import java.util.ArrayList;

public interface LoggingHelper {
    String labelForLoggingKey(String loggingKey);

    ArrayList<String> loggingKeys();
}

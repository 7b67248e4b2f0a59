/*
 * Formats a byte count as a short US-locale string in bytes, kB or mB.
 */
package com.teldatia.clinician.helpers;

import java.util.Locale;

public class FileSizeHelper {

    public static String fileSizeString(long byteSize) {
        if (byteSize < 1024) {
            return String.format(Locale.US, "%d bytes", byteSize);
        } else if (byteSize < 1048576) {
            // Rounds to the nearest unit, e.g. 1536 bytes gives 2 kB and 1048575 gives 1024 kB.
            long kBSize = Math.round((float) byteSize / 1024);
            return String.format(Locale.US, "%d kB", kBSize);
        } else {
            long mBSize = Math.round((float) byteSize / 1024 / 1024);
            return String.format(Locale.US, "%d mB", mBSize);
        }
    }
}

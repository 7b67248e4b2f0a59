package com.teldatia.clinician.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers for photos taken or picked in the app.
 */
public class ImageUtility {

    /**
     * Decodes the image file at path, sampled down by a power of two so that it is still at
     * least reqWidth by reqHeight; a 4000x3000 photo asked for 700x700 is read at 1000x750.
     */
    public static Bitmap decodeSampledBitmapFromPath(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int sampleSize = 1;
        // Doubles only while the next halving still meets both sizes: 4000x3000 for 700x700 stops
        // at 4, as 8 would give 375 high.
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}

/*
 * Turns a ZXing BitMatrix into an ARGB_8888 bitmap, painting set modules in the foreground colour
 * and the rest in the background colour, opaque black on opaque white by default. The setters only
 * affect bitmaps created after they are called.
 */
package com.teldatia.clinician.util;

import android.graphics.Bitmap;

import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class ColorBarcodeEncoder extends BarcodeEncoder {

    private int fgColor = 0xFF000000;
    private int bgColor = 0xFFFFFFFF;

    @Override
    public Bitmap createBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Row-major order: with width 21, module (3, 2) goes to index 2*21+3 = 45.
                pixels[offset + x] = matrix.get(x, y) ? fgColor : bgColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because the pixel rows are packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public void setBackgroundColor(int color) {
        bgColor = color;
    }

    public void setForegroundColor(int color) {
        fgColor = color;
    }
}

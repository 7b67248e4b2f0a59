/*
 * Opens the QR code screen with title, content, colour, info text and done-button text extras. It
 * checks that the info text is shown and that the image holds at least one pixel of exactly the
 * given colour. Decoding the image with ZXing must give back the content. Tapping done must finish
 * the activity with RESULT_OK.
 */
package com.teldatia.clinician.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 35: the QR code screen shows the content it is given as a coloured QR code. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeDisplayActivityTest {

    @Test
    public void showsTheContentAsAQRCodeInTheColourGiven() throws Exception {
        SignedInClinician.signIn();
        Intent intent = new Intent(SignedInClinician.signIn(), QRCodeDisplayActivity.class)
                .putExtra("title", "Link code")
                .putExtra("qr_code_content", "https://example.org/link/ABC123")
                .putExtra("qr_code_hex_color", "#1976D2")
                .putExtra("info_text", "Scan this with the patient app")
                .putExtra("done_button_text", "Done");
        QRCodeDisplayActivity activity = Robolectric.buildActivity(QRCodeDisplayActivity.class, intent).setup().get();

        assertEquals("Scan this with the patient app", ((TextView) activity.findViewById(R.id.infoText)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrCodeImageView)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // getPixels copies the whole bitmap as ARGB ints, row after row, with a stride of one
        // bitmap width.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        boolean coloured = false;
        for (int pixel : pixels) {
            // parseColor of "#1976D2" gives the opaque value 0xFF1976D2, so only pixels with full
            // alpha and exactly that colour count. One matching pixel is enough.
            coloured |= pixel == Color.parseColor("#1976D2");
        }
        assertTrue(coloured);
        // RGBLuminanceSource turns the ARGB pixels into grey levels and HybridBinarizer turns
        // those into black and white. The reader then decodes the result, and it throws if it
        // finds no code, which fails the test.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("https://example.org/link/ABC123", read);

        Finger.tap(activity, R.id.doneButton);
        assertTrue(activity.isFinishing());
        // The shadow reports the result code the activity passed to setResult before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

/*
 * Shows a QR code for a string passed in through extras, drawn in a color given as a hex string,
 * along with an info text and a done button. onCreate builds the view through view binding and
 * encodes a 400 by 400 bitmap. It then wires the button to close the screen with RESULT_OK.
 */
package com.teldatia.clinician.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityQrcodeDisplayBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;

public class QRCodeDisplayActivity extends RRNoDrawActivity {

	@InjectExtra("title")
	protected String theTitle;
	@InjectExtra("qr_code_content")
	protected String qrCodeContent;
	@InjectExtra("qr_code_hex_color")
	protected String qrCodeHexColor;
	@InjectExtra("info_text")
	protected String infoText;
	@InjectExtra("done_button_text")
	protected String doneButtonText;



	private ActivityQrcodeDisplayBinding binding;


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityQrcodeDisplayBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupClinicianNoDrawerActivity(theTitle);

		ColorBarcodeEncoder encoder = new ColorBarcodeEncoder();
		// Color.parseColor throws on a string it cannot parse, so the color extra must be in a
		// form it accepts, such as #RRGGBB.
		encoder.setForegroundColor(Color.parseColor(qrCodeHexColor));
		Bitmap bitmap = null;
		// If encoding fails, the bitmap stays null and the image view is given null, so no code is
		// shown.
		try {
			bitmap = encoder.encodeBitmap(qrCodeContent, BarcodeFormat.QR_CODE, 400, 400);
		} catch (WriterException e) {
			e.printStackTrace();
		}

		binding.qrCodeImageView.setImageBitmap(bitmap);
		binding.infoText.setText(infoText);

		binding.doneButton.setText(doneButtonText);
		// The throttled listener ignores a second tap within 500 ms, so a quick double tap does
		// not run finish twice.
		binding.doneButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				setResult(RESULT_OK);
				finish();
				transitionPopVertical();
			}
		});
	}


	@Override
	public void onBackPressed() {
		// Back press leaves the result unset, so the caller sees RESULT_CANCELED instead of the
		// RESULT_OK that the done button sets.
		super.onBackPressed();
		transitionPopVertical();
	}


}

/*
 * Shows one affirmation image full screen with the toolbar hidden. The image URL and its raw width
 * and height come from intent extras. The dimensions are passed to the image view before the
 * shared ImageLoader loads the URL into it.
 */
package com.teldatia.clinician.screens.patient.messages;

import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ViewAffirmationImageFullscreenBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;

public class ViewAffirmationImageFullscreen extends RRNoDrawActivity {
	@InjectExtra("image_url") protected String imageUrl;
	@InjectExtra("image_width") protected Integer imageWidth;
	@InjectExtra("image_height") protected Integer imageHeight;

	private ViewAffirmationImageFullscreenBinding binding;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the reverse of the slide-in transition on every back press.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ViewAffirmationImageFullscreenBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity( "");
		binding.toolbarLayout.toolbar.setVisibility(View.GONE);
		// Gives the view the image's raw size before loading starts, so the size is already set
		// when the image arrives.
		binding.imageView.setRawImageWidth(imageWidth);
		binding.imageView.setRawImageHeight(imageHeight);
		ImageLoader.getInstance().displayImage(imageUrl, binding.imageView);
	}
}

/*
 * Shows a grid of stock group logos fetched from the server and returns the chosen one to the
 * activity that started it. onCreate requests the list of 64-pixel thumbnail paths. On success the
 * base URL and the relative paths are stored in fields, and setupScreen builds rows of three
 * thumbnails, each tagged with its index in that list. A tap uses the tag to rebuild the full URL,
 * swaps in the larger size token and finishes with that URL as the result. A network failure
 * offers a retry that reissues the same request.
 */
package com.teldatia.clinician.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityNySelectStockGroupLogoBinding;
import com.teldatia.clinician.jsonmapped.NyGroupStockLogosResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class NyGroupSelectStockLogo extends RRNoDrawActivity {

	private ActivityNySelectStockGroupLogoBinding binding;
	/**
	 * Set only by a successful response, together with images; setupScreen and the click listener
	 * both read these fields, so neither may run before that callback.
	 */
	private String baseURL;
	private ArrayList<String> images;

	OnSingleClickListener clickListener = new OnSingleClickListener() {
		@Override
		public void onSingleClick(View v) {
			// The tag is the list index that setupScreen assigned to this slot.
			Integer index = (Integer)v.getTag();

			// Return the large version of the selected thumbnail
			String imageURL = NyGroupSelectStockLogo.this.baseURL + images.get(index);
			// For example, a path ending in "logo_64x64.png" becomes "logo_256x256.png"; if a path
			// lacks the token, the URL is returned unchanged.
			imageURL = imageURL.replace("64x64", "256x256");

			Intent data = new Intent();
			data.putExtra("image_url", imageURL);
			// The caller receives result code 1 and reads the URL from the "image_url" extra.
			setResult(1, data);
			finish();
		}
	};

	private void getAllImageLogoURLs() {
		ObjectNode data = SAMapper.objectMapperInstance().createObjectNode();
		// Thumbnails are requested at 64 pixels, which produces the "64x64" token that the click
		// handler later replaces.
		data.put("image_size", 64);
		SAHTTPRequest<NyGroupStockLogosResponse> req = new SAHTTPRequest<NyGroupStockLogosResponse>("nourishly_groups/all_stock_group_logo_urls", data, app.getCredentials(), new SAHTTPDelegate<NyGroupStockLogosResponse>() {
			@Override
			public void requestFailed(SAHTTPDelegate.FailureType failure, String errorMsgTitle, int statusCode, HashMap<String, Object> debugInfo) {
				// The retry handler calls this method again, so each retry sends a fresh request.
				genericNetworkFailureWithRetry(failure, new FailureRetryHandler() {
					@Override
					public void retry() {
						getAllImageLogoURLs();
					}
				});
			}

			@Override
			public void requestSuccess(NyGroupStockLogosResponse responseObj, int statusCode) {
				NyGroupSelectStockLogo.this.images = responseObj.images;
				NyGroupSelectStockLogo.this.baseURL = responseObj.baseURL;

				// Rows are appended to the existing contents of contentContainer.
				setupScreen();
			}
		}, 1, NyGroupStockLogosResponse.class, app);

	}

	private void setImage(String relativeUrl, ImageView imageView) {
		// Loading is asynchronous through Universal Image Loader; the view fills in once the image
		// arrives.
		ImageLoader.getInstance().displayImage(baseURL + relativeUrl, imageView);
	}

	private void setupScreen() {

		// Builds one row per group of three; i is the last index of the row. When the count
		// isn't a multiple of three the last row hides its unused image slots.
		for (int i=2; i-2 < images.size(); i+=3) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout l = (LinearLayout) layoutInflater.inflate(R.layout.three_images_in_horizontal_layout, null, false);

			ImageView image0 = (ImageView)l.findViewById(R.id.image0);
			ImageView image1 = (ImageView)l.findViewById(R.id.image1);
			ImageView image2 = (ImageView)l.findViewById(R.id.image2);
			image0.setTag(i-2);
			image1.setTag(i-1);
			image2.setTag(i);


			image0.setOnClickListener(clickListener);
			image1.setOnClickListener(clickListener);
			image2.setOnClickListener(clickListener);

			// The first slot always has an image because the loop condition guarantees i-2 is in
			// range.
			setImage(images.get(i-2), image0);
			if (i-1 < images.size()) setImage(images.get(i-1), image1); else image1.setVisibility(View.INVISIBLE);
			if (i < images.size()) setImage(images.get(i), image2); else image2.setVisibility(View.INVISIBLE);

			binding.contentContainer.addView(l);
		}


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityNySelectStockGroupLogoBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity(getString(R.string.stock_group_logos));

		// The screen stays empty until the response arrives.
		getAllImageLogoURLs();
	}
}

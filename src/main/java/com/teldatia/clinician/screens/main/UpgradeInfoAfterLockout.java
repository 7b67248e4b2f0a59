/*
 * Shows a lockout screen saying a patient has reached a limit, with that patient's name in a plain
 * text line and in HTML shown by a WebView that cannot scroll. Tapping the one intercepted link in
 * the HTML opens patient management with the "prepareDelete" extra. The upgrade button opens the
 * pricing screen. Leaving with Back marks the modal action finished and slides the screen out
 * downward.
 */
package com.teldatia.clinician.screens.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.UpgradeInfoAfterLockoutBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.linking.ManagePatients;
import com.teldatia.clinician.screens.subscription.Pricing;
import com.teldatia.clinician.util.OnSingleClickListener;

public class UpgradeInfoAfterLockout extends RRNoDrawActivity {
	/**
	 * Read in onCreate to look up the patient whose display name fills both the top line and the
	 * HTML detail.
	 */
	@InjectExtra("patientId") protected Integer patientId;

	private Boolean changedUrl = false;
	private String currentUrl = null;
	private UpgradeInfoAfterLockoutBinding binding;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super has handled Back, so the modal action is marked finished and the
		// slide-out animation applies to the closing transition.
		app.setFinishedModalAction();
		overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = UpgradeInfoAfterLockoutBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupClinicianNoDrawerActivity(getString(R.string.choose_your_plan));
		binding.webView.setVerticalScrollBarEnabled(false);
		binding.webView.setHorizontalScrollBarEnabled(false);
		// Consuming only ACTION_MOVE stops the WebView from scrolling, while down and up events
		// still pass through so links in the HTML stay tappable.
		binding.webView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event)
			{
				return(event.getAction() == MotionEvent.ACTION_MOVE);
		}
		});

		Patient patient = app.getPatientWithId(patientId);

		binding.topPara.setText(String.format(getString(R.string.reached_limit_info), patient.displayName(this)));

		StringHelper stringHelper = new StringHelper(this);
		// The detail format takes two arguments, the patient's name and the string whose resource
		// id StringHelper returns.
		String htmlToDisplay = String.format(getString(R.string.reached_limit_info_detail),
				patient.displayName(this), getString(stringHelper.getPatientsClientsLCResId()));
		binding.webView.loadData(htmlToDisplay,"text/html", "UTF-8");

		WebViewClient client = new WebViewClient() {

			@Override
			public void onLoadResource(WebView view, String url) {
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true keeps the WebView from loading this URL and runs the navigation
				// instead, while any other URL returns false and loads in the WebView.
				if (url.equals("http://www.example.com/")) {
					Intent intent = new Intent(UpgradeInfoAfterLockout.this, ManagePatients.class);
					intent.putExtra("prepareDelete", true);
					startActivity(intent);
					overridePendingTransition(R.anim.nothing, R.anim.nothing);
					// Passes 60 * 2 = 120.
					app.setFinishedModalActionDelayRecheck(60 * 2);
					return true;
				}
				return false;
			}
		};

		binding.webView.setWebViewClient(client);

		binding.viewUpgradeOptionsButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				Intent intent = new Intent(UpgradeInfoAfterLockout.this, Pricing.class);
				startActivity(intent);
				overridePendingTransition(R.anim.nothing, R.anim.nothing);
			}
		});
	}

	@Override
	protected void onStart() {
		// turnOffPopups is called before super.onStart rather than after.
		turnOffPopups();
		super.onStart();
	}
}

/*
 * Shows marketing consent wording fetched from the server and records whether the user agrees.
 * onCreate hides the text and both buttons and then calls _getConsentLanguage, so no choice can be
 * made until the wording has arrived and been filled in. Agreeing and disagreeing each post to
 * their own endpoint. On success the screen finishes with RESULT_CODE_CONSENTED or
 * RESULT_CODE_NOT_CONSENTED for the caller to read. Every request failure hides the throbber and
 * offers a retry that repeats that same request.
 */
package com.teldatia.clinician.screens.misc;

import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityGdprmarketingConsentBinding;
import com.teldatia.clinician.jsonmapped.ConsentLanguageResponse;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.HashMap;

public class GDPRMarketingConsent extends RRNoDrawActivity {

	/**
	 * Result codes handed back through setResult; if the user leaves by back instead of a button,
	 * neither is set and Android reports RESULT_CANCELED to the caller.
	 */
	public static final int RESULT_CODE_CONSENTED = 20;
	public static final int RESULT_CODE_NOT_CONSENTED = 21;

	private ActivityGdprmarketingConsentBinding binding;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityGdprmarketingConsentBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupClinicianNoDrawerActivity(getString(R.string.marketing_consent));
		// Kept hidden until requestSuccess fills in the server wording, so the user can't agree to
		// text they haven't seen.
		binding.agreePlainLanguageButton.setVisibility(View.GONE);
		binding.plainLanguageText.setVisibility(View.GONE);
		binding.disagreeButton.setVisibility(View.GONE);

		binding.agreePlainLanguageButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				_agreeMarketing();
			}
		});
		binding.disagreeButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				_rejectMarketing();
			}
		});

		_getConsentLanguage();
	}

	private void _getConsentLanguage() {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		// The first argument names the server action; no parameters are sent, only the stored
		// credentials.
		new SAHTTPRequest<ConsentLanguageResponse>("get_gdpr_informed_consent_language", null, app.getCredentials(), new SAHTTPDelegate<ConsentLanguageResponse>() {

			@Override
			public void requestFailed(FailureType reason, String responseBody, int statusCode, HashMap<String, Object> extras) {
				// The throbber is hidden before the retry prompt; a retry calls
				// _getConsentLanguage again, which shows it once more.
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				genericNetworkFailureWithRetry(reason, new FailureRetryHandler() {
					@Override
					public void retry() {
						_getConsentLanguage();
					}
				});

			}

			@Override
			public void requestSuccess(ConsentLanguageResponse response, int statusCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				binding.plainLanguageText.setText(response.marketingText);
				binding.disagreeButton.setText(response.marketingDisagreeButtonText);
				binding.agreePlainLanguageButton.setText(response.marketingAgreeButtonText);

				// Made visible only after all three texts are set, so the buttons never appear
				// with their layout placeholder labels.
				binding.plainLanguageText.setVisibility(View.VISIBLE);
				binding.agreePlainLanguageButton.setVisibility(View.VISIBLE);
				binding.disagreeButton.setVisibility(View.VISIBLE);
			}
		}, 1, ConsentLanguageResponse.class, app);
	}

	private void _agreeMarketing() {
		// Shown while the agree request is in flight; both callbacks hide it again.
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		new SAHTTPRequest<EmptyResponse>("accept_gdpr_informed_consent_marketing", null, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestFailed(FailureType reason, String responseBody, int statusCode, HashMap<String, Object> extras) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				genericNetworkFailureWithRetry(reason, new FailureRetryHandler() {
					@Override
					public void retry() {
						_agreeMarketing();
					}
				});
			}
			@Override
			public void requestSuccess(EmptyResponse response, int statusCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				// setResult must come before finish for the caller to receive the code;
				// overridePendingTransition right after finish swaps in the slide-out-to-bottom
				// exit animation.
				setResult(RESULT_CODE_CONSENTED);
				finish();
				overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
			}
		}, 1, EmptyResponse.class, app);
	}

	private void _rejectMarketing() {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		new SAHTTPRequest<EmptyResponse>("reject_gdpr_informed_consent_marketing", null, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestFailed(FailureType reason, String responseBody, int statusCode, HashMap<String, Object> extras) {
				// On failure nothing is recorded and the screen stays open; retry resends the
				// reject request.
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				genericNetworkFailureWithRetry(reason, new FailureRetryHandler() {
					@Override
					public void retry() {
						_rejectMarketing();
					}
				});
			}
			@Override
			public void requestSuccess(EmptyResponse response, int statusCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				// Same close-out as the agree path, differing only in the result code the caller
				// receives.
				setResult(RESULT_CODE_NOT_CONSENTED);
				finish();
				overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
			}
		}, 1, EmptyResponse.class, app);
	}
}

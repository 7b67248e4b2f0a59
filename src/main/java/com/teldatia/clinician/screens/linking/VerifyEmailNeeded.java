/*
 * Checks whether the signed-in account's email is verified and keeps the screen open until it is.
 * The first request also has the server send a verification email if needed. A not-verified answer
 * reveals the explanation and starts polling every 3 s through a main-thread Handler, with each
 * answer scheduling the next poll. A verified answer from either request cancels pending polls,
 * sets RESULT_OK and closes the screen; back and onDestroy cancel them as well.
 */
package com.teldatia.clinician.screens.linking;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.VerifyEmailNeededBinding;
import com.teldatia.clinician.jsonmapped.IsAccountVerifiedResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.HashMap;

public class VerifyEmailNeeded extends RRNoDrawActivity {
	private VerifyEmailNeededBinding binding;

	/**
	 * Called from the initial check's not-verified answer, with title and text from the server
	 * response. The no-email button replaces the explanation with a string built from the
	 * account's email.
	 */
	private void setupNotVerified(String title, String explanation) {
		resetTitle(title);

		binding.verifyEmailTopText.setText(explanation);

		binding.verifyEmailNoEmailButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				binding.verifyEmailTopText.setText(String.format(getString(R.string.verify_before_accept_invite_no_email_received), app.getCredentials().getEmail()));
			}
		});

		binding.verifyEmailContent.setVisibility(View.VISIBLE);
		// Keep polling until the user has verified the account or the screen is destroyed
		if (!isDestroyed()) {
			pollEmailVerificationHandler.postDelayed(checkEmailVerificationStatus, 3000);
		}
	}

	/**
	 * Also the retry target of the initial handler's failure dialog, which shows the throbber
	 * again.
	 */
	void checkAccountVerified() {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		new SAHTTPRequest<>("is_account_verified_and_send_email_if_not", null, app.getCredentials(), initialIsAccountVerifiedHandler, 2, IsAccountVerifiedResponse.class, app);
	}

	private SAHTTPDelegate<IsAccountVerifiedResponse> initialIsAccountVerifiedHandler = new SAHTTPDelegate<IsAccountVerifiedResponse>() {
		@Override
		public void requestFailed(FailureType failureType, String errorMsg, int statusCode, HashMap<String, Object> extraInfo) {
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
				@Override
				public void retry() {
					checkAccountVerified();
				}
			});
		}

		@Override
		public void requestSuccess(IsAccountVerifiedResponse isAccountVerifiedResponse, int statusCode) {
			binding.throbberLayout.throbber.setVisibility(View.GONE);

			// Only this first check stores is_account_verified in the app's preferences; a
			// verified poll answer closes the screen without writing it.
			if (isAccountVerifiedResponse.isAccountVerified) {
				pollEmailVerificationHandler.removeCallbacks(checkEmailVerificationStatus);
				app.conf().edit().putBoolean("is_account_verified", true).apply();
				setResult(Activity.RESULT_OK);
				finish();
				transitionPopVertical();
			} else {
				setupNotVerified(isAccountVerifiedResponse.messageTitleShort, isAccountVerifiedResponse.messageBody);
			}
		}
	};

	/**
	 * Issues a single is_account_verified request and never reschedules itself;
	 * pollIsAccountVerifiedHandler queues the next run.
	 */
	private Runnable checkEmailVerificationStatus = new Runnable() {
		@Override
		public void run() {
			new SAHTTPRequest<>("is_account_verified", null, app.getCredentials(), pollIsAccountVerifiedHandler, 2, IsAccountVerifiedResponse.class, app);
		}
	};

	private SAHTTPDelegate<IsAccountVerifiedResponse> pollIsAccountVerifiedHandler = new SAHTTPDelegate<IsAccountVerifiedResponse>() {
		@Override
		public void requestFailed(FailureType failureType, String errorMsg, int statusCode, HashMap<String, Object> extraInfo) {
			// A failed poll is retried quietly after 5 s instead of the usual 3 s, without showing
			// an error dialog; a poll answered after the screen was destroyed schedules none.
			if (!isDestroyed()) {
				pollEmailVerificationHandler.postDelayed(checkEmailVerificationStatus, 5000);
			}
		}

		@Override
		public void requestSuccess(IsAccountVerifiedResponse isAccountVerifiedResponse, int statusCode) {
			if (isAccountVerifiedResponse.isAccountVerified) {
				pollEmailVerificationHandler.removeCallbacks(checkEmailVerificationStatus);
				setResult(Activity.RESULT_OK);
				finish();
				transitionPopVertical();
			} else if (!isDestroyed()) {
				pollEmailVerificationHandler.postDelayed(checkEmailVerificationStatus, 3000);
			}
		}
	};

	/**
	 * Created without a Looper, so it binds to the thread that builds the activity, the main
	 * thread, and the poll Runnable runs there.
	 */
	private Handler pollEmailVerificationHandler = new Handler();

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Needed because the Handler outlives the finished activity, so a pending poll would still
		// fire. A poll that a request already in flight reschedules is removed in onDestroy.
		pollEmailVerificationHandler.removeCallbacks(checkEmailVerificationStatus);
		transitionPopVertical();
	}

	@Override
	protected void onDestroy() {
		// However the screen closes, the verification polling stops with it.
		pollEmailVerificationHandler.removeCallbacks(checkEmailVerificationStatus);
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = VerifyEmailNeededBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupClinicianNoDrawerActivity("");
		// Kept hidden until the first answer says not verified; an already verified account closes
		// the screen without ever showing it.
		binding.verifyEmailContent.setVisibility(View.GONE);

		checkAccountVerified();
	}
}

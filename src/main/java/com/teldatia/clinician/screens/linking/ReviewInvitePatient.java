/*
 * Shows an outstanding patient invite, decoded from the JSON passed to the screen, and lets the
 * clinician resend or cancel it. A resend goes one of two ways. The server can email the patient
 * after form validation and a confirmation dialog. Or a local email app opens with a filled-in
 * body, and when the user comes back they are asked whether they sent it; Yes records the resend
 * on the server without a server email. The resend and delete requests each show the throbber
 * until their delegate answers. On success each hands back the server's LinkData as JSON with
 * RESULT_OK and closes the screen; on failure each offers a retry that repeats the same request.
 */
package com.teldatia.clinician.screens.linking;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ReviewPatientInviteBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.InviteToPatient;
import com.teldatia.clinician.jsonmapped.LinkData;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;

import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.ocpsoft.pretty.time.PrettyTime;

public class ReviewInvitePatient extends RRNoDrawActivity {
	/**
	 * Request code that ties the email chooser launched in doInviteLocalEmail to the follow-up
	 * question in onActivityResult.
	 */
	private static final int EMAIL_REQUEST_CODE = 4323;
	private ReviewPatientInviteBinding binding;

	@InjectExtra("inviteJSON")
	private String inviteJSON;
	/**
	 * Decoded from inviteJSON in onCreate; cancelInvite reads its ref, so it is only usable after
	 * onCreate has run.
	 */
	private InviteToPatient theInvite;

	@Override
	public String screenName() {
		return "OutstandingInvite";
	}

	/**
	 * Fills the template string's placeholders. [MESSAGE] is always replaced, either by the
	 * trimmed message plus CRLF or by nothing. [YOUR NAME], [NAME] and [LINK CODE] are replaced
	 * only when a non-empty value exists, so a missing value leaves that bracketed placeholder in
	 * the body. String.replace swaps every occurrence, not just the first.
	 */
	private String constructEmailBody() {
        String emailBody = getString(R.string.gentle_reminder_compose_local);
		String clinicianName = app.conf().getString("clinician_name", null);
		if (clinicianName != null && !clinicianName.isEmpty()) {
			emailBody = emailBody.replace("[YOUR NAME]", clinicianName);
		}
		if (!binding.nameLabel.getText().toString().trim().isEmpty()) {
			emailBody = emailBody.replace("[NAME]", binding.nameLabel.getText().toString().trim());
		}
		String personalMessage = binding.customMessageEdit.getText().toString().trim();
		if (!personalMessage.isEmpty()) {
			emailBody = emailBody.replace("[MESSAGE]", String.format("%s\r\n", personalMessage));
		} else {
			emailBody = emailBody.replace("[MESSAGE]", "");
		}
		String linkCode = app.conf().getString("link_code", null);
		if (linkCode != null && !linkCode.isEmpty()) {
			emailBody = emailBody.replace("[LINK CODE]", linkCode);
		}
		return emailBody;
	}

	private void doInviteLocalEmail() {
		// ACTION_SEND with the message/rfc822 type limits the chooser to apps that handle email;
		// the recipient array holds the email field's text as typed.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.gentle_reminder_compose_local_subject));
		intent.putExtra(Intent.EXTRA_TEXT, constructEmailBody());
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { binding.emailEdit.getText().toString() });
		try {
			// Launched for a result so onActivityResult can ask whether the email was sent. If no
			// app can handle the intent, only the toast is shown and nothing is recorded.
			startActivityForResult(Intent.createChooser(intent, getString(R.string.send_mail_)), EMAIL_REQUEST_CODE);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, R.string.there_are_no_email_clients_installed_, Toast.LENGTH_SHORT).show();
		}
	}

	// Small clock differences can make the invite time appear to be in the future
	private String fixFuture(String timeAgo) {
		if (timeAgo.contains("from now"))
			timeAgo = getString(R.string.moments_ago);
		return timeAgo;
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binding.emailEdit.getApplicationWindowToken(), 0);
		imm.hideSoftInputFromWindow(binding.customMessageEdit.getApplicationWindowToken(), 0);
	}

	/**
	 * Remembers the sendEmail flag of the most recent save, so a retry after a failure resends
	 * with the same choice.
	 */
	private boolean lastSendEmail;

	/**
	 * Builds the resend body from the current field values. send_email is added only when true, so
	 * the local-email path sends a body without that key, while resend is always true. The
	 * throbber shown here is hidden again by invitePatientHandler on either outcome.
	 */
	private void saveInviteToServer(boolean sendEmail) {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

		this.lastSendEmail = sendEmail;

		ObjectMapper mapper = SAMapper.objectMapperInstance();
		ObjectNode rootNode = mapper.createObjectNode();
		if (sendEmail) {
			rootNode.put("send_email", true);
		}
		rootNode.put("patient_name", binding.nameLabel.getText().toString());
		rootNode.put("patient_email", binding.emailEdit.getText().toString());
		rootNode.put("custom_message", binding.customMessageEdit.getText().toString());
		rootNode.put("resend", true);

		hideKeyboard();
		new SAHTTPRequest<>("invite_patient", rootNode, app.getCredentials(), invitePatientHandler, 0, LinkData.class, app);
	}

	/**
	 * On success the returned LinkData is serialised back to JSON under linkDataJSON for the
	 * calling screen, and the screen closes with a slide-down exit. On failure the generic retry
	 * dialog reruns saveInviteToServer with lastSendEmail.
	 */
	private SAHTTPDelegate<LinkData> invitePatientHandler = new SAHTTPDelegate<LinkData>() {
		@Override
		public void requestFailed(FailureType failureType, String errorMsg, int statusCode, HashMap<String, Object> extraInfo) {
			RRAnalytics.event(screenName(), "Failed", "InvitePatientServerResponse", RRAnalytics.serverError(failureType, errorMsg), "nuoBood0");
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
				@Override
				public void retry() {
					saveInviteToServer(ReviewInvitePatient.this.lastSendEmail);
				}
			});
		}

		@Override
		public void requestSuccess(LinkData linkData, int statusCode) {
			RRAnalytics.event(screenName(), "Success", "PatientInviteSent", "Kai8nah8");
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			Toast.makeText(ReviewInvitePatient.this, R.string.link_invite_resent, Toast.LENGTH_LONG).show();
			Intent data = new Intent();
			data.putExtra("linkDataJSON", new SAMapper().toJSON(linkData));
			setResult(Activity.RESULT_OK, data);
			finish();
			overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
		}
	};

	/**
	 * Mirrors invitePatientHandler for deletion; a retry calls cancelInvite again, which rebuilds
	 * the request from theInvite.ref.
	 */
	private SAHTTPDelegate<LinkData> deleteInviteHandler = new SAHTTPDelegate<LinkData>() {
		@Override
		public void requestFailed(FailureType failureType, String errorMsg, int statusCode, HashMap<String, Object> extraInfo) {
			RRAnalytics.event(screenName(), "Failed", "DeletePatientInviteServerResponse", RRAnalytics.serverError(failureType, errorMsg), "Zahy5ot9");
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
				@Override
				public void retry() {
					cancelInvite();
				}
			});
		}

		@Override
		public void requestSuccess(LinkData linkData, int statusCode) {
			RRAnalytics.event(screenName(), "Deleted", "PatientInvite", "Ikei1ohz");
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			Toast.makeText(ReviewInvitePatient.this, R.string.invite_cancelled, Toast.LENGTH_LONG).show();

			Intent data = new Intent();
			data.putExtra("linkDataJSON", new SAMapper().toJSON(linkData));
			setResult(Activity.RESULT_OK, data);
			finish();
			overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
		}
	};

	/**
	 * Returns true only when EmailValidator accepts the email text. Empty and malformed input get
	 * the same field error; the split only changes which analytics event is logged.
	 */
	private boolean validateForm() {
		if (EmailValidator.getInstance().isValid(binding.emailEdit.getText().toString())) {
			return true;
		} else {
			if (binding.emailEdit.getText().toString().isEmpty()) {
				RRAnalytics.event(screenName(), "ValidationFailed", "EmailRequired", "sha1Jexo");
			} else {
				RRAnalytics.event(screenName(), "ValidationFailed", "MalformedEmail", "Aivaex0i");
			}
			binding.emailEdit.setError(getString(R.string.please_enter_a_valid_email));
		}

		return false;
	}

	/**
	 * Sends the invite's ref, as a decimal string, to delete_invite_patient, with no confirmation
	 * step before it.
	 */
	void cancelInvite() {
		hideKeyboard();
		ObjectMapper mapper = SAMapper.objectMapperInstance();
		ObjectNode rootNode = mapper.createObjectNode();
		rootNode.put("ref", Integer.toString(theInvite.ref));
		new SAHTTPRequest<>("delete_invite_patient", rootNode, app.getCredentials(), deleteInviteHandler, 0, LinkData.class, app);

		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
	}

	/**
	 * Confirmation for the local-email path. The dialog shows the typed address; Looks good opens
	 * the email chooser, and Change puts focus back on the email field for editing.
	 */
	void inviteLocalEmail() {
		hideKeyboard();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setMessage(binding.emailEdit.getText().toString());
		builder.setTitle(getString(R.string.does_this_email_look_right));
		builder.setPositiveButton(getString(R.string.looks_good), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				doInviteLocalEmail();
			}
		});
		builder.setNeutralButton(getString(R.string.change), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				binding.emailEdit.setFocusableInTouchMode(true);
				binding.emailEdit.requestFocus();
			}
		});
		AlertDialog alertDialog = builder.create();
		safeShowDialog(alertDialog);
		centerDialogMessage(alertDialog);
	}

	/**
	 * Same confirmation as inviteLocalEmail, but Looks good asks the server to send the email
	 * through saveInviteToServer(true).
	 */
	void inviteRREmail() {
		hideKeyboard();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setMessage(binding.emailEdit.getText().toString());
		builder.setTitle(getString(R.string.does_this_email_look_right));
		builder.setPositiveButton(getString(R.string.looks_good), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				saveInviteToServer(true);
			}
		});
		builder.setNeutralButton(getString(R.string.change), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				binding.emailEdit.setFocusableInTouchMode(true);
				binding.emailEdit.requestFocus();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		// Runs after show(), since an AlertDialog builds its message view only when it is shown.
		centerDialogMessage(alertDialog);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; instead the user is asked whether the email went out. Only
		// Yes records the resend, without a server email. No has a null listener, so it just
		// closes the dialog and leaves the invite as it was.
		if (requestCode == EMAIL_REQUEST_CODE) {
			hideKeyboard();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setTitle(getString(R.string.did_you_send_the_email));
			builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					saveInviteToServer(false);
				}
			});
			builder.setNeutralButton(getString(R.string.no), null);
			safeShowDialog(builder.create());
		}
	}

	@Override
	public void onBackPressed() {
		RRAnalytics.event(screenName(), "ClickedButton", "Cancel", RRAnalytics.valueStr1("Back"), "Ci7oc6be");
		super.onBackPressed();
		// Called after super.onBackPressed finishes the activity, so the slide-down exit replaces
		// the default animation.
		overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ReviewPatientInviteBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupClinicianNoDrawerActivity(getString(R.string.link_invite));
		// inviteJSON is read here, so it must already hold the invite passed under the inviteJSON
		// extra.
		InviteToPatient invite = new SAMapper<InviteToPatient>().fromJSON(inviteJSON, InviteToPatient.class);
		theInvite = invite;
		binding.nameLabel.setText(invite.patientName);
		// Formats the age relative to a reference of epoch 0 instead of now, with the target
		// invitedSecondsAgo seconds before it. For example, 3600 gives new Date(-3,600,000 ms),
		// one hour before the reference, which PrettyTime renders as an hour ago. A negative value
		// lands after the reference and yields a "from now" string, which fixFuture replaces.
		PrettyTime p = new PrettyTime(new Date(0));
		String timeString = p.format(new Date(invite.invitedSecondsAgo.longValue() * -1000L));
		timeString = fixFuture(timeString);
		binding.timeAgoLabel.setText(timeString);
		// Falls back to "?" when no link code is stored.
		binding.linkCodeLabel.setText(String.format(getString(R.string.your_link_code_is_x), app.conf().getString("link_code", "?")));
		StringHelper stringHelper = new StringHelper(this);
		binding.emailEdit.setHint(getString(R.string.patient_s_email, getString(stringHelper.getPatientClientPossessiveResId())));
		binding.emailEdit.setFloatingLabelText(binding.emailEdit.getHint());
		binding.emailEdit.setText(invite.patientEmail);
		binding.customMessageEdit.setText(invite.customMessage);

		binding.inviteLocalEmailButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "ClickedButton", "ReSendAsEmailFromYou", "ev3Gojai");
				inviteLocalEmail();
			}
		});

		binding.inviteRREmailButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "ClickedButton", "ReSendAsEmailFromRR", "ahx3LaeP");
				hideKeyboard();
				// Stops on an invalid email before any confirmation dialog, leaving validateForm's
				// field error visible.
				if (!validateForm()) {
					return;
				}

				inviteRREmail();
			}
		});

		binding.cancelInviteButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "ClickedButton", "DeleteInvite", "Hie2rais");
				cancelInvite();
			}
		});

	}
}

/*
 * Runs the onboarding step where the clinician decides whether the patient may send messages and
 * can write a first message to them. onCreate fills name and pronoun placeholders in the layout
 * text, restores the yes/no answer and the draft from the shared model, and then attaches the
 * listeners. Each yes/no change is stored in model.allowMessages and posted at once by
 * saveCanSendMessages, and typing copies the text into model.message. A message goes out through
 * MessageSender, and on success sendMessageHandler sets model.messageSent. next() requires a
 * yes/no answer and offers to send an unsent draft before the screen is left.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingMessagesBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.messages.MessageSender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class PatientOnboardingMessages extends PatientOnboardingActivity {

	private PatientOnboardingMessagesBinding binding;
	/**
	 * Created on the UI thread during construction, so the scroll runnables posted by
	 * scrollToBottom run on that thread.
	 */
	private Handler delayHandler = new Handler();

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binding.messageBody.getApplicationWindowToken(), 0);
	}

	/**
	 * The result goes to app.devNullDelegate, so the screen never hears whether the save failed.
	 * allowMessages must be non-null because booleanValue() unboxes it; every caller assigns it
	 * first.
	 */
	private void saveCanSendMessages() {
		ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
		params.put("patient_id", model.patient.rrId());
		params.put("can_patient_send_messages", model.allowMessages.booleanValue());
		new SAHTTPRequest<EmptyResponse>("set_can_patient_send_messages", params, app.getCredentials(), app.devNullDelegate, 0, EmptyResponse.class, app);
	}

	/**
	 * Scrolls twice, at 200 ms and at 400 ms; the second pass repeats the scroll in case the
	 * view's bottom has moved since the first.
	 */
	private void scrollToBottom() {
		delayHandler.postDelayed(new Runnable() {
			@Override public void run() {
				binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
			}
		}, 200);
		delayHandler.postDelayed(new Runnable() {
			@Override public void run() {
				binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
			}
		}, 400);
	}

	/**
	 * ui decides where the result goes: true (the Send button) shows the throbber and reports to
	 * sendMessageHandler, while false (the next() dialog, which leaves the screen at once)
	 * discards the result via devNullDelegate. Text made only of spaces counts as empty: "
	 * ".trim() has length 0, so the else branch sets an error on the message field instead of
	 * sending.
	 */
	private void sendMessage(boolean ui) {
		if (model.message != null && model.message.trim().length() > 0) {
			hideKeyboard();
			binding.nextBar.setVisibility(View.VISIBLE);

			if (ui)
				binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

			MessageSender sh = new MessageSender(this);
			MessageSender.MessageBuilder mb = new MessageSender.MessageBuilder(this)
					.setPatient(model.patient)
					.setCanReply(model.allowMessages)
					.setText(model.message);

			RRAnalytics.event(screenName(), "Sending", "Message", "Gi9wei5p", true);

			sh.doMessagePatient(mb, ui ? sendMessageHandler : app.devNullDelegate, EmptyResponse.class);
		} else {
			binding.messageBody.setError(String.format(getString(R.string.please_write_a_message_to_send_to_x), model.patient.displayFirstName(this)));
		}
	}

	protected void doNext() {
		moveToNextScreenOrClose();
	}

	@Override
	protected void next() {
		// Checks run in order: an unanswered yes/no blocks progress with a centered toast; a
		// non-empty draft not yet sent opens a confirm dialog; anything else moves straight on.
		if (model.allowMessages == null) {
			Toast toast = Toast.makeText(this, R.string.please_answer_yes_or_no, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}

		if (model.message != null && !model.message.isEmpty() && !model.messageSent) {

			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setMessage("");

			builder.setTitle(getString(R.string.send_the_message));
			builder.setNeutralButton(getString(R.string.dont_send), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					doNext();
				}
			});

			builder.setPositiveButton(getString(R.string.send_exclamation), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Sends without visible progress because doNext leaves the screen right away,
					// and the outcome is not observed.
					sendMessage(false);
					doNext();
				}
			});

			final AlertDialog alertDialog = builder.create();
			safeShowDialog(alertDialog);

		} else {
			doNext();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no patient in the model the method returns before inflating, so binding stays null
		// and no listener is attached.
		if (model.patient == null) {
			return;
		}
		binding = PatientOnboardingMessagesBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity(getString(R.string.title_onboard));

		app.sendDailyAnalytic("onboard_viewed_messages", true);

		onboardingResetTitle();

		// Each replace reads back the text the line before it set, so para1 and para2 end up with
		// both the {{name}} and the {{gender}} substitutions.
		binding.heading1.setText(binding.heading1.getText().toString().replace("{{name}}", model.patient.displayFirstName(this)));

		binding.para1.setText(binding.para1.getText().toString().replace("{{name}}", model.patient.displayFirstName(this)));
		binding.para1.setText(binding.para1.getText().toString().replace("{{gender}}", model.patient.hisHer(this)));

		binding.para2.setText(binding.para2.getText().toString().replace("{{name}}", model.patient.displayFirstName(this)));
		binding.para2.setText(binding.para2.getText().toString().replace("{{gender}}", model.patient.hisHer(this)));

		binding.sendMessageButton.setText(binding.sendMessageButton.getText().toString().replace("{{name}}", model.patient.displayFirstName(this)));

		// The secondary section stays hidden until a yes/no answer exists, either restored here or
		// chosen later.
		binding.secondaryContainer.setVisibility(View.GONE);

		if (model.allowMessages != null) {

			if (model.allowMessages)
				binding.yesNo.check(R.id.yesNo_yes);
			else
				binding.yesNo.check(R.id.yesNo_no);

			binding.secondaryContainer.setVisibility(View.VISIBLE);
		}

		// Restores the sent state after the screen is recreated, so an already-sent message cannot
		// be composed again.
		if (model.messageSent) {
			binding.messageBox.setVisibility(View.GONE);
			binding.sendMessageButton.setVisibility(View.GONE);

		} else {
			binding.messageSent.setVisibility(View.GONE);

			if (model.message != null) {
				binding.messageBody.setText(model.message);
			}

		}

		// For the volunteer flavor variant or one specific license company name, the question is
		// skipped. The answer is forced to yes and saved on every onCreate.
		boolean forceCanSend = AppFlavorHelper.isRecoveryPathVariantVolunteer() ||
				(app.hasLicenseCompany() && app.getLicenseCompany().equals("Headspace (Flourish Australia)"));

		if (forceCanSend) {
			binding.headerLabel.setVisibility(View.GONE);
			binding.heading1.setVisibility(View.GONE);
			// The change listener is attached further down, so this check() and the ones above it
			// do not fire it; that is why forced mode saves explicitly.
			binding.yesNo.check(R.id.yesNo_yes);
			binding.yesNo.setVisibility(View.GONE);
			model.allowMessages = true;
			saveCanSendMessages();
			binding.secondaryContainer.setVisibility(View.VISIBLE);
		}

		// Any selection reveals the secondary section and saves straight away, so the server value
		// follows every toggle.
		binding.yesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup rG, int which) {
				model.allowMessages = (which == R.id.yesNo_yes);
				binding.secondaryContainer.setVisibility(View.VISIBLE);

				RRAnalytics.event(screenName(), "Toggled", model.allowMessages ? "PatientCanSendMessages" : "PatientCantSendMessages", "aDu6EeN3", true);

				saveCanSendMessages();
			}
		});

		binding.sendMessageButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "ClickedButton", "SendMessage", "Kua3BeeH", true);
				sendMessage(true);
			}
		});

		// Keeps model.message equal to the field's text, so next() and sendMessage see the latest
		// draft.
		binding.messageBody.addTextChangedListener(textChanged);

		// The next bar is hidden while the soft keyboard is up and shown again when it closes.
		binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
			@Override
			public void onSoftKeyboardShow() {
				binding.nextBar.setVisibility(View.GONE);
			}

			@Override
			public void onSoftKeyboardHide() {
				binding.nextBar.setVisibility(View.VISIBLE);
			}
		});

		binding.nextButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "ClickedButton", "Done", "eimoo6Oo", true);
				next();
			}
		});

		binding.messageBody.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				if (hasFocus)
					scrollToBottom();
			}
		});

	}

	/**
	 * Used only when sendMessage runs with ui true. On success the compose box is replaced by the
	 * sent notice and model.messageSent is set, which makes next() skip the send dialog and makes
	 * onCreate show the sent state. On failure only the throbber is hidden, so the draft stays for
	 * another attempt.
	 */
	public SAHTTPDelegate<EmptyResponse> sendMessageHandler = new SAHTTPDelegate<EmptyResponse>() {

		@Override
		public void requestFailed(FailureType failureType, String failureReason, int responseCode, HashMap<String, Object> headers) {
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			RRAnalytics.event(screenName(), "Failed", "SendMessageServerResponse", RRAnalytics.serverError(failureType, failureReason), "ge5asahG", true);
		}

		@Override
		public void requestSuccess(EmptyResponse response, int responseCode) {
			RRAnalytics.event(screenName(), "Success", "MessageSent", "ohr7dahB", true);
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			binding.messageBox.setVisibility(View.GONE);
			binding.messageSent.setVisibility(View.VISIBLE);
			binding.nextBar.setVisibility(View.VISIBLE);
			model.messageSent = true;
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.next_menu, menu);
		// Reuses the shared next menu but relabels its item as Done.
		menu.findItem(R.id.action_next).setTitle(R.string.done);
		return true;
	}

	@Override
	public String screenName() {
		return "OnboardMessages";
	}

	/**
	 * Only afterTextChanged does work. It reads the whole field from binding rather than from s.
	 */
	private TextWatcher textChanged = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			model.message = binding.messageBody.getText().toString();
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
	};

}

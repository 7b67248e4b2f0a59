/*
 * Shows the signed-in clinician's profile, lets them edit it with every change saved to the server
 * straight away, and launches the related settings screens. onCreate wires the listeners and calls
 * getProfile. getProfileHandler then stores the result in profile, fills the views and reveals the
 * scroll view. Until that happens, save and the spinner listeners return early. Edits reach
 * save(), which posts the whole profile as JSON only when it differs from lastSaveJSON.
 * Sub-screens return their changes through onActivityResult. The account-deletion countdown text
 * is refreshed by a repeating handler from onCreate until onDestroy.
 */
package com.teldatia.clinician.screens.misc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.YourProfileBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.AfterHoursConfig;
import com.teldatia.clinician.jsonmapped.ClinicianProfile;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.GDPRHasMarketingConsent;
import com.teldatia.clinician.jsonmapped.MessageResponse;
import com.teldatia.clinician.jsonmapped.RequestAccountDeletionResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.MemberListDetailsResponse;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.afterhours.DelayAfterHoursMessages;
import com.teldatia.clinician.screens.afterhours.DoNotDisturb;
import com.teldatia.clinician.screens.afterhours.OutOfOffice;
import com.teldatia.clinician.screens.lock.BiometricUtil;
import com.teldatia.clinician.screens.lock.SettingsPrivacyLock;
import com.teldatia.clinician.screens.unitedhealthcare.NPISetup;
import com.teldatia.clinician.screens.unitedhealthcare.SignBAA;
import com.teldatia.clinician.util.MapProfession;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SASpinner;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.SpinnerAdapterWithHint;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;

/**
 * app, safeShowDialog, genericNetworkFailureWithRetry, useBottomBarNav and reloadMainMenu are
 * inherited rather than declared here; binding must exist before barMenu, toolbar or throbber are
 * called, since each returns a binding field.
 */
public class YourProfile extends RRDrawActivity {

	/**
	 * Named request codes for the sub-screens whose results onActivityResult matches by request
	 * code. The avatar picker (1444) and the after-hours screens (22) use literal codes instead.
	 */
	private static final int SIGN_BAA_REQUEST_CODE = 3212;
	private static final int NPI_SETUP_REQUEST_CODE = 1293;
	private static final int MARKETING_CONSENT_REQUEST_CODE = 1324;
	/**
	 * Stays null until the profile request succeeds. Spinner selections and activity results
	 * modify it in place, and save() reads salutation, profession and avatarId from it.
	 */
	private ClinicianProfile profile;
	/**
	 * Order matters: spinner positions index this array, position 0 is saved as an empty
	 * salutation, and the loading loop in getProfileHandler never matches the last entry.
	 */
	protected String[] salutations;
	/**
	 * Profession descriptions followed by one prompt entry appended in setupProfessionSpinner; the
	 * last index therefore always means "no profession".
	 */
	private ArrayList<String> profs;
	private MapProfession mapProfession;
	private YourProfileBinding binding;
	/**
	 * Read once in onCreate; showHideAccountDeletionViews uses it to decide whether the delete
	 * button may reappear after a deletion is cancelled or finished.
	 */
	private boolean showDeleteAndDataRequestButtons;

	@Override
	public String screenName() { return "ClinicianProfile"; }

	@Override
	protected BarMenu barMenu() { return binding.navBarMenu; }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Handled before the null-data check, because only the result code is read here; result
		// codes other than 20 and 21 leave the displayed consent text unchanged.
		if (requestCode == MARKETING_CONSENT_REQUEST_CODE) {
			if (resultCode == 20) {
				binding.marketingConsentValue.setText(R.string.consented);
			}
			else if (resultCode == 21) {
				binding.marketingConsentValue.setText(R.string.no_consent);
			}

			// Don't need to process the following if we've received a marketing consent response.
			return;
		}

		// Every remaining branch reads extras, so a result without data, such as a cancelled
		// picker, changes nothing.
		if (data == null) {
			return;
		}

		// Tested on the result code before any request code. Any screen that finishes with 4454
		// gets its afterHoursConfigJSON parsed into the profile, and the app then recomputes its
		// after-hours state. The indicators refresh in onResume, which runs after this callback.
		if (resultCode == 4454) {
			String afterHoursConfigJSON = data.getStringExtra("afterHoursConfigJSON");
			profile.afterHoursConfig = new SAMapper<AfterHoursConfig>().fromJSON(afterHoursConfigJSON, AfterHoursConfig.class);
			app.updateIsCurrentlyAfterHoursAndDelayOn();
		}
		else if (requestCode == NPI_SETUP_REQUEST_CODE) {
			// The stored NPI number and its label change only when the extra is present.
			if (data.hasExtra("npi_number")) {
				profile.npiNumber = data.getStringExtra("npi_number");
				binding.npiIndicator.setText(profile.npiNumber);
			}
		}
		else if (requestCode == SIGN_BAA_REQUEST_CODE) {
			if (data.hasExtra("member_list_details")) {
				// Copies only the signature state into the profile, then rebuilds the BAA and NPI
				// sections so the indicator text matches the new state.
				MemberListDetailsResponse memberListDetailsResponse = data.getParcelableExtra("member_list_details");
				profile.baaState = memberListDetailsResponse.baaSigState;
				updateUnitedHealthcare();
			}
		}
		else {
			// Any other request code is treated as the avatar picker. avatar_id defaults to 0 when
			// absent, and the new id is saved to the server immediately.
			profile.avatarId = data.getIntExtra("avatar_id", 0);
			setAvatarButtonImage();
			save();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflate and set the content view first; every later step and the overridden accessors go
		// through binding.
		binding = YourProfileBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		salutations = new String[] {
				getString(R.string.salutation_none),
				getString(R.string.salutation_dr),
				getString(R.string.salutation_mr),
				getString(R.string.salutation_mrs),
				getString(R.string.salutation_miss),
				getString(R.string.salutation_sir),
				getString(R.string.salutation_ms),
				getString(R.string.salutation_optional)};

		mapProfession = MapProfession.getInstance(this);

		setupClinicianActivity(getString(R.string.your_profile), true, R.drawable.main_menu_your_profile);

		// Both stay hidden until the profile arrives; getProfileHandler reveals the scroll view
		// and showHideAccountDeletionViews decides on the deletion view.
		binding.scrollView.setVisibility(View.GONE);
		binding.accountDeletionView.setVisibility(View.GONE);

		// Each text field saves on the Done action and again on losing focus. save() skips
		// unchanged JSON, so the second trigger usually sends nothing.
		binding.firstNameEdit.setOnEditorActionListener(editorActionListener);
		binding.firstNameEdit.setOnFocusChangeListener(focusChangeListener);
		binding.lastNameEdit.setOnEditorActionListener(editorActionListener);
		binding.lastNameEdit.setOnFocusChangeListener(focusChangeListener);
		binding.clinicNameEdit.setOnEditorActionListener(editorActionListener);
		binding.clinicNameEdit.setOnFocusChangeListener(focusChangeListener);
		binding.phoneEdit.setOnEditorActionListener(editorActionListener);
		binding.phoneEdit.setOnFocusChangeListener(focusChangeListener);

		// In this variant the clinic name field is only hidden; save() still sends whatever text
		// it holds.
		if (AppFlavorHelper.isRecoveryPathVariantVolunteer()) {
			binding.clinicNameEdit.setVisibility(View.GONE);
			binding.professionFloatHint.setText(R.string.role);
			binding.outOfOfficeSection.setVisibility(View.GONE);
		}

		// Every toggle change is saved at once. Before the profile has loaded, save() simply
		// returns.
		binding.terminologySelector.setOnCheckedChangeListener((group, checkedId) -> {
			RRAnalytics.event(screenName(),
					"ClickedToggle",
					"PreferredTerminology"+binding.terminologySelector.getSelectedWord(checkedId),
					"yo4suiHu");
			save();
		});

		binding.avatar.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View arg0) {
				RRAnalytics.event(screenName(), "Opened", "ChooseClinicianAvatar", "Neichu4a");
				Intent pickAvatarIntent = new Intent(YourProfile.this, PickAvatar.class);
				pickAvatarIntent.putExtra("screenName", "ChooseClinicianAvatar");
				// The picker's result comes back with request code 1444 and is handled by the
				// final branch of onActivityResult.
				startActivityForResult(pickAvatarIntent, 1444);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		binding.remindersButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View arg0) {
				RRAnalytics.event(screenName(), "ClickedButton", "ReminderTimes", "va3ahL2E");
				Intent remindersIntent = new Intent(YourProfile.this, ReminderTimes.class);
				startActivity(remindersIntent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		binding.doNotDisturbButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View arg0) {
				RRAnalytics.event(screenName(), "ClickedButton", "ModifyDoNotDisturb", "aiSe5po7");
				RRAnalytics.event(screenName(), "Opened", "DoNotDisturb", "ua2Fiek6");
				// The after-hours screens receive the current config serialised as JSON. They hand
				// back an updated copy under the same extra name, which onActivityResult parses.
				String afterHoursConfigJSON = new SAMapper().toJSON(profile.afterHoursConfig);
				Intent doNotDisturbIntent = new Intent(YourProfile.this, DoNotDisturb.class);
				doNotDisturbIntent.putExtra("afterHoursConfigJSON", afterHoursConfigJSON);
				startActivityForResult(doNotDisturbIntent, 22);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		binding.outOfOfficeButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View arg0) {
				RRAnalytics.event(screenName(), "ClickedButton", "ModifyOutOfOffice", "pog4ahHu");
				RRAnalytics.event(screenName(), "Opened", "OutOfOffice", "Ughee0so");
				String afterHoursConfigJSON = new SAMapper().toJSON(profile.afterHoursConfig);
				Intent outOfOfficeIntent = new Intent(YourProfile.this, OutOfOffice.class);
				outOfOfficeIntent.putExtra("afterHoursConfigJSON", afterHoursConfigJSON);
				startActivityForResult(outOfOfficeIntent, 22);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		binding.delayAfterHoursMessagesButton.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "ClickedButton", "ModifyDelayAfterHoursMessages", "hae1xaeV");
				// Delaying messages depends on do-not-disturb. When that is off, the user is
				// offered the do-not-disturb screen with forceEnable set instead of the delay
				// screen.
				if (profile.afterHoursConfig.doNotDisturbEnabled == false) {

					AlertDialog.Builder builder = new AlertDialog.Builder(YourProfile.this);
					builder.setCancelable(true);
					builder.setMessage(getString(R.string.this_feature_relies_on_do_not_disturb_sertup));
					builder.setTitle(R.string.enable_do_not_disturb);
					builder.setNeutralButton(R.string.cancel, null);
					builder.setPositiveButton(getString(R.string.enable), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							RRAnalytics.event(screenName(), "Opened", "OutOfOffice", "yei4ooTu");
							String afterHoursConfigJSON = new SAMapper().toJSON(profile.afterHoursConfig);
							Intent doNotDisturbIntent = new Intent(YourProfile.this, DoNotDisturb.class);
							doNotDisturbIntent.putExtra("afterHoursConfigJSON", afterHoursConfigJSON);
							doNotDisturbIntent.putExtra("forceEnable", true);
							startActivityForResult(doNotDisturbIntent, 22);
							overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

						}
					});
					AlertDialog dialog = builder.create();
					safeShowDialog(dialog);
				}
				else {
					RRAnalytics.event(screenName(), "Opened", "DelayAfterHoursMessages", "ier4Aequ");
					String afterHoursConfigJSON = new SAMapper().toJSON(profile.afterHoursConfig);
					Intent doNotDisturbIntent = new Intent(YourProfile.this, DelayAfterHoursMessages.class);
					doNotDisturbIntent.putExtra("afterHoursConfigJSON", afterHoursConfigJSON);
					startActivityForResult(doNotDisturbIntent, 22);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			}
		});

		// Only the label depends on biometric support; both labels open the same privacy lock
		// settings screen.
		if (BiometricUtil.hasBiometricAuth(this)) {
			binding.changePasscodeButton.setText(R.string.privacy_lock_screen);
		} else {
			binding.changePasscodeButton.setText(R.string.change_passcode);
		}

		binding.changePasscodeButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View arg0) {
				RRAnalytics.event(screenName(), "ClickedButton", "ChangePasscode", "goow0eiW");
				showChangePasscode();
			}
		});

		binding.changeEmailButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View arg0) {
				RRAnalytics.event(screenName(), "ClickedButton", "ChangeEmail", "Ucae3aey");
				// The dialog opens blank here. The "change" button on the confirmation dialog
				// reopens it with the values already typed.
				String email = "";
				String password = "";
				showChangeEmail(email, password);
			}
		});

		binding.deleteAccount.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				askAreYouSureDeleteAccount();
			}
		});

		binding.requestAllDataButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				Intent gdprRequest = new Intent(YourProfile.this, GDPRDataRequest.class);
				startActivity(gdprRequest);
				overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
			}
		});

    // Hiding the keyboard counts as finishing an edit, so the current field values are saved.
    binding.content.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
      @Override
      public void onSoftKeyboardShow() {}

      @Override
      public void onSoftKeyboardHide() {
        save();
      }
    });

    binding.cancelDeleteButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        cancelAccountDeletion();
      }
    });

		// The data request and delete buttons are only visible with Europe hosting.
		showDeleteAndDataRequestButtons = app.useEuropeHosting();
		binding.deleteAccount.setVisibility(showDeleteAndDataRequestButtons ? View.VISIBLE : View.GONE);
		binding.requestAllDataButton.setVisibility(showDeleteAndDataRequestButtons ? View.VISIBLE : View.GONE);

		// Shown only once getMarketingConsentStatus succeeds, which is only requested under Europe
		// hosting; otherwise it stays hidden.
		binding.marketingConsentContainer.setVisibility(View.GONE);

		// The request is asynchronous, so the spinners are built before any profile exists. Their
		// selection listeners return early until getProfileHandler sets profile.
		getProfile();
		setupSalutationSpinner();
		setupProfessionSpinner();

		// Starts the countdown refresh almost immediately. The runnable then reposts itself every
		// 20 seconds until onDestroy removes it.
		handler.postDelayed(runnable, 1);

		binding.marketingConsentButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				Intent gdprMarketingConsent = new Intent(YourProfile.this, GDPRMarketingConsent.class);
				startActivityForResult(gdprMarketingConsent, MARKETING_CONSENT_REQUEST_CODE);
				overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
			}
		});

		if (app.useEuropeHosting()) {
			getMarketingConsentStatus();
		}
	}

	/**
	 * Decided by the device locale's country, not by profile data. For example, a device set to
	 * Great Britain always gets false. In the US it is true unless the state is null or
	 * "clinic_license_has_baa".
	 */
	private boolean showBAA() {
		String countryCode = Locale.getDefault().getCountry();
		if (!countryCode.equals("US")) {
			return false;
		}

		if (profile != null && profile.baaState != null) {
			return !profile.baaState.equals("clinic_license_has_baa");
		}
		else {
			return false;
		}
	}

	private void setupBAACheckNPI() {
		String npiNumber = profile.npiNumber;
		// A null number or one under five characters opens the NPI setup instead of the BAA flow;
		// for example "1234" is sent to setup first.
		if (npiNumber == null || (npiNumber.length() < 5)) {
			new AlertDialog.Builder(this)
					.setMessage(R.string.youll_need_to_setup_npi_first)
					.setPositiveButton(R.string.ok, (dialog, which) -> {
						setupNPI();
						dialog.dismiss();
					})
					.show();
		}
		else {
			setupBAA();
		}
	}

	private void setupBAACheckState() {
		// Only "not_started" continues toward signing; the other known states just show a status
		// message, and unknown states do nothing.
		switch (profile.baaState) {
			case "not_started": {
				setupBAACheckNPI();
				break;
			}
			case "waiting_for_supervisor_signature": {
				alertMessage(getString(R.string.baa_is_waiting_on_another_person));
				break;
			}
			case "pending": {
				alertMessage(getString(R.string.baa_is_pending));
				break;
			}
			case "fully_executed": {
				alertMessage(getString(R.string.baa_is_all_signed));
				break;
			}
			case "waiting_for_counter_signature": {
				alertMessage(getString(R.string.baa_is_waiting_on_RR));
				break;
			}
			default: {
        break;
      }
		}
	}

	private void setupBAA() {
		// Fetches the member details SignBAA needs before opening it. A failure hides the throbber
		// and offers a retry that reruns this method. The signing result returns under
		// SIGN_BAA_REQUEST_CODE.
		throbber().setVisibility(View.VISIBLE);

		new SAHTTPRequest<>("npi_detail", null, app.getCredentials(),
				new SAHTTPDelegate<MemberListDetailsResponse>() {
					@Override
					public void requestFailed(FailureType failureType, String serverResponseBody,
											  int statusCode, HashMap<String, Object> extraInformation) {
						throbber().setVisibility(View.GONE);
						genericNetworkFailureWithRetry(failureType, () -> setupBAA());
					}

					@Override
					public void requestSuccess(MemberListDetailsResponse memberListDetailsResponse,
											   int code) {
						throbber().setVisibility(View.GONE);

						Intent baaIntent = new Intent(YourProfile.this, SignBAA.class);
						baaIntent.putExtra("member_list_details", memberListDetailsResponse);
						baaIntent.putExtra("screen_copy", profile.screenCopy);
						baaIntent.putExtra("is_stand_alone", true);
						startActivityForResult(baaIntent, SIGN_BAA_REQUEST_CODE);
					}
				}, 1, MemberListDetailsResponse.class, app);
	}

	private void setupNPI() {
		// The NPI screen runs in stand-alone mode with the profile's screen copy; a new number
		// returns through onActivityResult under NPI_SETUP_REQUEST_CODE.
		Intent npiIntent = new Intent(this, NPISetup.class);
		npiIntent.putExtra("screen_copy", profile.screenCopy);
		npiIntent.putExtra("is_stand_alone", true);
		startActivityForResult(npiIntent, NPI_SETUP_REQUEST_CODE);
	}

	private boolean showNPI() {
		String countryCode = Locale.getDefault().getCountry();
		// True only when the device locale country is US.
		return countryCode.equals("US");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes after returning from the reminders or after-hours screens; it does nothing
		// until the profile has loaded.
		updateIndicators();
	}

	@Override
	protected void onDestroy() {
		// Stops the self-reposting countdown so it does not keep running after the activity is
		// destroyed.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	protected Toolbar toolbar() {
		return binding.toolbarLayout.toolbar;
	}

	@Override
	protected View throbber() {
		return binding.throbberLayout.throbber;
	}

	private void getProfile() {
		// Results go to getProfileHandler, whose failure path retries by calling this method
		// again.
		new SAHTTPRequest<>("profile", null, app.getCredentials(),
				getProfileHandler, 0, ClinicianProfile.class, app);
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
	}

	private void setAvatarButtonImage() {
		Resources resources = getResources();

		// Builds the drawable name from the id, for example id 7 gives "drawable/avatar_no_bg_7".
		// getIdentifier returns 0 when no such drawable exists.
		final int resourceId = resources.getIdentifier("drawable/avatar_no_bg_"+Integer.toString(profile.avatarId),
				null, getPackageName());

		binding.avatar.setImageResource(resourceId);
	}

	private String preferredWordForPatient() {
		return binding.terminologySelector.getSelectedWord();
	}

	private void save() {
		// Nothing is sent until the profile has loaded, because salutation, profession and avatar
		// come from it.
		if (profile == null) { return; }
		// Text fields are read live and trimmed, while spinner choices and the avatar come from
		// profile. The keys are inserted in the same order every time, so equal content produces
		// an equal string for the comparison below.
		ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
		json.put("avatar_id", profile.avatarId);
		json.put("first_name", binding.firstNameEdit.getText().toString().trim());
		json.put("second_name", binding.lastNameEdit.getText().toString().trim());
		json.put("salutation", profile.salutation);
		json.put("phone", binding.phoneEdit.getText().toString().trim());
		json.put("clinic_name", binding.clinicNameEdit.getText().toString().trim());
		json.put("profession", profile.profession);
		// True only when the selected word equals the localised "client" string; the word itself
		// is also sent on the next key.
		json.put("prefer_terminology_client",
				binding.terminologySelector.getSelectedWord().equals(getString(R.string.client)));
		json.put("preferred_word_for_patient", preferredWordForPatient());

		String saveJSON = json.toString();
		// Skips the request when nothing changed since the last send, so the several listeners can
		// call save freely. setProfileHandler clears lastSaveJSON on failure so the same content
		// can be resent.
		if (lastSaveJSON.equals(saveJSON)) {
			return;
		}
		lastSaveJSON = saveJSON;

		new SAHTTPRequest<>("save_profile", json, app.getCredentials(),
				setProfileHandler, 0, EmptyResponse.class, app);
	}

	/**
	 * Clearing focus fires focusChangeListener for the focused field, so any pending text edit is
	 * saved. Focus then moves to the main layout so no field regains it.
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binding.firstNameEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(binding.lastNameEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(binding.phoneEdit.getWindowToken(), 0);
		binding.firstNameEdit.clearFocus();
		binding.lastNameEdit.clearFocus();
		binding.phoneEdit.clearFocus();
		binding.clinicNameEdit.clearFocus();
		binding.phoneEdit.clearFocus();
		binding.mainLayout.requestFocus();
	}

	private void showChangePasscode() {
		Intent unlockIntent = new Intent(this, SettingsPrivacyLock.class);
		startActivity(unlockIntent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	private void prepareChangeEmail(final String email, final String password) {
		// Checks run in order and stop at the first failure: a five-character password such as
		// "abc12" is rejected before the email is checked.
		if (password.length() < 6) {
			RRAnalytics.event("ChangeEmail", "ValidationFailed", "PasswordTooShort", "Zoo2Aika");
			Toast.makeText(this, R.string.password_is_too_short, Toast.LENGTH_SHORT).show();
			return;
		}

    if (!EmailValidator.getInstance().isValid(email)) {
      RRAnalytics.event("ChangeEmail", "ValidationFailed", "InvalidEmail", "feef1ohR");
      Toast.makeText(this, R.string.invalid_email, Toast.LENGTH_SHORT).show();
      return;
    }

		// Confirmation step. "Looks good" sends the request, "change" reopens the entry dialog
		// with the same values, and cancelling only records an analytics event.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setMessage(email);
		builder.setTitle(getString(R.string.please_double_check_your_new_email_address));
		
		builder.setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				RRAnalytics.event("ChangeEmail", "ClickedButton", "EmailLooksGood", "sam2Quaa");
				doPrepareChangeEmail(email, password);
			}
		});
		builder.setNeutralButton(R.string.change, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				RRAnalytics.event("ChangeEmail", "ClickedButton", "EmailDoesntLooksGood", "iok8Se3i");
				showChangeEmail(email, password);
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				RRAnalytics.event("ChangeEmail", "ClickedButton", "BackOnLooksGood", "bie9Iey6");
			}
		});
		AlertDialog dialog = builder.create();
		safeShowDialog(dialog);
	}

	private void doPrepareChangeEmail(final String email, final String password) {
		// Posts the new address with the password as confirmation; changeEmailHandler shows the
		// server's next-step message or its error body.
		ObjectNode json = SAMapper.objectMapperInstance().createObjectNode();
		json.put("new_email", email);
		json.put("confirm_password", password);
		new SAHTTPRequest<>("prepare_change_login_email", json, app.getCredentials(),
				changeEmailHandler, 1, MessageResponse.class, app);
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
	}

	private void updateIndicators() {
    // All indicators wait for a loaded profile with an after-hours config. The delay indicator
    // reads On only when both do-not-disturb and the delay prompt are enabled, so do-not-disturb
    // off with the prompt on shows Off. Reminders default to on when the preference is missing.
    if (profile != null && profile.afterHoursConfig != null) {
      binding.doNotDisturbIndicator.setText(profile.afterHoursConfig.doNotDisturbEnabled ? R.string.yes : R.string.none);
      binding.outOfOfficeIndicator.setText(profile.afterHoursConfig.outOfOffice ? R.string.on : R.string.off);
      binding.delayAfterHoursMessagesIndicator.setText(
        (profile.afterHoursConfig.doNotDisturbEnabled && profile.afterHoursConfig.delayMessagesPrompt) ? R.string.on : R.string.off);
      binding.remindersIndicator.setText(app.conf().getBoolean("reminders_enabled",true) ? R.string.on : R.string.off);
    }
  }

	/**
	 * Runs after the profile loads and after a BAA result. It shows the BAA section with a status
	 * label, where an unknown state leaves the label empty. It also shows the NPI section on
	 * US-locale devices.
	 */
	private void updateUnitedHealthcare() {
		if (showBAA()) {
			binding.baaSection.setVisibility(View.VISIBLE);
			String text = "";
			switch (profile.baaState) {
				case "not_started": {
					text = getString(R.string.not_setup);
					break;
				}
				case "waiting_for_supervisor_signature": {
					text = getString(R.string.waiting_on_signature);
					break;
				}
				case "pending": {
					text = getString(R.string.pending);
					break;
				}
				case "fully_executed": {
					text = getString(R.string.agreement_in_place);
					break;
				}
				case "waiting_for_counter_signature": {
					text =  getString(R.string.pending_counter_signature);
					break;
				}
				default: {
          break;
        }
			}
			binding.baaIndicator.setText(text);
			binding.baaButton.setOnClickListener(new OnSingleClickListener() {
				@Override
				public void onSingleClick(View v) {
					setupBAACheckState();
				}
			});
		}

		if (showNPI()) {
			binding.npiSection.setVisibility(View.VISIBLE);
			// The number is displayed only when longer than five characters; otherwise the
			// layout's existing label stays.
			if (profile.npiNumber != null && profile.npiNumber.length() > 5) {
				binding.npiIndicator.setText(profile.npiNumber);
			}
			binding.npiButton.setOnClickListener(new OnSingleClickListener() {
				@Override
				public void onSingleClick(View view) {
					setupNPI();
				}
			});
		}
	}

	// **** handlers

	TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		// Consumes only the Done action, saving on it; returning false for other actions leaves
		// them to the default handling.
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				save();
				return true;
			}
			return false;
		}
	};

	View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
		// Saves when a field loses focus, which also happens through hideKeyboard.
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				save();
			}
		}
	};

	/**
	 * Only "proceed" sends the deletion request; cancelling the dialog does nothing.
	 */
	private void askAreYouSureDeleteAccount() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(R.string.are_you_sure);
		builder.setMessage(R.string.request_account_deletion_explanation);
		builder.setPositiveButton(R.string.proceed, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				requestAccountDeletion();
			}
		});
		builder.setNeutralButton(getString(R.string.cancel), null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Prefills the dialog so a user returning from the confirmation step keeps what they typed.
	 * "Change" reads both fields, hides the keyboard and hands them to prepareChangeEmail for
	 * validation.
	 */
	private void showChangeEmail(final String email, final String password) {
		RRAnalytics.event(screenName(), "Opened", "ChangeEmail", "ohchoo2S");
		RRAnalytics.event("ChangeEmail", "Session", "Visited", "eed3Eoj1");
		LayoutInflater inflater = getLayoutInflater();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final View dialogView = inflater.inflate(R.layout.dialog_change_email, null);
		
		((EditText)dialogView.findViewById(R.id.email)).setText(email);
		((EditText)dialogView.findViewById(R.id.password)).setText(password);
		
		builder.setView(dialogView)
		.setPositiveButton(getString(R.string.button_change), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				RRAnalytics.event("ChangeEmail", "ClickedButton", "Change", "Ohs7nahl");
				String email = ((EditText)dialogView.findViewById(R.id.email)).getText().toString();
				String password = ((EditText)dialogView.findViewById(R.id.password)).getText().toString();
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(dialogView.findViewById(R.id.password).getWindowToken(), 0);
				imm.hideSoftInputFromWindow(dialogView.findViewById(R.id.email).getWindowToken(), 0);
				prepareChangeEmail(email, password);
			}})
		.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				RRAnalytics.event("ChangeEmail", "ClickedButton", "Cancel", "Gi9phooc");
			}
		})
		.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				RRAnalytics.event("ChangeEmail", "ClickedButton", "Cancel", RRAnalytics.valueStr1("Back"), "Iequah3u");
			}
		});
		
		builder.setCancelable(true);
		builder.create();
		AlertDialog dialog = builder.create();
		safeShowDialog(dialog);
	}

	/**
	 * Plain message dialog used for the BAA status notes; its only button dismisses it.
	 */
	private void alertMessage(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
				.setNegativeButton(R.string.ok, (dialog, id) -> dialog.dismiss());
		builder.show();
	}

	private void setupSalutationSpinner() {
		// The adapter is given the whole salutations array. Selecting position getCount() is the
		// hint state that getProfileHandler also uses when no salutation matches.
		ArrayAdapter<String> spinnerArrayAdapter = new SpinnerAdapterWithHint(this, R.layout.sa_simple_spinner_item, salutations);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		binding.salutationSpinner.setAdapter(spinnerArrayAdapter);
		int numItems = binding.salutationSpinner.getAdapter().getCount();
		binding.salutationSpinner.setSelection(numItems); // Hint
		// numItems equals the count just read, so the float hint always starts invisible here; the
		// spinner open/close events make it visible later.
		binding.salutationFloatHint.setVisibility(((numItems == binding.salutationSpinner.getAdapter().getCount()) ? View.INVISIBLE : View.VISIBLE));
		binding.salutationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
				if (profile == null) { return; }
				// Position 0 (the "none" entry) and any position at or past the adapter count
				// store an empty salutation. Otherwise the displayed string itself is stored, so
				// position 1 stores the localised salutation_dr text.
				if (position == 0 || position >= spinnerArrayAdapter.getCount()) {
					profile.salutation = "";
				}
				else {
					profile.salutation = salutations[position];
				}
				save();
			}

			public void onNothingSelected(AdapterView<?> parent) {
				profile.salutation = "";
			}
		});

		// Opening the spinner hides the keyboard, which saves any edited field first, and
		// highlights the float hint; closing keeps the hint visible in the unfocused colour.
		binding.salutationSpinner.setSpinnerEventsListener(new SASpinner.OnSpinnerEventsListener() {
			@Override
			public void onSpinnerOpened() {
				RRAnalytics.event(screenName(), "ClickedButton", "ChangeSalutation", "rei5jahG");
				binding.salutationFloatHint.setVisibility(View.VISIBLE);
				hideKeyboard();
				binding.salutationFloatHint.setTextColor(ContextCompat.getColor(YourProfile.this, R.color.float_hint_focussed));
			}

			@Override
			public void onSpinnerClosed() {
				binding.salutationFloatHint.setVisibility(View.VISIBLE);
				binding.salutationFloatHint.setTextColor(ContextCompat.getColor(YourProfile.this, R.color.float_hint_not_focussed));
			}
		});
	}

	private void setupProfessionSpinner() {
		// The prompt is appended after the real descriptions, so it is always the last entry and
		// the adapter is built from the combined list.
		profs = mapProfession.descriptions();
		profs.add(getString(AppFlavorHelper.isRecoveryPathVariantVolunteer() ?
			R.string.role_choose : R.string.profession_choose));
		ArrayAdapter<String> spinnerArrayAdapter = new SpinnerAdapterWithHint(this, R.layout.sa_simple_spinner_item, profs.toArray(new String[profs.size()]));
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		binding.professionSpinner.setAdapter(spinnerArrayAdapter);
		int numItems = binding.professionSpinner.getAdapter().getCount();
		binding.professionSpinner.setSelection(numItems); // Hint
		binding.professionFloatHint.setVisibility(((numItems == binding.professionSpinner.getAdapter().getCount()) ? View.INVISIBLE : View.VISIBLE));
		binding.professionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
				if (profile == null) { return; }
				// The prompt entry clears the profession. Any other position is turned back from
				// its description into a profession key before saving.
				if (position == profs.size()-1) {
					profile.profession = "";
				}
				else {
					profile.profession = mapProfession.keyFromDescription(profs.get(position));
				}
				save();
			}

			public void onNothingSelected(AdapterView<?> parent) {
				profile.salutation = "";
			}
		});

		// Same open/close behaviour as the salutation spinner: hide the keyboard, which saves
		// pending edits, and recolour the float hint.
		binding.professionSpinner.setSpinnerEventsListener(new SASpinner.OnSpinnerEventsListener() {
			@Override
			public void onSpinnerOpened() {
				RRAnalytics.event(screenName(), "ClickedButton", "ChangeProfession", "DaD6ze4E");
				binding.professionFloatHint.setVisibility(View.VISIBLE);
				hideKeyboard();
				binding.professionFloatHint.setTextColor(ContextCompat.getColor(YourProfile.this, R.color.float_hint_focussed));
			}

			@Override
			public void onSpinnerClosed() {
				binding.professionFloatHint.setVisibility(View.VISIBLE);
				binding.professionFloatHint.setTextColor(ContextCompat.getColor(YourProfile.this, R.color.float_hint_not_focussed));
			}
		});
	}

	/**
	 * On failure the server's response body is shown directly as a long toast. On success its
	 * message appears in a dialog that can only be closed with OK.
	 */
	private SAHTTPDelegate<MessageResponse> changeEmailHandler = new SAHTTPDelegate<MessageResponse>() {
		public void requestFailed(FailureType failureType, String serverResponseBody, int statusCode,
								  HashMap<String, Object> extraInformation) {
			RRAnalytics.event("ChangeEmail", "Failed", "ServerResponse", RRAnalytics.serverError(failureType, serverResponseBody), "paix2Eib");
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			Toast.makeText(YourProfile.this, serverResponseBody, Toast.LENGTH_LONG).show();
		}
		
		public void requestSuccess(MessageResponse result, int statusCode) {
			RRAnalytics.event("ChangeEmail", "Success", "PreparedChangeEmail", "Joode1ee");
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			AlertDialog.Builder builder = new AlertDialog.Builder(YourProfile.this);
			builder.setCancelable(false);
			builder.setMessage(result.message);
			builder.setTitle(getString(R.string.next_step));
			builder.setPositiveButton(R.string.ok, null);
			AlertDialog alertDialog = builder.create();
			safeShowDialog(alertDialog);
		}
	};

  /**
   * On success the pending deletion is cleared by setting the seconds to zero, which hides the
   * deletion view and restores the delete button when Europe hosting allows it. A failure offers a
   * retry that reruns this method.
   */
  private void cancelAccountDeletion() {
    new SAHTTPRequest<>("cancel_account_deletion", null, app.getCredentials(),
      new SAHTTPDelegate<EmptyResponse>() {
        public void requestFailed(FailureType failureType, String serverResponseBody, int statusCode,
                      HashMap<String, Object> extraInformation) {
          genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
            @Override
            public void retry() {
              cancelAccountDeletion();
            }
          });
        }

        @Override
        public void requestSuccess(EmptyResponse result, int statusCode) {
          binding.throbberLayout.throbber.setVisibility(View.GONE);
          numberOfSecondsUntilAccountDeleted = 0;
          showHideAccountDeletionViews();
        }
      }, 1, EmptyResponse.class, app);
  }

  /**
   * On success it stores the server's countdown, switches to the deletion view, fills the time
   * text at once and scrolls to the top. A failure hides the throbber and offers a retry.
   */
  private void requestAccountDeletion() {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		new SAHTTPRequest<>("request_account_deletion", null, app.getCredentials(),
    new SAHTTPDelegate<RequestAccountDeletionResponse>() {
			public void requestFailed(FailureType failureType, String serverResponseBody, int statusCode,
									  HashMap<String, Object> extraInformation) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
					@Override
					public void retry() {
						requestAccountDeletion();
					}
				});
			}

			@Override
			public void requestSuccess(RequestAccountDeletionResponse result, int statusCode) {
			  numberOfSecondsUntilAccountDeleted = result.numberOfSecondsUntilAccountDeleted;
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				showHideAccountDeletionViews();
				updateDeleteTimeLeft();
				binding.scrollView.scrollTo(0, 0); // Ensure that the new screen is visible.
			}
		}, 1, RequestAccountDeletionResponse.class, app);
	}

	private void showHideAccountDeletionViews() {
		// A positive countdown means deletion is pending: the deletion view is shown and the
		// delete button hidden. Zero or less reverses this, with the button still subject to the
		// Europe hosting flag.
		if (numberOfSecondsUntilAccountDeleted > 0) {
			binding.accountDeletionView.setVisibility(View.VISIBLE);
			binding.deleteAccount.setVisibility(View.GONE);
		}
		else {
			binding.accountDeletionView.setVisibility(View.GONE);
			binding.deleteAccount.setVisibility(
					showDeleteAndDataRequestButtons ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Created during activity construction on the main thread, so the runnable's view updates run
	 * on that thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Reposts itself every 20 seconds after each run until onDestroy removes it.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			updateDeleteTimeLeft();
			handler.postDelayed(this, 20*1000);
		}
	};

	private void updateDeleteTimeLeft() {
	  // Zero or a negative value means no deletion is pending, so the text is cleared.
	  if (numberOfSecondsUntilAccountDeleted <= 0) {
	    binding.accountDeletionTimeLeftTextView.setText("");
	    return;
    }

	  // Converts seconds to whole hours and leftover minutes, dropping any remainder. For example,
	  // 7500 s is 125 min, which shows as "2 hours 5 minutes"; 3599 s shows "59 minutes"; 45 s
	  // shows "0 minutes".
	  int numberOfMinutesUntilAccountDeleted = numberOfSecondsUntilAccountDeleted / 60;
	  int numberOfHoursUntilAccountDeleted = numberOfMinutesUntilAccountDeleted / 60;
	  numberOfMinutesUntilAccountDeleted = numberOfMinutesUntilAccountDeleted % 60;

    if (numberOfHoursUntilAccountDeleted > 0) {
      binding.accountDeletionTimeLeftTextView.setText(
          String.format("%d hours %d minutes", numberOfHoursUntilAccountDeleted, numberOfMinutesUntilAccountDeleted));
    }
    else {
      binding.accountDeletionTimeLeftTextView.setText(
          String.format("%d minutes", numberOfMinutesUntilAccountDeleted));
    }
  }

	/**
	 * The last JSON sent by save(). It starts empty so the first save always sends, and it is
	 * cleared again after a failed save.
	 */
	private String lastSaveJSON = "";
	/**
	 * Zero means no deletion is pending. It is set from the profile and from a deletion request,
	 * and reset to zero when a deletion is cancelled.
	 */
	private int numberOfSecondsUntilAccountDeleted = 0;
	private SAHTTPDelegate<ClinicianProfile> getProfileHandler = new SAHTTPDelegate<ClinicianProfile>() {
		public void requestFailed(FailureType failureType, String serverResponseBody,
								  int statusCode, HashMap<String, Object> extraInformation) {
			binding.throbberLayout.throbber.setVisibility(View.GONE);
      genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
				@Override
				public void retry() {
					getProfile();
				}
			});
		}
		public void requestSuccess(ClinicianProfile result, int statusCode) {
			// Stored first, since the helper methods called below and the listeners that
			// setSelection may trigger all read profile.
			profile = result;
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			if (useBottomBarNav()) {
				barMenu().setVisibility(View.VISIBLE);
			}
			binding.scrollView.setVisibility(View.VISIBLE);
			
			binding.linkCodeLabel.setText(profile.linkCode);
			binding.emailLabel.setText(profile.email);

			binding.firstNameEdit.setText(profile.firstName);
			binding.lastNameEdit.setText(profile.secondName);
			binding.clinicNameEdit.setText(profile.clinicName);

			// Defaults to the hint position, one past the last adapter item, used when the
			// salutation is empty or matches no entry.
			int salutationIndex = binding.salutationSpinner.getAdapter().getCount();
			if (profile.salutation != null && !profile.salutation.isEmpty()) {
				// Exact string comparison against the localised entries, stopping before the last
				// entry; a salutation saved in another language therefore falls back to the hint.
				for(int index=0;index < salutations.length - 1; index++) {
					if (salutations[index].equals(profile.salutation)) {
						salutationIndex = index;
						break;
					}
				}
			}

			binding.salutationSpinner.setSelection(salutationIndex);
			binding.salutationFloatHint.setVisibility(((salutationIndex == binding.salutationSpinner.getAdapter().getCount()) ? View.INVISIBLE : View.VISIBLE));
			binding.phoneEdit.setText(profile.phone);
			// Maps the stored key back to its description, then finds that description in profs,
			// excluding the trailing prompt. An empty description or no match leaves the hint
			// position.
			int professionIndex = binding.professionSpinner.getAdapter().getCount();
			if (profile.profession != null && !profile.profession.isEmpty()) {
				final String desc = mapProfession.descriptionFromKey(profile.profession);
				if (!TextUtils.isEmpty(desc)) {
					for (int index = 0; index < profs.size() - 1; index++) {
						if (profs.get(index).equals(desc)) {
							professionIndex = index;
							break;
						}
					}
				}
			}
			binding.professionSpinner.setSelection(professionIndex);
			binding.professionFloatHint.setVisibility(((professionIndex == binding.professionSpinner.getAdapter().getCount()) ? View.INVISIBLE : View.VISIBLE));

			StringHelper stringHelper = new StringHelper(YourProfile.this);
			// The terminology toggle is filled from StringHelper rather than from the profile
			// response.
			binding.terminologySelector.setSelectedWord(stringHelper.getPreferredWordForPatient());

			// The avatar image is set only when the profile carries an avatar id; otherwise the
			// layout's default image stays.
			if (profile.avatarId  != null) {
				setAvatarButtonImage();
			}

			// Deletion state and the dependent sections are applied last, after the fields are
			// filled.
			numberOfSecondsUntilAccountDeleted = result.numberOfSecondsUntilAccountDeleted;
			showHideAccountDeletionViews();
			updateDeleteTimeLeft();
			updateIndicators();
			updateUnitedHealthcare();
		}
	};

	private SAHTTPDelegate<EmptyResponse> setProfileHandler = new SAHTTPDelegate<EmptyResponse>() {
		public void requestFailed(FailureType failureType, String serverResponseBody,
								  int statusCode, HashMap<String, Object> extraInformation) {
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			// Forgetting the last sent JSON makes the retry's save() resend even though the
			// content is unchanged.
			lastSaveJSON = "";
      genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
				@Override
				public void retry() {
					save();
				}
			});
		}

		public void requestSuccess(EmptyResponse result, int statusCode) {
			SharedPreferences.Editor editor = app.conf().edit();
			// Computed before the new values are written, so it compares the word StringHelper
			// reported before this save with the one now selected.
			boolean terminologyHasChanged = !((new StringHelper(YourProfile.this)).getPreferredWordForPatient().equals(preferredWordForPatient()));
			editor.putBoolean("prefer_terminology_client", YourProfile.this.binding.terminologySelector.getSelectedWord().equals(getString(R.string.client)));
			editor.putString("preferred_word_for_patient", preferredWordForPatient());

			String clinicianName = "";
			ArrayList<String> v = new ArrayList<>();
			// Builds the display name from the non-blank parts in order: salutation "Dr", first
			// name "Ann" and a blank last name give "Dr Ann".
			if (profile.salutation != null && !profile.salutation.trim().isEmpty()) {
				v.add(profile.salutation);
			}
			if (!binding.firstNameEdit.getText().toString().trim().isEmpty()) {
				v.add(binding.firstNameEdit.getText().toString().trim());
			}
			if (!binding.lastNameEdit.getText().toString().trim().isEmpty()) {
				v.add(binding.lastNameEdit.getText().toString().trim());
			}
			clinicianName = TextUtils.join(" ", v);
			editor.putString("clinician_name", clinicianName);
			if (profile.avatarId != null) { editor.putInt("clinician_avatar_id", profile.avatarId); }
			// apply() writes asynchronously; the main menu reloads only when the terminology
			// changed, as decided above.
			editor.apply();

			if (terminologyHasChanged) {
				reloadMainMenu(false);
			}
		}
	};

	private void getMarketingConsentStatus() {
  	new SAHTTPRequest<>("get_gdpr_has_marketing_consent", null, app.getCredentials(),
				new SAHTTPDelegate<GDPRHasMarketingConsent>() {
					@Override
					public void requestSuccess(GDPRHasMarketingConsent result, int statusCode) {
						binding.marketingConsentContainer.setVisibility(View.VISIBLE);
						if(result.hasMarketingConsent) {
							binding.marketingConsentValue.setText(R.string.consented);
						}
						else {
							binding.marketingConsentValue.setText(R.string.no_consent);
						}
					}
					@Override
					public void requestFailed(FailureType failureType, String serverResponseBody, int statusCode, HashMap<String, Object> extraInformation) { }
				}, 1, GDPRHasMarketingConsent.class, app);
	}
}

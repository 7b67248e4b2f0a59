/*
 * Shows and edits the active patient's profile: the display names, email, phone, gender, avatar,
 * bar color and best app, plus a button that reruns onboarding. Each edit is written to the
 * Patient object, saved locally with saveToDB, and then posted in full by saveToBackend to the
 * "save_patient_details" request. Text fields are saved when the input method reports Done or
 * Next, when a field's focus changes, and when the soft keyboard hides. The avatar, color and best
 * app are chosen in child activities, and their results come back through onActivityResult.
 * onCreate must set both binding and patient before any listener can fire, because every handler
 * reads them.
 */
package com.teldatia.clinician.screens.patient;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientProfileBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.misc.PickAvatar;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PatientProfile extends RRDrawActivity {
	private PatientProfileBinding binding;
	/**
	 * Holds the app's active patient as it was at creation; when there is none, the activity
	 * finishes before any view is filled or any listener is attached.
	 */
	private Patient patient;
	/**
	 * Identifies results from ChooseBestApp, but onActivityResult checks it only after ruling out
	 * the avatar and color extras.
	 */
	private static final Integer BEST_APP_REQUEST_CODE = 3201;

	/**
	 * Asks the input method manager to hide the keyboard from the window of each of the four text
	 * fields in turn.
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(binding.displayFullNameEdit.getApplicationWindowToken(), 0);
		imm.hideSoftInputFromWindow(binding.displayNameEdit.getApplicationWindowToken(), 0);
		imm.hideSoftInputFromWindow(binding.emailEdit.getApplicationWindowToken(), 0);
		imm.hideSoftInputFromWindow(binding.phoneEdit.getApplicationWindowToken(), 0);
	}

	private void pickBestApp() {
		RRAnalytics.event(screenName(), "Clicked", "BestApp", "iw0293ao", true);
		RRAnalytics.event(screenName(), "Opened", "ChooseBestApp", "wka0392a", true);

		Intent intent = new Intent(this, ChooseBestApp.class);
		// The result returns to the last branch of onActivityResult, which rereads the best app
		// name from the patient rather than from the returned intent.
		startActivityForResult(intent, BEST_APP_REQUEST_CODE);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	private void pickColor() {
		RRAnalytics.event(screenName(), "Opened", "ChoosePatientBarColor", "Bi1neexe", true);

		Intent intent = new Intent(this, PickPatientColor.class);
		// Code 1224 is never compared in onActivityResult; that method recognises this result only
		// by the "color" extra that PickPatientColor sets.
		startActivityForResult(intent, 1224);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Shared by all four text fields. Done saves the field, hides the keyboard and returns true,
	 * which consumes the action. Next saves but returns false, so the default move to the next
	 * field still happens.
	 */
	TextView.OnEditorActionListener onEditChangedA = (v, actionId, event) -> {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			saveEdit(v);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			return true;
		} else if (actionId == EditorInfo.IME_ACTION_NEXT) {
			saveEdit(v);
		}
		return false;
	};

	/**
	 * Fires on both gaining and losing focus, so each focus change on a field saves it and sends a
	 * request.
	 */
	View.OnFocusChangeListener onEditChangedB = (v, hasFocus) -> saveEdit(v);

	/**
	 * Matches the view by identity against each bound EditText and ignores any other view. Each
	 * match stores the trimmed text, saves to the database and posts the whole profile, so one
	 * call sends one request.
	 */
	private void saveEdit(View view) {
		if (view == binding.phoneEdit) {
			patient.setPhone(binding.phoneEdit.getText().toString().trim());
			patient.saveToDB();
			saveToBackend();
		} else if (view == binding.emailEdit) {
			patient.setEmail(binding.emailEdit.getText().toString().trim());
			patient.saveToDB();
			saveToBackend();
		} else if (view == binding.displayNameEdit) {
			patient.setDisplayName(binding.displayNameEdit.getText().toString().trim());
			patient.saveToDB();
			saveToBackend();
		} else if (view == binding.displayFullNameEdit) {
			patient.setDisplayFullName(binding.displayFullNameEdit.getText().toString().trim());
			patient.saveToDB();
			saveToBackend();
		}
	}

	private void saveToBackend() {
		// Builds the full set of profile fields on every save rather than only the changed one, so
		// each request carries the patient's current values.
		ObjectNode node = new ObjectMapper().createObjectNode();
		node.put("patient_id", patient.rrId());
		// Sends the avatar id as a decimal string; for example, avatar 7 is sent as "7".
		node.put("avatar_icon", Integer.valueOf(patient.avatarId()).toString());
		node.put("bar_color", patient.color());
		node.put("gender_m_f_nb_dash", patient.gender_m_f_nb_dash());
		node.put("name", patient.displayName(PatientProfile.this));
		node.put("phone", patient.phone());
		node.put("full_display_name", patient.displayFullName(PatientProfile.this));

		// Both callbacks are empty, so the screen does not react to the outcome of the save.
		new SAHTTPRequest<>("save_patient_details", node, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestFailed(SAHTTPDelegate.FailureType failureType, String body, int httpCode, HashMap<String, Object> headers) {
			}

			@Override
			public void requestSuccess(EmptyResponse object, int responseCode) {
			}
		}, 1, EmptyResponse.class, app);
	}

	private void setAvatarButtonImage() {
		// Resolves the drawable by name; for example, avatar id 5 looks up
		// "drawable/avatar_no_bg_5" in this package. getIdentifier returns 0 when no drawable has
		// that name.
		int id = getResources().getIdentifier("drawable/avatar_no_bg_" + patient.avatarId(),
				null,
				PatientProfile.this.getPackageName());
		binding.avatar.setImageResource(id);
	}

	@Override
	protected BarMenu barMenu() {
		return binding.navBarMenu;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results are told apart by their extras rather than by request code. An "avatar_id" extra
		// comes from PickAvatar and a "color" extra from PickPatientColor. Only when neither extra
		// is present is the best-app request code checked.
		if (intent != null && intent.hasExtra("avatar_id")) {
			patient.setAvatarId(intent.getIntExtra("avatar_id", 0));
			setAvatarButtonImage();
			patient.saveToDB();
			saveToBackend();
			reloadMainMenu(false);
		} else if (intent != null && intent.hasExtra("color")) {
			patient.setColorHexString(intent.getStringExtra("color"));
			patient.saveToDB();
			saveToBackend();
			refreshPatientBar();
			try {
				// Color.parseColor throws for a string it cannot parse; the exception is logged to
				// analytics and the fill keeps its previous color.
				binding.colorButtonColorFill.setBackgroundColor(Color.parseColor(app.getActivePatient().color()));
			} catch (Exception e) {
				RRAnalytics.event(screenName(), "Exception", "SettingColorButton", RRAnalytics.valueStr1(e.getMessage()), "shiZo8Ra", true);
			}
		} else if (requestCode == BEST_APP_REQUEST_CODE) {
			binding.bestAppName.setText(patient.getBestAppName(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = PatientProfileBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianActivity(getString(R.string.profile), false, R.drawable.patient_menu_profile);

		patient = app.getActivePatient();
		if (patient == null) {
			finish();
			return;
		}

		binding.displayNameEdit.setText(patient.displayName(this));
		binding.displayFullNameEdit.setText(patient.displayFullName(this));
		binding.emailEdit.setText(patient.email());
		binding.phoneEdit.setText(patient.phone());

		try {
			binding.colorButtonColorFill.setBackgroundColor(Color.parseColor(app.getActivePatient().color()));
		} catch (Exception e) {
			RRAnalytics.event(screenName(), "Exception", "SettingColorButton", RRAnalytics.valueStr1(e.getMessage()), "uu9maiBa", true);
		}

		String locale = Locale.getDefault().getLanguage();
		// The gender label is hidden only when the device language is German.
		if (locale.equals("de")) {
			binding.genderLabel.setVisibility(View.GONE);
		}

		// The helper text under each field shows the name or email the patient configured,
		// formatted into the localized template.
		binding.displayNameEdit.setHelperText(
			String.format(getString(R.string.supplied_name_name), patient.patientConfiguredFirstAndLastName()));
		binding.emailEdit.setHelperText(
			String.format(getString(R.string.supplied_email_email), patient.patientConfiguredEmail()));

		// When the patient matches none of the three genders, no button is checked. These calls
		// run before the change listener is attached further down, so setting the initial state
		// triggers no save.
		if (patient.isFemale()) {
			binding.genderMaleFemale.check(R.id.genderMaleFemale_Female);
		} else if (patient.isMale()) {
			binding.genderMaleFemale.check(R.id.genderMaleFemale_Male);
		} else if (patient.isGenderNonBinary()) {
			binding.genderMaleFemale.check(R.id.genderMaleFemale_NonBinary);
		}

		setAvatarButtonImage();
		binding.colorButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "Clicked", "ChoseBarColor", "Anooxo2e", true);
				pickColor();
			}
		});
		// Every keystroke updates the display name in memory and refreshes the patient bar, the
		// main menu and the bar menu name. It does not save to the database; that is left to
		// saveEdit.
		binding.displayNameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				patient.setDisplayName(binding.displayNameEdit.getText().toString().trim());
				refreshPatientBar();
				reloadMainMenu(false);
				barMenu().updatePatientName(binding.displayNameEdit.getText().toString().trim());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		binding.displayNameEdit.setOnEditorActionListener(onEditChangedA);
		binding.displayNameEdit.setOnFocusChangeListener(onEditChangedB);
		binding.displayFullNameEdit.setOnEditorActionListener(onEditChangedA);
		binding.displayFullNameEdit.setOnFocusChangeListener(onEditChangedB);
		binding.emailEdit.setOnEditorActionListener(onEditChangedA);
		binding.emailEdit.setOnFocusChangeListener(onEditChangedB);
		binding.phoneEdit.setOnEditorActionListener(onEditChangedA);
		binding.phoneEdit.setOnFocusChangeListener(onEditChangedB);
		binding.avatar.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "Clicked", "ChoseAvatar", "vu6Oogo3", true);
				RRAnalytics.event(screenName(), "Opened", "ChoosePatientAvatar", "ieJieja2", true);

				Intent intent = new Intent(PatientProfile.this, PickAvatar.class);
				intent.putExtra("screenName", "ChoosePatientAvatar");
				startActivityForResult(intent, 1444);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		// Each user change is logged, applied to the patient, saved locally and posted. A
		// selection matching none of the ids still saves the unchanged patient.
		binding.genderMaleFemale.setOnCheckedChangeListener((group, selection) -> {
			if (selection == R.id.genderMaleFemale_Female) {
				RRAnalytics.event(screenName(), "ClickedToggle", "GenderMale", "ien4Oong", true);
				patient.setFemale();
			} else if (selection == R.id.genderMaleFemale_Male) {
				RRAnalytics.event(screenName(), "ClickedToggle", "GenderFemale", "Iin0daih", true);
				patient.setMale();
			} else if (selection == R.id.genderMaleFemale_NonBinary) {
				RRAnalytics.event(screenName(), "ClickedToggle", "GenderNonBinary", "yoh0Zei4", true);
				patient.setGenderNonBinary();
			}
			patient.saveToDB();
			saveToBackend();
		});
		binding.rerunOnboardingWizard.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "ClickedButton", "ReRunOnboardingWizard", "nei0ooPo", true);
				RRAnalytics.event(screenName(), "Opened", "OnboardPatientWizard", "eiV5ahC2", true);

				// Started with plain startActivity, so this screen receives no result from
				// onboarding.
				startActivity(PatientOnboardingActivity.startOnboardingIntent(PatientProfile.this, app, app.getActivePatientId()));

				overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
			}
		});
		binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
			@Override
			public void onSoftKeyboardShow() {
			}

			@Override
			public void onSoftKeyboardHide() {
				saveEdit(binding.displayNameEdit);
				saveEdit(binding.displayFullNameEdit);
				saveEdit(binding.emailEdit);
				saveEdit(binding.phoneEdit);
			}
		});
		binding.bestAppName.setText(patient.getBestAppName(this));
		binding.appNameSection.setOnClickListener(e -> pickBestApp());
		// The best-app section is shown only for the TeldaTia flavor under an English
		// locale.
		if (!AppFlavorHelper.isTeldaTia() || !Locale.getDefault().getLanguage().equals("en")) {
			binding.appNameSection.setVisibility(View.GONE);
		}

		// The bar menu is hidden when bottom-bar navigation is off.
		if (!useBottomBarNav()) {
			barMenu().setVisibility(View.GONE);
		}
	}

	@Override
	protected View throbber() {
		return binding.throbberLayout.throbber;
	}

	@Override
	protected Toolbar toolbar() {
		return binding.toolbarLayout.toolbar;
	}

	@Override
	public boolean includeActivePatientIdInSessionVisitEvent() {
		return true;
	}

	@Override
	public String screenName() {
		return "Profile";
	}
}

/*
 * Onboarding step that loads the expectation management templates and hosts the list fragment used
 * to assign them to the patient. onCreate stops early when the model has no patient; otherwise it
 * builds the layout and starts fetchTemplates. The fetch's success handler stores the templates
 * and swaps in a PatientOnboardingExpectationListFragment for model.patient. mTemplates is the
 * shared store: getTemplates and getTemplate read it and updateTemplates replaces it. Editing
 * opens a PatientExpectationEditFragment dialog tracked in mEditFragment so popFragment can close
 * it, and the Done button logs the step and moves on.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingExpectationSettingsBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplatesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.patient.expectation.PatientExpectationEditFragment;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import javax.annotation.Nullable;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PatientOnboardingExpectationSettings extends PatientOnboardingActivity
		implements PatientOnboardingExpectationEventListener {
	private ArrayList<ExpectationMgmtTemplate> mTemplates;
	private DialogFragment mEditFragment;
	private PatientOnboardingExpectationSettingsBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a patient nothing is inflated and binding stays null, so the methods here that
		// touch binding must not run in that case.
		if (model.patient == null) {
			return;
		}
		binding = PatientOnboardingExpectationSettingsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupClinicianNoDrawerActivity(getString(R.string.expectation_settings));
		onboardingResetTitle();

		app.sendDailyAnalytic("onboard_viewed_expectation_settings", true);

		binding.nextButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "ClickedButton", "Done", "aed3seeR", true);
				next();
			}
		});

		// The request starts last, after binding exists, because both of its callbacks touch
		// binding's throbber.
		fetchTemplates();
	}

	@Override
	protected void next() {
		app.sendDailyAnalytic("onboard_finished_expectation_settings", true);

		moveToNextScreenOrClose();
	}

	public ArrayList<ExpectationMgmtTemplate> getTemplates() {
		return mTemplates;
	}

	@Nullable
	public ExpectationMgmtTemplate getTemplate(Integer ref) {
		// A null ref yields null without scanning. The loop relies on a successful fetch having
		// set mTemplates, and it returns the first template whose ref equals the given one, or
		// null when none matches.
		if (ref == null) {
			return null;
		}

		for (ExpectationMgmtTemplate template : getTemplates()) {
			if (ref.equals(template.ref)) {
				return template;
			}
		}

		return null;
	}

	/**
	 * Does nothing once the activity is finishing. The new dialog is kept in mEditFragment so
	 * popFragment can dismiss it.
	 */
	public void addOrEditExpectation(@Nullable Integer withTemplate) {
		if (isFinishing()) {
			return;
		}

		mEditFragment = createEditFragment(withTemplate);
		mEditFragment.show(getSupportFragmentManager(), "add");
	}
	@Override
	public void showTemplateDetail(@Nullable Integer withTemplate, boolean anchor) {
	}

	@Override
	public void popFragment() {
		if (isFinishing()) {
			return;
		}
		// Closes the edit dialog first when one was opened through addOrEditExpectation, then
		// clears the field so the next call pops the back stack instead.
		if (mEditFragment != null) {
			mEditFragment.dismiss();
			mEditFragment = null;
		} else {
			getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public void updateTemplates(ArrayList<ExpectationMgmtTemplate> responseData) {
		// Keeps the given list itself rather than a copy, so getTemplate sees whatever that list
		// later holds.
		mTemplates = responseData;
	}

	/**
	 * Sends an empty parameter object; whichever callback runs hides the throbber shown here.
	 */
	protected void fetchTemplates() {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

		ObjectMapper om = new ObjectMapper();
		ObjectNode params = om.createObjectNode();

		new SAHTTPRequest<>(
				"get_expectation_management_templates",
				params,
				app.getCredentials(),
				getTemplatesResponseDelegate(),
				1,
				ExpectationMgmtTemplatesResponse.class,
				app);
	}

	protected SAHTTPDelegate<ExpectationMgmtTemplatesResponse> getTemplatesResponseDelegate() {
		return new SAHTTPDelegate<ExpectationMgmtTemplatesResponse>() {

			@Override
			public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> respHeaders) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);

				// Retry just calls fetchTemplates again, which shows the throbber and issues a new
				// request.
				GenericNetworkFailureDialog.createDialog(PatientOnboardingExpectationSettings.this, new FailureRetryHandler() {
					@Override
					public void retry() {
						fetchTemplates();
					}
				}).show();
			}

			@Override
			public void requestSuccess(ExpectationMgmtTemplatesResponse responseData, int statusCode) {
				// A response can arrive after the user has left. On a finishing activity the
				// result is dropped, so no fragment transaction starts on a closing screen.
				if (isFinishing()) {
					return;
				}

				PatientOnboardingExpectationListFragment fragment = new PatientOnboardingExpectationListFragment();
				// The header string takes two format arguments, filled in order with the patient's
				// display first name and pronoun.
				fragment.setHeaderDescription(String.format(getString(R.string.expectation_settings_description_for_x_optional),
						model.patient.displayFirstName(PatientOnboardingExpectationSettings.this),
						model.patient.heShe(PatientOnboardingExpectationSettings.this)));
				fragment.setPatient(model.patient);

				binding.throbberLayout.throbber.setVisibility(View.GONE);
				// Templates are stored before the asynchronous commit, so they are in place before
				// the new fragment can look any up.
				updateTemplates(responseData.templates);

				getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
			}
		};
	}

	/**
	 * template_ref is put only when a template is given; with null the fragment receives an empty
	 * bundle.
	 */
	protected DialogFragment createEditFragment(@Nullable Integer withTemplate) {
		final PatientExpectationEditFragment fragment = new PatientExpectationEditFragment();
		final Bundle bundle = new Bundle();

		if (withTemplate != null) {
			bundle.putInt("template_ref", withTemplate);
		}

		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void setThrobberVisiblity(int visibility) {
		binding.throbberLayout.throbber.setVisibility(visibility);
	}
}

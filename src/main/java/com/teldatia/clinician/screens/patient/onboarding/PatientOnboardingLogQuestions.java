/*
 * Onboarding step where the clinician picks which log sections the patient will be asked about.
 * setup fills the italicised info header, then fires two independent requests. The per-diagnosis
 * defaults are turned by setupLogSectionSuggestions into model.logSectionSuggestions and shown as
 * a multi-choice list. The patient's existing configuration is stored in
 * model.existingLogQuestionConfiguration. Each request is skipped when the model already holds its
 * data. next copies the checked rows back into the suggestions, merges them over the existing
 * configuration, sends the save without waiting for a reply and advances.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingLogQuestionsBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.LogQuestionConfigurationDefaultsResponse;
import com.teldatia.clinician.jsonmapped.LogSectionConfigurationResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PatientOnboardingLogQuestions extends PatientOnboardingActivity {
	protected PatientOnboardingLogQuestionsBinding binding;

	/**
	 * Source of suggestion lists, either for a diagnosis or built from a context;
	 * setupLogSectionSuggestions takes the full list for the current diagnosis from the onboarding
	 * config's configurator.
	 */
	public interface Configurator {
		ArrayList<LogSectionSuggestionEntry> getPrioritySuggestions(PatientOnboardingData.Diagnosis diagnosis);
		ArrayList<LogSectionSuggestionEntry> getAllSuggestions(Context context);
		ArrayList<LogSectionSuggestionEntry> getAllSuggestions(PatientOnboardingData.Diagnosis diagnosis);
	}

	@Override
	public String screenName() {
		return "OnboardLogQuestions";
	}
	
	@Override
	protected void next() {
		app.sendDailyAnalytic("onboard_finished_log_questions", true);

		// Positions match model.logSectionSuggestions indexes because setupListView adds labels in
		// list order. A position absent from the SparseBooleanArray reads as false, so that entry
		// becomes disabled.
		final SparseBooleanArray checked = binding.listView.getCheckedItemPositions();

		if (model.logSectionSuggestions != null) {
			for (int i = 0; i < model.logSectionSuggestions.size(); i++) {
				model.logSectionSuggestions.get(i).enable = checked.get(i);
			}
		}

		// Only saved once the existing configuration and the suggestions have loaded. If they have
		// not, the choices stay in the model and no request is sent.
		if (model.existingLogQuestionConfiguration != null && model.logSectionSuggestions != null) {
			final HashMap<String, Object> update = new HashMap<>();
			// Starts from the existing configuration so keys outside the suggestions keep their
			// saved values, and then suggestion keys override. Example: existing {a: true, b:
			// false} with suggestion a unchecked and c checked gives {a: false, b: false, c:
			// true}.
			update.putAll(model.existingLogQuestionConfiguration);

			for (LogSectionSuggestionEntry entry : model.logSectionSuggestions) {
				update.put(entry.key, entry.enable);
			}

			final ObjectMapper om = new ObjectMapper();
			final ObjectNode params = om.createObjectNode();
			params.put("patient_id", model.patient.rrId());
			params.put("from_onboarding", true);

			final ObjectNode configNode = om.createObjectNode();
			for (Map.Entry<String, Object> entry : update.entrySet()) {
				// Every value, including those copied from the existing configuration, is cast to
				// Boolean, so that map must hold only Boolean values or this throws
				// ClassCastException.
				configNode.put(entry.getKey(), (Boolean) entry.getValue());
			}
			params.put("config", configNode);

			RRAnalytics.event(screenName(), "Saving", "LogQuestionConfiguration", "jahYa1Wa", true);
			// The reply goes to app.devNullDelegate, and moveToNextScreenOrClose runs straight
			// after sending, so the screen never waits for the save.
			new SAHTTPRequest<>(
					"save_log_question_configuration",
					params,
					app.getCredentials(),
					app.devNullDelegate,
					1,
					EmptyResponse.class,
					app);
		}

		moveToNextScreenOrClose();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a patient the screen is left unbuilt and binding stays null.
		if (model.patient == null) {
			return;
		}
		binding = PatientOnboardingLogQuestionsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupClinicianNoDrawerActivity(getString(R.string.title_onboard));
		onboardingResetTitle();
    // Runs after setContentView because setup reads and writes binding's views.
    setup();

		app.sendDailyAnalytic("onboard_viewed_log_questions", true);

		binding.nextButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "ClickedButton", "Done", "Reez9tag", true);
				next();
			}
		});
	}

	protected void setup() {
		setupInfoHeader();
		setupLogSectionSuggestions();
		setupLogQuestionConfig();
	}

	protected void setupInfoHeader() {
		// The layout's own text is the template, with {{diagnosis}} and {{name}} placeholders
		// replaced below.
		final String template = binding.infoHeader.getText().toString();
    String diagnosisLabel = model.getDiagnosis().getName(this);
    if (AppFlavorHelper.isNourishly(model.patient)) {
      diagnosisLabel = "your selection";
    }
    final String replaced = template
			.replace("{{diagnosis}}", diagnosisLabel)
			.replace("{{name}}", model.patient.displayFirstName(this));

		SpannableString string = new SpannableString(replaced);

		// The italic span starts at the placeholder's index in the unreplaced template and covers
		// the label's length. Example: "Track {{diagnosis}} for {{name}}" with label "Anorexia"
		// gives offset 6 and length 8, so characters 6 to 14 become italic.
		final int offset = template.indexOf("{{diagnosis}}");
		final int len = diagnosisLabel.length();

		string.setSpan(new StyleSpan(Typeface.ITALIC), offset, offset + len, 0);

		binding.infoHeader.setText(string);
	}
	
	public void setupListView() {
		final ArrayList<String> options = new ArrayList<>();

		for (LogSectionSuggestionEntry entry : model.logSectionSuggestions) {
			options.add(entry.label);
		}

		binding.listView.setAdapter(new ArrayAdapter<>(
				this,
				R.layout.sa_simple_check_entry_short_20p,
				options));
		// Multiple choice lets each row be checked on its own; next reads these states back
		// through getCheckedItemPositions.
		binding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// The listener only logs the row's new checked state and key, because the ListView toggles
		// the check itself.
		binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final LogSectionSuggestionEntry entry = model.logSectionSuggestions.get(position);

				RRAnalytics.event(screenName(), "Toggled",
						binding.listView.isItemChecked(position) ? "SectionOn" : "SectionOff",
								RRAnalytics.valueStr1(entry.key),
						"eix6Quah", true);
			}
		});

		// Initial checks come from each entry's enable flag, by position in list order.
		int index = 0;
		for (LogSectionSuggestionEntry entry : model.logSectionSuggestions) {
			binding.listView.setItemChecked(index, entry.enable);
			index++;
		}
	}

	protected void setupLogQuestionConfig() {
		// Requested only when the model lacks it, so a revisit reuses the configuration already
		// loaded.
		if (model.existingLogQuestionConfiguration == null) {
			final ObjectMapper om = new ObjectMapper();
			final ObjectNode params = om.createObjectNode();

			params.put("patient_id", model.patient.rrId());

			new SAHTTPRequest<>(
					"log_question_configuration",
					params,
					app.getCredentials(),
					getLogQuestionConfigurationHandler,
					1,
					LogSectionConfigurationResponse.class,
					app);
		}
	}

	protected void setupLogSectionSuggestions() {
		// When the model already holds suggestions, the list is built at once; otherwise the
		// defaults handler builds it once the response arrives.
		if (model.logSectionSuggestions == null) {
			final ObjectMapper om = new ObjectMapper();
			final ObjectNode params = om.createObjectNode();

			new SAHTTPRequest<>(
					"log_question_configuration_defaults",
					params,
					app.getCredentials(),
					logQuestionConfigurationDefaultsHandler,
					1,
					LogQuestionConfigurationDefaultsResponse.class,
					app);

		} else {
			setupListView();
		}
	}

	/**
	 * Failure is ignored, so existingLogQuestionConfiguration stays null and next skips the save.
	 */
	private SAHTTPDelegate<LogSectionConfigurationResponse> getLogQuestionConfigurationHandler = new SAHTTPDelegate<LogSectionConfigurationResponse>() {
		@Override
		public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> respHeaders) {}

		@Override
		public void requestSuccess(LogSectionConfigurationResponse responseData, int statusCode) {
			model.existingLogQuestionConfiguration = responseData.configuration;
		}
	};

	/**
	 * On success this builds the suggestions, then the list view. On failure nothing happens, so
	 * the list gets no adapter and next skips the save.
	 */
	private SAHTTPDelegate<LogQuestionConfigurationDefaultsResponse> logQuestionConfigurationDefaultsHandler = new SAHTTPDelegate<LogQuestionConfigurationDefaultsResponse>() {
		@Override
		public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> respHeaders) {}

		@Override
		public void requestSuccess(LogQuestionConfigurationDefaultsResponse responseData, int statusCode) {
			setupLogSectionSuggestions(responseData.configurations);
			setupListView();
		}
	};

	/**
	 * Uses the first row whose cond equals the diagnosis key to set the order. core_enabled keys
	 * come first and checked, then core_not_enabled unchecked, then non_core_enabled checked.
	 * After them come the remaining entries from the configurator's full list, in their own state.
	 * Labels are looked up by key in that full list. If no row matches, the model gets an empty
	 * list.
	 */
	public void setupLogSectionSuggestions(ArrayList<HashMap<String, Object>> configs) {
		final PatientOnboardingData.Diagnosis diagnosis = model.getDiagnosis();

		final ArrayList<LogSectionSuggestionEntry> all = mOnboardingConfig.getOnboardingLogQuestionsConfigurator().getAllSuggestions(diagnosis);

		ArrayList<LogSectionSuggestionEntry> entries = new ArrayList<>();

		// Only nonCoreEnabled starts as an empty list, so a matching row without non_core_enabled
		// adds no non-core entries. The two core lists are iterated straight from the row and so
		// must be present in it.
		ArrayList<String> coreEnabled, coreNotEnabled, nonCoreEnabled = new ArrayList<>();

		for (HashMap<String, Object> row : configs) {
			if (row.get("cond").equals(diagnosis.getKey())) {
				coreEnabled = (ArrayList<String>)row.get("core_enabled");
				coreNotEnabled = (ArrayList<String>)row.get("core_not_enabled");

				if (row.get("non_core_enabled") != null) {
					nonCoreEnabled = (ArrayList<String>)row.get("non_core_enabled");
				}

				for (String key : coreEnabled) {
					entries.add(new LogSectionSuggestionEntry(key, this.getLabelForQuestionKey(key, all), true));
				}

				for (String key : coreNotEnabled) {
					entries.add(new LogSectionSuggestionEntry(key, this.getLabelForQuestionKey(key, all), false));
				}

				for (String key : nonCoreEnabled) {
					entries.add(new LogSectionSuggestionEntry(key, this.getLabelForQuestionKey(key, all), true));
				}

				// LogSectionSuggestionEntry.equals decides what counts as already present; entries
				// not yet in the list are appended with their own enable flag.
				for (LogSectionSuggestionEntry entry : all) {
					if (!entries.contains(entry)) {
						entries.add(entry);
					}
				}

				// Stops at the first matching row, so later rows with the same cond are ignored.
				break;
			}
		}

		model.logSectionSuggestions = entries;
	}

	private void makeERCChanges(ArrayList<LogSectionSuggestionEntry> entries,
															PatientOnboardingData.Diagnosis diagnosis) {
		final LogSectionSuggestionEntry joy = entries.get(entries.indexOf(
				new LogSectionSuggestionEntry("happy", "", true)
		));
		joy.key = "joy";
		joy.label = getString(R.string.feeling_joy);

		if (diagnosis == PatientOnboardingData.Diagnosis.Anorexia) {
			final LogSectionSuggestionEntry purged = entries.get(entries.indexOf(
					new LogSectionSuggestionEntry("purged", "", true)
			));
			final LogSectionSuggestionEntry urgeToPurge = entries.get(entries.indexOf(
					new LogSectionSuggestionEntry("urgeToPurge", "", true)
			));

			purged.enable = true;
			urgeToPurge.enable = true;
		}
	}

	/**
	 * Linear search returning the label of the first entry with this key, or an empty string when
	 * no entry in all has it.
	 */
	public String getLabelForQuestionKey(String key, ArrayList<LogSectionSuggestionEntry> all) {
		for (LogSectionSuggestionEntry entry : all) {
			if (entry.key.equals(key)) {
				return entry.label;
			}
		}

		return "";
	}
}

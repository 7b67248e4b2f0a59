/*
 * Runs the onboarding step that lists the patient's notification toggles. onCreate builds the
 * entries in display order, then either loads saved preferences from the server or uses those
 * already in the model. setupListView copies those values into the entries and checks the matching
 * rows. A row click copies every row's checked state back into the entries and the model, then
 * saves the whole set, and Done saves again when preferences were loaded. The entries list, the
 * adapter and the list view's positions share one index, so position i always refers to
 * entries.get(i).
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingNotificationPreferencesBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.NotificationPreferencesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PatientOnboardingNotificationPreferences extends PatientOnboardingActivity {

	private PatientOnboardingNotificationPreferencesBinding binding;
	/**
	 * Order equals row order; it includes one separator entry whose key and label are empty.
	 */
	private ArrayList<Entry> entries = new ArrayList<Entry>();

	private void getPrefs() {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		// Request slot 1 is shared with savePrefs. Until the load succeeds the list stays hidden;
		// on failure it stays hidden, and the Done button moves on without saving.
		ObjectNode params = new ObjectMapper().createObjectNode();
		params.put("patient_id", model.patient.rrId());
		new SAHTTPRequest<NotificationPreferencesResponse>("notification_preferences", params, app.getCredentials(), getNotificationPreferencesHandler, 1, NotificationPreferencesResponse.class, app);
	}

	/**
	 * On success the loaded map becomes the model's preferences and the list is built. On failure
	 * model.notificationPreferences stays null, which makes next() skip saving.
	 */
	public SAHTTPDelegate<NotificationPreferencesResponse> getNotificationPreferencesHandler = new SAHTTPDelegate<NotificationPreferencesResponse>() {

		@Override
		public void requestFailed(FailureType failureType, String failureReason, int responseCode, HashMap<String, Object> headers) {
			binding.throbberLayout.throbber.setVisibility(View.GONE);
		}

		@Override
		public void requestSuccess(NotificationPreferencesResponse response, int responseCode) {
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			model.notificationPreferences = response.prefs;
			setupListView();
		}
	};

	/**
	 * Sends the isOn value of every entry with a key in one request; the separator's empty key is
	 * skipped. The result is discarded via devNullDelegate.
	 */
	private void savePrefs() {
		ObjectNode params = new ObjectMapper().createObjectNode();
		params.put("patient_id", model.patient.rrId());

		for (int i = 0; i < entries.size(); i++) {
			Entry entry = entries.get(i);
			if (!TextUtils.isEmpty(entry.key))
				params.put(entry.key, entry.isOn);
		}

		new SAHTTPRequest<EmptyResponse>("set_notification_preferences", params, app.getCredentials(), app.devNullDelegate, 1, EmptyResponse.class, app);
	}

	/**
	 * A key that is missing from the map, or mapped to null, reads as off. For example, if the map
	 * holds only push_notification_on_log=true, only the "each log" row starts checked.
	 */
	private void setupListView() {

		binding.listView.setVisibility(View.VISIBLE);

		for (Entry entry : entries) {
			Boolean obj = model.notificationPreferences.get(entry.key);
			entry.isOn = obj != null && obj;
		}

		ArrayList<String> data = new ArrayList<String>();

		for (Entry entry : entries) {
			data.add(entry.label);
		}

		binding.listView.setAdapter(new Adapter(this, entries));
		// Multiple choice mode must be set before the setItemChecked calls; ListView ignores
		// setItemChecked when choice mode is none.
		binding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		int i = 0;
		for (Entry entry : entries) {
			binding.listView.setItemChecked(i, entry.isOn);
			i++;
		}

		// The analytics label comes from the list's checked state for the clicked row; the model
		// is then rebuilt from every row.
		binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {

				Entry entry = entries.get(position);
				SparseBooleanArray checked = binding.listView.getCheckedItemPositions();

				RRAnalytics.event(screenName(), "Toggled", checked.get(position) ? "NotificationOn" : "NotificationOff", "aeLa5guw", true);

				syncModel();
			}
		});
	}

	/**
	 * Rebuilds isOn for every entry from the list, not just the clicked row, writes the keyed ones
	 * into the model map, then saves them all. SparseBooleanArray.get returns false for a position
	 * it has never recorded.
	 */
	private void syncModel() {
		SparseBooleanArray checked = binding.listView.getCheckedItemPositions();

		for (int i =0; i < entries.size(); i++) {
			Entry entry = entries.get(i);
			entry.isOn = checked.get(i);
			if (!TextUtils.isEmpty(entry.key))
				model.notificationPreferences.put(entry.key, entry.isOn);
		}

		savePrefs();
	}

	@Override
	protected void next() {
		// A null map means the load never succeeded, so there is nothing meaningful to save.
		if (model.notificationPreferences != null)
			savePrefs();

		app.sendDailyAnalytic("onboard_finished_notification_preferences", true);
		moveToNextScreenOrClose();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (model.patient == null) {
			return;
		}
		binding = PatientOnboardingNotificationPreferencesBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity(getString(R.string.title_onboard));
		app.sendDailyAnalytic("onboard_viewed_notification_preferences", true);
		onboardingResetTitle();

		// The meal-plan row is added only for that flavor check, so every row after it shifts down
		// by one position in that case.
		entries.add(new Entry("push_notification_on_new_message", getString(R.string.new_messages), false));
		entries.add(new Entry("push_notification_on_log", getString(R.string.each_log), false));

		if (AppFlavorHelper.isNourishly(model.patient))
			entries.add(new Entry("push_notification_on_meal_plan_change", getString(R.string.meal_plan_changed), false));

		entries.add(new Entry("push_notification_on_disordered_behavior", mUniversalString.getString(R.string.disordered_behaviors), false));
		entries.add(new Entry("push_notification_on_strong_urge", mUniversalString.getString(R.string.strong_urges), false));
		entries.add(new Entry("push_notification_on_logging_goal_achieved", getString(R.string.logging_goals_achieved), false));
		entries.add(new Entry("push_notification_on_clinicial_goal_achieved", mUniversalString.getString(R.string.clinical_goals_achieved), false));
		entries.add(new Entry("push_notification_on_coping_tactic_used", mUniversalString.getString(R.string.coping_skills_used), false));
		entries.add(new Entry("push_notification_on_no_logs_in_two_days", getString(R.string.no_logs_in_two_days), false));
		// The separator has an empty key, so savePrefs and syncModel leave it out of the request
		// and the model.
		entries.add(new Entry("", "", true));
		entries.add(new Entry("push_notification_sound_on", getString(R.string.play_a_sound_on_notification), false));

		// The list stays hidden until getPrefs' success handler calls setupListView.
		if (model.notificationPreferences == null) {
			getPrefs();
			binding.listView.setVisibility(View.GONE);
		} else {
			setupListView();
		}


		binding.nextButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "ClickedButton", "Done", "aed3seeR", true);
				next();
			}
		});
	}

	/**
	 * isOn starts false and is set only by setupListView and syncModel.
	 */
	private class Entry {
		String key;
		String label;
		boolean isOn;
		boolean isSeparator;

		Entry(String k, String l, boolean s) {
			key = k;
			label = l;
			isSeparator = s;
		}
	}

	private class Adapter extends ArrayAdapter<Entry> {
		private final Context context;
		private final ArrayList<Entry> entries;

		public Adapter(Context context, ArrayList<Entry> entries) {
			super(context, R.layout.questionnaires, entries);
			this.context = context;
			this.entries = entries;
		}

		/**
		 * Two view types keep separator rows and check rows from being recycled into each other: 0
		 * is a separator, 1 is a check row.
		 */
		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			if (entries.get(position).isSeparator)
				return 0;
			else
				return 1;
		}

		@Override
		@NonNull
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {

			Entry entry = entries.get(position);

			View view;

			if (entry.isSeparator) {
				// A recycled separator view needs no data bound to it, so it is returned
				// unchanged.
				if (convertView != null)
					return convertView;
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.main_menu_seperator_cell_2, parent, false);
				return view;

			} else {

				if (convertView == null) {
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = inflater.inflate(R.layout.sa_simple_check_entry_short_20p, parent, false);
				} else {
					view = convertView;
				}

				// The cast assumes that the check-entry layout's root view is a CheckedTextView.
				CheckedTextView tv = (CheckedTextView) view;
				tv.setText(entry.label);
				tv.setChecked(entry.isOn);
			}

			return view;
		}
	}

	@Override
	public String screenName() {
		return "OnboardNotificationPreferences";
	}
}

/*
 * Shows the clinician's home list of active patients, one row per patient with a traffic-light
 * status, unread-message markers and buttons that open that patient's logs or messages. Patient
 * data flows from the view model's active patient list into a background PullDataTask, which
 * prepares each patient. It then goes to preparationComplete, which applies the name filter and
 * installs a fresh adapter. Pull-to-refresh starts a server sync, and the sync callbacks end in
 * reloadLogs, so the list is rebuilt after syncs that reach the server. The background task can
 * set showExchangeFeed, which makes the options view reveal its exchanges button.
 */
package com.teldatia.clinician.screens.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.AtAGlanceBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.ideas.IdeasActivity;
import com.teldatia.clinician.screens.patient.logs.LogViewer;
import com.teldatia.clinician.screens.patient.messages.MessagesOverviewActivity;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.clinician.viewmodel.PatientsViewModel;

import java.util.ArrayList;
import java.util.Locale;

public class AtAGlance extends RRDrawActivity implements SwipeRefreshLayout.OnRefreshListener, SyncWithServer.SyncListener {
	private ArrayList<Patient> patients = new ArrayList<Patient>();
	private ArrayList<Patient> filteredPatients;
	private AtAGlanceBinding binding;
	private PatientsViewModel mPatientsViewModel;
	private TourHelper mTourHelper;
	private boolean showExchangeFeed = false;

	/**
	 * Acts only in the German locale, and only once the options view reports that exchanges are
	 * shown. It then raises the options strip's weight in its parent LinearLayout to 1.5. Because
	 * the options view's flag is class-wide, this can already apply on the first initActivity
	 * call.
	 */
	private void adjustForExchanges() {
		if (Locale.getDefault().getLanguage().equals("de")) {
			if (binding.viewOpts.showingExcahnges()) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.viewOpts.getLayoutParams();
				params.weight = 1.5f;
				binding.viewOpts.setLayoutParams(params);
			}
		}
	}

	@Override
	protected BarMenu barMenu() {
		return binding.navBarMenu;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding is inflated first because barMenu(), toolbar() and throbber() all read from
		// it, and barMenu() is used a few lines below.
		binding = AtAGlanceBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianActivity(getString(R.string.title_home), true, R.drawable.main_menu_home);
		// Stays hidden until preparationComplete finds at least seven patients.
		binding.filterBox.setVisibility(View.GONE);
		app.setupGCM();
		mPatientsViewModel = new ViewModelProvider(this, new AllFlavorsViewModelFactory(this)).get(PatientsViewModel.class);
		binding.swipeRefreshLayout.setOnRefreshListener(this);
		if (!useBottomBarNav())
			barMenu().setVisibility(View.GONE);
		updateNewCommentCount();
		binding.filterEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					RRAnalytics.event(screenName(), "Focused", "FilterByName", "KaGief4l");
				}
			}
		});
		// The text is logged on every change, but the list is filtered once per edit, in
		// afterTextChanged.
		binding.filterEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				RRAnalytics.event(screenName(), "Filtered", "ByPatientName", "ooGh7aeb");
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateFilter();
			}
		});
		// Empties the filter, hides the soft keyboard using the edit field's window token, and
		// rebuilds the list with every patient.
		binding.filterClearButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "ClickedButton", "ClearSearch", "Jaereg9w");
				binding.filterEdit.setText("");
				InputMethodManager inputManager =
						(InputMethodManager) getSystemService(
								Context.INPUT_METHOD_SERVICE);

				inputManager.hideSoftInputFromWindow(binding.filterEdit.getWindowToken(), 0);
				updateFilter();
			}
		});
		// The bottom bar is hidden while the soft keyboard is up. It is shown again 200 ms after
		// the keyboard hides, posted through a Handler.
		binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
			@Override
			public void onSoftKeyboardShow() {
				barMenu().setVisibility(View.GONE);
			}

			@Override
			public void onSoftKeyboardHide() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						barMenu().setVisibility(View.VISIBLE);
					}
				}, 200L);
			}
		});
		// Paired with unregisterSyncListener in onDestroy, so the application's sync callbacks
		// reach this activity only while it exists.
		app.registerSyncListener(this);
		setupListScrollAnalytics();
		initActivity();
		mTourHelper = new TourHelper(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (Application.enableIdeasFeature()) {
			getMenuInflater().inflate(R.menu.at_a_glance_menu, menu);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.unregisterSyncListener(this);
	}

	/**
	 * Stores the patient as the application's active patient before starting LogViewer; the intent
	 * itself carries only the pushed flag. The onboarding tour advances only when it is on the
	 * view-logs step and the tour patient is active.
	 */
	private View.OnClickListener getViewLogsListener(final Patient patient) {
		return new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "ClickedButton", "ViewLogs", RRAnalytics.valueInt1(patient.rrId()), "ailaze6G");
				app.setActivePatientId(patient.rrId());
				if (mTourHelper.isTapViewLogsStep() && mTourHelper.isTourPatientActive())
					mTourHelper.updateOnboardingStep();
				Intent i = new Intent(AtAGlance.this, LogViewer.class);
				i.putExtra("pushed", true);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		};
	}

	/**
	 * Same pattern as the view-logs listener: set the active patient id, then push the messages
	 * screen with a slide transition.
	 */
	private View.OnClickListener getWriteMessageListener(final Patient patient) {
		return new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				RRAnalytics.event(screenName(), "ClickedButton", "WriteMessage", RRAnalytics.valueInt1(patient.rrId()), "Jei5Uxim");
				app.setActivePatientId(patient.rrId());
				Intent i = new Intent(AtAGlance.this, MessagesOverviewActivity.class);
				i.putExtra("pushed", true);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		};
	}

	/**
	 * When an existing instance receives a new intent, the list is reloaded and the main menu
	 * rebuilt instead of a new activity being created.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initActivity();
		reloadMainMenu(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_ideas) {
			startActivity(new Intent(this, IdeasActivity.class));
			overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Detaches the options view's change listener, so a button state change while paused can't
		// start navigation.
		binding.viewOpts.onPause();
	}

	@Override
	public void onRefresh() {
		RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "eeP3Laik");
		refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The options view re-checks its configured button and only then reattaches its listener,
		// so resuming doesn't itself navigate.
		binding.viewOpts.onResume();
		updateSecondsSinceSync();

		// Honor any nps triggers
		if (app.getNpsTriggerTag() != null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			NpsDialogFragment npsFragment = new NpsDialogFragment();
			npsFragment.show(ft, "nps");
			npsFragment.setNpsTriggerTag(app.getNpsTriggerTag());
			app.setNpsTriggerTag(null);
		}
		handleTour();
	}

	protected void refresh() {
		app.syncWithServer(this);
	}

	@Override
	protected void syncCompleted(boolean wasSuccessful, int rrid, int numLogsUpdated) {
		// A failed sync still reloads the list when it updated any logs. For example,
		// wasSuccessful false with numLogsUpdated 2 reloads, but false with 0 doesn't.
		if (wasSuccessful || numLogsUpdated > 0) {
			reloadLogs();
		}
		updateSecondsSinceSync();
	}

	/**
	 * With zero server connections there is no reload to stop the spinner, so it is stopped here.
	 * Otherwise the PullDataTask started by reloadLogs stops it in onPostExecute.
	 */
	@Override
	public void syncFinished(boolean wasSuccessful, int numServerConnections) {
		updateNewCommentCount();
		if (numServerConnections == 0) {
			binding.swipeRefreshLayout.setRefreshing(false);
		} else {
			reloadLogs();
		}
	}

	@Override
	public void syncedStepCount(int stepCount) {
		// Do nothing, this doesn't apply to this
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
	public String screenName() {
		return "AtAGlance";
	}

	private void handleTour() {
		if (mTourHelper.isTapViewLogsStep()) {
			binding.tourInfoBox.setVisibility(View.VISIBLE);
			binding.tourInfoBox.setInfoTextAndActionText(getString(R.string.you_can_check_patient_status), getString(R.string.tap_view_logs));
		} else {
			binding.tourInfoBox.setVisibility(View.GONE);
		}
	}

	/**
	 * Records in preferences that the glance view is the home view, then shows the throbber until
	 * the first PullDataTask finishes.
	 */
	private void initActivity() {
		SharedPreferences.Editor e = app.conf().edit();
		e.putBoolean("home_view_glance", true);
		e.apply();
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		reloadLogs();
		adjustForExchanges();
	}

	/**
	 * Runs once the data has been prepared to be displayed.
	 *
	 * @param result The result from the preparation.
	 */
	private void preparationComplete(Boolean result) {
		// Threshold example: six patients leave the filter box hidden, seven or more show it.
		// Nothing shown here hides it again after that.
		if (patients.size() >= 7) {
			binding.filterBox.setVisibility(View.VISIBLE);
		}
		binding.listView.setVisibility(patients.isEmpty() ? View.GONE : View.VISIBLE);
		updateFilter();
		// filteredPatients is non-null only when the filter text is non-empty, so the adapter then
		// shows just the matching subset.
		if (filteredPatients != null)
			binding.listView.setAdapter(new Adapter(this, filteredPatients));
		else
			binding.listView.setAdapter(new Adapter(this, patients));
	}

	/**
	 * Each call adds an observer bound to this activity's lifecycle. Every emitted patient list
	 * starts a new PullDataTask with that list.
	 */
	private void reloadLogs() {
		mPatientsViewModel.getActivePatientList().observe(this, new Observer<ArrayList<Patient>>() {
			@Override
			public void onChanged(ArrayList<Patient> patients) {
				new PullDataTask(patients).execute();
			}
		});
	}

	private void setupListScrollAnalytics() {
		binding.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// State 0 is AbsListView's idle state, so one event is logged per finished scroll,
				// carrying the first visible row index.
				if (scrollState == 0) {
					int firstVisibleRow = binding.listView.getFirstVisiblePosition();
					RRAnalytics.event(AtAGlance.this.screenName(), "ScrollEnded", "LogOffset", RRAnalytics.valueInt1(firstVisibleRow), "Af4eeyi7");
				}
			}
		});
	}

	/**
	 * The filter is a case-insensitive prefix match on each patient's display name after trimming
	 * the typed text. For example, "  Jo " becomes "jo", which matches "John Smith" but not "Mary
	 * Jones". Empty text leaves filteredPatients null and shows the full list. The patients list
	 * itself is never changed.
	 */
	private void updateFilter() {
		filteredPatients = null;
		String filter = binding.filterEdit.getText().toString().trim().toLowerCase();
		if (!filter.isEmpty()) {
			filteredPatients = new ArrayList<>();
			for (Patient patient : patients) {
				if (patient.displayName(this).toLowerCase().startsWith(filter)) {
					filteredPatients.add(patient);
				}
			}
		}
		Adapter newAdapter = new Adapter(this, filteredPatients == null ? patients : filteredPatients);
		binding.listView.setAdapter(newAdapter);
		newAdapter.notifyDataSetChanged();
	}

	private void updateNewCommentCount() {
		// The count comes from app preferences and defaults to 0. The label and its click target
		// appear only when it is positive.
		int numComments = app.conf().getInt("num_comments_of_interest_since_previous_unlock", 0);
		if (numComments > 0) {
			binding.numCommentsSinceLogin.setText(getString(R.string.num_comments_since_login, numComments));
			binding.numCommentsSinceLogin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RRAnalytics.event(screenName(), "ClickedButton", "CommentsSinceLastLogin", "ieYoog3k");
					Intent i = new Intent(AtAGlance.this, LogsWithNewCommentsActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
				}
			});
			binding.numCommentsSinceLogin.setVisibility(View.VISIBLE);
		} else {
			binding.numCommentsSinceLogin.setVisibility(View.GONE);
		}
	}

	private void updateSecondsSinceSync() {
		// The label is filled only after more than 60 seconds: 45 seconds leaves it blank, while
		// 90 picks the plural form for 90. The value is cast to int only for the quantity choice.
		if (app.getSecondsSinceLastSync() > 60) {
			binding.secondsSinceSync.setText(getResources().getQuantityString(R.plurals.last_synced_n_seconds_ago,
					(int) app.getSecondsSinceLastSync(), app.getSecondsSinceLastSync()));
		} else {
			binding.secondsSinceSync.setText("");
		}
	}

	/**
	 * {@link ArrayAdapter} for displayable patients.
	 */
	private class Adapter extends ArrayAdapter<Patient> {
		/**
		 * Each adapter keeps its own list reference, either the full or the filtered list, and
		 * getView reads rows from it by position.
		 */
		private final Context context;
		private final ArrayList<Patient> patients;

		public Adapter(Context context, ArrayList<Patient> patients) {
			super(context, R.layout.questionnaires, patients);
			this.context = context;
			this.patients = patients;
		}

		@Override
		@NonNull
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {
			// Rows are recycled, so every property that differs between locked-out and normal
			// patients is set in both branches below. Otherwise a reused row could keep a gray
			// filter, gray text or disabled buttons.
			Patient patient = patients.get(position);
			View row = convertView;

			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.traffic_light_cell, parent, false);
			}
			// The views:
			ImageView trafficLight = (ImageView) row.findViewWithTag("traffic_light");
			ImageView patientIcon = (ImageView) row.findViewWithTag("patientIcon");
			TextView patientName = row.findViewWithTag("patientName");
			TextView trafficStatusText = row.findViewWithTag("status_text");
			TextView newDirectMessages = row.findViewById(R.id.new_direct_messages);
			TextView newGroupMessages = row.findViewById(R.id.new_team_and_patient_messages);
			Button writeMessageButton = row.findViewById(R.id.traffic_write_message_button);
			Button viewLogsButton = row.findViewById(R.id.traffic_view_logs_button);

			String trafficColor;
			// Any status other than GREEN or AMBER falls through to red.
			switch (patient.getTrafficLightStatus()) {
				case GREEN:
					trafficColor = "green";
					break;
				case AMBER:
					trafficColor = "amber";
					break;
				default:
					trafficColor = "red";
			}

			// Drawables are resolved by name at run time. For example, AMBER gives
			// "drawable/traffic_light_amber", and avatar id 3 gives "drawable/avatar_no_bg_3".
			trafficLight.setImageResource(context.getResources().getIdentifier("drawable/traffic_light_" + trafficColor, null, context.getPackageName()));
			patientIcon.setImageResource(context.getResources().getIdentifier(
					"drawable/avatar_no_bg_" + Integer.toString(patient.avatarId()), null, context.getPackageName()));
			patientName.setText(patient.displayFullName(AtAGlance.this));
			trafficStatusText.setText(patient.getTrafficLightText(AtAGlance.this));
			if (patient.hasUnreadMessage()) {
				newDirectMessages.setVisibility(View.VISIBLE);
			} else {
				newDirectMessages.setVisibility(View.GONE);
			}
			if (patient.hasUnreadTeamChat()) {
				newGroupMessages.setVisibility(View.VISIBLE);
			} else {
				newGroupMessages.setVisibility(View.GONE);
			}

			writeMessageButton.setOnClickListener(getWriteMessageListener(patient));
			viewLogsButton.setOnClickListener(getViewLogsListener(patient));

			// Cleared first so that a recycled row from an unlocked patient doesn't keep its
			// tap-to-open-logs handlers. They are set again only in the unlocked branch.
			patientIcon.setOnClickListener(null);
			patientName.setOnClickListener(null);

			// Locked-out rows are grayed with a zero-saturation color filter. Their status text is
			// replaced by the plan-limit message, which names patients or clients through
			// StringHelper, and both buttons are disabled.
			if (patient.isLockedOut()) {
				ColorMatrix grayscaleMatrix = new ColorMatrix();
				grayscaleMatrix.setSaturation(0);
				ColorMatrixColorFilter grayscaleFilter = new ColorMatrixColorFilter(grayscaleMatrix);
				patientIcon.setColorFilter(grayscaleFilter);
				trafficLight.setColorFilter(grayscaleFilter);
				patientName.setTextColor(ContextCompat.getColor(AtAGlance.this, R.color.all_gray));
				trafficStatusText.setTextColor(ContextCompat.getColor(AtAGlance.this, R.color.all_gray));
				StringHelper stringHelper = new StringHelper(AtAGlance.this);
				int stringResId = stringHelper.getPatientsClientsLCResId();
				trafficStatusText.setText(String.format(getString(R.string.too_many_clients_or_patients_for_your_current_plan), getString(stringResId)));
				writeMessageButton.setEnabled(false);
				viewLogsButton.setEnabled(false);
			} else {
				patientIcon.setColorFilter(null);
				trafficLight.setColorFilter(null);
				patientName.setTextColor(ContextCompat.getColor(AtAGlance.this, R.color.all_black));
				trafficStatusText.setTextColor(ContextCompat.getColor(AtAGlance.this, R.color.all_black));
				writeMessageButton.setEnabled(true);
				viewLogsButton.setEnabled(true);
				patientIcon.setOnClickListener(getViewLogsListener(patient));
				patientName.setOnClickListener(getViewLogsListener(patient));
			}
			return row;
		}
	}

	/**
	 * Prepares the data for display
	 *
	 * @see AsyncTask
	 */
	private class PullDataTask extends AsyncTask<Object, Void, Boolean> {
		/**
		 * The list handed over by the observer. It is prepared in the background and then becomes
		 * the activity's patients list.
		 */
		private ArrayList<Patient> sortedPatients;

		PullDataTask(ArrayList<Patient> sortedPatientList) {
			sortedPatients = sortedPatientList;
		}

		/**
		 * Runs prepareForAtAGlance for each patient off the main thread. Any true result sets
		 * showExchangeFeed, which nothing shown here resets to false. The result is always true.
		 */
		protected Boolean doInBackground(Object... args) {
			for (Patient patient : sortedPatients) {
				if (patient.prepareForAtAGlance(AtAGlance.this))  // Show the exchange feed icon
					showExchangeFeed = true;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The new list replaces patients on the main thread before preparationComplete, so the
			// filter and adapter use the freshly prepared data.
			patients = sortedPatients;
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			binding.swipeRefreshLayout.setRefreshing(false);
			preparationComplete(result);
			// Reveals the exchanges button and re-applies the German layout weight, which depends
			// on that button being shown.
			if (showExchangeFeed) {
				binding.viewOpts.showExchanges();
				adjustForExchanges();
			}
		}
	}
}

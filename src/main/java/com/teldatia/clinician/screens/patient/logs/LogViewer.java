/*
 * Shows the active patient's logs as a tabbed list that reloads after syncs and edits made in
 * other screens. Each LogTab supplies a log context. setupTab swaps in a fresh loader and paging
 * scroll listener, clears the entries and calls setupData, which starts a fetch. The loader's
 * callback runs CreateEntriesTask in the background, which sorts the models newest first and
 * builds rows with day separators, or goal entries on the goals tab. onPostExecute discards
 * results whose loader is no longer current, then entriesPopulated appends them and creates or
 * refreshes the single adapter.
 */
package com.teldatia.clinician.screens.patient.logs;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.LogViewerBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.logs.adapter.SinglePatientLogAdapter;
import com.teldatia.clinician.logs.context.BaseLogContext;
import com.teldatia.clinician.logs.context.GoalsLogContext;
import com.teldatia.clinician.logs.entry.Entry;
import com.teldatia.clinician.logs.entry.EntryWithGoals;
import com.teldatia.clinician.logs.loader.BaseModelLoader;
import com.teldatia.clinician.logs.loader.GoalLoader;
import com.teldatia.clinician.logs.scrolllisteners.GoalLoadingScrollListener;
import com.teldatia.clinician.logs.scrolllisteners.LoadingScrollListener;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.universal.UniversalString;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Implements the refresh listener so that pulling down on the list starts a server sync; the list
 * itself is rebuilt when the sync reports back through syncFinished.
 */
public class LogViewer extends RRDrawActivity implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Optional extras that stay null when absent: back is blocked only when allowBack is
	 * explicitly false, and pushed set to true picks a sliding exit transition.
	 */
	@InjectExtra(value="allowBack", optional=true) Boolean allowBack;
	@InjectExtra(value="pushed", optional=true) Boolean pushed;

	private TourHelper mTourHelper;

	protected UniversalString mUniversalString;
	private SinglePatientLogAdapter logAdapter;
	private LoadingScrollListener loadingScrollListener;
	private RecyclerView recyclerView;
	private TextView noLogs;
	private LinearLayout tabContent;
	private BaseModelLoader modelLoader;
	private BaseLogContext logContext;
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Remembered so that the sync callbacks can rebuild whichever tab is showing.
	 */
	private LogTab currentTabData;
	private LogTabHelper mLogTabHelper;
	private LogViewerBinding binding;

	/**
	 * Every tab returns the same inflated view, so all tabs share one list and switching tabs only
	 * swaps the data behind it.
	 */
	TabHost.TabContentFactory tabContentFactory = new TabHost.TabContentFactory() {
		public View createTabContent(String tag)
		{
			return tabContent;
		}
	};

	/**
	 * False from setupData until the matching task posts its result; while false, the delayed
	 * throbber may appear and options menu actions are ignored.
	 */
	private boolean taskFinished = true;
	private final Handler delayHandler = new Handler();

	/**
	 * Appends rather than replaces, so callers must clear entries before fetching. The adapter is
	 * built once and then reused with the current context and loader, because setupTab replaces
	 * both on each tab change. On failure the list is left as it was and a connection toast is
	 * shown.
	 */
	private void entriesPopulated(boolean success, ArrayList<EntryWithGoals> pullEntries) {
		if (success) {
			entries.addAll(pullEntries);

			noLogs.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
			recyclerView.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);

			if (logAdapter == null) {
				logAdapter = new SinglePatientLogAdapter(this, logContext, modelLoader, entries);
				recyclerView.setAdapter(logAdapter);
			} else {
				logAdapter.setEntries(entries);
				logAdapter.setLogContext(logContext);
				logAdapter.setModelLoader(modelLoader);
				logAdapter.notifyDataSetChanged();
			}
		} else {
			Toast.makeText(this, getString(R.string.please_check_your_internet_connection), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns the index of the first configured meal_name_N value equal to mealName, or -1 when
	 * none of the six match; for example, a name stored only under meal_name_2 gives 2.
	 */
	private int getMealIndex(String mealName) {
		String[] mealNameKeys = {
			"meal_name_0",
			"meal_name_1",
			"meal_name_2",
			"meal_name_3",
			"meal_name_4",
			"meal_name_5"
		};
		for (int i = 0; i < mealNameKeys.length; i++) {
			if (app.conf().getString(mealNameKeys[i], "").equals(mealName)) {
				return i;
			}
		}
		return -1;
	}

	private BaseModel getModel(BaseModelIdentifier itemIdentifier) {
		return modelLoader.getModelById(itemIdentifier);
	}

	/**
	 * Shows the tour info box only while the tour patient is active and the tour is at the
	 * filter-disordered or look-for-triggers step; otherwise the box is hidden.
	 */
	private void handleTour(){
		if (mTourHelper.isFilterDisorderedLogsStep() && mTourHelper.isTourPatientActive()){
			binding.tourInfoBox.setVisibility(View.VISIBLE);
			binding.tourInfoBox.setInfoTextAndActionText(getString(R.string.filter_bar_to_narrow),
				mUniversalString.getString(R.string.tap_disordered_filter_icon));
			binding.tourInfoBox.updateUI();

		}else if (mTourHelper.isLookForTriggersStep() && mTourHelper.isTourPatientActive()){
			binding.tourInfoBox.setVisibility(View.VISIBLE);
			binding.tourInfoBox.setInfoTextAndActionTextAndIcon(
				getString(R.string.struggling_with_binging_purging),
				getString(R.string.tap_third_icon),
				ContextCompat.getDrawable(this,
					R.drawable.bar_menu_icon_patient_menu_clipped));
			binding.tourInfoBox.updateUI();
		}else{
			binding.tourInfoBox.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the first tab returned by LogTabHelper; used on creation and again on a new intent.
	 */
	private void initActivity(){
		setupTab(tabData.get(0), false);
	}

	/**
	 * Hides the list while loading and schedules the throbber. The throbber appears only if, 600
	 * ms later, the load is still running, the reload was not triggered by a background sync, and
	 * the pull-to-refresh spinner is not already showing. Quick loads therefore never flash it.
	 */
	private void setupData(boolean dataFromSync) {
		recyclerView.setVisibility(View.GONE);
		taskFinished = false;
		delayHandler.postDelayed(() -> {
			if (taskFinished || dataFromSync) {
				return;
			}

			if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
				return;
			}

			binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		}, 600);

		if (modelLoader != null) {
			// Each fetch result starts a new task, which captures the context and loader current
			// at that moment.
			modelLoader.setListener((models, highestPulledId, userNameCacheWasRebuilt, context) ->
					new CreateEntriesTask().execute(models, highestPulledId));
			modelLoader.refreshFetch(null);
		}
	}

	/**
	 * Starts at -1 so that the first block event, even for block 0, is always sent.
	 */
	private int lastAnalyticsScrollBlockOffset = -1;
	private void setupListScrollAnalytics() {
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Job done if the user is still actively scrolling
				if (newState != RecyclerView.SCROLL_STATE_IDLE) return;

				// We want to track the scroll offset (number of log entries loaded above the view)
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				// The first visible position; with no items it is -1, the loop below stops at once
				// and the offset stays 0.
				int offset = layoutManager.findFirstVisibleItemPosition();

				// Date separators have no content and are excluded from the count
				int offsetAdjusted = 0;
				// Counts only content rows above the first visible one; for example, rows
				// [separator, log, log, separator, log] with the first visible at 4 give 3.
				for (int i = 0; i < entries.size(); i++ ) {
					if (i >= offset) break;

					Entry entry = entries.get(i);
					if (entry.contentId != null) offsetAdjusted++;
				}

				// Track the scroll end event and the current log entry offset above (excluding date separators)
				RRAnalytics.event(screenName(), "ScrollEnded", "LogOffset",
						RRAnalytics.valueInt1(offsetAdjusted), "aeY6eiXi"
				);

				// Track a more coarse count if entries loaded above in blocks of 5
				int blockOffset = offsetAdjusted - (offsetAdjusted % 5);
				if (blockOffset == lastAnalyticsScrollBlockOffset) return;
				lastAnalyticsScrollBlockOffset = blockOffset;
				RRAnalytics.event(screenName(), "ScrollEnded", "LogOffsetBlocksOf5",
						RRAnalytics.valueInt1(lastAnalyticsScrollBlockOffset), "joic4oH7"
				);
			}
		});
	}

	/**
	 * Switches the list to another tab. The old scroll listener is removed and the old loader's
	 * listener is cleared before they are replaced, so the previous loader can no longer start
	 * tasks or be driven by scrolling. Entries are cleared because entriesPopulated appends.
	 */
	private void setupTab(LogTab tabData, boolean dataFromSync) {
		currentTabData = tabData;
		resetTitle(tabData.getName(this, app.getActivePatient()));
		// The tour advances only when the disordered tab is opened at that tour step.
		if (tabData == LogTab.DISORDERED
		    && mTourHelper.isFilterDisorderedLogsStep()
				&& mTourHelper.isTourPatientActive()){
			mTourHelper.updateOnboardingStep();
			handleTour();
		}
		logContext = tabData.getLogContext(this, app.getActivePatient(), screenName());
			if (loadingScrollListener != null) {
				recyclerView.removeOnScrollListener(loadingScrollListener);
			}
			if (modelLoader != null) {
				modelLoader.setListener(null);
			}

		// The goals tab pairs a GoalLoader with its own scroll listener; CreateEntriesTask relies
		// on this pairing when it casts the loader next to a GoalsLogContext.
		if (tabData == LogTab.GOALS) {
			modelLoader = new GoalLoader(logContext);
			loadingScrollListener = new GoalLoadingScrollListener((GoalLoader) modelLoader);
		} else {
			modelLoader = new BaseModelLoader(logContext);
			loadingScrollListener = new LoadingScrollListener(modelLoader);
		}

		recyclerView.addOnScrollListener(loadingScrollListener);
		entries.clear();
		setupData(dataFromSync);	
	}

	@Override
	protected BarMenu barMenu() {
		return binding.navBarMenu;
	}

	/**
	 * Takes exactly two arguments, the model list and the highest pulled id. The context and
	 * loader are snapshotted when the task is created, so a tab switch during the run cannot mix
	 * data. Rows are built into pullDataEntries rather than the shared entries list.
	 */
	private class CreateEntriesTask extends AsyncTask<Object, Void, Boolean> {

		ArrayList<EntryWithGoals> pullDataEntries = new ArrayList<>();
		private final BaseLogContext taskLogContext = logContext;
		private final BaseModelLoader taskModelLoader = modelLoader;

		@Override
		protected Boolean doInBackground(Object... objects) {
			// A wrong argument count reports failure, which ends in the connection toast.
			if (objects.length != 2) {
				return false;
			}

			@SuppressWarnings("unchecked")
			ArrayList<BaseModel> models = new ArrayList<>((List<BaseModel>) objects[0]);
			Integer highestPulledId = (Integer) objects[1];

			// One formatter per task, used only on this background thread.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

			// Get rid of null dates
			Iterator<BaseModel> iter = models.iterator();
			// Models without a usable event time are dropped first, so the comparator below never
			// receives null.
			while (iter.hasNext()) {
				if (iter.next().eventAtBestGuess(df) == null)
					iter.remove();
			}

			// The comparator compares m2 to m1, which orders the models newest first.
			Collections.sort(models, (m1, m2) -> m2.eventAtBestGuess(df).compareTo(m1.eventAtBestGuess(df)));

			// An exact class match, so a subclass of GoalsLogContext takes the per-model branch
			// instead.
			if (taskLogContext.getClass() == GoalsLogContext.class) {
				GoalsLogContext goalsLogContext = (GoalsLogContext) taskLogContext;
				GoalLoader goalLoader = ((GoalLoader) taskModelLoader);
				// Crunch the data for all loaded models
				goalLoader.crunchData(models);

				// Fetch the goal data
				goalsLogContext.fetchGoalData();

				// pull the data
				ArrayList<EntryWithGoals> newEntries = new ArrayList<>();
				goalsLogContext.populateEntries(newEntries, goalLoader);

				// bucket the data
				pullDataEntries.addAll(newEntries);
			} else {
				// When continuing after an earlier page, the date of the previous model seeds the
				// current date, so a page that starts on the same day adds no second separator. A
				// null id starts fresh, and the first model always gets a separator.
				BaseModel previousModel = (highestPulledId == null) ? null : taskModelLoader.getPreviousModel(highestPulledId);
				String currentDateString = (previousModel == null) ? null : previousModel.dateString();

				EntryWithGoals entry;
				for (BaseModel mod : models) {
					if (mod.modelType() == BaseModel.ModelType.MEAL_PHOTOS && ((MealPhoto) mod).isAssociatedWithMeal()) continue; // Skip meal photos that are already surfaced in their Meal and not surfaced in logs

					// Adds a separator whenever the day changes; sorted dates Mon, Mon, Sun give
					// [Mon separator, a, b, Sun separator, c].
					if (currentDateString == null || !mod.dateString().equals(currentDateString)) {
						entry = new EntryWithGoals();
						entry.dateStr = mod.dateString();
						pullDataEntries.add(entry);

						currentDateString = mod.dateString();
					}

					mod.linkComments();

					entry = new EntryWithGoals();
					entry.contentId = mod.identifier();

					if (mod.modelType() == BaseModel.ModelType.MEALS) {
						// Get all meal photos associated with the meal
						Meal meal = (Meal) mod;
						// Photos are looked up with a key built from the meal's configured index;
						// index 2 gives "_meal_name_2", and an unmatched name gives
						// "_meal_name_-1".
						entry.mealPhotoList = MealPhoto.allMealPhotosAssociated(
								meal,
								String.format(Locale.US, "_meal_name_%d", getMealIndex(meal.mealName(LogViewer.this))),
								app.db(),
								app.cryptoKey(),
								app
						);
						// merge their comments into the meal
						for (MealPhoto mealPhoto : entry.mealPhotoList) {
							mealPhoto.linkComments();
							meal.mergeComments(mealPhoto.comments());
						}
					}

					pullDataEntries.add(entry);
				}
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean pullSuccess) {
			// Results built for a tab that is no longer shown are dropped.
			if (taskModelLoader != modelLoader) return;
			// The completion flag, throbber and spinner are reset only for the current loader's
			// results, so a stale task cannot hide the progress of a newer load.
			taskFinished = true;
			binding.throbberLayout.throbber.setVisibility(View.GONE);
			if (swipeRefreshLayout != null) {
				swipeRefreshLayout.setRefreshing(false);
			}

			entriesPopulated(pullSuccess, pullDataEntries);
		}
	}

	/**
	 * The list that backs the adapter and is read by the scroll analytics; the background task
	 * never writes to it.
	 */
	private ArrayList<EntryWithGoals> entries = new ArrayList<>();
	/**
	 * Filled in onCreate in the same order the tabs are added, so a tab index maps straight to its
	 * LogTab.
	 */
	private ArrayList<LogTab> tabData = null;

	/**
	 * Child screens report what changed through a single extra, and the first matching key in this
	 * chain wins. reloadAll refetches the whole tab, the id keys reload one matching model and
	 * refresh the rows, and the deleted keys remove the entry from both the list and the loader.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) return;

		if (data.hasExtra("reloadAll")) {
			// Refresh all data
			entries.clear();
			setupData(false);
		} else if (data.hasExtra("mealId")) {
			// Ids are matched together with the model type, so the same number on another type
			// does not match; a missing value reads as 0.
			int idToFind = data.getIntExtra("mealId", 0);

			for (Entry e : entries) {
				if (e.contentId != null && e.contentId.equals(idToFind, BaseModel.ModelType.MEALS)) {
					// Reloads the meal and merges its photo comments again, repeating what
					// CreateEntriesTask did when the row was built.
					BaseModel meal = getModel(e.contentId);
					meal.reloadData();
					meal.linkComments();

					if (e.mealPhotoList != null && !e.mealPhotoList.isEmpty()) {
						for (MealPhoto mealPhoto : e.mealPhotoList) {
							mealPhoto.linkComments();
							meal.mergeComments(mealPhoto.comments());
						}
					}

					logAdapter.notifyDataSetChanged();
					return;
				}
			}
		} else if (data.hasExtra("baseModelIdentifier")) {
			BaseModelIdentifier modelIdentifier = data.getParcelableExtra("baseModelIdentifier");
			BaseModel m = getModel(modelIdentifier);
			if (m != null) {
				m.reloadData();
				m.linkComments();
			}
			logAdapter.notifyDataSetChanged();
		} else if (data.hasExtra("thoughtId")) {
			int idToFind = data.getIntExtra("thoughtId", 0);

			for (Entry e : entries) {
				if(e.contentId != null && e.contentId.equals(idToFind, BaseModel.ModelType.ISOLATED_THOUGHTS)) {
					BaseModel isolatedThought = getModel(e.contentId);
					if(isolatedThought != null) {
						isolatedThought.reloadData();
						isolatedThought.linkComments();
					}
					logAdapter.notifyDataSetChanged();
					return;
				}
			}
		} else if (data.hasExtra("goalSetReviewId")) {
			int idToFind = data.getIntExtra("goalSetReviewId", 0);

			for (Entry e : entries) {
				if (e.contentId != null && e.contentId.equals(idToFind, BaseModel.ModelType.GOAL_SET_REVIEWS)) {
					BaseModel goalSetReview = getModel(e.contentId);
					if (goalSetReview != null) {
						goalSetReview.reloadData();
						goalSetReview.linkComments();
					}
					logAdapter.notifyDataSetChanged();
					return;
				}
			}
		} else if (data.hasExtra("epcotId")) {
			int idToFind = data.getIntExtra("epcotId", 0);

			for (Entry e : entries) {
				if (e.contentId != null && e.contentId.equals(idToFind, BaseModel.ModelType.EPCOTS)) {
					BaseModel epcot = getModel(e.contentId);
					if (epcot != null) {
						epcot.reloadData();
						epcot.linkComments();
					}
					logAdapter.notifyDataSetChanged();
					return;
				}
			}
		} else if (data.hasExtra("deletedMealId")) {
			int idToFind = data.getIntExtra("deletedMealId", 0);
			// Tracks the index of e, so the entry can be removed by position; the immediate return
			// means the loop never advances after the list has changed.
			int iteratePosition = 0;
			for (Entry e : entries) {
				if(e.contentId != null && e.contentId.equals(idToFind, BaseModel.ModelType.MEALS)) {
					entries.remove(iteratePosition);
					modelLoader.deleteModelByIdentifier(e.contentId);
					// The deletion may have emptied the list, so the empty label and the list
					// visibility are recomputed.
					noLogs.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
					recyclerView.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
					logAdapter.notifyDataSetChanged();
					return;
				}
				iteratePosition++;
			}
		} else if (data.hasExtra("mealPhotoId")) {
			int idToFind = data.getIntExtra("mealPhotoId", 0);

			for (Entry e : entries) {
				if (e.contentId != null && e.contentId.equals(idToFind, BaseModel.ModelType.MEAL_PHOTOS)) {
					BaseModel photo = getModel(e.contentId);
					if(photo != null) {
						photo.reloadData();
						photo.linkComments();
					}
					logAdapter.notifyDataSetChanged();
					return;
				}
			}
		} else if (data.hasExtra("deletedBaseModelIdentifier")) {
			// Matches the full identifier instead of a number and type, and removes only the first
			// matching entry.
			BaseModelIdentifier deletedIdentifier = data.getParcelableExtra("deletedBaseModelIdentifier");
			Entry entryToDelete = null;
			for (Entry e : entries) {
				if (e.contentId != null && e.contentId.equals(deletedIdentifier)) {
					entryToDelete = e;
					break;
				}
			}

			if (entryToDelete != null) {
				entries.remove(entryToDelete);
				modelLoader.deleteModelByIdentifier(entryToDelete.contentId);
				logAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onBackPressed(){
		// Boolean.FALSE.equals treats a missing extra as allowing back.
		if (Boolean.FALSE.equals(allowBack)) return;
		super.onBackPressed();
		if (pushed != null && pushed){
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses view binding instead of findViewById for the activity's own layout.
		binding = LogViewerBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupClinicianActivity("", false, R.drawable.patient_menu_meals_feelings_and_thoughts);

		// Without an active patient the screen closes before any patient-dependent setup runs.
		if(app.getActivePatient() == null) {
			finish();
			return;
		}

		mUniversalString = new UniversalString(this, app.getActivePatient());

		mLogTabHelper = new LogTabHelper(this, app.getActivePatient());
		tabData = mLogTabHelper.getTabs();

		LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the tab factory hands this one view to every tab.
		tabContent = (LinearLayout) li.inflate(R.layout.view_logs_list, null);

		recyclerView = tabContent.findViewById(R.id.recycler_view);
		noLogs = tabContent.findViewWithTag("noLogs");
		swipeRefreshLayout = tabContent.findViewById(R.id.swipe_refresh_layout);
		swipeRefreshLayout.setOnRefreshListener(this);
		noLogs.setVisibility(View.GONE);
		recyclerView.setVisibility(View.GONE);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		Drawable horizontalDivider = ResourcesCompat.getDrawable(getResources(), R.drawable.grey_line, null);

		recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(horizontalDivider));

		// A TabHost declared in a layout must be set up before tabs can be added to it.
		binding.tabhost.setup();
		for (LogTab tabDefine : tabData) {
			TabHost.TabSpec tabSpec = binding.tabhost.newTabSpec(tabDefine.getTag())
																							 .setIndicator(tabDefine.getName(this, app.getActivePatient()))
																							 .setContent(tabContentFactory);

			binding.tabhost.addTab(tabSpec);
		}

		// Load the logs of the newly selected tab
		binding.tabhost.setOnTabChangedListener(tabId -> {
			// The current tab index selects the LogTab, because the tabs were added in tabData
			// order.
			LogTab tab = tabData.get(binding.tabhost.getCurrentTab());
			setupTab(tab, false);
		});

		binding.moreIcon.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Scrolls the tab strip 300 pixels to the right to reveal more tabs.
				binding.tabScroll.smoothScrollBy(300, 0);
			}
		});

		if (!useBottomBarNav()) {
			// Hide the "logs reviewed" bar and bottom navigation bar
			binding.logsReviewed.setVisibility(View.GONE);
			barMenu().setVisibility(View.GONE);
		} else {
			String logsReviewedStr = getString(R.string.patients_logs_reviewed,
																				 app.getActivePatient().displayName(this),
																				 app.getActivePatient().hisHer(this)
			);
			binding.logsReviewed.setText(logsReviewedStr);
			binding.logsReviewed.setOnClickListener(v -> {
				RRAnalytics.event(screenName(), "ClickedButton", "LetPatientKnowLogsReviewed", "aGaxae9u", true);
				letActivePatientKnowLogsReviewed();
			});
		}

		// The analytics scroll listener is added once; setupTab removes only the paging listener,
		// so this one stays across tab switches.
		setupListScrollAnalytics();
		initActivity();
		mTourHelper = new TourHelper(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.log_viewer_menu, menu);
		if (useBottomBarNav()) {
			// Hide the "Let them know" menu item when the bottom bar navigation is used
			MenuItem menuItem = menu.findItem(R.id.action_let_all_patients_know);
			menuItem.setVisible(false);
		}
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		initActivity();
		reloadMainMenu(true);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu actions are swallowed while a load is running; returning true marks them as
		// handled.
		if (!taskFinished) return true;

		// Handle item selection
		switch (item.getItemId()) {
			case R.id.action_direct_message:
				quickWriteMessagePatient(app.getActivePatient(), BaseModel.ModelType.UNKNOWN, -1, null);
				return true;
			case R.id.action_let_all_patients_know:
				letActivePatientKnowLogsReviewed();
				return true;
			case R.id.action_refresh:
				// Shows the throbber directly because a sync does not go through setupData; it is
				// hidden again by the reload after the sync or by syncFinished.
				binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
				app.syncWithServer(this);
				return true;
			case R.id.action_print:
				startActivity(new Intent(LogViewer.this, PrintPDF.class));
				overridePendingTransition(R.anim.nothing, R.anim.nothing);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onRefresh() {
		// The spinner keeps turning until the reload started by the sync clears it in
		// onPostExecute.
		RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "fu7Shaer");
		app.syncWithServer(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		handleTour();
	}

	@Override
	protected void refreshVisibleLogs() {
		if (logAdapter != null) {
			logAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void syncCompleted(boolean throttleHit, int uploaded, int downloaded) {
		// Reloads only when something was downloaded and no pull-to-refresh is showing, passing
		// true so that the delayed throbber stays hidden.
		if (downloaded > 0 && !swipeRefreshLayout.isRefreshing()) {
			// Refresh data without the throbber when automatic sync occurs
			setupTab(currentTabData, true);
		}
	}

	@Override
	public void syncFinished(boolean successful, int totalUploaded) {
		// Rebuilds the current tab after a sync; before any tab has loaded it only hides the
		// throbber.
		if (currentTabData != null) {
			setupTab(currentTabData, false);
		} else {
			binding.throbberLayout.throbber.setVisibility(View.GONE);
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
		// Used as the screen name for analytics events and handed to each tab's log context.
		return "Logs";
	}
}

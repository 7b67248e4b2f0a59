/*
 * Shows a paged, day-grouped feed of logs for all of the clinician's patients and keeps it current
 * with server syncs. onCreate and onNewIntent call initActivity, which builds a fresh log context
 * and model loader and then calls setupData. The loader reports each page to a listener, which
 * hands the models to CreateEntriesTask to build header and log rows off the main thread.
 * entriesPopulated then replaces or extends the shared entries list and the adapter. Resume and
 * the sync callbacks compare the dirty counter a load reported with DirtyFlags to decide whether
 * to reload.
 */
package com.teldatia.clinician.screens.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityFeedDrawBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.logs.adapter.AllPatientsLogAdapter;
import com.teldatia.clinician.logs.context.AllPatientsAllLogContext;
import com.teldatia.clinician.logs.entry.Entry;
import com.teldatia.clinician.logs.filter.EditActivityFeedFilter;
import com.teldatia.clinician.logs.loader.BaseModelLoader;
import com.teldatia.clinician.logs.scrolllisteners.LoadingScrollListener;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.DirtyFlags;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Home screen after sign-in: the logs of every active patient, newest first, grouped under date
 * headers, filtered by the feed filter and refreshed whenever a sync brings new data.
 */
public class ActivityFeed extends RRDrawActivity implements SwipeRefreshLayout.OnRefreshListener, SyncWithServer.SyncListener {
    /**
     * Request code used when opening the filter screen; onActivityResult branches on the returned
     * intent's extras, not on this code.
     */
    private static final int REQUEST_CODE_FILTER = 71;

    private ActivityFeedDrawBinding binding;

    private AllPatientsLogAdapter logAdapter;
    private AllPatientsAllLogContext logContext;
    private BaseModelLoader modelLoader;
    private TourHelper mTourHelper;

    /**
     * Whether thought rows and food-and-drink rows are shown. They are read from conf in onCreate,
     * defaulting to true, written back by saveToggles and copied into the adapter whenever it
     * exists.
     */
    private boolean thoughtToggleOn;
    private boolean foodAndDrinkToggleOn;

    /**
     * The one list handed to the adapter. entriesPopulated clears and appends to it in place, and
     * the scroll analytics read it to count log rows.
     */
    private ArrayList<Entry> entries = new ArrayList<>();

    /**
     * False while a load is running and set true in onPostExecute; the delayed throbber check
     * reads it, so a load that ends within 600 ms never shows the throbber.
     */
    private boolean taskFinished = true;
    private final Handler delayHandler = new Handler();
    /**
     * Last five-row block that was reported; -1 means none yet, so the first idle scroll always
     * reports one.
     */
    private int lastAnalyticsScrollBlockOffset = -1;

    /**
     * The dirty counter the shown entries were loaded at; a sync that bumps the counter makes the
     * feed reload on the next resume.
     */
    private Integer loadedDirtyCounter;

    @Override
    public String screenName() {
        return "ActivityFeed";
    }

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // barMenu, toolbar and throbber read from binding, so it must be inflated before
        // setupClinicianActivity or anything else that may call them.
        binding = ActivityFeedDrawBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.title_home), true, R.drawable.main_menu_home);

        app.setupGCM();
        mTourHelper = new TourHelper(this);

        thoughtToggleOn = app.conf().getBoolean("activity_feed_toggle_thoughts_on", true);
        foodAndDrinkToggleOn = app.conf().getBoolean("activity_feed_toggle_food_and_drink_on", true);

        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Drawable greyLine = ResourcesCompat.getDrawable(getResources(), R.drawable.grey_line, null);
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(greyLine));

        // Without bottom bar navigation, the review-all button and the bar menu are both hidden
        // and the button gets no listener.
        if (!useBottomBarNav()) {
            binding.allClientsReviewed.setVisibility(View.GONE);
            barMenu().setVisibility(View.GONE);
        } else {
            StringHelper stringHelper = new StringHelper(this);
            binding.allClientsReviewed.setText(getString(R.string.let_all_x_know_logs_reviewed, getString(stringHelper.getPatientsClientsLCResId())));
            binding.allClientsReviewed.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    RRAnalytics.event(screenName(), "ClickedButton", "LetAllPatientsKnowLogsReviewed", "Ieng4ohz");
                    letAllPatientsKnowLogsReviewed();
                }
            });
        }

        binding.beginTourButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "BeginProductTour", "oo3Eiqua");
                mTourHelper.updateOnboardingStep();
                handleTour();
            }
        });

        // The registration lasts until onDestroy, so sync results can arrive while the activity is
        // paused.
        app.registerSyncListener(this);
        // Runs last, once the views and listeners are wired, because it starts the first load.
        initActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.unregisterSyncListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The feed is reused through CLEAR_TOP from the home options, so it reloads in place.
        initActivity();
        reloadMainMenu(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.viewOpts.onResume();

        // loadedDirtyCounter stays null until a page reports a counter, so resuming before the
        // first load ends does not start a second one. For example, if the feed loaded at 4 and a
        // sync bumped the counter to 5, resuming reloads silently.
        if (loadedDirtyCounter != null && loadedDirtyCounter != DirtyFlags.activityFeedDirtyCntr()) {
            setupData(true);
        }

        // The trigger tag is cleared once the dialog is shown, so the survey appears once per
        // trigger and not on every resume.
        if (app.getNpsTriggerTag() != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            NpsDialogFragment npsFragment = new NpsDialogFragment();
            npsFragment.show(ft, "nps");
            npsFragment.setNpsTriggerTag(app.getNpsTriggerTag());
            app.setNpsTriggerTag(null);
        }
        // Runs on every resume so the tour UI matches any step that was advanced on another
        // screen.
        handleTour();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.viewOpts.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_feed_menu, menu);
        // The check marks mirror the toggles loaded in onCreate or last changed below.
        menu.findItem(R.id.action_toggle_thoughts).setChecked(thoughtToggleOn);
        menu.findItem(R.id.action_toggle_food_and_drink).setChecked(foodAndDrinkToggleOn);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each item handled here returns true; any other item falls through to the superclass.
        if (id == R.id.action_filter) {
            RRAnalytics.event(screenName(), "ClickedButton", "Filter", "Chee4tai");
            startActivityForResult(new Intent(this, EditActivityFeedFilter.class), REQUEST_CODE_FILTER);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
            return true;
        } else if (id == R.id.action_toggle_thoughts) {
            thoughtToggleOn = !thoughtToggleOn;
            item.setChecked(thoughtToggleOn);
            saveToggles();
            return true;
        } else if (id == R.id.action_toggle_food_and_drink) {
            foodAndDrinkToggleOn = !foodAndDrinkToggleOn;
            item.setChecked(foodAndDrinkToggleOn);
            saveToggles();
            return true;
        } else if (id == R.id.action_refresh) {
            // A menu refresh has no pull spinner, so the throbber is shown here; syncFinished
            // hides it.
            binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            refresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The filter screen and any log view that asks for it reload everything; other log view
        // results only refresh the row they name.
        if (intent != null) {
            if (intent.hasExtra("reloadAll")) {
                setupData(true);
            } else if (logAdapter != null) {
                logAdapter.handleActivityResult(intent);
            }
        }
    }

    @Override
    public void onRefresh() {
        RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "Vah7ieth");
        refresh();
    }

    /**
     * Pull-refresh and the menu refresh both come here, and this activity is passed as the
     * SyncListener for the sync.
     */
    protected void refresh() {
        app.syncWithServer(this);
    }

    @Override
    protected void refreshVisibleLogs() {
        // The adapter stays null until the first page has been turned into rows.
        if (logAdapter != null) {
            logAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void syncCompleted(boolean wasSuccessful, int uploaded, int downloaded) {
        // An automatic sync that brought logs reloads quietly; a pull-refresh is finished in
        // syncFinished.
        if (downloaded > 0 && !binding.swipeRefreshLayout.isRefreshing()) {
            setupData(true);
        }
    }

    @Override
    public void syncFinished(boolean wasSuccessful, int numModels) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        // Reloads when the sync brought models, the feed is empty, nothing has loaded yet, or the
        // counter moved. A pull-refresh reloads silently, so the list stays on screen. For
        // example, with 0 models, 12 entries and the counter still at 7, only the spinner is
        // stopped.
        if (numModels > 0 || entries.isEmpty() || loadedDirtyCounter == null
                || loadedDirtyCounter != DirtyFlags.activityFeedDirtyCntr()) {
            setupData(binding.swipeRefreshLayout.isRefreshing());
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void syncedStepCount(int stepCount) {
        // Step counts are not shown on the feed.
    }

    private void initActivity() {
        // Records that the feed was the last home view used, which BarMenu and LockScreen read.
        SharedPreferences.Editor e = app.conf().edit();
        e.putBoolean("home_view_glance", false);
        e.apply();

        // A fresh context rebuilds the patient map, so new or unlinked patients are picked up.
        logContext = new AllPatientsAllLogContext(this);
        // Detaches the old loader so a page it delivers later is not turned into rows against the
        // replaced context.
        if (modelLoader != null) {
            modelLoader.setListener(null);
        }
        modelLoader = new BaseModelLoader(logContext);
        // Clears every scroll listener before adding them back, so repeated calls from onNewIntent
        // do not stack analytics listeners and the old loading listener stops driving the
        // discarded loader.
        binding.recyclerView.clearOnScrollListeners();
        setupListScrollAnalytics();
        binding.recyclerView.addOnScrollListener(new LoadingScrollListener<>(modelLoader));
        // The adapter is rebuilt on the first batch, so it takes the new context and loader.
        logAdapter = null;
        // Not silent, so the list is hidden until the first page arrives.
        setupData(false);
    }

    private void saveToggles() {
        // apply() writes the preferences in the background, and the in-memory toggles are already
        // updated.
        app.conf().edit()
                .putBoolean("activity_feed_toggle_thoughts_on", thoughtToggleOn)
                .putBoolean("activity_feed_toggle_food_and_drink_on", foodAndDrinkToggleOn)
                .apply();
        // Before the first page there is no adapter yet; entriesPopulated passes it the toggles
        // when it creates it.
        if (logAdapter != null) {
            logAdapter.setThoughtToggleOn(thoughtToggleOn);
            logAdapter.setFoodAndDrinkToggleOn(foodAndDrinkToggleOn);
            logAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads from the first page. Unless silent, the list is hidden and the throbber appears only
     * when loading takes longer than 600 ms. The first page replaces the entries; later pages
     * append.
     */
    private void setupData(final boolean silently) {
        // During a pull-refresh the list stays visible under its own spinner.
        if (!silently && !binding.swipeRefreshLayout.isRefreshing()) {
            binding.recyclerView.setVisibility(View.GONE);
        }
        // Reset before the delayed check is posted, so the check sees this load as pending.
        taskFinished = false;
        // The runnable is never removed; it reads the flags when it runs. For example, if the load
        // ends at 400 ms, taskFinished is already true at 600 ms and nothing is shown.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!taskFinished && !silently && !binding.swipeRefreshLayout.isRefreshing()) {
                    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
                }
            }
        }, 600);

        // The patient map is refreshed before any page is requested, so the rows and the adapter
        // see the current patients.
        logContext.fetchAllPatients();
        // Each call replaces the listener, so only the latest setupData receives pages. The
        // listener stays set, so any later page the loader delivers goes through the same path.
        modelLoader.setListener(new BaseModelLoader.BaseModelLoadListener() {
            @Override
            public void modelLoadComplete(List<BaseModel> models, Integer firstModelId, Boolean clearEntries, Integer dirtyCounter) {
                // A page without a counter leaves the last known counter in place.
                if (dirtyCounter != null) {
                    loadedDirtyCounter = dirtyCounter;
                }
                // A null clearEntries counts as false, so that page is appended.
                new CreateEntriesTask(Boolean.TRUE.equals(clearEntries)).execute(models, firstModelId);
            }
        });
        // Starts from the first page, tagged with the current counter, which comes back through
        // modelLoadComplete.
        modelLoader.refreshFetch(DirtyFlags.activityFeedDirtyCntr());
    }

    private void entriesPopulated(boolean clearEntries, ArrayList<Entry> newEntries) {
        // The list is cleared in place, not replaced, because the adapter holds this same list.
        if (clearEntries) {
            entries.clear();
        }
        entries.addAll(newEntries);

        // The first batch after initActivity builds the adapter with the new context and loader
        // and applies the current toggles.
        if (logAdapter == null) {
            logAdapter = new AllPatientsLogAdapter(this, logContext, modelLoader, entries, logContext.getPatientMap());
            logAdapter.setThoughtToggleOn(thoughtToggleOn);
            logAdapter.setFoodAndDrinkToggleOn(foodAndDrinkToggleOn);
            binding.recyclerView.setAdapter(logAdapter);
        } else {
            // Later batches hand over the same list and the patient map that fetchAllPatients
            // refreshed.
            logAdapter.setEntries(entries);
            logAdapter.setPatients(logContext.getPatientMap());
            logAdapter.notifyDataSetChanged();
        }

        // An empty feed hides the list instead of showing an empty one.
        binding.recyclerView.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
        // Stops the pull spinner whether or not it was running.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Builds feed rows off the main thread: newest first, a date header whenever the day changes,
     * photos tied to a meal shown inside the meal's row, and one water row per patient and day.
     */
    private class CreateEntriesTask extends AsyncTask<Object, Void, ArrayList<Entry>> {
        /**
         * Decides both whether the batch replaces the entries and whether the previous model's day
         * is ignored when placing headers.
         */
        private final boolean mClearEntries;

        CreateEntriesTask(boolean clearEntries) {
            mClearEntries = clearEntries;
        }

        @Override
        protected ArrayList<Entry> doInBackground(Object... params) {
            ArrayList<Entry> newEntries = new ArrayList<>();
            @SuppressWarnings("unchecked")
            ArrayList<BaseModel> models = new ArrayList<>((List<BaseModel>) params[0]);
            Integer prevModelId = (Integer) params[1];

            // The formatter is local to this background run, since SimpleDateFormat instances are
            // not thread-safe.
            final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Iterator<BaseModel> iter = models.iterator();
            // Models with no usable event time are dropped before sorting, because the comparator
            // calls compareTo on that time.
            while (iter.hasNext()) {
                if (iter.next().eventAtBestGuess(formatter) == null) {
                    iter.remove();
                }
            }
            // Newest first, since b2 is compared to b1. For example, a 10:00 log sorts ahead of a
            // 09:00 log.
            Collections.sort(models, (b1, b2) -> b2.eventAtBestGuess(formatter).compareTo(b1.eventAtBestGuess(formatter)));

            // A page that continues on the same day as the previous one gets no second header.
            BaseModel prevModel = prevModelId == null || mClearEntries ? null : modelLoader.getPreviousModel(prevModelId);
            // A null lastDate forces a header before the first row of the batch.
            String lastDate = prevModel == null ? null : prevModel.dateString();

            // Keyed by owner id and day string, so each patient gets at most one water row per day
            // in a batch.
            Map<String, Entry> waterEntries = new HashMap<>();

            for (BaseModel model : models) {
                // Photos tied to a meal are skipped here; the meal's row loads them below.
                if (model.modelType() == BaseModel.ModelType.MEAL_PHOTOS && ((MealPhoto) model).isAssociatedWithMeal()) {
                    continue;
                }

                // Because the models are sorted, the newest water log creates the row and later
                // same-day logs only add their ids to it, with no new header or row.
                if (model.modelType() == BaseModel.ModelType.WATER_LOG) {
                    String dayKey = model.ownerId() + ":" + model.dateString();
                    Entry waterEntry = waterEntries.get(dayKey);
                    if (waterEntry != null) {
                        waterEntry.contentIds.add(model.identifier());
                        continue;
                    }
                }

                // Sorting by time puts each day's rows together, so one header is enough per day
                // change.
                if (lastDate == null || !model.dateString().equals(lastDate)) {
                    Entry header = new Entry();
                    header.dateStr = model.dateString();
                    newEntries.add(header);
                    lastDate = model.dateString();
                }

                model.linkComments();

                Entry entry = new Entry();
                entry.contentId = model.identifier();
                entry.patientId = model.ownerId();
                entry.contentDateStr = model.dateString();

                if (model.modelType() == BaseModel.ModelType.MEALS) {
                    Meal meal = (Meal) model;
                    // The meal's photos are loaded by id from the database, and their comments are
                    // merged into the meal's comments, so the row shows both.
                    entry.mealPhotoList = MealPhoto.mealPhotosWithIds(meal.associatedMealPhotoIds(), app.db(), app);
                    for (MealPhoto mealPhoto : entry.mealPhotoList) {
                        mealPhoto.linkComments();
                        meal.mergeComments(mealPhoto.comments());
                    }
                } else if (model.modelType() == BaseModel.ModelType.WATER_LOG) {
                    entry.contentIds = new ArrayList<BaseModelIdentifier>();
                    entry.contentIds.add(model.identifier());
                    // Registers this row so the same patient's later water logs that day attach to
                    // it.
                    waterEntries.put(model.ownerId() + ":" + model.dateString(), entry);
                }

                newEntries.add(entry);
            }
            return newEntries;
        }

        @Override
        protected void onPostExecute(ArrayList<Entry> newEntries) {
            // Marks the load done so a pending throbber check does nothing, and hides a throbber
            // that was already shown.
            taskFinished = true;
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            entriesPopulated(mClearEntries, newEntries);
        }
    }

    private void handleTour() {
        // The begin-tour button follows the helper's state on each call.
        binding.beginTourButton.setVisibility(mTourHelper.showBeginProductTour() ? View.VISIBLE : View.GONE);

        // The first matching step wins, and the box is hidden when no step applies. The let-all
        // step needs bottom bar navigation because only then is its button shown.
        if (mTourHelper.isClickDemoLogStep()) {
            binding.tourInfoBox.setVisibility(View.VISIBLE);
            binding.tourInfoBox.setInfoTextAndActionText(getString(R.string.tour_feed_shows_all_logs), getString(R.string.tour_tap_a_demo_log));
            binding.tourInfoBox.updateUI();
        } else if (mTourHelper.isTapLetAllPatientsStep() && useBottomBarNav()) {
            binding.tourInfoBox.setVisibility(View.VISIBLE);
            binding.tourInfoBox.setInfoTextAndActionText(getString(R.string.tour_let_clients_know), getString(R.string.tour_tap_all_clients_reviewed));
            binding.tourInfoBox.updateUI();
        } else if (mTourHelper.isIconLegendStep()) {
            // The icon legend has no action of its own; tapping the box moves the tour on.
            binding.tourInfoBox.setVisibility(View.VISIBLE);
            binding.tourInfoBox.setInfoTextAndActionText(getString(R.string.tour_icons_show_log_contents), getString(R.string.tour_tap_to_continue));
            binding.tourInfoBox.updateUI();
            binding.tourInfoBox.setOnClickListener(v -> {
                mTourHelper.updateOnboardingStep();
                handleTour();
            });
        } else if (mTourHelper.isTapAtAGlanceStep()) {
            binding.tourInfoBox.setVisibility(View.VISIBLE);
            binding.tourInfoBox.setInfoTextAndActionText(getString(R.string.tour_at_a_glance_shows_status), getString(R.string.tour_tap_at_a_glance));
            binding.tourInfoBox.updateUI();
        } else {
            binding.tourInfoBox.setVisibility(View.GONE);
        }
    }

    /**
     * Tells every unlocked patient in the feed that their logs have been reviewed.
     */
    private void letAllPatientsKnowLogsReviewed() {
        // The body carries a patient_ids array built from the current patient map.
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        ArrayNode patientIds = params.putArray("patient_ids");
        for (Patient patient : logContext.getPatientMap().values()) {
            // Locked-out patients are skipped; if every patient is locked out, an empty array is
            // sent.
            if (!patient.isLockedOut()) {
                patientIds.add(patient.rrId());
            }
        }

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("let_patients_know_logs_reviewed", params, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                Toast.makeText(ActivityFeed.this, R.string.sent, Toast.LENGTH_SHORT).show();
                // The tour moves on only if it was waiting for this button.
                if (mTourHelper.isTapLetAllPatientsStep()) {
                    mTourHelper.updateOnboardingStep();
                    handleTour();
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // A retry runs the whole method again, so the id list is rebuilt from the patient
                // map as it is then.
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        letAllPatientsKnowLogsReviewed();
                    }
                });
            }
        }, 0, EmptyResponse.class, app);
    }

    private void setupListScrollAnalytics() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a scroll that comes to rest is reported.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;

                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemIndex = lm.findFirstVisibleItemPosition();

                // Date headers above the first visible row are not counted as logs.
                int firstVisibleContentIndex = 0;
                // Counts log rows before the first visible position. For example, with header,
                // log, log, header, log and the first visible index at 4, the count is 2. A
                // position of -1 gives 0.
                for (int i = 0; i < entries.size() && i < firstVisibleItemIndex; i++) {
                    if (entries.get(i).contentId != null) {
                        firstVisibleContentIndex++;
                    }
                }

                RRAnalytics.event(screenName(), "ScrollEnded", "LogOffset", RRAnalytics.valueInt1(firstVisibleContentIndex), "Eeth0aib");

                // Rounds down to a multiple of five, so an offset of 13 becomes 10.
                int blocks5 = firstVisibleContentIndex - firstVisibleContentIndex % 5;
                // The block event fires only when the block changes, so small scrolls within one
                // block are not reported again.
                if (blocks5 != lastAnalyticsScrollBlockOffset) {
                    lastAnalyticsScrollBlockOffset = blocks5;
                    RRAnalytics.event(screenName(), "ScrollEnded", "LogOffsetBlocksOf5", RRAnalytics.valueInt1(lastAnalyticsScrollBlockOffset), "uMah5ohd");
                }
            }
        });
    }
}

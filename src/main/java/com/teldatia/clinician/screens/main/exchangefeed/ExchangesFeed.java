/*
 * Shows a scrolling feed of the exchanges patients consumed in meals over the last ten days,
 * grouped into date sections with one grid per patient and day, and lets the clinician write or
 * edit comments with an emoji keyboard. Loading runs in a background task that reads active
 * patients and meals from the local database, marks patients past the plan limit as locked out,
 * and builds a model. The main thread then flattens that model into header and grid items for a
 * RecyclerView adapter. Pull-to-refresh and new intents start a server sync, whose completion
 * reloads the data. An expand-all preference is kept in app settings and applied both on load and
 * from the options menu.
 */
package com.teldatia.clinician.screens.main.exchangefeed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityExchangesFeedBinding;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.DB;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.main.NpsDialogFragment;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the sync delegate, the swipe-refresh listener and the emoji keyboard's listener. Emoji
 * input always goes into the new-comment field, never the edit field.
 */
public class ExchangesFeed extends RRDrawActivity implements
        SyncWithServer.SyncDelegateActivity,
        SwipeRefreshLayout.OnRefreshListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        EmojiconGridFragment.OnEmojiconClickedListener {

    private static final String TAG = "ExchangesFeed";
    private ActivityExchangesFeedBinding binding;
    private ExchangeFeedAdapter mExchangeFeedAdapter;

    protected EmojiconsFragment emojicons;

    private CommentController mCommentController;
    private ModelExchangeFeed mModelExchangeFeed;

    /**
     * The product is computed in int before the long cast, so it stays exact only while it fits in
     * an int: 10 days gives 864,000,000 ms, which does.
     */
    private static final int NUMBER_OF_DAYS_TO_SHOW = 10;
    /**
     * Keyed by patient rrId, and read by buildFeedItems to attach a Patient to each day grid;
     * updateData refills it in place.
     */
    Map<Integer, Patient> mPatientMap = new HashMap<>();

    /**
     * One row of the flattened feed; its view type must be one of the two constants below so that
     * onCreateViewHolder makes a matching holder for bind to cast.
     */
    private interface FeedItem {
        void bind(RecyclerView.ViewHolder holder);
        int getItemViewType();
    }

    /**
     * Flattens the model in order: each section gives one date header followed by one grid item
     * per patient day. With no model yet it returns an empty list, so the adapter shows nothing.
     */
    private List<FeedItem> buildFeedItems() {
        if (mModelExchangeFeed == null) {
            return new ArrayList<>();
        }
        List<FeedItem> feedItems = new ArrayList<>();
        for (ModelExchangeFeed.ModelExchangeFeedSection modelExchangeFeedSection : mModelExchangeFeed.getFeedSections()) {
            feedItems.add(new DateHeaderFeedItem(modelExchangeFeedSection.getDateStr()));
            for (ModelExchangeFeed.ModelExchangePatientDayGrid modelExchangePatientDayGrid : modelExchangeFeedSection.getPatientGridDays()) {
                // If an id has no entry, HashMap.get yields null and the grid item carries a null
                // patient.
                Patient patient = mPatientMap.get(modelExchangePatientDayGrid.getPatientId());
                feedItems.add(new PatientGridFeedItem(patient, modelExchangePatientDayGrid));
            }
        }
        return feedItems;
    }

    private static final int DATE_HEADER_FEED_TYPE = 0;
    private static final int PATIENT_GRID_FEED_TYPE = 1;

    /**
     * Implemented by whoever opens a comment bar; the controller forwards the trimmed text to it
     * when the bar's buttons are pressed.
     */
    public interface CommentListener {
        void onSendComment(String comment, boolean emptied);
        void onEditComment(String comment, Comment editComment);
        void onCancel();
    }


    /**
     * Owns the new-comment and edit-comment bars. It must be built after the binding and the emoji
     * fragment exist, since init wires their views. Opening a bar hides the nav bar menu, and each
     * closing button shows it again.
     */
    public class CommentController {
        private CommentListener mListener;
        private Comment mEditComment;

        public CommentController() {
            init();
        }

        private void init() {
            binding.sendCommentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Text is trimmed before sending, and the listener always gets emptied=false
                    // from this path.
                    String comment = binding.commentText.getText().toString().trim();
                    sendComment(comment);
                    binding.commentText.setText("");
                    binding.commentBar.setVisibility(View.GONE);
                    setEmojiVisibility(false);
                    showBarMenu();
                }
            });
            binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.editCommentBar.setVisibility(View.GONE);
                    showBarMenu();
                    cancelComment();
                }
            });
            binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String comment = binding.editCommentText.getText().toString().trim();
                    editComment(comment);
                    binding.editCommentText.setText("");
                    binding.editCommentBar.setVisibility(View.GONE);
                    showBarMenu();
                }
            });
            binding.emojiButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isHidden true means the keyboard is closed, so passing it opens a closed
                    // keyboard and closes an open one.
                    setEmojiVisibility(emojicons.isHidden());
                }
            });
            // Starts with the emoji keyboard hidden and the plain emoji icon shown.
            setEmojiVisibility(false);
        }

        private void sendComment(String text) {
            if (mListener != null) {
                mListener.onSendComment(text, false);
            }
        }

        private void cancelComment() {
            if (mListener != null) {
                mListener.onCancel();
            }
        }

        private void editComment(String text) {
            if (mListener != null) {
                mListener.onEditComment(text, mEditComment);
            }
        }

        private void setEmojiVisibility(boolean shouldShow) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (shouldShow) {
                transaction.show(emojicons);
                binding.emojicons.setVisibility(View.VISIBLE);
            }
            else {
                transaction.hide(emojicons);
                binding.emojicons.setVisibility(View.GONE);
            }
            transaction.commit();
            binding.emojiButton.setImageResource(shouldShow ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
        }

        private void showBarMenu() {
            barMenu().setVisibility(View.VISIBLE);
        }

        private void hideBarMenu() {
            barMenu().setVisibility(View.GONE);
        }

        /**
         * Replaces any earlier listener, so only the most recent opener receives send or cancel
         * callbacks.
         */
        public void showCommentBar(@NonNull CommentListener listener) {
            mListener = listener;
            binding.commentBar.setVisibility(View.VISIBLE);
            hideBarMenu();
        }

        /**
         * Pre-fills the edit field with the comment's current text, and stores the comment so that
         * save hands it back to the listener with the new text.
         */
        public void showEditCommentBar(@NonNull CommentListener listener, @NonNull Comment editComment) {
            mListener = listener;
            mEditComment = editComment;
            binding.editCommentBar.setVisibility(View.VISIBLE);
            binding.editCommentText.setText(editComment.text());
            hideBarMenu();
        }
    }

    /**
     * Does the database work off the main thread and hands the results to updateData in
     * onPostExecute, which runs on the main thread.
     */
    private class PullDataTask extends AsyncTask<Object, Void, Boolean> {
        ArrayList<Patient> pullDataPatients = new ArrayList<>();
        ModelExchangeFeed pullDataModelExchangeFeed;
        /**
         * Shadows the activity's map of the same name; it is filled in the background and only
         * copied into the activity's map by updateData.
         */
        Map<Integer, Patient> mPatientMap = new HashMap<>();

        protected Boolean doInBackground(Object... param) {
            @SuppressWarnings("unchecked")
            DB db = app.db();

            pullDataPatients = Patient.allActivePatients(db, app.cryptoKey());
            // ArrayList.clone is a shallow copy, so locking out a patient here also changes the
            // same object in pullDataPatients and later in the patient map.
            final ArrayList<Patient> patientsOrderedByAddedAt = (ArrayList<Patient>)pullDataPatients.clone();
            Collections.sort(patientsOrderedByAddedAt, new Comparator<Patient>() {
                public int compare(Patient p1, Patient p2) {
                    // Sorts by rrId ascending, so the lowest ids keep access when the limit is
                    // applied below.
                    return p1.rrId() - p2.rrId(); // Ascending
                }
            });
            ArrayList<Patient> nonDemoPatientsOrderedByAddedAt = new ArrayList<>();
            for (Patient p : patientsOrderedByAddedAt) {
                if (!p.isDemoPatient() && !app.qualifiesForFreeLink(p.rrId())) {
                    nonDemoPatientsOrderedByAddedAt.add(p);
                }
            }
            // Every qualifying patient past index patientLimit is locked out. With a limit of 3
            // and five non-demo patients without a free link, the two with the largest rrIds are
            // marked.
            for (int i = app.patientLimit(); i < nonDemoPatientsOrderedByAddedAt.size(); ++i) {
                Patient p = nonDemoPatientsOrderedByAddedAt.get(i);
                p.setLockedOut(true);
            }

            // Meals are read with only these JSON keys, which are the fields the exchange model
            // consumes.
            Set<String> mealJsonKeys = new HashSet<>();
            mealJsonKeys.add("meal_name");
            mealJsonKeys.add("meal_at");
            mealJsonKeys.add("exchanges_consumed_json");
            Date today = new Date();
            Date numberOfDaysToShowAgo = new Date(today.getTime() - (long) (NUMBER_OF_DAYS_TO_SHOW * 24 * 60 * 60 * 1000));
            ArrayList<Meal> meals = Meal.meals(numberOfDaysToShowAgo,
                    today,
                    mealJsonKeys,
                    db,
                    app.cryptoKey());
            pullDataModelExchangeFeed = new ModelExchangeFeed(Application.useMetricUnits());
            for (Meal meal : meals) {
                pullDataModelExchangeFeed.addMealExchangesConsumed(meal);
            }
            // The stored expand preference is applied before finishing the model, so a reload
            // keeps the last expand or collapse-all choice.
            pullDataModelExchangeFeed.setAllExpanded(expandedExchangeFeed());
            pullDataModelExchangeFeed.finishedAddingMealExchangesConsumed(app);
            for (Patient patient : pullDataPatients) {
                mPatientMap.put(patient.rrId(), patient);
            }

            return true;
        }

        protected void onPostExecute(Boolean success) {
            // Clears both the full-screen throbber and the swipe spinner, whichever started this
            // load.
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);

            updateData(mPatientMap, pullDataModelExchangeFeed);
        }
    }

    /**
     * Defaults to expanded when the preference has never been saved.
     */
    private boolean expandedExchangeFeed() {
        return app.conf().getBoolean("prefer_expanded_exchange_feed", /*defaultValue:*/true);
    }

    /**
     * SharedPreferences commit writes synchronously and returns whether it succeeded;
     * toggleExpandCollapseAll ignores that result.
     */
    private boolean setExchangeFeedExpanded(boolean expanded) {
        SharedPreferences.Editor editor = app.conf().edit();
        editor.putBoolean("prefer_expanded_exchange_feed", expanded);
        return editor.commit();
    }

    /**
     * The throbber is only for the first load; reloads after a sync pass false and rely on the
     * swipe spinner instead.
     */
    private void setupData(boolean showThrobber) {
        if (showThrobber) { binding.throbberLayout.throbber.setVisibility(View.VISIBLE); }
        new PullDataTask().execute();
    }

    /**
     * Inverts the stored state, updates the visible rows in place through the adapter, and then
     * saves the new state so later reloads match what is on screen.
     */
    private void toggleExpandCollapseAll(MenuItem toggleExpandCollapseMenuItem)
    {
        boolean setExpanded = !expandedExchangeFeed();
        RRAnalytics.event(screenName(), "ClickedButton", setExpanded ? "ExpandAll" : "CollapseAll", "Eix8eth6");
        if (mExchangeFeedAdapter != null) {
            mExchangeFeedAdapter.expandCollapseAll(setExpanded);
        }
        setExchangeFeedExpanded(setExpanded);
        updateExpandCollapseMenu(toggleExpandCollapseMenuItem, setExpanded);
    }

    /**
     * Builds a new adapter and layout manager on each load instead of updating the old adapter, so
     * the list is rebuilt from the fresh items.
     */
    private void updateData(Map<Integer, Patient> patientMap, ModelExchangeFeed modelExchangeFeed)
    {
        mPatientMap.clear();
        mPatientMap.putAll(patientMap);
        mModelExchangeFeed = modelExchangeFeed;// Cache the results
        List<FeedItem> feedItems = buildFeedItems();

        mExchangeFeedAdapter = new ExchangeFeedAdapter(this, feedItems);

        binding.recyclerView.setAdapter(mExchangeFeedAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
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
    public String screenName() { return "ExchangeFeed"; }

    /**
     * setupData starts the background load before the comment controller is built; the items bind
     * only after onPostExecute runs on the main thread, once onCreate has finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExchangesFeedBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setupClinicianActivity(getString(R.string.home), true, R.drawable.main_menu_home);

        // The fragment is created and placed into the emojicons container only when the field is
        // still null.
        if (emojicons == null) {
            emojicons = new EmojiconsFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.emojicons, emojicons)
                    .commit();
        }

        binding.swipeRefreshLayout.setOnRefreshListener(this);

        setupData(true);

        binding.viewOpts.showExchanges();
        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);
        mCommentController = new CommentController();

        // When scrolling stops, logs the index of the first visible row; any exception raised here
        // is logged as a NoItems event instead of propagating.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    try {
                        int visibleItemIndex = layoutManager.findFirstVisibleItemPosition();
                        RRAnalytics.event(screenName(), "ScrollEnded", "EntryOffset", RRAnalytics.valueInt1(Integer.valueOf(visibleItemIndex)), "gohrex7O");
                    } catch (Exception e) {
                        RRAnalytics.event(screenName(), "Exception", "NoItems", "puchieG4");
                    }
                }
            }
        });

        // In German, give the view options more room in the layout.
        if ((Locale.getDefault().getLanguage().equals("de")) && binding.viewOpts.showingExcahnges()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams )binding.viewOpts.getLayoutParams();
            params.weight = 1.5f;
            binding.viewOpts.setLayoutParams(params);
        }
    }

    /**
     * The menu title starts out matching the saved preference.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.exchange_feed_menu, menu);
        MenuItem toggleExpandCollapseMenuItem = menu.findItem(R.id.action_toggle_expand_collapse);
        updateExpandCollapseMenu(toggleExpandCollapseMenuItem, expandedExchangeFeed());

        return true;
    }

    /**
     * The title names the action the tap will perform: when expanded it offers collapse all,
     * otherwise expand all.
     */
    private void updateExpandCollapseMenu(MenuItem toggleExpandCollapseMenuItem, boolean expanded) {
        toggleExpandCollapseMenuItem.setTitle(expanded ? R.string.collapse_all : R.string.expand_all);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(binding.commentText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(binding.commentText, emojicon);
    }

    /**
     * A new intent delivered to this activity starts a server sync rather than rebuilding the
     * screen.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        app.syncWithServer(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_toggle_expand_collapse) {
            toggleExpandCollapseAll(item);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        binding.viewOpts.onPause();
    }

    @Override
    public void onRefresh() {
        RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "thoh1juY");
        app.syncWithServer(this);
    }

    /**
     * The NPS dialog is shown once for a pending trigger tag, and the tag is cleared on the app so
     * a later resume does not show it again.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        binding.viewOpts.onResume();
        if (app.getNpsTriggerTag() != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            NpsDialogFragment npsDialogFragment = new NpsDialogFragment();
            npsDialogFragment.show(ft, "nps");
            npsDialogFragment.setNpsTriggerTag(app.getNpsTriggerTag());
            app.setNpsTriggerTag(null);
        }
    }

    /**
     * Reloads from the local database whatever the sync result or count of added items, and
     * without the throbber.
     */
    public void syncFinished(boolean succeeded, int numAdded)
    {
        setupData(false);
    }

    private class DateHeaderFeedItem implements FeedItem {

        private String mDateStr;

        public DateHeaderFeedItem(String dateStr) {
            mDateStr = dateStr;
        }

        @Override
        public void bind(RecyclerView.ViewHolder holder) {
            ((DateHeaderViewHolder)holder).setDateString(mDateStr);
        }

        @Override
        public int getItemViewType() {
            return DATE_HEADER_FEED_TYPE;
        }
    }

    /**
     * Holds the patient, which may be null, together with a model grid that is shared with the
     * feed model; expanding it changes the model itself.
     */
    private class PatientGridFeedItem implements FeedItem {

        private Patient mPatient;
        private ModelExchangeFeed.ModelExchangePatientDayGrid mPatientDayGrid;

        public PatientGridFeedItem(Patient patient,
                                   ModelExchangeFeed.ModelExchangePatientDayGrid patientDayGrid) {
            mPatient = patient;
            mPatientDayGrid = patientDayGrid;
        }

        @Override
        public void bind(RecyclerView.ViewHolder holder) {
            ((PatientGridViewHolder)holder).setData(mPatient, mPatientDayGrid, mCommentController);
        }

        @Override
        public int getItemViewType() {
            return PATIENT_GRID_FEED_TYPE;
        }

        public void setExpandCollapseAll(boolean expanded) {
            mPatientDayGrid.setExpanded(expanded);
        }
    }

    /**
     * Serves the flattened feed items; positions match indexes in the list given at construction.
     */
    private class ExchangeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        private List<FeedItem> mFeedItems;

        public ExchangeFeedAdapter(Context context, List<FeedItem> feedItems) {
            mContext = context;
            mFeedItems = feedItems;
        }

        private Context getContext() {
            return mContext;
        }

        private FeedItem getItem(int position) {
            return mFeedItems.get(position);
        }

        /**
         * Only patient grid rows are changed and redrawn; date headers are skipped because they
         * have no expanded state.
         */
        public void expandCollapseAll(boolean expanded) {
            for (int i = 0; i < getItemCount(); ++i) {
                FeedItem feedItem = getItem(i);
                if (feedItem.getItemViewType() == PATIENT_GRID_FEED_TYPE) {
                    PatientGridFeedItem patientGridFeedItem = (PatientGridFeedItem)feedItem;
                    patientGridFeedItem.setExpandCollapseAll(expanded);
                    notifyItemChanged(i);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mFeedItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getItemViewType();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            getItem(position).bind(holder);
        }

        /**
         * Only the two feed type constants are produced by the items, so each position maps to a
         * header holder or a grid holder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case DATE_HEADER_FEED_TYPE:
                    return DateHeaderViewHolder.create(getContext(), parent);
                case PATIENT_GRID_FEED_TYPE:
                    return PatientGridViewHolder.create(getContext(), parent);
            }
            return null;
        }
    }
}

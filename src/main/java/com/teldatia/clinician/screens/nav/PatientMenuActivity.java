/*
 * Shows the active patient's menu as a sectioned list and lets the clinician narrow it with a
 * keyword search. buildMenuItems turns the menu helper's entries into headers, dividers and
 * entries, and PatientMenuAdapter shows either that full list or a filtered list that it shares by
 * reference with the activity, depending on its mode. Search keywords come from shared preferences
 * or the server, and loading them rebuilds the options menu so the search action can appear. Each
 * query fills the filtered list and logs the term under a session id that is renewed on every
 * resume. Tapping an entry starts that entry's intent, and some tour steps redirect the tap or
 * advance the onboarding.
 */
package com.teldatia.clinician.screens.nav;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityPatientMenuBinding;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.PatientMenuSearchKeywordsResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.nav.PatientMenuEntryType;
import com.teldatia.clinician.nav.PatientMenuHelper;
import com.teldatia.clinician.nav.UniversalPatientMenuEntry;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.patient.charts.DataInsightsChart;
import com.teldatia.clinician.screens.videocall.PatientCallViewModel;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.tour.TourInfoBox;
import com.teldatia.clinician.viewmodel.AllFlavorsPatientViewModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

/**
 * Relies on RRDrawActivity for the app field, the toolbar and bar-menu setup, and the throbber
 * hooks that are overridden below.
 */
public class PatientMenuActivity extends RRDrawActivity {
    private ListView mListView;
    private PatientMenuAdapter mAdapter;

    /**
     * Renewed with a fresh UUID in every onResume and sent with each logged search term, so the
     * terms typed during one visit to the screen can be grouped together.
     */
    private String mSearchSessionId;

    protected ActivityPatientMenuBinding binding;

    private PatientCallViewModel mPatientCallViewModel;
    private TourHelper mTourHelper;
    private TourInfoBox mTourInfoBox;

    @Override
    public String screenName() { return "PatientMenu"; }

    /**
     * The same list instance is handed to the adapter, so searchFor and onOptionsItemSelected
     * change it in place and the adapter only needs notifyDataSetChanged to see the change, not
     * setMenuItems.
     */
    ArrayList<MenuItem> mSearchFilteredMenuItems = new ArrayList<>();

    /**
     * Reset to 0 in onResume and incremented after each logged search, so the n-th query of a
     * session is sent with n-1.
     */
    private int mSearchSequenceNumber = 0;
    /**
     * Stays null until keywords are loaded from preferences or the server. onCreateOptionsMenu
     * offers the search action only when this list is non-empty.
     */
    private ArrayList<PatientMenuSearchKeywordsResponse.Entry> mSearchKeywordEntries;

    /**
     * Builds the list by walking the entries in order and comparing each entry's section with the
     * previous one. For sections A, A, B the result is Header A, entry, entry, Divider, Header B,
     * entry. A divider is added only between sections, never before the first header.
     */
    private ArrayList<MenuItem> buildMenuItems() {
        PatientMenuHelper patientMenuHelper = new PatientMenuHelper(this, app.getActivePatient());
        ArrayList<MenuItem> items = new ArrayList<>();

        // Starting at 0 makes the first entry open a header, unless its own section id is also 0,
        // in which case no header is added.
        int prevSectionNameResId = 0;
        for (UniversalPatientMenuEntry entry : patientMenuHelper.getEntries()) {
            int curSectionNameResId = patientMenuHelper.getSectionResId(entry);
            if (prevSectionNameResId != curSectionNameResId) {
                if (prevSectionNameResId != 0) items.add(new PatientMenuActivity.Divider());
                items.add(new SectionHeader(curSectionNameResId));
                prevSectionNameResId = curSectionNameResId;
            }
            items.add(new PatientMenuActivity.MenuEntry(entry));
        }

        return items;
    }

    /**
     * Takes an early return when the default language is German or Danish. The keyword list then
     * stays null and the search action never appears.
     */
    private void checkAndGetSearchEntryKeywords() {
        if (Locale.getDefault().getLanguage().equals("de") || Locale.getDefault().getLanguage().equals("da")) {
            return;
        }
        Date lastRefreshTimestamp = null;

        // If the stored timestamp is missing or fails to parse, lastRefreshTimestamp stays null,
        // and the code skips the cache and always fetches from the server.
        String lastRefreshTimestamptStr = app.conf().getString("last_keyword_search_refresh_timestamp", null);
        try {
            lastRefreshTimestamp = DateHelper.dateTimeFromString(lastRefreshTimestamptStr);
        } catch (Exception ignored) {}

        String patientMenuEntriesKeywordsJSON = app.conf().getString("keyword_search_mapping", null);

        // Cached keywords are applied right away, even when a refresh follows, so search is usable
        // while the request is in flight or if it fails.
        if (lastRefreshTimestamp != null && patientMenuEntriesKeywordsJSON != null) {
            SAMapper<ArrayList<PatientMenuSearchKeywordsResponse.Entry>> saMapper = new SAMapper<>();
            TypeReference<ArrayList<PatientMenuSearchKeywordsResponse.Entry>> typeRef = new TypeReference<ArrayList<PatientMenuSearchKeywordsResponse.Entry>>() {};
            mSearchKeywordEntries = saMapper.fromJSON(patientMenuEntriesKeywordsJSON, typeRef);
            invalidateOptionsMenu();

            // The server call is skipped only when the cache is under two days old and a second
            // date condition also holds. Otherwise the cache is used now and is replaced when the
            // response arrives.
            if (DateHelper.daysAgo(lastRefreshTimestamp) < 2 && DateHelper.daysAgo(new Date(2022, 9, 20)) > 0) {
                return;
            }
        }
        // The delegate runs asynchronously after this method has returned.
        new SAHTTPRequest<>("get_clinician_patient_menu_search_keywords", null, app.getCredentials(), new SAHTTPDelegate<PatientMenuSearchKeywordsResponse>() {
            @Override
            public void requestSuccess(PatientMenuSearchKeywordsResponse responseObject, int responseCode) {
                // A null or empty response leaves both the keyword list and the cached copy
                // untouched, so a bad reply never wipes out keywords that are already known.
                if (responseObject.entries != null && !responseObject.entries.isEmpty()) {
                    mSearchKeywordEntries = responseObject.entries;
                    invalidateOptionsMenu();

                    // Stores the refresh time and the keyword JSON together, so the next visit can
                    // use the cache and decide whether it is stale.
                    SharedPreferences.Editor prefsEditor = app.conf().edit();
                    prefsEditor.putString("last_keyword_search_refresh_timestamp", DateHelper.dateTimeNoTString(new Date()));
                    SAMapper<ArrayList<PatientMenuSearchKeywordsResponse.Entry>> saMapper = new SAMapper<>();
                    String patientMenuEntriesKeywordsJSON = saMapper.toJSON(responseObject.entries);
                    prefsEditor.putString("keyword_search_mapping", patientMenuEntriesKeywordsJSON);
                    prefsEditor.apply();
                }
            }

            // Failures are ignored. Any keywords that were cached earlier stay in effect.
            @Override
            public void requestFailed(FailureType type, String message, int responseCode, HashMap<String, Object> errorDetails) { }
        }, 1, PatientMenuSearchKeywordsResponse.class, app);
    }

    /**
     * Runs from onResume, so the hint follows whatever tour step the clinician has reached. The
     * box appears only while the tour patient is active, and the charts step is checked first.
     */
    private void handleTour() {
        if (mTourHelper.isTapChartsStep() && mTourHelper.isTourPatientActive()) {
            mTourInfoBox.setVisibility(View.VISIBLE);
            mTourInfoBox.setInfoTextAndActionText(null, getString(R.string.tap_charts_menu_item));
            mTourInfoBox.updateUI();
        } else if (mTourHelper.isTapConfigureLogs() && mTourHelper.isTourPatientActive()) {
            mTourInfoBox.setVisibility(View.VISIBLE);
            mTourInfoBox.setInfoTextAndActionText(null, getString(R.string.tap_configure_logs_menu_item));
            mTourInfoBox.updateUI();
        } else {
            mTourInfoBox.setVisibility(View.GONE);
        }
    }

    /**
     * An empty query switches the adapter back to the full list without clearing or rebuilding the
     * filtered list.
     */
    private void searchFor(String searchTerm) {
        if (searchTerm.isEmpty()) {
            mAdapter.setModeFiltered(false);
            return;
        } else {
            mAdapter.setModeFiltered(true);
        }

        mSearchFilteredMenuItems.clear();
        String searchTermLowercase = searchTerm.toLowerCase();
        // The query is split on runs of non-word characters, so "blood sugar" becomes ["blood",
        // "sugar"]. Each term is matched as a prefix of each keyword, so "blo" matches "blood".
        ArrayList<String> searchTerms = new ArrayList<>(Arrays.asList(searchTermLowercase.split("\\W+")));
        for (String term : searchTerms) {
            for (PatientMenuSearchKeywordsResponse.Entry entry : mSearchKeywordEntries) {
                for (String keyword : entry.keywords) {
                    if (keyword.startsWith(term)) {
                        PatientMenuEntryType entryType = PatientMenuEntryType.fromSearchEntryId(entry.entryId);
                        // Keyword entry ids with no matching PatientMenuEntryType are skipped.
                        // Only MenuEntry items can match, because dividers, headers and the
                        // no-results row return a null type.
                        if (entryType != null) {
                            // Filter the already existing mMenuItems
                            for (MenuItem mi : mAdapter.mMenuItems) {
                                // The contains check stops an entry from being added twice when
                                // several terms or keywords point to it. Results keep the order in
                                // which they were first matched.
                                if (mi.getEntryType() == entryType && !mSearchFilteredMenuItems.contains(mi)) {
                                    mSearchFilteredMenuItems.add(mi);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The term is logged before the NoResults row is added, so entries_matched_count reports 0
        // for a search with no hits and not 1.
        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode requestData = objectMapper.createObjectNode();
        requestData.put("search_term", searchTermLowercase);
        requestData.put("session_id", mSearchSessionId);
        requestData.put("sequence_number", mSearchSequenceNumber);
        requestData.put("entries_matched_count", mSearchFilteredMenuItems.size());
        new SAHTTPRequest<>("record_patient_menu_search_term", requestData, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse responseObject, int responseCode) { }

            @Override
            public void requestFailed(FailureType type, String message, int responseCode, HashMap<String, Object> errorDetails) { }
        }, 1, EmptyResponse.class, app);
        // The count goes up whether or not the logging request succeeds. Its delegate ignores both
        // outcomes.
        mSearchSequenceNumber++;

        // A placeholder row is shown instead of an empty list. Its type 3 makes it ignored by the
        // click handler.
        if (mSearchFilteredMenuItems.isEmpty()) {
            mSearchFilteredMenuItems.add(new NoResults());
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called whenever the video-call state changes, because buildMenuItems can depend on it. The
     * shared filtered list is passed again so the adapter stays bound to the same instance.
     */
    private void updateMenuItems() {
        mAdapter.setMenuItems(buildMenuItems(), mSearchFilteredMenuItems);
    }

    /**
     * A row model that supplies its own layout and binding. The adapter uses getItemViewType so
     * that a recycled view is only ever rebound by an item of the same kind.
     */
    interface MenuItem {
        View createView(@NonNull Context context, ViewGroup parent);
        void bindView(@NonNull View view);

        /**
         * This is only used when searching
         */
        PatientMenuEntryType getEntryType();

        /**
         * @return 0 for entry view type, 1 for divider, 2 for header, 3 for no search results
         */
        int getItemViewType();
    }

    /**
     * Static, unlike the other row types, because it holds only its menu entry and needs nothing
     * from the activity.
     */
    private static class MenuEntry implements MenuItem {
        private final UniversalPatientMenuEntry mEntry;

        public MenuEntry(UniversalPatientMenuEntry entry) {
            mEntry = entry;
        }

        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public View createView(@NonNull Context context, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing the parent with attachToRoot false lets the layout params apply without
            // adding the view to the list here. ListView attaches it itself.
            View view = inflater.inflate(R.layout.list_item_patient_menu, parent, false);
            return view;
        }

        @Override
        public void bindView(@NonNull View view) {
            TextView text = view.findViewById(R.id.text);
            ImageView icon = view.findViewById(R.id.icon);

            text.setText(mEntry.getName());
            icon.setImageResource(mEntry.getMainMenuIcon());
            icon.setColorFilter(R.color.bar_menu_dark_grey, PorterDuff.Mode.DST_IN);
        }

        @Override
        public PatientMenuEntryType getEntryType() {
            return mEntry.getType();
        }

        public UniversalPatientMenuEntry getEntry() {
            return mEntry;
        }
    }

    private class Divider implements MenuItem {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public View createView(@NonNull Context context, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.list_item_divider, parent, false);
            return view;
        }

        @Override
        public void bindView(@NonNull View view) {
            // Nothing to bind for a divider
        }

        @Override
        public PatientMenuEntryType getEntryType() {
            return null;
        }
    }

    private class SectionHeader implements MenuItem {
        private int mSectionNameResId;

        public SectionHeader(int nameResId) {
            mSectionNameResId = nameResId;
        }

        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public View createView(@NonNull Context context, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.list_item_section_header, parent, false);
            return view;
        }

        @Override
        public void bindView(@NonNull View view) {
            // Casts the root view directly, so this assumes the section header layout's root is a
            // TextView.
            TextView sectionName = (TextView) view;
            // A section id of 0 leaves the recycled view's old text in place.
            if (mSectionNameResId == 0) return;

            sectionName.setText(mSectionNameResId);
        }

        @Override
        public PatientMenuEntryType getEntryType() {
            return null;
        }
    }

    private class NoResults implements MenuItem {
        @Override
        public int getItemViewType() {
            return 3;
        }

        @Override
        public View createView(@NonNull Context context, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.no_results_search_result_row, parent, false);
            return view;
        }

        @Override
        public void bindView(@NonNull View view) {
            // Nothing to bind
        }

        @Override
        public PatientMenuEntryType getEntryType() {
            return null;
        }
    }

    /**
     * Shows mMenuItems normally and mSearchFilteredMenuItems while in filtered mode. getCount,
     * getItem and getView all switch on the same flag, so they always agree on which list is
     * active.
     */
    private class PatientMenuAdapter extends BaseAdapter {
        private boolean mIsSearchFiltered = false;
        private ArrayList<MenuItem> mMenuItems;
        private ArrayList<MenuItem> mSearchFilteredMenuItems;
        private Context mContext;

        public PatientMenuAdapter(@NonNull Context context, ArrayList<MenuItem> items, ArrayList<MenuItem> filteredItems) {
            mContext = context;
            mMenuItems = items;
            mSearchFilteredMenuItems = filteredItems;
        }

        /**
         * Notifies only when the mode actually changes, so each keystroke in a search does not
         * cause an extra refresh here. searchFor notifies on its own after filling the list.
         */
        public void setModeFiltered(boolean isSearchFiltered) {
            if (mIsSearchFiltered != isSearchFiltered) {
                mIsSearchFiltered = isSearchFiltered;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemViewType(int position) {
            MenuItem menuItem = getItem(position);
            return menuItem.getItemViewType();
        }

        @Override
        public int getViewTypeCount() {
            // Must match the four values returned by getItemViewType (0 to 3). This is what lets
            // getView reuse a convertView without checking which kind of row it came from.
            return 4;
        }

        @Override
        public int getCount() {
            return (mIsSearchFiltered ? mSearchFilteredMenuItems : mMenuItems).size();
        }

        @Override
        public MenuItem getItem(int index) {
            return (mIsSearchFiltered ? mSearchFilteredMenuItems : mMenuItems).get(index);
        }

        @Override
        public long getItemId(int index) {
            return 0; // will not use
        }

        /**
         * Creates a view only when ListView has nothing to recycle. Because recycling is per view
         * type, the reused view always has the layout this item expects.
         */
        @Override
        public View getView(int index, View view, ViewGroup parent) {
            MenuItem menuItem = getItem(index);
            if (view == null) {
                view = menuItem.createView(mContext, parent);
            }
            menuItem.bindView(view);
            return view;
        }

        public void setMenuItems(ArrayList<MenuItem> items, ArrayList<MenuItem> filteredItems) {
            mMenuItems = items;
            mSearchFilteredMenuItems = filteredItems;
            notifyDataSetChanged();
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
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    protected boolean cacheCanCall() {
        return mPatientCallViewModel.cacheCanCall();
    }

    /**
     * Also called again from onNewIntent. Each call builds a new adapter from a fresh menu while
     * keeping the same filtered list.
     */
    protected void initActivity() {
        setupClinicianActivity(getString(R.string.patient_menu, app.getActivePatient().displayFirstName(this)), false, -1);
        mListView = findViewById(R.id.listView);

        mAdapter = new PatientMenuAdapter(this, buildMenuItems(), mSearchFilteredMenuItems);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // only handle clicks on entry views (e.g. not on header or divider)
                PatientMenuActivity.MenuItem item = mAdapter.getItem(position);
                // The type is checked before the cast below. Only type 0 rows are MenuEntry
                // instances.
                if (item.getItemViewType() != 0) return;

                UniversalPatientMenuEntry entry = ((MenuEntry) item).getEntry();

                Intent intent = entry.getIntent(screenName());

                // Entries with no intent for this screen do nothing when tapped.
                if (intent == null) return;

                // Special condition for the tour: If we're on a certain step, navigate to the binge chart by time of day
                if (entry.getType() == PatientMenuEntryType.CHARTS && mTourHelper.isTapChartsStep() && mTourHelper.isTourPatientActive()) {
                    // The tour step is advanced before the chart starts, so handleTour shows the
                    // next step's hint once the clinician comes back. The default charts intent is
                    // replaced with a preset insight chart.
                    mTourHelper.updateOnboardingStep();
                    intent = new Intent(PatientMenuActivity.this, DataInsightsChart.class);
                    intent.putExtra("insightValue", DataInsightsChart.InsightValue.V_BINGE.getValue());
                    intent.putExtra("insightCategory", DataInsightsChart.InsightCategory.C_TIME_OF_DAY.getValue());
                    intent.putExtra("timePeriodIndex", 1);
                    intent.putExtra("hideMeals", true);
                }

                // Special condition for the tour: If we're on a certain step, advance the tour
                if (entry.getType() == PatientMenuEntryType.CONFIGURE_LOG_QUESTIONS && mTourHelper.isTapConfigureLogs() && mTourHelper.isTourPatientActive()) {
                    mTourHelper.updateOnboardingStep();
                }

                startActivity(intent);

                // start the entry screen without a transition animation
                PatientMenuActivity.this.overridePendingTransition(R.anim.nothing, R.anim.nothing);
            }
        });

        mTourInfoBox = findViewById(R.id.tour_info_box);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view binding is inflated and set before the patient check, so the binding exists
        // even when the activity finishes straight away.
        super.onCreate(savedInstanceState);

        binding = ActivityPatientMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        app = (Application) getApplication();
        // Returning here skips all setup, so no code below runs without an active patient.
        if (app.getActivePatient() == null) {
            // no active patient: just close the menu
            finish();
            return;
        }

        AllFlavorsPatientViewModelFactory factory = new AllFlavorsPatientViewModelFactory(this, app.getActivePatientId());
        mPatientCallViewModel = factory.create(PatientCallViewModel.class);
        // LiveData delivers values only once this activity is at least started, so updateMenuItems
        // runs after initActivity has created mAdapter.
        mPatientCallViewModel.canVideoCall().observe(this, canCall -> updateMenuItems());

        initActivity();

        // Created after initActivity. The click listener and handleTour only read it later, at tap
        // time and in onResume.
        mTourHelper = new TourHelper(this);

        // get updated keyword entries for the in-activity search ...
        checkAndGetSearchEntryKeywords();

        binding.searchView.setOnQueryTextFocusChangeListener((arg0, hasFocus) -> {
            // Hides the bottom bar menu while the search field has focus, which leaves more room
            // for the results above the keyboard.
            binding.navBarMenu.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        });

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // We don't need to do anything
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Keep the search view expanded while typing.
                binding.searchView.setIconified(false);

                searchFor(newText);
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Relies on invalidateOptionsMenu, which the keyword loader calls once entries arrive.
        // Until then no search action is shown.
        if (mSearchKeywordEntries != null && !mSearchKeywordEntries.isEmpty()) {
            getMenuInflater().inflate(R.menu.menu_search, menu);
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the adapter and menu for the intent that has just been delivered.
        initActivity();
        reloadMainMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull android.view.MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // show/hide search view
            binding.searchView.setVisibility(binding.searchView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (binding.searchView.getVisibility() == View.VISIBLE) {
                binding.searchView.setIconified(false);
            } else {
                // close search view and reset entries
                binding.searchView.setQuery("", false);
                mSearchFilteredMenuItems.clear();
                mAdapter.notifyDataSetChanged();
                binding.searchView.setIconified(true);
            }
            return true;
        }
        // Returns false for any other item, reporting it as not handled here.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so the tour hint matches the step reached elsewhere.
        handleTour();

        // close search view and reset entries
        binding.searchView.setVisibility(View.GONE);
        binding.searchView.setQuery("", false);
        binding.searchView.setIconified(true);
        mSearchSequenceNumber = 0;
        mSearchSessionId = app.createUuid();
    }
}

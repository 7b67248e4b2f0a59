/*
 * Shows and edits a patient's exchange targets, either as daily goals or split per meal. On start
 * the config is fetched from the server, converted to imperial units when metric is off, and
 * bound; the data-binding callbacks registered on it rebuild the list adapter or refresh the day
 * total as values change. On pause the bound config is converted back to metric if needed and
 * saved, and on stop the callbacks are detached again. The meal-based list is built from the row
 * classes defined here, each of which pushes its own binding variables into a shared holder.
 */
package com.teldatia.clinician.screens.patient.exchangetargets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.BindingPatientBarBinding;
import com.teldatia.clinician.databinding.ExchangeTargetsBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.ExchangeTargetResponse;
import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.clinician.jsonmapped.ModelMealExchangeTargets;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRBindingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ExchangeTargetsActivity extends RRBindingActivity {

    private final static String TAG = "ExchangeTargetsActivity";

    /**
     * The config held by this binding is the one the screen edits and the one onPause saves; null
     * until the first fetch succeeds.
     */
    private ExchangeTargetsBinding mBinding;

    /**
     * Rebuilds the adapter when the config's setup changes; created in onCreate and attached to
     * each fetched config.
     */
    private Observable.OnPropertyChangedCallback mOnExchangeSetupChanged;
    /**
     * Refreshes the day total; attached to every daily and per-meal exchange of the bound config.
     */
    private Observable.OnPropertyChangedCallback mOnExchangeValueChanged;

    /**
     * Set only by the half-increments toggle, so that a successful save triggers one fresh fetch;
     * cleared before fetching so later saves do not reload again.
     */
    private boolean mReloadOnSave = false;

    private ExchangeStringUtil mStringUtil;

    /**
     * Handles every save, including the one issued from onPause, so failures are reported by toast
     * rather than by a retry dialog.
     */
    private SAHTTPDelegate<EmptyResponse> saveConfigHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String errorServerResponse,
                                  int serverResponseCode, HashMap<String, Object> serverResponse) {
            // A save on leaving fails after the screen is gone, so the failure is shown as a toast.
            getThrobber().setVisibility(View.GONE);
            // The message depends on whether the network is reachable at all: no network gets its
            // own text, anything else is reported as a connection problem.
            Toast.makeText(app, app.isNetworkAvailable() ? R.string.trouble_connecting : R.string.no_network, Toast.LENGTH_LONG).show();
        }

        @Override
        public void requestSuccess(EmptyResponse successfulResponse, int serverResponseCode) {
            // Ordinary saves leave the screen as it is; only a save flagged for reload refetches,
            // so the list is rebuilt from what the server stored.
            if (mReloadOnSave) {
                mReloadOnSave = false;
                fetchConfig();
            }
        }
    };


    /**
     * Receives the fetched config; on failure the throbber is hidden and a retry simply repeats
     * fetchConfig.
     */
    private SAHTTPDelegate<ExchangeTargetResponse> fetchConfigHandler = new SAHTTPDelegate<ExchangeTargetResponse>() {
        @Override
        public void requestFailed(FailureType failureType, String errorServerResponse,
                                  int serverResponseCode, HashMap<String, Object> serverResponse) {
            getThrobber().setVisibility(View.GONE);
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    fetchConfig();
                }
            });
        }

        @Override
        public void requestSuccess(ExchangeTargetResponse successfulResponse, int serverResponseCode) {
            getThrobber().setVisibility(View.GONE);

            ModelExchangeConfiguration config;

            // Values are shown in imperial units when metric is off; saveConfig converts back, so
            // the server always sees metric values.
            if (Application.useMetricUnits()) {
                config = successfulResponse.exchangeConfiguration;
            } else {
                config = ExchangeTargetConversion.convertToImperial(successfulResponse.exchangeConfiguration);
            }

            // Binding first matters because updateDayTotal and the setup callback both read the
            // config back through mBinding.getConfig().
            mBinding.setConfig(config);
            config.addOnPropertyChangedCallback(mOnExchangeSetupChanged);
            setupTotalCalculation(config);

            updateAdapter(config);

            // The listener is replaced on each successful fetch, so it always copies the currently
            // bound config.
            mBinding.allowHalfIncrementsSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    // Round-tripping through a JSON tree yields a separate config object, so the
                    // toggle is saved on a copy and the bound config stays unchanged until the
                    // reload that follows the save.
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode tree = mapper.valueToTree(mBinding.getConfig());
                    boolean value = id == R.id.allow_half_increments_yes;
                    try {
                        ModelExchangeConfiguration config = mapper.readValue(tree, ModelExchangeConfiguration.class);
                        config.allowHalfIncrements = value;
                        // Flags the save so its success handler refetches and rebinds with the
                        // stored half-increment setting.
                        mReloadOnSave = true;
                        saveConfig(config);
                    } catch (Exception e) {

                    }
                }
            });
        }
    };

    /**
     * Cleans up any previous adapter attached to the recycler view. Called before updateAdapter()
     * sets a new adapter
     */
    private void cleanupPreviousAdapter(RecyclerView.Adapter adapter) {
        // Only the meal adapter registers callbacks on exchanges; a daily adapter or a null
        // adapter needs no cleanup.
        if (adapter instanceof MealTargetsAdapter) {
            ((MealTargetsAdapter) adapter).removeCallbacks();
        }
    }

    /**
     * Fetch the exchange config from the server
     */
    private void fetchConfig() {
        // The throbber is hidden again by either branch of fetchConfigHandler.
        getThrobber().setVisibility(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode requestData = mapper.createObjectNode();
        // Assumes an active patient; onCreate finishes the screen when there is none.
        requestData.put("patient_id", app.getActivePatient().rrId());

        // Request float exchange targets
        requestData.put("supports_float_targets", true);
        new SAHTTPRequest<>("get_exchange_targets_config",
                requestData, app.getCredentials(), fetchConfigHandler, 1, ExchangeTargetResponse.class, app);
    }

    /**
     * Remove the OnPropertyChangedCallbacks that were being used to update the total
     * exchange values.
     */
    private void removeTotalCalculation(ModelExchangeConfiguration config) {
        // Mirrors setupTotalCalculation, walking the same daily and per-meal exchanges so every
        // registration it made is undone.
        for (ModelExchange me : config.dailyExchangeTargets) {
            me.removeOnPropertyChangedCallback(mOnExchangeValueChanged);
        }
        for (ModelMealExchangeTargets mm : config.mealToMealTargets) {
            for (ModelExchange me : mm.exchangeTargets) {
                me.removeOnPropertyChangedCallback(mOnExchangeValueChanged);
            }
        }
    }

    /**
     * Save the activity's config property using the config object
     */
    private void saveConfig() {
        // The bound config may still be null, which saveConfig(config) ignores.
        saveConfig(mBinding.getConfig());
    }

    /**
     * Add an OnPropertyChangedCallback to all exchanges to update the total
     */
    private void setupTotalCalculation(ModelExchangeConfiguration config) {
        // Covers both lists regardless of the config type, so the total stays current after
        // switching between daily and per-meal targets.
        for (ModelExchange me : config.dailyExchangeTargets) {
            me.addOnPropertyChangedCallback(mOnExchangeValueChanged);
        }
        for (ModelMealExchangeTargets mm : config.mealToMealTargets) {
            for (ModelExchange me : mm.exchangeTargets) {
                me.addOnPropertyChangedCallback(mOnExchangeValueChanged);
            }
        }
    }

    /**
     * Set up the adapter for the recycler view using the passed config. Removes callbacks on
     * the previous config and sets up calculations for the new config's exchanges
     */
    private void updateAdapter(ModelExchangeConfiguration config) {
        // Callbacks from the old meal adapter are detached before it is replaced, so rows no
        // longer shown stop reacting to exchange changes.
        cleanupPreviousAdapter(mBinding.recyclerView.getAdapter());
        // Removing before adding keeps each exchange from holding the value callback twice when it
        // was already registered by the fetch handler.
        removeTotalCalculation(config);
        setupTotalCalculation(config);

        // If targets are disabled clear the adapter
        if (!config.isEnabled()) {
            mBinding.recyclerView.setAdapter(null);
        } else if (config.isTypeDailyGoal()) {
            // Daily goals show a flat list of the config's daily exchange targets.
            ExchangeTargetsAdapter adapter =
                    new ExchangeTargetsAdapter(
                            this, config.dailyExchangeTargets, config, mStringUtil);
            mBinding.recyclerView.setAdapter(adapter);
        } else {
            // Per-meal targets need addCallbacks so that enabling or disabling an exchange
            // rebuilds the rows.
            MealTargetsAdapter adapter = new MealTargetsAdapter(this, config);
            adapter.addCallbacks();
            mBinding.recyclerView.setAdapter(adapter);
        }

        // Update daily total
        updateDayTotal();
    }

    /**
     * Update the current day total
     */
    private void updateDayTotal() {
        // The text is computed from the whole bound config, so it reflects both daily and per-meal
        // values.
        mBinding.targetTotal.setText(mStringUtil.getDayTotal(mBinding.getConfig()));
    }

    @Override
    protected BarMenu getNavBarMenu() {
        return mBinding.navBarMenu;
    }

    @Override
    protected BindingPatientBarBinding getPatientBar() {
        return mBinding.patientBarLayout;
    }

    @Override
    protected View getThrobber() {
        return mBinding.throbberLayout.throbber;
    }

    @Override
    protected Toolbar getToolbar() {
        return mBinding.toolbarLayout.toolbar;
    }

    @Override
    public void onBackPressed() {
        // mBinding can be null when onCreate finished early without an active patient; an open
        // meal panel is closed instead of leaving the screen.
        if (mBinding != null && mBinding.mealExchangeView.isVisible()) {
            mBinding.mealExchangeView.onDone();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an active patient nothing can be fetched or saved, so the screen closes before
        // any layout is set.
        if (getApp().getActivePatient() == null) {
            finish();
            return;
        }

        mBinding = DataBindingUtil.setContentView(this, R.layout.exchange_targets);

        mBinding.setConfigHandler(new ExchangeConfigHandlers());

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        setupClinicianActivity(getString(R.string.exchange_targets));

        // Set up string util
        mStringUtil = new ExchangeStringUtil(this, Application.useMetricUnits());

        // Listener for config changes that could affect the adapter type
        mOnExchangeSetupChanged = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only changes to these three config properties can change which adapter applies
                // or how rows are laid out; other property changes are ignored here.
                if (propertyId == 6 || propertyId == 22 || propertyId == 21) {
                    updateAdapter(mBinding.getConfig());
                }
            }
        };

        // Listener for whenever exchange values in the adapter change
        mOnExchangeValueChanged = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any property change on an exchange recomputes the total, since it is derived
                // from all values.
                updateDayTotal();
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Edits are saved each time the screen is paused, using whatever config is currently
        // bound.
        saveConfig();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Fetching runs on every start, so returning to the screen reloads the stored config; it
        // is skipped when no credentials are available.
        if (app.getCredentials() != null) {
            fetchConfig();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Detaches both kinds of callback from the bound config; the next onStart fetches and
        // binds a new config object.
        if (mBinding.getConfig() != null) {
            // Remove callbacks
            mBinding.getConfig().removeOnPropertyChangedCallback(mOnExchangeSetupChanged);
            removeTotalCalculation(mBinding.getConfig());
        }
    }


    /**
     * Save the passed config. Nothing is saved while no config has been fetched yet.
     */
    private void saveConfig(ModelExchangeConfiguration config) {
        // A null config means nothing has been fetched yet, so there is nothing to overwrite on
        // the server.
        if (config == null) return;
        getThrobber().setVisibility(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode requestData = mapper.createObjectNode();
        requestData.put("patient_id", app.getActivePatient().rrId());

        // Imperial values shown on screen are converted back to metric before sending, matching
        // the conversion done after fetching.
        JsonNode jsonConfig = mapper.valueToTree(Application.useMetricUnits() ? config : ExchangeTargetConversion.convertToMetric(config));
        requestData.put("exchange_configuration", jsonConfig);
        new SAHTTPRequest<>("set_exchange_targets_config",
                requestData, app.getCredentials(), saveConfigHandler, 1, EmptyResponse.class, app);
    }

    /**
     * Row in the RecyclerView for a pair of exchange target: single value or a range
     */
    public class ExchangeRow implements MealRow {

        /**
         * The meal whose exchange list mIndex points into.
         */
        private ModelMealExchangeTargets mMealTargets;
        /**
         * Position in the meal's full exchangeTargets list, not in the adapter; createRows only
         * passes indexes of enabled targets.
         */
        private int mIndex;
        private boolean mUseRange;

        public ExchangeRow(ModelMealExchangeTargets mealTargets, int index, boolean useRange) {
            mMealTargets = mealTargets;
            mIndex = index;
            mUseRange = useRange;
        }

        @Override
        public int getType() {
            // Type 2 maps to the meal exchange layout in getLayoutId.
            return 2;
        }

        @Override
        public ModelMealExchangeTargets getMealTargets() {
            return mMealTargets;
        }

        @Override
        public void setVariables(BindingHolder holder) {
            // Binds the exchange at mIndex together with the shared string util and the range flag
            // taken when the rows were built.
            holder.getBinding().setVariable(8,
                    mMealTargets.exchangeTargets.get(mIndex));
            holder.getBinding().setVariable(17, mStringUtil);
            holder.getBinding().setVariable(22, mUseRange);
        }
    }

    /**
     * Row in the RecyclerView for creating a new divider for an exchange targets config's meal
     */
    public class MealDividerRow implements MealRow {

        private ModelMealExchangeTargets mMealTargets;

        public MealDividerRow(ModelMealExchangeTargets mealTargets) {
            mMealTargets = mealTargets;
        }

        @Override
        public int getType() {
            // Type 0 selects the divider layout in getLayoutId.
            return 0;
        }

        @Override
        public ModelMealExchangeTargets getMealTargets() {
            return mMealTargets;
        }

        /**
         * The divider layout is bound with no variables.
         */
        @Override
        public void setVariables(BindingHolder holder) {

        }
    }

    /**
     * Row in the RecyclerView for a meal's name
     */
    public class MealNameRow implements MealRow {

        private ModelMealExchangeTargets mMealTargets;

        public MealNameRow(ModelMealExchangeTargets mealTargets) {
            mMealTargets = mealTargets;
        }

        @Override
        public int getType() {
            // Type 1 selects the meal name layout in getLayoutId.
            return 1;
        }

        @Override
        public ModelMealExchangeTargets getMealTargets() {
            return mMealTargets;
        }

        @Override
        public void setVariables(BindingHolder holder) {
            // Binds only the meal's name.
            holder.getBinding().setVariable(13, mMealTargets.mealName);
        }
    }

    /**
     * Interface for all rows in the RecyclerView
     */
    public interface MealRow {
        /**
         * The returned value must be one of the cases in MealTargetsAdapter.getLayoutId, or the
         * row is inflated with layout id 0.
         */
        public int getType();
        public void setVariables(BindingHolder holder);
        public ModelMealExchangeTargets getMealTargets();
    }

    /**
     * Adapter for the RecyclerView for creating an exchange targets config based on meal
     */
    public class MealTargetsAdapter extends RecyclerView.Adapter<BindingHolder> {

        /**
         * Rebuilt from scratch by createRows whenever an exchange's enabled state changes.
         */
        private ArrayList<MealRow> mRows;
        private Observable.OnPropertyChangedCallback mEnableChangeCallback;
        private Context mContext;
        private ModelExchangeConfiguration mConfig;
        /**
         * Records every callback this adapter attaches to each exchange, so removeCallbacks can
         * detach all of them later.
         */
        private Map<ModelExchange, ArrayList<Observable.OnPropertyChangedCallback>> mCallbackMap = new HashMap<>();

        MealTargetsAdapter(Context context, ModelExchangeConfiguration config) {
            mContext = context;
            mConfig = config;
            createRows();
            // One callback instance is shared by all exchanges of all meals, so any exchange
            // changing its enabled state rebuilds the whole list.
            mEnableChangeCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Only update adapter values if the enabled property changes
                    if (propertyId == 6) {
                        createRows();
                        notifyDataSetChanged();
                    }
                }
            };
        }

        /**
         * Add an entry to the callback map
         */
        private void addToMap(ModelExchange exchange, Observable.OnPropertyChangedCallback callback) {
            // Appends to the existing list, so a callback added twice for the same exchange is
            // also listed twice and removed twice.
            if (mCallbackMap.containsKey(exchange)) {
                mCallbackMap.get(exchange).add(callback);
            } else {
                ArrayList<Observable.OnPropertyChangedCallback> callbacks = new ArrayList<>();
                callbacks.add(callback);
                mCallbackMap.put(exchange, callbacks);
            }
        }

        /**
         * Create all rows needed for the passed config
         */
        private void createRows() {
            // Example: a meal with three targets of which two are enabled gives a divider, a name,
            // two exchange rows and a total row, five rows in all; a meal with none enabled gives
            // only the divider and name.
            mRows = new ArrayList<>();
            for (ModelMealExchangeTargets meals : getAllMealTargets()) {
                mRows.add(new MealDividerRow(meals));
                mRows.add(new MealNameRow(meals));
                boolean anyEnabled = false;
                for (int i = 0; i < meals.exchangeTargets.size(); i++) {
                    if (meals.exchangeTargets.get(i).isEnabled()) {
                        // The range flag is read from the config when the rows are built, so a
                        // change to it shows only after the rows are rebuilt.
                        mRows.add(new ExchangeRow(meals, i, useRange()));
                        anyEnabled = true;
                    }
                }
                // A meal with no enabled exchange gets no total row.
                if (anyEnabled) {
                    // Add row detailing total exchanges for this meal
                    TotalExchangeRow row = new TotalExchangeRow(meals, useRange());
                    mRows.add(row);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        private int getLayoutId(int viewType) {
            // Maps each row type to its layout; the cases must match the values returned by the
            // row classes' getType.
            switch(viewType) {
                case 0:
                    return R.layout.list_item_meal_divider;
                case 1:
                    return R.layout.list_item_meal_name;
                case 2:
                    return R.layout.list_item_meal_exchange;
                case 3:
                    return R.layout.list_item_total_meal_exchange;
                default:
                    // Unknown types give 0, which is not a valid layout id.
                    return 0;
            }
        }

        private MealRow getRowForPosition(int index) {
            return mRows.get(index);
        }

        @Override
        public int getItemViewType(int position) {
            return getRowForPosition(position).getType();
        }

        /**
         * Add the enable-change callback to each exchange target of every meal
         */
        void addCallbacks() {
            // Rebuild rows when any target is enabled or disabled
            for (ModelMealExchangeTargets meals : getAllMealTargets()) {
                for (ModelExchange exchange : meals.exchangeTargets) {
                    // Each registration is also recorded in the map so removeCallbacks can undo
                    // it.
                    exchange.addOnPropertyChangedCallback(mEnableChangeCallback);
                    addToMap(exchange, mEnableChangeCallback);
                }
            }
        }
        /**
         * @return list of all exchange targets for the passed config
         */
        ArrayList<ModelMealExchangeTargets> getAllMealTargets() {
            return mConfig.mealToMealTargets;
        }

        void removeCallbacks() {
            // Walks the map rather than the config, so it also removes the total-row callbacks
            // added while binding.
            for (ModelExchange exchange : mCallbackMap.keySet()) {
                for (Observable.OnPropertyChangedCallback callback : mCallbackMap.get(exchange)) {
                    exchange.removeOnPropertyChangedCallback(callback);
                }
            }
        }

        /**
         * @return True if the config uses a range configuration, False if it uses single values
         */
        public boolean useRange() {
            // Always reads the live config value; rows built earlier keep the value they were
            // given.
            return mConfig.useRange;
        }

        @Override
        public void onBindViewHolder(final BindingHolder holder, int position) {
            MealRow row = getRowForPosition(position);
            row.setVariables(holder);

            // Total rows need a callback on each of their meal's exchanges so the bound total
            // updates while values are edited.
            if (row instanceof TotalExchangeRow) {
                TotalExchangeRow totalRow = (TotalExchangeRow) row;
                // A new callback is created on every bind and registered on every exchange of the
                // meal, and each one is recorded for removal.
                totalRow.setCallback();
                // Refresh the total row whenever one of the meal's exchanges changes
                for (ModelExchange exchange : row.getMealTargets().exchangeTargets) {
                    exchange.addOnPropertyChangedCallback(totalRow.getCallback());
                    addToMap(exchange, totalRow.getCallback());
                }
            }

            // Tapping any row, divider and name rows included, opens the panel for that row's
            // meal; onBackPressed closes this panel first.
            holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelMealExchangeTargets meals = row.getMealTargets();
                    mBinding.mealExchangeView.setData(meals, mConfig);
                    mBinding.mealExchangeView.animateSlideLeft();
                }
            });

        }

        @Override
        public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId = getLayoutId(viewType);
            // The view type chooses the layout; every row layout is inflated through data binding
            // so rows can set variables on it.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                    layoutId, parent, false);
            return new BindingHolder(binding);
        }


    }

    /**
     * Row for showing the total number of exchanges for a given meal
     */
    public class TotalExchangeRow implements MealRow {

        /**
         * The binding of the holder this row was last bound to, not the activity's binding; null
         * until setVariables runs.
         */
        private ViewDataBinding mBinding;
        private boolean mUseRange;
        private ModelMealExchangeTargets mMealTargets;
        private Observable.OnPropertyChangedCallback mCallback;

        public TotalExchangeRow(ModelMealExchangeTargets meals, boolean useRange) {
            mMealTargets = meals;
            mUseRange = useRange;
        }

        public Observable.OnPropertyChangedCallback getCallback() {
            return mCallback;
        }

        @Override
        public int getType() {
            return 3;
        }

        @Override
        public ModelMealExchangeTargets getMealTargets() {
            return mMealTargets;
        }

        public void setCallback() {
            mCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // A callback can fire before the row has been bound, in which case there is no
                    // view to refresh.
                    if (mBinding == null) {
                        return;
                    }

                    // Setting the same exchange list again makes the bound layout recompute its
                    // total.
                    mBinding.setVariable(9,
                            mMealTargets.exchangeTargets);
                }
            };
        }

        @Override
        public void setVariables(BindingHolder holder) {
            holder.getBinding().setVariable(9,
                    mMealTargets.exchangeTargets);
            holder.getBinding().setVariable(17, mStringUtil);
            holder.getBinding().setVariable(22, mUseRange);
            // Kept so the callback can refresh whichever view currently shows this row.
            mBinding = holder.getBinding();
        }
    }
}

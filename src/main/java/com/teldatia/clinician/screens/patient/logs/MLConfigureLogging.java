/*
 * Android screen that loads the active patient's logging-and-tracking settings from the server,
 * shows one checkbox per logging key, and saves the whole configuration back whenever a box is
 * toggled. onCreate inflates the layout and starts the fetch. On success the response becomes
 * mLoggingConfig and is handed to a LogTypesAdapter, which edits that same object when a box
 * changes and then calls saveLoggingConfig through a listener. A failed fetch hides the progress
 * indicator and offers a retry that runs the fetch again.
 */
package com.teldatia.clinician.screens.patient.logs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.MlConfigureLoggingBinding;
import com.teldatia.clinician.helpers.MLLoggingHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.onboarding.LoggingConfigResponse;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class MLConfigureLogging extends RRDrawActivity {

    /**
     * The three overrides below read their views from this binding, so they only work once
     * onCreate has assigned it.
     */
    private MlConfigureLoggingBinding binding;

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

    private MLLoggingHelper mLoggingHelper;
    /**
     * Stays null until the first fetch succeeds; the adapter receives this same object, so its
     * checkbox edits change it as well.
     */
    private LoggingConfigResponse mLoggingConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MlConfigureLoggingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity(
                getString(R.string.configure_logging_and_tracking),
                false,
                R.drawable.patient_menu_configure_log_questions);

        mLoggingHelper = new MLLoggingHelper(this);

        // The layout manager is set now, but the list stays empty until a successful fetch
        // attaches an adapter.
        binding.logTypesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        fetchLoggingConfig();
    }





    /**
     * The inflated row view must itself be a CheckBox, because the constructor casts it directly
     * and would throw a ClassCastException otherwise.
     */
    static class CheckboxViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mCheckbox;

        public CheckboxViewHolder(@NonNull View itemView) {
            super(itemView);
            mCheckbox = (CheckBox) itemView;
        }

        public void bind(String text, boolean isChecked, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
            mCheckbox.setText(text);
            mCheckbox.setOnCheckedChangeListener(null);
            mCheckbox.setChecked(isChecked);
            // The previous listener is cleared before setChecked and the new one is set after it,
            // so that restoring the checked state of a
            // recycled row does not fire the previous row's listener and save a change the user
            // never made.
            mCheckbox.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    /**
     * The rows come from the helper's loggingKeys list, not from the config. Position i uses
     * loggingKeys().get(i) for both its label and its checked state, so that list must keep the
     * same order between calls.
     */
    static class LogTypesAdapter extends RecyclerView.Adapter<CheckboxViewHolder> {

        interface OnEnabledTypesChangedListener {
            void onEnabledTypesChanged(LoggingConfigResponse updatedLoggingConfig);
        }

        private MLLoggingHelper mLoggingHelper;
        private LoggingConfigResponse mLoggingConfig;
        private Context mContext;
        private OnEnabledTypesChangedListener mListener;

        // Constructor
        LogTypesAdapter(Context context, LoggingConfigResponse loggingConfig, OnEnabledTypesChangedListener listener) {
            mContext = context;
            mLoggingConfig = loggingConfig;
            mListener = listener;
            mLoggingHelper = new MLLoggingHelper(mContext);
        }

        @Override
        public int getItemCount() {
            // loggingKeys() is called again on every count and lookup, so the count and positions
            // only match if it returns the same keys each time.
            return mLoggingHelper.loggingKeys().size();
        }

        // Helper functions
        String getLoggingKey(int position) {
            return mLoggingHelper.loggingKeys().get(position);
        }

        String getText(int position) {
            return mLoggingHelper.labelForLoggingKey(getLoggingKey(position));
        }

        boolean isChecked(int position) {
            return mLoggingConfig.isEnabled(getLoggingKey(position));
        }

        /**
         * Writes into the shared config object, which the activity also holds as mLoggingConfig.
         */
        void setChecked(String loggingKey, boolean isChecked) {
            mLoggingConfig.setEnabled(loggingKey, isChecked);
        }




        @Override
        public void onBindViewHolder(@NonNull CheckboxViewHolder viewHolder, int position) {
            // The key is captured at bind time, so the listener always updates the key of the row
            // it was bound for.
            final String loggingKey = getLoggingKey(position);

            viewHolder.bind(
                    getText(position),
                    isChecked(position),
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            // The config is changed before the listener runs, so the save sees the
                            // new value. For example, unchecking a row sets that key to false and
                            // then sends the whole config.
                            setChecked(loggingKey, isChecked);
                            mListener.onEnabledTypesChanged(mLoggingConfig);
                        }
                    });
        }

        @NonNull
        @Override
        public CheckboxViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches row views itself.
            View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_checkbox, viewGroup, false);
            CheckboxViewHolder viewHolder = new CheckboxViewHolder(v);

            return viewHolder;
        }
    }

    private void fetchLoggingConfig() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", app.getActivePatientId());

        new SAHTTPRequest<>(
                "recovery_path/rp_logging_config",
                params,
                app.getCredentials(),
                new SAHTTPDelegate<LoggingConfigResponse>() {
                    @Override
                    public void requestSuccess(LoggingConfigResponse httpResponse, int requestId) {
                        // The throbber is hidden on both success and failure.
                        binding.throbberLayout.throbber.setVisibility(View.GONE);

                        mLoggingConfig = httpResponse;

                        // Each successful fetch builds a new adapter, so a retried fetch replaces
                        // any earlier list.
                        LogTypesAdapter logTypes = new LogTypesAdapter(
                                MLConfigureLogging.this,
                                mLoggingConfig,
                                new LogTypesAdapter.OnEnabledTypesChangedListener() {
                                    @Override
                                    public void onEnabledTypesChanged(LoggingConfigResponse updatedLoggingConfig) {
                                        MLConfigureLogging.this.saveLoggingConfig(updatedLoggingConfig);
                                    }
                                });

                        binding.logTypesRecyclerView.setAdapter(logTypes);
                    }

                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType, String reason, int requestId, HashMap<String, Object> reasonMap) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // The retry calls fetchLoggingConfig again, which builds a fresh request
                        // with the currently active patient id.
                        MLConfigureLogging.this.genericNetworkFailureWithRetry(failureType, () -> {
                            MLConfigureLogging.this.fetchLoggingConfig();
                        });
                    }
                },
                0, LoggingConfigResponse.class, app);
    }

    /**
     * Sends a value for every key in the helper's list, not just the key that changed. For
     * example, with three keys and one toggled, all three booleans are sent. Any key the config
     * has that is not in that list is left out.
     */
    private void saveLoggingConfig(LoggingConfigResponse loggingConfig) {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        ObjectNode loggingConfigObj = mapper.createObjectNode();

        for (String key : mLoggingHelper.loggingKeys()) {
            loggingConfigObj.put(key, loggingConfig.isEnabled(key));
        }
        params.put("logging_config", loggingConfigObj);

        // The analytics event is recorded before the request is sent, so it is logged whether or
        // not the save later succeeds.
        RRAnalytics.event(screenName(),
                "Saving",
                "LogQuestionConfiguration",
                "jahYa1Wa", true);

        // Uses request id 1, where the fetch uses 0. The result goes to app.devNullDelegate, so
        // this screen does not react to the save's outcome.
        new SAHTTPRequest<EmptyResponse>(
                "recovery_path/save_rp_logging_config",
                params,
                app.getCredentials(),
                app.devNullDelegate,
                1, EmptyResponse.class, app);
    }
}

/*
 * Lets a clinician choose which log types and which morning and evening check-in questions are
 * enabled for the active patient. onCreate wires a radio group that switches between two lists,
 * then starts two independent fetches; each success stores its response in a field, builds an
 * adapter around that same object and refreshes the screen. The adapters change the fetched
 * objects in place on every checkbox toggle and call back into the activity, which posts the full
 * current state to the server. updateUI uses whether each config field is still null to decide if
 * the throbber shows for the selected tab.
 */
package com.teldatia.clinician.screens.patient.logs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.RpConfigureLoggingAndCheckinsBinding;
import com.teldatia.clinician.helpers.RPLoggingHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.logs.RPCheckInConfig;
import com.teldatia.clinician.jsonmapped.onboarding.LoggingConfigResponse;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class RPConfigureLoggingAndCheckIns extends RRDrawActivity {
    /**
     * Stays null until the logging fetch succeeds, and updateUI treats null as still loading; the
     * same object is handed to LogTypesAdapter, so checkbox edits change it directly.
     */
    private LoggingConfigResponse mLoggingConfig;
    /**
     * Null until the check-in fetch succeeds; CheckInQuestionsAdapter edits its disabled-id lists
     * in place.
     */
    private RPCheckInConfig mCheckInConfig;

    // Widgets
    private RpConfigureLoggingAndCheckinsBinding binding;

    // Model classes
    private RPLoggingHelper mLoggingHelper;

    /**
     * Holder for header rows; the inflated layout root must itself be a TextView, or the cast in
     * the constructor throws.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        TextViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = (TextView)itemView;
        }

        public void bind(String text) {
            mTextView.setText(text);
        }
    }

    /**
     * Holder for checkbox rows in both adapters; the layout root must itself be a CheckBox.
     */
    static class CheckboxViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mCheckbox;

        public CheckboxViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mCheckbox = (CheckBox)itemView;
        }

        public void bind(String text, boolean checked, CheckBox.OnCheckedChangeListener listener) {
            mCheckbox.setText(text);
            // Detach the previous item's listener so rebinding doesn't report a change for it
            mCheckbox.setOnCheckedChangeListener(null);
            mCheckbox.setChecked(checked);
            // The new listener is attached only after the checked state is set, so only a later
            // user toggle reaches the save callback.
            mCheckbox.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Shows one checkbox per key from loggingKeys, in that list's order, reading and writing each
     * key's enabled flag on the shared LoggingConfigResponse.
     */
    static class LogTypesAdapter extends RecyclerView.Adapter<CheckboxViewHolder> {
        interface OnEnabledTypesChangedListener {
            void onEnabledTypesChanged(LoggingConfigResponse loggingConfig);
        }

        private Context mContext;
        private RPLoggingHelper mLoggingHelper;
        private LoggingConfigResponse mLoggingConfig;
        private OnEnabledTypesChangedListener mListener;

        LogTypesAdapter(Context context, LoggingConfigResponse loggingConfig, OnEnabledTypesChangedListener listener) {
            this.mContext = context;
            mLoggingConfig = loggingConfig;
            mListener = listener;
            // The adapter keeps its own helper, while saveLoggingConfig walks loggingKeys from the
            // activity's separate helper instance to build the payload.
            this.mLoggingHelper = new RPLoggingHelper(context);
        }

        @Override
        public int getItemCount() {
            return mLoggingHelper.loggingKeys().size();
        }

        String getLoggingKey(int index) {
            return mLoggingHelper.loggingKeys().get(index);
        }

        String getText(int index) {
            String loggingKey = getLoggingKey(index);
            return mLoggingHelper.labelForLoggingKey(loggingKey);
        }

        boolean isChecked(int index) {
            String loggingKey = getLoggingKey(index);
            return mLoggingConfig.isEnabled(loggingKey);
        }

        void setChecked(String loggingKey, boolean checked) {
            mLoggingConfig.setEnabled(loggingKey, checked);
        }

        @Override
        public void onBindViewHolder(@NonNull CheckboxViewHolder holder, int position) {
            // The key is read once at bind time and captured, so the callback updates the key of
            // the row as it was bound.
            String loggingKey = getLoggingKey(position);
            holder.bind(getText(position), isChecked(position), new CheckBox.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The flag is written into the config before the listener runs, so the
                    // activity receives the already-updated object and saves every key, not just
                    // the one toggled.
                    setChecked(loggingKey, b);
                    mListener.onEnabledTypesChanged(mLoggingConfig);
                }
            });
        }

        @NonNull
        @Override
        public CheckboxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_checkbox, parent, false);
            return new CheckboxViewHolder(view);
        }
    }

    /**
     * Flattens two question lists under two headers into one list: position 0 is the morning
     * header, then the morning questions, then the evening header, then the evening questions.
     * With 3 morning and 2 evening questions, positions 0 and 4 are headers, 1 to 3 are morning, 5
     * and 6 are evening, and getItemCount returns 7.
     */
    static class CheckInQuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        interface OnCheckInQuestionsChangedListener {
            void onCheckInQuestionsChanged(ArrayList<String> morningCheckInDisabledQuestionIds,
                                           ArrayList<String> eveningCheckInDisabledQuestionIds);
        }

        /**
         * View type values returned by getItemViewType and switched on in onCreateViewHolder and
         * onBindViewHolder.
         */
        private static final int HEADER_TYPE = 0;
        private static final int QUESTION_TYPE = 1;

        private RPCheckInConfig mCheckInConfig;
        private Context mContext;
        private OnCheckInQuestionsChangedListener mListener;

        public CheckInQuestionsAdapter(Context context, RPCheckInConfig checkInConfig, OnCheckInQuestionsChangedListener listener) {
            this.mContext = context;
            this.mCheckInConfig = checkInConfig;
            this.mListener = listener;
        }

        /**
         * Maps a position back to its question id by subtracting the header rows before it; with 3
         * morning questions, index 5 gives 5 - 2 - 3 = 0, the first evening question. Both header
         * positions fall to the final branch and yield an empty string.
         */
        public String getId(int index) {
            if (index > 0 && index <= mCheckInConfig.morningQuestions.size()) {
                return mCheckInConfig.morningQuestions.get(index - 1).id;
            } else if (index >= 2 + mCheckInConfig.morningQuestions.size()) {
                return mCheckInConfig.eveningQuestions.get(index - 2 - mCheckInConfig.morningQuestions.size()).id;
            } else {
                return "";
            }
        }

        @Override
        public int getItemCount() {
            return 1 +  // "Morning Check-Ins"
                    mCheckInConfig.morningQuestions.size() +
                    1 +  // "Evening Check-Ins"
                    mCheckInConfig.eveningQuestions.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The evening header sits right after the last morning question, at 1 + morning count;
            // with 3 morning questions that is position 4.
            if (position == 0 || position == 1 + mCheckInConfig.morningQuestions.size()) {
                return HEADER_TYPE;
            } else {
                return QUESTION_TYPE;
            }
        }

        /**
         * Header rows come from string resources; question rows use the same index arithmetic as
         * getId.
         */
        public String getText(int index) {
            if (index == 0) {
                return mContext.getString(R.string.morning_check_ins);
            } else if (index <= mCheckInConfig.morningQuestions.size()) {
                return mCheckInConfig.morningQuestions.get(index - 1).text;
            } else if (index == 1 + mCheckInConfig.morningQuestions.size()) {
                return mContext.getString(R.string.evening_check_ins);
            } else {
                return mCheckInConfig.eveningQuestions.get(index - 2 - mCheckInConfig.morningQuestions.size()).text;
            }
        }

        /**
         * A question counts as checked when its id is absent from that period's disabled list, so
         * state is stored only as disabled ids.
         */
        public boolean isChecked(String id, boolean morning) {
            if (morning) {
                return !mCheckInConfig.morningCheckInDisabledQuestionIds.contains(id);
            } else {
                return !mCheckInConfig.eveningCheckInDisabledQuestionIds.contains(id);
            }
        }

        /**
         * True for position 0 as well, but it is only called for question rows, where it correctly
         * separates morning from evening.
         */
        public boolean isMorning(int index) {
            return index <= mCheckInConfig.morningQuestions.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == HEADER_TYPE) {
                ((TextViewHolder)holder).bind(getText(position));
            } else {
                // Id and period are computed once and captured so the listener updates the right
                // list for this row.
                String id = getId(position);
                boolean morning = isMorning(position);

                ((CheckboxViewHolder)holder).bind(getText(position), isChecked(id, morning), new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        setEnabled(id, morning, b);
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == HEADER_TYPE) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_header, parent, false);
                return new TextViewHolder(view);
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_checkbox, parent, false);
                // Only question rows get the bottom border; header rows use their own layout
                // without it.
                view.setBackgroundResource(R.drawable.border_bottom_gray);
                return new CheckboxViewHolder(view);
            }
        }

        /**
         * Enabling removes the id from the period's disabled list and disabling appends it;
         * afterwards both full lists go to the listener, which saves them.
         */
        public void setEnabled(String checkinId, boolean morning, boolean isEnabled) {
            if (morning) {
                if (isEnabled) {
                    mCheckInConfig.morningCheckInDisabledQuestionIds.remove(checkinId);
                } else {
                    mCheckInConfig.morningCheckInDisabledQuestionIds.add(checkinId);
                }
            } else {
                if (isEnabled) {
                    mCheckInConfig.eveningCheckInDisabledQuestionIds.remove(checkinId);
                } else {
                    mCheckInConfig.eveningCheckInDisabledQuestionIds.add(checkinId);
                }
            }
            // The live lists are passed, not copies, and saveCheckInConfig reads them immediately
            // to build the request body.
            mListener.onCheckInQuestionsChanged(mCheckInConfig.morningCheckInDisabledQuestionIds,
                    mCheckInConfig.eveningCheckInDisabledQuestionIds);
        }
    }

    //--------------------------------------------------------------------------------------------------------
    //region Lifecycle
    //--------------------------------------------------------------------------------------------------------
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RpConfigureLoggingAndCheckinsBinding.inflate(getLayoutInflater());

        // These lines set the view that is visible when the activity loads.
        setContentView(binding.getRoot());

        // Sets the activity title and which menu icon is highlighted
        setupClinicianActivity(getString(R.string.configure_logging_and_check_ins), false, R.drawable.patient_menu_configure_log_questions);

        mLoggingHelper = new RPLoggingHelper(this);
        // The log-types tab is selected before the listener is attached, so this initial check
        // does not trigger updateUI.
        binding.logOrCheckInSelector.check(R.id.enabled_log_types_button);
        // Switching tabs only toggles which list and throbber show; no data is refetched.
        binding.logOrCheckInSelector.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> { updateUI(); });
        binding.logTypesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.checkInRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Both fetches start together and may finish in either order; each success only touches
        // its own field and list.
        fetchLoggingConfig();
        fetchCheckInConfig();
    }
    //endregion

    //--------------------------------------------------------------------------------------------------------
    //region UI Helpers
    //--------------------------------------------------------------------------------------------------------
    @Override
    protected BarMenu barMenu() {
        // Hands the base activity the nav bar, throbber and toolbar views taken from the binding.
        return binding.navBarMenu;
    }

    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }
    //endregion

    //--------------------------------------------------------------------------------------------------------
    //region Fetching from the server
    //--------------------------------------------------------------------------------------------------------
    private void fetchLoggingConfig() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();

        // The request body carries only the active patient's id.
        params.put("patient_id", app.getActivePatientId());

        // Called before the request so the throbber shows while the field is still null, including
        // when a retry reruns this method.
        updateUI();

        new SAHTTPRequest<LoggingConfigResponse>(
                "recovery_path/rp_logging_config",
                params,
                app.getCredentials(),
                new SAHTTPDelegate<LoggingConfigResponse>() {
                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int responseCode, HashMap<String, Object> metadata) {
                        // The retry lambda reruns this whole method, rebuilding params and sending
                        // a new request.
                        genericNetworkFailureWithRetry(failureType, () -> RPConfigureLoggingAndCheckIns.this.fetchLoggingConfig());
                    }

                    @Override
                    public void requestSuccess(LoggingConfigResponse response, int responseCode) {
                        // The response must be stored before the adapter is built, because the
                        // adapter edits this same object and updateUI checks this field.
                        mLoggingConfig = response;

                        LogTypesAdapter adapter = new LogTypesAdapter(
                                RPConfigureLoggingAndCheckIns.this,
                                mLoggingConfig,
                                new LogTypesAdapter.OnEnabledTypesChangedListener() {
                                    @Override
                                    public void onEnabledTypesChanged(LoggingConfigResponse config) {
                                        saveLoggingConfig(config);
                                    }
                                });
                        // A new adapter replaces any earlier one, so a repeated fetch resets the
                        // list to the latest server data.
                        binding.logTypesRecyclerView.setAdapter(adapter);

                        // Now that the field is non-null, this hides the throbber if the log-types
                        // tab is selected.
                        updateUI();
                    }
                },
                0,
                LoggingConfigResponse.class,
                app
        );
    }

    private void fetchCheckInConfig() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", app.getActivePatientId());

        // Shows the throbber on the check-in tab while mCheckInConfig is still null.
        updateUI();

        new SAHTTPRequest<RPCheckInConfig>(
                "recovery_path/get_checkin_configuration",
                params,
                app.getCredentials(),
                new SAHTTPDelegate<RPCheckInConfig>() {
                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int responseCode, HashMap<String, Object> metadata) {
                        // On failure, the retry lambda reruns this fetch from the start.
                        genericNetworkFailureWithRetry(failureType, () -> RPConfigureLoggingAndCheckIns.this.fetchCheckInConfig());
                    }

                    @Override
                    public void requestSuccess(RPCheckInConfig response, int responseCode) {
                        mCheckInConfig = response;

                        CheckInQuestionsAdapter adapter = new CheckInQuestionsAdapter(
                                RPConfigureLoggingAndCheckIns.this,
                                mCheckInConfig,
                                (morningCheckInDisabledQuestionIds, eveningCheckInDisabledQuestionIds) ->
                                        RPConfigureLoggingAndCheckIns.this.saveCheckInConfig(
                                                morningCheckInDisabledQuestionIds,
                                                eveningCheckInDisabledQuestionIds));
                        // Attached even if the log-types tab is showing; updateUI controls which
                        // list is visible.
                        binding.checkInRecyclerView.setAdapter(adapter);

                        updateUI();
                    }
                },
                0,
                RPCheckInConfig.class,
                app
        );
    }
    //endregion

    //--------------------------------------------------------------------------------------------------------
    //region Saving to the server
    //--------------------------------------------------------------------------------------------------------
    private void saveCheckInConfig(ArrayList<String> morningCheckInDisabledQuestionIds,
                                   ArrayList<String> eveningCheckInDisabledQuestionIds) {
        // Sends the full morning and evening disabled-id lists on every toggle, so the server
        // receives complete state rather than a change; an empty list becomes an empty JSON array.
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", app.getActivePatientId());

        ArrayNode morningDisabledQuestionIds = params.arrayNode();
        for (String id : morningCheckInDisabledQuestionIds) {
            morningDisabledQuestionIds.add(id);
        }

        ArrayNode eveningDisabledQuestionIds = params.arrayNode();
        for (String id : eveningCheckInDisabledQuestionIds) {
            eveningDisabledQuestionIds.add(id);
        }

        // The two arrays are filled before being attached, so the body holds patient_id plus both
        // id arrays.
        params.put("morning_checkin_disabled_question_ids", morningDisabledQuestionIds);
        params.put("evening_checkin_disabled_question_ids", eveningDisabledQuestionIds);

        // The outcome goes to app.devNullDelegate, and nothing on this screen reacts to it.
        new SAHTTPRequest<EmptyResponse>(
                "recovery_path/set_checkin_configuration",
                params,
                app.getCredentials(),
                app.devNullDelegate,
                1,
                EmptyResponse.class,
                app
        );
    }

    /**
     * Builds a logging_config object with one boolean per key from loggingKeys; with keys a and b,
     * the body is patient_id plus logging_config holding both a and b with their current flags.
     */
    private void saveLoggingConfig(LoggingConfigResponse loggingConfig) {
        ObjectMapper mapper = new ObjectMapper();

        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", app.getActivePatientId());

        ObjectNode config = mapper.createObjectNode();
        for (String key: mLoggingHelper.loggingKeys()) {
            config.put(key, loggingConfig.isEnabled(key));
        }

        params.put("logging_config", config);

        // An analytics event is sent on every save, before the request is issued.
        RRAnalytics.event(screenName(), "Saving", "LogQuestionConfiguration", "jahYa1Wa", true);
        new SAHTTPRequest<EmptyResponse>(
                "recovery_path/save_rp_logging_config",
                params,
                app.getCredentials(),
                app.devNullDelegate,
                1,
                EmptyResponse.class,
                app
        );
    }
    //endregion

    //--------------------------------------------------------------------------------------------------------
    //region UI helpers
    //--------------------------------------------------------------------------------------------------------
    private void updateUI() {
        // Any selection other than the check-in button, including the default, shows the log-types
        // list.
        if (binding.logOrCheckInSelector.getCheckedRadioButtonId() == R.id.check_in_questions_button) {
            binding.checkInRecyclerView.setVisibility(View.VISIBLE);
            binding.logTypesRecyclerView.setVisibility(View.GONE);

            // The throbber reflects only the selected tab's data, so a finished logging fetch does
            // not hide it while the check-in tab is selected and its data is still missing.
            if (mCheckInConfig == null) {
                binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            } else {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }
        } else {
            binding.logTypesRecyclerView.setVisibility(View.VISIBLE);
            binding.checkInRecyclerView.setVisibility(View.GONE);

            if (mLoggingConfig == null) {
                binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
            } else {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
            }
        }
    }
    //endregion
}

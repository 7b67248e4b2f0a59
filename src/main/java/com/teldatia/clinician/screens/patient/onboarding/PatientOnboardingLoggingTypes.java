/*
 * Shows the list of logging sections for a patient during onboarding and lets the clinician turn
 * each one on or off. setup first writes the info header, then requests the patient's logging
 * config from the server. Only when that response arrives is the checkable list built, using the
 * keys and labels of the LoggingHelper that matches the patient's app flavor. Taps change
 * mLoggingConfig in memory. next sends the whole config back and leaves the screen, and it does
 * nothing until the config has loaded.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingLogQuestionsBinding;
import com.teldatia.clinician.helpers.LoggingHelper;
import com.teldatia.clinician.helpers.MLLoggingHelper;
import com.teldatia.clinician.helpers.NYLoggingHelper;
import com.teldatia.clinician.helpers.RPLoggingHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.onboarding.LoggingConfigResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PatientOnboardingLoggingTypes extends PatientOnboardingActivity {
    protected PatientOnboardingLogQuestionsBinding binding;
    private LoggingHelper mLoggingHelper;

    private LoggingConfigResponse mLoggingConfig;

    /**
     * On failure, the retry callback calls this method again, so the request can be repeated until
     * it succeeds. The list appears only after a success.
     */
    private void setupLoggingConfig() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        node.put("patient_id", model.patient.rrId());

        new SAHTTPRequest<>(
                "recovery_path/rp_logging_config",
                node,
                app.getCredentials(),
                new SAHTTPDelegate<LoggingConfigResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> headers) {
                        genericNetworkFailureWithRetry(type, () -> setupLoggingConfig());
                    }

                    @Override
                    public void requestSuccess(LoggingConfigResponse result, int statusCode) {
                        mLoggingConfig = result;
                        setupListView();
                    }
                },
                1,
                LoggingConfigResponse.class,
                app);
    }

    /**
     * Builds the helper once per activity from the patient's flavor and reuses it after that. A
     * patient with none of the three flavors makes this throw IllegalStateException, which would
     * crash setupListView or next.
     */
    protected LoggingHelper getLoggingHelper() {
        if (mLoggingHelper != null) {
            return mLoggingHelper;
        }

        if (AppFlavorHelper.isRecoveryPath(model.patient)) {
            mLoggingHelper = new RPLoggingHelper(this);
        } else if (AppFlavorHelper.isNourishly(model.patient)) {
            mLoggingHelper = new NYLoggingHelper(this);
        } else if (AppFlavorHelper.isMoodLinks(model.patient)) {
            mLoggingHelper = new MLLoggingHelper(this);
        } else {
            throw new IllegalStateException("No logging helper available.");
        }

        return mLoggingHelper;
    }

    /**
     * Sends one true/false value per logging key, taken from mLoggingConfig. If the config has not
     * loaded yet, mLoggingConfig is null and this returns without saving.
     */
    @Override
    protected void next() {
        if (mLoggingConfig == null) {
            return;
        }

        app.sendDailyAnalytic("onboard_finished_log_questions", true);

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        node.put("patient_id", model.patient.rrId());

        ObjectNode loggingConfigNode = mapper.createObjectNode();

        for (String key : getLoggingHelper().loggingKeys()) {
            loggingConfigNode.put(key, mLoggingConfig.isEnabled(key));
        }

        node.put("logging_config", loggingConfigNode);

        RRAnalytics.event(screenName(), "Saving", "LogQuestionConfiguration", "jahYa1Wa", true);

        // The response goes to app.devNullDelegate and is not checked, so the screen moves on
        // whether or not the save succeeds.
        new SAHTTPRequest<>(
                "recovery_path/save_rp_logging_config",
                node,
                app.getCredentials(),
                app.devNullDelegate,
                1,
                EmptyResponse.class,
                app);

        moveToNextScreenOrClose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (model.patient == null) {
            return;
        }
        binding = PatientOnboardingLogQuestionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));
        onboardingResetTitle();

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
        setupLoggingConfig();
    }

    /**
     * Falls back to the app's active patient when the model has none, because the header text
     * needs the patient's first name.
     */
    protected void setupInfoHeader() {
        if (model.patient == null) {
            model.patient = app.getActivePatient();
        }

        String text = getUniversalString(R.string.here_is_the_standard_logging_and_tracking, model.patient.displayFirstName(this));
        binding.infoHeader.setText(text);
    }

    /**
     * Rows are built in the order of loggingKeys(), and both the click handler and the initial
     * check loop map a row position back to a key by index in that same list. The helper must
     * therefore return its keys in a stable order. This method runs only after mLoggingConfig is
     * set, which the click handler depends on.
     */
    public void setupListView() {
        ArrayList<String> selections = new ArrayList<String>();

        for (String loggingKey : getLoggingHelper().loggingKeys()) {
            String label = getLoggingHelper().labelForLoggingKey(loggingKey);
            selections.add(label);
        }

        binding.listView.setAdapter(new ArrayAdapter<String>(this, R.layout.sa_simple_check_entry_short_20p, selections));

        binding.listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {

            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int which, long arg3) {
                // Reads the row's checked state after the list has toggled it, so the config
                // follows what the user sees.
                String key = getLoggingHelper().loggingKeys().get(which);
                mLoggingConfig.setEnabled(key, binding.listView.isItemChecked(which));

                RRAnalytics.event(screenName(), "Toggled",
                        binding.listView.isItemChecked(which) ? "SectionOn" : "SectionOff",
                        RRAnalytics.valueStr1(key), "eix6Quah", true);
            }
        });

        // Sets the initial checks from the loaded config. setItemChecked does not fire the item
        // click listener, so this sends no toggle analytics.
        int item = 0;
        for (String key : getLoggingHelper().loggingKeys()) {
            binding.listView.setItemChecked(item, mLoggingConfig.isEnabled(key));
            item++;
        }
    }

}

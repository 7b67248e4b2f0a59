/*
 * Runs the onboarding step that turns DBT diary card reminders on or off for the patient. onCreate
 * wires the enabled/disabled control, sets default reminder times, preselects Enabled when the
 * patient already has the card, and starts fetching the current card data. next() saves only once
 * that data has arrived: it may first send the don't-ask-again choice, then sends the enabled
 * state with reminder times. A successful save writes the returned state to the local patient
 * record and rebuilds the screen sequence before advancing.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityPatientOnboardingDbtdiaryCardBinding;
import com.teldatia.clinician.jsonmapped.DBTDiaryCardData;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class PatientOnboardingDBTDiaryCard extends PatientOnboardingActivity
{
    private ActivityPatientOnboardingDbtdiaryCardBinding binding;
    /**
     * Assigned only in the fetch's success callback, after setup() has been called on it; next()
     * uses its nullness to decide whether to save.
     */
    private DBTDiaryCardData mDBTDiaryCardData;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (model.patient == null) {
            return;
        }

        binding = ActivityPatientOnboardingDbtdiaryCardBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));

        binding.enableDisableSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                if (checkedId == R.id.enableDisableSegmented_enabled)
                {
                    binding.configureContainer.setVisibility(View.VISIBLE);
                    binding.dontAskAgainCheckbox.setVisibility(View.GONE);
                }
                else // Disabled
                {
                    binding.configureContainer.setVisibility(View.GONE);
                    binding.dontAskAgainCheckbox.setVisibility(View.VISIBLE);
                }
            }
        });

        // These defaults are applied on every creation; nothing in this class later sets them from
        // the fetched data.
        binding.checkbox10am.setChecked(true);
        binding.checkbox5pm.setChecked(true);

        if (model.patient.dbtDiaryCardEnabled())
            binding.enableDisableSegmented.check(R.id.enableDisableSegmented_enabled);

        // Both visibility checks run after any preselection. With Enabled checked only the
        // container shows; with nothing checked both the container and the checkbox are hidden.
        if (binding.enableDisableSegmented.getCheckedRadioButtonId() != R.id.enableDisableSegmented_enabled)
            binding.configureContainer.setVisibility(View.GONE);

        if (binding.enableDisableSegmented.getCheckedRadioButtonId() != R.id.enableDisableSegmented_disabled)
            binding.dontAskAgainCheckbox.setVisibility(View.GONE);

        binding.nextButton.setOnClickListener(new OnSingleClickListener()
        {
            public void onSingleClick(View v)
            {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "Aop7Iyee", true);
                next();
            }
        });

        // If this fetch fails, a retry is offered; until it loads, mDBTDiaryCardData stays null and
        // next() skips saving.
        getDBTDiaryCardData();
    }

    private void getDBTDiaryCardData()
    {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode json = mapper.createObjectNode();
        json.put("patient_id", model.patient.rrId());
        // The request body holds only patient_id, and a failure offers a retry that repeats the
        // same fetch.
        new SAHTTPRequest<>("get_dbt_diary_card_data", json, this.app.getCredentials(), new SAHTTPDelegate<DBTDiaryCardData>()
        {
            @Override
            public void requestFailed(FailureType failure, String errorMessage, int httpStatus, HashMap<String, Object> headers)
            {
                genericNetworkFailureWithRetry(failure, new FailureRetryHandler()
                {
                    @Override
                    public void retry()
                    {
                        getDBTDiaryCardData();
                    }
                });
            }

            @Override
            public void requestSuccess(DBTDiaryCardData data, int httpStatusCode)
            {
                mDBTDiaryCardData = data;
                mDBTDiaryCardData.setup();
            }
        }, 0, DBTDiaryCardData.class, app);
    }

    @Override
    protected void next()
    {
        if (mDBTDiaryCardData != null)
        {
            // The checkbox is visible only while Disabled is selected. Its request is sent without
            // waiting for a reply and its callbacks do nothing, so the enable request follows
            // immediately.
            if (binding.dontAskAgainCheckbox.getVisibility() == View.VISIBLE)
                saveAskAboutDBTDiaryCardAgain();

            saveDBTEnabledOrNot();
        }
        else
            moveToNextScreenOrClose();
    }

    private void saveAskAboutDBTDiaryCardAgain()
    {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode json = mapper.createObjectNode();
        json.put("dont_ask_again", binding.dontAskAgainCheckbox.isChecked());
        new SAHTTPRequest<>("dont_ask_about_dbt_diary_cards_again", json, this.app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failure, String errorMessage, int httpStatus, HashMap<String, Object> headers)
            {

            }

            @Override
            public void requestSuccess(EmptyResponse data, int httpStatusCode)
            {

            }
        }, 0, EmptyResponse.class, app);
    }

    private void saveDBTEnabledOrNot()
    {
        // Shown before the request is built and hidden in both callbacks.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode json = mapper.createObjectNode();
        json.put("patient_id", model.patient.rrId());
        // Having no button checked counts as disabled.
        boolean enabled = binding.enableDisableSegmented.getCheckedRadioButtonId() == R.id.enableDisableSegmented_enabled;
        json.put("enabled", enabled);
        // Reminder times are HHmm strings added in fixed time order, e.g. the defaults 10am and
        // 5pm give ["1000","1700"]. With every box unchecked an empty array is sent, and when
        // disabled the key is left out.
        if (enabled)
        {
            ArrayNode reminderTimesArray = mapper.createArrayNode();
            if (binding.checkbox10am.isChecked())
                reminderTimesArray.add("1000");
            if (binding.checkbox11am.isChecked())
                reminderTimesArray.add("1100");
            if (binding.checkboxNoon.isChecked())
                reminderTimesArray.add("1200");
            if (binding.checkbox3pm.isChecked())
                reminderTimesArray.add("1500");
            if (binding.checkbox5pm.isChecked())
                reminderTimesArray.add("1700");
            if (binding.checkbox9pm.isChecked())
                reminderTimesArray.add("2100");

            json.put("reminder_times_HHmm", reminderTimesArray);
        }

        new SAHTTPRequest<>("enable_dbt_diary_card", json, this.app.getCredentials(), new SAHTTPDelegate<DBTDiaryCardData>()
        {
            @Override
            public void requestFailed(FailureType failure, String errorMessage, int httpStatus, HashMap<String, Object> headers)
            {
                binding.throbberLayout.throbber.setVisibility(View.GONE);

                genericNetworkFailureWithRetry(failure, new FailureRetryHandler()
                {
                    @Override
                    public void retry()
                    {
                        saveDBTEnabledOrNot();
                    }
                });
            }

            @Override
            public void requestSuccess(DBTDiaryCardData data, int httpStatusCode)
            {
                // The enabled flag written locally is the one the server returns, not the one read
                // from the control, and it is persisted before navigation.
                data.setup();
                model.patient.setDbtDiaryCardEnabled(data.enabled);
                model.patient.saveToDB();
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                adjustScreenSequenceAndAdvance();
            }
        }, 0, DBTDiaryCardData.class, app);
    }

    private void adjustScreenSequenceAndAdvance()
    {
        // Screen sequence may have changed.
        mHelper.setupScreenSequence();
        moveToNextScreenOrClose();
    }
}

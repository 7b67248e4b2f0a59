/*
 * Shows and edits the out-of-office flag of an after-hours configuration that arrives as JSON in
 * an intent extra. onCreate parses that JSON into afterHoursConfig and sets the radio group from
 * the flag. Each later toggle logs an analytics event and calls save, which updates the same
 * object and builds a "save_after_hours_config" request. onBackPressed serializes that object as
 * the activity result. onCreate must run first, because it is what sets afterHoursConfig.
 */
package com.teldatia.clinician.screens.afterhours;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.OutOfOfficeBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.AfterHoursConfig;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class OutOfOffice extends RRNoDrawActivity {
    private OutOfOfficeBinding binding;

    @InjectExtra("afterHoursConfigJSON") protected String afterHoursConfigJSON;
    /**
     * Shared state: parsed in onCreate, changed by save and serialized by onBackPressed.
     */
    protected AfterHoursConfig afterHoursConfig;

    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        SAMapper<AfterHoursConfig> mapper = new SAMapper<>();
        // save has already updated afterHoursConfig before the request answers, so the caller gets
        // the toggled state even when the save fails.
        resultIntent.putExtra("afterHoursConfigJSON", mapper.toJSON(afterHoursConfig));
        setResult(4454, resultIntent);

        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OutOfOfficeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.out_of_office));

        StringHelper stringHelper = new StringHelper(this);
        TextView topPara = binding.topPara;
        // Swaps the placeholder in the layout text for the string whose resource id StringHelper
        // returns.
        topPara.setText(topPara.getText().toString().replace("{{patientsOrClients}}", getString(stringHelper.getPatientsClientsLCResId())));

        SAMapper<AfterHoursConfig> mapper = new SAMapper<>();
        afterHoursConfig = mapper.fromJSON(afterHoursConfigJSON, AfterHoursConfig.class);

        // The initial check is set before the listener is attached, so showing the stored state
        // does not call save.
        binding.enabledSwitch.check(afterHoursConfig.outOfOffice ? binding.enabledSwitchOn.getId() : binding.enabledSwitchOff.getId());

        binding.enabledSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The label follows the checked button, for example checking the "on" button logs
                // "SetOutOfOfficeYes".
                RRAnalytics.event(screenName(), "ClickedToggle",
                        (checkedId == binding.enabledSwitchOn.getId()) ? "SetOutOfOfficeYes" : "SetOutOfOfficeNo",
                        "Eequ7aiT");

                save();
            }
        });
    }

    protected void save() {
        // The flag is read from the group's current selection, so checking the "on" button makes
        // outOfOffice true.
        afterHoursConfig.outOfOffice = binding.enabledSwitch.getCheckedRadioButtonId() == binding.enabledSwitchOn.getId();

        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode versionRequest = objectMapper.createObjectNode();
        // The body has the shape {"after_hours_config": {...config fields...}}.
        versionRequest.put("after_hours_config", objectMapper.valueToTree(afterHoursConfig));

        // The new out-of-office state (1 = on, 0 = off) is passed through as the request's extra value
        new SAHTTPRequest<>("save_after_hours_config", versionRequest, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int responseCode, HashMap<String, Object> jsonErrors) {
                // A failure is only logged, and afterHoursConfig keeps the new value without
                // reverting it.
                RRAnalytics.event(screenName(), "Failed", "ServiceResponse",
                        RRAnalytics.serverError(failureType, message),
                        "Phae7cuv");
            }

            @Override
            public void requestSuccess(EmptyResponse emptyResponse, int extra) {
                // An extra of 1 logs "SetOutOfOfficeYes", and any other value logs
                // "SetOutOfOfficeNo".
                RRAnalytics.event(screenName(), "Success", (extra == 1) ? "SetOutOfOfficeYes" : "SetOutOfOfficeNo",
                        "ohph8Tue");
            }
        }, afterHoursConfig.outOfOffice ? 1 : 0, EmptyResponse.class, app);
    }
}

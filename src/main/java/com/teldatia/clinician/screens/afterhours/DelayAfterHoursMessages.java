/*
 * Lets the user switch the delayMessagesPrompt flag of an after-hours config on or off, and sends
 * every change to the server straight away. onCreate parses the config from a JSON intent extra
 * and sets the radio group from it before attaching the listener, so that initial check cannot
 * trigger a save. Each toggle logs an analytics event and calls save, which writes the radio state
 * into the shared afterHoursConfig and posts the whole config under "after_hours_config". Back
 * returns that same config object as JSON with result code 4454.
 */
package com.teldatia.clinician.screens.afterhours;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.DelayAfterHoursMessagesBinding;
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

public class DelayAfterHoursMessages extends RRNoDrawActivity {

	private DelayAfterHoursMessagesBinding binding;

	@InjectExtra("afterHoursConfigJSON")protected String afterHoursConfigJSON;
	protected AfterHoursConfig afterHoursConfig;

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		binding = DelayAfterHoursMessagesBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupClinicianNoDrawerActivity(getString(R.string.delay_after_hours_messages));

		final StringHelper strings = new StringHelper(this);
		// Swaps the placeholder token in the layout's paragraph for the patients or clients string
		// whose resource id StringHelper picks.
		binding.topPara.setText(binding.topPara.getText().toString().replace("{{patientOrClient}}", getString(strings.getPatientsClientsLCResId())));

		afterHoursConfig = new SAMapper<AfterHoursConfig>().fromJSON(afterHoursConfigJSON, AfterHoursConfig.class);
		// The radio is set here while no listener exists yet, so restoring the saved value sends
		// no request and logs no event.
		binding.enabledSwitch.check((afterHoursConfig.delayMessagesPrompt ? binding.enabledSwitchOn : binding.enabledSwitchOff).getId());
		binding.enabledSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RRAnalytics.event(screenName(), "ClickedToggle", checkedId == binding.enabledSwitchOn.getId() ? "SetDelayAfterHoursMessagesYes" : "SetDelayAfterHoursMessagesNo", "geeh6Egh");
				save();
			}
		});

	}

	@Override
	public void onBackPressed() {
		Intent resultData = new Intent();
		resultData.putExtra("afterHoursConfigJSON", new SAMapper().toJSON(afterHoursConfig));
		setResult(4454, resultData);
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@SuppressWarnings("WeakerAccess")
	protected void save() {
		// Reads the radio group rather than the listener's checkedId, so save reflects the current
		// state whoever calls it.
		afterHoursConfig.delayMessagesPrompt = binding.enabledSwitch.getCheckedRadioButtonId() == binding.enabledSwitchOn.getId();

		ObjectMapper objectMapper = SAMapper.objectMapperInstance();
		ObjectNode requestData = objectMapper.createObjectNode();
		requestData.put("after_hours_config", objectMapper.valueToTree(afterHoursConfig));
		// The 1 or 0 passed after the delegate matches how requestSuccess reads extraInfo, where 1
		// is logged as the yes outcome.
		new SAHTTPRequest<EmptyResponse>("save_after_hours_config", requestData, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestFailed(FailureType failureType, String responseBody, int responseCode, HashMap<String, Object> extraInfo) {
				// A failure is only logged: the local config keeps the new value and the radio is
				// not reverted, so Back still returns the unsaved choice.
				RRAnalytics.event(screenName(), "Failed", "ServiceResponse", RRAnalytics.serverError(failureType, responseBody), "OhZoo2oo");
			}
			@Override
			public void requestSuccess(EmptyResponse data, int extraInfo) {
				RRAnalytics.event(screenName(), "Success", extraInfo == 1 ? "DelayAfterHoursMessagesYes" : "DelayAfterHoursMessagesNo", "Boungi6O");
			}
		}, afterHoursConfig.delayMessagesPrompt ? 1 : 0, EmptyResponse.class, app);
	}


}

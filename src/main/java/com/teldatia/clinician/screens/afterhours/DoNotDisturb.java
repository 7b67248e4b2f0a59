/*
 * Edits do-not-disturb settings: an on/off switch plus an allowed hour range for each day, kept in
 * afterHoursConfig.disturbOkayTimes with index 0 for Monday through 6 for Sunday. The config is
 * parsed from an intent extra and the sliders are loaded from it, then listeners are attached.
 * After that, every switch or slider change calls save, which copies the slider values back into
 * the config and posts the whole config to the server. Weekdays are either grouped under one
 * slider or set with five separate ones: doNotDisturbIndividualWeekdays picks the mode,
 * hideShowGrouping shows the matching views, and the group and ungroup actions copy ranges between
 * the two slider sets before saving. Back returns the config as JSON with result code 4454.
 */
package com.teldatia.clinician.screens.afterhours;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.DoNotDisturbBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.AfterHoursConfig;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.florescu.android.rangeseekbar.RangeSeekBar;

public class DoNotDisturb extends RRNoDrawActivity {

	private DoNotDisturbBinding binding;

	/**
	 * When this optional extra is true, onCreate turns the feature on and also posts the config
	 * once all sliders are loaded.
	 */
	@SuppressWarnings("unused")@InjectExtra(optional = true, value = "forceEnable") protected Boolean forceEnable;
	@InjectExtra("afterHoursConfigJSON")protected String afterHoursConfigJSON;
	protected AfterHoursConfig afterHoursConfig;

	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		binding = DoNotDisturbBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupClinicianNoDrawerActivity(getString(R.string.do_not_disturb_times));

		final StringHelper strings = new StringHelper(this);
		binding.topPara.setText(binding.topPara.getText().toString().replace("{{patientOrClient}}", getString(strings.getPatientsClientsLCResId())));

		afterHoursConfig = new SAMapper<AfterHoursConfig>().fromJSON(afterHoursConfigJSON, AfterHoursConfig.class);

		// The flag is forced before the radio is checked, so the switch opens in the on position
		// and save later reads it as enabled.
		if (forceEnable != null && forceEnable) {
			afterHoursConfig.doNotDisturbEnabled = true;
		}

		binding.enabledSwitch.check((afterHoursConfig.doNotDisturbEnabled ? binding.enabledSwitchOn : binding.enabledSwitchOff).getId());
		// Sets the initial visibility from the radio state because the listener below only runs on
		// later changes.
		binding.enabledContent.setVisibility(binding.enabledSwitch.getCheckedRadioButtonId() == binding.enabledSwitchOn.getId() ? View.VISIBLE : View.GONE);
		binding.enabledSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				final boolean didEnable = checkedId == binding.enabledSwitchOn.getId();
				RRAnalytics.event(screenName(), "ClickedToggle", didEnable ? "SetDoNotDisturbYes" : "SetDoNotDisturbNo", "ohtuMiw4");
				binding.enabledContent.setVisibility(didEnable ? View.VISIBLE : View.GONE);
				save();
			}
		});

		// Boolean.TRUE.equals makes a null flag count as grouped. In individual mode, entries 0 to
		// 4 load the five day sliders. In grouped mode only entry 0 loads the weekday slider,
		// because save writes one range into all five entries; for example, a weekday range of 9
		// to 17 is stored as 9 to 17 in entries 0 through 4.
		if (Boolean.TRUE.equals(afterHoursConfig.doNotDisturbIndividualWeekdays)) {
			binding.mondaySlider.setSelectedMinValue(afterHoursConfig.disturbOkayTimes.get(0).fromHour);
			binding.mondaySlider.setSelectedMaxValue(afterHoursConfig.disturbOkayTimes.get(0).toHour);
			binding.tuesdaySlider.setSelectedMinValue(afterHoursConfig.disturbOkayTimes.get(1).fromHour);
			binding.tuesdaySlider.setSelectedMaxValue(afterHoursConfig.disturbOkayTimes.get(1).toHour);
			binding.wednesdaySlider.setSelectedMinValue(afterHoursConfig.disturbOkayTimes.get(2).fromHour);
			binding.wednesdaySlider.setSelectedMaxValue(afterHoursConfig.disturbOkayTimes.get(2).toHour);
			binding.thursdaySlider.setSelectedMinValue(afterHoursConfig.disturbOkayTimes.get(3).fromHour);
			binding.thursdaySlider.setSelectedMaxValue(afterHoursConfig.disturbOkayTimes.get(3).toHour);
			binding.fridaySlider.setSelectedMinValue(afterHoursConfig.disturbOkayTimes.get(4).fromHour);
			binding.fridaySlider.setSelectedMaxValue(afterHoursConfig.disturbOkayTimes.get(4).toHour);
		}
		else {
			binding.weekdaySlider.setSelectedMinValue(afterHoursConfig.disturbOkayTimes.get(0).fromHour);
			binding.weekdaySlider.setSelectedMaxValue(afterHoursConfig.disturbOkayTimes.get(0).toHour);
		}
		// Saturday and Sunday always have their own sliders in both modes. disturbOkayTimes must
		// hold at least seven entries, or get(5) and get(6) throw.
		binding.saturdaySlider.setSelectedMinValue(afterHoursConfig.disturbOkayTimes.get(5).fromHour);
		binding.saturdaySlider.setSelectedMaxValue(afterHoursConfig.disturbOkayTimes.get(5).toHour);
		binding.sundaySlider.setSelectedMinValue(afterHoursConfig.disturbOkayTimes.get(6).fromHour);
		binding.sundaySlider.setSelectedMaxValue(afterHoursConfig.disturbOkayTimes.get(6).toHour);

		// The listeners are attached only after every slider has its value, so loading the values
		// above cannot trigger them. Each drag logs its range and saves at once.
		binding.weekdaySlider.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				RRAnalytics.event(screenName(), "Changed", "WeekdayRange", RRAnalytics.valuesTwoInts(minValue, maxValue), "gohwai3W");
				save();
			}
		});
		binding.mondaySlider.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				RRAnalytics.event(screenName(), "Changed", "MondayRange", RRAnalytics.valuesTwoInts(minValue, maxValue), "pohwai3W");
				save();
			}
		});
		binding.tuesdaySlider.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				RRAnalytics.event(screenName(), "Changed", "TuesdayRange", RRAnalytics.valuesTwoInts(minValue, maxValue), "iohwai3W");
				save();
			}
		});
		binding.wednesdaySlider.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				RRAnalytics.event(screenName(), "Changed", "WednesdayRange", RRAnalytics.valuesTwoInts(minValue, maxValue), "eohwai3W");
				save();
			}
		});
		binding.thursdaySlider.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				RRAnalytics.event(screenName(), "Changed", "ThursdayRange", RRAnalytics.valuesTwoInts(minValue, maxValue), "kohwai3W");
				save();
			}
		});
		binding.fridaySlider.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				RRAnalytics.event(screenName(), "Changed", "FridayRange", RRAnalytics.valuesTwoInts(minValue, maxValue), "bbhwai3W");
				save();
			}
		});
		binding.saturdaySlider.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				RRAnalytics.event(screenName(), "Changed", "SaturdayRange", RRAnalytics.valuesTwoInts(minValue, maxValue), "Ohsei4ph");
				save();
			}
		});
		binding.sundaySlider.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
				RRAnalytics.event(screenName(), "Changed", "SundayRange", RRAnalytics.valuesTwoInts(minValue, maxValue), "Oujo1aih");
				save();
			}
		});

		// Runs after all sliders are loaded, so the forced enable is posted together with the
		// stored ranges rather than the slider defaults.
		if (forceEnable != null && forceEnable) {
			save();
		}

		// Shows either the grouped or the individual weekday views to match the mode that was just
		// loaded.
		hideShowGrouping();
		binding.groupWeekdayTimesButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				groupWeekdayTimes();
			}
		});
		binding.setEachWeekdayIndividuallyButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				ungroupWeekdayTimes();
			}
		});
	}

	/**
	 * Grouped unless the flag is exactly TRUE. A null flag shows the grouped slider, as onCreate
	 * and save treat null as grouped.
	 */
	private void hideShowGrouping() {
		final boolean weekdaysGrouped = !Boolean.TRUE.equals(afterHoursConfig.doNotDisturbIndividualWeekdays);
		binding.mondayLabel.setVisibility(weekdaysGrouped ? View.GONE : View.VISIBLE);
		binding.mondaySlider.setVisibility(weekdaysGrouped ? View.GONE : View.VISIBLE);
		binding.tuesdayLabel.setVisibility(weekdaysGrouped ? View.GONE : View.VISIBLE);
		binding.tuesdaySlider.setVisibility(weekdaysGrouped ? View.GONE : View.VISIBLE);
		binding.wednesdayLabel.setVisibility(weekdaysGrouped ? View.GONE : View.VISIBLE);
		binding.wednesdaySlider.setVisibility(weekdaysGrouped ? View.GONE : View.VISIBLE);
		binding.thursdayLabel.setVisibility(weekdaysGrouped ? View.GONE : View.VISIBLE);
		binding.thursdaySlider.setVisibility(weekdaysGrouped ? View.GONE : View.VISIBLE);
		binding.fridayLabel.setVisibility(weekdaysGrouped ? View.GONE : View.VISIBLE);
		binding.fridaySlider.setVisibility(weekdaysGrouped ? View.GONE : View.VISIBLE);
		// The button for grouping weekdays appears only in individual mode, and the button for
		// splitting them appears only in grouped mode.
		binding.groupWeekdayTimesButton.setVisibility(weekdaysGrouped ? View.GONE : View.VISIBLE);

		binding.weekdayLabel.setVisibility(weekdaysGrouped ? View.VISIBLE : View.GONE);
		binding.weekdaySlider.setVisibility(weekdaysGrouped ? View.VISIBLE : View.GONE);
		binding.setEachWeekdayIndividuallyButton.setVisibility(weekdaysGrouped ? View.VISIBLE : View.GONE);
	}

	/**
	 * Grouping keeps Monday's range for all weekdays. The user is asked to confirm only when some
	 * weekday's range differs from Monday's and would be lost. Example: Monday 8 to 18 and Tuesday
	 * 9 to 17 set hasDiffs, so the alert is shown; on confirm all five weekdays become 8 to 18.
	 */
	private void groupWeekdayTimes() {
		ArrayList<RangeSeekBar<Integer>> sliders = new ArrayList<>();
		sliders.add(binding.mondaySlider);
		sliders.add(binding.tuesdaySlider);
		sliders.add(binding.wednesdaySlider);
		sliders.add(binding.thursdaySlider);
		sliders.add(binding.fridaySlider);
		boolean hasDiffs = false;
		// min and max are ints, so the comparisons below unbox each slider's Integer and compare
		// values, not references.
		int min = sliders.get(0).getSelectedMinValue();
		int max = sliders.get(0).getSelectedMaxValue();
		for (RangeSeekBar<Integer> slider : sliders) {
			if (slider.getSelectedMinValue() != min || slider.getSelectedMaxValue() != max) {
				hasDiffs = true;
			}
		}

		if (!hasDiffs) {
			doGroupWeekdayTimes();
		}
		else {
			showGroupingTimesAlert();
		}
	}
	private void doGroupWeekdayTimes() {
		// The flag is cleared before save so that save takes the grouped branch and spreads the
		// weekday slider's range to entries 0 to 4.
		afterHoursConfig.doNotDisturbIndividualWeekdays = false;
		binding.weekdaySlider.setSelectedMinValue(binding.mondaySlider.getSelectedMinValue());
		binding.weekdaySlider.setSelectedMaxValue(binding.mondaySlider.getSelectedMaxValue());
		hideShowGrouping();
		save();
	}
	private void showGroupingTimesAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setMessage(R.string.group_weekday_times_warning);
		builder.setPositiveButton(R.string.confirm, (dialog, arg1) -> doGroupWeekdayTimes());
		// Cancel only closes the dialog; the mode and the slider values stay as they were.
		builder.setNegativeButton(R.string.cancel, null);
		safeShowDialog(builder.create());
	}

	private void ungroupWeekdayTimes() {
		// The flag is set before save so that save reads the five day sliders, which all start
		// from the grouped range copied here.
		afterHoursConfig.doNotDisturbIndividualWeekdays = true;
		binding.mondaySlider.setSelectedMinValue(binding.weekdaySlider.getSelectedMinValue());
		binding.mondaySlider.setSelectedMaxValue(binding.weekdaySlider.getSelectedMaxValue());
		binding.tuesdaySlider.setSelectedMinValue(binding.weekdaySlider.getSelectedMinValue());
		binding.tuesdaySlider.setSelectedMaxValue(binding.weekdaySlider.getSelectedMaxValue());
		binding.wednesdaySlider.setSelectedMinValue(binding.weekdaySlider.getSelectedMinValue());
		binding.wednesdaySlider.setSelectedMaxValue(binding.weekdaySlider.getSelectedMaxValue());
		binding.thursdaySlider.setSelectedMinValue(binding.weekdaySlider.getSelectedMinValue());
		binding.thursdaySlider.setSelectedMaxValue(binding.weekdaySlider.getSelectedMaxValue());
		binding.fridaySlider.setSelectedMinValue(binding.weekdaySlider.getSelectedMinValue());
		binding.fridaySlider.setSelectedMaxValue(binding.weekdaySlider.getSelectedMaxValue());
		hideShowGrouping();
		save();
	}

	@Override
	public void onBackPressed() {
		Intent resultData = new Intent();
		// save changes this same object, so the returned JSON includes every edit made on the
		// screen.
		resultData.putExtra("afterHoursConfigJSON", new SAMapper().toJSON(afterHoursConfig));
		setResult(4454, resultData);
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@SuppressWarnings("WeakerAccess")
	protected void save() {
		// save rebuilds all seven entries from the sliders each time, so whichever slider set
		// belongs to the current mode overwrites the stored weekday ranges.
		if (Boolean.TRUE.equals(afterHoursConfig.doNotDisturbIndividualWeekdays)) {
			afterHoursConfig.disturbOkayTimes.get(0).fromHour = (Integer) binding.mondaySlider.getSelectedMinValue();
			afterHoursConfig.disturbOkayTimes.get(0).toHour = (Integer) binding.mondaySlider.getSelectedMaxValue();
			afterHoursConfig.disturbOkayTimes.get(1).fromHour = (Integer) binding.tuesdaySlider.getSelectedMinValue();
			afterHoursConfig.disturbOkayTimes.get(1).toHour = (Integer) binding.tuesdaySlider.getSelectedMaxValue();
			afterHoursConfig.disturbOkayTimes.get(2).fromHour = (Integer) binding.wednesdaySlider.getSelectedMinValue();
			afterHoursConfig.disturbOkayTimes.get(2).toHour = (Integer) binding.wednesdaySlider.getSelectedMaxValue();
			afterHoursConfig.disturbOkayTimes.get(3).fromHour = (Integer) binding.thursdaySlider.getSelectedMinValue();
			afterHoursConfig.disturbOkayTimes.get(3).toHour = (Integer) binding.thursdaySlider.getSelectedMaxValue();
			afterHoursConfig.disturbOkayTimes.get(4).fromHour = (Integer) binding.fridaySlider.getSelectedMinValue();
			afterHoursConfig.disturbOkayTimes.get(4).toHour = (Integer) binding.fridaySlider.getSelectedMaxValue();
		}
		else {
			// The bound is inclusive, so indices 0 to 4 (Monday to Friday) all get the single
			// weekday range.
			for (int weekdayIdx = 0; weekdayIdx <= 4; weekdayIdx++) {
				afterHoursConfig.disturbOkayTimes.get(weekdayIdx).fromHour = (Integer) binding.weekdaySlider.getSelectedMinValue();
				afterHoursConfig.disturbOkayTimes.get(weekdayIdx).toHour = (Integer) binding.weekdaySlider.getSelectedMaxValue();
			}
		}
		afterHoursConfig.disturbOkayTimes.get(5).fromHour = (Integer) binding.saturdaySlider.getSelectedMinValue();
		afterHoursConfig.disturbOkayTimes.get(5).toHour = (Integer) binding.saturdaySlider.getSelectedMaxValue();
		afterHoursConfig.disturbOkayTimes.get(6).fromHour = (Integer) binding.sundaySlider.getSelectedMinValue();
		afterHoursConfig.disturbOkayTimes.get(6).toHour = (Integer) binding.sundaySlider.getSelectedMaxValue();

		// Read from the radio group so that saves triggered by a slider keep the current switch
		// state.
		afterHoursConfig.doNotDisturbEnabled = binding.enabledSwitch.getCheckedRadioButtonId() == binding.enabledSwitchOn.getId();

		ObjectMapper objectMapper = SAMapper.objectMapperInstance();
		ObjectNode requestData = objectMapper.createObjectNode();
		requestData.put("after_hours_config", objectMapper.valueToTree(afterHoursConfig));
		// The app's shared delegate is passed, so this screen neither logs nor reacts to the
		// request's success or failure.
		new SAHTTPRequest<EmptyResponse>("save_after_hours_config", requestData, app.getCredentials(), app.devNullDelegate, 2, EmptyResponse.class, app);
	}

}

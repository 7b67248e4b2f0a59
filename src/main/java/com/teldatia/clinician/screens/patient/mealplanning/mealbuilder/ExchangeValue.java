/*
 * Lets the user set how many exchanges of one exchange type a food gets and hands that choice back
 * to the launching screen. The choice is either one exact count or a lower and upper count.
 * onCreate wires four radio groups: a toggle between the exact and range panels, an exact group
 * that returns at once, and lower and upper groups that both feed checkDone. checkDone returns
 * only once a valid pair is checked. The exchange and exchangeIndex extras are echoed back with
 * every result.
 */
package com.teldatia.clinician.screens.patient.mealplanning.mealbuilder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.MealbuilderExchangeValueBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;

public class ExchangeValue extends RRNoDrawActivity {
	private MealbuilderExchangeValueBinding binding;
	@InjectExtra("exchange") protected String exchange;
	/**
	 * Index into the app-wide exchange definition list, so it must refer to the same list the
	 * launching screen read.
	 */
	@InjectExtra("exchangeIndex") protected Integer exchangeIndex;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        binding = MealbuilderExchangeValueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity(getString(R.string.number_of_exchanges));
		binding.exchangeName.setText(exchange);
		// The exact panel is shown first; the range panel appears only once the toggle moves off
		// the exact option.
		binding.rangeBox.setVisibility(View.GONE);
		// A type whose definition allows no range is given an exact value only.
		if (!app.mealPlanDataHolder().exchangeDefinitions().get(exchangeIndex).allowRange)
			binding.exactOrRange.setVisibility(View.GONE);
		// Any checked id other than the exact option counts as range and swaps the two panels.
		binding.exactOrRange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.viewOpts_exact){
					binding.rangeBox.setVisibility(View.GONE);
					binding.exactBox.setVisibility(View.VISIBLE);
				} else {
					binding.rangeBox.setVisibility(View.VISIBLE);
					binding.exactBox.setVisibility(View.GONE);
				}
			}
		});
		// Picking an exact count ends the screen at once, and the button label is parsed as the
		// integer count, so every label in this group must be a plain number. An exact result
		// carries exchangeValue and no exchangeLower or exchangeUpper.
		binding.exchangeOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Intent intent = new Intent();
				intent.putExtra("exchangeValue", Integer.parseInt(selectedRadioButtonText(group)));
				intent.putExtra("exchange", exchange);
				intent.putExtra("exchangeIndex", exchangeIndex);
				setResult(23, intent);
				finish();
				overridePendingTransition(R.anim.nothing, R.anim.nothing);
			}
		});
		// Both range groups report to checkDone, so the two ends can be picked in either order.
		binding.exchangeLowerOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				checkDone();
			}
		});
		binding.exchangeUpperOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				checkDone();
			}
		});
	}
	
	private void checkDone(){
		int lowerId = binding.exchangeLowerOpts.getCheckedRadioButtonId();
		int upperId = binding.exchangeUpperOpts.getCheckedRadioButtonId();
		
		// -1 means nothing is checked in that group, so the first pick of either end does nothing.
		if (lowerId == -1 || upperId == -1)
			return;
		
		int lower = Integer.parseInt(selectedRadioButtonText(binding.exchangeLowerOpts));
		int upper = Integer.parseInt(selectedRadioButtonText(binding.exchangeUpperOpts));
		
		// Equal ends are rejected too: lower 3 with upper 3 or upper 2 clears the upper pick and
		// shows the message, while lower 2 with upper 3 returns exchangeLower 2 and exchangeUpper
		// 3. Clearing the upper group fires its listener again with nothing checked, and that
		// re-entrant checkDone stops at the -1 test above.
		if (lower >= upper){
			binding.exchangeUpperOpts.clearCheck();
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setCancelable(true);
			b.setTitle(R.string.hmmm);
			b.setMessage(getString(R.string.upper_more_than_lower));
			b.setPositiveButton(R.string.ok, null);
			safeShowDialog(b.create());			
			return;
		}
		
		Intent intent = new Intent();
		intent.putExtra("exchangeLower", lower);
		intent.putExtra("exchangeUpper", upper);
		intent.putExtra("exchange", exchange);
		intent.putExtra("exchangeIndex", exchangeIndex);
		setResult(23, intent);
		finish();
		overridePendingTransition(R.anim.nothing, R.anim.nothing);
	}
	
	/**
	 * Returns the checked button's label, or an empty string when nothing is checked. The callers
	 * here call it only on a change in the group or after the -1 test.
	 */
	private String selectedRadioButtonText(RadioGroup group){
		RadioButton selectedButton = (RadioButton)group.findViewById(group.getCheckedRadioButtonId());
		if (selectedButton == null)
			return "";
		else
			return selectedButton.getText().toString();
	}
	
	@Override
	public void onBackPressed(){
		// Backing out sets no result, so the caller receives no data Intent; only the slide
		// transition is overridden.
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}

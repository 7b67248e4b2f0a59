/*
 * Asks only for a lower and an upper exchange count for one exchange type. It returns them once
 * both are checked and the lower is strictly below the upper. Both radio groups report into
 * checkDone, which waits for the second pick and rejects a bad pair by clearing the upper pick and
 * showing a message. Otherwise checkDone finishes with result code 23 and the extras
 * exchangeLower, exchangeUpper, exchange and exchangeIndex.
 */
package com.teldatia.clinician.screens.patient.mealplanning.mealbuilder;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.MealbuilderExchangeValueRangeBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;

public class ExchangeValueRange extends RRNoDrawActivity {
	private MealbuilderExchangeValueRangeBinding binding;
	@InjectExtra("exchange") protected String exchange;
	@InjectExtra("exchangeIndex") protected Integer exchangeIndex;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        binding = MealbuilderExchangeValueRangeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity(getString(R.string.number_of_exchanges_range));	
		binding.exchangeName.setText(exchange);
		// Both groups share checkDone, so the two ends can be picked in either order.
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
		
		// -1 means that group has nothing checked yet, so the first pick does nothing.
		if (lowerId == -1 || upperId == -1)
			return;
		
		int lower = Integer.parseInt(selectedRadioButtonText(binding.exchangeLowerOpts));
		int upper = Integer.parseInt(selectedRadioButtonText(binding.exchangeUpperOpts));
		
		// Equal values fail as well: lower 4 with upper 4 clears the upper pick, while lower 1
		// with upper 4 returns that pair. The clearCheck call re-enters checkDone through the
		// upper listener, and that call stops at the -1 test.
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
	 * Returns the checked label or an empty string; checkDone calls it only after both groups have
	 * a checked button.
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
		// Backing out sets no result, so the caller gets no data Intent.
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}

/*
 * Lets the user pick a fluid amount for one exchange type and returns it as display text with its
 * unit. onCreate inflates either a fluid-ounce or a millilitre layout, chosen by the default
 * UnitLocale. The two accessor methods hide which binding was inflated from the rest of the class.
 * A single pick ends the screen with result code 23 and echoes exchange and exchangeIndex back.
 */
package com.teldatia.clinician.screens.patient.mealplanning.mealbuilder;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.MealbuilderExchangeValueFluidOzBinding;
import com.teldatia.clinician.databinding.MealbuilderExchangeValueFluidsBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;

public class ExchangeValueFluids extends RRNoDrawActivity {
	/**
	 * onCreate sets exactly one of these two bindings and the other stays null; exchangeName and
	 * exchangeOpts rely on that to choose.
	 */
	private MealbuilderExchangeValueFluidOzBinding fluidOzBinding;
	private MealbuilderExchangeValueFluidsBinding  fluidsBinding;
	@InjectExtra("exchange") protected String exchange;
	@InjectExtra("exchangeIndex") protected Integer exchangeIndex;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (UnitLocale.getDefault() == UnitLocale.Imperial) {
            fluidOzBinding = MealbuilderExchangeValueFluidOzBinding.inflate(getLayoutInflater());
            setContentView(fluidOzBinding.getRoot());
        } else {
            fluidsBinding = MealbuilderExchangeValueFluidsBinding.inflate(getLayoutInflater());
            setContentView(fluidsBinding.getRoot());
        }
		setupClinicianNoDrawerActivity(getString(R.string.exchanges_fluid_amount));
		// The header carries the unit, e.g. a name Milk shows as "Milk (ml)" outside the imperial
		// setting.
		exchangeName().setText(String.format(UnitLocale.getDefault() == UnitLocale.Imperial ? "%s (fl oz.)"  : "%s (ml)", exchange));
        exchangeOpts().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Intent intent = new Intent();
                // The amount is returned as text, not a number: a label 8 becomes "8 fl oz." under
                // imperial units and a label 250 becomes "250ml" otherwise. UnitLocale is read
                // again here, so it has to match the choice made when the layout was inflated.
                intent.putExtra("exchangeFluidValue", String.format(UnitLocale.getDefault() == UnitLocale.Imperial ? "%s fl oz."  : "%sml", selectedRadioButtonText(group)));
                intent.putExtra("exchange", exchange);
                intent.putExtra("exchangeIndex", exchangeIndex);
                setResult(23, intent);
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.nothing);
            }
        });
	}

    /**
     * Valid only after onCreate has inflated a layout; before that both bindings are null.
     */
    private TextView exchangeName() {
        return fluidOzBinding != null ? fluidOzBinding.exchangeName : fluidsBinding.exchangeName;
    }

    private RadioGroup exchangeOpts() {
        return fluidOzBinding != null ? fluidOzBinding.exchangeOpts : fluidsBinding.exchangeOpts;
    }
	
	/**
	 * Returns the checked button's label, or an empty string when nothing is checked.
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

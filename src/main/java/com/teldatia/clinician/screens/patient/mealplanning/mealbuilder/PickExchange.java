/*
 * Lists the known exchange types for one food and opens the matching value screen for the chosen
 * type. It relays that screen's result to its own caller with foodIndex added. prepareEntries
 * builds the list from the shared meal plan data holder and ends it with an entry for adding a
 * custom type. That entry opens a dialog whose checked name doAddCustomExchangeType sends to the
 * server. The server's answer replaces the exchange definitions and refreshes the list. foodIndex
 * is used only to tag the forwarded result.
 */
package com.teldatia.clinician.screens.patient.mealplanning.mealbuilder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.MealbuilderPickExchangeBinding;
import com.teldatia.clinician.jsonmapped.AddCustomExchangeResponse;
import com.teldatia.clinician.jsonmapped.ExchangeDefinition;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.patient.mealplanning.MealPlanDataHolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PickExchange extends RRNoDrawActivity {
	private MealbuilderPickExchangeBinding binding;
	@InjectExtra("foodIndex") protected Integer foodIndex;
	private MealPlanDataHolder mealPlanDataHolder;
    /**
     * Kind and name of the custom type being added, kept in fields so a retry after a network
     * failure resends the same request.
     */
    private boolean exchangeBeingAddedIsFluid;
	private String exchangeBeingAddedName;

    private SAHTTPDelegate<AddCustomExchangeResponse> addCustomExchangeHandler = new SAHTTPDelegate<AddCustomExchangeResponse>(){
        @Override
    	public void requestFailed(FailureType type, String message, int resultCode, HashMap<String, Object> extra) {
    		// The throbber is hidden on both outcomes; a retry shows it again through
    		// doAddCustomExchangeType.
    		binding.throbberLayout.throbber.setVisibility(View.GONE);
    		genericNetworkFailureWithRetry(type, new FailureRetryHandler(){
    			@Override public void retry(){doAddCustomExchangeType();}
    		});
    	}
    	
    	@Override
    	public void requestSuccess(AddCustomExchangeResponse p_result, int resultCode) {
    		binding.throbberLayout.throbber.setVisibility(View.GONE);
    		// The response's definitions replace the held list, so list positions keep matching
    		// indexes into exchangeDefinitions. entries is refilled in place because the adapter
    		// holds that same list object.
    		mealPlanDataHolder.setExchangeDefinitions(p_result.exchangeDefinitions);
    		prepareEntries();
            ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
            binding.listView.smoothScrollToPosition(0);
    	}    	
    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        binding = MealbuilderPickExchangeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity(getString(R.string.pick_exchange));
        mealPlanDataHolder = app.mealPlanDataHolder();
        prepareEntries();
		// The adapter wraps the entries list itself, so later changes to it show after
		// notifyDataSetChanged.
		binding.listView.setAdapter(new ArrayAdapter<String>(this, R.layout.sa_simple_list_item_1, entries));
		binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The last row is always the add-custom entry; every other position equals the
				// index of a definition.
				if (position == entries.size()-1){
					addCustomExchangeType();
					return;
				}
				ExchangeDefinition def = mealPlanDataHolder.exchangeDefinitions().get(position);
				// Fluid types go to the fluid amount screen and all others go to ExchangeValue.
				if (def.isFluidExchange())
					exchangeValueFluids(position);
				else {
					if (def.allowRange)
						exchangeValueExact(position);    // the value screen also offers a range
					else
						exchangeValueExact(position);
				}
			}
		});
	}
	
	/**
	 * Must be refilled, never reassigned, or the adapter would keep showing the old list.
	 */
	ArrayList<String> entries = new ArrayList<String>();
	private void prepareEntries(){
		entries.clear();
        for (ExchangeDefinition def : mealPlanDataHolder.exchangeDefinitions())
			entries.add(def.name);
		// Appended after the definitions so that positions 0 to n-1 map straight onto definition
		// indexes.
		entries.add(getString(R.string.add_custom_exchange_type));
	}
	
	private void exchangeValueExact(int i){
		ExchangeDefinition def = mealPlanDataHolder.exchangeDefinitions().get(i);
		Intent intent = new Intent(this, ExchangeValue.class);
		intent.putExtra("exchange", def.name);
		intent.putExtra("exchangeIndex", i);
		// Both value screens use request code 3443; onActivityResult does not check it.
		startActivityForResult(intent, 3443);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);		
	}
	
	private void exchangeValueFluids(int i){
		ExchangeDefinition def = mealPlanDataHolder.exchangeDefinitions().get(i);
		Intent intent = new Intent(this, ExchangeValueFluids.class);
		intent.putExtra("exchange", def.name);
		intent.putExtra("exchangeIndex", i);
		startActivityForResult(intent, 3443);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// Any non-null result Intent is forwarded, whatever its request or result code. A child
		// closed with back leaves result null, so this screen stays open. The child's extras, such
		// as exchangeValue or exchangeFluidValue, pass through with foodIndex added.
		if (null != result){
			result.putExtra("foodIndex", foodIndex);
			setResult(23, result);
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

    private void addCustomExchangeType() {
        final View layout = getLayoutInflater().inflate(R.layout.prompt_for_exchange_type, null);
        AlertDialog.Builder  b = new AlertDialog.Builder(this);
        b.setView(layout);
        b.setTitle(getString(R.string.custom_exchange_type));
        // The builder buttons get null listeners and the real ones are set in onShow. A builder
        // click listener would dismiss the dialog even when the name fails validation. This way
        // only customExchangePrep closes the dialog.
        b.setPositiveButton(getString(R.string.regular_exchange), null);
        b.setNeutralButton(getString(R.string.fluid_exchange), null);
        b.setCancelable(true);
        final AlertDialog dialog = b.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button neutralButton  = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customExchangePrep(false, dialog,  layout);
                    }
                });

                neutralButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customExchangePrep(true, dialog,  layout);
                    }
                });
            }
        });
        safeShowDialog(dialog);
    }

    private void customExchangePrep(boolean isFluid, AlertDialog dialog, View dialogLayout) {
        final EditText customName = (EditText)dialogLayout.findViewById(R.id.exchangeEdit);
        InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(customName.getWindowToken(), 0);
        String n = customName.getText().toString().trim();
        // The name is trimmed first, so " A " is rejected as too short while "Ab" passes.
        if (n.length() < 2){
            customName.setError(getString(R.string.required));
            return;
        }
        // The check ignores case and runs over entries, including the add-custom label; "fruit" is
        // refused when "Fruit" is listed.
        for (String e : entries){
            if (e.toLowerCase().equals(n.toLowerCase())){
                customName.setError(getString(R.string.already_exists));
                return;
            }
        }
        exchangeBeingAddedIsFluid = isFluid;
        exchangeBeingAddedName    = n;
        // The request starts before the dialog closes, and its outcome arrives later through
        // addCustomExchangeHandler.
        doAddCustomExchangeType();
        dialog.dismiss();
    }

    private void doAddCustomExchangeType(){
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		
		ObjectMapper mapper = new ObjectMapper();
    	ObjectNode on = mapper.createObjectNode();    	
        on.put("exchange_name", exchangeBeingAddedName);
        // The fluid flag is sent only for fluid types, as the string "1"; regular types omit the
        // key.
        if (exchangeBeingAddedIsFluid) on.put("is_fluid_exchange",   "1");
    	
    	new SAHTTPRequest<AddCustomExchangeResponse>(
    			"add_custom_exchange_type", 
    			on, 
    			app.getCredentials(), 
    			this.addCustomExchangeHandler, 
    			0,
    			AddCustomExchangeResponse.class, 
    			this.app);
	}
}

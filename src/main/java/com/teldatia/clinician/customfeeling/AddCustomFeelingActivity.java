package com.teldatia.clinician.customfeeling;

import android.content.Intent;
import android.os.Bundle;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityAddCustomFeelingBinding;
import com.teldatia.clinician.jsonmapped.CustomFeelingDefinition;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;

/**
 * Hosts the custom feeling form and its icon picker. Launched with a customFeelingDefinition extra
 * it edits that feeling; the updated definitions go back to the caller.
 */
public class AddCustomFeelingActivity extends RRNoDrawActivity
        implements AddCustomFeelingFragment.AddCustomFeelingHandler, ChooseFeelingIconFragment.FragmentPopHandler {

    private ActivityAddCustomFeelingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddCustomFeelingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            AddCustomFeelingFragment fragment = new AddCustomFeelingFragment();
            Bundle args = new Bundle();
            if (getIntent().hasExtra(AddCustomFeelingFragment.FEELING_ARG)) {
                args.putParcelable(AddCustomFeelingFragment.FEELING_ARG,
                        getIntent().getParcelableExtra(AddCustomFeelingFragment.FEELING_ARG));
            }
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onCustomFeelingsUpdated(ArrayList<CustomFeelingDefinition> definitions, String createdName) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("customFeelingDefinitions", definitions);
        if (createdName != null) {
            intent.putExtra("addedCustomFeelingWithName", createdName);
        }
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void selectFeelingIcon(ChooseFeelingIconFragment.FeelingIconChosenListener feelingIconChosenListener) {
        ChooseFeelingIconFragment fragment = new ChooseFeelingIconFragment();
        fragment.setFeelingIconListener(feelingIconChosenListener);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }
}

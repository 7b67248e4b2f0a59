/*
 * Tells the user to use another clinician app for meal planning: the store button opens that app's
 * Play Store page and closes this screen, and the close button simply closes it.
 */
package com.teldatia.clinician.screens.patient.mealplanning;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.UseNyClinicianForMealPlanBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;

public class UseNYClinicianForMealPlan extends RRNoDrawActivity {
    private UseNyClinicianForMealPlanBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UseNyClinicianForMealPlanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.use_ny_clincian));
        binding.storeButton.setOnClickListener(view -> {
            // The store URL is built from a format string filled with that app's package name.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_store_url, "com.nourishly.clinician")));
            startActivity(i);
            finish();
        });
        binding.closeButton.setOnClickListener(view -> finish());
    }
}

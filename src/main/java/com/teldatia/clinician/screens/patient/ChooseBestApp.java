/*
 * Lists the active patient's app selection options, preselects the one matching the patient's
 * stored best tenant ids, and on Done saves the chosen option's tenant ids through the view model,
 * finishing with RESULT_OK once saved. Options arrive asynchronously from the view model observed
 * in onCreate, and the adapter exists only after they do.
 */
package com.teldatia.clinician.screens.patient;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityTbPtbRvButtonBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.linking.AppSelectionConfigOption;
import com.teldatia.clinician.jsonmapped.patient.PatientAppSelectionOptions;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.linking.AppSelectionAdapter;
import com.teldatia.clinician.viewmodel.AllFlavorsPatientViewModelFactory;

import java.util.ArrayList;

public class ChooseBestApp extends RRNoDrawActivity {

	private ActivityTbPtbRvButtonBinding binding;
	private PatientProfileViewModel mViewModel;
	private AppSelectionAdapter mAdapter;

	private AppSelectionConfigOption getCurrentOption(ArrayList<AppSelectionConfigOption> options) {
		for (AppSelectionConfigOption o : options) {
			if (isCurrentOption(o)) return o;
		}
		return null;
	}
	/**
	 * Tenant ids must match exactly; sub ids go through nullOrEqual, so an option with no sub id
	 * matches only a patient whose best sub id is also null.
	 */
	private boolean isCurrentOption(AppSelectionConfigOption o) {
		Patient p = app.getActivePatient();
		String bestTenantId = p.bestTenantId();
		String bestTenantSubId = p.bestTenantSubId();
		return o.tenantId.equals(bestTenantId) && nullOrEqual(o.getTenantSubId(), bestTenantSubId);
	}
	/**
	 * For example, (null, null) gives true, (null, "a") false, ("a", "a") true.
	 */
	private boolean nullOrEqual(String val1, String val2) {
		return (val1 == null && val2 == null) || (val1 != null && val1.equals(val2));
	}

	private void setupAdapter(PatientAppSelectionOptions options) {
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Tapping a link inside an option opens its URL in a viewer via ACTION_VIEW.
		mAdapter = new AppSelectionAdapter(this, options.options, url -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
		AppSelectionConfigOption currentOption = getCurrentOption(options.options);
		// When no option matches the stored ids, nothing is preselected.
		if (currentOption != null) mAdapter.setSelectedItem(currentOption);
		binding.recyclerView.setAdapter(mAdapter);
	}

	private void updateBestTenantIds() {
		// Done pressed before the options load does nothing.
		if (mAdapter == null) return;
		AppSelectionConfigOption selected = mAdapter.getSelectedItem();
		// An unchanged choice finishes at once without a network call.
		if (isCurrentOption(selected)) {
			setResult(Activity.RESULT_OK);
			finish();
			return;
		}
		mViewModel.overridePatientTenantIds(selected.tenantId, selected.tenantSubId, selected.isInstalled()).observe(this, responseState -> {
			if (responseState.isSuccess) {
				setResult(Activity.RESULT_OK);
				finish();
			} else {
				// Retry reruns this whole method, so it reads the adapter's current selection
				// again.
				genericNetworkFailureWithRetry(this::updateBestTenantIds);
			}
		});
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityTbPtbRvButtonBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupClinicianNoDrawerActivity(getString(R.string.choose_the_best_app));

		// The factory ties the view model to the active patient's id.
		mViewModel = new ViewModelProvider(this, new AllFlavorsPatientViewModelFactory(this, app.getActivePatientId())).get(PatientProfileViewModel.class);
		mViewModel.getPatientAppSelectionOptions().observe(this, this::setupAdapter);

		binding.doneButton.setOnClickListener(v -> updateBestTenantIds());
	}
}

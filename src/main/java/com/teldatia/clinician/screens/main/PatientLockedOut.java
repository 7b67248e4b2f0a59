/*
 * Screen telling the clinician they have too many patients or clients for their plan's limit,
 * shown with navigation and menu from RRDrawActivity. The layout's label and button texts are
 * templates: the code fills in the limit and the singular or plural patient/client word from
 * StringHelper. One button opens patient management and the other opens pricing. Each tells the
 * app to recheck the modal action after a delay, and pressing back marks the modal action
 * finished.
 */
package com.teldatia.clinician.screens.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientLockedOutBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.linking.ManagePatients;
import com.teldatia.clinician.screens.subscription.Pricing;
import com.teldatia.clinician.util.OnSingleClickListener;

public class PatientLockedOut extends RRDrawActivity {
	private PatientLockedOutBinding binding;

	/**
	 * Supplies this layout's toolbar, throbber and bar menu to the base activity.
	 */
	@Override
	protected Toolbar toolbar() {
		return binding.toolbarLayout.toolbar;
	}

	@Override
	protected View throbber() {
		return binding.throbberLayout.throbber;
	}

	@Override
	protected BarMenu barMenu() {
		return binding.navBarMenu;
	}

	@Override
	public void onBackPressed() {
		// The modal action is marked finished after the default back handling.
		super.onBackPressed();

		app.setFinishedModalAction();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = PatientLockedOutBinding.inflate(getLayoutInflater());

		setContentView(binding.getRoot());

		setupClinicianActivity("", true, R.drawable.ic_menu_refresh);

		StringHelper sh = new StringHelper(this);
		resetTitle(getString(R.string.too_many_patients, getString(sh.getPatientsClientsLCResId())));

		// The singular word is used only when the limit is exactly 1. For example, a limit of 1
		// gives "1 patient" and a limit of 3 gives "3 patients" (or the client wording).
		String clientOrPatient = app.patientLimit() == 1 ?
				getString(sh.getPatientClientLCResId()) : getString(sh.getPatientsClientsLCResId());

		TextView label = binding.label;
		// Replaces the {{count}} and {{clientsOrPatients}} placeholders in the label text from the
		// layout.
		label.setText(label.getText().toString()
				.replace("{{count}}", Integer.toString(app.patientLimit()))
				.replace("{{clientsOrPatients}}", clientOrPatient));

		TextView manageButton = binding.manageButton;
		manageButton.setText(manageButton.getText().toString()
				.replace("{{clientsOrPatients}}", getString(sh.getPatientsClientsResId())));

		binding.manageButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				Intent i = new Intent(PatientLockedOut.this, ManagePatients.class);
				startActivity(i);
				overridePendingTransition(R.anim.nothing, R.anim.nothing);
				// The manage path passes 120 to the delayed recheck, while the pricing path passes
				// 300.
				app.setFinishedModalActionDelayRecheck(120);
			}
		});

		binding.pricingButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				Intent i = new Intent(PatientLockedOut.this, Pricing.class);
				startActivity(i);
				overridePendingTransition(R.anim.nothing, R.anim.nothing);
				app.setFinishedModalActionDelayRecheck(300);
			}
		});

		// The bar menu stays visible only when bottom-bar navigation is in use.
		if (!useBottomBarNav()) {
			barMenu().setVisibility(View.GONE);
		}
	}
}

/*
 * Lets the clinician pick which kind of invitation to send before inviting a patient. onCreate
 * lists the options from the injected appSelectionConfig. An option's link opens in an external
 * viewer, and the Next button passes on the adapter's selected option. In modal-result mode the
 * option goes back to the caller as JSON. Otherwise InvitePatient is started for a result, and its
 * reply is passed back up so this screen closes once that flow returns. onStart and onDestroy mark
 * the screen as a modal action on the app object.
 */
package com.teldatia.clinician.screens.linking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityInvitePatientSelectAppBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.linking.AppSelectionConfigOption;
import com.teldatia.clinician.jsonmapped.linking.PatientInviteAppSelectionConfig;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.HashMap;

public class InvitePatientSelectAppType extends RRNoDrawActivity {
    private ActivityInvitePatientSelectAppBinding binding;

    @InjectExtra("appSelectionConfig")
    private PatientInviteAppSelectionConfig appSelectionConfig;

    @InjectExtra("existingPatientEmails")
    private HashMap<String, String> existingPatientEmails;

    /**
     * Optional and boxed: when the extra is missing it stays null, which the Next button treats
     * the same as false.
     */
    @InjectExtra(optional = true, value = "run_modal_with_result")
    private Boolean runModalWithResult;

    /**
     * A null option just leaves out the appConfigOption extra, so InvitePatient then receives only
     * the email map.
     */
    private void goToInvitePatient(HashMap<String, String> existingPatientEmails, AppSelectionConfigOption appOption) {
        Intent intent = new Intent(this, InvitePatient.class);
        intent.putExtra("existingPatientEmails", existingPatientEmails);
        if (appOption != null)
            intent.putExtra("appConfigOption", appOption);
        startActivityForResult(intent, 1234);
        overridePendingTransition(R.anim.slide_in_right, R.anim.nothing);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Neither requestCode nor resultCode is checked: whatever InvitePatient returns, even null
        // data, is handed to this screen's caller as RESULT_OK and this screen closes.
        super.onActivityResult(requestCode, resultCode, data);
        setResult(Activity.RESULT_OK, data);
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInvitePatientSelectAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.select_invitation_type));

        binding.infoText.setText(appSelectionConfig.appOptionsInfoText);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tapping an option's link opens its URL with ACTION_VIEW; the selection itself stays
        // inside the adapter and is read only when Next is pressed.
        AppSelectionAdapter adapter = new AppSelectionAdapter(this, appSelectionConfig.appOptions, appUrl -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
        });
        binding.recyclerView.setAdapter(adapter);
        binding.nextButton.setOnClickListener(v -> {
            if (Boolean.TRUE.equals(runModalWithResult)) {
                Intent output = new Intent();
                output.putExtra("app_selection_config_json", new SAMapper().toJSON(adapter.getSelectedItem()));
                setResult(Activity.RESULT_OK, output);
                finish();
                transitionPopVertical();
            } else {
                goToInvitePatient(existingPatientEmails, adapter.getSelectedItem());
            }
        });
    }

    @Override
    protected void onDestroy() {
        app.setFinishedModalAction();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Popups are turned off before super.onStart, and the modal action started here is matched
        // by setFinishedModalAction in onDestroy.
        turnOffPopups();
        super.onStart();
        app.setStartedModalAction();
    }
}

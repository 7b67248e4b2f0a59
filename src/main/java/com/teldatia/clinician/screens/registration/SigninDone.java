/*
 * Shows the final registration screen while the clinician's data syncs, then either creates demo
 * patients or goes straight to the activity feed. onCreate restarts the server sync with this
 * activity as delegate, seeded with the local meal count, and keeps the welcome content hidden.
 * Progress arrives in syncedStepCount and the end in syncFinished, which retries a failed sync and
 * then checks for patients. With none, it starts CloneDemoPatients, whose success and failure
 * callbacks both reach clonedCompleted to reveal the welcome content and its Let's Go button.
 * Otherwise it opens ActivityFeed at once.
 */
package com.teldatia.clinician.screens.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.SigninDoneBinding;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.demodata.CloneDemoPatients;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.main.ActivityFeed;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

public class SigninDone extends RRBaseActivity implements SyncWithServer.SyncDelegateActivity {

    private SigninDoneBinding binding;

    /**
     * Counts failed sync rounds; syncFinished allows three attempts in all, the first plus two
     * retries, before carrying on as if the sync were done.
     */
    int syncAttemptCount = 0;
    /**
     * Set once demo cloning starts so a later syncFinished call does not start a second clone.
     */
    private boolean cloningDemoData = false;

    /**
     * NEW_TASK with CLEAR_TASK removes the registration screens from the back stack, so back from
     * the feed cannot return here; allowBack is passed as false for ActivityFeed to read.
     */
    private void startActivityFeed() {
        Intent i = new Intent(this, ActivityFeed.class);
        i.putExtra("allowBack", Boolean.FALSE);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_left);
    }

    /**
     * Reached after cloning whether it succeeded or failed, so the clinician can continue in
     * either case through the Let's Go button.
     */
    protected void clonedCompleted() {
        RRAnalytics.event(screenName(), "Process", "CloneCompleted", "Duth5nim");
        binding.throbber.setVisibility(View.GONE);
        binding.welcomeContent.setVisibility(View.VISIBLE);
        View letsGo = binding.welcomeContent.findViewById(R.id.letsGoButton);
        letsGo.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "LetsGo", "suudoo1I");
                startActivityFeed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // noop: can't go back on the final registration screen
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SigninDoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        app = (Application)getApplication();

        // restart the sync so that progress is reported to this screen
        app.stopSyncWithServer();
        // The meal count seeds both the sync and the progress text; for example, 12 fills
        // x_logs_synced with 12, while 0 leaves the text blank.
        int totalCount = Meal.totalCount(app.db());
        app.syncWithServer(this, totalCount);
        
        StringHelper stringHelper = new StringHelper(this);
        // The {{patients_or_clients}} placeholder in the layout text is replaced with the
        // lower-case word StringHelper picks; the info text below gets the same treatment.
        binding.header.setText(
                binding.header.getText().toString().replace("{{patients_or_clients}}",
                        getString(stringHelper.getPatientsClientsLCResId())));
        
        binding.info.setText(
                binding.info.getText().toString().replace("{{patients_or_clients}}",
                        getString(stringHelper.getPatientsClientsLCResId())));
                        

        if (totalCount == 0) {
            binding.throbberText.setText("");
        } else {
            binding.throbberText.setText(
                    String.format(getString(R.string.x_logs_synced), totalCount));
        }

        binding.welcomeContent.setVisibility(View.GONE);
    }

    @Override
    public void syncFinished(boolean success, int stepsRemaining) {
        // On failure the count rises and, while it is below 3, the sync restarts from
        // stepsRemaining: failures one and two retry, and the third falls through to the steps
        // below.
        if (!success) {
            RRAnalytics.event(screenName(), "Failed", "Sync",
                    RRAnalytics.valueInt1(stepsRemaining), "Di2lich1");
            syncAttemptCount++;
            if (syncAttemptCount < 3) {
                app.syncWithServer(this, stepsRemaining);
                return;
            }
        }
        binding.throbber.setVisibility(View.GONE);

        if (cloningDemoData)
            return;

        // Demo data is created only when no patients are stored; the query reads them with the
        // app's crypto key.
        if (Patient.allPatients(app.db(), app.cryptoKey()).isEmpty()) {
            new CloneDemoPatients(this, screenName(),
                    new CloneDemoPatients.CloneDemoPatientListener() {
                        @Override
                        public void onCloneSuccess() {
                            clonedCompleted();
                        }

                        @Override
                        public void onCloneFailure(SAHTTPDelegate.FailureType failureType) {
                            binding.throbber.setVisibility(View.GONE);
                            RRAnalytics.event(screenName(), "Failed", "CloneServerResponse",
                                                RRAnalytics.valueStr1(failureType.toString()),
                                              "Gae3ye1a");
                            clonedCompleted();
                        }
                    }).cloneDemoPatients(false);
            cloningDemoData = true;
            binding.throbber.setVisibility(View.VISIBLE);
            // Reads the preference stored by SignInProfile2.requestSuccess; with no stored value
            // it defaults to false and the patients wording is used.
            boolean preferClient = app.conf().getBoolean("prefer_terminology_client", false);
            String throbberText = getString(preferClient ? R.string.creating_demo_clients :
                    R.string.creating_demo_patients);
            binding.throbberText.setText(throbberText);
        } else {
            startActivityFeed();
        }
    }

    @Override
    public void syncedStepCount(int stepCount) {
        if (stepCount == 0) {
            binding.throbberText.setText("");
        } else {
            binding.throbberText.setText(String.format(getString(R.string.x_logs_synced), stepCount));
        }
    }
}

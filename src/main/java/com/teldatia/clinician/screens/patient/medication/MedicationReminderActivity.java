/*
 * Shows a patient's medications in a list and lets the clinician turn on medication reminders.
 * onCreate sets up the list, hides the enable-reminders container and calls fetchMedications,
 * which posts the active patient id to "all_patient_medications". On success it stores the
 * medications and reminder flag, and updateUI shows either an info text for an empty list or the
 * list plus, if reminders are off, the enable button. The button calls enableReminders, which
 * saves a logging config and hides the button on success. Both requests show the throbber while
 * pending; on failure they show a network-failure dialog whose retry repeats the request.
 */
package com.teldatia.clinician.screens.patient.medication;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityMedicationReminderBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.medication.MedicationsResponse;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.universal.UniversalString;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class MedicationReminderActivity
extends RRNoDrawActivity
implements DialogInterface.OnDismissListener {
    /**
     * Starts false and is overwritten by each successful fetch or set to true after enabling
     * succeeds; only updateUI reads it.
     */
    private Boolean mRemindersEnabled = false;

    /**
     * Null until the first successful fetch; updateUI is only called from that success callback,
     * after this has been assigned.
     */
    private ArrayList<MedicationsResponse.Medication> mMedications;

    private ActivityMedicationReminderBinding binding;

    /**
     * Posts {patient_id, logging_config: {logging_enable_medications: true}} to save the patient's
     * logging config, with the throbber shown until either callback hides it.
     */
    private void enableReminders() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode jsonData = mapper.createObjectNode();
        jsonData.put("patient_id", app.getActivePatientId());

        ObjectNode loggingConfig = mapper.createObjectNode();
        loggingConfig.put("logging_enable_medications", true);

        jsonData.put("logging_config", loggingConfig);

        new SAHTTPRequest<EmptyResponse>("recovery_path/save_rp_logging_config", jsonData, app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorDescription, int statusCode,
                                              HashMap<String, Object> errorBody) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);

                        GenericNetworkFailureDialog.createDialog(
                                MedicationReminderActivity.this,
                                new FailureRetryHandler() {
                                    public void retry() {
                                        // Retry rebuilds and resends the whole request rather than
                                        // reusing the earlier JSON.
                                        enableReminders();
                                    }
                                }
                        ).show();
                    }

                    @Override
                    public void requestSuccess(EmptyResponse response, int statusCode) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);

                        // Only the local flag and the button change here; the medication list is
                        // not fetched again.
                        mRemindersEnabled = true;
                        binding.enableRemindersContainer.setVisibility(View.GONE);
                    }
                }, 1, EmptyResponse.class, app);
    }

    /**
     * Loads the full medication list for the active patient and hands the result to updateUI,
     * which redraws the screen.
     */
    private void fetchMedications() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        final ObjectNode jsonData = SAMapper.objectMapperInstance().createObjectNode();
        jsonData.put("patient_id", app.getActivePatientId());
        new SAHTTPRequest<MedicationsResponse>(
                "all_patient_medications",
                jsonData,
                app.getCredentials(),
                new SAHTTPDelegate<MedicationsResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorDescription, int statusCode,
                                              HashMap<String, Object> errorBody) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);

                        GenericNetworkFailureDialog.createDialog(
                                MedicationReminderActivity.this,
                                new FailureRetryHandler() {
                                    public void retry() {
                                        fetchMedications();
                                    }
                                }
                        ).show();
                    }

                    @Override
                    public void requestSuccess(MedicationsResponse response, int statusCode) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);

                        // Both fields are replaced on every successful fetch, so a refetch
                        // overwrites any reminder state set locally by enableReminders.
                        mMedications = response.medications;
                        mRemindersEnabled = response.remindersEnabled;

                        // render UI
                        updateUI();
                    }
                },
                1,
                MedicationsResponse.class,
                app
        );
    }

    /**
     * Chooses between two layouts: an empty list shows only the info text (e.g. 0 medications with
     * reminders off still hides the button), while a non-empty list shows the list and shows the
     * button only when reminders are off.
     */
    private void updateUI() {
        if (mMedications.isEmpty()) {
            // info text
            binding.infoText.setVisibility(View.VISIBLE);
            StringHelper stringHelper = new StringHelper(this);
            // The message is filled with the app name and the lower-case patients/clients word
            // chosen by StringHelper.
            binding.infoText.setText(getString(R.string.help_track_and_remind_medications,
                    UniversalString.getString(this, R.string.app_name),
                    getString(stringHelper.getPatientsClientsLCResId())));

            // recyclerview is hidden
            binding.recyclerView.setVisibility(View.GONE);

            // enable reminders button is hidden
            binding.enableRemindersContainer.setVisibility(View.GONE);
        } else {
            // info text is hidden 
            binding.infoText.setVisibility(View.GONE);

            // enable reminders button
            if (!mRemindersEnabled) {
                binding.enableRemindersContainer.setVisibility(View.VISIBLE);
            } else {
                binding.enableRemindersContainer.setVisibility(View.GONE);
            }

            // recyclerview
            binding.recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on every call, so each refetch rebinds the whole list.
            binding.recyclerView.setAdapter(new MedicationAdapter(this, mMedications));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMedicationReminderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.medications));

        // setup recyclerview
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Drawable divider = ResourcesCompat.getDrawable(getResources(), R.drawable.grey_line, getTheme());
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(divider));

        // Kept hidden until a fetch result decides it, so the button can't be tapped before the
        // list and reminder state are known.
        binding.enableRemindersContainer.setVisibility(View.GONE);
        binding.enableRemindersButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                enableReminders();
            }
        });

        // Initial load; the list stays empty and the throbber visible until this returns.
        fetchMedications();
    }

    /**
     * Any dialog that reports its dismissal here triggers a fresh fetch, replacing the list and
     * reminder flag with the server's current values.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // fetch again to update medication list
        fetchMedications();
    }

    /**
     * Holds the three text views of one medication row, looked up once when the row is created.
     */
    private static class MedicationViewHolder extends ViewHolderWithClickListeners {
        private TextView medicationName;
        private TextView dosage;
        private TextView nextReminder;

        MedicationViewHolder(View medicationListItem) {
            super(medicationListItem);

            medicationName = medicationListItem.findViewById(R.id.medication_name);
            dosage = medicationListItem.findViewById(R.id.dosage);
            nextReminder = medicationListItem.findViewById(R.id.next_reminder);
        }

        public void bind(Context context, MedicationsResponse.Medication medication) {
            medicationName.setText(medication.medicationName);
            dosage.setText(medication.dosageString);
            // The next-reminder text is computed by the medication itself and needs a Context to
            // build it.
            nextReminder.setText(medication.nextReminderString(context));
        }
    }

    /**
     * Feeds the fetched list to the RecyclerView; it keeps the list reference it was given, and
     * positions must lie between 0 and size minus one.
     */
    private static class MedicationAdapter extends RecyclerView.Adapter<MedicationViewHolder> {
        private Context mContext;
        private ArrayList<MedicationsResponse.Medication> mMedicationsList;

        MedicationAdapter(Context context, ArrayList<MedicationsResponse.Medication> medications) {
            this.mContext = context;
            this.mMedicationsList = medications;
        }

        private Context getContext() {
            return mContext;
        }

        public MedicationsResponse.Medication getItem(int position) {
            return mMedicationsList.get(position);
        }

        @Override
        public int getItemCount() {
            return mMedicationsList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MedicationViewHolder holder, int position) {
            holder.bind(getContext(), getItem(position));
        }

        @Override
        @NonNull
        public MedicationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated with the parent for layout params but not attached, since the
            // RecyclerView attaches it itself.
            View view = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_medication, parent, false);
            return new MedicationViewHolder(view);
        }
    }
}

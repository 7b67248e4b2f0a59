/*
 * Shows one expectation template's text above a checkbox list of the app's active non-demo
 * patients; ticking or unticking a patient assigns or removes the template on the server. The host
 * activity, reached through ExpectationEventListener, owns the template list. This fragment looks
 * up its template by ref, and each server reply replaces that list and resets the checkboxes from
 * the template's assignedToPatientIds. A tap flips its checkbox before the request goes out, and a
 * failed request puts every checkbox back to the cached server state.
 */
package com.teldatia.clinician.screens.expectation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentExpectationDetailBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplatesResponse;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ExpectationDetailFragment extends Fragment {

    /**
     * The ref is read with getInt, so a missing key gives 0.
     */
    public static final String TEMPLATE_REF_ARG = "template_ref";

    private FragmentExpectationDetailBinding binding;
    /**
     * The host activity, cast in onAttach. Every template lookup, list update and throbber change
     * goes through it.
     */
    private ExpectationEventListener mListener;
    private Application mApp;
    private Integer mTemplateRef;
    /**
     * Outlives the view. onResume builds a new adapter whenever the current RecyclerView has none.
     */
    private PatientCheckboxAdapter mAdapter;

    // Assign or remove template for patient
    private void assignOrRemoveTemplate(Integer patientId, String endpoint) {
        mListener.setThrobberVisiblity(View.VISIBLE);
        ObjectNode arg = (new ObjectMapper()).createObjectNode();
        arg.put("patient_id", patientId);
        arg.put("ref", mTemplateRef);
        // The inform flag is read when the request is built, so a retry uses the checkbox state at
        // the time of the retry.
        arg.put("inform_patient", binding.informCheckbox.isChecked());
        new SAHTTPRequest<>(endpoint, arg, getApp().getCredentials(),
                new SAHTTPDelegate<ExpectationMgmtTemplatesResponse>() {
                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType, String s, int i, HashMap<String, Object> hashMap) {
                        mListener.setThrobberVisiblity(View.GONE);
                        // Rebuilds the selection from the cached template, which undoes the tap
                        // shown before the reply. For example, a patient who was just ticked but
                        // is not in assignedToPatientIds shows as unticked again.
                        mAdapter.updateSelectedPatients(new HashSet<>(getTemplate().assignedToPatientIds));
                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // A retry sends the same patient and endpoint again; the checkbox
                                // shows the last known server state until a request succeeds.
                                assignOrRemoveTemplate(patientId, endpoint);
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(ExpectationMgmtTemplatesResponse expectationMgmtTemplatesResponse, int i) {
                        mListener.setThrobberVisiblity(View.GONE);

                        // Update templates and selected patients
                        mListener.updateTemplates(expectationMgmtTemplatesResponse.templates);
                        // getTemplate reads the list stored on the line above, so the ticks follow
                        // the server's reply. The ids are copied into a new set so the adapter
                        // never shares the template's collection.
                        HashSet<Integer> selectedPatientIds = new HashSet<>(getTemplate().assignedToPatientIds);
                        mAdapter.updateSelectedPatients(selectedPatientIds);
                    }
                }, 1, ExpectationMgmtTemplatesResponse.class, getApp());
    }

    private Application getApp() {
        // Resolved from the context on first use and then cached, so the first call must come
        // after the fragment is attached.
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    private ExpectationMgmtTemplate getTemplate() {
        return mListener.getTemplate(mTemplateRef);
    }

    // Assign the template to the patient
    void assignTemplate(Integer patientId) {
        assignOrRemoveTemplate(patientId, "assign_expectation_management_for_patient");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (ExpectationEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ExpectationEventListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists and needs arguments to be set. getInt returns a primitive,
        // so the stored ref is never null.
        mTemplateRef = getArguments().getInt(TEMPLATE_REF_ARG);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        binding = FragmentExpectationDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Expects the template to be in the host's list. The text and the ticks are refreshed on
        // every resume, so changes saved on the edit screen show on return.
        binding.templateText.setText(getTemplate().text);
        // This list is used only when a new adapter is built, so an existing adapter keeps the
        // patients it was given earlier.
        ArrayList<Patient> patients = getApp().getActivePatientListNonDemoCached();

        // Select patients
        HashSet<Integer> selectedPatientIds = new HashSet<>(getTemplate().assignedToPatientIds);

        // Create adapter
        if (mAdapter == null || binding.recyclerView.getAdapter() == null) {
            // A view rebuilt after a back-stack return has no adapter even though mAdapter
            // survives, so both cases get a fresh adapter. Otherwise only the ticks are refreshed.
            mAdapter = new PatientCheckboxAdapter(patients, selectedPatientIds);
            binding.recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.updateSelectedPatients(selectedPatientIds);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.addOrEditExpectation(getTemplate().ref);
            }
        });

        // Set layout manager and divider
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each view brings a new RecyclerView, so the divider is added once per view and does not
        // stack.
        Drawable divider = getContext().getDrawable(R.drawable.grey_line);
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(divider));
    }

    // Remove the template from the patient
    void removeTemplate(Integer patientId) {
        assignOrRemoveTemplate(patientId, "remove_expectation_management_for_patient");
    }

    /**
     * Non-static inner class, because its rows call the fragment's getContext, assignTemplate and
     * removeTemplate.
     */
    private class PatientCheckboxAdapter extends RecyclerView.Adapter<PatientCheckboxViewHolder> {

        private List<Patient> patients;
        private Set<Integer> selectedPatientIds;

        public PatientCheckboxAdapter(List<Patient> patients, Set<Integer> selectedPatientIds) {
            this.patients = patients;
            this.selectedPatientIds = selectedPatientIds;
        }

        // Return a particular patient
        private Patient getPatient(int position) {
            return patients.get(position);
        }

        // Return whether the patient is selected
        private boolean isSelected(Patient patient) {
            // Membership is checked by the patient's rrId, the same id sent as patient_id.
            return selectedPatientIds.contains(patient.rrId());
        }

        @Override
        public int getItemCount() {
            return patients.size();
        }

        public void updateSelectedPatients(Set<Integer> selectedPatientIds) {
            this.selectedPatientIds = selectedPatientIds;
            // Rebinds every row, since any number of ticks may differ from the previous set.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(PatientCheckboxViewHolder holder, int position) {
            final Patient patient = getPatient(position);
            holder.bind(getContext(), patient, isSelected(patient));
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box flips at once, and its new state picks the call: ticked assigns and
                    // unticked removes. The selection set is not changed here, so the next rebind
                    // shows the server's answer.
                    holder.toggle();
                    if (holder.isChecked()) {
                        assignTemplate(patient.rrId());
                    } else {
                        removeTemplate(patient.rrId());
                    }
                }
            });
        }

        @Override
        public PatientCheckboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.list_item_patient_checkbox, parent, false);
            return new PatientCheckboxViewHolder(view);
        }
    }
}

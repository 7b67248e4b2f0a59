/*
 * Shows the text of the template assigned to the active patient and passes choose and edit taps to
 * its host, which must implement PatientExpectationEventListener. The template is looked up in the
 * host's template list on each use, so it follows updates to that list. Unsetting sends a removal
 * request, then hands the returned template list to the host and returns to the list screen.
 */
package com.teldatia.clinician.screens.patient.expectation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.databinding.FragmentPatientExpectationDetailBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplatesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.ContextUtil;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Shows the expectation template assigned to the active patient, with buttons to choose another,
 * edit it or unset it.
 */
public class PatientExpectationDetailFragment extends Fragment {

    private FragmentPatientExpectationDetailBinding binding;
    private PatientExpectationEventListener mListener;
    /**
     * Set on first use, because the context is only known once the fragment is attached.
     */
    private Application mApp;

    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    /**
     * The activity passes no ref, so the template is the first one assigned to the active patient,
     * looked up again on each call so it follows the latest template list.
     */
    @Nullable
    private ExpectationMgmtTemplate getTemplate() {
        for (ExpectationMgmtTemplate t : mListener.getTemplates()) {
            // Templates with no assignment list are skipped, and null is returned when none
            // matches.
            if (t.assignedToPatientIds != null && t.assignedToPatientIds.contains(getApp().getActivePatientId())) {
                return t;
            }
        }
        return null;
    }

    private void unsetTemplate(final Integer templateRef) {
        mListener.setThrobberVisiblity(View.VISIBLE);
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("patient_id", getApp().getActivePatientId());
        params.put("ref", templateRef);
        // Sent as false, so this request does not ask for the patient to be informed.
        params.put("inform_patient", false);
        new SAHTTPRequest<>("remove_expectation_management_for_patient", params, getApp().getCredentials(),
                new SAHTTPDelegate<ExpectationMgmtTemplatesResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String detail, int statusCode, HashMap<String, Object> parms) {
                        mListener.setThrobberVisiblity(View.GONE);
                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                unsetTemplate(templateRef);
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(ExpectationMgmtTemplatesResponse response, int statusCode) {
                        mListener.setThrobberVisiblity(View.GONE);
                        // The response carries the updated template list, and it replaces the
                        // host's copy before the screen pops.
                        mListener.updateTemplates(response.templates);
                        mListener.popToTemplateList();
                    }
                }, 1, ExpectationMgmtTemplatesResponse.class, getApp());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails at attach time with a clear message if the host lacks the listener, since
            // every button and lookup calls it.
            mListener = (PatientExpectationEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement PatientExpectationEventListener");
        }
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        binding = FragmentPatientExpectationDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.showChooseTemplate();
            }
        });
        binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The template is looked up at tap time, so the ref is that of the current
                // assignment.
                mListener.addOrEditExpectation(getTemplate().ref);
            }
        });
        binding.unsetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unsetTemplate(getTemplate().ref);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ExpectationMgmtTemplate template = getTemplate();
        // Refreshed on resume so the text shows changes made on screens opened from here; with no
        // match the text is cleared.
        binding.templateText.setText(template != null ? template.text : null);
    }
}

/*
 * Overrides the add step of the shared template editor so that saving a template the active
 * patient has turns into a switch to the new copy. When the template is not assigned to the
 * patient, the base behaviour runs unchanged. Otherwise the refs known before the request are
 * recorded and the text is sent as a new template. The new ref is found by difference against that
 * record, and PatientChooseExpectationFragment.switchPatientTemplate assigns it and removes the
 * others. Only then is the editor popped and the copy's detail shown.
 */
package com.teldatia.clinician.screens.patient.expectation;

import android.view.View;

import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplatesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.expectation.ExpectationEditFragment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The template editor as used for one patient. Editing a template the physician does not own
 * saves a copy; when the patient had the original, the copy takes its place for the patient.
 */
public class PatientExpectationEditFragment extends ExpectationEditFragment {

    /**
     * A null template or a null assignment list both count as not assigned, so both take the base
     * path.
     */
    private boolean isAssignedToActivePatient(ExpectationMgmtTemplate template) {
        return template != null && template.assignedToPatientIds != null
                && template.assignedToPatientIds.contains(getApp().getActivePatientId());
    }

    @Override
    protected void addTemplate() {
        if (!isAssignedToActivePatient(getTemplate())) {
            super.addTemplate();
            return;
        }
        // The set must be taken before the request, because the response replaces the listener's
        // list. For example, with known refs 2 and 4 and a response listing 2, 4 and 9, the copy
        // is 9.
        final Set<Integer> knownRefs = new HashSet<>();
        for (ExpectationMgmtTemplate t : mListener.getTemplates()) {
            knownRefs.add(t.ref);
        }
        mListener.setThrobberVisiblity(View.VISIBLE);
        ObjectNode arg = (new ObjectMapper()).createObjectNode();
        arg.put("text", binding.expectationEdit.getText().toString());
        new SAHTTPRequest<>("add_expectation_management_template", arg, getApp().getCredentials(),
                new SAHTTPDelegate<ExpectationMgmtTemplatesResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String s, int i, HashMap<String, Object> hashMap) {
                        mListener.setThrobberVisiblity(View.GONE);
                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // A retry runs the whole method again, so the assignment check and
                                // the known-ref record are both redone.
                                addTemplate();
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(ExpectationMgmtTemplatesResponse response, int i) {
                        mListener.updateTemplates(response.templates);
                        // The copy is the one template whose ref was not known before.
                        Integer copyRef = null;
                        for (ExpectationMgmtTemplate t : response.templates) {
                            if (!knownRefs.contains(t.ref)) {
                                copyRef = t.ref;
                            }
                        }
                        final Integer newRef = copyRef;
                        // The copy is assigned with inform_patient false. The done step pops the
                        // editor first and then opens the copy's detail.
                        PatientChooseExpectationFragment.switchPatientTemplate(getContext(), mListener, getApp(),
                                newRef, false, new Runnable() {
                                    @Override
                                    public void run() {
                                        mListener.popFragment();
                                        mListener.showTemplateDetail(newRef, false);
                                    }
                                });
                    }
                }, 1, ExpectationMgmtTemplatesResponse.class, getApp());
    }
}

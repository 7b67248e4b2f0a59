/*
 * Shows the expectation templates for the active patient and handles a tap on one of them. If the
 * template already lists that patient, the tap opens its detail. Otherwise a dialog asks whether
 * to inform the patient, and the answer is sent with an assign request. On success, the listener
 * receives the returned template list, a centred toast appears, and the detail opens. On failure,
 * a network dialog offers to retry the same request.
 */
package com.teldatia.clinician.screens.patient.expectation;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplatesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.expectation.ExpectationAdapter;
import com.teldatia.clinician.screens.expectation.ExpectationListFragment;
import com.teldatia.clinician.util.ContextUtil;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PatientExpectationListFragment extends ExpectationListFragment {
    private Application mApp;

    @Override
    protected ExpectationAdapter.OnClickExpectationListener getExpectationAdapterClickListener() {
        return new ExpectationAdapter.OnClickExpectationListener() {
            @Override
            public void onClicked(final Integer templateRef) {
                // The patient id is read from the application when the tap happens, so the check
                // always uses the patient who is active at that moment.
                if (mListener.getTemplate(templateRef).assignedToPatientIds.contains(getApp().getActivePatientId())) {
                    // already assigned to the active patient: just show its details
                    mListener.showTemplateDetail(templateRef, true);
                } else {
                    // ask whether to inform the patient, then assign the template
                    new AlertDialog.Builder(getContext())
                            .setMessage(R.string.would_you_like_to_inform_the_patient)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The Yes button sends inform_patient as true and No sends it
                                    // as false. In both cases the dialog is dismissed after the
                                    // request has started.
                                    assignTemplate(templateRef, true);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    assignTemplate(templateRef, false);
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            }
        };
    }

    /**
     * Sends the assign request with three fields: patient_id, ref and inform_patient. The throbber
     * becomes visible before the request is sent, and each callback hides it again before it does
     * anything else.
     */
    private void assignTemplate(final Integer templateRef, final boolean informPatient) {
        mListener.setThrobberVisiblity(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", getApp().getActivePatientId());
        params.put("ref", templateRef);
        params.put("inform_patient", informPatient);
        new SAHTTPRequest<ExpectationMgmtTemplatesResponse>("assign_expectation_management_for_patient", params, getApp().getCredentials(), new SAHTTPDelegate<ExpectationMgmtTemplatesResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String detail, int statusCode, HashMap<String, Object> parms) {
                mListener.setThrobberVisiblity(View.GONE);
                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // Retry calls this method again with the same template and flag, so the
                        // throbber shows again and a new request is sent. If that request also
                        // fails, a new failure dialog appears.
                        assignTemplate(templateRef, informPatient);
                    }
                }).show();
            }

            @Override
            public void requestSuccess(ExpectationMgmtTemplatesResponse templatesResponse, int statusCode) {
                mListener.setThrobberVisiblity(View.GONE);
                // The server's updated list goes to the listener first, so it holds the new
                // assignment before the detail is shown.
                mListener.updateTemplates(templatesResponse.templates);
                Toast makeText = Toast.makeText(getContext(), R.string.set_exclamation, Toast.LENGTH_SHORT);
                makeText.setGravity(Gravity.CENTER, 0, 0);
                makeText.show();
                mListener.showTemplateDetail(templateRef, false);
            }
        }, 1, ExpectationMgmtTemplatesResponse.class, getApp());

    }

    /**
     * Looks up the application object on the first call and keeps it, so later calls do not need
     * to go through the context again.
     */
    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }
}

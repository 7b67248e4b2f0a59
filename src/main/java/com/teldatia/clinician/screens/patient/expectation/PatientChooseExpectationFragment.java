/*
 * Shows the host's templates in a list and, on a tap, either opens the detail of a template the
 * active patient already has or asks whether to inform the patient and then switches the patient
 * to the chosen one. The switch works in two steps: switchPatientTemplate sends one assign request
 * and stores the returned template list in the listener. removeOtherTemplates then finds one other
 * template assigned to the patient and removes it, rereading the listener's updated list after
 * each response, until none is left. The host activity must implement
 * PatientExpectationEventListener, which onAttach checks. The static switch is also used by the
 * patient editor.
 */
package com.teldatia.clinician.screens.patient.expectation;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentPatientChooseExpectationBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplatesResponse;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.expectation.ExpectationAdapter;
import com.teldatia.clinician.screens.expectation.ExpectationEventListener;
import com.teldatia.clinician.util.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Lists every template so the clinician can give the active patient a different expectation; the
 * chosen one replaces the templates the patient had.
 */
public class PatientChooseExpectationFragment extends Fragment {

    private FragmentPatientChooseExpectationBinding binding;
    private PatientExpectationEventListener mListener;
    private Application mApp;

    /**
     * Fetched from the context on first use and cached in mApp for later calls.
     */
    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    /**
     * templateRef comes from the adapter's click, and the listener maps it back to a template held
     * by the host.
     */
    private void onTemplateClicked(final Integer templateRef) {
        ExpectationMgmtTemplate template = mListener.getTemplate(templateRef);
        // A template already assigned to the active patient needs no switch, so its detail opens
        // directly and no request is sent.
        if (template.assignedToPatientIds != null && template.assignedToPatientIds.contains(getApp().getActivePatientId())) {
            mListener.showTemplateDetail(templateRef, false);
            return;
        }
        // Both answers lead to the same switch and differ only in the inform_patient flag sent
        // with the assign request.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.would_you_like_to_inform_the_patient)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choose(templateRef, true);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choose(templateRef, false);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * The chosen template's detail is shown only once the removal chain ends, either after the
     * last removal succeeds or when no other template remained.
     */
    private void choose(final Integer templateRef, boolean informPatient) {
        switchPatientTemplate(getContext(), mListener, getApp(), templateRef, informPatient, new Runnable() {
            @Override
            public void run() {
                mListener.showTemplateDetail(templateRef, false);
            }
        });
    }

    /**
     * Assigns the template to the active patient, then removes every other template the patient
     * had, one request at a time, and runs done with the final list stored in the listener.
     */
    static void switchPatientTemplate(final Context context, final ExpectationEventListener listener,
                                      final Application app, final Integer templateRef,
                                      final boolean informPatient, final Runnable done) {
        // The throbber stays visible through the assign and every removal. It is hidden only on a
        // failure or when removeOtherTemplates finds nothing left.
        listener.setThrobberVisiblity(View.VISIBLE);
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        params.put("ref", templateRef);
        params.put("inform_patient", informPatient);
        // The response carries the full template list, which replaces the listener's copy before
        // any removal starts, so removeOtherTemplates sees the assignment just made.
        new SAHTTPRequest<>("assign_expectation_management_for_patient", params, app.getCredentials(),
                new SAHTTPDelegate<ExpectationMgmtTemplatesResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String detail, int statusCode, HashMap<String, Object> parms) {
                        listener.setThrobberVisiblity(View.GONE);
                        GenericNetworkFailureDialog.createDialog(context, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // A retry repeats the whole assign with the same arguments,
                                // including the original done.
                                switchPatientTemplate(context, listener, app, templateRef, informPatient, done);
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(ExpectationMgmtTemplatesResponse response, int statusCode) {
                        listener.updateTemplates(response.templates);
                        // Removal starts from the server's fresh list, not from the list the
                        // fragment showed.
                        removeOtherTemplates(context, listener, app, templateRef, done);
                    }
                }, 1, ExpectationMgmtTemplatesResponse.class, app);
    }

    private static void removeOtherTemplates(final Context context, final ExpectationEventListener listener,
                                             final Application app, final Integer keepRef, final Runnable done) {
        // Takes the first template other than keepRef whose assignments include the active
        // patient, one per call, because each response changes the list. For example, if the
        // patient had refs 3 and 5 and chose 7, the first call removes 3, the next removes 5, and
        // the third finds none and runs done.
        ExpectationMgmtTemplate other = null;
        for (ExpectationMgmtTemplate t : listener.getTemplates()) {
            if (!keepRef.equals(t.ref) && t.assignedToPatientIds != null
                    && t.assignedToPatientIds.contains(app.getActivePatientId())) {
                other = t;
                break;
            }
        }
        // This ends the chain. It also covers a patient who had only the new template, in which
        // case no removal request is sent at all.
        if (other == null) {
            listener.setThrobberVisiblity(View.GONE);
            done.run();
            return;
        }
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        params.put("ref", other.ref);
        // The patient hears about the new expectation, not about the old one going.
        params.put("inform_patient", false);
        new SAHTTPRequest<>("remove_expectation_management_for_patient", params, app.getCredentials(),
                new SAHTTPDelegate<ExpectationMgmtTemplatesResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String detail, int statusCode, HashMap<String, Object> parms) {
                        listener.setThrobberVisiblity(View.GONE);
                        GenericNetworkFailureDialog.createDialog(context, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // The throbber was hidden when the request failed, so it is shown
                                // again before the removal is retried.
                                listener.setThrobberVisiblity(View.VISIBLE);
                                removeOtherTemplates(context, listener, app, keepRef, done);
                            }
                        }).show();
                    }

                    @Override
                    public void requestSuccess(ExpectationMgmtTemplatesResponse response, int statusCode) {
                        // Each success stores the new list and recurses, so the chain stops only
                        // when the server's list shows no other template for the patient.
                        listener.updateTemplates(response.templates);
                        removeOtherTemplates(context, listener, app, keepRef, done);
                    }
                }, 1, ExpectationMgmtTemplatesResponse.class, app);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here, at attach time, with the
            // host named in the message.
            mListener = (PatientExpectationEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement PatientExpectationEventListener");
        }
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        binding = FragmentPatientChooseExpectationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager and divider are set once per view; the adapter itself is set in
        // onResume.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Drawable divider = getContext().getDrawable(R.drawable.grey_line);
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(divider));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is rebuilt on every resume from the listener's current list, so templates
        // changed while the fragment was away are shown.
        ArrayList<ExpectationMgmtTemplate> templates = mListener.getTemplates();
        binding.recyclerView.setAdapter(new ExpectationAdapter(getContext(), templates,
                new ExpectationAdapter.OnClickExpectationListener() {
                    @Override
                    public void onClicked(Integer templateRef) {
                        onTemplateClicked(templateRef);
                    }
                }));
    }
}

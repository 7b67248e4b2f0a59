/*
 * Shows a patient's completed questionnaires and requested questionnaire tasks in two
 * RecyclerViews, with a selector that keeps one list visible at a time. onCreate inflates the
 * binding, wires the selector and the request button, then calls fetchQuestionnaires. That method
 * posts "get_all_medical_questionnaires" for the active patient and passes the response to
 * setupAdapters, which builds fresh adapters for both lists. Tapping a completed item opens
 * ViewMedicalQuestionnaire. Tapping an open task asks for confirmation before deleteTask posts the
 * delete and redisplays the lists from the response it gets back. Returning from
 * RequestQuestionnaireActivity with a "reload" extra fetches again and switches to the requested
 * list.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityMedicalQuestionnairesBinding;
import com.teldatia.clinician.jsonmapped.questionnaires.MedicalQuestionnaireTask;
import com.teldatia.clinician.jsonmapped.questionnaires.MedicalQuestionnairesResponse;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class MedicalQuestionnaires extends RRDrawActivity {

    /**
     * Matched in onActivityResult to recognise results coming back from
     * RequestQuestionnaireActivity.
     */
    private static int REQUEST_QUESTIONNAIRE_REQUEST_CODE = 1;

    private ActivityMedicalQuestionnairesBinding binding;

    private void askToDeleteTask(MedicalQuestionnaireTask task) {
        // The title and message come from the task's type and completion date, and only the
        // positive button goes on to deleteTask.
        new AlertDialog.Builder(this)
                .setTitle(task.questionnaireTypeStr(this))
                .setMessage(task.forCompletionDateStr())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.delete, (dialog, which) -> deleteTask(task))
                .create().show();
    }

    private void deleteTask(final MedicalQuestionnaireTask task) {
        ObjectNode requestParams = new ObjectMapper().createObjectNode();

        // Both the patient and the task id are sent, so the server can identify the task within
        // the active patient's data.
        requestParams.put("patient_id", app.getActivePatientId());
        requestParams.put("medical_questionnaire_task_id", task.refId);

        // The throbber is shown before the request, and each callback hides it again.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>("delete_medical_questionnaire_task", requestParams, app.getCredentials(), new SAHTTPDelegate<MedicalQuestionnairesResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String reason, int failureHttpCode, HashMap<String, Object> failureAttemptPacket) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The retry offered here runs fetchQuestionnaires, which reloads the lists and
                // does not send the delete again.
                genericNetworkFailureWithRetry(failureType, MedicalQuestionnaires.this::fetchQuestionnaires);
            }

            @Override
            public void requestSuccess(MedicalQuestionnairesResponse response, int httpCode) {

                binding.throbberLayout.throbber.setVisibility(View.GONE);

                // redisplay the data
                setupAdapters(response);

            }

        }, 0, MedicalQuestionnairesResponse.class, app);
    }

    private void fetchQuestionnaires() {

        ObjectNode requestParams = new ObjectMapper().createObjectNode();
        requestParams.put("patient_id", app.getActivePatientId());

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>("get_all_medical_questionnaires", requestParams, app.getCredentials(), new SAHTTPDelegate<MedicalQuestionnairesResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String reason, int failureHttpCode, HashMap<String, Object> failureAttemptPacket) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Retry calls this same method, so one failure can be retried any number of times.
                genericNetworkFailureWithRetry(failureType, MedicalQuestionnaires.this::fetchQuestionnaires);
            }

            @Override
            public void requestSuccess(MedicalQuestionnairesResponse response, int httpCode) {

                binding.throbberLayout.throbber.setVisibility(View.GONE);
                setupAdapters(response);

            }
        }, 0, MedicalQuestionnairesResponse.class, app);
    }

    private void setupAdapters(MedicalQuestionnairesResponse response) {
        // Each response replaces both adapters with new ones built from its lists.
        final CompletedQuestionnaireAdapter adapter = new CompletedQuestionnaireAdapter(this, response.questionnaires,
                this::showQuestionnaire);

        binding.completedRecyclerView.setAdapter(adapter);

        final RequestedQuestionnaireAdapter requestedAdapter = new RequestedQuestionnaireAdapter(this,
                response.questionnaireTasks, new RequestedQuestionnaireAdapter.OnQuestionnaireTaskSelectedListener() {
            @Override
            public void onSelected(MedicalQuestionnaireTask task) {

                // Only tasks that are neither deleted nor completed can be deleted, and taps on
                // any other task do nothing.
                if (!task.deleted && !task.completed)
                    askToDeleteTask(task);

            }
        });

        binding.requestedRecyclerView.setAdapter(requestedAdapter);
    }

    private void showQuestionnaire(MedicalQuestionnairesResponse.Questionnaire questionnaire) {
        final Intent i = new Intent(this, ViewMedicalQuestionnaire.class);
        // The questionnaire travels as an intent extra, so its type must be one that putExtra
        // accepts.
        i.putExtra("questionnaire", questionnaire);

        startActivity(i);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
    }

    private void showSelectQuestionnaire() {
        final Intent i = new Intent(this, RequestQuestionnaireActivity.class);
        // The result comes back through onActivityResult under REQUEST_QUESTIONNAIRE_REQUEST_CODE.
        startActivityForResult(i, REQUEST_QUESTIONNAIRE_REQUEST_CODE);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
    }

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no data, or no "reload" extra, leave the current lists as they are.
        if (requestCode == REQUEST_QUESTIONNAIRE_REQUEST_CODE) {
            // New Request has been made
            if (data != null && data.hasExtra("reload")) {
                fetchQuestionnaires();
                // Selects the requested tab so the list holding the new request is the one in
                // view.
                binding.questionnaireTypeSelector.check(R.id.select_requested_button);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMedicalQuestionnairesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity(getString(R.string.medical_questionnaires), false, R.drawable.patient_menu_epcots);

        // Set before the change listener below is attached, so this first selection does not go
        // through it.
        binding.questionnaireTypeSelector.check(R.id.select_completed_button);

        binding.questionnaireTypeSelector.setOnCheckedChangeListener((buttonView, checkedId) -> {
            // Exactly one list is visible for each of the two buttons, and any other checked id
            // hides both.
            binding.completedRecyclerView.setVisibility((checkedId == R.id.select_completed_button)
                    ? View.VISIBLE : View.GONE);
            binding.requestedRecyclerView.setVisibility((checkedId == R.id.select_requested_button)
                    ? View.VISIBLE : View.GONE);
        });

        // Layout managers are set here, before fetchQuestionnaires, so the adapters attached later
        // in setupAdapters can lay out rows.
        binding.completedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.requestedRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        binding.requestButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showSelectQuestionnaire();
            }
        });

        // The fetch runs last because its callbacks use binding views that are wired above.
        fetchQuestionnaires();
    }

    /**
     * Gives the base class the same throbber view that the requests in this activity show and
     * hide.
     */
    @Override
    protected View throbber() { return binding.throbberLayout.throbber; }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }
}

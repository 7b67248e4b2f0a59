/*
 * Shows a completed homework assignment as its formatted detail text, plus a button that opens the
 * matching exercise screen. On create it requests the patient's homework assignments from the
 * server, using the base model's owner id. On success it stores and prepares the result, finds the
 * assignable homework whose type matches the base model's assignment type, copies that homework's
 * subtitle into the base model as info text and rebuilds the sections. The throbber is shown while
 * the request is pending and hidden on either outcome.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.db.CompletedHomeworkAssignment;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.patient.homework.ReasonsToRecoverActivity;
import com.teldatia.clinician.screens.patient.homework.RelapseWarningsView;
import com.teldatia.clinician.screens.patient.homework.ResolveAmbivalenceHome;
import com.teldatia.clinician.screens.patient.homework.WordsDescribeYou;
import com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanActivity;
import com.teldatia.clinician.screens.patient.mytriggers.MyTriggerList;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.viewmodel.PatientHomeworkAssignmentsModel;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/*
Requires a base model that is a CompletedHomeworkAssignment.
 */

public class CompletedHomeworkAssignmentLogView extends BaseModelViewActivity<CompletedHomeworkAssignment> {

    /**
     * Null until the request succeeds; setupExtraStuff returns early while it is still null.
     */
    private PatientHomeworkAssignmentsModel mHomeworkAssignmentsModel;

    private void getHomeworkAssignmentsData() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("patient_id", baseModel.ownerId());
        // The request object is not kept; its outcome reaches this screen only through the
        // delegate callbacks below.
        new SAHTTPRequest<PatientHomeworkAssignmentsModel>("get_homework_assignments", params,
                app.getCredentials(), new SAHTTPDelegate<PatientHomeworkAssignmentsModel>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorType, int statuscode, HashMap<String, Object> errors) {
                        // On failure only the throbber is hidden, so the info text is never set
                        // and the sections keep their first content.
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                    }

                    @Override
                    public void requestSuccess(PatientHomeworkAssignmentsModel object, int statusCode) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        mHomeworkAssignmentsModel = object;
                        // setup() has to run before setupExtraStuff, which reads screenData and
                        // calls assignableForType on this prepared model.
                        mHomeworkAssignmentsModel.setup();
                        setupExtraStuff();
                    }
                }, 0, PatientHomeworkAssignmentsModel.class, app
        );
    }

    private void navigateToExercise() {
        // assignmentType must be non-null here, since equals is called on it directly.
        String exercise = baseModel.assignmentType();
        // Stays null for any type not listed below, and then the button click does nothing.
        Intent intent = null;
        if (exercise.equals("reasons_to_recover")) {
            intent = new Intent(this, ReasonsToRecoverActivity.class);
            // Only this exercise and my_triggers pass a flag extra; the other four screens open
            // with no extras.
            intent.putExtra("setupForModal", true);
        } else if (exercise.equals("my_triggers")) {
            intent = new Intent(this, MyTriggerList.class);
            intent.putExtra("setupForModalReadOnly", true);
        } else if (exercise.equals("resolve_ambivalence")) {
            intent = new Intent(this, ResolveAmbivalenceHome.class);
        } else if (exercise.equals("relapse_warnings")) {
            intent = new Intent(this, RelapseWarningsView.class);
        } else if (exercise.equals("words_that_describe_you")) {
            intent = new Intent(this, WordsDescribeYou.class);
        } else if (exercise.equals("safety_plan")) {
            intent = new Intent(this, SafetyPlanActivity.class);
        }
        if (intent != null) {
            startActivity(intent);
            transitionPushVertical();
        }
    }

    private void setupExtraStuff() {
        if (mHomeworkAssignmentsModel == null)
            return;

        PatientHomeworkAssignmentsModel.ScreenData screenData = mHomeworkAssignmentsModel.screenData;
        // A missing screenData or assignable list ends the method without touching the base model.
        if (screenData == null || screenData.assignableHomeworks == null)
            return;

        PatientHomeworkAssignmentsModel.PatientAssignableHomework assignedHomework =
                mHomeworkAssignmentsModel.assignableForType(getBaseModel().assignmentType());
        // When no homework matches the type, the info text is left as is and no reload happens.
        if (assignedHomework != null) {
            getBaseModel().setAssignmentInfoText(assignedHomework.subTitle);
            // Rebuilds the entries, so addModelSections runs again against the base model that now
            // carries the info text.
            reloadSections();
        }
    }

    @Override
    protected String getActivityTitle() {
        return "Homework";
    }

    @Override
    protected String getHeaderText() {
        // Produces "<date> - <time>", where the time is the base model's localtime run through the
        // shared time formatter.
        String thirdLine = String.format("%s - %s",
                getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
        return thirdLine;
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
        addEntry(new CenteredButtonEntry("View Exercise", new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                navigateToExercise();
            }
        }));

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Called only after super.onCreate, because the request reads baseModel.ownerId() and uses
        // binding to show the throbber.
        getHomeworkAssignmentsData();
    }
}

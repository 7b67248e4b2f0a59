/*
 * Lists the homework exercises a clinician can assign to the active patient and keeps that list in
 * step with the server. onCreate inflates the layout and calls getHomeworkAssignmentsData, whose
 * reply becomes the shared mHomeworkAssignmentsModel. setupList then shows the model's title,
 * explainer text and assignable entries through the inner Adapter. Ticking a row's checkbox calls
 * assignHomework or removeAssignedHomework depending on the entry's state, and each success
 * updates the model and calls setupList again so the rows redraw. Completed entries cannot be
 * toggled; tapping them opens the matching exercise screen through navigateToExercise, and failed
 * requests offer a retry that reissues the same call with the same argument.
 */
package com.teldatia.clinician.screens.patient.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityAssignHomeworkBinding;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.AssignHomeworkItemResponse;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanActivity;
import com.teldatia.clinician.screens.patient.mytriggers.MyTriggerList;
import com.teldatia.clinician.util.MultilineToast;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.clinician.viewmodel.PatientHomeworkAssignmentsModel;
import com.teldatia.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.jetbrains.annotations.NotNull;

public class AssignHomework extends RRDrawActivity {
    /**
     * Request code used when navigateToExercise starts an exercise screen for a result.
     */
    private static final int REQUEST_CODE_VIEW = 33;

    private ActivityAssignHomeworkBinding binding; // generated from XML
    private Adapter mAdapter;
    /**
     * Holds the last info toast so that a new tap on an info button can cancel it before showing
     * the next one, instead of letting toasts queue up.
     */
    private Toast mToast;

    /**
     * Set from the get_homework_assignments reply and null until that request succeeds, so
     * setupList and the row listeners depend on the first load having finished.
     */
    private PatientHomeworkAssignmentsModel mHomeworkAssignmentsModel;

    /**
     * Asks the server to add an uncompleted assignment of the entry's type for the active patient,
     * stamped with the device's current local time.
     */
    private void assignHomework(PatientHomeworkAssignmentsModel.PatientAssignableHomework ah) {
        final ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        params.put("assignment_type", ah.typeId);
        params.put("local_time", DateHelper.dateTimeNoTString(new Date()));

        new SAHTTPRequest<>(
                "add_uncompleted_homework_assignment", params, app.getCredentials(),
                new SAHTTPDelegate<AssignHomeworkItemResponse>() {
                    @Override
                    public void requestFailed(FailureType type,
                                              String reply,
                                              int responseCode,
                                              HashMap<String, Object> errorMessage) {
                        // The retry lambda captures ah, so a retry resends the same assignment
                        // type.
                        genericNetworkFailureWithRetry(type, () -> {
                            assignHomework(ah);
                        });
                    }

                    @Override
                    public void requestSuccess(AssignHomeworkItemResponse responseObject, int fpReply) {
                        // The reply carries the full list of uncompleted assignments, so the local
                        // list is replaced rather than appended to. setup() runs on the refreshed
                        // list before setupList redraws, the same order used after the first load.
                        mHomeworkAssignmentsModel.uncompletedAssignments.clear();
                        mHomeworkAssignmentsModel.uncompletedAssignments.addAll(responseObject.uncompletedHomeworkAssignments);
                        mHomeworkAssignmentsModel.setup();
                        setupList();
                    }
                },
                0,
                AssignHomeworkItemResponse.class,
                app
        );
    }

    /**
     * Loads the whole homework model for the active patient, with the throbber showing until a
     * reply or failure arrives.
     */
    private void getHomeworkAssignmentsData() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        final ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        new SAHTTPRequest<>(
                "get_homework_assignments", params, app.getCredentials(),
                new SAHTTPDelegate<PatientHomeworkAssignmentsModel>() {
                    @Override
                    public void requestFailed(FailureType type,
                                              String reply,
                                              int responseCode,
                                              HashMap<String, Object> errorMessage) {
                        // The throbber is hidden before the retry prompt so it does not stay
                        // visible while the user decides.
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(type, () -> {
                            getHomeworkAssignmentsData();
                        });
                    }

                    @Override
                    public void requestSuccess(PatientHomeworkAssignmentsModel responseObject, int fpReply) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // The reply becomes the model used by every later assign, remove and
                        // row-state lookup.
                        mHomeworkAssignmentsModel = responseObject;
                        mHomeworkAssignmentsModel.setup();
                        setupList();
                    }
                },
                0,
                PatientHomeworkAssignmentsModel.class,
                app
        );
    }

    /**
     * Maps an assignment type id to its exercise screen; an id with no match leaves intent null,
     * so nothing opens. For example "safety_plan" starts SafetyPlanActivity.
     */
    private void navigateToExercise(String type)
    {
        Intent intent = null;
        // type must not be null, since equals is called on it directly.
        if (type.equals("reasons_to_recover")) {
            intent = new Intent(this, ReasonsToRecoverActivity.class);
            // Only this screen and my_triggers get a boolean extra; the other four screens are
            // started without extras.
            intent.putExtra("setupForModal", true);
        } else if (type.equals("my_triggers")) {
            intent = new Intent(this, MyTriggerList.class);
            intent.putExtra("setupForModalReadOnly", true);
        } else if (type.equals("resolve_ambivalence")) {
            intent = new Intent(this, ResolveAmbivalenceHome.class);
        } else if (type.equals("relapse_warnings")) {
            intent = new Intent(this, RelapseWarningsView.class);
        } else if (type.equals("words_that_describe_you")) {
            intent = new Intent(this, WordsDescribeYou.class);
        } else if (type.equals("safety_plan")) {
            intent = new Intent(this, SafetyPlanActivity.class);
        }

        if (intent != null) {
            startActivityForResult(intent, REQUEST_CODE_VIEW);
            // The vertical push matches the transitionPopVertical that ReasonsToRecoverActivity
            // uses on back.
            transitionPushVertical();
        }
    }

    /**
     * Deletes one uncompleted assignment by its ref, again stamped with the local time.
     */
    private void removeAssignedHomework(PatientHomeworkAssignmentsModel.PatientUncompletedHomeworkAssignment uncompletedHomeworkAssignment) {
        final ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        params.put("uncompleted_homework_assignment_id", uncompletedHomeworkAssignment.ref);
        params.put("local_time", DateHelper.dateTimeNoTString(new Date()));

        new SAHTTPRequest<>(
                "delete_uncompleted_homework_assignment", params, app.getCredentials(),
                new SAHTTPDelegate<AssignHomeworkItemResponse>() {
                    @Override
                    public void requestFailed(FailureType type,
                                              String reply,
                                              int responseCode,
                                              HashMap<String, Object> errorMessage) {
                        genericNetworkFailureWithRetry(type, () -> {
                            removeAssignedHomework(uncompletedHomeworkAssignment);
                        });
                    }

                    @Override
                    public void requestSuccess(AssignHomeworkItemResponse responseObject, int fpReply) {
                        // The reply's content is not read; the entry is removed from the local
                        // model instead, so the list reflects the change without a refetch.
                        mHomeworkAssignmentsModel.removeUncompletedAssignment(uncompletedHomeworkAssignment);
                        setupList();
                    }
                },
                0,
                AssignHomeworkItemResponse.class,
                app
        );
    }

    /**
     * Called after every successful load, assign or remove. The first call creates the adapter
     * over the model's assignableHomeworks; later calls only notify it, so the adapter keeps
     * reading the list it was built with.
     */
    private void setupList()
    {
        resetTitle(mHomeworkAssignmentsModel.screenData.screenTitle);

        binding.infoText.setText(mHomeworkAssignmentsModel.screenData.homeworkScreenExplainerText);
        binding.infoText.setVisibility(View.VISIBLE);

        binding.listView.setVisibility(View.VISIBLE);
        if (mAdapter == null) {
            mAdapter = new Adapter(this, mHomeworkAssignmentsModel.screenData.assignableHomeworks);
            binding.listView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private class Adapter extends ArrayAdapter<PatientHomeworkAssignmentsModel.PatientAssignableHomework> {
        private final Context context;
        private final ArrayList<PatientHomeworkAssignmentsModel.PatientAssignableHomework> entries;

        public Adapter(Context context,
                       ArrayList<PatientHomeworkAssignmentsModel.PatientAssignableHomework> objects) {
            // R.layout.questionnaires is only the default resource given to ArrayAdapter; getView
            // inflates homework_list_entry itself.
            super(context, R.layout.questionnaires, objects);
            this.context = context;
            this.entries = objects;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            PatientHomeworkAssignmentsModel.PatientAssignableHomework ah = entries.get(position);
            // A new row is inflated on every call and convertView is ignored, so each row's
            // listeners are bound freshly to its own entry.
            View rowView = inflater.inflate(R.layout.homework_list_entry, parent, false);
            CheckBox cb = rowView.findViewById(R.id.checkBox);
            View topRow = rowView.findViewById(R.id.topRowClickable);
            TextView titleLabel = rowView.findViewById(R.id.titleLabel);
            TextView subtitleLabel = rowView.findViewById(R.id.subtitleLabel);
            TextView timeLabel = rowView.findViewById(R.id.timeLabel);
            ImageView infoButton = rowView.findViewById(R.id.infoButton);

            titleLabel.setText(ah.title);
            subtitleLabel.setText(ah.subTitle);
            timeLabel.setText(ah.estimatedCompletionTimeText);

            // Unassigned entries are unchecked, while assigned and completed ones are checked;
            // only completed ones are disabled. For example PAHS_ASSIGNED gives checked and
            // enabled, so a tap unassigns it.
            cb.setChecked(ah.state != PatientHomeworkAssignmentsModel.PatientAssignableHomeworkState.PAHS_UNASSIGNED);
            cb.setEnabled(ah.state != PatientHomeworkAssignmentsModel.PatientAssignableHomeworkState.PAHS_COMPLETED);
            // Completed rows are recoloured and suffixed, so a title "Safety Plan" shows as
            // "Safety Plan (completed)".
            if (ah.state == PatientHomeworkAssignmentsModel.PatientAssignableHomeworkState.PAHS_COMPLETED) {
                titleLabel.setTextColor(context.getResources().getColor(R.color.flat_button_1));
                titleLabel.setText(String.format( "%s (completed)", ah.title));
             }

            // The top row acts as a larger tap target that drives the checkbox, so the checkbox
            // listener below does the actual assign or unassign work.
            topRow.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (cb.isEnabled()) {
                        // Toggle checkbox to assign/de-assign
                        cb.setChecked(!cb.isChecked());
                    } else {
                        // Non-checkable (completed) entries open the exercise
                        navigateToExercise(ah.typeId);
                    }
                }
            });

            // Same behaviour as the top row, so tapping the subtitle also toggles or opens the
            // entry.
            subtitleLabel.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (cb.isEnabled()) {
                        // Toggle checkbox to assign/de-assign
                        cb.setChecked(!cb.isChecked());
                    } else {
                        // Non-checkable (completed) entries open the exercise
                        navigateToExercise(ah.typeId);
                    }
                }
            });

            infoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // Hides the keyboard, then replaces any toast still showing with this entry's
                    // info text.
                    KeyboardUtil.hideKeyboard(getContext(),  view);

                    if (mToast != null) {
                        mToast.cancel();
                    }
                    mToast = MultilineToast.makeText(getContext(), ah.infoText, Toast.LENGTH_LONG);
                    mToast.show();
                }
            });

            // This listener is attached after the setChecked call above, so setting the initial
            // check state does not trigger a request.
            cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (ah.state == PatientHomeworkAssignmentsModel.PatientAssignableHomeworkState.PAHS_COMPLETED) {
                    // Completed entries open the exercise
                    navigateToExercise(ah.typeId);
                    return;
                }

                // The action is chosen from the entry's stored state rather than isChecked:
                // unassigned entries are assigned and assigned ones are removed.
                if (ah.state == PatientHomeworkAssignmentsModel.PatientAssignableHomeworkState.PAHS_UNASSIGNED) {
                    assignHomework(ah);
                    RRAnalytics.event(screenName(), "Toggled", "AssignHomework", RRAnalytics.valueStr1(ah.typeId), "TTf7Cae9", true);
                } else if (ah.state == PatientHomeworkAssignmentsModel.PatientAssignableHomeworkState.PAHS_ASSIGNED) {
                    // The assignable entry only carries a type id, so the matching uncompleted
                    // assignment is looked up to get the ref the delete request needs; if none is
                    // found, no request is sent and no event is logged.
                    PatientHomeworkAssignmentsModel.PatientUncompletedHomeworkAssignment pha = mHomeworkAssignmentsModel.getUncompletedAssignmentWithType(ah.typeId);
                    if (pha != null) {
                        removeAssignedHomework(pha);
                        RRAnalytics.event(screenName(), "Toggled", "UnassignHomework", RRAnalytics.valueStr1(ah.typeId), "mTf7Cae9", true);
                    }
                }
            });

            return rowView;
        }
    }

    @Override
    protected BarMenu barMenu()
    {
        return binding.navBarMenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAssignHomeworkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity("Homework", false, R.drawable.dbt_diary_card_black);
        // The explainer text stays hidden until setupList fills it from the loaded model.
        binding.infoText.setVisibility(View.GONE);
        getHomeworkAssignmentsData();
    }

    @Override
    protected View throbber()
    {
        return binding.throbberLayout.throbber;
    }

    @Override
    protected Toolbar toolbar()
    {
        return binding.toolbarLayout.toolbar;
    }
}

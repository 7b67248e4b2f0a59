/*
 * Onboarding screen where the clinician picks homework to assign to the patient. A list adapter
 * draws each assignable homework from the shared model's homeworkAssignmentsModel, each with a
 * checkbox. Toggling the checkbox sends an add or delete request for an uncompleted assignment.
 * When the server replies, the model's assignment data is updated and setupList refreshes the
 * rows; a failed request offers to retry the same call. The Next button moves on in the onboarding
 * sequence.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityPatientOnboardingAssignHomeworkBinding;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.AssignHomeworkItemResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.MultilineToast;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.clinician.viewmodel.PatientHomeworkAssignmentsModel;
import com.teldatia.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.jetbrains.annotations.NotNull;

public class PatientOnboardingAssignHomework extends PatientOnboardingActivity {
    private ActivityPatientOnboardingAssignHomeworkBinding binding;
    private Adapter mAdapter;
    private Toast mToast;

    /**
     * Runs on create and after every successful request. The adapter is made once, bound to the
     * assignableHomeworks list present at that time, so later refreshes show only changes made
     * within that same list.
     */
    private void setupList() {
        this.binding.infoText.setText(this.model.homeworkAssignmentsModel.screenData.onboardingExplainerText);

        this.binding.infoText.setVisibility(View.VISIBLE);
        this.binding.listView.setVisibility(View.VISIBLE);

        if (this.mAdapter == null) {
            this.mAdapter = new Adapter(this, this.model.homeworkAssignmentsModel.screenData.assignableHomeworks);
            binding.listView.setAdapter(this.mAdapter);
        } else {
            this.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The request names the current patient and the homework's type; local_time carries the
     * device's current date and time.
     */
    private void assignHomework(PatientHomeworkAssignmentsModel.PatientAssignableHomework assignableHomework) {
        var objectMapper = new ObjectMapper();
        var paramsNode = objectMapper.createObjectNode();
        paramsNode.put("patient_id", model.patient.rrId());
        paramsNode.put("assignment_type", assignableHomework.typeId);
        paramsNode.put("local_time", DateHelper.dateTimeNoTString(new Date()));

        var request = new SAHTTPRequest<>("add_uncompleted_homework_assignment", paramsNode, app.getCredentials(), new SAHTTPDelegate<AssignHomeworkItemResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String s, int i, HashMap<String, Object> hashMap) {
                // A retry runs the whole call again for the same homework, building a new request.
                genericNetworkFailureWithRetry(failureType, () -> assignHomework(assignableHomework));
            }

            @Override
            public void requestSuccess(AssignHomeworkItemResponse request, int httpCode) {
                // The server's full list of uncompleted assignments replaces the local one, so the
                // model matches the server instead of applying only this one change before setup
                // and the redraw.
                model.homeworkAssignmentsModel.uncompletedAssignments.clear();
                model.homeworkAssignmentsModel.uncompletedAssignments.addAll(request.uncompletedHomeworkAssignments);
                model.homeworkAssignmentsModel.setup();
                setupList();
            }
        }, 0, AssignHomeworkItemResponse.class, app);
    }

    private void removeAssignedHomework(PatientHomeworkAssignmentsModel.PatientUncompletedHomeworkAssignment uncompletedHomeworkAssignment) {
        var objectMapper = new ObjectMapper();
        var paramsNode = objectMapper.createObjectNode();
        paramsNode.put("patient_id", model.patient.rrId());
        paramsNode.put("uncompleted_homework_assignment_id", uncompletedHomeworkAssignment.ref);
        paramsNode.put("local_time", DateHelper.dateTimeNoTString(new Date()));

        var request = new SAHTTPRequest<>("delete_uncompleted_homework_assignment", paramsNode, app.getCredentials(), new SAHTTPDelegate<AssignHomeworkItemResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String s, int i, HashMap<String, Object> hashMap) {
                genericNetworkFailureWithRetry(failureType, () -> removeAssignedHomework(uncompletedHomeworkAssignment));
            }

            @Override
            public void requestSuccess(AssignHomeworkItemResponse request, int httpCode) {
                // Unlike assignHomework, only the one removed assignment is dropped locally; the
                // response body is not read.
                model.homeworkAssignmentsModel.removeUncompletedAssignment(uncompletedHomeworkAssignment);
                setupList();
            }
        }, 0, AssignHomeworkItemResponse.class, app);
    }

    /**
     * Builds one row per assignable homework, with its checkbox tied to that homework's state in
     * the model.
     */
    private class Adapter extends ArrayAdapter<PatientHomeworkAssignmentsModel.PatientAssignableHomework> {
        private final Context context;
        private final ArrayList<PatientHomeworkAssignmentsModel.PatientAssignableHomework> entries;

        public Adapter(Context context, ArrayList<PatientHomeworkAssignmentsModel.PatientAssignableHomework> items) {
            super(context, R.layout.questionnaires, items);
            this.context = context;
            this.entries = items;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {
            // Each call inflates a fresh row without using convertView, so its listeners always
            // belong to this position's homework.
            var inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            var assignableHomework = this.entries.get(position);
            var addHomeworkListEntry = inflater.inflate(R.layout.homework_list_entry, parent, false);
            var checkBox = (CheckBox) addHomeworkListEntry.findViewById(R.id.checkBox);
            var topRow = addHomeworkListEntry.findViewById(R.id.topRowClickable);
            var titleLabel = (TextView) addHomeworkListEntry.findViewById(R.id.titleLabel);
            var timeLabel = (TextView) addHomeworkListEntry.findViewById(R.id.timeLabel);
            var infoButton = (ImageView) addHomeworkListEntry.findViewById(R.id.infoButton);
            var subtitleLabel = (TextView) addHomeworkListEntry.findViewById(R.id.subtitleLabel);

            titleLabel.setText(assignableHomework.title);
            subtitleLabel.setText(assignableHomework.subTitle);
            timeLabel.setText(assignableHomework.estimatedCompletionTimeText);
            // Checked for assigned and completed homework and unchecked only for unassigned;
            // completed homework is disabled so it cannot be unassigned. These values are set
            // before the change listener is attached, so they send no request.
            checkBox.setChecked(assignableHomework.state != PatientHomeworkAssignmentsModel.PatientAssignableHomeworkState.PAHS_UNASSIGNED);
            checkBox.setEnabled(assignableHomework.state != PatientHomeworkAssignmentsModel.PatientAssignableHomeworkState.PAHS_COMPLETED);

            if (assignableHomework.state == PatientHomeworkAssignmentsModel.PatientAssignableHomeworkState.PAHS_COMPLETED) {
                titleLabel.setTextColor(context.getResources().getColor(R.color.flat_button_1));
                titleLabel.setText(String.format("%s (completed)", assignableHomework.title));
            }

            topRow.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // Tapping the row toggles the checkbox only when it is enabled, unlike tapping
                    // the subtitle below.
                    if (checkBox.isEnabled()) {
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                }
            });

            subtitleLabel.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // This toggles even a disabled, completed checkbox; the change listener then
                    // returns early for completed homework, so no request is sent.
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });

            infoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    KeyboardUtil.hideKeyboard(getContext(), view);
                    // Cancelling the previous toast stops info texts from queueing behind each
                    // other.
                    if (PatientOnboardingAssignHomework.this.mToast != null) {
                        PatientOnboardingAssignHomework.this.mToast.cancel();
                    }

                    PatientOnboardingAssignHomework.this.mToast = MultilineToast.makeText(getContext(), assignableHomework.infoText, Toast.LENGTH_LONG);
                    PatientOnboardingAssignHomework.this.mToast.show();
                }
            });

            checkBox.setOnCheckedChangeListener((compoundButton, checked) -> {
                // The action follows the model's state, not the new checked value: unassigned
                // homework is assigned and assigned homework is removed.
                if (assignableHomework.state == PatientHomeworkAssignmentsModel.PatientAssignableHomeworkState.PAHS_COMPLETED) {
                    return;
                } else if (assignableHomework.state == PatientHomeworkAssignmentsModel.PatientAssignableHomeworkState.PAHS_UNASSIGNED) {
                    PatientOnboardingAssignHomework.this.assignHomework(assignableHomework);
                    RRAnalytics.event(screenName(), "Toggled", "AssignHomework", RRAnalytics.valueStr1(assignableHomework.typeId), "TTf7Cae9", true);
                } else if (assignableHomework.state == PatientHomeworkAssignmentsModel.PatientAssignableHomeworkState.PAHS_ASSIGNED) {
                    // Removal needs the uncompleted assignment of this type; if none is found,
                    // nothing is sent and the box stays toggled until the list is next redrawn.
                    var uncompleted = PatientOnboardingAssignHomework.this.model.homeworkAssignmentsModel.getUncompletedAssignmentWithType(assignableHomework.typeId);
                    if (uncompleted != null) {
                        PatientOnboardingAssignHomework.this.removeAssignedHomework(uncompleted);
                        RRAnalytics.event(screenName(), "Toggled", "UnassignHomework", RRAnalytics.valueStr1(assignableHomework.typeId), "mTf7Cae9", true);
                    }
                }
            });

            return addHomeworkListEntry;
        }
    }

    @Override
    protected void next() {
        moveToNextScreenOrClose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate leaves the patient null after calling finish when no patient could be
        // found, so no layout is built.
        if (model.patient == null) {
            return;
        }

        binding = ActivityPatientOnboardingAssignHomeworkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));

        binding.infoText.setVisibility(View.GONE);

        setupList();

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The click is logged before next() runs.
                RRAnalytics.event(screenName(), "ClickedButton", "Next", "AAA7Iyee", true);
                next();
            }
        });
    }

}

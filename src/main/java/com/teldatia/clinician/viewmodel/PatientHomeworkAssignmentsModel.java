/*
 * Holds one patient's homework data as mapped from JSON by Jackson: lists of completed and
 * uncompleted assignments, plus screen data that describes each assignable homework type. setup
 * links each uncompleted assignment to the assignable with the matching type id, then
 * updateAssignableStates derives each assignable's state from both lists.
 * removeUncompletedAssignment keeps those links and states in step. requestedByString and
 * assignableHomeworksNotCompleted read only the linked lists, so they return empty results until
 * setup has run.
 */
package com.teldatia.clinician.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.teldatia.clinician.R;
import com.teldatia.clinician.helpers.DateHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;

public class PatientHomeworkAssignmentsModel {

    /**
     * One homework type that can be assigned. uncompletedAssignments has no JSON name and is
     * filled by setup, and state is overwritten by updateAssignableStates.
     */
    public static class PatientAssignableHomework {
        @JsonProperty("estimated_completion_time_text")
        public String estimatedCompletionTimeText;
        @JsonProperty("info_text")
        public String infoText;
        public PatientAssignableHomeworkState state;
        @JsonProperty("subtitle")
        public String subTitle;
        public String title;
        @JsonProperty("type_id")
        public String typeId;
        public ArrayList<PatientUncompletedHomeworkAssignment> uncompletedAssignments = new ArrayList<>();

        /**
         * Returns the localized prefix followed by each distinct clinician name from the linked
         * assignments, in first-seen order and joined by ", ". For example, names A, B, A give the
         * prefix plus "A, B". With nothing linked it returns an empty string rather than the bare
         * prefix.
         */
        public String requestedByString(Context context) {
            if (uncompletedAssignments.isEmpty()) {
                return "";
            }

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(context.getString(R.string.requested_by_));

            ArrayList<String> requestedByClinicianNames = new ArrayList<>();
            for (PatientUncompletedHomeworkAssignment uncompletedAssignment : uncompletedAssignments) {
                String requestedByClinicianName = uncompletedAssignment.requestedByClinicianName;
                if (!requestedByClinicianNames.contains(requestedByClinicianName)) {
                    requestedByClinicianNames.add(requestedByClinicianName);
                }
            }

            String joined = TextUtils.join(", ", requestedByClinicianNames);
            stringBuilder.append(joined);

            return stringBuilder.toString();
        }
    }

    /**
     * A finished assignment: ref holds the server's "id", and uncompletedAssignmentRef holds the
     * id of the request it fulfilled.
     */
    public static class PatientCompletedHomeworkAssignment {
        @JsonProperty("assignment_type")
        public String assignmentType;
        @JsonProperty("is_edit")
        public Boolean isEdit;
        @JsonProperty("local_date")
        public String localDateString;
        @JsonProperty("local_time")
        public String localTimeStr;
        @JsonProperty("patient_id")
        public int patientId;

        @JsonProperty("id")
        public int ref;

        @JsonProperty("patient_uncompleted_homework_assignment_id")
        public int uncompletedAssignmentRef;

        /**
         * A missing local_time, or one DateHelper cannot parse, yields null because the
         * ParseException is swallowed.
         */
        public Date localTime() {
            if (localTimeStr == null) {
                return null;
            }

            try {
                return DateHelper.dateTimeFromString(localTimeStr);
            } catch (ParseException e) {
            }

            return null;
        }
    }

    public static class PatientUncompletedHomeworkAssignment {
        @JsonProperty("assignment_type")
        public String assignmentType;
        @JsonProperty("patient_id")
        public int patientId;
        @JsonProperty("id")
        public int ref;

        @JsonProperty("requested_at")
        public String requestedAtStr;

        /**
         * Follows the same rule as localTime: null when requested_at is missing or unparseable.
         */
        public Date requestedAtDate() {
            if (requestedAtStr == null) {
                return null;
            }

            try {
                return DateHelper.dateTimeFromString(requestedAtStr);
            } catch (ParseException e) {
            }

            return null;
        }

        @JsonProperty("requested_by_clinician_id")
        public String requestedByClinicianId;
        @JsonProperty("requested_by_clinician_name")
        public String requestedByClinicianName;
    }

    @JsonProperty("completed_homework_assignments")
    public ArrayList<PatientCompletedHomeworkAssignment> completedAssignments;

    @JsonProperty("uncompleted_homework_assignments")
    public ArrayList<PatientUncompletedHomeworkAssignment> uncompletedAssignments;

    @JsonProperty("screen_data")
    public ScreenData screenData;

    public static class ScreenData {
        /**
         * Returns true only when there is at least one assignable and every one is PAHS_COMPLETED.
         * An empty list gives false, so an empty screen never counts as all done.
         */
        public boolean allAssignableHomeworkCompleted() {
            if (assignableHomeworks.isEmpty()) {
                return false;
            }

            for (PatientAssignableHomework assignable: assignableHomeworks) {
                if (assignable.state != PatientAssignableHomeworkState.PAHS_COMPLETED) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Selects by linked open requests rather than by state. It therefore depends on setup, and
         * it includes an assignable that is COMPLETED but still has an open request.
         */
        public ArrayList<PatientAssignableHomework> assignableHomeworksNotCompleted() {
            ArrayList<PatientAssignableHomework> notCompleted = new ArrayList<>();
            for (PatientAssignableHomework assignable: assignableHomeworks) {
                if (!assignable.uncompletedAssignments.isEmpty()) {
                    notCompleted.add(assignable);
                }
            }

            return notCompleted;
        }

        @JsonProperty("assignments")
        public ArrayList<PatientAssignableHomework> assignableHomeworks;
        @JsonProperty("homework_screen_explainer_text")
        public String homeworkScreenExplainerText;
        @JsonProperty("patient_onboarding_explainer_text")
        public String onboardingExplainerText;
        @JsonProperty("screen_title")
        public String screenTitle;
    }

    public enum PatientAssignableHomeworkState {
        PAHS_UNASSIGNED,
        PAHS_ASSIGNED,
        PAHS_COMPLETED
    }

    /**
     * Returns the first assignable whose typeId equals typeid. equals is called on the argument,
     * so typeid must be non-null, while a null typeId on an assignable simply fails to match.
     */
    public PatientAssignableHomework assignableForType(String typeid) {
        for (PatientAssignableHomework assignable: screenData.assignableHomeworks) {
            if (typeid.equals(assignable.typeId)) {
                return assignable;
            }
        }

        return null;
    }

    /**
     * Returns the first open assignment of the type in list order. Every assignment's
     * assignmentType must be non-null, since equals is called on it.
     */
    public PatientUncompletedHomeworkAssignment getUncompletedAssignmentWithType(String type) {
        for (PatientUncompletedHomeworkAssignment uncompleted: uncompletedAssignments) {
            if (uncompleted.assignmentType.equals(type)) {
                return uncompleted;
            }
        }

        return null;
    }

    /**
     * Removes from the top-level list and from any assignable it was attached to by setup(), then
     * recomputes states.
     */
    public void removeUncompletedAssignment(PatientUncompletedHomeworkAssignment assignment) {
        // None of these classes overrides equals, so removal matches only this exact instance.
        uncompletedAssignments.remove(assignment);
        for (PatientAssignableHomework assignable: screenData.assignableHomeworks) {
            assignable.uncompletedAssignments.remove(assignment);
        }
        updateAssignableStates();
    }

    /**
     * Attaches each uncompleted assignment to the assignable of its type, dropping ones with no
     * match; each run first clears what an earlier run attached.
     */
    public void setup() {
        // Clearing first makes setup repeatable: running it twice does not attach the same
        // assignment twice.
        for (PatientAssignableHomework assignable: screenData.assignableHomeworks) {
            assignable.uncompletedAssignments.clear();
        }
        for (PatientUncompletedHomeworkAssignment uncompleted: uncompletedAssignments) {
            // An assignment whose type has no assignable stays in the top-level list but is
            // attached nowhere.
            PatientAssignableHomework assignable = assignableForType(uncompleted.assignmentType);
            if (assignable != null) {
                assignable.uncompletedAssignments.add(uncompleted);
            }
        }

        updateAssignableStates();
    }

    /**
     * Recomputes every state from scratch: reset to UNASSIGNED, then COMPLETED if any completed
     * assignment has the type id, otherwise ASSIGNED if any top-level open assignment does. For
     * example, a type with one completed and one open assignment ends up COMPLETED. It reads the
     * top-level lists, so it does not need setup to have run.
     */
    public void updateAssignableStates() {
        for (PatientAssignableHomework assignable: screenData.assignableHomeworks) {
            assignable.state = PatientAssignableHomeworkState.PAHS_UNASSIGNED;
            for (PatientCompletedHomeworkAssignment completed: completedAssignments) {
                if (completed.assignmentType.equals(assignable.typeId)) {
                    assignable.state = PatientAssignableHomeworkState.PAHS_COMPLETED;
                    break;
                }
            }

            if (assignable.state != PatientAssignableHomeworkState.PAHS_COMPLETED) {
                for (PatientUncompletedHomeworkAssignment uncompleted : uncompletedAssignments) {
                    if (uncompleted.assignmentType.equals(assignable.typeId)) {
                        assignable.state = PatientAssignableHomeworkState.PAHS_ASSIGNED;
                        break;
                    }
                }
            }
        }
    }
}

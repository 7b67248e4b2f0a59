/*
 * Holds the uncompleted homework assignments that are returned after a homework item is assigned.
 */
package com.teldatia.clinician.jsonmapped;

import com.teldatia.clinician.viewmodel.PatientHomeworkAssignmentsModel;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class AssignHomeworkItemResponse {


    @JsonProperty("uncompleted_homework_assignments")
    public ArrayList<PatientHomeworkAssignmentsModel.PatientUncompletedHomeworkAssignment> uncompletedHomeworkAssignments;
}

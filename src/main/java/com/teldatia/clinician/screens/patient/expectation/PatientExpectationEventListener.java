package com.teldatia.clinician.screens.patient.expectation;

import com.teldatia.clinician.screens.expectation.ExpectationEventListener;

/**
 * Implemented by the host of the expectation screens for one patient, adding the navigation that
 * only the patient screens have.
 */
public interface PatientExpectationEventListener extends ExpectationEventListener {
    // Clear the back stack and show the template list for the patient to pick from
    void popToTemplateList();

    // Show the list of templates that can replace the patient's current one
    void showChooseTemplate();
}

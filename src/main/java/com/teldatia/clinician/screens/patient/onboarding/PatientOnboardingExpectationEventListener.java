/*
 * Marks listeners for onboarding expectation events without adding any methods.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import com.teldatia.clinician.screens.expectation.ExpectationEventListener;

public interface PatientOnboardingExpectationEventListener extends ExpectationEventListener {
}

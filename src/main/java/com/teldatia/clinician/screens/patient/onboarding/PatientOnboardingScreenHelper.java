/*
 * Contract for an onboarding screen sequence: counts, setup, and lookups between screen indexes
 * and classes.
 */
package com.teldatia.clinician.screens.patient.onboarding;

public interface PatientOnboardingScreenHelper {
  int screenCount();
  int screenSequenceCount(int screenIdx);
  void setupScreenSequence();

  Class getClass(int screenIdx);
  int screenSequenceIndex(Class screenClass);
}

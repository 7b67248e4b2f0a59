/*
 * Declares what a tenant-specific onboarding setup must supply: configurators for the diagnosis
 * screen and for the automatic and manual log-question screens.
 */
package com.teldatia.clinician.screens.patient.onboarding;

public interface OnboardingConfig {

    PatientOnboardingDiagnosis.Configurator getOnboardingDiagnosisConfigurator();

    PatientOnboardingLogQuestionsAuto.Configurator getOnboardingLogQuestionsAutoConfigurator();

    PatientOnboardingLogQuestions.Configurator getOnboardingLogQuestionsConfigurator();

}

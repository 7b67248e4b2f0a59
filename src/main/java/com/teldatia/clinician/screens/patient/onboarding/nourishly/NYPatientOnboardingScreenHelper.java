/*
 * Builds the ordered list of onboarding screens from the model's diagnosis, existing log
 * configuration, active program and profession key, and from the app's subscription plan and the
 * default locale; it then answers index and count queries against that list. setupScreenSequence
 * must run before any lookup, because mScreens stays null until then. screenSequenceCount may
 * report one screen fewer than the list holds, leaving the coping tactics screen out of the count
 * until the user reaches it.
 */
package com.teldatia.clinician.screens.patient.onboarding.nourishly;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingCopingTactics;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingCrossPromotion;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingData;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingExpectationSettings;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLogQuestionsAuto;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLoggingGoals;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLoggingTypes;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingMessages;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingNotificationPreferences;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingProgramGoalsAndSkills;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingScreenHelper;

import java.util.ArrayList;
import java.util.Locale;

public class NYPatientOnboardingScreenHelper implements PatientOnboardingScreenHelper {

    private Application mApp;
    private PatientOnboardingData mModel;

    public NYPatientOnboardingScreenHelper(Application app, PatientOnboardingData model) {
        mApp = app;
        mModel = model;
    }

    private ArrayList<Class> mScreens;

    public Class getClass(int index) {
        return mScreens.get(index);
    }

    public int screenCount(){
        return mScreens.size();
    }

    /**
     * Example with the full ten-screen list, where coping tactics sits at index 5: currentIndex 2
     * gives 9, and currentIndex 5 or later gives 10. If the role check is true or the screen is
     * absent, the full size is returned.
     */
    public int screenSequenceCount(int currentIndex) {
        if (isRoleWithoutCopingTactics())
            return mScreens.size();

        if (!mScreens.contains(PatientOnboardingCopingTactics.class))
            return mScreens.size();

        if (currentIndex >= mScreens.indexOf(PatientOnboardingCopingTactics.class))
            return mScreens.size();
        else
            return mScreens.size() - 1;
    }

    public int screenSequenceIndex(Class className) {
        return mScreens.indexOf(className);
    }

    public void setupScreenSequence() {
        mScreens = new ArrayList<Class>();

        // Always add the diagnosis screen
        mScreens.add(NyPatientOnboardingDiagnosis.class);

        // Always add the logging type screen
        mScreens.add(PatientOnboardingLoggingTypes.class);

        // Log questions: auto-configured when a configuration already exists
        if (mModel.existingLogSectionConfiguration != null) {
            // An existing configuration takes priority over the diagnosis. Only without one does a
            // diagnosis of Other leave out the log questions screen entirely.
            mScreens.add(PatientOnboardingLogQuestionsAuto.class);
        } else if (mModel.getDiagnosis() != PatientOnboardingData.Diagnosis.Other) {
            mScreens.add(NyPatientOnboardingLogQuestions.class);
        }

        mScreens.add(PatientOnboardingLoggingGoals.class);

        // Program goals and coping tactics are added together or not at all. Both need a diagnosis
        // other than Other, a false role check and no active program.
        if (mModel.getDiagnosis() != PatientOnboardingData.Diagnosis.Other) {
            if (!isRoleWithoutCopingTactics() && !mModel.hasActiveProgram) {
                mScreens.add(PatientOnboardingProgramGoalsAndSkills.class);
                mScreens.add(PatientOnboardingCopingTactics.class);
            }
        }

        // Expectation settings only for non-free plans in English
        if (mApp.getSubscriptionPlan() != Application.SubscriptionPlan.FREE && Locale.getDefault().getLanguage().equals("en")) {
            // Needs both a plan other than FREE and an English default locale.
            mScreens.add(PatientOnboardingExpectationSettings.class);
        }

        mScreens.add(PatientOnboardingNotificationPreferences.class);
        mScreens.add(PatientOnboardingCrossPromotion.class);
        mScreens.add(PatientOnboardingMessages.class);
    }

    /**
     * True only for a non-null profession key equal to one of the three listed role strings; a
     * null key counts as a role that has coping tactics.
     */
    private boolean isRoleWithoutCopingTactics() {
        return mModel.professionKey != null && (mModel.professionKey.equals("role_dietician") || mModel.professionKey.equals("role_nutritionist") || mModel.professionKey.equals("role_dietitian"));
    }
}

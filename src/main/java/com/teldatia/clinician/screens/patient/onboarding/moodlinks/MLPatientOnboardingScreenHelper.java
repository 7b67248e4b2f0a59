/*
 * Builds the ordered list of screen classes for this onboarding flow and answers position and
 * count queries against it. setupScreenSequence must run first, because every lookup reads
 * mScreens, which is null until then. Once built, the list is fixed: screenSequenceCount ignores
 * its argument and returns the full size, and screenSequenceIndex gives -1 for a class not in the
 * list.
 */
package com.teldatia.clinician.screens.patient.onboarding.moodlinks;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingCrossPromotion;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingDBTDiaryCard;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingData;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingExpectationSettings;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLoggingTypes;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingMessages;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingProgramGoalsAndSkills;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingScreenHelper;

import java.util.ArrayList;
import java.util.Locale;

public class MLPatientOnboardingScreenHelper implements PatientOnboardingScreenHelper {

    /**
     * Boxed so that null can mean "not yet computed"; showDBTDiaryCard fills it on first call and
     * keeps that answer afterwards.
     */
    private Boolean mShowDbtDiaryCard;
    private Application mApp;
    private PatientOnboardingData mModel;

    public MLPatientOnboardingScreenHelper(Application app, PatientOnboardingData model) {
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

    public int screenSequenceCount(int currentIndex) {
        return mScreens.size();
    }

    public int screenSequenceIndex(Class className) {
        return mScreens.indexOf(className);
    }

    /**
     * Diagnosis and logging types always lead. When dbtDiaryCardEnabled is true, neither the DBT
     * card nor program goals is added, giving 5 screens. When it is false, program goals is added,
     * plus the card if showDBTDiaryCard also holds, giving up to 7.
     */
    public void setupScreenSequence() {
        mScreens = new ArrayList<Class>();

        // Always add the diagnosis screen
        mScreens.add(MLPatientOnboardingDiagnosis.class);
        mScreens.add(PatientOnboardingLoggingTypes.class);

        if (showDBTDiaryCard())
            mScreens.add(PatientOnboardingDBTDiaryCard.class);

        if (!mModel.patient.dbtDiaryCardEnabled()) {
            mScreens.add(PatientOnboardingProgramGoalsAndSkills.class);
        }

        mScreens.add(PatientOnboardingExpectationSettings.class);
        mScreens.add(PatientOnboardingCrossPromotion.class);
        mScreens.add(PatientOnboardingMessages.class);
    }


    public boolean showDBTDiaryCard() {
        if (mShowDbtDiaryCard == null) {
            // All four must hold: English default locale, the app flag, patient support for the
            // feature, and the card not yet enabled. Later changes to these are not seen once the
            // value is cached.
            mShowDbtDiaryCard = Locale.getDefault().getLanguage().equals("en")
                    && mApp.showDbtDiaryCard()
                    && mModel.patient.supportsDbtDiaryCardsFeature()
                    && !mModel.patient.dbtDiaryCardEnabled();
        }
        return mShowDbtDiaryCard;
    }

}

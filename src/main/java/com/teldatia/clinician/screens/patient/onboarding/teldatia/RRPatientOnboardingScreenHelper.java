/*
 * Builds the main-flavor onboarding sequence from model data, subscription plan and locale, and
 * answers index and count queries. The order is: diagnosis, optional log questions, check-in log
 * types, optional DBT diary card and homework, then either treatment type or goals and coping
 * tactics, optional expectation settings, and finally notification preferences, cross promotion
 * and messages. setupScreenSequence must run first. screenSequenceCount leaves coping tactics out
 * of the total until that screen is reached.
 */
package com.teldatia.clinician.screens.patient.onboarding.teldatia;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingAssignHomework;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingCopingTactics;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingCrossPromotion;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingDBTDiaryCard;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingData;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingDiagnosis;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingExpectationSettings;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLogQuestions;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLogQuestionsAuto;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingMessages;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingNotificationPreferences;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingProgramGoalsAndSkills;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingScreenHelper;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingTreatmentType;

import java.util.ArrayList;
import java.util.Locale;

public class RRPatientOnboardingScreenHelper implements PatientOnboardingScreenHelper {

   private Application mApp;
   private PatientOnboardingData mModel;
   private ArrayList<Class> mScreens;
   /**
    * Boxed so that null means not yet computed. After the first call the value stays fixed even if
    * the model changes.
    */
   private Boolean mShowDbtDiaryCard;

   public RRPatientOnboardingScreenHelper(Application app, PatientOnboardingData model) {
      mApp = app;
      mModel = model;
   }

   private boolean isRoleWithoutCopingTactics() {
      // A null profession key counts as a role that does get coping tactics.
      return mModel.professionKey != null && (mModel.professionKey.equals("role_dietician") ||
              mModel.professionKey.equals("role_nutritionist") ||
              mModel.professionKey.equals("role_dietitian"));
   }

   @Override
   public Class getClass(int index) {
      return mScreens.get(index);
   }

   @Override
   public int screenCount() {
      return mScreens.size();
   }

   @Override
   public int screenSequenceCount(int currentIndex) {
      // The coping tactics screen only counts once it has been reached
      if (!isRoleWithoutCopingTactics() && mScreens.contains(PatientOnboardingCopingTactics.class)) {
         // With 10 screens and coping tactics at index 7, index 3 reports 9 and index 7 or later
         // reports 10.
         if (currentIndex >= mScreens.indexOf(PatientOnboardingCopingTactics.class)) {
            return screenCount();
         } else {
            return screenCount() - 1;
         }
      } else {
         return screenCount();
      }
   }

   @Override
   public int screenSequenceIndex(Class cls) {
      return mScreens.indexOf(cls);
   }

   @Override
   public void setupScreenSequence() {
      mScreens = new ArrayList<>();
      mScreens.add(PatientOnboardingDiagnosis.class);
      // An existing configuration takes precedence over the diagnosis. With diagnosis Other and no
      // configuration, neither log questions screen is added.
      if (mModel.existingLogSectionConfiguration != null) {
         mScreens.add(PatientOnboardingLogQuestionsAuto.class);
      } else if (mModel.getDiagnosis() != PatientOnboardingData.Diagnosis.Other) {
         mScreens.add(PatientOnboardingLogQuestions.class);
      }
      mScreens.add(RRPatientOnboardingCheckInLogTypes.class);
      if (showDBTDiaryCard()) {
         mScreens.add(PatientOnboardingDBTDiaryCard.class);
      }
      // Homework appears only when the model and its screen data are present and some assignable
      // homework is still not completed.
      if (mModel.homeworkAssignmentsModel != null &&
              mModel.homeworkAssignmentsModel.screenData != null &&
              !mModel.homeworkAssignmentsModel.screenData.allAssignableHomeworkCompleted()) {
         mScreens.add(PatientOnboardingAssignHomework.class);
      }
      if (mModel.getDiagnosis() != PatientOnboardingData.Diagnosis.Other) {
         // These organizations, when they have at least one treatment type option, get the
         // treatment type screen instead of the goals and coping pair.
         if ((mModel.isERC || mModel.isKP || mModel.isSchon) &&
                 mModel.treatmentTypeOptions != null
                 && mModel.treatmentTypeOptions.size() > 0) {
            mScreens.add(PatientOnboardingTreatmentType.class);
         } else if (!isRoleWithoutCopingTactics()) {
            // Goals and coping tactics are always added together, and only when there is no active
            // program, the diagnosis is not ARFID and the patient's DBT diary card is not already
            // enabled.
            if (!mModel.hasActiveProgram && mModel.getDiagnosis() != PatientOnboardingData.Diagnosis.ARFID && !mModel.patient.dbtDiaryCardEnabled()) {
               mScreens.add(PatientOnboardingProgramGoalsAndSkills.class);
               mScreens.add(PatientOnboardingCopingTactics.class);
            }
         }
      }
      // Requires a non-FREE plan and an English default locale.
      if (mApp.getSubscriptionPlan() != Application.SubscriptionPlan.FREE && Locale.getDefault().getLanguage().equals("en")) {
         mScreens.add(PatientOnboardingExpectationSettings.class);
      }
      mScreens.add(PatientOnboardingNotificationPreferences.class);
      mScreens.add(PatientOnboardingCrossPromotion.class);
      mScreens.add(PatientOnboardingMessages.class);
   }

   public boolean showDBTDiaryCard() {
      if (mShowDbtDiaryCard == null) {
         // This dereferences model.patient, so the patient must be set before the first call. The
         // result is cached for the life of this helper.
         mShowDbtDiaryCard = Locale.getDefault().getLanguage().equals("en") && mApp.showDbtDiaryCard() && mModel.patient.supportsDbtDiaryCardsFeature() && !mModel.patient.dbtDiaryCardEnabled();
      }
      return mShowDbtDiaryCard;
   }
}

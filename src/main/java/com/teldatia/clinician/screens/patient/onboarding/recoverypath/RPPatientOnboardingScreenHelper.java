/*
 * Builds the list of onboarding screen classes for the recovery-path flavor and answers index and
 * count queries against it. setupScreenSequence must run before any other method, because mScreens
 * stays null until then. Volunteer builds get two screens, logging types then messages, and every
 * other build gets four, with expectation settings and cross promotion placed between those two.
 */
package com.teldatia.clinician.screens.patient.onboarding.recoverypath;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingCrossPromotion;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingData;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingExpectationSettings;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingLoggingTypes;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingMessages;
import com.teldatia.clinician.screens.patient.onboarding.PatientOnboardingScreenHelper;

import java.util.ArrayList;

public class RPPatientOnboardingScreenHelper implements PatientOnboardingScreenHelper {

   private Application mApp;
   private PatientOnboardingData mModel;
   private ArrayList<Class> mScreens;

   public RPPatientOnboardingScreenHelper(Application app, PatientOnboardingData model) {
      mApp = app;
      mModel = model;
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
      return screenCount();
   }

   @Override
   public int screenSequenceIndex(Class cls) {
      // Returns -1 when the class is not part of the current sequence.
      return mScreens.indexOf(cls);
   }

   @Override
   public void setupScreenSequence() {
      // Each call replaces the list, so running setup again rebuilds the sequence from scratch
      // rather than appending to it.
      mScreens = new ArrayList<>();
      mScreens.add(PatientOnboardingLoggingTypes.class);
      // For example, a volunteer build yields LoggingTypes then Messages, so screenCount() is 2.
      if (!AppFlavorHelper.isRecoveryPathVariantVolunteer()) {
         mScreens.add(PatientOnboardingExpectationSettings.class);
         mScreens.add(PatientOnboardingCrossPromotion.class);
      }
      mScreens.add(PatientOnboardingMessages.class);
   }
}

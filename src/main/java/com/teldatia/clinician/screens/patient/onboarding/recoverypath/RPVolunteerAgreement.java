/*
 * Shows the volunteer agreement screen. It offers three buttons that open store listings for
 * companion apps and a done button that finishes the step. Pressing done sends an analytics event,
 * writes a true flag under VOLUNTEER_AGREEMENT_DONE_KEY in the app configuration and then starts
 * EntryActivity. The screen's only state is the view binding and a lazily cached Application.
 */
package com.teldatia.clinician.screens.patient.onboarding.recoverypath;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.binding.ExtraInjector;
import com.teldatia.clinician.databinding.PatientOnboardingVolunteerAgreementBinding;
import com.teldatia.clinician.screens.EntryActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

public class RPVolunteerAgreement extends Activity {

   /**
    * Preference key that next() sets to true once the agreement is accepted.
    */
   public static final String VOLUNTEER_AGREEMENT_DONE_KEY = "volunteer_agreement_done";

   private PatientOnboardingVolunteerAgreementBinding binding;
   private Application mApp;

   /**
    * Looks up the Application from this context on first use and reuses it after that, so
    * analytics and config calls made before or after binding share one instance.
    */
   private Application getApp() {
      if (mApp == null) {
         mApp = ContextUtil.getApp(this);
      }
      return mApp;
   }

   private String screenName() {
      return getClass().getSimpleName();
   }

   protected void next() {
      getApp().sendDailyAnalytic("onboard_finished_volunteer_agreement", true);

      // The flag is committed before EntryActivity is started, so it is already stored when the
      // next activity launches.
      getApp().conf().edit().putBoolean(VOLUNTEER_AGREEMENT_DONE_KEY, true).commit();

      Intent i = new Intent(this, EntryActivity.class);
      // This activity is not finished here, so it stays on the back stack beneath the entry
      // activity.
      startActivity(i);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ExtraInjector.bind(this);

      binding = PatientOnboardingVolunteerAgreementBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());

      // Sent on every onCreate, which includes re-creation after a configuration change.
      getApp().sendDailyAnalytic("onboard_viewed_volunteer_agreement", true);

      // Each store button builds a market details URI from the flavor's app id and hands it to
      // ACTION_VIEW. Only the app id differs between the three buttons.
      binding.buttonGetClientApp.setOnClickListener(new OnSingleClickListener() {

         @Override
         public void onSingleClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppFlavorHelper.getRecoveryPathPatientAppId())));
         }
      });

      binding.buttonGetCliniciansApp.setOnClickListener(new OnSingleClickListener() {

         @Override
         public void onSingleClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppFlavorHelper.getRecoveryPathClinicianAppId())));
         }
      });

      binding.buttonGetFamilyApp.setOnClickListener(new OnSingleClickListener() {

         @Override
         public void onSingleClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppFlavorHelper.getRecoveryPathSupporterAppId())));
         }
      });

      binding.nextButton.setOnClickListener(new OnSingleClickListener() {
         
         @Override
         public void onSingleClick(View view) {
            // The analytics call happens before next(), so the click is recorded even though
            // next() leaves this screen.
            RRAnalytics.event(screenName(), "ClickedButton",
                    "Done", "Abkd20ds", true);

            next();
         }
      });
   }
}

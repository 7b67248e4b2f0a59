/*
 * Keeps the product tour's progress in the app's shared preferences as an offer flag, a step
 * number and a flag saying that some step has been advanced. Each isXxxStep method is true only
 * while the offer flag is set and the stored step equals its own number, so screens poll them to
 * choose which hint to show. setupTour and reset arm the tour, updateOnboardingStep moves it on by
 * one, and cancelOnboarding turns it off. The show*Option methods turn the same state into a
 * choice of stop, rerun or run.
 */
package com.teldatia.clinician.tour;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.util.ContextUtil;

import java.util.List;

public class TourHelper {
    private final static String OFFER_ONBOARDING_KEY = "offer_onboarding";
    private static final String ONBOARDING_STEP_KEY = "onboarding_step";
    private static final String HAS_RUN_AN_ONBOARDING_KEY = "onboarding_has_run_one";
    /**
     * Advancing past 17 clears the offer flag, so isFinalStep is the last step predicate that can
     * be true.
     */
    private static final int MAX_STEP = 17;

    // 0 on a step means don't do a tour step at all, just an optional initial begin
    //  step.
    private Context mContext;
    /**
     * Resolved lazily in getApp, so the app object is only looked up when patient data is needed.
     */
    private Application mApp;
    private SharedPreferences mConf;

    public TourHelper(Context context) {
        mContext = context;
        // Each getter reads mConf again rather than caching values in fields, so a change made
        // through the preferences is seen on the next call.
        mConf = Application.getConf(mContext);
    }

    private Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(mContext);
        }
        return mApp;
    }

    public void cancelOnboarding() {
        // Only the offer flag is cleared and the step number stays stored, but every step
        // predicate and showStopOption return false because they all require the flag.
        mConf.edit().putBoolean(OFFER_ONBOARDING_KEY, false).apply();
    }

    public boolean existsNonDemoPatient() {
        // Returns true at the first non-demo patient; an empty list gives false.
        List<Patient> lst = getApp().getActivePatientListCachedOrFetch();
        for (Patient p : lst) {
            if (!p.isDemoPatient())
                return true;
        }
        return false;
    }

    public int getOnboardingStep() {
        return mConf.getInt(ONBOARDING_STEP_KEY, 0);
    }

    public boolean hasRunOnboardingStep() {
        return mConf.getBoolean(HAS_RUN_AN_ONBOARDING_KEY, false);
    }

    public boolean isBackFromMealStep() {
        return offerOnboarding() && getOnboardingStep() == 3;
    }

    public boolean isEnableHungerStep() {
        return offerOnboarding() && getOnboardingStep() == 14;
    }

    public boolean isTapHungerOption() {
        return offerOnboarding() && getOnboardingStep() == 13;
    }

    public boolean isTapConfigureLogs() {
        return offerOnboarding() && getOnboardingStep() == 12;
    }

    /**
     * This is true when we pass the first intro slide, the one with
     * "Begin Product Tour" option.
     */
    public boolean isClickDemoLogStep() {
        return offerOnboarding() && getOnboardingStep() == 1;
    }

    public boolean isThumbsUpStep() {
        return offerOnboarding() && getOnboardingStep() == 2;
    }

    public boolean isTapLetAllPatientsStep() {
        return offerOnboarding() && getOnboardingStep() == 4;
    }

    public boolean isIconLegendStep() {
        return offerOnboarding() && getOnboardingStep() == 5;
    }

    public boolean isTapAtAGlanceStep() {
        return offerOnboarding() && getOnboardingStep() == 6;
    }

    public boolean isTapViewLogsStep() {
        return offerOnboarding() && getOnboardingStep() == 7;
    }

    public boolean isFilterDisorderedLogsStep() {
        return offerOnboarding() && getOnboardingStep() == 8;
    }

    public boolean isLookForTriggersStep() {
        return offerOnboarding() && getOnboardingStep() == 9;
    }

    public boolean isTapChartsStep() {
        return offerOnboarding() && getOnboardingStep() == 10;
    }

    public boolean isTapMenuAfterChartsStep() {
        return offerOnboarding() && getOnboardingStep() == 11;
    }

    public boolean isTapBackAfterHungerStep() {
        return offerOnboarding() && getOnboardingStep() == 15;
    }

    public boolean isTapPatientsIconStep() {
        return offerOnboarding() && getOnboardingStep() == 16;
    }

    public boolean isFinalStep() {
        return offerOnboarding() && getOnboardingStep() == 17;
    }

    public boolean isTourPatientActive() {
        Patient p = getApp().getActivePatient();
        // True only for the demo patient with one fixed email; the active patient is dereferenced
        // without a null check.
        return p.isDemoPatient() && p.email().equals("amanda@example.com");
    }

    public boolean offerOnboarding() {
        return mConf.getBoolean(OFFER_ONBOARDING_KEY, false);
    }

    public void reset(boolean beforeStart) {
        // With beforeStart true the step is 0, where no step predicate matches but
        // showBeginProductTour can; with false the tour starts at step 1 (isClickDemoLogStep).
        // Both arm the offer flag and leave the has-run flag unchanged.
        mConf.edit().putInt(ONBOARDING_STEP_KEY, beforeStart ? 0 : 1).
                putBoolean(OFFER_ONBOARDING_KEY, true).apply();
    }

    public void setupTour() {
        reset(true);
    }

    public boolean showBeginProductTour() {
        // Also requires both app-flavor checks to be false, so those flavors never get the begin
        // option.
        return offerOnboarding() && getOnboardingStep() == 0 && !AppFlavorHelper.isRecoveryPath() && !AppFlavorHelper.isMoodLinks();
    }

    public boolean showRerunOption() {
        // Example: offer on at step 5 gives stop; after a cancel with the has-run flag set it
        // gives rerun; if no step was ever advanced it gives run, which is exactly the case where
        // neither of the other two holds.
        return !showStopOption() && hasRunOnboardingStep();
    }

    public boolean showRunOption() {
        return !showStopOption() && !showRerunOption();
    }

    public boolean showStopOption() {
        return offerOnboarding() && getOnboardingStep() >= 1;
    }

    public void updateOnboardingStep() {
        // apply updates the in-memory preferences at once, so the getOnboardingStep reads below
        // already see the new value.
        mConf.edit().putInt(ONBOARDING_STEP_KEY, getOnboardingStep() + 1).apply();
        if (!hasRunOnboardingStep()) {
            mConf.edit().putBoolean(HAS_RUN_AN_ONBOARDING_KEY, true).apply();
        }
        // Example: advancing from 17 stores 18, which is above MAX_STEP and ends the tour.
        if (getOnboardingStep() > MAX_STEP) {
            cancelOnboarding();
        }

        // Landing on step 4 with a real patient present skips straight to step 5; the recursion
        // runs only once because step 5 is not step 4.
        if (isTapLetAllPatientsStep() && existsNonDemoPatient()) {
            updateOnboardingStep();
        }
    }
}

/*
 * Base for every screen of the patient onboarding flow, where each screen is its own activity
 * sharing one PatientOnboardingData singleton. startOnboardingIntent resets that singleton, stores
 * the patient and builds the screen sequence before naming the first screen. Each screen's
 * onCreate then reloads the patient, picks a screen helper by app variant and an onboarding config
 * by tenant. Subclasses implement next, for example by calling moveToNextScreenOrClose, which
 * starts the following screen for a result. Ending the flow returns a popAllTheWay extra that each
 * earlier screen passes back up in onActivityResult, so the whole stack closes at once.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.StringRes;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.patient.onboarding.moodlinks.MLOnboardingConfig;
import com.teldatia.clinician.screens.patient.onboarding.moodlinks.MLPatientOnboardingScreenHelper;
import com.teldatia.clinician.screens.patient.onboarding.nourishly.NYOnboardingConfig;
import com.teldatia.clinician.screens.patient.onboarding.nourishly.NYPatientOnboardingScreenHelper;
import com.teldatia.clinician.screens.patient.onboarding.recoverypath.RPOnboardingConfig;
import com.teldatia.clinician.screens.patient.onboarding.recoverypath.RPPatientOnboardingScreenHelper;
import com.teldatia.clinician.screens.patient.onboarding.teldatia.RROnboardingConfig;
import com.teldatia.clinician.screens.patient.onboarding.teldatia.RRPatientOnboardingScreenHelper;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.universal.AppVariant;
import com.teldatia.util.universal.UniversalString;

public abstract class PatientOnboardingActivity extends RRNoDrawActivity {
    /**
     * Rebuilt by each screen in onCreate from the shared model; turns sequence positions into
     * screen classes and back.
     */
    protected PatientOnboardingScreenHelper mHelper;
    /**
     * Chosen by tenant in onCreate; null for any tenant that getOnboardingConfig does not handle.
     */
    protected OnboardingConfig mOnboardingConfig;
    /**
     * The shared PatientOnboardingData instance, so every screen in the flow reads and writes the
     * same data.
     */
    protected PatientOnboardingData model;
    protected UniversalString mUniversalString;

    /**
     * Only the first screen receives this, from startOnboardingIntent; screens opened by
     * moveToScreen carry no extras and use the patient already stored in the model.
     */
    @InjectExtra(value = "patientId", optional = true)
    private Integer patientId;

    /**
     * Dispatches on the tenant of the patient's best app variant, so all variants of one tenant
     * share one config; any other tenant yields null.
     */
    private static OnboardingConfig getOnboardingConfig(Context context, Patient patient) {
        var variant = patient.bestAppVariant();
        switch (variant.getTenant()) {

            case RECOVERY_RECORD:
                return new RROnboardingConfig(context, patient);

            case NOURISHLY:
                return new NYOnboardingConfig(context, patient);

            case RECOVERY_PATH:
                return new RPOnboardingConfig(context, patient);

            case MOOD_LINKS:
                return new MLOnboardingConfig(context, patient);

            default:
                return null;
        }
    }

    /**
     * Unlike getOnboardingConfig this switches on the exact variant, grouping several variants
     * onto one helper, e.g. NOURISHLY_FODMAP gets the Nourishly helper; an unlisted variant yields
     * null.
     */
    private static PatientOnboardingScreenHelper getScreenHelper(Application application, PatientOnboardingData model) {
        var variant = model.patient.bestAppVariant();
        switch (variant) {

            case RECOVERY_RECORD:
            case RECOVERY_RECORD_FBT:
                return new RRPatientOnboardingScreenHelper(application, model);

            case NOURISHLY:
            case NOURISHLY_DIABETES:
            case NOURISHLY_FODMAP:
                return new NYPatientOnboardingScreenHelper(application, model);

            case RECOVERY_PATH:
                return new RPPatientOnboardingScreenHelper(application, model);

            case MOODLINKS:
                return new MLPatientOnboardingScreenHelper(application, model);

            default:
                return null;
        }
    }

    static public Intent startOnboardingIntent(Context context, Application app, int patientId) {
        // Resetting first keeps data from an earlier onboarding out of this one; the sequence must
        // be built before getClass(0) can name the first screen.
        PatientOnboardingData.reset();
        var data = PatientOnboardingData.instance();
        data.setPatient(app.getPatientWithId(patientId));

        var screenHelper = getScreenHelper(app, data);
        screenHelper.setupScreenSequence();

        var intent = new Intent(context, screenHelper.getClass(0));
        // The first screen reads this extra in setupPatient and loads the patient from the
        // application again.
        intent.putExtra("patientId", patientId);
        return intent;
    }

    /**
     * Returns RESULT_OK with popAllTheWay so the screen that started this one also finishes,
     * through its onActivityResult.
     */
    protected void close() {
        var intent = new Intent();
        intent.putExtra("popAllTheWay", true);

        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }

    protected abstract void next();

    public String getUniversalString(@StringRes int id, Object... args) {
        return this.mUniversalString.getString(id, args);
    }

    public String getUniversalString(String id) {
        return this.mUniversalString.getString(id);
    }

    public String getUniversalString(@StringRes int id) {
        return this.mUniversalString.getString(id);
    }

    protected void moveToNextScreenOrClose() {
        // Example: on index 2 of a three-screen sequence, nextScreenIndex is 3, which is not below
        // screenCount, so the flow closes.
        var nextScreenIndex = screenSequenceIndex() + 1;
        if (nextScreenIndex >= mHelper.screenCount()) {
            close();
        } else {
            moveToScreen(nextScreenIndex);
        }
    }

    // move to specific indexed screen in the patient onboarding sequence
    protected void moveToScreen(int screenIndex) {
        var screen = mHelper.getClass(screenIndex);
        // A missing class for the index ends the flow rather than starting an activity.
        if (screen == null) {
            close();
        } else {
            var intent = new Intent(this, screen);
            // Started for a result so that a popAllTheWay returned by any later screen reaches
            // onActivityResult here.
            startActivityForResult(intent, 44);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A back press from the next screen returns no data, so this screen stays open.
        if (data != null) {
            // propagate the pop all the way flag
            if (data.hasExtra("popAllTheWay")) {
                setResult(Activity.RESULT_OK, data);
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.nothing);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The diagnosis screen logs the back press as closing onboarding; every other screen logs
        // it as going back one step.
        if (!(this instanceof PatientOnboardingDiagnosis)) {
            RRAnalytics.event(this.screenName(), "ClickedButton", "PreviousStep", "Ciecoor0", true);
        } else {
            RRAnalytics.event(this.screenName(), "ClickedButton", "CloseOnboard", "euC3eix2", true);
        }


        // Reverses the forward slide used by moveToScreen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        // The model must be set before setupPatient, which writes the patient into it; the return
        // below stops setup when setupPatient has already called finish.
        this.model = PatientOnboardingData.instance();
        setupPatient();
        if (this.model.patient == null) {
            return;
        }

        // Each screen rebuilds the helper and its sequence from the shared model instead of
        // receiving them through the intent.
        mHelper = getScreenHelper(this.app, this.model);
        setupScreenSequence();
        this.mUniversalString = new UniversalString(this, this.model.patient);

        this.mOnboardingConfig = getOnboardingConfig(this, this.model.patient);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.next_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_next:
                next();
                break;
        }

        // Returns true for every item, so items other than action_next are consumed without any
        // action.
        return true;

    }

    @Override
    protected void onStart() {
        // Popups are turned off before the base class's onStart runs.
        turnOffPopups();
        super.onStart();

    }

    protected void onboardingResetTitle() {
        // The index is zero-based, so the second of five screens shows step 2 of 5; the total
        // comes from the helper for the current position.
        resetTitle(String.format(getString(R.string.onboard_step_x_of_x), (screenSequenceIndex() + 1), screenSequenceCount()));
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    protected void redoPatientBar() {
        if (model.patient != null) {
            RRBaseActivity.setupPatientToolbar(this, getWindow().getDecorView(), model.patient);
        }
    }

    protected int screenSequenceCount() {
        return mHelper.screenSequenceCount(screenSequenceIndex());
    }

    protected int screenSequenceIndex() {
        // The position is looked up from this activity's class, not stored in the intent.
        return mHelper.screenSequenceIndex(this.getClass());
    }

    @Override
    protected void setupClinicianNoDrawerActivity(String s) {
        super.setupClinicianNoDrawerActivity(s);
        // Redraws the patient toolbar after the base class has set up the no-drawer screen.
        redoPatientBar();
    }

    protected void setupPatient() {
        Patient p;

        // get patient from ID extra
        if (patientId != null) {
            p = this.app.getPatientWithId(patientId);
            model.setPatient(p);
        } else {
            p = model.patient;
        }

        // if patient has not been set then get out
        if (p == null) {
            // finish does not stop onCreate, so onCreate checks the patient again before going on.
            finish();
        }

        redoPatientBar();
    }

    protected void setupScreenSequence() {
        mHelper.setupScreenSequence();
    }

}

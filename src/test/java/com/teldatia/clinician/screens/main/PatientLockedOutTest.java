package com.teldatia.clinician.screens.main;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.SignedInClinician.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.patient.onboarding.moodlinks.MLPatientOnboardingDiagnosis;
import com.teldatia.clinician.screens.subscription.Pricing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.List;

/** Job 2: on the unpaid plan a second real patient is locked out, and the lock-out screen says why. */
@RunWith(RobolectricTestRunner.class)
public class PatientLockedOutTest {

    @Test
    public void patientsBeyondTheFreePlanAreLockedOut() throws Exception {
        Application app = SignedInClinician.signIn();
        Patient first = SignedInClinician.linkedPatient("Avery Stone");
        Patient second = SignedInClinician.linkedPatient("Blake Moss");

        // The free plan holds one real patient: the first linked stays open and every later one is
        // locked out.
        assertEquals(Application.SubscriptionPlan.FREE, app.getSubscriptionPlan());
        assertFalse(app.getPatientWithId(first.rrId()).isLockedOut());
        assertTrue(app.getPatientWithId(second.rrId()).isLockedOut());
    }

    @Test
    public void secondPatientOnTheFreePlanGetsTheUpgradeScreenInsteadOfOnboarding() throws Exception {
        SignedInClinician.signIn();
        Robolectric.buildActivity(ActivityFeed.class).setup();
        // linkedPatient() passes over the screens the app starts while the patient links, so they
        // are recorded as they start.
        StartedScreens started = new StartedScreens();
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // The monitor goes on before any patient links, so the screens started while linking are
        // caught. It comes off in finally, so it never keeps recording into a later test.
        instrumentation.addMonitor(started);
        try {
            // The first patient is within the plan: the app offers that patient's onboarding.
            SignedInClinician.linkedPatient("Avery Stone");
            // next() waits for a start, then empties the list, so each call sees only starts made
            // after the one before.
            Intent first = started.next();
            assertEquals(MLPatientOnboardingDiagnosis.class.getName(), first.getComponent().getClassName());
            ActivityController<MLPatientOnboardingDiagnosis> wizard =
                    Robolectric.buildActivity(MLPatientOnboardingDiagnosis.class, first).setup();
            // The clinician leaves the wizard for later.
            wizard.get().onBackPressed();
            // The wizard is taken through to destroyed, so no onboarding screen is left running
            // when the second patient links.
            wizard.pause().stop().destroy();
            // A while later: the app drops a modal action that comes within 900 ms (wall clock) of the last.
            Thread.sleep(1000);

            // Starts recorded since the last next(), such as any caused by leaving the wizard, are
            // dropped. The next start read is then the one the second link causes.
            started.intents.clear();
            Patient second = SignedInClinician.linkedPatient("Blake Moss");
            Intent next = started.next();
            assertEquals(UpgradeInfoAfterLockout.class.getName(), next.getComponent().getClassName());
            // The upgrade screen is told which patient was locked out. A missing extra reads as -1
            // and fails the check.
            assertEquals(second.rrId(), next.getIntExtra("patientId", -1));
            Activity upgrade = Robolectric.buildActivity(UpgradeInfoAfterLockout.class, next).setup().get();
            String info = ((TextView) view(upgrade, R.id.topPara)).getText().toString();
            assertTrue(info, info.contains("Blake Moss"));
            click(upgrade, R.id.viewUpgradeOptionsButton);
            assertEquals(Pricing.class.getName(), shadowOf(upgrade).getNextStartedActivity().getComponent().getClassName());
        } finally {
            instrumentation.removeMonitor(started);
        }
    }

    @Test
    public void lockOutScreenTellsTheLimitAndLeadsToPricing() throws Exception {
        SignedInClinician.signIn();
        Activity lockedOut = Robolectric.buildActivity(PatientLockedOut.class).setup().get();

        String label = ((TextView) view(lockedOut, R.id.label)).getText().toString();
        // The spaces make the limit match as a word of its own, so "10" or "11" would not pass.
        assertTrue(label, label.contains(" 1 "));
        click(lockedOut, R.id.pricingButton);

        assertEquals(Pricing.class.getName(), shadowOf(lockedOut).getNextStartedActivity().getComponent().getClassName());
    }

    /** Records the screens the app starts, in order, and lets each start as before. */
    private static final class StartedScreens extends Instrumentation.ActivityMonitor {
        final List<Intent> intents = new ArrayList<>();

        @Override
        public Instrumentation.ActivityResult onStartActivity(Intent intent) {
            intents.add(intent);
            // Returning null lets the start go ahead unchanged. A non-null result would stop the
            // screen from starting.
            return null;
        }

        /** The first screen started since the last call, once one has started. */
        Intent next() throws InterruptedException {
            idleUntil(() -> !intents.isEmpty());
            Intent first = intents.get(0);
            // Any starts after the first are dropped with it.
            intents.clear();
            return first;
        }
    }
}

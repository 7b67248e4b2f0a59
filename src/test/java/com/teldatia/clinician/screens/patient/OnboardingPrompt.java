package com.teldatia.clinician.screens.patient;

import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.teldatia.clinician.Finger;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Lets the onboarding wizard that the app opens for a newly linked patient come and go before a
 * test opens its own screens, so that it does not open in the middle of them.
 */
public final class OnboardingPrompt {
    private OnboardingPrompt() {
    }

    /** Waits until the app has opened the wizard for the patient just linked, and sets it aside. */
    public static void pass() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        idleUntil(() -> {
            Finger.settle(Duration.ofMillis(50));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        shadowOf(app).clearNextStartedActivities();
    }
}

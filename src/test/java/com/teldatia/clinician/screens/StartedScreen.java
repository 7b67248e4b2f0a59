package com.teldatia.clinician.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.teldatia.clinician.SignedInClinician;

import org.robolectric.Robolectric;

/**
 * Test helper: the screen that an activity opens, passing over the screens that the app pops up
 * meanwhile on its own (such as a new patient's onboarding).
 */
public final class StartedScreen {

    private StartedScreen() {
    }

    /** The intent of the next screen of the class that the activity starts. */
    public static Intent intent(Activity from, Class<? extends Activity> screen) throws Exception {
        Intent intent;
        // Loops because the app may start other screens first. Each pass waits for one started
        // intent and removes it, so screens of another class are dropped.
        do {
            // Waits until a start is queued, so the removal below has an intent to return.
            SignedInClinician.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
            intent = shadowOf(from).getNextStartedActivity();
        } while (!screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The next screen of the class that the activity starts, created and resumed. */
    public static <T extends Activity> T of(Activity from, Class<T> screen) throws Exception {
        // Built from the intent the activity sent, so the new screen gets its extras.
        return Robolectric.buildActivity(screen, intent(from, screen)).setup().get();
    }

    /** The intent of the next screen of the class that the activity starts for a result. */
    public static Intent forResult(Activity from, Class<? extends Activity> screen) throws Exception {
        Intent intent;
        do {
            // The same loop over the starts made for a result. A skipped entry is removed and
            // cannot be read again.
            SignedInClinician.idleUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
            intent = shadowOf(from).getNextStartedActivityForResult().intent;
        } while (!screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }
}

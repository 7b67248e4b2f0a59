/*
 * Drives the launcher under Robolectric on a fresh install and checks where it sends the
 * clinician. One test reads which screen the launcher starts first. The other hands the
 * registration screen's back result to the launcher and expects both screens to finish, so back
 * does not leave an empty launcher showing.
 */
package com.teldatia.clinician.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.screens.registration.CreatePasscode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** First launch routing: the launcher hands a new install to the registration start screen. */
@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    @Test
    public void firstLaunchLeadsToRegistrationStart() {
        // Guards that the runner built the app's own Application class, so the routing under test
        // runs with it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);

        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();

        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(CreatePasscode.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backFromTheStartScreenLeavesNoEmptyLauncherBehind() {
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // The start screen is opened for a result; its request intent is reused both to build the
        // real screen and to feed its result back.
        ShadowActivity.IntentForResult start = shadowOf(entry).getNextStartedActivityForResult();
        Activity passcode = Robolectric.buildActivity(CreatePasscode.class, start.intent).setup().get();
        assertFalse(entry.isFinishing());

        passcode.onBackPressed();
        // Robolectric does not pass results between activities by itself, so the result code and
        // intent set on back are handed to the launcher here.
        shadowOf(entry).receiveResult(start.intent, shadowOf(passcode).getResultCode(), shadowOf(passcode).getResultIntent());

        assertTrue(passcode.isFinishing());
        assertTrue(entry.isFinishing());
    }
}

/*
 * Robolectric tests of the lock screen reached by relaunching through EntryActivity while signed
 * in. They cover a passcode unlock into the feed and the lock screen shown after a return from the
 * background. They also cover the attempt count after a wrong passcode and the lock-out after five
 * wrong passcodes, which only a password ends. Changing the password on the backend exercises the
 * dialog that asks for the new password. The helpers relaunch() and typePasscode() are shared by
 * every test, and typePasscode's short settle is needed before any outcome can be checked.
 */
package com.teldatia.clinician.screens.lock;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.SignedInClinician.dialogText;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.SignedInClinician.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.screens.EntryActivity;
import com.teldatia.clinician.screens.main.ActivityFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.AccountPeek;

/** Job 2: the lock screen's passcode unlock, its lock-out and the password ways back in. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @Test
    public void relaunchAsksForThePasscodeAndOpensTheFeed() throws Exception {
        SignedInClinician.signIn();

        Activity lock = relaunch();
        typePasscode(lock, SignedInClinician.PASSCODE);

        // A correct passcode leads straight to the activity feed.
        assertTrue(next(lock) instanceof ActivityFeed);
    }

    @Test
    public void returningFromTheBackgroundShowsTheLockScreen() throws Exception {
        Application app = SignedInClinician.signIn();
        ActivityController<ActivityFeed> feed = Robolectric.buildActivity(ActivityFeed.class).setup();
        // Clears the starts made by setup, so the next started activity read below is the one
        // started on return.
        shadowOf(feed.get()).clearNextStartedActivities();

        feed.pause().stop();
        // The keys are dropped two seconds after the app leaves the screen.
        idleUntil(() -> app.wasInBackground);
        feed.restart().resume();

        assertEquals(LockScreen.class.getName(),
                shadowOf(feed.get()).getNextStartedActivity().getComponent().getClassName());
        // The crypto key is gone after the background period, so the passcode must rebuild it.
        assertFalse(app.hasCrytoKey());
    }

    @Test
    public void wrongPasscodeTellsHowManyAttemptsAreLeft() throws Exception {
        SignedInClinician.signIn();
        Activity lock = relaunch();

        Dialog before = ShadowDialog.getLatestDialog();
        // "0000" is used as a passcode that differs from SignedInClinician.PASSCODE.
        typePasscode(lock, "0000");

        // The wrong-passcode dialog comes after the check, so this waits for a dialog other than
        // the one shown before.
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        // One wrong attempt out of five allowed leaves 4.
        assertTrue(dialogText().contains(String.format(lock.getString(R.string.x_more_unlock_attempts), 4)));
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    @Test
    public void fiveWrongPasscodesLockOutUntilThePasswordSetsANewOne() throws Exception {
        Application app = SignedInClinician.signIn();
        Activity lock = relaunch();
        // Each round waits for a new dialog before typing again, so five separate rejections are
        // counted.
        for (int attempt = 1; attempt <= 5; attempt++) {
            Dialog shown = ShadowDialog.getLatestDialog();
            typePasscode(lock, "0000");
            idleUntil(() -> ShadowDialog.getLatestDialog() != shown);
        }
        // The lock-out is kept in the app's preferences, which is why it survives a relaunch.
        assertTrue(app.conf().getBoolean("passcode_lock_out", false));

        // The lock-out outlives the screen: the next launch asks for the password at once.
        Activity again = relaunch();
        // The password prompt also takes the new passcode.
        Dialog prompt = ShadowDialog.getLatestDialog();
        Finger.type(prompt.findViewById(R.id.password), SignedInClinician.PASSWORD);
        Finger.type(prompt.findViewById(R.id.passcode), "2468");
        answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertTrue(next(again) instanceof ActivityFeed);
        // The new passcode is saved on the backend against this device's stored uuid.
        assertEquals("2468", AccountPeek.devicePin(app.conf().getString("device_uuid", "")));
        assertFalse(app.conf().getBoolean("passcode_lock_out", false));
    }

    @Test
    public void passwordChangedElsewhereIsAskedForAndUnlocks() throws Exception {
        Application app = SignedInClinician.signIn();
        AccountPeek.changePassword(SignedInClinician.EMAIL, "New-Password-From-Web-5");
        Activity lock = relaunch();

        // The passcode is right, but the stored password is now rejected by the server, which
        // raises the password-changed dialog.
        typePasscode(lock, SignedInClinician.PASSCODE);
        idleUntil(() -> dialogText().contains(lock.getString(R.string.password_has_been_changed)));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The second dialog takes the new password, and its positive button submits it.
        Finger.type(ShadowDialog.getLatestDialog().findViewById(R.id.passwordEdit), "New-Password-From-Web-5");
        answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertTrue(next(lock) instanceof ActivityFeed);
        // A session key exists again once the new password is accepted.
        assertTrue(app.hasSessionKey());
    }

    /** The app is started again from the launcher, as after the process was ended. */
    private static Activity relaunch() throws Exception {
        // A signed-in app with its keys cleared is routed from EntryActivity to the lock screen,
        // and the assert fails otherwise.
        Activity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        Activity lock = next(entry);
        assertTrue(lock instanceof LockScreen);
        return lock;
    }

    private static void typePasscode(Activity lock, String passcode) {
        Finger.type(lock, R.id.edit_text, passcode);
        // The screen checks a full passcode 50 ms after the last digit.
        Finger.settle(Duration.ofMillis(60));
    }
}

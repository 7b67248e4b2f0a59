/*
 * Each test signs in, then uses fill to open the passcode settings from the profile and type the
 * password, the new passcode and its repeat, and then presses save. The outcome is read from the
 * PIN the test backend keeps under this device's uuid, from the latest toast or dialog, or from a
 * freshly built lock screen. A passcode is stored only when the repeat matches and the password is
 * right. Otherwise the backend still holds SignedInClinician.PASSCODE.
 */
package com.teldatia.clinician.screens.lock;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.dialogText;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.SignedInClinician.next;
import static com.teldatia.clinician.SignedInClinician.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.hardware.biometrics.BiometricManager;
import android.view.View;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.nav.MoreMenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowToast;

import backend.AccountPeek;

/** Job 2: the privacy-lock settings change the passcode, with the password, and turn on biometrics. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPrivacyLockTest {

    @Test
    public void newPasscodeIsSavedOnTheServer() throws Exception {
        Application app = SignedInClinician.signIn();
        Activity settings = fill(SignedInClinician.PASSWORD, "2468", "2468");

        click(settings, R.id.save_button);

        // The screen finishing marks a save the server accepted. Only then is the stored PIN read.
        idleUntil(settings::isFinishing);
        // The backend keeps PINs per device, keyed by the device_uuid the app holds in its conf.
        assertEquals("2468", AccountPeek.devicePin(app.conf().getString("device_uuid", "")));
        assertEquals(settings.getString(R.string.done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mismatchedRepeatIsRefusedOnTheDevice() throws Exception {
        Application app = SignedInClinician.signIn();
        Activity settings = fill(SignedInClinician.PASSWORD, "2468", "2469");

        click(settings, R.id.save_button);

        // There is no wait here: the device rejects the mismatch itself, so the dialog is up as
        // soon as save is pressed and nothing reaches the server.
        assertTrue(dialogText().contains(settings.getString(R.string.passcodes_don_t_match)));
        assertEquals(SignedInClinician.PASSCODE, AccountPeek.devicePin(app.conf().getString("device_uuid", "")));
    }

    @Test
    public void wrongPasswordKeepsTheOldPasscode() throws Exception {
        Application app = SignedInClinician.signIn();
        Activity settings = fill("Not-My-Password", "2468", "2468");

        click(settings, R.id.save_button);

        // The server's refusal comes back as a toast with this text, so the wait is on the toast
        // and not on the screen closing.
        idleUntil(() -> "The password is not correct".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SignedInClinician.PASSCODE, AccountPeek.devicePin(app.conf().getString("device_uuid", "")));
    }

    @Test
    public void choosingBiometricsShowsTheBiometricButtonOnTheLockScreen() throws Exception {
        Application app = SignedInClinician.signIn();
        // The shadow is told that biometrics can authenticate before fill opens the settings,
        // because the selector's visibility is asserted straight after.
        BiometricManager biometrics = app.getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(biometrics)).setCanAuthenticate(true);
        Activity settings = fill(SignedInClinician.PASSWORD, "2468", "2468");
        assertEquals(View.VISIBLE, view(settings, R.id.biometricSelector).getVisibility());

        click(settings, R.id.use_biometrics);
        click(settings, R.id.save_button);

        // The biometric choice is stored in the background, so it is polled before the lock screen
        // is built.
        idleUntil(() -> BiometricUtil.useBiometricLogin(app));
        Activity lock = Robolectric.buildActivity(LockScreen.class).setup().get();
        assertEquals(View.VISIBLE, view(lock, R.id.biometrics_button).getVisibility());
    }

    /** Opens the passcode settings from Your profile and fills them in. */
    private static Activity fill(String password, String passcode, String repeat) throws Exception {
        Activity profile = SignedInClinician.fromMoreMenu(MoreMenuEntry.PROFILE);
        // Pressing the button before the profile's scroll view shows would act on a profile that
        // has not loaded.
        idleUntil(() -> view(profile, R.id.scrollView).isShown());
        click(profile, R.id.changePasscodeButton);
        Activity settings = next(profile);
        Finger.type(settings, R.id.passwordEdit, password);
        Finger.type(settings, R.id.passcodeEdit, passcode);
        Finger.type(settings, R.id.repeatEdit, repeat);
        return settings;
    }
}

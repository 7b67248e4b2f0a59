/*
 * Drives the two-factor settings screen and the sign-in verification screen under Robolectric,
 * checking each UI step against the account's server-side state read through AccountPeek. Each
 * test first signs in or reaches the register screen, opens the screen it needs, and waits with
 * shown before touching any view. It then asserts the state string the server keeps for the
 * account: "not_enabled", "setup_pending_authorization" or "enabled". AccountPeek also hands over
 * the code that would have been texted, and can turn two-factor on directly so a test starts from
 * the enabled state.
 */
package com.teldatia.clinician.screens.twofa;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.dialogText;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.SignedInClinician.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.nav.MoreMenuEntry;
import com.teldatia.clinician.screens.registration.SignInTOS;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountPeek;

/** Job 3: turning two-factor authentication on and off, and signing in with a texted code. */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorAuthTest {

    /**
     * Every AccountPeek query uses this address, so the account read back is the same one the UI
     * signed into.
     */
    private static final String EMAIL = SignedInClinician.EMAIL;

    @Test
    public void setupSendsACodeAndTheCodeTurnsItOn() throws Exception {
        SignedInClinician.signIn();
        Activity settings = SignedInClinician.fromMoreMenu(MoreMenuEntry.TWO_FACTOR_AUTH);
        // shown idles until the button is attached and visible, so the click never lands on a view
        // that has not appeared yet.
        shown(settings, R.id.setupButton);
        click(settings, R.id.setupButton);

        shown(settings, R.id.next_button);
        Finger.type(settings, R.id.password, SignedInClinician.PASSWORD);
        // The number is typed with punctuation here and as bare digits in the next test, and both
        // reach the passcode step.
        Finger.type(settings, R.id.phone_edit, "(212) 555-0123");
        click(settings, R.id.text_msg_button);
        click(settings, R.id.next_button);

        shown(settings, R.id.done_button);
        // Sending the text leaves the account pending: two-factor is not on until the code is
        // confirmed.
        assertEquals("setup_pending_authorization", AccountPeek.twoFactorState(EMAIL));
        Finger.type(settings, R.id.passcode, AccountPeek.twoFactorCode(EMAIL));
        click(settings, R.id.done_button);

        shown(settings, R.id.disable_button);
        assertEquals("enabled", AccountPeek.twoFactorState(EMAIL));
    }

    @Test
    public void wrongSetupCodeShowsTheServersMessage() throws Exception {
        SignedInClinician.signIn();
        Activity settings = SignedInClinician.fromMoreMenu(MoreMenuEntry.TWO_FACTOR_AUTH);
        shown(settings, R.id.setupButton);
        click(settings, R.id.setupButton);
        shown(settings, R.id.next_button);
        Finger.type(settings, R.id.password, SignedInClinician.PASSWORD);
        Finger.type(settings, R.id.phone_edit, "2125550123");
        click(settings, R.id.text_msg_button);
        click(settings, R.id.next_button);
        shown(settings, R.id.done_button);

        // Picks a code that is sure to differ from the real one: if the real code is "000000" it
        // types "111111", otherwise "000000".
        Finger.type(settings, R.id.passcode, "000000".equals(AccountPeek.twoFactorCode(EMAIL)) ? "111111" : "000000");
        click(settings, R.id.done_button);

        idleUntil(() -> dialogText().contains("That code is not correct"));
        // A rejected code leaves the account pending rather than resetting it, so the state is
        // unchanged from before the attempt.
        assertEquals("setup_pending_authorization", AccountPeek.twoFactorState(EMAIL));
    }

    @Test
    public void disablingNeedsThePassword() throws Exception {
        SignedInClinician.signIn();
        // Turning two-factor on through the backend skips setup, so the screen opens straight on
        // its disable button.
        AccountPeek.enableTwoFactor(EMAIL, "+12125550123");
        Activity settings = SignedInClinician.fromMoreMenu(MoreMenuEntry.TWO_FACTOR_AUTH);
        shown(settings, R.id.disable_button);

        click(settings, R.id.disable_button);
        // The password field lives in the confirmation dialog, not the activity, so it is looked
        // up on the latest dialog.
        Finger.type(ShadowDialog.getLatestDialog().findViewById(R.id.password_edit), SignedInClinician.PASSWORD);
        answerDialog(DialogInterface.BUTTON_POSITIVE);

        shown(settings, R.id.setupButton);
        assertEquals("not_enabled", AccountPeek.twoFactorState(EMAIL));
    }

    @Test
    public void signInOnANewDeviceAsksForTheTextedCode() throws Exception {
        Activity register = SignedInClinician.firstLaunchToRegisterAccount();
        ObjectNode body = new ObjectMapper().createObjectNode();
        body.put("register_email", EMAIL);
        body.put("register_password", SignedInClinician.PASSWORD);
        // The account is created by a direct post, and two-factor is turned on for it, before the
        // UI signs in, so the sign-in meets an account that needs the texted code.
        AccountPeek.post("create_account", body);
        AccountPeek.enableTwoFactor(EMAIL, "+12125550123");

        click(register, R.id.registeredOpts_yes);
        Finger.type(register, R.id.signinEmail, EMAIL);
        Finger.type(register, R.id.signinPassword, SignedInClinician.PASSWORD);
        click(register, R.id.signinButton);

        // next returns the activity the register screen started after the sign-in.
        Activity verify = next(register);
        assertTrue(verify instanceof Authenticate2FAActivity);
        shown(verify, R.id.send_button);
        click(verify, R.id.text_msg_button);
        click(verify, R.id.send_button);
        shown(verify, R.id.done_button);
        Finger.type(verify, R.id.passcode, AccountPeek.twoFactorCode(EMAIL));
        click(verify, R.id.done_button);

        // The verify screen finishes on its own once the code is accepted; its result is read only
        // after that.
        idleUntil(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // The result is fed back to the register screen by hand with receiveResult, as if it had
        // come from Authenticate2FAActivity; only then does it move on to the terms screen.
        shadowOf(register).receiveResult(new Intent(register, Authenticate2FAActivity.class), Activity.RESULT_OK, null);
        assertTrue(next(register) instanceof SignInTOS);
        assertEquals(EMAIL, ((Application) RuntimeEnvironment.getApplication()).getCredentials().getEmail());
    }

    private static void shown(Activity activity, int id) throws InterruptedException {
        // The null check comes first because the view may not be inflated yet; isShown also needs
        // every ancestor to be visible.
        idleUntil(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
    }
}

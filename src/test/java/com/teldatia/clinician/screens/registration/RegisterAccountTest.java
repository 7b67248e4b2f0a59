package com.teldatia.clinician.screens.registration;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.dialogText;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.SignedInClinician.next;
import static com.teldatia.clinician.SignedInClinician.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.screens.EntryActivity;
import com.teldatia.clinician.screens.lock.LockScreen;
import com.teldatia.clinician.screens.main.ActivityFeed;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AccountPeek;

/** Job 1: registering a new account, signing in to an existing one, their refusals, and SSO links. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAccountTest {

    private static final String OTHER_EMAIL = "existing@example.org";
    private static final String OTHER_PASSWORD = "Green-Harbor-Lamp-77";

    @Test
    public void firstLaunchRegistersAndReachesTheFeed() throws Exception {
        Application app = SignedInClinician.signIn();

        assertTrue(SignedInClinician.screens.get(SignedInClinician.screens.size() - 1) instanceof ActivityFeed);
        assertEquals(SignedInClinician.PASSWORD, AccountPeek.password(SignedInClinician.EMAIL));
        ObjectNode profile = AccountPeek.profile(SignedInClinician.EMAIL);
        assertEquals(SignedInClinician.FIRST_NAME, profile.path("first_name").asText());
        assertEquals(SignedInClinician.CLINIC, profile.path("clinic_name").asText());
        assertEquals(SignedInClinician.PASSCODE, AccountPeek.devicePin(app.conf().getString("device_uuid", "")));
        assertEquals(SignedInClinician.EMAIL, app.getCredentials().getEmail());
        assertTrue(app.hasSessionKey());
    }

    @Test
    public void existingAccountSignsInAndGoesOnToTheTerms() throws Exception {
        Activity register = SignedInClinician.firstLaunchToRegisterAccount();
        createAccountElsewhere();

        signIn(register, OTHER_EMAIL, OTHER_PASSWORD);

        Activity terms = next(register);
        assertTrue(terms instanceof SignInTOS);
        Application app = (Application) RuntimeEnvironment.getApplication();
        assertEquals(OTHER_EMAIL, app.getCredentials().getEmail());
        assertTrue(app.hasSessionKey());
    }

    @Test
    public void wrongPasswordShowsTheAccountProblem() throws Exception {
        Activity register = SignedInClinician.firstLaunchToRegisterAccount();
        createAccountElsewhere();

        signIn(register, OTHER_EMAIL, "Not-The-Password-1");

        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains(register.getString(R.string.account_problem)));
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(((Application) RuntimeEnvironment.getApplication()).getCredentials());
    }

    @Test
    public void shortSignInPasswordIsRefusedOnTheDevice() throws Exception {
        Activity register = SignedInClinician.firstLaunchToRegisterAccount();

        signIn(register, OTHER_EMAIL, "short");

        assertEquals(register.getString(R.string.please_double_check_your_login_information),
                ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void weakPasswordIsRejectedAndCleared() throws Exception {
        Activity register = SignedInClinician.firstLaunchToRegisterAccount();

        registerWith(register, "weak@example.org", "password1");

        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogText().contains("too easy to guess"));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", ((EditText) view(register, R.id.registerPassword)).getText().toString());
        assertFalse(AccountPeek.hasAccount("weak@example.org"));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void registeringATakenEmailShowsTheServersReason() throws Exception {
        Activity register = SignedInClinician.firstLaunchToRegisterAccount();
        createAccountElsewhere();

        registerWith(register, OTHER_EMAIL, "Another-Strong-Pass-9");

        idleUntil(() -> dialogText().contains("already exists"));
        assertEquals(OTHER_PASSWORD, AccountPeek.password(OTHER_EMAIL));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void malformedEmailIsMarkedAndNotSent() throws Exception {
        Activity register = SignedInClinician.firstLaunchToRegisterAccount();

        click(register, R.id.registeredOpts_no);
        Finger.type(register, R.id.registerEmailAddr, "not-an-email");
        Finger.type(register, R.id.registerPassword, "Another-Strong-Pass-9");
        click(register, R.id.registerButton);

        assertEquals(register.getString(R.string.please_enter_a_valid_email_address),
                String.valueOf(((EditText) view(register, R.id.registerEmailAddr)).getError()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ssoReturnLinkDuringSignUpGoesBackToRegistration() throws Exception {
        SignedInClinician.firstLaunchToRegisterAccount();
        Application app = (Application) RuntimeEnvironment.getApplication();
        app.conf().edit().putBoolean("sso_register_login_active", true).commit();

        Activity entry = Robolectric.buildActivity(EntryActivity.class, ssoLink()).setup().get();
        Activity register = next(entry);

        assertTrue(register instanceof RegisterAccount);
        assertFalse(app.conf().getBoolean("sso_register_login_active", true));
        // The stand-in knows no SSO organisation, so the server turns the secret down.
        idleUntil(() -> dialogText().contains(register.getString(R.string.connectivity_problem)));
        assertNull(app.getCredentials());
    }

    @Test
    public void ssoReturnLinkOfASignedInAppGoesToTheLockScreen() throws Exception {
        SignedInClinician.signIn();

        Activity entry = Robolectric.buildActivity(EntryActivity.class, ssoLink()).setup().get();
        Activity lock = next(entry);

        assertTrue(lock instanceof LockScreen);
        assertTrue(dialogText().contains(lock.getString(R.string.thank_you_unlock_and_proceed)));
    }

    private static Intent ssoLink() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(
                "moodlinks://sso?physician_sso_identifier=abc123&sso_saml_authed_secret_token=s3cr3t"));
    }

    private static void signIn(Activity register, String email, String password) {
        click(register, R.id.registeredOpts_yes);
        Finger.type(register, R.id.signinEmail, email);
        Finger.type(register, R.id.signinPassword, password);
        click(register, R.id.signinButton);
    }

    private static void registerWith(Activity register, String email, String password) {
        click(register, R.id.registeredOpts_no);
        Finger.type(register, R.id.registerEmailAddr, email);
        Finger.type(register, R.id.registerPassword, password);
        click(register, R.id.registerButton);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** The account was made on another device, so this install only signs in to it. */
    private static void createAccountElsewhere() throws Exception {
        ObjectNode body = new ObjectMapper().createObjectNode();
        body.put("register_email", OTHER_EMAIL);
        body.put("register_password", OTHER_PASSWORD);
        body.put("device_uuid", "");
        assertTrue(AccountPeek.post("create_account", body).path("account_created").asBoolean());
    }
}

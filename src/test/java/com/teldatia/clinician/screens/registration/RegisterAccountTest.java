/*
 * Drives the registration screen under Robolectric through sign-up, sign-in and single sign-on
 * return links. Each test then checks the outcome in two places: on the device (the next started
 * screen, dialogs, toasts, stored credentials and session key) and on the backend through
 * AccountPeek. Most tests start from SignedInClinician.firstLaunchToRegisterAccount, which leaves
 * the app on the registration screen with nothing stored. The private helpers pick the sign-in or
 * sign-up option and submit that form, and createAccountElsewhere makes a server account first so
 * that only a sign-in can succeed. Server replies arrive asynchronously, so results are awaited
 * with idleUntil, and a null next started activity is the proof that a flow stopped.
 */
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
import android.widget.ListView;
import android.widget.RadioButton;


import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.AccountPeek;

/** Job 1: registering a new account, signing in to an existing one, their refusals, and SSO links. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAccountTest {

    /**
     * The account that createAccountElsewhere makes on the server; the sign-in tests type these
     * same two values on the device.
     */
    private static final String OTHER_EMAIL = "existing@example.org";
    private static final String OTHER_PASSWORD = "Green-Harbor-Lamp-77";

    @Test
    public void firstLaunchRegistersAndReachesTheFeed() throws Exception {
        // signIn runs the whole first launch, from registration through the profile and passcode,
        // and returns the application once the feed is reached.
        Application app = SignedInClinician.signIn();

        // The last screen recorded on the way must be the feed, not the lock or terms screens.
        assertTrue(SignedInClinician.screens.get(SignedInClinician.screens.size() - 1) instanceof ActivityFeed);
        assertEquals(SignedInClinician.PASSWORD, AccountPeek.password(SignedInClinician.EMAIL));
        ObjectNode profile = AccountPeek.profile(SignedInClinician.EMAIL);
        assertEquals(SignedInClinician.FIRST_NAME, profile.path("first_name").asText());
        assertEquals(SignedInClinician.CLINIC, profile.path("clinic_name").asText());
        // The passcode typed at first launch is stored on the server as the pin of this device,
        // looked up by the device_uuid the app saved in its own config.
        assertEquals(SignedInClinician.PASSCODE, AccountPeek.devicePin(app.conf().getString("device_uuid", "")));
        assertEquals(SignedInClinician.EMAIL, app.getCredentials().getEmail());
        assertTrue(app.hasSessionKey());
    }

    @Test
    public void existingAccountSignsInAndGoesOnToTheTerms() throws Exception {
        Activity register = SignedInClinician.firstLaunchToRegisterAccount();
        // The account must exist before the form is sent, since the sign-in option only signs in
        // and never creates.
        createAccountElsewhere();

        signIn(register, OTHER_EMAIL, OTHER_PASSWORD);

        // An existing account that signs in goes to the terms screen rather than straight to the
        // feed, unlike the fresh registration in firstLaunchRegistersAndReachesTheFeed.
        Activity terms = next(register);
        assertTrue(terms instanceof SignInTOS);
        Application app = (Application) RuntimeEnvironment.getApplication();
        assertEquals(OTHER_EMAIL, app.getCredentials().getEmail());
        assertTrue(app.hasSessionKey());
    }

    @Test
    public void accountWithASevenCharacterPasswordSignsIn() throws Exception {
        Activity register = SignedInClinician.firstLaunchToRegisterAccount();
        ObjectNode body = new ObjectMapper().createObjectNode();
        body.put("register_email", OTHER_EMAIL);
        // "Pine-42" has seven characters and passes the device's length check, whereas the
        // five-character "short" in shortSignInPasswordIsRefusedOnTheDevice does not.
        body.put("register_password", "Pine-42");
        body.put("device_uuid", "");
        assertTrue(AccountPeek.post("create_account", body).path("account_created").asBoolean());

        signIn(register, OTHER_EMAIL, "Pine-42");

        assertTrue(next(register) instanceof SignInTOS);
        assertEquals(OTHER_EMAIL, ((Application) RuntimeEnvironment.getApplication()).getCredentials().getEmail());
    }

    @Test
    public void phoneTypedOnTheProfileIsSaved() throws Exception {
        SignedInClinician.signIn();
        assertEquals(SignedInClinician.PHONE, AccountPeek.profile(SignedInClinician.EMAIL).path("phone").asText());
    }

    @Test
    public void wrongPasswordShowsTheAccountProblem() throws Exception {
        Activity register = SignedInClinician.firstLaunchToRegisterAccount();
        createAccountElsewhere();

        signIn(register, OTHER_EMAIL, "Not-The-Password-1");

        // The refusal comes back from the server, so the dialog only exists after the request
        // finishes.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains(register.getString(R.string.account_problem)));
        // No next screen and no stored credentials show that the failed sign-in left the app where
        // it was.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(((Application) RuntimeEnvironment.getApplication()).getCredentials());
    }

    @Test
    public void shortSignInPasswordIsRefusedOnTheDevice() throws Exception {
        Activity register = SignedInClinician.firstLaunchToRegisterAccount();

        // "short" never reaches the server: the refusal is a toast, and no dialog appears, dialogs
        // being how server refusals are shown here.
        signIn(register, OTHER_EMAIL, "short");

        assertEquals(register.getString(R.string.please_double_check_your_login_information),
                ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void weakPasswordIsRejectedAndCleared() throws Exception {
        Activity register = SignedInClinician.firstLaunchToRegisterAccount();

        registerWith(register, "weak@example.org", "password1");

        // Waiting on both isShowing and the message text keeps the wait from ending on the
        // confirmation dialog that registerWith has already answered.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogText().contains("too easy to guess"));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming the refusal empties the password field, and the server holds no account for
        // that address.
        assertEquals("", ((EditText) view(register, R.id.registerPassword)).getText().toString());
        assertFalse(AccountPeek.hasAccount("weak@example.org"));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void registeringATakenEmailShowsTheServersReason() throws Exception {
        Activity register = SignedInClinician.firstLaunchToRegisterAccount();
        createAccountElsewhere();

        registerWith(register, OTHER_EMAIL, "Another-Strong-Pass-9");

        // The dialog text comes from the server's reply.
        idleUntil(() -> dialogText().contains("already exists"));
        // The existing account keeps its original password, so the refused registration changed
        // nothing on the server.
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

        // The field's error is set before any request is made, and no dialog appears because
        // nothing was sent.
        assertEquals(register.getString(R.string.please_enter_a_valid_email_address),
                String.valueOf(((EditText) view(register, R.id.registerEmailAddr)).getError()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ssoReturnLinkDuringSignUpGoesBackToRegistration() throws Exception {
        SignedInClinician.firstLaunchToRegisterAccount();
        Application app = (Application) RuntimeEnvironment.getApplication();
        // The flag marks a sign-up that has gone out to single sign-on; EntryActivity's handling
        // of the return link depends on it.
        app.conf().edit().putBoolean("sso_register_login_active", true).commit();

        Activity entry = Robolectric.buildActivity(EntryActivity.class, ssoLink()).setup().get();
        Activity register = next(entry);

        assertTrue(register instanceof RegisterAccount);
        // Read with a default of true, so this passes only if the key is present and false,
        // meaning the link consumed the flag.
        assertFalse(app.conf().getBoolean("sso_register_login_active", true));
        // No organisation's sign-in page gave out this secret, so the server turns it down.
        idleUntil(() -> dialogText().contains(register.getString(R.string.account_problem)));
        // The refused token leaves no credentials stored.
        assertNull(app.getCredentials());
    }

    @Test
    public void ssoReturnLinkOfASignedInAppGoesToTheLockScreen() throws Exception {
        SignedInClinician.signIn();

        // Once the app is signed in, the same return link goes to the lock screen, which asks the
        // clinician to unlock before going on.
        Activity entry = Robolectric.buildActivity(EntryActivity.class, ssoLink()).setup().get();
        Activity lock = next(entry);

        assertTrue(lock instanceof LockScreen);
        assertTrue(dialogText().contains(lock.getString(R.string.thank_you_unlock_and_proceed)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ssoLinkFromTheOrganisationsSignInPageSignsIn() throws Exception {
        Activity register = SignedInClinician.firstLaunchToRegisterAccount();
        Application app = (Application) RuntimeEnvironment.getApplication();

        // Choosing the "not registered" option reveals the SSO button, but only after a wait.
        click(register, R.id.registeredOpts_no);
        idleUntil(() -> view(register, R.id.ssoButton).isShown());
        click(register, R.id.ssoButton);
        ListView organisations = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Tapping the first organisation in the list starts a VIEW intent whose data is that
        // organisation's sign-in page.
        Finger.tap(Finger.row(organisations, 0));
        Intent browser = shadowOf(register).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());

        // In the browser, the clinician signs in on the organisation's own page.
        assertTrue(browse(browser.getDataString(), null).contains("Northwind Health"));
        // Posting the work email field signs in on that page; the reply holds the link back to the
        // app.
        String signedIn = browse(browser.getDataString(), "work_email=alex%40northwind.example.org");
        String link = signedIn.replaceAll("(?s).*href=\"([^\"]*)\".*", "$1").replace("&amp;", "&");

        // The page's link back opens the app.
        Activity entry = Robolectric.buildActivity(EntryActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // EntryActivity hands the link to the registration screen, which finishes the sign-in and
        // moves on to the terms screen like an ordinary sign-in.
        Activity registerAgain = next(entry);
        assertTrue(registerAgain instanceof RegisterAccount);
        Activity terms = next(registerAgain);
        assertTrue(terms instanceof SignInTOS);
        assertTrue(AccountPeek.hasAccount("alex@northwind.example.org"));
        // The app's new credentials name that account; the server tells the app its address.
        ObjectNode creds = new ObjectMapper().createObjectNode();
        creds.put("email", app.getCredentials().getEmail());
        creds.put("session_key", app.sessionKey());
        // check_creds compares the app's stored email with the account that its session key
        // belongs to, and reports the account's address in email_changed_to.
        assertEquals("alex@northwind.example.org", AccountPeek.post("check_creds", creds).path("email_changed_to").asText());
    }

    /** Gets the page, or posts the form fields to it, as a browser does; returns the page. */
    private static String browse(String url, String form) throws Exception {
        // With a null form this is a plain GET; otherwise the fields go as a url-encoded POST
        // body.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The URL is the assertion message, so a non-200 reply names the page and fails before the
        // body is read.
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A return link built by hand with an identifier and a token, not one taken from an
     * organisation's page.
     */
    private static Intent ssoLink() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(
                "moodlinks://sso?physician_sso_identifier=abc123&sso_saml_authed_secret_token=s3cr3t"));
    }

    private static void signIn(Activity register, String email, String password) {
        // The sign-in option is chosen first so that the sign-in fields are shown before typing.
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
        // The register button asks for confirmation first; this answers yes so that the request is
        // sent.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** The account was made on another device, so this install only signs in to it. */
    private static void createAccountElsewhere() throws Exception {
        ObjectNode body = new ObjectMapper().createObjectNode();
        body.put("register_email", OTHER_EMAIL);
        body.put("register_password", OTHER_PASSWORD);
        // An empty device_uuid registers the account without tying it to this install.
        body.put("device_uuid", "");
        assertTrue(AccountPeek.post("create_account", body).path("account_created").asBoolean());
    }
}

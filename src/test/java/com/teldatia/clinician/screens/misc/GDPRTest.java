/*
 * Robolectric tests of the GDPR consent screen and the data request screen. For a signed-in
 * clinician, each consent step is written to the server account's settings, and the device also
 * records overall consent in app.conf(). For a device without an account,
 * consentBeforeRegistration resets the backend state before loading the screen, and the answers
 * are kept in app.conf() alone. The data request tests check that the request reaches the
 * account's "gdpr_data_request" outbox only when the account password is right and the zip
 * password is long enough. loadedConsent must run after sign-in or backend start, because it waits
 * for the screen's first button to appear.
 */
package com.teldatia.clinician.screens.misc;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.dialogText;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.SignedInClinician.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.StandInBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.AccountPeek;
import backend.State;

/** Job 31: GDPR consent (signed in and before registration) and the data request. */
@RunWith(RobolectricTestRunner.class)
public class GDPRTest {

    @Test
    public void signedInConsentIsRecordedOnTheServer() throws Exception {
        Application app = SignedInClinician.signIn();
        Activity consent = loadedConsent();

        // The plain-language button is tapped twice. The first tap records service consent and
        // swaps the text to the marketing question. The second records marketing consent and
        // brings up the terms button.
        click(consent, R.id.agreePlainLanguageButton);
        idleUntil(() -> ((TextView) view(consent, R.id.plainLanguageText)).getText().toString().contains("email you news"));
        assertTrue(AccountPeek.setting(SignedInClinician.EMAIL, "has_gdpr_informed_consent_service").asBoolean());
        click(consent, R.id.agreePlainLanguageButton);
        idleUntil(() -> view(consent, R.id.agreeButton).isShown());
        click(consent, R.id.agreeButton);

        idleUntil(consent::isFinishing);
        assertTrue(AccountPeek.setting(SignedInClinician.EMAIL, "has_gdpr_informed_consent_marketing").asBoolean());
        // For the terms, only the presence of the setting is checked, not its value.
        assertTrue(AccountPeek.setting(SignedInClinician.EMAIL, "agreed_to_terms_of_use") != null);
        assertTrue(app.conf().getBoolean("has_gdpr_informed_consent", false));
    }

    @Test
    public void consentBeforeRegistrationIsKeptOnTheDevice() throws Exception {
        // No sign-in happens here; the app object is taken straight from Robolectric.
        Application app = (Application) RuntimeEnvironment.getApplication();
        Activity consent = consentBeforeRegistration(app);

        // The clicks come one after another without waiting, so before registration each step must
        // show its next button at once. Disagree answers the marketing question.
        click(consent, R.id.agreePlainLanguageButton);
        click(consent, R.id.disagreeButton);
        click(consent, R.id.agreeButton);

        assertTrue(consent.isFinishing());
        assertTrue(app.conf().getBoolean("has_gdpr_informed_consent", false));
        // getBoolean falls back to true here, so the next assertion passes only if false is
        // actually stored. contains additionally proves that a value was written.
        assertTrue(app.conf().contains("has_gdpr_informed_consent_marketing"));
        assertTrue(!app.conf().getBoolean("has_gdpr_informed_consent_marketing", true));
    }

    @Test
    public void consentBeforeRegistrationIsNotKeptUntilTheTermsAreAgreed() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        Activity consent = consentBeforeRegistration(app);

        click(consent, R.id.agreePlainLanguageButton);
        // Two agreements reach the terms step, but without the terms button tapped the overall
        // consent flag must stay false.
        click(consent, R.id.agreePlainLanguageButton);

        assertTrue(view(consent, R.id.agreeButton).isShown());
        assertFalse(app.conf().getBoolean("has_gdpr_informed_consent", false));
    }

    @Test
    public void dataRequestNeedsTheAccountPassword() throws Exception {
        SignedInClinician.signIn();
        Activity request = Robolectric.buildActivity(GDPRDataRequest.class).setup().get();
        // The ten-character zip password passes the length rule, so the refusal comes from the
        // wrong account password, and nothing is queued.
        Finger.type(request, R.id.zipPasswordEdit, "zip-secret");
        Finger.type(request, R.id.accountPasswordEdit, "Wrong-Password-1");
        click(request, R.id.doneButton);
        idleUntil(() -> "Incorrect account password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, AccountPeek.outbox("gdpr_data_request").size());

        // Only the account password is retyped. The outbox shows that the zip password typed on
        // the first attempt was kept and sent.
        Finger.type(request, R.id.accountPasswordEdit, SignedInClinician.PASSWORD);
        click(request, R.id.doneButton);

        idleUntil(() -> dialogText().contains(request.getString(R.string.request_accepted)));
        assertEquals("zip-secret", AccountPeek.outbox("gdpr_data_request").get(0).path("zip_password").asText());
    }

    @Test
    public void shortZipPasswordIsRefusedOnTheDevice() throws Exception {
        SignedInClinician.signIn();
        Activity request = Robolectric.buildActivity(GDPRDataRequest.class).setup().get();
        // Three characters is below the six-character minimum. The request is refused on the
        // device, the field is emptied and nothing is queued.
        Finger.type(request, R.id.zipPasswordEdit, "zip");
        Finger.type(request, R.id.accountPasswordEdit, SignedInClinician.PASSWORD);

        click(request, R.id.doneButton);

        assertEquals(request.getString(R.string.zip_passowrd_must_be_at_least_6_chars), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) view(request, R.id.zipPasswordEdit)).getText().toString());
        assertEquals(0, AccountPeek.outbox("gdpr_data_request").size());
    }

    /** The consent screen once its wording has come and its terms page has loaded. */
    /** The consent screen, loaded on a device that has no account yet. */
    private static Activity consentBeforeRegistration(Application app) throws Exception {
        // Resetting the backend state leaves the device with no account, and the backend is then
        // started again for this app before the screen loads.
        State.reset();
        StandInBackend.start(app);
        return loadedConsent();
    }

    private static Activity loadedConsent() throws InterruptedException {
        Activity consent = Robolectric.buildActivity(GDPRInformedConsent.class).setup().get();
        WebView webView = (WebView) view(consent, R.id.webView);
        // The WebView stand-in loads nothing; report the terms page as loaded, as WebView would.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        // The plain-language button being shown is what the tests take as the screen being ready.
        idleUntil(() -> view(consent, R.id.agreePlainLanguageButton).isShown());
        return consent;
    }
}

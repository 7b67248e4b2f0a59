/*
 * Tests open About from the More menu through open, which first gives the installed package a
 * signature. They check the version and signature lines, the notices button, and the privacy and
 * terms tabs, which load pages from the app's server base URL into one WebView. They also check a
 * hidden box that opens development settings on its fifth tap. One test fetches each of the
 * addresses over HTTP and requires a 200 status, an HTML content type and the page's heading.
 */
package com.teldatia.clinician.screens.misc;

import static com.teldatia.clinician.SignedInClinician.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.nav.MoreMenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** About: version, the privacy policy and terms from the server, the notices. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    /** Opens About from the More menu. An installed app is signed; Robolectric installs it without a signature. */
    private static AboutUs open(Application app) throws Exception {
        // The signatures are set on the package info before About is opened, so they are already
        // there when the screen starts.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082030d308201f5a00302010202045d1f2a6b300d06092a864886f70d01010b05003037")};
        return (AboutUs) SignedInClinician.fromMoreMenu(MoreMenuEntry.ABOUT);
    }

    @Test
    public void showsVersionAndLoadsPoliciesFromTheServer() throws Exception {
        Application app = SignedInClinician.signIn();
        AboutUs about = open(app);
        assertEquals("version: 1.2.3 build: 92542312",
                ((TextView) about.findViewById(R.id.versionAndBuildTextView)).getText().toString());
        // The screen shows the signature shortened with an ellipsis, not in full.
        assertEquals("3082030d...b0500303", ((TextView) about.findViewById(R.id.signatureHash)).getText().toString());
        // The notices and the version show until another tab is chosen.
        click(about, R.id.noticesButton);
        Intent notices = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, notices.getAction());
        // Notices is not a tab: the button starts a VIEW intent for a licences page under the
        // server base URL.
        assertEquals(app.serverBaseUrl() + "/licenses_we_use/licenses_we_use_android_clinician.html", notices.getDataString());

        click(about, R.id.selector_privacy_policy);
        WebView page = about.findViewById(R.id.privacyPolicyWebView);
        assertEquals(View.VISIBLE, page.getVisibility());
        // Choosing a policy tab swaps the about container out for the web page.
        assertEquals(View.GONE, about.findViewById(R.id.aboutUsContainer).getVisibility());
        // Only the prefix is compared, since the URL goes on with a query after "?".
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(app.serverBaseUrl() + "/rr_clinician/privacy_policy?"));

        click(about, R.id.selector_terms);
        // Both tabs share one WebView, so the terms page replaces the last loaded URL.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(app.serverBaseUrl() + "/rr_clinician/terms_of_use?"));
        // Robolectric's WebView loads nothing and reports nothing. The page-finished callback is
        // called by hand to see the throbber hidden when a page finishes.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, about.findViewById(R.id.throbber_layout).getVisibility());

        click(about, R.id.selector_about_us);
        assertEquals(View.VISIBLE, about.findViewById(R.id.aboutUsContainer).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aboutLinksOpenPagesTheServerServes() throws Exception {
        AboutUs about = open(SignedInClinician.signIn());
        WebView page = about.findViewById(R.id.privacyPolicyWebView);

        // The notices are offered until another tab is chosen.
        click(about, R.id.noticesButton);
        // The notices address comes from the started VIEW intent, the two policy addresses from
        // the WebView.
        assertTrue(fetch(shadowOf(about).getNextStartedActivity().getDataString()).contains("<h1>Open-source notices</h1>"));
        click(about, R.id.selector_privacy_policy);
        assertTrue(fetch(shadowOf(page).getLastLoadedUrl()).contains("<h1>Privacy policy</h1>"));
        click(about, R.id.selector_terms);
        assertTrue(fetch(shadowOf(page).getLastLoadedUrl()).contains("<h1>Terms of use</h1>"));
    }

    /** The page at the address, as a WebView or browser gets it; it must be served as HTML. */
    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Passing the URL as the message names the failing address if the status is not 200.
        assertEquals(url, 200, c.getResponseCode());
        assertTrue(c.getContentType().startsWith("text/html"));
        try (InputStream in = c.getInputStream()) {
            // The body is decoded as UTF-8, whatever charset the header names, which is enough to
            // find the ASCII headings.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void fifthTapOnTheHiddenBoxOpensDevelopmentSettings() throws Exception {
        AboutUs about = open(SignedInClinician.signIn());

        for (int tap = 0; tap < 4; tap++) {
            click(about, R.id.dev_settings_ee_box);
        }
        // getNextStartedActivity removes the intent it returns. A null here means none of the four
        // taps started a screen, so the next call sees only what the fifth tap starts.
        assertEquals(null, shadowOf(about).getNextStartedActivity());
        click(about, R.id.dev_settings_ee_box);

        assertEquals(SettingsDevelopment.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}

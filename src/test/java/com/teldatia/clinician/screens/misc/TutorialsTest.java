/*
 * Robolectric tests that the tutorials screen loads the server's tutorial page into its own
 * WebView without starting a browser. They also check that a load error shows a toast and an error
 * page.
 */
package com.teldatia.clinician.screens.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tutorials: the server's tutorial page, on the screen. */
@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    @Test
    public void opensTheServersTutorialPage() throws Exception {
        Application app = SignedInClinician.signIn();
        Tutorials tutorials = Robolectric.buildActivity(Tutorials.class).setup().get();

        // The page opens on the screen only, not in a browser as well.
        assertNull(shadowOf(tutorials).getNextStartedActivity());
        WebView page = tutorials.findViewById(R.id.webView);
        // Only the start of the URL is fixed: the server base, the tutorial path and a vr query
        // parameter whose value is not checked.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(app.serverBaseUrl() + "/tutorials/clinician/iphone?vr="));
    }

    @Test
    public void pageThatFailsToLoadSaysSo() throws Exception {
        SignedInClinician.signIn();
        Tutorials tutorials = Robolectric.buildActivity(Tutorials.class).setup().get();
        WebView page = tutorials.findViewById(R.id.webView);

        // Calls the screen's WebViewClient directly with Android's host-lookup error code, as if
        // the page had failed to load.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "host lookup", shadowOf(page).getLastLoadedUrl());

        assertEquals(tutorials.getString(R.string.couldnt_load_tutorial_videos), ShadowToast.getTextOfLatestToast());
        // The error page is loaded as data and contains the woops text.
        assertTrue(shadowOf(page).getLastLoadData().data.contains(tutorials.getString(R.string.woops)));
    }
}

/*
 * Drives the compliance region screen, opened from the More menu, and the development settings
 * screen it leads to. The first test checks that the region paragraph follows the app's Europe
 * hosting flag and that five taps on one box start the development settings. The second checks
 * that the radio buttons there change the app's server base URL, and that choosing local again
 * brings back the URL the app had before.
 */
package com.teldatia.clinician.screens.misc;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.nav.MoreMenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 31: the compliance region shown, and the development settings' choice of server. */
@RunWith(RobolectricTestRunner.class)
public class ComplianceRegionTest {

    @Test
    public void regionFollowsTheHostingAndFiveTapsOpenTheDevelopmentSettings() throws Exception {
        Application app = SignedInClinician.signIn();
        Activity region = SignedInClinician.fromMoreMenu(MoreMenuEntry.COMPLIANCE_REGION);
        assertTrue(((TextView) view(region, R.id.infoPara)).getText().toString().contains(region.getString(R.string.region_non_europe)));
        // The flag is set before a second screen is opened, and it is that new screen's paragraph
        // that must now name the Europe region.
        app.setUseEuropeHosting(true);
        Activity europe = SignedInClinician.fromMoreMenu(MoreMenuEntry.COMPLIANCE_REGION);
        assertTrue(((TextView) view(europe, R.id.infoPara)).getText().toString().contains(region.getString(R.string.region_europe)));

        // The box is clicked five times in a row, and the started screen is checked only after the
        // fifth click.
        for (int tap = 0; tap < 5; tap++) {
            click(europe, R.id.dev_settings_ee_box);
        }

        Intent next = shadowOf(europe).getNextStartedActivity();
        assertEquals(SettingsDevelopment.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void developmentSettingsSwitchTheServer() throws Exception {
        Application app = SignedInClinician.signIn();
        String standIn = app.serverBaseUrl();
        Activity development = Robolectric.buildActivity(SettingsDevelopment.class).setup().get();
        // The local server is the choice already checked when the screen opens.
        assertTrue(((RadioButton) view(development, R.id.button_localhost)).isChecked());

        click(development, R.id.button_develop);
        assertTrue(app.serverBaseUrl().startsWith("https://develop."));

        click(development, R.id.button_localhost);
        // Choosing local again must give back exactly the URL read before the develop choice.
        assertEquals(standIn, app.serverBaseUrl());
    }
}

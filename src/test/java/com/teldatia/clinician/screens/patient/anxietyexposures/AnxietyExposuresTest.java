/*
 * Adds anxiety exposures for a linked patient through the add dialog of the exposures screen. One
 * test checks that a new exposure is listed, both on the screen that added it and on a newly built
 * screen, which must load it from the server. The other test adds the same name twice and expects
 * a dialog saying the name already exists.
 */
package com.teldatia.clinician.screens.patient.anxietyexposures;

import static com.teldatia.clinician.screens.patient.Screen.dialog;
import static com.teldatia.clinician.screens.patient.Screen.dialogText;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Anxiety exposures: the clinician adds an exposure situation for the patient. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AnxietyExposuresTest {

    @Before
    public void linkPatient() throws Exception {
        SignedInClinician.linkedPatient("Ari Shore");
    }

    @Test
    public void addedExposureIsListed() throws Exception {
        AnxietyExposuresActivity screen = Robolectric.buildActivity(AnxietyExposuresActivity.class).setup().get();
        add(screen, "Crowded bus", "Ride two stops at rush hour");
        waitFor(screen, "Crowded bus");

        // The exposure is on the server: a fresh screen lists it.
        AnxietyExposuresActivity again = Robolectric.buildActivity(AnxietyExposuresActivity.class).setup().get();
        waitFor(again, "Crowded bus");
    }

    @Test
    public void aSecondExposureWithTheSameNameIsRefused() throws Exception {
        AnxietyExposuresActivity screen = Robolectric.buildActivity(AnxietyExposuresActivity.class).setup().get();
        add(screen, "Crowded bus", "Ride two stops at rush hour");
        waitFor(screen, "Crowded bus");
        // Same name, different description: the name alone is what gets refused.
        add(screen, "Crowded bus", "Ride to the end of the line");
        assertTrue(dialogText().contains(screen.getString(R.string.an_anxiety_exposure_with_this_name_already_exists)));
    }

    private static void add(AnxietyExposuresActivity screen, String name, String description) throws Exception {
        // Waits until the add button is shown before tapping it.
        tap(screen.getWindow().getDecorView(), R.id.add_button);
        // The form is the window of the dialog that the add button opened, so its fields are
        // looked up there and not in the activity.
        View form = dialog();
        Finger.type(form.findViewById(R.id.edit_name), name);
        Finger.type(form.findViewById(R.id.edit_descr), description);
        // Done is tapped by id once it is shown in the dialog; callers then wait for the listed
        // text or the refusal dialog.
        tap(form, R.id.done_button);
    }
}

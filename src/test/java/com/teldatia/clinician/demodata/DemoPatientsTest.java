package com.teldatia.clinician.demodata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.linking.ManagePatients;
import com.teldatia.clinician.screens.linking.PrepareViewPatientExperience;
import com.teldatia.clinician.screens.linking.ViewPatientExperience;
import com.teldatia.clinician.screens.main.ActivityFeed;
import com.teldatia.clinician.screens.patient.Screen;
import com.teldatia.clinician.screens.viewlog.ThoughtView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.PatientPeek;

/** Job 35: a new clinician gets demo patients, and can explore the patient app with one. */
@RunWith(RobolectricTestRunner.class)
public class DemoPatientsTest {

    @Test
    public void firstSignInAddsTheDemoPatients() throws Exception {
        Application app = SignedInClinician.signIn();

        List<String> names = new ArrayList<>();
        // Right after sign-in, the db holds the demo patients and nothing else, each linked to
        // this clinician on the server.
        for (Patient patient : Patient.allPatients(app.db(), app.cryptoKey())) {
            assertTrue(patient.isDemoPatient());
            assertTrue(PatientPeek.linked(patient.rrId(), SignedInClinician.EMAIL));
            names.add(patient.displayFullName(app));
        }
        // The order is the order in which the db returns them.
        assertEquals(List.of("Jordan (demo)", "Sam (demo)", "Riley (demo)"), names);

        ManagePatients patients = Robolectric.buildActivity(ManagePatients.class).setup().get();
        ListView list = patients.findViewById(R.id.listView);
        // The list reaches four rows for the three demo patients. Index 3 below is its last row.
        SignedInClinician.idleUntil(() -> list.getCount() == 4);
        // The clinician scrolls to the last demo patient, who carries the "Demo" tag.
        list.setSelection(3);
        Screen.waitFor(list, "Riley (demo)");
        Screen.waitFor(list, "Demo");
    }

    @Test
    public void demoPatientsShowTheirLatestLogs() throws Exception {
        SignedInClinician.signIn();
        // The cloned logs are on the server too; the sync finds them already in the app.
        Screen.syncWithServer();
        // The feed is built directly rather than walked to, so next(feed) below takes what this
        // feed starts.
        ActivityFeed feed = Robolectric.buildActivity(ActivityFeed.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.recyclerView);

        // The newest demo day is moved to the latest day whose times are all past (today, or
        // yesterday while some are still to come), so the feed opens on the demo patients' logs;
        // the clinician scrolls down to Jordan's thought.
        SignedInClinician.idleUntil(() -> rowWithText(list, "I will never get this finished in time.") != null);
        Screen.waitFor(list, "Jordan");
        // Scrolling the thought into sight makes the feed fetch more and redraw its rows; the touch
        // comes once that has settled.
        Finger.reach(Screen.waitFor(list, "I will never get this finished in time."));
        Screen.tap(list, "I will never get this finished in time.");
        // The tap starts the thought screen, which next() builds and resumes.
        Activity thought = SignedInClinician.next(feed);
        assertTrue(thought instanceof ThoughtView);
        Screen.waitFor(thought, "I will never get this finished in time.");
    }

    @Test
    public void exploringThePatientExperienceRegistersADemoDevice() throws Exception {
        Application app = SignedInClinician.signIn();
        ManagePatients patients = Robolectric.buildActivity(ManagePatients.class).setup().get();
        Finger.tap(patients, R.id.viewPatientExperienceButton);
        Activity explore = SignedInClinician.next(patients);
        assertTrue(explore instanceof ViewPatientExperience);

        ListView list = explore.findViewById(R.id.listView);
        Screen.waitFor(list, "Sam (demo)");
        // Only the rows currently laid out are checked and tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            // A demo row offers no delete.
            assertFalse(list.getChildAt(i).findViewById(R.id.delete).isShown());
            if (Screen.withText(list.getChildAt(i), "Sam (demo)") != null) {
                Finger.tap(list.getChildAt(i));
            }
        }
        // The row starts its screen for a result, so the intent is taken from that queue and the
        // screen is built from it.
        Intent prepareIntent = shadowOf(explore).getNextStartedActivityForResult().intent;
        PrepareViewPatientExperience prepare =
                Robolectric.buildActivity(PrepareViewPatientExperience.class, prepareIntent).setup().get();

        // No patient app is installed here, so the screen shows how to install it, for Sam.
        SignedInClinician.idleUntil(() -> prepare.findViewById(R.id.installInstructionsContainer).isShown());
        Screen.waitFor(prepare, "Sam (demo)");
        // The id that the app saved for the explore device. It must be the only demo device the
        // server holds for that patient.
        String device = app.conf().getString("explore_demo_patient_device_uuid", null);
        // -1 when the extra is missing.
        int samId = prepareIntent.getIntExtra("patient_id", -1);
        assertEquals(List.of(device), PatientPeek.demoDevices(samId));
    }

    /** The list's row that shows the text, scrolled into sight row by row as a finger would, or null. */
    private static View rowWithText(RecyclerView list, String text) {
        // Stops at once and returns null while the list has no adapter yet.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = Finger.row(list, i);
            if (Screen.withText(row, text) != null) {
                return row;
            }
        }
        return null;
    }
}

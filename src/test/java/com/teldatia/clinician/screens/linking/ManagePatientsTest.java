package com.teldatia.clinician.screens.linking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.screens.main.ActivityFeed;
import com.teldatia.clinician.screens.main.PatientLockedOut;
import com.teldatia.clinician.screens.nav.PatientMenuActivity;
import com.teldatia.clinician.screens.patient.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the patient list, reached from the bottom bar, opens a patient's menu. */
@RunWith(RobolectricTestRunner.class)
public class ManagePatientsTest {

    @Test
    public void patientListOpensThePatientsMenu() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        Application app = SignedInClinician.signIn();
        app.setActivePatientId(-1);

        ActivityFeed feed = Robolectric.buildActivity(ActivityFeed.class).setup().get();
        feed.findViewById(R.id.bar_menu_patients).performClick();
        Activity patients = SignedInClinician.next(feed);
        assertTrue(patients instanceof ManagePatients);
        assertTrue(Screen.shows(patients, app.getString(R.string.your_link_code_is_x, app.conf().getString("link_code", "?"))));
        String patientWord = app.getString(new StringHelper(app).getPatientClientResId());
        assertTrue(Screen.shows(patients, app.getString(R.string.invite_patient, patientWord)));
        assertTrue(Screen.shows(patients, app.getString(R.string.explore_patient_experience, patientWord)));

        ListView list = patients.findViewById(R.id.listView);
        // Below the accepted invite, the patient's own row.
        clickRow(list, R.id.patient_name, "Ada Lowe");
        Activity menu = SignedInClinician.next(patients);
        assertTrue(menu instanceof PatientMenuActivity);
        assertEquals(patient.rrId(), (int) app.getActivePatientId());
        assertTrue(Screen.shows(menu, app.getString(R.string.patient_menu, "Ada")));
    }

    @Test
    public void patientBeyondTheFreePlansLimitIsLockedOut() throws Exception {
        SignedInClinician.linkedPatient("Ada Lowe");
        SignedInClinician.linkedPatient("Ben Ross");
        ManagePatients patients = Robolectric.buildActivity(ManagePatients.class).setup().get();
        ListView list = patients.findViewById(R.id.listView);
        // The free plan covers one patient: the one linked first.
        list.setSelection(list.getCount() - 1);
        clickRow(list, R.id.patient_name, "Ben Ross");

        Activity next = SignedInClinician.next(patients);
        assertTrue(next instanceof PatientLockedOut);
        assertEquals(next.getString(R.string.too_many_patients,
                next.getString(new StringHelper(next).getPatientsClientsLCResId())), next.getTitle().toString());
    }

    /** Taps the list row whose view with the id shows the text, once the list shows it. */
    static void clickRow(ListView list, int id, String text) throws InterruptedException {
        Screen.waitFor(list, text);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && Screen.withText(view, text) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                SignedInClinician.idle();
                return;
            }
        }
    }
}

package com.teldatia.clinician.screens.nav;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.screens.patient.PatientProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the patient menu lists the active patient's screens and opens the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class PatientMenuActivityTest {

    @Test
    public void menuOpensThePatientsProfile() throws Exception {
        SignedInClinician.linkedPatient("Ada Lowe");
        PatientMenuActivity menu = SignedInClinician.fromBar(R.id.bar_menu_menu, PatientMenuActivity.class);
        ListView list = menu.findViewById(R.id.listView);

        // The clinician scrolls down the menu to the patient's profile and taps it.
        boolean tapped = false;
        for (int i = 0; i < list.getAdapter().getCount() && !tapped; i++) {
            View row = Finger.row(list, i);
            TextView text = row.findViewById(R.id.text);
            if (text != null && text.getText().toString().equals("Ada Lowe's profile")) {
                Finger.tap(row);
                tapped = true;
            }
        }
        assertTrue(tapped);
        Activity next = SignedInClinician.next(menu);
        assertTrue(next.getClass().getName(), next instanceof PatientProfile);
    }
}

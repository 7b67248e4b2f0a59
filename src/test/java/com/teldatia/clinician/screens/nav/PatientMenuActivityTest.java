/*
 * Robolectric tests of the patient menu opened from the bottom bar for a newly linked patient.
 * openBuiltMenu waits until the menu has been rebuilt after the video-call answer, because rows
 * read earlier would belong to the first build. The tests tap a row to open the patient's profile
 * and check that the treatment plan has exactly one header. They also search by keyword and open
 * the single match.
 */
package com.teldatia.clinician.screens.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.screens.patient.PatientProfile;
import com.teldatia.clinician.screens.patient.logs.RPPrintPDF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 5: the patient menu lists the active patient's screens and opens the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class PatientMenuActivityTest {

    @Test
    public void menuOpensThePatientsProfile() throws Exception {
        PatientMenuActivity menu = openBuiltMenu();
        ListView list = menu.findViewById(R.id.listView);

        // The clinician scrolls down the menu to the patient's profile and taps it.
        boolean tapped = false;
        // Stops at the first row whose label matches, then taps only that row.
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
        // The failure message names the class that actually opened.
        assertTrue(next.getClass().getName(), next instanceof PatientProfile);
    }

    @Test
    public void treatmentPlanIsOneSection() throws Exception {
        PatientMenuActivity menu = openBuiltMenu();
        ListView list = menu.findViewById(R.id.listView);

        // Audio lessons sit between meditations and medications, all in the treatment plan.
        int headers = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = Finger.row(list, i);
            // Header rows have no R.id.text child and are plain TextViews. Counting the treatment
            // plan headers, exactly one means the entries are not split into separate sections.
            if (row.findViewById(R.id.text) == null && row instanceof TextView
                    && ((TextView) row).getText().toString().equals(menu.getString(R.string.treatment_plan))) {
                headers++;
            }
        }
        assertEquals(1, headers);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void menuSearchFindsTheEntryAKeywordNames() throws Exception {
        SignedInClinician.linkedPatient("Ada Lowe");
        PatientMenuActivity menu = SignedInClinician.fromBar(R.id.bar_menu_menu, PatientMenuActivity.class);
        ListView list = menu.findViewById(R.id.listView);

        // The search shows once the server's keywords have come.
        SignedInClinician.idleUntil(() -> menu.findViewById(R.id.action_search) != null);
        SignedInClinician.click(menu, R.id.action_search);
        SearchView search = menu.findViewById(R.id.searchView);
        // Types into the SearchView's own text field, which filters the list.
        Finger.type(search.findViewById(androidx.appcompat.R.id.search_src_text), "pdf");

        // "pdf" must match only the print logs entry, and tapping it opens RPPrintPDF.
        assertEquals(1, list.getAdapter().getCount());
        TextView found = Finger.row(list, 0).findViewById(R.id.text);
        assertEquals(menu.getString(R.string.print_logs), found.getText().toString());
        Finger.tap(Finger.row(list, 0));
        Activity next = SignedInClinician.next(menu);
        assertTrue(next.getClass().getName(), next instanceof RPPrintPDF);
    }

    /**
     * Opens the patient menu for a newly linked patient. The menu is built anew once the server has
     * said whether the patient can be video called, so this waits for that answer.
     */
    private static PatientMenuActivity openBuiltMenu() throws Exception {
        SignedInClinician.linkedPatient("Ada Lowe");
        PatientMenuActivity menu = SignedInClinician.fromBar(R.id.bar_menu_menu, PatientMenuActivity.class);
        Application app = (Application) menu.getApplication();
        // The answer is stored in the preferences under can_call_ followed by the active patient
        // id, so that key shows the rebuild has happened.
        SignedInClinician.idleUntil(() -> app.conf().contains("can_call_" + app.getActivePatientId()));
        return menu;
    }
}

package com.teldatia.clinician.screens.patient.epcots;

import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.screens.patient.Screen.root;
import static com.teldatia.clinician.screens.patient.Screen.syncWithServer;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** EPCOTs: the clinician reads the patient's EPCOT results and chooses whether the app asks for them. */
@RunWith(RobolectricTestRunner.class)
public class EPCOTListTest {

    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Ivy Marsh");
    }

    @Test
    public void listShowsThePatientsEpcot() throws Exception {
        ObjectNode epcot = new ObjectMapper().createObjectNode();
        epcot.put("local_time", "2024-03-05 09:30:00");
        epcot.put("score_binge_eating", 12);
        epcot.put("score_purging", 3);
        BackendServer.state().patientSendsLog(mPatient.rrId(), "new_epcots", epcot);
        syncWithServer();

        EPCOTList screen = Robolectric.buildActivity(EPCOTList.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Tuesday 5 March", ((TextView) row.findViewWithTag("dayLeft")).getText().toString());
    }

    @Test
    public void promptChoiceIsKept() throws Exception {
        EPCOTList screen = Robolectric.buildActivity(EPCOTList.class).setup().get();
        RadioGroup prompt = screen.findViewById(R.id.promptYesNo);
        idleUntil(() -> prompt.getCheckedRadioButtonId() == R.id.promptYesNo_no);
        tap(root(screen), R.id.promptYesNo_yes);

        // The choice is on the server: a fresh screen shows it.
        EPCOTList again = Robolectric.buildActivity(EPCOTList.class).setup().get();
        RadioGroup reloaded = again.findViewById(R.id.promptYesNo);
        idleUntil(() -> reloaded.getCheckedRadioButtonId() == R.id.promptYesNo_yes);
    }
}

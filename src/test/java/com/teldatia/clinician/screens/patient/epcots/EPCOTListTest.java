/*
 * Exercises the clinician's EPCOT list screen under Robolectric against the backend server, with a
 * patient linked before each test. listWithOneEpcot makes the patient send one EPCOT log and
 * syncs. It then builds the list and idles until exactly one row is adapted. The first two tests
 * start from that list: one checks the row's day label, the other sends a comment from the EPCOT
 * detail screen. promptChoiceIsKept waits for the prompt toggle to load as no, switches it to yes,
 * and checks that a freshly built screen loads yes, so the choice goes through the server.
 */
package com.teldatia.clinician.screens.patient.epcots;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.screens.patient.Screen.root;
import static com.teldatia.clinician.screens.patient.Screen.syncWithServer;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.clinician.Finger;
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

    /**
     * Set before every test; its rrId addresses the EPCOT log sent to the backend.
     */
    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Ivy Marsh");
    }

    @Test
    public void listShowsThePatientsEpcot() throws Exception {
        EPCOTList screen = listWithOneEpcot();
        View row = Finger.row(screen.findViewById(R.id.listView), 0);
        // The dayLeft label renders the EPCOT's local_time as weekday, day number and month name;
        // the expected text carries no time of day.
        assertEquals("Tuesday 5 March", ((TextView) row.findViewWithTag("dayLeft")).getText().toString());
    }

    @Test
    public void commentOnAnEpcotIsShown() throws Exception {
        EPCOTList screen = listWithOneEpcot();
        Finger.tap(Finger.row(screen.findViewById(R.id.listView), 0));
        // next returns the screen the row tap started; the instanceof check confirms it is the
        // detail view before its buttons are used.
        Activity epcot = SignedInClinician.next(screen);
        assertTrue(epcot instanceof EPCOTView);
        Finger.tap(epcot, R.id.commentButton);
        // The first comment explains once that the patient reads it.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        Finger.type(epcot, R.id.commentText, "Thanks for filling this in");
        Finger.tap(epcot, R.id.sendCommentButton);
        waitFor(epcot, "Thanks for filling this in");
    }

    /** The EPCOT list once the patient's one EPCOT has synced. */
    private EPCOTList listWithOneEpcot() throws Exception {
        // The EPCOT is built as a JSON object and sent as a new_epcots log under the patient's
        // rrId; only its day is asserted, the scores just fill the record.
        ObjectNode epcot = new ObjectMapper().createObjectNode();
        epcot.put("local_time", "2024-03-05 09:30:00");
        epcot.put("score_binge_eating", 12);
        epcot.put("score_purging", 3);
        BackendServer.state().patientSendsLog(mPatient.rrId(), "new_epcots", epcot);
        // The sync comes before the screen is built, so the EPCOT is there when the list loads.
        syncWithServer();

        EPCOTList screen = Robolectric.buildActivity(EPCOTList.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // Waits for a count of exactly one, so an extra or duplicated EPCOT would keep this wait
        // from being met.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        return screen;
    }

    @Test
    public void promptChoiceIsKept() throws Exception {
        EPCOTList screen = Robolectric.buildActivity(EPCOTList.class).setup().get();
        RadioGroup prompt = screen.findViewById(R.id.promptYesNo);
        // Waiting for the loaded no also makes sure the screen has finished loading before the tap
        // changes the choice.
        idleUntil(() -> prompt.getCheckedRadioButtonId() == R.id.promptYesNo_no);
        tap(root(screen), R.id.promptYesNo_yes);

        // The choice is on the server: a fresh screen shows it.
        EPCOTList again = Robolectric.buildActivity(EPCOTList.class).setup().get();
        RadioGroup reloaded = again.findViewById(R.id.promptYesNo);
        // The reloaded screen reaches yes only from the server, since it is a new instance with no
        // state from the first.
        idleUntil(() -> reloaded.getCheckedRadioButtonId() == R.id.promptYesNo_yes);
    }
}

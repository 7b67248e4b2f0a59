/*
 * Assigns, edits and deletes a linked patient's coping tactics through the assigned list and the
 * detail screen, and checks the detail screen's validation. Each flow opens the detail screen from
 * the list and builds it from the intent the list started for a result. It then fills or changes
 * fields and taps add, done or delete. Where the detail screen finishes after an add, its result
 * is handed back to the list. The server's coping_tactics setting is read to check what reached
 * the patient, and edits and deletes work from a new list loaded from that server state.
 */
package com.teldatia.clinician.screens.patient.copingtactics;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Coping tactics: assign one to the patient, edit it, and what a tactic must have. */
@RunWith(RobolectricTestRunner.class)
public class CopingTacticsTest {

    private Patient mPatient;
    /**
     * The intent that open recorded, kept so backTo can answer the same request; each call to open
     * replaces it.
     */
    private Intent mDetailIntent;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Lee Grant");
        // Only the screens this test opens count; the sign-in walk's are not part of it.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void addedTacticReachesThePatient() throws Exception {
        CopingTacticsAssigned list = loaded();
        CopingTacticDetail detail = open(list, () -> click(list, R.id.addCopingTacticButton));
        // Examples are written one per line, so this text becomes two examples, and examples[1] is
        // "Before a meeting".
        fill(detail, "Box breathing", "Breathe in four, hold four, out four", "In the car\nBefore a meeting");
        // A new tactic shows no delete button.
        assertFalse(detail.findViewById(R.id.deleteTacticButton).isShown());
        click(detail, R.id.addTacticButton);
        backTo(list, detail);

        // The list shows the new tactic at row 0 before the server is checked.
        assertEquals("Box breathing", nameAt(list, 0));
        // The save is waited for on the server rather than assumed to be there at once.
        idleUntil(() -> tactics().size() == 1);
        assertEquals("Box breathing", tactics().get(0).get("name").asText());
        assertEquals("Before a meeting", tactics().get(0).get("examples").get(1).asText());
    }

    @Test
    public void editedTacticReplacesTheOld() throws Exception {
        CopingTacticsAssigned list = loaded();
        CopingTacticDetail add = open(list, () -> click(list, R.id.addCopingTacticButton));
        fill(add, "Walk", "A short walk outside", "");
        click(add, R.id.addTacticButton);
        backTo(list, add);
        idleUntil(() -> tactics().size() == 1);

        // A fresh screen, as the server has it: the clinician's own tactic opens for editing.
        CopingTacticsAssigned again = loaded();
        ListView rows = again.findViewById(R.id.listView);
        // Tapping the saved row, not the add button, opens the detail screen for editing.
        CopingTacticDetail edit = open(again, () -> Finger.tap(Finger.row(rows, 0)));
        Finger.type(edit, R.id.nameEdit, "Long walk");
        click(edit, R.id.doneTacticButton);

        idleUntil(() -> tactics().get(0).get("name").asText().equals("Long walk"));
        // The edit replaces the tactic in place, so the count stays at one.
        assertEquals(1, tactics().size());
    }

    @Test
    public void deletedTacticLeavesThePatient() throws Exception {
        CopingTacticsAssigned list = loaded();
        CopingTacticDetail add = open(list, () -> click(list, R.id.addCopingTacticButton));
        fill(add, "Walk", "A short walk outside", "");
        click(add, R.id.addTacticButton);
        backTo(list, add);
        idleUntil(() -> tactics().size() == 1);

        CopingTacticsAssigned again = loaded();
        ListView rows = again.findViewById(R.id.listView);
        CopingTacticDetail edit = open(again, () -> Finger.tap(Finger.row(rows, 0)));
        // An existing tactic shows delete but not add.
        assertFalse(edit.findViewById(R.id.addTacticButton).isShown());
        click(edit, R.id.deleteTacticButton);

        idleUntil(() -> tactics().size() == 0);
    }

    @Test
    public void tacticNeedsNameAndDescription() throws Exception {
        CopingTacticsAssigned list = loaded();
        CopingTacticDetail detail = open(list, () -> click(list, R.id.addCopingTacticButton));
        // A description of a single space is refused like an empty one, while the examples may be
        // empty.
        fill(detail, "Walk", " ", "");
        click(detail, R.id.addTacticButton);

        // The screen stays open, and the error is set on the description field.
        assertFalse(detail.isFinishing());
        assertEquals(detail.getString(R.string.please_enter_a_description_for_the_coping_skill),
                ((EditText) detail.findViewById(R.id.descriptionEdit)).getError().toString());
    }

    /** The patient's coping tactics as the server holds them. */
    private JsonNode tactics() {
        JsonNode tactics = BackendServer.state().patientSetting(mPatient.rrId(), "coping_tactics");
        // Returns an empty array when the server has no setting yet, so callers need no null check
        // and size() gives 0.
        return tactics == null ? JsonNodeFactory.instance.arrayNode() : tactics;
    }

    private static CopingTacticsAssigned loaded() throws Exception {
        CopingTacticsAssigned list = Robolectric.buildActivity(CopingTacticsAssigned.class).setup().get();
        // The add button being shown is taken as the sign that the list is ready.
        idleUntil(() -> list.findViewById(R.id.addCopingTacticButton).isShown());
        return list;
    }

    /** Does what opens the detail screen, and starts the screen the list asked for. */
    private CopingTacticDetail open(CopingTacticsAssigned list, Runnable action) {
        action.run();
        // Robolectric records the start instead of running it, so the detail screen is built here
        // from that recorded intent.
        mDetailIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CopingTacticDetail.class, mDetailIntent).setup().get();
    }

    /** Hands the finished detail screen's result back to the list, as Android would. */
    private void backTo(CopingTacticsAssigned list, Activity detail) {
        assertTrue(detail.isFinishing());
        // The detail screen's result code and intent go to the list under the intent it started,
        // as Android would do on return.
        shadowOf(list).receiveResult(mDetailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    private static void fill(Activity detail, String name, String description, String examples) {
        Finger.type(detail, R.id.nameEdit, name);
        Finger.type(detail, R.id.descriptionEdit, description);
        Finger.type(detail, R.id.examplesEdit, examples);
    }

    private static String nameAt(CopingTacticsAssigned list, int position) {
        ListView rows = list.findViewById(R.id.listView);
        // The row's name view is found by its tag "name", not by an id.
        return ((TextView) Finger.row(rows, position).findViewWithTag("name")).getText().toString();
    }
}

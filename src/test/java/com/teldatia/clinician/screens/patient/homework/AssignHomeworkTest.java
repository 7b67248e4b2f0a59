/*
 * Checks the homework assignment screen under Robolectric against the backend, with a patient
 * linked and sign-in screens cleared before each test. open reads the patient's
 * uncompleted_homework_assignments setting and returns an empty array when the server has none, so
 * tests can wait on its size. The tests cover toggling an assignment on and off, a completed
 * exercise that opens its own screen instead of being assigned, and a retry after the server is
 * stopped and started again.
 */
package com.teldatia.clinician.screens.patient.homework;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.screens.patient.homework.HomeworkTest.checked;
import static com.teldatia.clinician.screens.patient.homework.HomeworkTest.row;
import static com.teldatia.clinician.screens.patient.homework.HomeworkTest.rowTitled;
import static com.teldatia.clinician.screens.patient.homework.HomeworkTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.StandInBackend;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanActivity;
import com.teldatia.clinician.screens.StartedScreen;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Assigning homework: unassigning, completed exercises, and a server out of reach. */
@RunWith(RobolectricTestRunner.class)
public class AssignHomeworkTest {

    /**
     * Set before every test; its rrId addresses both the completed homework and the
     * open-assignment lookups.
     */
    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Alex Moss");
        // Only the screens this test opens count; the sign-in walk's are not part of it.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void secondTapUnassigns() throws Exception {
        AssignHomework screen = Robolectric.buildActivity(AssignHomework.class).setup().get();
        Finger.tap(rowTitled(screen, "Relapse warnings").findViewById(R.id.topRowClickable));
        // Waits on both the server list and the row's check box, since the tap updates them
        // separately.
        idleUntil(() -> open().size() == 1 && checked(row(screen, "Relapse warnings")));
        assertEquals("relapse_warnings", open().get(0).get("assignment_type").asText());

        // A second tap on the same row empties the server list and clears the check box.
        Finger.tap(row(screen, "Relapse warnings").findViewById(R.id.topRowClickable));
        idleUntil(() -> open().size() == 0 && !checked(row(screen, "Relapse warnings")));
    }

    @Test
    public void completedHomeworkOpensTheExercise() throws Exception {
        // The completed safety plan is put on the server before the screen is built, so the first
        // load shows it as completed.
        BackendServer.state().patientCompletesHomework(mPatient.rrId(), "safety_plan",
                new ObjectMapper().readTree("{\"most_important_thing\":{\"thing\":\"My dog\"}}"));
        AssignHomework screen = Robolectric.buildActivity(AssignHomework.class).setup().get();
        View row = rowTitled(screen, "Safety plan");
        assertEquals("Safety plan (completed)", text(row, R.id.titleLabel));
        // A completed exercise's check box is disabled, so it can't be assigned again from here.
        assertFalse(row.findViewById(R.id.checkBox).isEnabled());

        Finger.tap(row.findViewById(R.id.topRowClickable));
        // A sync may have put the patient onboarding prompt first; the exercise is what the tap opened.
        StartedScreen.forResult(screen, SafetyPlanActivity.class);
        // Opening the exercise assigns nothing, so the open list stays empty.
        assertEquals(0, open().size());
    }

    @Test
    public void unreachableServerOffersRetry() throws Exception {
        // The server is stopped before the screen is built, so the first load fails and the dialog
        // waited on next is what shows.
        BackendServer.stop();
        AssignHomework screen = Robolectric.buildActivity(AssignHomework.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView list = screen.findViewById(R.id.listView);
        // No adapter means the list never got data from the failed load.
        assertNull(list.getAdapter());

        // A server is brought up with StandInBackend.start before the positive answer, so the
        // retry it triggers can load the list.
        StandInBackend.start(screen.getApplication());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    private JsonNode open() {
        JsonNode open = BackendServer.state().patientSetting(mPatient.rrId(), "uncompleted_homework_assignments");
        // A patient with no open assignments may have no setting at all; the empty array lets
        // callers use size() and get() without a null check.
        return open == null ? new ObjectMapper().createArrayNode() : open;
    }
}

/*
 * Drives the enjoyable-activity planner screen under Robolectric, with a patient linked before
 * each test. One test fills the plan dialog and taps done. It then builds a second planner screen
 * and reads the backend's enjoyable_activities setting to check that the plan reached the server
 * with its obstacle and solution text. The other test leaves the when choice empty and expects the
 * required-field dialog to name it. planForm opens the dialog from an already built screen, so
 * each test builds the screen before calling it.
 */
package com.teldatia.clinician.screens.patient.enjoyable;

import static com.teldatia.clinician.screens.patient.Screen.dialog;
import static com.teldatia.clinician.screens.patient.Screen.dialogText;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;

import org.codehaus.jackson.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** Enjoyable activities: the clinician plans one with the patient. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EnjoyableActivitiesTest {

    /**
     * Set in linkPatient before every test; its rrId keys the backend lookup of the saved plan.
     */
    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Kim Ortiz");
    }

    @Test
    public void plannedActivityIsListed() throws Exception {
        EnjoyablePlannerActivity screen = Robolectric.buildActivity(EnjoyablePlannerActivity.class).setup().get();
        View form = planForm(screen);
        Finger.type(form.findViewById(R.id.edit_name), "Walk by the river");
        tap(form, R.id.sometime_today);
        // Answers yes in the obstacles selector before the obstacle and solution text is typed;
        // that text is what the server check below reads back.
        tap(form.findViewById(R.id.any_obstacles_selector), R.id.yesButton);
        Finger.type(form.findViewById(R.id.obstacles_edit), "Rain");
        Finger.type(form.findViewById(R.id.solutions_edit), "Take an umbrella");
        tap(form, R.id.done_button);
        waitFor(screen, "Walk by the river");

        // The plan is on the server: a fresh screen lists it.
        EnjoyablePlannerActivity again = Robolectric.buildActivity(EnjoyablePlannerActivity.class).setup().get();
        waitFor(again, "Walk by the river");
        // get(0) takes the first stored plan; this test plans only one, so it is the one just
        // made.
        JsonNode plan = BackendServer.state().patientSetting(mPatient.rrId(), "enjoyable_activities").get(0);
        assertEquals("Rain", plan.get("what_obstacles").asText());
        assertEquals("Take an umbrella", plan.get("obstacle_solutions").asText());
    }

    @Test
    public void aPlanNeedsAWhen() throws Exception {
        EnjoyablePlannerActivity screen = Robolectric.buildActivity(EnjoyablePlannerActivity.class).setup().get();
        View form = planForm(screen);
        Finger.type(form.findViewById(R.id.edit_name), "Walk by the river");
        tap(form, R.id.done_button);
        // The expected message is field_name_is_required formatted with the when_ label, so the
        // check follows the resource text rather than a fixed string.
        assertTrue(dialogText().contains(screen.getString(R.string.field_name_is_required, screen.getString(R.string.when_))));
    }


    private static View planForm(EnjoyablePlannerActivity screen) throws Exception {
        // dialog() is read straight after this tap, so it returns the dialog the tap brought up;
        // the caller fills that view.
        tap(screen, screen.getString(R.string.plan_an_enjoyable_activity));
        return dialog();
    }
}

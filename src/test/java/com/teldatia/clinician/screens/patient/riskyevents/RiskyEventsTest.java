/*
 * Tests the risky event planner, where events are added through a dialog form opened from the
 * add-activity button. The first test fills name, date and time, coping plan and a two-hour alert,
 * then checks that a fresh screen lists the event and that the backend holds its fields. The
 * others check that an empty form is refused with a toast and that leaving the screen and coming
 * back leaves a single child in the fragment container.
 */
package com.teldatia.clinician.screens.patient.riskyevents;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.SignedInClinician.idle;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.screens.patient.Screen.dialog;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Risky events: the clinician plans an upcoming risky activity with the patient. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RiskyEventsTest {

    /**
     * Its rrId keys the backend read of the saved events.
     */
    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Lee Grant");
    }

    @Test
    public void plannedEventIsListed() throws Exception {
        RiskyEventPlannerActivity screen = Robolectric.buildActivity(RiskyEventPlannerActivity.class).setup().get();
        View form = addActivityForm(screen);
        Finger.type(form.findViewById(R.id.edit_name), "Office party");
        tap(form, R.id.date_time_button);
        // The date-and-time button raises two dialogs in turn, and each is accepted with the value
        // it already shows.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        Finger.type(form.findViewById(R.id.coping_plan_edit), "Leave by ten");
        // The yes button is looked up inside the alert selector, which scopes the tap to that
        // selector; the two-hour choice then stores 2 × 60 = 120 minutes.
        tap(form.findViewById(R.id.set_alert_selector), R.id.yesButton);
        tap(form, R.id.two_hours);
        tap(form, R.id.done_button);
        waitFor(screen, "Office party");

        // The event is on the server: a fresh screen lists it.
        RiskyEventPlannerActivity again = Robolectric.buildActivity(RiskyEventPlannerActivity.class).setup().get();
        // A second activity instance shows the event only if it loads it from the backend.
        waitFor(again, "Office party");
        JsonNode event = BackendServer.state().patientSetting(mPatient.rrId(), "risky_events").get(0);
        assertEquals("Leave by ten", event.get("coping_plan").asText());
        assertEquals(120, event.get("alert_minutes_before").asInt());
    }

    @Test
    public void anEventNeedsADescription() throws Exception {
        RiskyEventPlannerActivity screen = Robolectric.buildActivity(RiskyEventPlannerActivity.class).setup().get();
        View form = addActivityForm(screen);
        // Done with nothing typed must be refused with the description toast.
        tap(form, R.id.done_button);
        assertEquals(screen.getString(R.string.description_required), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returningToThePlannerShowsOneStartScreen() throws Exception {
        ActivityController<RiskyEventPlannerActivity> controller = Robolectric.buildActivity(RiskyEventPlannerActivity.class).setup();
        RiskyEventPlannerActivity screen = controller.get();
        ViewGroup container = screen.findViewById(R.id.fragment_container);
        // Waits until the first fragment is in place and loading has finished, so the restart
        // starts from a settled screen.
        idleUntil(() -> container.getChildCount() > 0 && screen.findViewById(R.id.throbber_layout).getVisibility() != View.VISIBLE);

        // The clinician leaves the screen and comes back: it fetches the (still empty) list again.
        controller.pause().stop().restart().start().resume();
        idleUntil(() -> screen.findViewById(R.id.throbber_layout).getVisibility() != View.VISIBLE);
        idle();
        // Exactly one child shows that reloading replaced the start screen instead of stacking a
        // second one.
        assertEquals(1, container.getChildCount());
    }


    /**
     * Taps the add-activity button found from the decor view and returns the dialog it opens.
     */
    private static View addActivityForm(RiskyEventPlannerActivity screen) throws Exception {
        tap(screen.getWindow().getDecorView(), R.id.add_activity_button);
        return dialog();
    }
}

package com.teldatia.clinician.screens.patient.riskyevents;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.screens.patient.Screen.dialog;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Risky events: the clinician plans an upcoming risky activity with the patient. */
@RunWith(RobolectricTestRunner.class)
// The placeholder layouts stack every view; a tall screen keeps them all on it.
@Config(qualifiers = "w360dp-h1600dp")
public class RiskyEventsTest {

    @Before
    public void linkPatient() throws Exception {
        SignedInClinician.linkedPatient("Lee Grant");
    }

    @Test
    public void plannedEventIsListed() throws Exception {
        RiskyEventPlannerActivity screen = Robolectric.buildActivity(RiskyEventPlannerActivity.class).setup().get();
        View form = addActivityForm(screen);
        ((EditText) form.findViewById(R.id.edit_name)).setText("Office party");
        tap(form, R.id.date_time_button);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        tap(form, R.id.done_button);
        waitFor(screen, "Office party");

        // The event is on the server: a fresh screen lists it.
        RiskyEventPlannerActivity again = Robolectric.buildActivity(RiskyEventPlannerActivity.class).setup().get();
        waitFor(again, "Office party");
    }

    @Test
    public void anEventNeedsADescription() throws Exception {
        RiskyEventPlannerActivity screen = Robolectric.buildActivity(RiskyEventPlannerActivity.class).setup().get();
        View form = addActivityForm(screen);
        tap(form, R.id.done_button);
        assertEquals(screen.getString(R.string.description_required), ShadowToast.getTextOfLatestToast());
    }

    private static View addActivityForm(RiskyEventPlannerActivity screen) throws Exception {
        tap(screen.getWindow().getDecorView(), R.id.add_activity_button);
        return dialog();
    }
}

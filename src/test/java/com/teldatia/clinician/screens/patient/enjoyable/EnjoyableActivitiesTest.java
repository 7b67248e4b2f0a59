package com.teldatia.clinician.screens.patient.enjoyable;

import static com.teldatia.clinician.screens.patient.Screen.dialog;
import static com.teldatia.clinician.screens.patient.Screen.dialogText;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static org.junit.Assert.assertTrue;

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

/** Enjoyable activities: the clinician plans one with the patient. */
@RunWith(RobolectricTestRunner.class)
// The placeholder layouts stack every view; a tall screen keeps them all on it.
@Config(qualifiers = "w360dp-h1600dp")
public class EnjoyableActivitiesTest {

    @Before
    public void linkPatient() throws Exception {
        SignedInClinician.linkedPatient("Kim Ortiz");
    }

    @Test
    public void plannedActivityIsListed() throws Exception {
        EnjoyablePlannerActivity screen = Robolectric.buildActivity(EnjoyablePlannerActivity.class).setup().get();
        View form = planForm(screen);
        ((EditText) form.findViewById(R.id.edit_name)).setText("Walk by the river");
        tap(form, R.id.sometime_today);
        tap(form, R.id.done_button);
        waitFor(screen, "Walk by the river");

        // The plan is on the server: a fresh screen lists it.
        EnjoyablePlannerActivity again = Robolectric.buildActivity(EnjoyablePlannerActivity.class).setup().get();
        waitFor(again, "Walk by the river");
    }

    @Test
    public void aPlanNeedsAWhen() throws Exception {
        EnjoyablePlannerActivity screen = Robolectric.buildActivity(EnjoyablePlannerActivity.class).setup().get();
        View form = planForm(screen);
        ((EditText) form.findViewById(R.id.edit_name)).setText("Walk by the river");
        tap(form, R.id.done_button);
        assertTrue(dialogText().contains(screen.getString(R.string.field_name_is_required, screen.getString(R.string.when_))));
    }

    private static View planForm(EnjoyablePlannerActivity screen) throws Exception {
        // The start screen's second button plans a new activity.
        tap(screen.getWindow().getDecorView(), R.id.button2);
        return dialog();
    }
}

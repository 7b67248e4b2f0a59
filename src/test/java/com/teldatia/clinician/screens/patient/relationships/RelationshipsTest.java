package com.teldatia.clinician.screens.patient.relationships;

import static com.teldatia.clinician.screens.patient.Screen.dialog;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static org.junit.Assert.assertEquals;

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

/** Relationships: the clinician adds a person in the patient's life. */
@RunWith(RobolectricTestRunner.class)
// The placeholder layouts stack every view; a tall screen keeps the type list on it.
@Config(qualifiers = "w360dp-h1600dp")
public class RelationshipsTest {

    @Before
    public void linkPatient() throws Exception {
        SignedInClinician.linkedPatient("Sam Reyes");
    }

    @Test
    public void addedRelationshipIsListed() throws Exception {
        RelationshipsActivity screen = Robolectric.buildActivity(RelationshipsActivity.class).setup().get();
        View form = addForm(screen);
        ((EditText) form.findViewById(R.id.name)).setText("Jordan");
        tap(form, R.id.yes_button);
        tap(form, R.id.done_button);
        waitFor(screen, "Jordan");

        // The list is on the server: a fresh screen shows it.
        RelationshipsActivity again = Robolectric.buildActivity(RelationshipsActivity.class).setup().get();
        waitFor(again, "Jordan");
    }

    @Test
    public void influenceMustBeAnswered() throws Exception {
        RelationshipsActivity screen = Robolectric.buildActivity(RelationshipsActivity.class).setup().get();
        View form = addForm(screen);
        ((EditText) form.findViewById(R.id.name)).setText("Jordan");
        tap(form, R.id.done_button);
        assertEquals(screen.getString(R.string.positive_influence_answer_required), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the add dialog and picks the significant other type; returns the dialog's form. */
    private static View addForm(RelationshipsActivity screen) throws Exception {
        tap(screen.getWindow().getDecorView(), R.id.add_button);
        View form = dialog();
        tap(form, screen.getString(R.string.significant_other));
        return form;
    }
}

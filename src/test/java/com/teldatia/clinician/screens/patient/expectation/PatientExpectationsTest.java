/*
 * Runs the expectation settings screen under Robolectric, with a patient linked before each test.
 * One test adds an expectation, taps it and confirms the dialog, then waits for the
 * set_exclamation toast. It then builds a fresh screen and expects that expectation to be shown
 * with no add button. The other test taps done with nothing typed and expects the
 * please_describe_the_expectation dialog.
 */
package com.teldatia.clinician.screens.patient.expectation;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.screens.patient.Screen.dialogText;
import static com.teldatia.clinician.screens.patient.Screen.root;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Expectations: the clinician writes an expectation and sets it for the patient. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PatientExpectationsTest {

    @Before
    public void linkPatient() throws Exception {
        // The returned patient isn't kept; these checks go through the screens, not the backend
        // state.
        SignedInClinician.linkedPatient("Rae Quinn");
    }

    @Test
    public void writtenExpectationIsSetForThePatient() throws Exception {
        PatientExpectationSettingsActivity screen =
                Robolectric.buildActivity(PatientExpectationSettingsActivity.class).setup().get();
        tap(root(screen), R.id.button_add);
        Finger.type(screen, R.id.expectation_edit, "Replies come within one working day");
        tap(root(screen), R.id.done_button);
        tap(screen, "Replies come within one working day");
        // The positive answer confirms setting the tapped expectation; the toast waited on next
        // shows that setting it went through.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // getTextOfLatestToast is null until a toast shows, and equals on the resource string
        // handles that, so the wait simply keeps idling.
        SignedInClinician.idleUntil(() -> screen.getString(R.string.set_exclamation).equals(ShadowToast.getTextOfLatestToast()));

        // The server holds the patient's expectation: a fresh screen opens on it.
        PatientExpectationSettingsActivity again =
                Robolectric.buildActivity(PatientExpectationSettingsActivity.class).setup().get();
        waitFor(again, "Replies come within one working day");
        // A fresh screen with no add button shows it opened on the set expectation rather than on
        // an empty list.
        assertNull(again.findViewById(R.id.button_add));
    }

    @Test
    public void anEmptyExpectationIsNotSaved() throws Exception {
        PatientExpectationSettingsActivity screen =
                Robolectric.buildActivity(PatientExpectationSettingsActivity.class).setup().get();
        tap(root(screen), R.id.button_add);
        // Done is tapped with the expectation field untouched, so the dialog answers the empty
        // case.
        tap(root(screen), R.id.done_button);
        assertTrue(dialogText().contains(screen.getString(R.string.please_describe_the_expectation)));
    }
}

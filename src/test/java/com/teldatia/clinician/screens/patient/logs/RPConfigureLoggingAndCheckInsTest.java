/*
 * Opens the check-in question list of the configure-logging screen and unticks the second morning
 * question. The test then waits until the backend records exactly one disabled question ID. It
 * opens a new screen to confirm that this row stays off while the third row stays on. checkIns
 * builds a fresh activity on each call, so the second look reads the saved configuration, not the
 * first screen's state.
 */
package com.teldatia.clinician.screens.patient.logs;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Check-ins: a morning question turned off is no longer asked; the others still are. */
@RunWith(RobolectricTestRunner.class)
public class RPConfigureLoggingAndCheckInsTest {

    @Test
    public void checkInQuestionTurnedOffStaysOff() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Max Reid");
        RecyclerView questions = checkIns();
        // Row 1 is the second row; checking its label first makes a reordered list fail here
        // instead of toggling the wrong question.
        CheckBox sleep = (CheckBox) Finger.row(questions, 1);
        assertEquals("How well did you sleep?", sleep.getText().toString());
        assertTrue(sleep.isChecked());
        Finger.tap(sleep);
        // The screen opened again reads what the server has saved.
        idleUntil(() -> BackendServer.state().patientSetting(patient.rrId(), "checkin_configuration")
                .path("morning_checkin_disabled_question_ids").size() == 1);

        RecyclerView again = checkIns();
        assertFalse(((CheckBox) Finger.row(again, 1)).isChecked());
        assertTrue(((CheckBox) Finger.row(again, 2)).isChecked());
    }

    private static RecyclerView checkIns() throws InterruptedException {
        RPConfigureLoggingAndCheckIns screen = Robolectric.buildActivity(RPConfigureLoggingAndCheckIns.class).setup().get();
        click(screen, R.id.check_in_questions_button);
        RecyclerView questions = screen.findViewById(R.id.check_in_recycler_view);
        // Waits for more than two rows because the test reads rows 1 and 2.
        idleUntil(() -> questions.getChildCount() > 2);
        return questions;
    }
}

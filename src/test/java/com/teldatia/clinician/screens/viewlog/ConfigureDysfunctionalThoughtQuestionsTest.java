/*
 * Turns off the first dysfunctional thought question and waits until the backend has stored the
 * patient's question-keys setting. It then reopens the screen and checks that the first row ends
 * unticked while the second stays ticked. The row helper waits until the list has laid out enough
 * rows before handing back the check box at a position.
 */
package com.teldatia.clinician.screens.viewlog;

import static com.teldatia.clinician.SignedInClinician.idleUntil;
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

/** Dysfunctional thought questions: a question turned off stays off for the patient. */
@RunWith(RobolectricTestRunner.class)
public class ConfigureDysfunctionalThoughtQuestionsTest {

    @Test
    public void questionTurnedOffIsNotAsked() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Drew Park");
        CheckBox situation = row(open(), 0);
        assertTrue(situation.isChecked());
        Finger.tap(situation);
        // The tap saves asynchronously, so the test waits on the backend's stored setting rather
        // than on the UI. Any non-null value means the save arrived.
        idleUntil(() -> BackendServer.state().patientSetting(patient.rrId(), "dysfunctional_thought_question_keys") != null);

        ConfigureDysfunctionalThoughtQuestions again = open();
        // Every question shows ticked until the server's answer arrives; then the first is off.
        RecyclerView list = again.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getChildCount() > 0 && !((CheckBox) list.getChildAt(0)).isChecked());
        assertTrue(row(again, 1).isChecked());
    }

    private static ConfigureDysfunctionalThoughtQuestions open() {
        return Robolectric.buildActivity(ConfigureDysfunctionalThoughtQuestions.class).setup().get();
    }

    private static CheckBox row(ConfigureDysfunctionalThoughtQuestions screen, int position) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Positions count from 0, so asking for position 1 waits until at least two rows exist.
        idleUntil(() -> list.getChildCount() > position);
        return (CheckBox) Finger.row(list, position);
    }
}

package com.teldatia.clinician.screens.viewlog;

import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Dysfunctional thought questions: a question turned off stays off for the patient. */
@RunWith(RobolectricTestRunner.class)
public class ConfigureDysfunctionalThoughtQuestionsTest {

    @Test
    public void questionTurnedOffIsNotAsked() throws Exception {
        SignedInClinician.linkedPatient("Drew Park");
        CheckBox situation = row(open(), 0);
        assertTrue(situation.isChecked());
        Finger.tap(situation);
        Thread.sleep(200);

        ConfigureDysfunctionalThoughtQuestions again = open();
        // Every question shows ticked until the server's answer arrives; then the first is off.
        RecyclerView list = again.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getChildCount() > 0 && !((CheckBox) list.getChildAt(0)).isChecked());
        assertTrue(row(again, 1).isChecked());
    }

    private static ConfigureDysfunctionalThoughtQuestions open() throws InterruptedException {
        ConfigureDysfunctionalThoughtQuestions screen =
                Robolectric.buildActivity(ConfigureDysfunctionalThoughtQuestions.class).setup().get();
        // Let the server's answer replace the rows shown before it.
        Thread.sleep(300);
        SignedInClinician.idle();
        return screen;
    }

    private static CheckBox row(ConfigureDysfunctionalThoughtQuestions screen, int position) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getChildCount() > position);
        return (CheckBox) Finger.row(list, position);
    }
}

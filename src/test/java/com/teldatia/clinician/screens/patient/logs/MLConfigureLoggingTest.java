/*
 * Drives the log-type configuration screen as the patient menu opens it. The test ticks the first
 * log type and waits until the backend's saved logging configuration is non-empty. It then builds
 * a second screen from the same intent and checks that the tick is read back. The menu entry only
 * supplies the intent, which is checked to target MLConfigureLogging before both screens use it.
 * firstRow waits for the list to fill before handing back a checkbox, because rows may not be laid
 * out yet when setup returns.
 */
package com.teldatia.clinician.screens.patient.logs;

import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.nav.PatientMenuEntryType;
import com.teldatia.clinician.nav.UniversalPatientMenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The patient menu's logging configuration for a moodLinks patient: a log type switched on stays on. */
@RunWith(RobolectricTestRunner.class)
public class MLConfigureLoggingTest {

    @Test
    public void logTypeTickedFromPatientMenuIsSaved() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Casey Moore");
        // Building the intent through the CONFIGURE_LOG_QUESTIONS menu entry, rather than by hand,
        // also checks that this entry leads to the configuration screen.
        Intent intent = new UniversalPatientMenuEntry(RuntimeEnvironment.getApplication(), patient,
                PatientMenuEntryType.CONFIGURE_LOG_QUESTIONS).getIntent("PatientMenu");
        assertEquals(MLConfigureLogging.class.getName(), intent.getComponent().getClassName());

        CheckBox first = firstRow(Robolectric.buildActivity(MLConfigureLogging.class, intent).setup().get());
        // The box must start unticked, so a ticked box on the second screen can only come from
        // this tap being saved.
        assertFalse(first.isChecked());
        Finger.tap(first);
        // Each save carries every log type, so the server's configuration is empty until it lands.
        idleUntil(() -> BackendServer.state().patientSetting(patient.rrId(), "logging_config").size() > 0);

        // A fresh screen reads the configuration back from the server.
        assertTrue(firstRow(Robolectric.buildActivity(MLConfigureLogging.class, intent).setup().get()).isChecked());
    }

    /**
     * Returns the first row once the adapter is set and at least one row exists; the cast requires
     * the row view itself to be the CheckBox.
     */
    private static CheckBox firstRow(MLConfigureLogging screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.log_types_recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return (CheckBox) Finger.row(list, 0);
    }
}

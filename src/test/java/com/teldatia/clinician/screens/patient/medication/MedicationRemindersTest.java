/*
 * Seeds a patient's single once-a-day medication on the backend before each test. The test opens
 * the medication reminder screen, waits for that medication to show and presses the enable button.
 * It then checks that the backend's logging configuration has medication reminders enabled.
 * Because the seeding happens in @Before, the list is already on the server when the screen first
 * loads.
 */
package com.teldatia.clinician.screens.patient.medication;

import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static org.junit.Assert.assertTrue;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** Medications: the clinician sees the patient's medications and turns their reminders on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MedicationRemindersTest {

    /**
     * Set in linkPatient before each test; its rrId keys both the seeded homework and the setting
     * read back.
     */
    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Ada Voss");
        // The patient's app keeps the medication list; the stand-in takes it as the patient's answers.
        BackendServer.state().patientCompletesHomework(mPatient.rrId(), "medications", new ObjectMapper().readTree(
                "[{\"id\":\"m1\",\"medication_name\":\"Sertraline\",\"dosage_string\":\"50 mg\","
                        + "\"schedule\":{\"schedule_type\":\"once_per_day\",\"schedule_definition\":{\"time_HHmm\":\"0900\"}}}]"));
    }

    @Test
    public void remindersCanBeTurnedOn() throws Exception {
        MedicationReminderActivity screen = Robolectric.buildActivity(MedicationReminderActivity.class).setup().get();
        waitFor(screen, "Sertraline");
        Finger.tap(screen, R.id.enableRemindersButton);
        // The hidden container is taken as the sign that the save has finished, since the setting
        // is read right after without a further wait.
        idleUntil(() -> !screen.findViewById(R.id.enableRemindersContainer).isShown());

        // The server now has the patient's medication reminders on.
        assertTrue(BackendServer.state().patientSetting(mPatient.rrId(), "logging_config")
                .path("logging_enable_medications").path("enabled").asBoolean());
    }
}

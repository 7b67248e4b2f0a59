package com.teldatia.clinician.sahttp;

import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.MoodAndActivityCheckIn;
import com.teldatia.clinician.db.Patient;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.AccountPeek;
import backend.BackendServer;

/** Sync with the server: the patients' logs come into the local database. */
@RunWith(RobolectricTestRunner.class)
public class SyncWithServerTest {

    private static ObjectNode checkIn(String localTime, String note) {
        ObjectNode log = new ObjectMapper().createObjectNode();
        log.put("local_time", localTime);
        log.put("note", note);
        return log;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Runs one sync as the app's screens do and returns {finished ok, synced count}. */
    private static int[] sync(Application app) throws InterruptedException {
        // A value of -1 marks that syncFinished has not yet been called. Afterwards the first
        // entry is 1 or 0 and the second is the model count the app reported.
        int[] result = {-1, -1};
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean ok, int numModels) {
                result[0] = ok ? 1 : 0;
                result[1] = numModels;
            }

            @Override
            public void syncedStepCount(int numModels) {
            }
        });
        // Waits, running main-thread work, until syncFinished has filled in the result.
        idleUntil(() -> result[0] >= 0);
        return result;
    }

    private static List<MoodAndActivityCheckIn> checkIns(Application app, Patient patient) {
        // Reads at most the 10 latest check-ins of that patient, which is enough for a test
        // expecting one log to notice any extra stored copy.
        return BaseModel.latestModelsForPatient(patient.rrId(), BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN,
                10, null, app.db(), app.cryptoKey());
    }

    @Test
    public void patientsLogComesIntoTheDatabase() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Sam Rivers");
        Application app = SignedInClinician.signIn();
        // patientSendsLog returns the server's id for the log, and the stored check-in must carry
        // it as its rrId.
        int logId = BackendServer.state().patientSendsLog(patient.rrId(), "new_mood_and_activity_checkins",
                checkIn(now(), "Went for a walk"));

        int[] result = sync(app);

        assertEquals(1, result[0]);
        assertTrue(result[1] > 0);
        List<MoodAndActivityCheckIn> logs = checkIns(app, patient);
        assertEquals(1, logs.size());
        assertEquals(logId, logs.get(0).rrId());
        assertEquals("Went for a walk", logs.get(0).note());
    }

    @Test
    public void logWithUnreadableTimeIsSkippedAndTheRestStored() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Sam Rivers");
        Application app = SignedInClinician.signIn();
        // A local_time not in the yyyy-MM-dd HH:mm:ss form cannot be read. That log is skipped,
        // while the sync still reports success and stores the other one.
        BackendServer.state().patientSendsLog(patient.rrId(), "new_mood_and_activity_checkins", checkIn("last Tuesday", "unreadable"));
        BackendServer.state().patientSendsLog(patient.rrId(), "new_mood_and_activity_checkins", checkIn(now(), "readable"));

        int[] result = sync(app);

        assertEquals(1, result[0]);
        List<MoodAndActivityCheckIn> logs = checkIns(app, patient);
        assertEquals(1, logs.size());
        assertEquals("readable", logs.get(0).note());
    }

    @Test
    public void refusedCredentialsEndTheSyncAsFailedAndStoreNothing() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Sam Rivers");
        Application app = SignedInClinician.signIn();
        BackendServer.state().patientSendsLog(patient.rrId(), "new_mood_and_activity_checkins", checkIn(now(), "Went for a walk"));
        // Changing the password on the server after sign-in makes the server refuse the
        // credentials the app holds. The sync must then report failure and store no check-in.
        AccountPeek.changePassword(SignedInClinician.EMAIL, "Another-Password-77");

        int[] result = sync(app);

        assertEquals(0, result[0]);
        assertTrue(checkIns(app, patient).isEmpty());
    }
}

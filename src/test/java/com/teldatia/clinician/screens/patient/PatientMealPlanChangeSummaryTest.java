/*
 * Checks the meal-plan change summary screen against one summary log that the test backend records
 * as sent by a linked patient. The log holds two changes as a JSON string: one meal added and one
 * removed, both on Monday. After a sync brings the log into the app, the screen is opened with the
 * id the backend gave it. The test expects one list row per change and a header that counts both
 * kinds.
 */
package com.teldatia.clinician.screens.patient;

import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.sahttp.SyncWithServer;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Meal-plan change summary: the changes a patient made to their plan, as the log list opens them. */
@RunWith(RobolectricTestRunner.class)
public class PatientMealPlanChangeSummaryTest {

    @Test
    public void summaryListsThePatientsChanges() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Rui Costa");
        Application app = SignedInClinician.signIn();
        // There are two entries: a Lunch marked "added" with a name and a description, and a
        // Dinner marked "removed" with only a name.
        String changes = "[{\"meal_type\":\"Lunch\",\"meal_type_idx\":2,\"day_idx_mon_to_sun\":0,\"day_name\":\"Monday\","
                + "\"modification_type\":\"added\",\"meal\":{\"name\":\"Lentil soup\",\"description\":\"With crusty bread\"}},"
                + "{\"meal_type\":\"Dinner\",\"meal_type_idx\":4,\"day_idx_mon_to_sun\":0,\"day_name\":\"Monday\","
                + "\"modification_type\":\"removed\",\"meal\":{\"name\":\"Pizza\"}}]";
        ObjectNode summary = new ObjectMapper().createObjectNode();
        summary.put("change_type", "modified");
        // The changes go in as a string field that holds JSON, not as a nested array.
        summary.put("changes_json", changes);
        summary.put("from_seconds_ago", 3600);
        summary.put("to_seconds_ago", 60);
        // The returned id is what the screen is opened with, through the mealPlanChangeSummaryId
        // extra.
        int summaryId = BackendServer.state().patientSendsLog(patient.rrId(), "new_meal_plan_change_summaries", summary);
        sync(app);

        Intent intent = new Intent(app, PatientMealPlanChangeSummary.class);
        intent.putExtra("mealPlanChangeSummaryId", summaryId);
        PatientMealPlanChangeSummary screen = Robolectric.buildActivity(PatientMealPlanChangeSummary.class, intent).setup().get();

        ListView list = screen.findViewById(R.id.listView);
        // Two changes give two rows, and row 0 is the added lunch, so its detail must hold the
        // meal type, the name and the description.
        assertEquals(2, list.getAdapter().getCount());
        String added = ((TextView) Finger.row(list, 0).findViewById(R.id.detail)).getText().toString();
        assertTrue(added, added.contains("Lunch") && added.contains("Lentil soup") && added.contains("With crusty bread"));
        String header = ((TextView) screen.findViewById(R.id.header1)).getText().toString();
        // With one change of each kind, the header ends "1 meal removed and 1 meal added", with
        // removals counted first.
        assertTrue(header, header.endsWith("1 meal removed and 1 meal added"));
    }

    private static void sync(Application app) throws InterruptedException {
        // A one-element array is used because the anonymous delegate can only write through a
        // final local.
        boolean[] synced = new boolean[1];
        app.stopSyncWithServer();
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean success, int steps) {
                // Any finish ends the wait; success is not checked.
                synced[0] = true;
            }

            @Override
            public void syncedStepCount(int steps) {
            }
        });
        idleUntil(() -> synced[0]);
    }
}

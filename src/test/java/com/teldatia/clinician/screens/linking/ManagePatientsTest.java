package com.teldatia.clinician.screens.linking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.screens.StartedScreen;
import com.teldatia.clinician.screens.main.ActivityFeed;
import com.teldatia.clinician.screens.main.PatientLockedOut;
import com.teldatia.clinician.screens.nav.PatientMenuActivity;
import com.teldatia.clinician.screens.patient.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Job 5: the patient list, reached from the bottom bar, opens a patient's menu; its patients are put in order by drag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ManagePatientsTest {

    @Test
    public void patientListOpensThePatientsMenu() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        Application app = SignedInClinician.signIn();
        // No patient is active beforehand, so the check below that the active id equals the tapped
        // patient's id passes only if the tap set it.
        app.setActivePatientId(-1);

        ActivityFeed feed = Robolectric.buildActivity(ActivityFeed.class).setup().get();
        Finger.tap(feed, R.id.bar_menu_patients);
        // The feed's offer to onboard the newly linked patient, if it comes, is left for later.
        Activity patients = StartedScreen.of(feed, ManagePatients.class);
        // The expected text uses the link code stored in the app's settings, or "?" when none is
        // stored.
        assertTrue(Screen.shows(patients, app.getString(R.string.your_link_code_is_x, app.conf().getString("link_code", "?"))));
        String patientWord = app.getString(new StringHelper(app).getPatientClientResId());
        assertTrue(Screen.shows(patients, app.getString(R.string.invite_patient, patientWord)));
        assertTrue(Screen.shows(patients, app.getString(R.string.explore_patient_experience, patientWord)));

        ListView list = patients.findViewById(R.id.listView);
        // Below the accepted invite, the patient's own row.
        clickRow(list, R.id.patient_name, "Ada Lowe");
        Activity menu = StartedScreen.of(patients, PatientMenuActivity.class);
        assertEquals(patient.rrId(), (int) app.getActivePatientId());
        assertTrue(Screen.shows(menu, app.getString(R.string.patient_menu, "Ada")));
    }

    @Test
    public void patientBeyondTheFreePlansLimitIsLockedOut() throws Exception {
        SignedInClinician.linkedPatient("Ada Lowe");
        SignedInClinician.linkedPatient("Ben Ross");
        ManagePatients patients = Robolectric.buildActivity(ManagePatients.class).setup().get();
        ListView list = patients.findViewById(R.id.listView);
        // The free plan covers one patient: the one linked first.
        clickRow(list, R.id.patient_name, "Ben Ross");

        // The app may start a newly linked patient's onboarding meanwhile; that is passed over.
        Activity next = StartedScreen.of(patients, PatientLockedOut.class);
        assertEquals(next.getString(R.string.too_many_patients,
                next.getString(new StringHelper(next).getPatientsClientsLCResId())), next.getTitle().toString());
    }

    @Test
    public void patientsDraggedIntoANewOrderKeepItWhenTheScreenStartsAgain() throws Exception {
        SignedInClinician.linkedPatient("Ada Lowe");
        SignedInClinician.linkedPatient("Ben Ross");
        ActivityController<ManagePatients> screen = Robolectric.buildActivity(ManagePatients.class).setup();
        ListView list = screen.get().findViewById(R.id.listView);
        // The names' order is read from the screen rather than assumed, so the test holds
        // whichever of the two starts on top; second is simply the other name.
        String first = rowOf(list, R.id.patient_name, "Ada Lowe") < rowOf(list, R.id.patient_name, "Ben Ross") ? "Ada Lowe" : "Ben Ross";
        String second = first.equals("Ada Lowe") ? "Ben Ross" : "Ada Lowe";

        Finger.tap(screen.get(), R.id.action_toggle_reorder);
        RecyclerView rows = screen.get().findViewById(R.id.listViewReorder);
        // The drag must start on the first row's handle and end over the second row, so the first
        // row moves below the second.
        drag(Finger.row(rows, rowOf(rows, first)).findViewById(R.id.drag_handle), Finger.row(rows, rowOf(rows, second)));
        assertTrue(rowOf(rows, second) < rowOf(rows, first));
        Finger.tap(screen.get(), R.id.action_toggle_reorder);
        // Leaving reorder mode must carry the new order back to the plain list.
        assertTrue(rowOf(list, R.id.patient_name, second) < rowOf(list, R.id.patient_name, first));

        // Started again with nothing held in memory, as after the app itself is started again.
        screen.pause().stop().destroy();
        ((Application) screen.get().getApplication()).clearActivePatientListCache();
        ListView listAgain = Robolectric.buildActivity(ManagePatients.class).setup().get().findViewById(R.id.listView);
        assertTrue(rowOf(listAgain, R.id.patient_name, second) < rowOf(listAgain, R.id.patient_name, first));
    }

    /** Taps the list row whose view with the id shows the text, once the list shows it. */
    static void clickRow(ListView list, int id, String text) throws InterruptedException {
        Finger.tap(Finger.row(list, rowOf(list, id, text)));
        SignedInClinician.idle();
    }

    /** The position of the list's row whose view with the id shows the text, once the list shows it. */
    static int rowOf(ListView list, int id, String text) throws InterruptedException {
        // A one-element array, because the lambda can only write to a local through an effectively
        // final reference.
        int[] position = {-1};
        SignedInClinician.idleUntil(() -> {
            for (int i = 0; i < list.getCount(); i++) {
                View view = Finger.row(list, i).findViewById(id);
                // Rows with no view of this id are passed over rather than failing.
                if (view != null && Screen.withText(view, text) != null) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        });
        return position[0];
    }

    /** The position of the reorder list's row that shows the text. */
    private static int rowOf(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (Screen.withText(Finger.row(rows, i), text) != null) {
                return i;
            }
        }
        // Fails at once rather than returning a position, since the reorder list is not waited on.
        throw new AssertionError("No row shows " + text);
    }

    /**
     * A finger's drag through the window: down on the handle, moves in small steps until it is a
     * little past the middle of the target row, then up.
     */
    private static void drag(View handle, View target) {
        Rect from = Finger.reach(handle);
        Rect to = Finger.reach(target);
        View window = handle.getRootView();
        float x = from.exactCenterX();
        float startY = from.exactCenterY();
        // Ends a quarter of the target's height below its centre: for a target from y 100 to 200,
        // the centre is 150 and the finger stops at 175.
        float endY = to.exactCenterY() + to.height() / 4f;
        // Every event of the gesture carries the same down time, so the views treat them as one
        // gesture.
        long down = SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, x, startY);
        // Ten even steps; with startY 40 and endY 240 the moves land at 60, 80, … 240, so the last
        // move is already where the finger lifts.
        for (int step = 1; step <= 10; step++) {
            touch(window, down, MotionEvent.ACTION_MOVE, x, startY + (endY - startY) * step / 10);
        }
        touch(window, down, MotionEvent.ACTION_UP, x, endY);
        // The dropped row settles into place before the drop is reported.
        Finger.settle(Duration.ofMillis(500));
    }

    private static void touch(View window, long down, int action, float x, float y) {
        // Meta state 0: no modifier keys held.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        // The event goes back to the shared pool once dispatched and must not be used after this.
        event.recycle();
        // Lets 20 ms pass after each event so the moves are spread out in time, as a real finger's
        // would be.
        Finger.settle(Duration.ofMillis(20));
    }
}

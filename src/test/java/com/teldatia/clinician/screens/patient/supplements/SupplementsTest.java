/*
 * Tests the supplement screen for a linked patient. The tests record a 75% completed supplement
 * and confirm that a fresh screen loads it from the backend, that recreating the activity keeps a
 * single fragment in its container, and that saving without a percentage raises a dialog asking
 * for one. The patient is linked but not kept, because the checks only read the screens.
 */
package com.teldatia.clinician.screens.patient.supplements;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.screens.patient.Screen.dialogText;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Supplements: the clinician records a meal supplement for the patient's day. */
@RunWith(RobolectricTestRunner.class)
public class SupplementsTest {

    @Before
    public void linkPatient() throws Exception {
        SignedInClinician.linkedPatient("Noor Hale");
    }

    @Test
    public void recordedSupplementShowsOnTheDay() throws Exception {
        SupplementActivity screen = Robolectric.buildActivity(SupplementActivity.class).setup().get();
        // The empty day's add prompt opens the entry form.
        tap(screen, "Tap to add");
        click(screen, R.id.percentage_75);
        click(screen, R.id.completed);
        click(screen, R.id.time_button);
        // Accepts the time dialog with the value it shows.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        click(screen, R.id.save_button);
        // Saved, the form closes onto the day's list.
        idleUntil(() -> screen.findViewById(R.id.save_button) == null);
        waitFor(screen, "75%");

        // The supplement is on the server: a fresh screen lists it.
        SupplementActivity again = Robolectric.buildActivity(SupplementActivity.class).setup().get();
        // A separate activity instance can show the entry only by loading it from the backend.
        waitFor(again, "75%");
    }

    @Test
    public void turningTheScreenKeepsOneDayList() throws Exception {
        ActivityController<SupplementActivity> controller = Robolectric.buildActivity(SupplementActivity.class).setup();
        waitFor(controller.get(), "Tap to add");

        // Destroys and rebuilds the activity as a configuration change would.
        controller.recreate();

        SupplementActivity screen = controller.get();
        waitFor(screen, "Tap to add");
        // One child means the restored fragment was not stacked with a newly added one.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.fragment_container)).getChildCount());
    }

    @Test
    public void savingWithoutAPercentageAsksForOne() throws Exception {
        SupplementActivity screen = Robolectric.buildActivity(SupplementActivity.class).setup().get();
        tap(screen, "Tap to add");
        click(screen, R.id.completed);
        click(screen, R.id.save_button);
        // Only completed was chosen, so save must raise a dialog whose text includes the
        // percentage prompt.
        assertTrue(dialogText().contains(screen.getString(R.string.please_select_percentage)));
    }
}

package com.teldatia.clinician.screens.expectation;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.screens.patient.Screen.root;
import static com.teldatia.clinician.screens.patient.Screen.shows;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.nav.MoreMenuEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Expectation settings: the clinician keeps the expectations they can set for their patients. */
@RunWith(RobolectricTestRunner.class)
public class ExpectationSettingsTest {

    @Before
    public void signIn() throws Exception {
        SignedInClinician.signIn();
    }

    @Test
    public void editedExpectationIsKept() throws Exception {
        Activity screen = SignedInClinician.fromMoreMenu(MoreMenuEntry.EXPECTATION);
        tap(root(screen), R.id.button_add);
        Finger.type(screen.findViewById(R.id.expectation_edit), "Replies come within a day");
        tap(root(screen), R.id.done_button);
        // Opens the saved entry by its text, so the edit button acts on it.
        tap(screen, "Replies come within a day");
        tap(root(screen), R.id.edit_button);
        Finger.type(screen.findViewById(R.id.expectation_edit), "Replies come within two days");
        tap(root(screen), R.id.done_button);
        // Whether to tell the patients who have it: no.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);

        // The edit is on the server: a fresh screen lists the new text only.
        Activity again = SignedInClinician.fromMoreMenu(MoreMenuEntry.EXPECTATION);
        // waitFor lets the fresh screen finish loading; shows then confirms the old text is gone,
        // so the edit replaced the entry rather than adding a second one.
        waitFor(again, "Replies come within two days");
        assertFalse(shows(again, "Replies come within a day"));
    }

    @Test
    public void unsavedEditOutlivesLeavingTheApp() throws Exception {
        // Built directly rather than from the more menu, so the test keeps the controller to drive
        // the lifecycle.
        ActivityController<ExpectationSettingsActivity> controller =
                Robolectric.buildActivity(ExpectationSettingsActivity.class).setup();
        Activity screen = controller.get();
        tap(root(screen), R.id.button_add);
        Finger.type(screen.findViewById(R.id.expectation_edit), "Replies come within a day");
        tap(root(screen), R.id.done_button);
        tap(screen, "Replies come within a day");
        tap(root(screen), R.id.edit_button);
        EditText edit = screen.findViewById(R.id.expectation_edit);
        // The editor opens with the saved text.
        assertEquals("Replies come within a day", edit.getText().toString());
        Finger.type(edit, "Replies come within two days");

        // The clinician switches to another app and back before tapping done.
        controller.pause().stop().restart().start().resume();
        // Lets work queued during the lifecycle steps run before the editor is read.
        SignedInClinician.idle();
        assertEquals("Replies come within two days", edit.getText().toString());
    }
}

/*
 * Robolectric tests of sending one message to many linked patients. The screen lists only patients
 * the plan unlocks, and each one can be ticked. A dialog asks whether to send as direct messages
 * or into each team chat, and the tests check the result through TeamPeek. An "all sent" toast
 * marks that sending has finished. The image path goes through ImageAffirmationPicker, whose
 * result is returned by hand. Backing out of either step must restore the patient list.
 */
package com.teldatia.clinician.screens.mulitpatient;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.TeamPeek;

/**
 * One message to many patients, as direct messages or into each team chat. The free plan unlocks
 * one patient, so a second linked patient is locked out and never offered.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageMultiplePatientsTest {

    @Test
    public void textGoesToEveryOfferedPatient() throws Exception {
        Patient first = SignedInClinician.linkedPatient("Ari Bell");
        Patient lockedOut = SignedInClinician.linkedPatient("Noa Finch");
        MessageMultiplePatients screen = Robolectric.buildActivity(MessageMultiplePatients.class).setup().get();
        ListView patients = screen.findViewById(R.id.listView);
        // Only the unlocked patient is offered.
        assertEquals(1, patients.getAdapter().getCount());
        assertEquals(first.displayName(screen),
                ((TextView) Finger.row(patients, 0).findViewWithTag("name")).getText().toString());

        click(screen, R.id.sendTextMessage);
        // The positive answer is the choice that the checks below show lands in direct messages.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The text bar appears only after the send choice is made.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sendBar).getVisibility());
        Finger.type(screen, R.id.sendText, "Group session moves to 6pm");
        click(screen, R.id.sendButton);
        idleUntil(() -> screen.getString(R.string.all_sent).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Group session moves to 6pm", TeamPeek.directMessages(first.rrId()).get(0).get("message_body").asText());
        // The locked-out patient receives nothing.
        assertTrue(TeamPeek.directMessages(lockedOut.rrId()).isEmpty());
    }

    @Test
    public void imageGoesToTheTickedPatientsTeamChat() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ari Bell");
        MessageMultiplePatients screen = Robolectric.buildActivity(MessageMultiplePatients.class).setup().get();
        ListView patients = screen.findViewById(R.id.listView);

        // With nobody ticked nothing is sent: a touch on the tick box unticks the patient.
        Finger.tap(Finger.row(patients, 0).findViewWithTag("cb"));
        // Kept so the next checks can prove that no dialog opened for an empty selection.
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen, R.id.sendImageMessage);
        assertEquals(screen.getString(R.string.please_select_at_least_one_recipient), ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        Finger.tap(Finger.row(patients, 0).findViewWithTag("cb"));
        click(screen, R.id.sendImageMessage);
        // The neutral answer sends into team chats, as the final checks show.
        answerDialog(DialogInterface.BUTTON_NEUTRAL);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        ImageAffirmationPicker picker = Robolectric.buildActivity(ImageAffirmationPicker.class, pick.intent).setup().get();
        ListView images = picker.findViewById(R.id.listView);
        // The picker's images load in the background, and row 1 must exist before it is tapped.
        idleUntil(() -> images.getAdapter().getCount() > 1);
        Finger.tap(Finger.row(images, 1));
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleUntil(() -> screen.getString(R.string.all_sent).equals(ShadowToast.getTextOfLatestToast()));

        // Picking row 1 sends the image with affirmation id 2, and the patient gets no direct
        // message.
        assertEquals(2, TeamPeek.teamMessages(patient.rrId()).get(0).get("image_affirmation_id").asInt());
        assertTrue(TeamPeek.directMessages(patient.rrId()).isEmpty());
    }

    @Test
    public void backingOutOfSendingShowsThePatientsAgain() throws Exception {
        SignedInClinician.linkedPatient("Ari Bell");
        MessageMultiplePatients screen = Robolectric.buildActivity(MessageMultiplePatients.class).setup().get();
        View patients = screen.findViewById(R.id.listView);

        // Back on the "send each message as" question.
        click(screen, R.id.sendTextMessage);
        // Backing out of the dialog must return to the patient list with the spacer hidden.
        ShadowDialog.getLatestDialog().onBackPressed();
        SignedInClinician.idle();
        assertEquals(View.VISIBLE, patients.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.spacer).getVisibility());

        // Back from the image picker, with no image picked.
        click(screen, R.id.sendImageMessage);
        answerDialog(DialogInterface.BUTTON_NEUTRAL);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // A cancelled pick with no data must also restore the list.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        SignedInClinician.idle();
        assertEquals(View.VISIBLE, patients.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.spacer).getVisibility());
    }
}

/*
 * Tests direct messaging between the signed-in clinician and a linked patient, reading the stored
 * messages through TeamPeek. One test follows the patient's message from the overview's unread
 * count into the thread, replies, then edits the reply. Another sends an image affirmation through
 * the picker activity and feeds the picker's result back by hand. A third ends the link first and
 * expects an error dialog with the draft kept. lastText reads the newest row's text and is polled
 * through idleUntil, because rows may not be there yet.
 */
package com.teldatia.clinician.screens.patient.messages;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.StartedScreen;
import com.teldatia.clinician.screens.mulitpatient.ImageAffirmationPicker;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.TeamPeek;

/**
 * Direct messages with a patient: the overview counts the patient's message, the thread shows it,
 * the clinician answers and edits the answer, and sends an image affirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectMessagesTest {

    /**
     * Linked again before each test; its rrId keys every message lookup.
     */
    private Patient patient;

    @Before
    public void linkPatient() throws Exception {
        patient = SignedInClinician.linkedPatient("Robin Lee");
    }

    @Test
    public void patientMessageIsShownAndAnswered() throws Exception {
        BackendServer.state().patientMessagesClinician(patient.rrId(),
                TeamPeek.clinicianId(SignedInClinician.EMAIL), "Can we move Thursday?");
        MessagesOverviewActivity overview = Robolectric.buildActivity(MessagesOverviewActivity.class).setup().get();
        TextView directCount = overview.findViewById(R.id.direct_messages_messages);
        // The expected string is the resource formatted with 1, so the wait checks both the count
        // and the wording.
        idleUntil(() -> overview.getString(R.string.x_message_x_unread, 1).equals(directCount.getText().toString()));
        click(overview, R.id.direct_messages_container);
        // The thread screen is obtained from the overview after the click, not built directly, so
        // the click's navigation is tested too.
        DirectMessages screen = StartedScreen.of(overview, DirectMessages.class);
        idleUntil(() -> "Can we move Thursday?".equals(lastText(screen)));

        Finger.type(screen, R.id.sendText, "Yes, Friday at 10 works");
        click(screen, R.id.sendButton);
        idleUntil(() -> "Yes, Friday at 10 works".equals(lastText(screen)));
        List<ObjectNode> messages = TeamPeek.directMessages(patient.rrId());
        // Index 0 is the patient's message, stored first; index 1 is the reply.
        assertEquals("Yes, Friday at 10 works", messages.get(1).get("message_body").asText());

        // Tapping one's own message edits it.
        ListView list = screen.findViewById(R.id.listView);
        // The last row is the clinician's own reply; tapping it swaps the send bar for the edit
        // bar.
        Finger.tap(Finger.row(list, list.getAdapter().getCount() - 1));
        assertTrue(screen.findViewById(R.id.editCommentBar).isShown());
        assertFalse(screen.findViewById(R.id.sendBar).isShown());
        Finger.type(screen, R.id.editCommentText, "Yes, Friday at 11 works");
        click(screen, R.id.saveEditCommentButton);
        // The edit changes the stored message in place: it is still at index 1, with the new body
        // text.
        idleUntil(() -> "Yes, Friday at 11 works".equals(TeamPeek.directMessages(patient.rrId()).get(1).get("message_body").asText()));
    }

    @Test
    public void imageAffirmationIsSent() throws Exception {
        DirectMessages screen = Robolectric.buildActivity(DirectMessages.class).setup().get();
        click(screen, R.id.affirmationButton);
        // The same intent both builds the picker and is handed back with its result below, so the
        // screen can match the result to its request.
        Intent pick = StartedScreen.forResult(screen, ImageAffirmationPicker.class);
        ImageAffirmationPicker picker = Robolectric.buildActivity(ImageAffirmationPicker.class, pick).setup().get();
        ListView images = picker.findViewById(R.id.listView);
        idleUntil(() -> images.getAdapter().getCount() > 0);
        Finger.tap(Finger.row(images, 0));
        // Picking a row finishes the picker at once.
        assertTrue(picker.isFinishing());

        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are delivered to the screen explicitly.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleUntil(() -> !TeamPeek.directMessages(patient.rrId()).isEmpty());
        // The first image in the picker is expected to carry affirmation id 1.
        assertEquals(1, TeamPeek.directMessages(patient.rrId()).get(0).get("image_affirmation_id").asInt());
        ListView list = screen.findViewById(R.id.listView);
        // The list reaches two entries, and its second holds a view tagged image.
        idleUntil(() -> list.getAdapter().getCount() == 2);
        View row = Finger.row(list, 1);
        assertTrue(row.findViewWithTag("image") != null);
    }

    @Test
    public void refusedMessageIsReported() throws Exception {
        DirectMessages screen = Robolectric.buildActivity(DirectMessages.class).setup().get();
        // Waits until the first load hides the throbber, so the unlink happens after the screen
        // has loaded with the link still in place.
        idleUntil(() -> screen.findViewById(R.id.throbber_layout).getVisibility() == View.GONE);
        // The patient has ended the link meanwhile, so the server refuses the message.
        TeamPeek.unlink(patient.rrId(), TeamPeek.clinicianId(SignedInClinician.EMAIL));

        Finger.type(screen, R.id.sendText, "Are you there?");
        click(screen, R.id.sendButton);
        // Waits for a dialog that is actually showing, not one that has only been created.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.unable_to_send_note), message.getText().toString());
        // The text stays, ready to send again.
        assertEquals("Are you there?", ((EditText) screen.findViewById(R.id.sendText)).getText().toString());
    }

    /** The text of the newest message row, or null when there is none. */
    private static String lastText(DirectMessages screen) {
        ListView list = screen.findViewById(R.id.listView);
        int count = list.getAdapter().getCount();
        // An empty list gives null, which keeps the polling waits false until a message arrives.
        if (count == 0) {
            return null;
        }
        // A last row without a view tagged text, such as an image row, also gives null.
        TextView text = Finger.row(list, count - 1).findViewWithTag("text");
        return text == null ? null : text.getText().toString();
    }
}

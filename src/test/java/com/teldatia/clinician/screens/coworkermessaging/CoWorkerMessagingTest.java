package com.teldatia.clinician.screens.coworkermessaging;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.StandInBackend;
import com.teldatia.clinician.TestApplication;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.StartedScreen;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import backend.AccountPeek;
import backend.BackendServer;
import backend.TeamPeek;

/** Co-worker messaging with a clinician who shares a patient, and the invite when there is none. */
@RunWith(RobolectricTestRunner.class)
public class CoWorkerMessagingTest {

    /**
     * Backend id of the clinician at SignedInClinician.EMAIL, set by conversationWithAlex; it is
     * checked as a reply's sender and used to address seeded messages.
     */
    private int mMe;
    /**
     * Backend id of the co-worker added by conversationWithAlex, who sends the seeded messages.
     */
    private int mCoworker;

    @Test
    public void coworkerMessageIsListedAndAnswered() throws Exception {
        CoWorkerConversations conversations = conversationWithAlex();
        View row = Finger.row(conversations.findViewById(R.id.listView), 0);
        assertEquals("Alex Kim", ((TextView) row.findViewWithTag("name")).getText().toString());
        Finger.tap(row);

        CoWorkerCompose compose = StartedScreen.of(conversations, CoWorkerCompose.class);
        ListView messages = compose.findViewById(R.id.listView);
        // The list must reach two rows before it is read; the seeded message is expected in the
        // second row, at index 1.
        idleUntil(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 2);
        assertEquals("Shall we review Jo together?",
                ((TextView) Finger.row(messages, 1).findViewWithTag("text")).getText().toString());

        Finger.type(compose, R.id.sendText, "Yes, Monday after rounds");
        click(compose, R.id.sendButton);
        // Sending is asynchronous, so the test waits until the backend holds both the seeded
        // message and the reply.
        idleUntil(() -> TeamPeek.coworkerMessages().size() == 2);
        ObjectNode reply = TeamPeek.coworkerMessages().get(1);
        assertEquals("Yes, Monday after rounds", reply.get("text").asText());
        assertEquals(mMe, reply.get("from").asInt());
        // The reply must carry the same member set as the message it answers, so it lands in the
        // same conversation.
        assertEquals(TeamPeek.coworkerMessages().get(0).get("members"), reply.get("members"));
    }

    @Test
    public void chatLeftWhileLoadingPollsAgainOnlyOnceBack() throws Exception {
        CoWorkerConversations conversations = conversationWithAlex();
        Finger.tap(Finger.row(conversations.findViewById(R.id.listView), 0));
        Intent chat = StartedScreen.intent(conversations, CoWorkerCompose.class);

        // The server answers the first load only once the clinician has switched away.
        ActivityController<CoWorkerCompose> compose;
        // While the backend state's lock is held the server cannot answer, so the first load from
        // setup is still waiting when pause runs, and it completes on a paused screen.
        synchronized (BackendServer.state()) {
            compose = Robolectric.buildActivity(CoWorkerCompose.class, chat).setup();
            compose.pause();
        }
        ListView messages = compose.get().findViewById(R.id.listView);
        idleUntil(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 2);

        // While away, the screen does not poll, so the co-worker's next message waits.
        TeamPeek.coworkerWrites(mCoworker, mMe, "Or Tuesday?");
        // Thirty seconds is far longer than the eight that suffice after resume below, so a paused
        // screen that still polled would have fetched the new message.
        Finger.settle(Duration.ofSeconds(30));
        TestApplication.awaitBackgroundWork();
        assertEquals(2, messages.getAdapter().getCount());

        compose.resume();
        // After resume, eight seconds on the clock let a poll run; idleUntil then waits for its
        // answer to add the third row.
        Finger.settle(Duration.ofSeconds(8));
        idleUntil(() -> messages.getAdapter().getCount() == 3);
        assertEquals("Or Tuesday?", ((TextView) Finger.row(messages, 2).findViewWithTag("text")).getText().toString());
    }

    @Test
    public void pollingGoesOnAfterAFailedPoll() throws Exception {
        CoWorkerConversations conversations = conversationWithAlex();
        Finger.tap(Finger.row(conversations.findViewById(R.id.listView), 0));
        CoWorkerCompose compose = StartedScreen.of(conversations, CoWorkerCompose.class);
        ListView messages = compose.findViewById(R.id.listView);
        idleUntil(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 2);

        // The server can't be reached for one poll.
        StandInBackend.cutOff(compose);
        Finger.settle(Duration.ofSeconds(8));
        TestApplication.awaitBackgroundWork();
        // start writes the backend's base URL back into the server setting, so later polls reach
        // the backend again.
        StandInBackend.start(compose);

        TeamPeek.coworkerWrites(mCoworker, mMe, "Or Tuesday?");
        Finger.settle(Duration.ofSeconds(8));
        // A third row shows that polling went on after the failed poll instead of stopping.
        idleUntil(() -> messages.getAdapter().getCount() == 3);
        assertEquals("Or Tuesday?", ((TextView) Finger.row(messages, 2).findViewWithTag("text")).getText().toString());
    }

    @Test
    public void firstConversationStartsFromTheCoworkerList() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Jo Hart");
        TeamPeek.coworker("alex.kim@example.org", "Alex", "Kim", patient.rrId());

        CoWorkerConversations conversations = Robolectric.buildActivity(CoWorkerConversations.class).setup().get();
        CoWorkerList coworkers = StartedScreen.of(conversations, CoWorkerList.class);
        // With no conversation yet, the conversation list hands over to the co-worker list and
        // finishes itself.
        assertTrue(conversations.isFinishing());
        ListView list = coworkers.findViewById(R.id.listView);
        // A header for the clinic, then the co-worker.
        assertEquals(2, list.getAdapter().getCount());
        // A touch on the co-worker's tick box picks them.
        Finger.tap(Finger.row(list, 1).findViewWithTag("cb"));
        // Starts the conversation with the co-worker whose box was ticked.
        click(coworkers, R.id.fab);

        CoWorkerCompose compose = StartedScreen.of(coworkers, CoWorkerCompose.class);
        Finger.type(compose, R.id.sendText, "Welcome to the team");
        click(compose, R.id.sendButton);
        idleUntil(() -> TeamPeek.coworkerMessages().size() == 1);
        assertEquals("Welcome to the team", TeamPeek.coworkerMessages().get(0).get("text").asText());
    }

    @Test
    public void withoutCoworkersAClinicianIsInvited() throws Exception {
        SignedInClinician.signIn();
        CoWorkerConversations conversations = Robolectric.buildActivity(CoWorkerConversations.class).setup().get();
        // With no co-worker to message, the screen shows its invite panel in place of the list;
        // the test waits for that panel.
        idleUntil(() -> conversations.findViewById(R.id.noOtherClinicianContent).getVisibility() == View.VISIBLE);

        EditText name = conversations.findViewById(R.id.noOtherCliniciansInviteName);
        EditText email = conversations.findViewById(R.id.noOtherCliniciansInviteEmail);
        Finger.type(name, "Pat Quinn");
        // An address with nothing after the at sign must be refused with a field error, and
        // nothing is sent.
        Finger.type(email, "pat.quinn@");
        click(conversations, R.id.noOtherCliniciansInviteButton);
        assertEquals(conversations.getString(R.string.please_enter_a_valid_email_addresss), email.getError().toString());

        Finger.type(email, "pat.quinn@example.org");
        click(conversations, R.id.noOtherCliniciansInviteButton);
        // Confirms the send in the dialog that the valid invite raises.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The name field empties once the invite has gone out, which marks the request as done.
        idleUntil(() -> name.getText().length() == 0);
        // Reads the backend outbox entries of kind coworker_invite to check what the invite
        // carried.
        List<ObjectNode> invites = AccountPeek.outbox("coworker_invite");
        assertEquals("pat.quinn@example.org", invites.get(0).get("email_for_invite").asText());
        assertEquals("Pat Quinn", invites.get(0).get("name").asText());
    }

    /** Alex Kim, who shares Jo Hart with the clinician, has written; the list shows that conversation. */
    private CoWorkerConversations conversationWithAlex() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Jo Hart");
        mMe = TeamPeek.clinicianId(SignedInClinician.EMAIL);
        // The co-worker is created with the patient's rrId, which is what makes the two clinicians
        // share the patient.
        mCoworker = TeamPeek.coworker("alex.kim@example.org", "Alex", "Kim", patient.rrId());
        TeamPeek.coworkerWrites(mCoworker, mMe, "Shall we review Jo together?");
        CoWorkerConversations conversations = Robolectric.buildActivity(CoWorkerConversations.class).setup().get();
        ListView list = conversations.findViewById(R.id.listView);
        // Waits for exactly the one seeded conversation to load before tests act on row 0.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        return conversations;
    }
}

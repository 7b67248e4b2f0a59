/*
 * Exercises patient and group video calls under Robolectric, with the real screens talking to an
 * in-process BackendServer whose call records TeamPeek reads under keys "patient:<id>" or
 * "group:<id>". Tests set up clinicians, groups and memberships on the server, start a call
 * screen, and advance time with pollUntil so the app's periodic polls and the server's replies
 * run. They then check the record's ringing flag and call_status. A call is ended from the UI (end
 * button, back press) or through the activity's conference callback, and each path must leave the
 * status "completed".
 */
package com.teldatia.clinician.screens.videocall;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.TestApplication;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.groups.NYGroupSelectVideoCallRecipients;
import com.teldatia.clinician.groups.NyGroupMessaging;
import com.teldatia.clinician.jsonmapped.NyGroupModel;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.PatientMenuEntryType;
import com.teldatia.clinician.nav.UniversalPatientMenuEntry;
import com.teldatia.clinician.screens.StartedScreen;
import com.teldatia.clinician.screens.patient.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.TeamPeek;

/**
 * Video calls with a patient and with a group. The call itself is the Jitsi stand-in: joining
 * reports the conference joined, and the app rings, polls and ends the call on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @Before
    public void ringtonePlays() {
        // The device plays the ringing tone; Robolectric's media player needs to know its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void ringingCallIsEndedWithEnd() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Lee Grant");
        // setup() runs create, start and resume, so the screen starts the call by itself with no
        // click.
        CallPatientActivity call = Robolectric.buildActivity(CallPatientActivity.class, callIntent(patient)).setup().get();
        String key = "patient:" + patient.rrId();
        // The record is checked for null first because it does not exist until the app's request
        // reaches the server.
        pollUntil(() -> TeamPeek.call(key) != null && TeamPeek.call(key).path("ringing").asBoolean());
        assertEquals("Lee Grant", ((TextView) call.findViewById(R.id.name)).getText().toString());
        Finger.reach(call.findViewById(R.id.name));
        Finger.reach(call.findViewById(R.id.calling));

        click(call, R.id.end_button);
        pollUntil(call::isFinishing);
        assertEquals("completed", TeamPeek.call(key).get("call_status").asText());
        // Ending while it still rings also returns a result intent whose callEnded extra is true.
        assertTrue(shadowOf(call).getResultIntent().getBooleanExtra("callEnded", false));
    }

    @Test
    public void patientAnswersAndCallEnds() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Lee Grant");
        CallPatientActivity call = Robolectric.buildActivity(CallPatientActivity.class, callIntent(patient)).setup().get();
        String key = "patient:" + patient.rrId();
        pollUntil(() -> TeamPeek.call(key) != null && TeamPeek.call(key).path("ringing").asBoolean());

        // The server marks the patient as having answered; the app learns of it on its next poll
        // and hides the ringing block.
        BackendServer.state().patientAnswersCall(patient.rrId(), true);
        pollUntil(() -> call.findViewById(R.id.top_block).getVisibility() == View.GONE);
        // Once answered the end button is gone, so hanging up goes through the conference callback
        // below.
        assertFalse(call.findViewById(R.id.end_button).isShown());

        // The clinician hangs up in the call view (the Jitsi stand-in reports the end).
        call.onConferenceTerminated(new HashMap<>());
        pollUntil(call::isFinishing);
        assertEquals("completed", TeamPeek.call(key).get("call_status").asText());
    }

    @Test
    public void groupIsCalledFromTheChat() throws Exception {
        SignedInClinician.signIn();
        // groupsProfile and canVideoCall give the signed-in clinician a group profile and the
        // right to start calls, which the recipients screen uses.
        int me = TeamPeek.clinicianId(SignedInClinician.EMAIL);
        TeamPeek.groupsProfile(me, "Dr Robin");
        TeamPeek.canVideoCall(me);
        // The second clinician is added without ever reporting that their app takes calls, which
        // is what makes the app show the dialog below.
        int member = TeamPeek.clinician("sam.ward@example.org", "Sam", "Ward");
        int groupId = TeamPeek.group("Evening support", me);
        TeamPeek.joinGroup(groupId, member);

        NYGroupSelectVideoCallRecipients recipients = openCallRecipients(groupId);
        click(recipients, R.id.call_button);

        // Sam's app never said it takes calls: the app names him and calls the others.
        CallGroupActivity call = StartedScreen.of(recipients, CallGroupActivity.class);
        String key = "group:" + groupId;
        pollUntil(() -> TeamPeek.call(key) != null);
        // The dialog naming the member who cannot take calls must be confirmed before ringing
        // starts; the wait after it relies on that order.
        Screen.dialog();
        SignedInClinician.answerDialog(DialogInterface.BUTTON_POSITIVE);
        pollUntil(() -> TeamPeek.call(key).path("ringing").asBoolean());

        // Backing out while the group call rings ends it on the server.
        call.onBackPressed();
        pollUntil(call::isFinishing);
        assertEquals("completed", TeamPeek.call(key).get("call_status").asText());
    }

    @Test
    public void patientMemberIsListedForAGroupCall() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Lee Grant");
        int me = TeamPeek.clinicianId(SignedInClinician.EMAIL);
        TeamPeek.groupsProfile(me, "Dr Robin");
        TeamPeek.canVideoCall(me);
        int groupId = TeamPeek.group("Evening support", me);
        // The patient has no avatar chosen for them.
        TeamPeek.patientJoinsGroup(groupId, patient.rrId());

        NYGroupSelectVideoCallRecipients recipients = openCallRecipients(groupId);

        RecyclerView list = recipients.findViewById(R.id.recycler_view);
        // The row at position 1 is the patient member; it shows their name and starts checked even
        // though they have no avatar.
        CheckBox row = (CheckBox) Finger.row(list, 1);
        assertEquals("Lee Grant", row.getText().toString());
        assertTrue(row.isChecked());
    }

    @Test
    public void memberJoinsAGroupCall() throws Exception {
        SignedInClinician.signIn();
        int me = TeamPeek.clinicianId(SignedInClinician.EMAIL);
        int member = TeamPeek.clinician("sam.ward@example.org", "Sam", "Ward");
        int groupId = TeamPeek.group("Evening support", member);
        TeamPeek.joinGroup(groupId, me);
        // startGroupCall returns the room name, which the launch intent needs to join that exact
        // call.
        String room = TeamPeek.startGroupCall(groupId, member);

        // The push message about Sam's call opens this screen.
        Intent intent = JoinGroupActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), groupId, room, null);
        JoinGroupActivity join = Robolectric.buildActivity(JoinGroupActivity.class, intent).setup().get();
        // Opening the join screen is enough for the server to record the call as answered.
        pollUntil(() -> "answered".equals(TeamPeek.call("group:" + groupId).get("call_status").asText()));

        join.onBackPressed();
        // Back finishes at once here, so isFinishing is checked without polling.
        assertTrue(join.isFinishing());
    }

    /** Opens the group's chat as Dr Robin and, from its menu, the screen that picks whom to call. */
    private static NYGroupSelectVideoCallRecipients openCallRecipients(int groupId) throws Exception {
        // The group is built locally and passed as JSON, so only the id and name have to match the
        // server's group.
        NyGroupModel group = new NyGroupModel();
        group.id = groupId;
        group.name = "Evening support";
        Intent chatIntent = new Intent(RuntimeEnvironment.getApplication(), NyGroupMessaging.class)
                .putExtra("username", "Dr Robin").putExtra("avatar_id", 3)
                .putExtra("group_json", new SAMapper().toJSON(group));
        NyGroupMessaging chat = Robolectric.buildActivity(NyGroupMessaging.class, chatIntent).setup().get();
        // Waiting for the empty-chat container makes sure the chat has loaded before its menu is
        // used.
        idleUntil(() -> chat.findViewById(R.id.noMessagesContainer).getVisibility() == View.VISIBLE);
        // Clicks the options item with id 2, which starts the recipients screen that
        // StartedScreen.of then picks up.
        shadowOf(chat).clickMenuItem(2);
        return StartedScreen.of(chat, NYGroupSelectVideoCallRecipients.class);
    }

    private static Intent callIntent(Patient patient) {
        // The intent is built by the same patient menu entry the app uses, with "PatientMenu" as
        // its source.
        return new UniversalPatientMenuEntry(RuntimeEnvironment.getApplication(), patient,
                PatientMenuEntryType.VIDEO_CALL).getIntent("PatientMenu");
    }

    /** Lets the app's one-second polls run, and replies arrive, until the condition holds. */
    private static void pollUntil(BooleanSupplier condition) {
        // 100 rounds of 500 ms allow 50 seconds of simulated time before giving up.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Waiting for background work after each idle lets server replies land before the
            // condition is checked.
            TestApplication.awaitBackgroundWork();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // Reaching here means the condition never held within those 50 simulated seconds.
        throw new AssertionError("Timed out waiting");
    }
}

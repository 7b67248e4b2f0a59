/*
 * Seeds a patient comment on the backend, opens the team chat and waits until that comment is the
 * newest row. It then sends a reply and checks both the stored team messages and the list's last
 * row. lastText is polled until the expected text comes last, and it also copes with a list whose
 * adapter is still unset.
 */
package com.teldatia.clinician.screens.patient.messages;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;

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

import backend.BackendServer;
import backend.TeamPeek;

/** The patient's team chat: the patient's message arrives with the sync, the clinician answers. */
@RunWith(RobolectricTestRunner.class)
public class TeamMessagesTest {

    @Test
    public void patientMessageArrivesAndIsAnswered() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Sky Turner");
        BackendServer.state().patientComments(patient.rrId(), "Had a rough evening", null, null);

        TeamMessages screen = Robolectric.buildActivity(TeamMessages.class).setup().get();
        idleUntil(() -> "Had a rough evening".equals(lastText(screen)));

        Finger.type(screen, R.id.sendText, "Thanks for telling us");
        click(screen, R.id.sendButton);
        // Two stored messages are the patient's comment plus the reply, so index 1 is the reply.
        idleUntil(() -> TeamPeek.teamMessages(patient.rrId()).size() == 2);
        assertEquals("Thanks for telling us", TeamPeek.teamMessages(patient.rrId()).get(1).get("text").asText());
        assertEquals("Thanks for telling us", lastText(screen));
    }

    private static String lastText(TeamMessages screen) {
        ListView list = screen.findViewById(R.id.listView);
        // A missing adapter counts as zero rows, since the wait may poll before the adapter is
        // set.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getCount();
        if (count == 0) {
            return null;
        }
        TextView text = Finger.row(list, count - 1).findViewWithTag("text");
        // A last row without a view tagged text gives null, keeping the wait false.
        return text == null ? null : text.getText().toString();
    }
}

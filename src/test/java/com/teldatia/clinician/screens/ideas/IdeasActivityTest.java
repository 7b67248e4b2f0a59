/*
 * Robolectric tests of the ideas screen, which lists insights seeded on the backend through
 * InsightPeek for a linked patient. Each test seeds its insights before opening the screen, so the
 * first fetch includes them. Each test then acts on a row and checks both sides: the insight's
 * resolution on the backend, and its row leaving the list. Each test ends by opening a fresh
 * screen to prove the idea is not offered again. A last test makes the fetch fail by changing the
 * account password and checks for a retry dialog.
 */
package com.teldatia.clinician.screens.ideas;

import static com.teldatia.clinician.SignedInClinician.idle;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountPeek;
import backend.InsightPeek;
import backend.TeamPeek;

/** Ideas: the actions the server suggests about the patients, and what the clinician does with them. */
@RunWith(RobolectricTestRunner.class)
public class IdeasActivityTest {

    /**
     * Seeds a direct-message insight with a reason, a title and two message texts, and returns its
     * id for later InsightPeek.resolved checks. The first text is what the row shows at first, and
     * the second is what generate_text swaps in.
     */
    private static int suggestMessage(Patient patient) {
        return InsightPeek.suggest(patient.rrId(), "direct_message_patient",
                "Sam logged every day this week", "Send Sam a word of encouragement",
                "Great job logging every day this week!", "Well done keeping up your logs!");
    }

    /**
     * Builds the activity through its lifecycle, then waits until the list has an adapter, which
     * is only set once the fetch has answered. Callers can then count rows without meeting a null
     * adapter.
     */
    private static IdeasActivity open() throws Exception {
        IdeasActivity ideas = Robolectric.buildActivity(IdeasActivity.class).setup().get();
        RecyclerView list = ideas.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null);
        return ideas;
    }

    /** The idea's row as the list shows it. */
    private static View row(IdeasActivity ideas, int position) {
        return Finger.row(ideas.findViewById(R.id.recycler_view), position);
    }

    /**
     * Assumes the adapter is set, so it is only used after open() has waited for it.
     */
    private static int count(IdeasActivity ideas) {
        return ((RecyclerView) ideas.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void suggestedMessageIsSentAndTheIdeaGoes() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Sam Rivers");
        int insight = suggestMessage(patient);
        IdeasActivity ideas = open();

        assertEquals(1, count(ideas));
        View row = row(ideas, 0);
        assertEquals(patient.displayName(ideas), text(row, R.id.patient_name));
        assertEquals("Great job logging every day this week!", text(row, R.id.message_edit));
        // Generating a text replaces the first message with the second seeded one.
        Finger.tap(row.findViewById(R.id.generate_text));
        assertEquals("Well done keeping up your logs!", text(row, R.id.message_edit));
        Finger.type(row.findViewById(R.id.message_edit), "Well done keeping up your logs, Sam!");
        Finger.tap(row.findViewById(R.id.action_button));

        // The row goes only once the action has been handled, so this waits rather than counting
        // at once.
        idleUntil(() -> count(ideas) == 0);
        assertEquals("clinical_insight_actioned", InsightPeek.resolved(insight));
        assertEquals("Well done keeping up your logs, Sam!",
                TeamPeek.directMessages(patient.rrId()).get(0).path("message_body").asText());
        // A second screen fetches again, and the actioned insight is no longer listed.
        assertEquals(0, count(open()));
    }

    @Test
    public void crossedOutAndRatedDownIdeasAreNotSuggestedAgain() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Sam Rivers");
        int crossed = suggestMessage(patient);
        int ratedDown = InsightPeek.suggest(patient.rrId(), "non_digital", "Sam skipped lunch twice",
                "Talk about lunch at the next session");
        IdeasActivity ideas = open();
        assertEquals(2, count(ideas));

        // Row 0 is the message insight, which the resolution check on crossed confirms. The list
        // then shrinks to the rated-down idea alone.
        Finger.tap(row(ideas, 0).findViewById(R.id.cross_out_button));
        idleUntil(() -> count(ideas) == 1);
        // Opens the list of reasons. Row 1 is the reason whose text must equal
        // R.string.not_helpful in the outbox check below.
        Finger.tap(row(ideas, 0).findViewById(R.id.not_relevant_text));
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        Finger.tap(Finger.row(reasons, 1));
        idleUntil(() -> count(ideas) == 0);

        assertEquals("clinical_insight_cross_clicked", InsightPeek.resolved(crossed));
        assertEquals("clinical_insight_thumbs_down", InsightPeek.resolved(ratedDown));
        assertEquals(ideas.getString(R.string.not_helpful),
                AccountPeek.outbox("clinical_insight_thumbs_down").get(0).path("thumbs_down_reason").asText());
        assertEquals(0, count(open()));
    }

    @Test
    public void refusedFetchOffersARetry() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Sam Rivers");
        suggestMessage(patient);
        // The stored credentials no longer match, so the ideas fetch is refused.
        AccountPeek.changePassword(SignedInClinician.EMAIL, "Another-Password-77");

        // Built directly rather than through open(), whose wait for an adapter would never end
        // here.
        IdeasActivity ideas = Robolectric.buildActivity(IdeasActivity.class).setup().get();

        // The failure dialog comes after the refused request, so this waits until it is showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog failure = ShadowDialog.getLatestDialog();
        assertNotNull(((AlertDialog) failure).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(ideas.getString(R.string.retry), ((AlertDialog) failure).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // A refused fetch leaves the list without an adapter.
        assertNull(((RecyclerView) ideas.findViewById(R.id.recycler_view)).getAdapter());
        // Lets the remaining queued work run before the test ends.
        idle();
    }
}

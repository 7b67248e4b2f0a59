/*
 * Checks the clinician's homework screens against a fake server. Most tests first store the
 * patient's answers for one exercise through completes, then build the screen under Robolectric
 * and wait until the loaded text appears. The assignment test instead taps a row and checks that
 * the change survives into a freshly built screen. Row and text lookups are shared static helpers,
 * and shows searches a whole view tree for visible text on screens that have no list.
 */
package com.teldatia.clinician.screens.patient.homework;

import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.patient.homework.safetyplan.SafetyPlanActivity;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** Homework: assign it, and read what the patient wrote in each exercise. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    /**
     * One mapper parses every answer string; answers are written as JSON text and turned into
     * nodes before being stored on the server.
     */
    private static final ObjectMapper JSON = new ObjectMapper();
    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Alex Moss");
    }

    @Test
    public void assignedHomeworkStaysAssigned() throws Exception {
        AssignHomework screen = Robolectric.buildActivity(AssignHomework.class).setup().get();
        View row = rowTitled(screen, "Safety plan");
        // The tap goes to the row's topRowClickable area, not to the row as a whole.
        Finger.tap(row.findViewById(R.id.topRowClickable));

        // The row is looked up again on every check instead of reusing the one tapped, so each
        // check sees the row as the adapter currently draws it.
        idleUntil(() -> checked(row(screen, "Safety plan")));

        // The assignment is on the server: a fresh screen shows it checked.
        AssignHomework again = Robolectric.buildActivity(AssignHomework.class).setup().get();
        assertTrue(checked(rowTitled(again, "Safety plan")));
    }

    @Test
    public void wordsThatDescribeYouShowsThePatientsWords() throws Exception {
        completes("words_that_describe_you",
                "{\"entries\":[{\"word\":\"Loyal\",\"example\":\"I stood by my brother\"}],\"current_favorite\":\"Loyal\"}");
        WordsDescribeYou screen = Robolectric.buildActivity(WordsDescribeYou.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null);
        View row = Finger.row(list, 0);
        // The first row shows the word as its primary text and the example as its secondary text.
        assertEquals("Loyal", text(row, R.id.primaryTextLabel));
        assertEquals("I stood by my brother", text(row, R.id.secondaryTextLabel));
    }

    @Test
    public void relapseWarningsListEachSignWithItsPlan() throws Exception {
        completes("relapse_warnings", "{\"checkins_enabled\":true,\"config\":["
                + "{\"template_id\":\"t1\",\"type\":\"template\",\"enabled\":true,\"text\":\"Skipping meetings\",\"plan\":\"Call my sponsor\"}]}");
        RelapseWarningsView screen = Robolectric.buildActivity(RelapseWarningsView.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // Waiting for exactly one row keeps the assertions from running on a list that has not
        // loaded yet.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = Finger.row(list, 0);
        assertEquals("Skipping meetings", text(row, R.id.primaryTextLabel));
        // The plan is shown after a "Plan: " prefix.
        assertEquals("Plan: Call my sponsor", text(row, R.id.secondaryTextLabel));
    }

    @Test
    public void resolveAmbivalenceShowsTheReasonsToQuit() throws Exception {
        completes("resolve_ambivalence", "{\"id\":4,\"completed\":true,"
                + "\"positives_of_quitting\":[{\"text\":\"Sleep better\",\"rank\":1}],"
                + "\"negatives_of_using\":[{\"text\":\"Lost my job\",\"rank\":1}]}");
        ResolveAmbivalenceHome screen = Robolectric.buildActivity(ResolveAmbivalenceHome.class).setup().get();
        TextView top = screen.findViewById(R.id.top_text);
        // The top text only shows once loaded, so isShown is the wait; both the reason to quit and
        // the cost of using must appear in it.
        idleUntil(top::isShown);
        assertTrue(top.getText().toString().contains("Sleep better"));
        assertTrue(top.getText().toString().contains("Lost my job"));
    }

    @Test
    public void safetyPlanShowsThePatientsPlan() throws Exception {
        completes("safety_plan", "{\"warning_signs\":{\"warning_sign_1\":\"Not sleeping\"},"
                + "\"most_important_thing\":{\"thing\":\"My daughter\"}}");
        SafetyPlanActivity screen = Robolectric.buildActivity(SafetyPlanActivity.class).setup().get();
        // The safety plan has no list, so shows searches the whole window for each answer.
        idleUntil(() -> shows(screen.getWindow().getDecorView(), "My daughter"));
        assertTrue(shows(screen.getWindow().getDecorView(), "Not sleeping"));
    }

    @Test
    public void reasonsToRecoverThatArriveWhileAwayShowOnReturn() throws Exception {
        // These answers are a JSON array, which completes cannot take because it casts to
        // ObjectNode, so the server is called directly.
        BackendServer.state().patientCompletesHomework(mPatient.rrId(), "reasons_to_recover",
                JSON.readTree("[{\"domain_name\":\"Family\",\"authored_text\":\"For my kids\"}]"));
        ActivityController<ReasonsToRecoverActivity> controller;
        // The server answers only once the clinician has left the screen.
        synchronized (BackendServer.state()) {
            controller = Robolectric.buildActivity(ReasonsToRecoverActivity.class).setup();
            // Pause, stop and saveInstanceState all run while the lock is held, so the screen is
            // already away before the lock is released.
            controller.pause().stop().saveInstanceState(new Bundle());
        }
        ReasonsToRecoverActivity screen = controller.get();
        // The throbber going away shows the load finished while the screen was stopped.
        idleUntil(() -> screen.findViewById(R.id.throbber).getVisibility() == View.GONE);

        // Coming back must show the answer that arrived while the screen was away.
        controller.restart().resume();
        idleUntil(() -> shows(screen.getWindow().getDecorView(), "For my kids"));
    }

    private void completes(String type, String answers) throws Exception {
        // The answers must be a JSON object; readTree on an array would fail the cast.
        BackendServer.state().patientCompletesHomework(mPatient.rrId(), type, (ObjectNode) JSON.readTree(answers));
    }

    /** The list row (as the adapter draws it) whose title starts with the given text, once loaded. */
    static View rowTitled(AssignHomework screen, String title) throws Exception {
        ListView list = screen.findViewById(R.id.listView);
        // Waiting for at least one row first avoids an AssertionError from a list that is still
        // empty.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return row(screen, title);
    }

    static View row(AssignHomework screen, String title) {
        ListView list = screen.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = Finger.row(list, i);
            // startsWith allows a title with extra text after the homework's name; the first match
            // wins.
            if (text(row, R.id.titleLabel).startsWith(title)) {
                return row;
            }
        }
        throw new AssertionError("No homework " + title);
    }

    static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.checkBox)).isChecked();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Whether a shown text view under the view holds the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            // A text view counts only when isShown and its text contains the wanted text as a
            // substring.
            return view.isShown() && ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // A depth-first search that stops at the first hit; views that are neither text
                // views nor groups give false.
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

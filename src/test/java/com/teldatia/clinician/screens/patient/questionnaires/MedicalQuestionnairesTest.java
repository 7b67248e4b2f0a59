/*
 * Tests the medical questionnaires screens against the in-process backend. requestPhq9 opens the
 * list and taps request. It builds the request activity from the intent the list started for
 * result, asks for the PHQ-9 once, and passes the result back so the list shows the new request.
 * The tests cover listing a request, showing it as expired once it is back-dated, deleting it
 * while keeping it visible among deleted requests, and turning a repeat schedule into days on the
 * server. They also cover opening a completed questionnaire posted as a patient log, and walking
 * the demo through all seven GAD-7 questions to a result of OK.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.screens.patient.Screen.root;
import static com.teldatia.clinician.screens.patient.Screen.shows;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.StartedScreen;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;

import backend.BackendServer;
import backend.PatientPeek;

/** Medical questionnaires: request one of the patient, view a completed one, take the demo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MedicalQuestionnairesTest {

    /**
     * Its rrId keys the backend reads and the back-dating call.
     */
    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Jo Carter");
    }

    @Test
    public void requestedQuestionnaireIsListed() throws Exception {
        MedicalQuestionnaires screen = requestPhq9();
        // After the request result comes back, the requested tab is the one selected.
        assertTrue(((RadioButton) screen.findViewById(R.id.select_requested_button)).isChecked());
        waitFor(screen.findViewById(R.id.requested_recycler_view), "PHQ-9");
    }

    @Test
    public void requestFromAMonthAgoShowsExpired() throws Exception {
        waitFor(requestPhq9().findViewById(R.id.requested_recycler_view), "PHQ-9");
        // Moves the request's date 30 days back on the backend; a freshly built screen then loads
        // it with that date.
        PatientPeek.questionnairesRequestedOn(mPatient.rrId(), LocalDate.now().minusDays(30).toString());
        MedicalQuestionnaires screen = Robolectric.buildActivity(MedicalQuestionnaires.class).setup().get();
        tap(root(screen), R.id.select_requested_button);
        RecyclerView requested = screen.findViewById(R.id.requested_recycler_view);
        View row = waitFor(requested, "PHQ-9");
        // Climbs from the matched text view to the recycler's direct child, so the status is read
        // from that one row and not from another row.
        while (row.getParent() != requested) {
            row = (View) row.getParent();
        }
        // A week's window ended more than three weeks ago.
        assertEquals(screen.getString(R.string.expired),
                ((TextView) row.findViewById(R.id.questionnaire_status)).getText().toString());
    }

    @Test
    public void deletedRequestLeavesTheList() throws Exception {
        MedicalQuestionnaires screen = requestPhq9();
        RecyclerView requested = screen.findViewById(R.id.requested_recycler_view);
        tap(requested, "PHQ-9");
        // Confirms the delete dialog; the wait then holds until no PHQ-9 text shows anywhere on
        // the screen.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> !shows(screen, "PHQ-9"));

        // The request stays on the server, shown among the deleted ones.
        tap(requested, screen.getString(R.string.show_deleted_requests));
        waitFor(requested, screen.getString(R.string.deleted));
    }

    @Test
    public void repeatedRequestAsksEveryFewWeeks() throws Exception {
        RequestQuestionnaireActivity request = Robolectric.buildActivity(RequestQuestionnaireActivity.class).setup().get();
        tap(request, "PHQ-9");
        tap(root(request), R.id.request_repeated_button);
        // Two with the weeks unit and three repeats; the server stores 2 × 7 = 14 days between
        // requests and 3 as the count.
        Finger.type(request, R.id.often_edit, "2");
        tap(root(request), R.id.weeks);
        Finger.type(request, R.id.times_edit, "3");
        tap(root(request), R.id.done_button);
        // The request screen finishes once the schedule is sent, so the backend read below follows
        // the save.
        idleUntil(request::isFinishing);

        // Two weeks go to the server as fourteen days.
        JsonNode schedule = BackendServer.state().patientSetting(mPatient.rrId(), "medical_questionnaire_tasks").get(0).get("schedule");
        assertEquals(14, schedule.get("how_often_days").asInt());
        assertEquals(3, schedule.get("how_many_times").asInt());
    }

    @Test
    public void completedQuestionnaireShowsItsAnswers() throws Exception {
        // A completed GAD-7 with one question and answer, sent as the patient would, so the
        // completed list has a row whose question and answer the view screen must show.
        ObjectNode log = (ObjectNode) new ObjectMapper().readTree("{\"questionnaire_type\":\"gad7\","
                + "\"local_time\":\"2024-03-05 09:30:00\",\"local_date\":\"2024-03-05\",\"score\":4,"
                + "\"question_and_answers\":[{\"id\":\"q1\",\"question\":\"Trouble relaxing\",\"answer\":[\"Several days\"]}]}");
        BackendServer.state().patientSendsLog(mPatient.rrId(), "new_medical_questionnaires", log);

        MedicalQuestionnaires screen = Robolectric.buildActivity(MedicalQuestionnaires.class).setup().get();
        tap(screen.findViewById(R.id.completed_recycler_view), "GAD-7");
        // Tapping the completed row starts the view screen, which is taken here as the next
        // activity.
        Activity view = SignedInClinician.next(screen);
        assertTrue(view instanceof ViewMedicalQuestionnaire);
        waitFor(view, "Trouble relaxing");
        waitFor(view, "Several days");
    }

    @Test
    public void demoTakesEveryQuestionThenSubmits() throws Exception {
        RequestQuestionnaireActivity request = Robolectric.buildActivity(RequestQuestionnaireActivity.class).setup().get();
        tap(request, "GAD-7");
        tap(root(request), R.id.view_button);
        Activity demo = SignedInClinician.next(request);
        assertTrue(demo instanceof TakeMedicalQuestionnaireDemo);
        tap(root(demo), R.id.infoDoneButton);

        // The GAD-7's seven questions show one at a time as each is answered.
        RecyclerView survey = demo.findViewById(R.id.recycler_view);
        // One pass per question: it waits until the list has stopped animating and an unanswered
        // group is visible, then ticks that group's first choice, which brings on the next
        // question.
        for (int question = 0; question < 7; question++) {
            // The list scrolls each new question into sight; rows still animating are left alone.
            idleUntil(() -> {
                // Advances time in small steps so the scroll animation can run and the new row can
                // be laid out.
                Finger.settle(Duration.ofMillis(100));
                return !survey.isAnimating() && unanswered(survey) != null;
            });
            Finger.tap(unanswered(survey).getChildAt(0));
        }
        // Submit appears only after the last question; submitting finishes the demo with
        // RESULT_OK.
        tap(survey, "Submit");
        assertTrue(demo.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(demo).getResultCode());
    }

    /** The choices of a shown question with no choice ticked, as a person sees them, or null. */
    private static RadioGroup unanswered(RecyclerView survey) {
        // Only rows the recycler has laid out are searched, and only their direct children, so a
        // question scrolled out of sight is never returned. Every row must be a ViewGroup, or the
        // cast throws.
        for (int i = 0; i < survey.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) survey.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (row.getChildAt(j) instanceof RadioGroup && noneTicked((RadioGroup) row.getChildAt(j))) {
                    return (RadioGroup) row.getChildAt(j);
                }
            }
        }
        return null;
    }

    /**
     * True for a group with no buttons too; every child is cast to RadioButton, so any other child
     * type throws.
     */
    private static boolean noneTicked(RadioGroup choices) {
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (((RadioButton) choices.getChildAt(i)).isChecked()) {
                return false;
            }
        }
        return true;
    }

    /** Requests the PHQ-9 once from the questionnaires screen; returns that screen, reloaded. */
    private static MedicalQuestionnaires requestPhq9() throws Exception {
        MedicalQuestionnaires screen = Robolectric.buildActivity(MedicalQuestionnaires.class).setup().get();
        tap(root(screen), R.id.request_button);
        // The intent the list started for result is reused to build the request screen and again
        // when handing the result back.
        Intent intent = StartedScreen.forResult(screen, RequestQuestionnaireActivity.class);
        RequestQuestionnaireActivity request =
                Robolectric.buildActivity(RequestQuestionnaireActivity.class, intent).setup().get();
        tap(request, "PHQ-9");
        tap(root(request), R.id.request_once_button);
        idleUntil(request::isFinishing);
        // Passes the request screen's result code and data back under the same intent, so the list
        // handles it as the answer to its own request.
        shadowOf(screen).receiveResult(intent, shadowOf(request).getResultCode(), shadowOf(request).getResultIntent());
        // A new request must not be shown as deleted.
        assertFalse(shows(screen, screen.getString(R.string.deleted)));
        return screen;
    }
}

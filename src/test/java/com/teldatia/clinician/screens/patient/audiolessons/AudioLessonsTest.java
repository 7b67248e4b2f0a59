/*
 * Requests audio lessons for a linked patient from the audio lessons screen and checks the marker
 * that each requested row shows. Before each test, four lessons are published on the test backend.
 * One test checks that a request is marked both on the screen and on a new screen loaded from the
 * server. The other makes three requests and expects the fourth to be refused with a dialog that
 * names the patient and the count 3.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.screens.patient.Screen.dialog;
import static com.teldatia.clinician.screens.patient.Screen.dialogText;
import static com.teldatia.clinician.screens.patient.Screen.root;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static com.teldatia.clinician.screens.patient.Screen.withText;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** Audio lessons: the clinician asks the patient to complete a lesson today. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AudioLessonsTest {

    private static final String[] LESSONS = {"Urge surfing", "Sleep hygiene", "Saying no", "Building routines"};
    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Fay Lund");
        for (String lesson : LESSONS) {
            // The lesson id is the title in lower case with spaces turned to underscores, so "Urge
            // surfing" becomes "urge_surfing".
            BackendServer.state().publishAudioLesson(lesson.toLowerCase().replace(' ', '_'), lesson);
        }
    }

    @Test
    public void requestedLessonIsMarked() throws Exception {
        AudioLessonsActivity screen = Robolectric.buildActivity(AudioLessonsActivity.class).setup().get();
        request(screen, "Urge surfing");
        idleUntil(() -> requested(screen, "Urge surfing"));

        // The request is on the server: a fresh screen marks it too.
        AudioLessonsActivity again = Robolectric.buildActivity(AudioLessonsActivity.class).setup().get();
        waitFor(again, "Urge surfing");
        idleUntil(() -> requested(again, "Urge surfing"));
    }

    @Test
    public void noMoreThanThreeLessonsAtOnce() throws Exception {
        AudioLessonsActivity screen = Robolectric.buildActivity(AudioLessonsActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            // The lesson is copied to a local so the lambda below can capture it; the loop
            // variable i is not effectively final.
            String lesson = LESSONS[i];
            request(screen, lesson);
            // Each request must show before the next one is made, so the three are counted one at
            // a time.
            idleUntil(() -> requested(screen, lesson));
        }
        request(screen, LESSONS[3]);
        assertTrue(dialogText().contains(screen.getString(R.string.p_has_n_lessons_to_complete,
                mPatient.displayName(screen), 3)));
    }

    private static void request(AudioLessonsActivity screen, String lesson) throws Exception {
        tap(screen, lesson);
        // Tapping a lesson opens a dialog, and the option is found by its text in that dialog's
        // window.
        tap(dialog(), screen.getString(R.string.request_to_be_completed_today));
    }

    /** Whether the lesson's row shows its completion request. */
    private static boolean requested(AudioLessonsActivity screen, String lesson) {
        TextView name = withText(root(screen), lesson);
        // The marker is looked up in the name's direct parent, so the name and the
        // completion_request view must share that parent; a lesson not shown yet gives false, and
        // idleUntil keeps waiting.
        return name != null && ((View) name.getParent()).findViewById(R.id.completion_request).isShown();
    }
}

/*
 * Walks the new-meditation dialog flow, choosing a scene, then audio, then the schedule, with one
 * published library scene. It checks what is saved in the backend's meditations setting and what
 * the list row shows. linkPatient publishes the scene and makes every media source report a 60000
 * ms duration with no preparation delay. newMeditation waits for the add button,
 * chooseSceneAndAudio fills the first two steps and addScheduled ticks days and submits. row and
 * schedule find the listed item. Tests that build a second Meditations confirm the data came back
 * from the server, not from the first screen.
 */
package com.teldatia.clinician.screens.patient.meditations;

import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.screens.patient.Screen.dialog;
import static com.teldatia.clinician.screens.patient.Screen.tap;
import static com.teldatia.clinician.screens.patient.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;

import org.codehaus.jackson.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Meditations: the clinician assigns the patient a meditation from the library. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MeditationsTest {

    /**
     * Set before each test; its rrId is used to read back the saved meditations.
     */
    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Lou Beck");
        // Publishes one scene and one audio track; the tests pick them by their display names,
        // Quiet beach and Waves.
        BackendServer.state().publishMeditationScene("beach", "Quiet beach", "waves", "Waves", new byte[]{1, 2, 3});
        // The device plays any audio file as a minute of sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void assignedMeditationIsListed() throws Exception {
        Meditations screen = Robolectric.buildActivity(Meditations.class).setup().get();
        View flow = newMeditation(screen);
        chooseSceneAndAudio(flow);
        tap(flow.findViewById(R.id.configure_meditation), R.id.next_button);
        waitFor(screen, "Quiet beach");

        // The meditation is on the server: a fresh screen lists it.
        Meditations again = Robolectric.buildActivity(Meditations.class).setup().get();
        waitFor(again, "Quiet beach");
    }

    @Test
    public void tickedDaysAreTheScheduledDays() throws Exception {
        Meditations screen = Robolectric.buildActivity(Meditations.class).setup().get();
        addScheduled(screen, R.string.tue, R.string.sat);

        // The days go to the server Monday first.
        JsonNode saved = BackendServer.state().patientSetting(mPatient.rrId(), "meditations").get(0);
        assertTrue(saved.get("on_a_schedule").asBoolean());
        // The seven flags run Monday to Sunday, so Tuesday is index 1 and Saturday index 5.
        assertEquals("[false,true,false,false,false,true,false]", saved.get("schedule_days_monday_to_sunday").toString());
        // The row says when it runs.
        assertEquals("Tuesdays and Saturdays at 8:30 AM", schedule(screen));
    }

    @Test
    public void oneTimeMeditationHasNoSchedule() throws Exception {
        Meditations screen = Robolectric.buildActivity(Meditations.class).setup().get();
        View flow = newMeditation(screen);
        chooseSceneAndAudio(flow);
        View configure = flow.findViewById(R.id.configure_meditation);
        // Choosing one time leaves the day list out of the saved meditation entirely, as the has()
        // check below requires.
        tap(configure, R.id.one_time_button);
        tap(configure, R.id.next_button);
        waitFor(screen, "Quiet beach");

        JsonNode saved = BackendServer.state().patientSetting(mPatient.rrId(), "meditations").get(0);
        assertFalse(saved.get("on_a_schedule").asBoolean());
        assertFalse(saved.has("schedule_days_monday_to_sunday"));
        assertEquals("One time", schedule(screen));
    }

    @Test
    public void editedDaysAreTheRowsNewSchedule() throws Exception {
        Meditations screen = Robolectric.buildActivity(Meditations.class).setup().get();
        addScheduled(screen, R.string.mon, R.string.thu);

        // A fresh screen lists it from the server; the clinician moves it to Wednesdays and Fridays.
        Meditations again = Robolectric.buildActivity(Meditations.class).setup().get();
        assertEquals("Mondays and Thursdays at 8:30 AM", schedule(again));
        // Tapping the row opens a dialog whose edit action reopens the configure step with the
        // saved days.
        Finger.tap(row(again));
        tap(dialog(), R.id.edit);
        View edit = dialog().findViewById(R.id.configure_meditation);
        // Tapping a ticked day unticks it, so Monday and Thursday are cleared before Wednesday and
        // Friday are ticked.
        tap(edit, again.getString(R.string.mon));
        tap(edit, again.getString(R.string.thu));
        tap(edit, again.getString(R.string.wed));
        tap(edit, again.getString(R.string.fri));
        tap(edit, R.id.next_button);
        // Waits for the new day name to appear before the row's schedule line is read.
        waitFor(again, "Wednesdays");
        assertEquals("Wednesdays and Fridays at 8:30 AM", schedule(again));
    }

    @Test
    public void aSceneMustBeChosenFirst() throws Exception {
        Meditations screen = Robolectric.buildActivity(Meditations.class).setup().get();
        View scene = newMeditation(screen).findViewById(R.id.choose_scene);
        // With no scene picked, next shows a toast and the scene step stays on screen.
        tap(scene, R.id.next_button);
        assertEquals(screen.getString(R.string.please_select_a_scene), ShadowToast.getTextOfLatestToast());
        assertTrue(scene.isShown());
    }

    /** Opens the new meditation flow once the library has loaded; returns the flow's window. */
    private static View newMeditation(Meditations screen) throws Exception {
        View add = screen.findViewById(R.id.add_meditation_button);
        // Waiting for isEnabled keeps the tap from landing on a disabled button.
        idleUntil(add::isEnabled);
        Finger.tap(add);
        return dialog();
    }

    /** Adds the library meditation on a schedule of the days named, and waits until it is listed. */
    private static void addScheduled(Meditations screen, int... days) throws Exception {
        View flow = newMeditation(screen);
        chooseSceneAndAudio(flow);
        View configure = flow.findViewById(R.id.configure_meditation);
        tap(configure, R.id.scheduled_button);
        // Days start unticked in the scheduled step, so only the days passed end up set; no test
        // sets a time, so the summaries end at the 8:30 AM default.
        for (int day : days) {
            tap(configure, screen.getString(day));
        }
        tap(configure, R.id.next_button);
        waitFor(screen, "Quiet beach");
    }

    /** The list's row of the Quiet beach meditation, once it is listed. */
    private static View row(Meditations screen) throws Exception {
        View row = waitFor(screen, "Quiet beach");
        // Climbs from the matched text to the view directly under the RecyclerView, which is the
        // row the adapter created.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Finger.reach(row);
        return row;
    }

    /** The schedule line of the meditation's row. */
    private static String schedule(Meditations screen) throws Exception {
        // calendar_text holds the schedule summary, such as One time or Mondays and Thursdays at
        // 8:30 AM.
        TextView line = row(screen).findViewById(R.id.calendar_text);
        Finger.reach(line);
        return line.getText().toString();
    }

    /**
     * Fills the first two steps; each step's next button is tapped inside that step's own view, so
     * the right button is hit.
     */
    private static void chooseSceneAndAudio(View flow) throws Exception {
        View scene = flow.findViewById(R.id.choose_scene);
        tap(scene, "Quiet beach");
        tap(scene, R.id.next_button);
        View audio = flow.findViewById(R.id.choose_audio);
        tap(audio, "Waves");
        tap(audio, R.id.next_button);
    }
}

package com.teldatia.clinician.screens.patient.charts;

import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.sahttp.SyncWithServer;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import backend.BackendServer;

/** Charts: a moodLinks patient's week of moods and activities. */
@RunWith(RobolectricTestRunner.class)
public class MLTrendsChartTest {

    private static ObjectNode checkIn(String mood, String activity) {
        return checkIn(new Date(), mood, activity);
    }

    private static ObjectNode checkIn(Date at, String mood, String activity) {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode log = mapper.createObjectNode();
        log.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(at));
        ObjectNode moodNode = log.putArray("moods").addObject();
        moodNode.put("name", mood);
        moodNode.put("key", mood.toLowerCase(Locale.US));
        moodNode.put("icon_image_name", "ic_feeling_emote_" + mood.toLowerCase(Locale.US));
        ObjectNode activityNode = log.putArray("activities").addObject();
        activityNode.put("name", activity);
        activityNode.put("icon_image_name", activity.toLowerCase(Locale.US) + ".png");
        return log;
    }

    private static void sync(Application app) throws InterruptedException {
        boolean[] done = new boolean[1];
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean ok, int numModels) {
                done[0] = true;
            }

            @Override
            public void syncedStepCount(int numModels) {
            }
        });
        idleUntil(() -> done[0]);
    }

    /** What the chart draws, as the drawing operations Robolectric records. */
    private static String drawn(View chart) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 800, 800);
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        return shadowOf(canvas).getDescription();
    }

    @Test
    public void thisWeeksCheckInsShowTheirMoodAndActivityIcons() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Sam Rivers");
        Application app = SignedInClinician.signIn();
        BackendServer.state().patientSendsLog(patient.rrId(), "new_mood_and_activity_checkins", checkIn("Happy", "Walk"));
        sync(app);

        MLTrendsChart chart = Robolectric.buildActivity(MLTrendsChart.class).setup().get();
        View week = chart.findViewById(R.id.mood_and_activity_view);

        idleUntil(() -> drawn(week).contains("ic_feeling_emote_happy"));
        assertTrue(drawn(week).contains("drawable/walk"));
        int column = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertTrue(drawn(week).contains("ic_feeling_emote_happy with PorterDuffColorFilter at (" + (115 + 95 * column) + ","));
    }

    @Test
    public void previousWeekLeavesOutTheMondayAfterIt() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Sam Rivers");
        Application app = SignedInClinician.signIn();
        Calendar thisMonday = Calendar.getInstance();
        thisMonday.add(Calendar.DAY_OF_MONTH, -((thisMonday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        thisMonday.set(Calendar.HOUR_OF_DAY, 0);
        thisMonday.set(Calendar.MINUTE, 10);
        Calendar lastWednesday = (Calendar) thisMonday.clone();
        lastWednesday.add(Calendar.DAY_OF_MONTH, -5);
        BackendServer.state().patientSendsLog(patient.rrId(), "new_mood_and_activity_checkins",
                checkIn(lastWednesday.getTime(), "Anxious", "Work"));
        BackendServer.state().patientSendsLog(patient.rrId(), "new_mood_and_activity_checkins",
                checkIn(thisMonday.getTime(), "Happy", "Walk"));
        sync(app);

        MLTrendsChart chart = Robolectric.buildActivity(MLTrendsChart.class).setup().get();
        View week = chart.findViewById(R.id.mood_and_activity_view);
        View previous = chart.findViewById(R.id.previous_button);
        idleUntil(() -> previous.isEnabled() && drawn(week).contains("ic_feeling_emote_happy"));
        previous.performClick();

        idleUntil(() -> drawn(week).contains("ic_feeling_emote_anxious"));
        assertFalse(drawn(week).contains("ic_feeling_emote_happy"));
    }
}

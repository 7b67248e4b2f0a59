/*
 * Robolectric tests of the chart the patient menu opens for patients of different apps, and of
 * what that chart draws from the logs the patient sent. patientOfApp links a patient and overrides
 * their best tenant through a server request; log() then seeds logs on the backend. openCharts
 * syncs, reloads the patient, builds the menu's charts intent, checks which activity it targets
 * and starts it. drawn() lays a view out at a fixed size, draws it onto a bitmap canvas and
 * returns the drawing operations Robolectric recorded. The tests read those operations through
 * their description string, through texts(), and through the count and positions of drawn circles.
 */
package com.teldatia.clinician.screens.patient.charts;

import static com.teldatia.clinician.SignedInClinician.idle;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.PatientMenuEntryType;
import com.teldatia.clinician.nav.UniversalPatientMenuEntry;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.sahttp.SyncWithServer;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import backend.BackendServer;
import backend.TeamPeek;

/**
 * Charts: what the patient menu's charts show for a patient of each app, from the logs the
 * patient sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

    /**
     * One timestamp pattern for every log time field seeded here.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /** A linked patient who uses the given app ("moodlinks", "recoverypath", "teldatia", ...). */
    private static Patient patientOfApp(String tenantId) throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Sam Rivers");
        Application app = SignedInClinician.signIn();
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", patient.rrId());
        // Both override fields receive the same tenant id.
        params.put("override_best_tenant_id", tenantId);
        params.put("override_best_tenant_sub_id", tenantId);
        boolean[] saved = new boolean[1];
        // requestFailed does nothing, so if the server refuses the request, saved stays false and
        // the wait below never sees it set.
        new SAHTTPRequest<>("patient_override_best_tenant_id_and_tenant_sub_id", params, app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> data) {
                    }

                    @Override
                    public void requestSuccess(EmptyResponse result, int tag) {
                        saved[0] = true;
                    }
                }, 0, EmptyResponse.class, app);
        idleUntil(() -> saved[0]);
        return patient;
    }

    private static void log(Patient patient, String syncKey, ObjectNode log) {
        BackendServer.state().patientSendsLog(patient.rrId(), syncKey, log);
    }

    /** Syncs, then opens the chart the patient menu opens for the patient. */
    private static <T extends android.app.Activity> T openCharts(Patient patient, Class<T> expected) throws Exception {
        // Signs in again and waits for a full sync, so the seeded logs and the new best tenant
        // reach the device.
        Application app = SignedInClinician.signIn();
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
        // The sync updates a known patient's app in the db only; the app's patient list is read anew.
        app.clearActivePatientListCache();
        Intent charts = new UniversalPatientMenuEntry(app, app.getPatientWithId(patient.rrId()),
                PatientMenuEntryType.CHARTS).getIntent("PatientMenu");
        // The tenant decides which chart class the menu entry targets; this assertion checks that
        // mapping before the activity is built.
        assertEquals(expected.getName(), charts.getComponent().getClassName());
        return Robolectric.buildActivity(expected, charts).setup().get();
    }

    /**
     * Gives a moment daysAgo days before today at hour:minute, keeping the current seconds. For
     * example, day(2, 8, 0) is two days ago at 08:00.
     */
    private static Calendar day(int daysAgo, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, -daysAgo);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        return at;
    }

    /** What the view draws, as the drawing operations Robolectric records. */
    private static ShadowLegacyCanvas drawn(View view, int width, int height) {
        // EXACTLY specs force the given size, and layout must come before draw so the view has
        // bounds to draw into.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Canvas canvas = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The shadow recorded the canvas calls, so the tests inspect operations rather than
        // pixels.
        return (ShadowLegacyCanvas) Shadow.extract(canvas);
    }

    private static String week(View view) {
        return drawn(view, 800, 800).getDescription();
    }

    /** The texts a chart draws (axis labels and legend), each between bars. */
    private static String texts(ShadowLegacyCanvas canvas) {
        // Starts with "|" and appends each drawn text followed by "|". Texts A and B give "|A|B|",
        // so a search for "|Evening|" matches only a whole label.
        StringBuilder texts = new StringBuilder("|");
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.append(canvas.getDrawnTextEvent(i).text).append('|');
        }
        return texts.toString();
    }

    /**
     * Builds a check-in with one mood and one activity. The mood "Happy" gives the key "happy" and
     * the icon name "ic_feeling_emote_happy", and the activity "Walk" gives the icon "walk.png".
     */
    private static ObjectNode checkIn(Calendar at, String mood, String activity) {
        ObjectNode log = SAMapper.objectMapperInstance().createObjectNode();
        log.put("local_time", TIME.format(at.getTime()));
        ObjectNode moodNode = log.putArray("moods").addObject();
        moodNode.put("name", mood);
        moodNode.put("key", mood.toLowerCase(Locale.US));
        moodNode.put("icon_image_name", "ic_feeling_emote_" + mood.toLowerCase(Locale.US));
        ObjectNode activityNode = log.putArray("activities").addObject();
        activityNode.put("name", activity);
        activityNode.put("icon_image_name", activity.toLowerCase(Locale.US) + ".png");
        return log;
    }

    @Test
    public void moodLinksWeekShowsEachDaysMoodAndActivityIcons() throws Exception {
        Patient patient = patientOfApp("moodlinks");
        log(patient, "new_mood_and_activity_checkins", checkIn(Calendar.getInstance(), "Happy", "Walk"));

        MLTrendsChart chart = openCharts(patient, MLTrendsChart.class);
        View week = chart.findViewById(R.id.mood_and_activity_view);
        Finger.reach(week);

        idleUntil(() -> week(week).contains("ic_feeling_emote_happy"));
        assertTrue(week(week).contains("drawable/walk"));
        // 800px wide: the title column, then seven 95px day columns from x=115.
        int column = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertTrue(week(week).contains("ic_feeling_emote_happy with PorterDuffColorFilter at (" + (115 + 95 * column) + ","));
    }

    @Test
    public void moodLinksPreviousWeekLeavesOutTheMondayAfterIt() throws Exception {
        Patient patient = patientOfApp("moodlinks");
        // Starts from today at 00:10 and steps back (day + 5) % 7 days to this week's Monday; on a
        // Thursday (5) that is 3 days. Five days before that Monday is the previous week's
        // Wednesday.
        Calendar thisMonday = day(0, 0, 10);
        thisMonday.add(Calendar.DAY_OF_MONTH, -((thisMonday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        Calendar lastWednesday = (Calendar) thisMonday.clone();
        lastWednesday.add(Calendar.DAY_OF_MONTH, -5);
        log(patient, "new_mood_and_activity_checkins", checkIn(lastWednesday, "Anxious", "Work"));
        log(patient, "new_mood_and_activity_checkins", checkIn(thisMonday, "Happy", "Walk"));

        MLTrendsChart chart = openCharts(patient, MLTrendsChart.class);
        View week = chart.findViewById(R.id.mood_and_activity_view);
        View previous = chart.findViewById(R.id.previous_button);
        // The previous button must be enabled, and the current week must show Monday's mood,
        // before the tap.
        idleUntil(() -> previous.isEnabled() && week(week).contains("ic_feeling_emote_happy"));
        Finger.tap(previous);

        idleUntil(() -> week(week).contains("ic_feeling_emote_anxious"));
        // The previous week shows Wednesday's mood but not Monday's, so the earlier week ends
        // before the Monday that follows it.
        assertFalse(week(week).contains("ic_feeling_emote_happy"));
    }

    /**
     * A daily check-in body: the morning-or-evening flag, a motivation score and a social support
     * score.
     */
    private static ObjectNode rpCheckIn(Calendar at, boolean morning, int motivation, int socialSupport) {
        ObjectNode log = SAMapper.objectMapperInstance().createObjectNode();
        log.put("local_time", TIME.format(at.getTime()));
        log.put("is_morning_checkin", morning);
        log.put("motivation", motivation);
        log.put("how_effective_social_support", socialSupport);
        return log;
    }

    @Test
    public void recoveryPathCheckInsAndCravingsAreChartedByDay() throws Exception {
        Patient patient = patientOfApp("recoverypath");
        // Two days ago there are a morning check-in (motivation 3) and an evening one (4), today
        // there is a morning one (8), and yesterday a craving of strength 7.
        log(patient, "new_rp_daily_checkins", rpCheckIn(day(2, 8, 0), true, 3, 6));
        log(patient, "new_rp_daily_checkins", rpCheckIn(day(2, 20, 0), false, 4, 5));
        log(patient, "new_rp_daily_checkins", rpCheckIn(day(0, 8, 0), true, 8, 9));
        log(patient, "new_cravings_and_urges_logs", craving(day(1, 15, 0), 7));

        RPTrendsChart chart = openCharts(patient, RPTrendsChart.class);
        String evening = "|" + chart.getString(R.string.evening) + "|";
        // Drawing waits for the evening legend text; idle() then lets any remaining work finish
        // before the chart is measured.
        idleUntil(() -> texts(drawn(chart.mChart, 600, 400)).contains(evening));
        idle();

        SimpleDateFormat label = new SimpleDateFormat("MMM-dd", Locale.US);
        ShadowLegacyCanvas motivation = drawn(chart.mChart, 600, 400);
        assertTrue(texts(motivation).contains("|" + label.format(day(2, 8, 0).getTime()) + "|"));
        assertTrue(texts(motivation).contains("|" + label.format(day(0, 8, 0).getTime()) + "|"));
        assertTrue(texts(motivation).contains("|" + chart.getString(R.string.morning) + "|"));
        // The motivation tab draws one circle per check-in, three in all. The mornings tab keeps
        // the two morning check-ins and drops the evening legend. The cravings tab draws the
        // single craving with a strength label.
        assertEquals(3, motivation.getCirclePaintHistoryCount());

        Finger.tap(chart, R.id.mornings_button);
        ShadowLegacyCanvas mornings = drawn(chart.mChart, 600, 400);
        assertEquals(2, mornings.getCirclePaintHistoryCount());
        assertFalse(texts(mornings).contains(evening));

        Finger.tap(chart, R.id.cravings_button);
        ShadowLegacyCanvas cravings = drawn(chart.mChart, 600, 400);
        assertEquals(1, cravings.getCirclePaintHistoryCount());
        assertTrue(texts(cravings).contains("|" + chart.getString(R.string.strength) + "|"));
    }

    @Test
    public void recoveryPathChartShowsTheCravingsAndTabsWhenTheCheckInsFailToLoad() throws Exception {
        Patient patient = patientOfApp("recoverypath");
        log(patient, "new_rp_daily_checkins", rpCheckIn(day(1, 8, 0), true, 3, 6));
        log(patient, "new_cravings_and_urges_logs", craving(day(1, 15, 0), 7));
        RPTrendsChart first = openCharts(patient, RPTrendsChart.class);
        String morning = "|" + first.getString(R.string.morning) + "|";
        idleUntil(() -> texts(drawn(first.mChart, 600, 400)).contains(morning));

        // The patient ends the link meanwhile, so the server refuses the check-ins when the charts
        // are opened again; the cravings, read on the device, arrive with motivation selected.
        TeamPeek.unlink(patient.rrId(), TeamPeek.clinicianId(SignedInClinician.EMAIL));
        RPTrendsChart chart = Robolectric.buildActivity(RPTrendsChart.class, first.getIntent()).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        SignedInClinician.answerDialog(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(0, drawn(chart.mChart, 600, 400).getCirclePaintHistoryCount());

        Finger.tap(chart, R.id.cravings_button);
        ShadowLegacyCanvas cravings = drawn(chart.mChart, 600, 400);
        assertEquals(1, cravings.getCirclePaintHistoryCount());
        assertTrue(texts(cravings).contains("|" + chart.getString(R.string.strength) + "|"));

        Finger.tap(chart, R.id.social_button);
        assertEquals(0, drawn(chart.mChart, 600, 400).getCirclePaintHistoryCount());
    }

    @Test
    public void recoveryPathChartsKeepADayApartFromTheSameDayAYearLater() throws Exception {
        Patient patient = patientOfApp("recoverypath");
        Calendar first = Calendar.getInstance();
        // A fixed day and the same day one year later, each with a check-in and a craving, so the
        // two share the same "MMM-dd" label.
        first.set(2024, Calendar.MARCH, 10, 8, 0, 0);
        Calendar yearLater = (Calendar) first.clone();
        yearLater.add(Calendar.YEAR, 1);
        for (Calendar at : new Calendar[]{first, yearLater}) {
            log(patient, "new_rp_daily_checkins", rpCheckIn(at, true, 5, 5));
            log(patient, "new_cravings_and_urges_logs", craving(at, 5));
        }
        RPTrendsChart chart = openCharts(patient, RPTrendsChart.class);
        String morning = "|" + chart.getString(R.string.morning) + "|";
        idleUntil(() -> texts(drawn(chart.mChart, 600, 400)).contains(morning));
        idle();

        // Both days read "Mar-10"; each is drawn at its own end of the year-long axis.
        for (int tab : new int[]{R.id.motivation_button, R.id.social_button, R.id.cravings_button}) {
            Finger.tap(chart, tab);
            ShadowLegacyCanvas drawn = drawn(chart.mChart, 600, 400);
            // Every tab must draw two circles, and the earlier day must lie to the left. This
            // shows the two days are kept apart rather than merged under one label.
            assertEquals(2, drawn.getCirclePaintHistoryCount());
            assertTrue(drawn.getDrawnCircle(0).centerX < drawn.getDrawnCircle(1).centerX);
        }
    }

    /**
     * A craving body with its strength on a 1 to 10 scale.
     */
    private static ObjectNode craving(Calendar at, int strength) {
        ObjectNode log = SAMapper.objectMapperInstance().createObjectNode();
        log.put("local_time", TIME.format(at.getTime()));
        log.put("strength_1_to_10", strength);
        return log;
    }

    /**
     * A meal body: when it was lodged and whether it was a binge.
     */
    private static ObjectNode meal(Calendar at, boolean binged) {
        ObjectNode log = SAMapper.objectMapperInstance().createObjectNode();
        log.put("lodged_at", TIME.format(at.getTime()));
        log.put("binged", binged);
        return log;
    }

    @Test
    public void recoveryRecordInsightsCountTheBehaviourByTimeOfDay() throws Exception {
        Patient patient = patientOfApp("teldatia");
        // Today's 08:00 meal is not a binge, and the 19:00 meal is one.
        log(patient, "new_meals", meal(day(0, 8, 0), false));
        log(patient, "new_meals", meal(day(0, 19, 0), true));

        DataInsightsChart chart = openCharts(patient, DataInsightsChart.class);
        // The line chart is the first child of the chart1 container.
        View line = ((android.view.ViewGroup) chart.findViewById(R.id.chart1)).getChildAt(0);
        Finger.reach(line);
        // Eight circles means four time-of-day points on each of the two lines.
        idleUntil(() -> drawn(line, 600, 400).getCirclePaintHistoryCount() == 8);

        // Morning, afternoon, evening, night: the binge line first, then the meals line.
        ShadowLegacyCanvas insights = drawn(line, 600, 400);
        float[] y = new float[8];
        for (int i = 0; i < 8; i++) {
            ShadowCanvas.CirclePaintHistoryEvent circle = insights.getDrawnCircle(i);
            y[i] = circle.centerY;
        }
        // Screen y grows downward, so a smaller y means a higher count. On the binge line (0 to
        // 3), only evening rises above the others. On the meals line (4 to 7), morning and evening
        // sit level above afternoon and night.
        assertTrue(y[2] < y[0]);
        assertTrue(y[0] == y[1] && y[1] == y[3]);
        assertTrue(y[4] == y[6] && y[4] < y[5] && y[5] == y[7]);
        assertTrue(texts(insights).contains("|" + chart.getString(R.string.binged) + "|"));
        assertTrue(texts(insights).contains("|" + chart.getString(R.string.evening) + "|"));
    }
}

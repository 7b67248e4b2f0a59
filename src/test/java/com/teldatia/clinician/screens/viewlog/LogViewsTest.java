/*
 * Checks that every kind of log the patient side sends reaches the clinician app and opens in its
 * own view screen. VIEWS maps each sync array name to the activity expected for it. The main test
 * sends one log of each kind through the backend state, signs in and syncs. It then finds each
 * stored model by its id across all model types, asks BaseModelHelper for the view intent and
 * starts that activity. Two more tests cover a sleep log's bed-time row and comment, and a
 * meal-photo comment that fails while the server is cut off and is then sent on retry.
 */
package com.teldatia.clinician.screens.viewlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.StandInBackend;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.patient.Screen;
import com.teldatia.clinician.screens.patient.epcots.EPCOTView;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.PatientPeek;

/** Job 7: each type of log the patient app sends opens in its own view screen. */
@RunWith(RobolectricTestRunner.class)
public class LogViewsTest {

    /** The sync array each log type comes in, and the screen that shows it. */
    private static final Map<String, Class<? extends Activity>> VIEWS = new LinkedHashMap<>();

    static {
        VIEWS.put("new_meals", MealView.class);
        VIEWS.put("new_thoughts", ThoughtView.class);
        VIEWS.put("new_epcots", EPCOTView.class);
        VIEWS.put("new_sd_exercises", SDExerciseLogView.class);
        VIEWS.put("new_goal_set_reviews", GoalSetReviewView.class);
        VIEWS.put("new_stool_tracking_logs", StoolTrackingLogView.class);
        VIEWS.put("new_blood_glucose_logs", BloodGlucoseLogView.class);
        VIEWS.put("new_medication_doses", MedicationDoseView.class);
        VIEWS.put("new_water_logs", WaterLogView.class);
        VIEWS.put("new_sleep_tracking_logs", SleepTrackingLogView.class);
        VIEWS.put("new_triggered_logs", TriggeredLogView.class);
        VIEWS.put("new_used_substance_logs", UsedSubstanceLogView.class);
        VIEWS.put("new_dysfunctional_thought_logs", DysfunctionalThoughtLogView.class);
        VIEWS.put("new_refusal_logs", RefusalLogView.class);
        VIEWS.put("new_anger_logs", AngerLogView.class);
        VIEWS.put("new_cravings_and_urges_logs", CravingsAndUrgesLogView.class);
        VIEWS.put("new_five_minute_logs", FiveMinuteLogView.class);
        VIEWS.put("new_beacon_messages", BeaconMessageLogView.class);
        // This entry must stay ahead of the why-near entry below it. The map keeps insertion
        // order, and the main test needs this event's id before it sends the why-near log that
        // points at it.
        VIEWS.put("new_places_to_avoid_region_events", PlacesToAvoidRegionEventLogView.class);
        VIEWS.put("new_why_near_or_at_place_to_avoids", WhyNearOrAtPlaceToAvoidLogView.class);
        VIEWS.put("new_day_schedule_checklists", DayScheduleChecklistView.class);
        VIEWS.put("new_daily_hygiene_checklists", HygieneChecklistView.class);
        VIEWS.put("new_relapse_warnings_check_ins", WarningSignsCheckInView.class);
        VIEWS.put("new_rp_daily_checkins", DailyCheckInView.class);
        VIEWS.put("new_support_meeting_checkins", SupportMeetingCheckInView.class);
        VIEWS.put("new_mood_and_activity_checkins", MoodAndActivityCheckInView.class);
        VIEWS.put("new_daily_self_care_checklists", DailySelfCareChecklistView.class);
        VIEWS.put("new_anxiety_episode_logs", AnxietyEpisodeLogView.class);
        VIEWS.put("new_shared_documents", SharedDocumentView.class);
        VIEWS.put("new_exposure_plans", ExposurePlanView.class);
        VIEWS.put("new_exposure_learnings", ExposureLearningsView.class);
        VIEWS.put("new_arfid_food_exposure_logs", FoodExposureLogView.class);
        VIEWS.put("new_listened_to_meditations", ListenedToMeditationView.class);
        VIEWS.put("new_medical_questionnaires", MedicalQuestionnaireView.class);
        VIEWS.put("new_dbt_diary_cards", DBTDiaryCardView.class);
    }

    @Test
    public void everyLogTypeOpensInItsOwnView() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        Map<Integer, String> sent = new LinkedHashMap<>();
        // The value is still 0 until the region-event log has been sent; after that it holds that
        // log's server id.
        int regionEvent = 0;
        for (String key : VIEWS.keySet()) {
            ObjectNode log = log(key);
            // A why-near log answers the region event the patient's phone saw just before.
            if (key.equals("new_why_near_or_at_place_to_avoids")) {
                log.put("places_to_avoid_region_event_id", regionEvent);
            }
            // The id the server returns is the key of the sent map, because after the sync it is
            // the only handle for finding the stored model.
            int id = BackendServer.state().patientSendsLog(patient.rrId(), key, log);
            if (key.equals("new_places_to_avoid_region_events")) {
                regionEvent = id;
            }
            sent.put(id, key);
        }
        // Signing in after all logs are on the server lets a single sync bring every one of them
        // down.
        Application app = SignedInClinician.signIn();
        sync(app);

        List<String> unnamed = new ArrayList<>();
        for (Map.Entry<Integer, String> log : sent.entrySet()) {
            BaseModel model = null;
            // An id alone does not tell which table holds the record, so each model type is tried
            // in turn. The first type that has a record with this id wins; if none has it, the
            // model stays null.
            for (BaseModel.ModelType type : BaseModel.ModelType.values()) {
                if (model == null && BaseModel.hasRecordWithTypeAndId(type, log.getKey(), app.db())) {
                    model = BaseModel.loadById(new BaseModelIdentifier(log.getKey(), type), app.db(), app.cryptoKey());
                }
            }
            Intent intent = BaseModelHelper.getViewIntent(app, model);
            // The log key is the assertion message, so a failure names the log type.
            assertEquals(log.getValue(), VIEWS.get(log.getValue()).getName(), intent.getComponent().getClassName());
            Activity view = Robolectric.buildActivity(VIEWS.get(log.getValue()), intent).setup().get();
            // Idling lets the view finish loading, so a view that closes itself on data it cannot
            // show fails the next assertion.
            SignedInClinician.idle();
            assertFalse(log.getValue(), view.isFinishing());
            // A view with a patient bar names the patient whose log it shows.
            if (view.findViewById(R.id.patient_bar_layout) != null && !Screen.shows(view, "Ada Lowe")) {
                unnamed.add(log.getValue());
            }
            // Where the log takes comments, a finger reaches the comment button.
            View comment = view.findViewById(R.id.commentButton);
            // The comment button is reached only where it exists and is shown, since some log
            // types take no comments.
            if (comment != null && comment.isShown()) {
                Finger.reach(comment);
            }
        }
        // Comparing with an empty list makes a failure print every log type whose view left out
        // the name.
        assertEquals(List.of(), unnamed);
    }

    @Test
    public void sleepLogShowsItsNightAndTakesAComment() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        ObjectNode night = log("new_sleep_tracking_logs");
        // This replaces the bed time that log() fills in with an evening time on the day before.
        night.put("into_bed_time", "2024-03-04 23:00:00");
        int id = BackendServer.state().patientSendsLog(patient.rrId(), "new_sleep_tracking_logs", night);
        Application app = SignedInClinician.signIn();
        // The preference is written before the view opens, so the view starts with it already set.
        app.conf().edit().putBoolean("shown_comment_info", true).apply();
        sync(app);

        Activity view = Robolectric.buildActivity(SleepTrackingLogView.class,
                BaseModelHelper.getViewIntent(app, BaseModel.ModelType.SLEEP_TRACKING_LOG, id)).setup().get();
        ListView rows = view.findViewById(R.id.listView);
        boolean nightShown = false;
        // Every row is checked because the bed-time row has no fixed position; the |= makes any
        // single matching row enough.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            nightShown |= Finger.row(rows, i).findViewById(R.id.bed_time) != null;
        }
        assertTrue(nightShown);

        SignedInClinician.click(view, R.id.commentButton);
        Finger.type(view, R.id.commentText, "Good rest");
        SignedInClinician.click(view, R.id.sendCommentButton);
        // This waits until the list shows the sent comment.
        Screen.waitFor(rows, "Good rest");
    }

    @Test
    public void aMealPhotoCommentThatFailsIsSentOnRetry() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        // Meal photos are not in VIEWS, so this type is covered only here, with its own view class
        // and model type.
        int id = BackendServer.state().patientSendsLog(patient.rrId(), "new_meal_photos", log("new_meal_photos"));
        Application app = SignedInClinician.signIn();
        app.conf().edit().putBoolean("shown_comment_info", true).apply();
        sync(app);

        Activity view = Robolectric.buildActivity(MealPhotoView.class,
                BaseModelHelper.getViewIntent(app, BaseModel.ModelType.MEAL_PHOTOS, id)).setup().get();
        // The server can't be reached when the comment is sent.
        StandInBackend.cutOff(view);
        SignedInClinician.click(view, R.id.commentButton);
        Finger.type(view, R.id.commentText, "Lovely plate");
        SignedInClinician.click(view, R.id.sendCommentButton);
        assertTrue(Screen.dialogText().contains(view.getString(R.string.trouble_connecting)));

        // The server is started again before the dialog's positive button is pressed, so the retry
        // that button makes can succeed.
        StandInBackend.start(view);
        SignedInClinician.answerDialog(DialogInterface.BUTTON_POSITIVE);
        Screen.waitFor(view.findViewById(R.id.listView), "Lovely plate");
        // The first comment stored for the patient on the server must hold the retried text.
        assertEquals("Lovely plate", PatientPeek.comments(patient.rrId()).get(0).get("text").asText());
    }

    /** A log as the patient app sends it: its time under each name the types use, and a check-in's meeting. */
    private static ObjectNode log(String key) {
        ObjectNode log = new ObjectMapper().createObjectNode();
        // Every time-field name used by any of the types is filled with the same local time, so
        // one body serves every key.
        for (String field : new String[]{"local_time", "lodged_at", "into_bed_time", "photo_timestamp", "localtime", "out_of_bed_time"}) {
            log.put(field, "2024-03-05 09:30:00");
        }
        log.put("local_date", "2024-03-05");
        // Only support-meeting check-ins also get a nested meeting object with a name and an
        // organization.
        if (key.equals("new_support_meeting_checkins")) {
            ObjectNode meeting = log.putObject("meeting");
            meeting.put("meeting_name", "Tuesday group");
            meeting.put("organization", "Harbour AA");
        }
        return log;
    }

    private static void sync(Application app) throws Exception {
        // A one-element array is used because the anonymous delegate can capture only effectively
        // final locals, yet it has to report back that the sync is done.
        boolean[] done = new boolean[1];
        // Any sync already running is stopped first, so the sync whose finish is awaited is the
        // one started here with this delegate.
        app.stopSyncWithServer();
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean success, int steps) {
                // The flag is set whether or not the sync succeeded, so a failed sync shows up
                // only in the assertions that follow.
                done[0] = true;
            }

            @Override
            public void syncedStepCount(int steps) {
            }
        });
        // The main looper keeps running until the delegate reports that the sync has finished.
        SignedInClinician.idleUntil(() -> done[0]);
    }
}

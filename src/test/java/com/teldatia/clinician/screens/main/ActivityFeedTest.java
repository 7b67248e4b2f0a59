/*
 * Robolectric tests that drive the clinician app's activity feed, its log type filter, the "all
 * clients reviewed" button, the at-a-glance list, the list of logs with new comments and the
 * exchange feed, all against a backend whose state each test seeds and then inspects. Each test
 * links patients through SignedInClinician and puts logs into BackendServer.state(). It then
 * brings them onto the device, either with sync() or by letting the screen fetch them. Finally it
 * polls with idleUntil until the views or the server hold the expected result. The helpers at the
 * bottom build log bodies stamped with the current time and search view trees by shown text. A log
 * must reach the server before the sync or refresh that should bring it in.
 */
package com.teldatia.clinician.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.logs.adapter.AllPatientsLogAdapter;
import com.teldatia.clinician.logs.filter.EditActivityFeedFilter;
import com.teldatia.clinician.screens.StartedScreen;
import com.teldatia.clinician.sahttp.DirtyFlags;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.main.exchangefeed.ExchangesFeed;
import com.teldatia.clinician.screens.patient.Screen;
import com.teldatia.clinician.screens.patient.logs.LogViewer;
import com.teldatia.clinician.screens.viewlog.ThoughtView;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import backend.PatientPeek;

/**
 * Job 4: the activity feed of the patients' logs, its type filter, "all clients reviewed", the
 * at-a-glance list, the logs with new comments and the exchange feed.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityFeedTest {

    /** Logged just now, so it leads the feed, above the demo patients' logs of today. */
    /** Ada Lowe's log "Walked the dog" is synced, then her comment on it. */
    private static void patientCommentsOnALog() throws Exception {
        // The comment refers to the log by the id the server returned. The first sync brings the
        // log onto the device and the second brings the comment, so callers see both once this
        // returns.
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        Application app = SignedInClinician.signIn();
        int logId = BackendServer.state().patientSendsLog(patient.rrId(), "new_thoughts", thought("Walked the dog"));
        sync(app);
        BackendServer.state().patientComments(patient.rrId(), "I felt better after", "thought", logId);
        sync(app);
    }

    /**
     * Builds a thought log body: its "lodged_at" is the current local time in the same pattern
     * used for every stamp here, so the log counts as today's.
     */
    private static ObjectNode thought(String text) {
        ObjectNode log = new ObjectMapper().createObjectNode();
        log.put("lodged_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        log.put("thoughts", text);
        return log;
    }

    /**
     * An anger log carries only a "local_time" stamp, which is enough for it to appear in the feed
     * as ANGER_LOG.
     */
    private static ObjectNode angerLog() {
        ObjectNode log = new ObjectMapper().createObjectNode();
        log.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return log;
    }

    @Test
    public void feedShowsTheLogsOfLinkedPatients() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        BackendServer.state().patientSendsLog(patient.rrId(), "new_thoughts", thought("Calm morning by the sea"));

        // setup() takes the activity through create, start and resume. No sync has run, so the
        // patient's log can only arrive through the onRefresh call below.
        ActivityFeed feed = Robolectric.buildActivity(ActivityFeed.class).setup().get();
        // The clinician pulls the feed down to fetch what the patient sent.
        feed.onRefresh();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        // hasText matches only shown TextViews, so this waits until the log text is actually
        // displayed in the feed list.
        SignedInClinician.idleUntil(() -> hasText(list, "Calm morning by the sea"));
        assertTrue(hasText(list, "Ada Lowe"));
    }

    @Test
    public void filterLeavesOutUncheckedLogTypes() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        BackendServer.state().patientSendsLog(patient.rrId(), "new_thoughts", thought("Slept well"));
        BackendServer.state().patientSendsLog(patient.rrId(), "new_anger_logs", angerLog());
        Application app = SignedInClinician.signIn();
        // The sync runs before the feed is built, so both logs are already on the device when it
        // first loads.
        sync(app);

        ActivityFeed feed = Robolectric.buildActivity(ActivityFeed.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        // Waiting for both types first means that the later absence of thought logs comes from the
        // filter, not from a load that had not finished.
        SignedInClinician.idleUntil(() -> feedTypes(list).contains(BaseModel.ModelType.ISOLATED_THOUGHTS)
                && feedTypes(list).contains(BaseModel.ModelType.ANGER_LOG));

        // Robolectric records the filter screen it starts for result but doesn't launch it, so
        // that screen is built by hand from the recorded intent.
        shadowOf(feed).clickMenuItem(R.id.action_filter);
        Intent filterIntent = shadowOf(feed).getNextStartedActivityForResult().intent;
        EditActivityFeedFilter filter = Robolectric.buildActivity(EditActivityFeedFilter.class, filterIntent).setup().get();
        RecyclerView types = filter.findViewById(R.id.recycler_view);
        // The tap toggles the thought-log box. The assertions after the result expect thought logs
        // to vanish while anger logs stay, so the box must start checked.
        Finger.tap(checkBoxWithText(types, filter.getString(R.string.thought_logs)));
        Finger.tap(filter, R.id.done_button);
        assertTrue(filter.isFinishing());

        // Delivers the filter's result code and data to the feed as the framework would. Without
        // this the feed never sees the changed filter.
        shadowOf(feed).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        SignedInClinician.idleUntil(() -> !feedTypes(list).contains(BaseModel.ModelType.ISOLATED_THOUGHTS));
        assertTrue(feedTypes(list).contains(BaseModel.ModelType.ANGER_LOG));
    }

    @Test
    public void filterWithNoTypeSelectedStaysOpen() throws Exception {
        SignedInClinician.signIn();
        EditActivityFeedFilter filter = Robolectric.buildActivity(EditActivityFeedFilter.class).setup().get();
        // With every type cleared, Done must refuse to close the screen and must show a toast
        // asking for at least one type.
        Finger.tap(filter, R.id.deselect_all_button);
        Finger.tap(filter, R.id.done_button);

        assertFalse(filter.isFinishing());
        assertEquals(filter.getString(R.string.please_select_at_least_one_log_type), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allClientsReviewedTellsEachPatient() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        ActivityFeed feed = Robolectric.buildActivity(ActivityFeed.class).setup().get();
        // Lets the feed finish its first loading before the button is tapped.
        SignedInClinician.idle();

        Finger.tap(feed, R.id.all_clients_reviewed);
        // The "sent" toast marks that the request has completed. The patient's
        // "logs_reviewed_notices" setting must then hold exactly one entry, carrying the
        // clinician's first and last name.
        SignedInClinician.idleUntil(() -> feed.getString(R.string.sent).equals(ShadowToast.getTextOfLatestToast()));
        JsonNode notices = BackendServer.state().patientSetting(patient.rrId(), "logs_reviewed_notices");
        assertEquals(1, notices.size());
        assertEquals(SignedInClinician.FIRST_NAME + " " + SignedInClinician.LAST_NAME,
                notices.get(0).get("clinician_name").asText());
    }

    @Test
    public void flaggingALogFromTheFeedFlagsItOnTheServer() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        int logId = BackendServer.state().patientSendsLog(patient.rrId(), "new_thoughts", thought("Rough night"));
        sync(SignedInClinician.signIn());

        ActivityFeed feed = Robolectric.buildActivity(ActivityFeed.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        // Tapping the log's text opens it, and StartedScreen.of returns the ThoughtView activity
        // that the tap started.
        Screen.tap(list, "Rough night");
        Activity view = StartedScreen.of(feed, ThoughtView.class);

        // The flag button toggles. The first tap leaves one server-side flag naming this log and
        // patient, and the second tap removes it, leaving the list empty.
        Finger.tap(view, R.id.flagButton);
        SignedInClinician.idleUntil(() -> PatientPeek.flags(SignedInClinician.EMAIL).size() == 1);
        ObjectNode flag = PatientPeek.flags(SignedInClinician.EMAIL).get(0);
        assertEquals(logId, flag.get("log_id").asInt());
        assertEquals(patient.rrId(), flag.get("patient_id").asInt());

        Finger.tap(view, R.id.flagButton);
        SignedInClinician.idleUntil(() -> PatientPeek.flags(SignedInClinician.EMAIL).isEmpty());
    }

    @Test
    public void logOfALockedOutPatientOpensTheLockoutScreen() throws Exception {
        // This patient is linked only so that the next one becomes the second linked patient,
        // whose log is tapped below.
        SignedInClinician.linkedPatient("Ada Lowe");
        Patient ben = SignedInClinician.linkedPatient("Ben Ross");
        BackendServer.state().patientSendsLog(ben.rrId(), "new_thoughts", thought("Ben's evening"));
        sync(SignedInClinician.signIn());

        ActivityFeed feed = Robolectric.buildActivity(ActivityFeed.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        // The free plan covers only the patient linked first.
        Screen.tap(list, "Ben Ross");
        StartedScreen.intent(feed, PatientLockedOut.class);
    }

    @Test
    public void atAGlanceListsPatientsAndOpensTheirLogs() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        Application app = SignedInClinician.signIn();
        // Setting the active patient to -1 first shows that the later value was set by the tap on
        // the row's logs button.
        app.setActivePatientId(-1);

        AtAGlance glance = Robolectric.buildActivity(AtAGlance.class).setup().get();
        ListView list = glance.findViewById(R.id.listView);
        // rowOf scans only the rows the ListView has currently laid out, so it returns null until
        // the patient's row is on screen.
        SignedInClinician.idleUntil(() -> rowOf(list, "Ada Lowe") != null);
        // With fewer than seven patients there is no name filter, and no unread messages to tell of.
        assertFalse(glance.findViewById(R.id.filterEdit).isShown());
        assertFalse(rowOf(list, "Ada Lowe").findViewById(R.id.new_direct_messages).isShown());

        Finger.tap(rowOf(list, "Ada Lowe").findViewById(R.id.traffic_view_logs_button));
        StartedScreen.intent(glance, LogViewer.class);
        assertEquals(patient.rrId(), (int) app.getActivePatientId());
    }

    @Test
    public void atAGlanceFiltersByNameOnceThereAreSevenPatients() throws Exception {
        // The three demo patients and four linked ones.
        for (String name : new String[]{"Ada Lowe", "Ben Ross", "Cal Moss", "Dee Park"}) {
            SignedInClinician.linkedPatient(name);
        }
        AtAGlance glance = Robolectric.buildActivity(AtAGlance.class).setup().get();
        ListView list = glance.findViewById(R.id.listView);
        View filterBox = glance.findViewById(R.id.filterBox);
        // The name filter box is expected to appear only once the list holds seven patients.
        SignedInClinician.idleUntil(filterBox::isShown);

        // The typed text has leading spaces and is lower case, yet the list must narrow to a
        // single row showing the linked patient whose name holds "be".
        Finger.type(glance, R.id.filterEdit, "  be");
        SignedInClinician.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertTrue(hasText(list, "Ben Ross"));

        // Clearing the filter must bring back all seven rows: three demo patients plus four linked
        // ones.
        Finger.tap(glance, R.id.filterClearButton);
        SignedInClinician.idleUntil(() -> list.getAdapter().getCount() == 7);
    }

    @Test
    public void newCommentsOnLogsAreListedFromAtAGlance() throws Exception {
        patientCommentsOnALog();

        AtAGlance glance = Robolectric.buildActivity(AtAGlance.class).setup().get();
        TextView count = glance.findViewById(R.id.num_comments_since_login);
        // The count is visible right after setup because the sync inside patientCommentsOnALog
        // already brought the comment.
        assertEquals(View.VISIBLE, count.getVisibility());
        Finger.tap(count);
        Activity comments = StartedScreen.of(glance, LogsWithNewCommentsActivity.class);

        RecyclerView list = comments.findViewById(R.id.recycler_view);
        SignedInClinician.idleUntil(() -> hasText(list, "Walked the dog"));
    }

    @Test
    public void reloadedNewCommentsListIsNoLongerMarkedStale() throws Exception {
        // The comment arrives with a sync, which marks the new comments list stale.
        patientCommentsOnALog();

        LogsWithNewCommentsActivity comments = Robolectric.buildActivity(LogsWithNewCommentsActivity.class).setup().get();
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        SignedInClinician.idleUntil(() -> hasText(list, "Walked the dog"));
        // A pull-refresh reloads the list from the start, so it is no longer stale and the next
        // sync with nothing new keeps it as it is.
        comments.onRefresh();
        // After the pull-refresh, the wait lasts until the stale flag for this list is cleared.
        // The log must still be listed afterwards.
        SignedInClinician.idleUntil(() -> !DirtyFlags.isLogsWithNewCommentsFeedDirty());
        assertTrue(hasText(list, "Walked the dog"));
    }

    @Test
    public void exchangeFeedShowsEachPatientsExchangesOfTheDay() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        // The same timestamp is used as both "lodged_at" and "meal_at", so the meal falls on
        // today's grid.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        ObjectNode meal = new ObjectMapper().createObjectNode();
        meal.put("lodged_at", now);
        meal.put("meal_at", now);
        meal.put("meal_name", "Breakfast");
        // The exchanges are a JSON string held inside the log, not a nested node. Here that is one
        // Starch exchange of value 2 with a daily range of 6 to 8.
        meal.put("exchanges_consumed_json", "{\"has_meal_by_meal\":false,\"meal_idx\":0,\"exchanges\":"
                + "[{\"name\":\"Starch\",\"value\":2,\"daily_min\":6,\"daily_max\":8,\"is_fluid_exchange\":false}]}");
        BackendServer.state().patientSendsLog(patient.rrId(), "new_meals", meal);
        sync(SignedInClinician.signIn());

        // This flavour's at a glance never offers the Exchanges tab (prepareForAtAGlance reports no
        // exchanges), so the feed is opened as the tab would open it.
        Activity feed = Robolectric.buildActivity(ExchangesFeed.class).setup().get();

        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // The adapter is null until the feed loads. Two items are expected: today's header at
        // index 0 and the one patient's grid at index 1.
        SignedInClinician.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Below today's header: the patient's grid of the day.
        View grid = Finger.row(list, 1);
        SignedInClinician.idleUntil(() -> hasText(grid, "Starch"));
        // hasText uses contains, so the patient's first name matches even when it is shown inside
        // a longer text.
        assertTrue(hasText(list, "Ada"));

        // The clinician comments on the patient's day.
        Finger.tap(list.findViewById(R.id.commentButton));
        Finger.type(feed, R.id.commentText, "Good balance today");
        Finger.tap(feed, R.id.sendCommentButton);
        // The comment must reach the server with the typed text and "exchange_grid" as its
        // associated type, and it must then appear in the list.
        SignedInClinician.idleUntil(() -> PatientPeek.comments(patient.rrId()).size() == 1);
        ObjectNode comment = PatientPeek.comments(patient.rrId()).get(0);
        assertEquals("Good balance today", comment.get("text").asText());
        assertEquals("exchange_grid", comment.get("associated_type").asText());
        SignedInClinician.idleUntil(() -> hasText(list, "Good balance today"));
    }

    /** Runs the app's sync with the server and waits until it has finished. */
    static void sync(Application app) throws Exception {
        // A one-element array lets the anonymous delegate set a flag that the waiting lambda
        // reads.
        boolean[] done = new boolean[1];
        // Any sync already running is stopped first, so the finish awaited below belongs to the
        // sync started on the next line.
        app.stopSyncWithServer();
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean success, int steps) {
                // done is set whether or not the sync succeeded; callers check the outcome through
                // the screens and the server.
                done[0] = true;
            }

            @Override
            public void syncedStepCount(int steps) {
            }
        });
        SignedInClinician.idleUntil(() -> done[0]);
    }

    /**
     * Returns an empty list while the adapter is null. Items whose contentId is null are skipped,
     * so only items with content contribute a type.
     */
    private static List<BaseModel.ModelType> feedTypes(RecyclerView list) {
        List<BaseModel.ModelType> types = new ArrayList<>();
        AllPatientsLogAdapter adapter = (AllPatientsLogAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).contentId != null) {
                types.add(adapter.getItem(i).contentId.modelType());
            }
        }
        return types;
    }

    /**
     * Looks only at the current child views, so rows scrolled out of view are never found. Returns
     * null when no shown row contains the text.
     */
    private static View rowOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Searches only the group's direct children and needs an exact text match. When none matches,
     * it throws an AssertionError naming the text, which fails the test.
     */
    private static CheckBox checkBoxWithText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CheckBox && ((CheckBox) child).getText().toString().equals(text)) {
                return (CheckBox) child;
            }
        }
        throw new AssertionError("No check box " + text);
    }

    /**
     * A depth-first search over the view tree. A view matches when it is a shown TextView whose
     * text contains the given text as a substring, so hidden views never match.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

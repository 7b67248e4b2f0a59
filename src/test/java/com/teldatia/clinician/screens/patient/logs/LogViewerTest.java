/*
 * Drives the clinician's log viewer, log detail, comment and calendar screens under Robolectric
 * against a fake server. The tests fill that server with the patient's logs and comments. Logs are
 * built as small JSON objects by thought and angerLog and posted with patientSendsLog. The app
 * pulls them in either through the viewer's onRefresh or through sync, which waits for a full sync
 * to report its end. Robolectric's TabHost leaves tab content detached, so shownTab attaches it
 * before rows are read from the SinglePatientLogAdapter, and comments the app sends are checked on
 * the server side through PatientPeek.
 */
package com.teldatia.clinician.screens.patient.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.logs.adapter.SinglePatientLogAdapter;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.patient.Screen;
import com.teldatia.clinician.screens.viewlog.ThoughtView;
import com.teldatia.clinician.screens.viewlog.calendar.LogCalendarActivity;
import com.teldatia.clinician.screens.StartedScreen;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import backend.PatientPeek;

/**
 * Job 7: reading a patient's logs in the log viewer and its tabs, opening a log, commenting on it,
 * and finding logs by day in the calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class LogViewerTest {

    /**
     * A thought carries its time under lodged_at and its text under thoughts; times are
     * "yyyy-MM-dd HH:mm:ss" text.
     */
    private static ObjectNode thought(String at, String text) {
        ObjectNode log = new ObjectMapper().createObjectNode();
        log.put("lodged_at", at);
        log.put("thoughts", text);
        return log;
    }

    /**
     * An anger log carries only its time, under local_time rather than a thought's lodged_at.
     */
    private static ObjectNode angerLog(String at) {
        ObjectNode log = new ObjectMapper().createObjectNode();
        log.put("local_time", at);
        return log;
    }

    @Test
    public void logViewerShowsThePatientsLogsNewestFirst() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        BackendServer.state().patientSendsLog(patient.rrId(), "new_thoughts", thought("2024-03-05 09:30:00", "Calm start"));
        BackendServer.state().patientSendsLog(patient.rrId(), "new_anger_logs", angerLog("2024-03-05 18:00:00"));
        BackendServer.state().patientSendsLog(patient.rrId(), "new_thoughts", thought("2024-03-04 21:00:00", "Long day"));

        LogViewer viewer = Robolectric.buildActivity(LogViewer.class).setup().get();
        // onRefresh pulls the three logs from the server; the list is read only once all five rows
        // are there.
        viewer.onRefresh();
        // Two days holding two logs and one log give five rows: each day's header followed by its
        // logs, so the later day's evening anger log comes before its morning thought.
        SignedInClinician.idleUntil(() -> rows(shownTab(viewer)).size() == 5);

        // Date headers (no model) then the logs of that day, latest first.
        assertEquals(List.of("2024-03-05", "ANGER_LOG", "ISOLATED_THOUGHTS", "2024-03-04", "ISOLATED_THOUGHTS"), rows(shownTab(viewer)));
        SignedInClinician.idleUntil(() -> Screen.withText(shownTab(viewer), "Calm start") != null);
    }

    @Test
    public void clinicianCommentsOnALogTheyOpen() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        // The returned id ties the patient's comment, and later the clinician's, to this thought.
        int logId = BackendServer.state().patientSendsLog(patient.rrId(), "new_thoughts", thought("2024-03-05 09:30:00", "Calm start"));
        BackendServer.state().patientComments(patient.rrId(), "It lasted all day", "thought", logId);

        LogViewer viewer = Robolectric.buildActivity(LogViewer.class).setup().get();
        viewer.onRefresh();
        SignedInClinician.idleUntil(() -> Screen.withText(shownTab(viewer), "Calm start") != null);
        Screen.tap(shownTab(viewer), "Calm start");
        // Tapping the log's row starts ThoughtView; StartedScreen.of builds that started screen so
        // it can be driven.
        Activity view = StartedScreen.of(viewer, ThoughtView.class);
        ListView entries = view.findViewById(R.id.listView);
        // The patient's comment must already be listed before the clinician adds one.
        Screen.waitFor(entries, "It lasted all day");

        SignedInClinician.click(view, R.id.commentButton);
        // The first comment explains who sees it.
        SignedInClinician.answerDialog(DialogInterface.BUTTON_POSITIVE);
        Finger.type(view, R.id.commentText, "Well done");
        SignedInClinician.click(view, R.id.sendCommentButton);

        Screen.waitFor(entries, "Well done");
        // The patient's comment is first on the server, so the clinician's new one is at index 1.
        ObjectNode sent = PatientPeek.comments(patient.rrId()).get(1);
        assertEquals("Well done", sent.get("text").asText());
        assertEquals("thought", sent.get("associated_type").asText());
        assertEquals(logId, sent.get("associated_id").asInt());
        // associated_type and associated_id tie the comment to the thought, and from_patient false
        // marks it as the clinician's.
        assertFalse(sent.get("from_patient").asBoolean());
    }

    @Test
    public void clinicianEditsTheirOwnComment() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        int logId = BackendServer.state().patientSendsLog(patient.rrId(), "new_thoughts", thought("2024-03-05 09:30:00", "Calm start"));
        Application app = SignedInClinician.signIn();
        // Marking the comment info as shown skips the explaining dialog the previous test had to
        // answer, so typing can start at once.
        app.conf().edit().putBoolean("shown_comment_info", true).apply();
        // The detail screen is opened straight from an intent, not through the viewer, so a sync
        // has to bring the log into the app first.
        sync(app);
        ThoughtView view = Robolectric.buildActivity(ThoughtView.class,
                BaseModelHelper.getViewIntent(app, BaseModel.ModelType.ISOLATED_THOUGHTS, logId)).setup().get();
        SignedInClinician.click(view, R.id.commentButton);
        // The misspelt text is the original comment that the edit below must replace.
        Finger.type(view, R.id.commentText, "Wel done");
        SignedInClinician.click(view, R.id.sendCommentButton);
        ListView entries = view.findViewById(R.id.listView);
        Screen.waitFor(entries, "Wel done");

        // Tapping the row that holds the clinician's comment opens it for editing, prefilled with
        // its text.
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            View row = Finger.row(entries, i);
            if (Screen.withText(row, "Wel done") != null) {
                Finger.tap(row);
                break;
            }
        }
        EditText edit = view.findViewById(R.id.editCommentText);
        assertEquals("Wel done", edit.getText().toString());
        Finger.type(edit, "Well done");
        SignedInClinician.click(view, R.id.saveEditCommentButton);

        Screen.waitFor(entries, "Well done");
        assertNull(Screen.withText(entries, "Wel done"));
        List<ObjectNode> comments = PatientPeek.comments(patient.rrId());
        // The edit reaches the server as a second comment whose replaces_comment_id is the first
        // one's id, while the list shows only the new text.
        assertEquals(comments.get(0).get("id").asInt(), comments.get(1).get("replaces_comment_id").asInt());
    }

    @Test
    public void thoughtsTabShowsOnlyThoughts() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        BackendServer.state().patientSendsLog(patient.rrId(), "new_thoughts", thought("2024-03-05 09:30:00", "Calm start"));
        BackendServer.state().patientSendsLog(patient.rrId(), "new_anger_logs", angerLog("2024-03-05 18:00:00"));
        // A sync before building the viewer lets the list fill without calling onRefresh.
        sync(SignedInClinician.signIn());

        LogViewer viewer = Robolectric.buildActivity(LogViewer.class).setup().get();
        // The first tab shown lists both types: one date header, the thought and the anger log
        // make three rows.
        SignedInClinician.idleUntil(() -> rows(shownTab(viewer)).size() == 3);
        // Robolectric's TabHost draws no tab indicators for a finger to tap, so the tab is chosen
        // as the indicator's tap would choose it.
        ((TabHost) viewer.findViewById(android.R.id.tabhost)).setCurrentTabByTag(LogTab.THOUGHTS.getTag());
        // Switching tabs changes the current view; shownTab attaches the new one, which leaves out
        // the anger log, giving two rows.
        SignedInClinician.idleUntil(() -> rows(shownTab(viewer)).size() == 2);
        assertEquals(List.of("2024-03-05", "ISOLATED_THOUGHTS"), rows(shownTab(viewer)));
        assertEquals(LogTab.THOUGHTS.getName(viewer, patient), viewer.getTitle().toString());
    }

    @Test
    public void calendarOpensTheLogsOfADay() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        // Locale.US keeps the stored time in ASCII digits whatever the device locale is.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        BackendServer.state().patientSendsLog(patient.rrId(), "new_thoughts", thought(now, "Today's thought"));
        Application app = SignedInClinician.signIn();
        sync(app);

        LogCalendarActivity calendar = Robolectric.buildActivity(LogCalendarActivity.class).setup().get();
        RecyclerView days = calendar.findViewById(R.id.recycler_view);
        // Pattern "d" gives the day number without a leading zero, such as 7 rather than 07, in
        // the default locale, so it can match the cell's text.
        String today = new SimpleDateFormat("d", Locale.getDefault()).format(new Date());
        SignedInClinician.idleUntil(() -> dayWithLogs(days, today) != null);
        // Tapping a marked day opens a dialog listing the log types of that day; with only a
        // thought, its first choice is the thought log.
        Finger.tap(dayWithLogs(days, today));

        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(app.getString(R.string.thought_log), choices.getAdapter().getItem(0));
        Finger.tap(Finger.row(choices, 0));
        // Choosing it starts ThoughtView with that day's thought.
        Activity view = StartedScreen.of(calendar, ThoughtView.class);
        Screen.waitFor(view, "Today's thought");
    }

    @Test
    public void calendarDayWithoutLogsOpensNoList() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Ada Lowe");
        SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        BackendServer.state().patientSendsLog(patient.rrId(), "new_thoughts", thought(at.format(new Date()), "Today's thought"));
        BackendServer.state().patientSendsLog(patient.rrId(), "new_thoughts",
                thought(at.format(new Date(System.currentTimeMillis() - 62L * 24 * 60 * 60 * 1000)), "Older thought"));
        sync(SignedInClinician.signIn());

        LogCalendarActivity calendar = Robolectric.buildActivity(LogCalendarActivity.class).setup().get();
        RecyclerView days = calendar.findViewById(R.id.recycler_view);
        String today = new SimpleDateFormat("d", Locale.getDefault()).format(new Date());
        SignedInClinician.idleUntil(() -> dayWithLogs(days, today) != null);
        // Swiped up until today's row has left the screen at the bottom: its cells are bound
        // again to the days coming in at the top.
        while (dayWithLogs(days, today) != null && days.canScrollVertically(-1)) {
            // Each pass scrolls up half a cell height and lets the list settle, so cells are
            // rebound a few at a time; the loop also stops at the top of the list.
            days.scrollBy(0, -days.getChildAt(0).getHeight() / 2);
            Finger.settle(Duration.ofMillis(20));
        }
        // One more quarter-height scroll brings further days in before the cells are checked.
        days.scrollBy(0, -days.getHeight() / 4);
        Finger.settle(Duration.ofMillis(20));
        // The latest dialog before any tap; a tap that opened a list would replace it.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < days.getChildCount(); i++) {
            View cell = days.getChildAt(i);
            View marker = cell.findViewById(R.id.image_view_1);
            View number = cell.findViewById(R.id.text_view);
            // Skipped are views without a marker view, days showing a marker, cells off screen and
            // cells with no day number.
            if (marker == null || marker.isShown() || !cell.getGlobalVisibleRect(new Rect())
                    || ((TextView) number).getText().length() == 0) {
                continue;
            }
            Finger.tap(cell);
            // The message names the day, so a failure points to the cell whose tap opened a
            // dialog.
            assertEquals("day " + ((TextView) number).getText(), before, ShadowDialog.getLatestDialog());
        }
    }

    /** The shown day cell with the day number that has a log marker, or null. */
    private static View dayWithLogs(RecyclerView days, String day) {
        for (int i = 0; i < days.getChildCount(); i++) {
            View cell = days.getChildAt(i);
            View marker = cell.findViewById(R.id.image_view_1);
            // The marker must be shown and the day text must be found; the first such cell on
            // screen is returned.
            if (marker != null && marker.isShown() && Screen.withText(cell, day) != null) {
                return cell;
            }
        }
        return null;
    }

    /**
     * The log list of the tab shown. Robolectric's TabHost keeps tab content off the window, so it
     * is put into the tab content frame here, as the real TabHost does.
     */
    private static RecyclerView shownTab(LogViewer viewer) {
        View content = ((TabHost) viewer.findViewById(android.R.id.tabhost)).getCurrentView();
        // Content that already has a parent is left alone, so repeated calls attach it only once;
        // idling lets the newly added view lay out.
        if (content.getParent() == null) {
            ((ViewGroup) viewer.findViewById(android.R.id.tabcontent)).addView(content);
            SignedInClinician.idle();
        }
        return content.findViewById(R.id.recycler_view);
    }

    /** Each row of the list: a date header's date, or the type of the log it shows. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        SinglePatientLogAdapter adapter = (SinglePatientLogAdapter) list.getAdapter();
        // A missing adapter gives an empty list, so idleUntil can poll before the tab has loaded.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Rows without a contentId are date headers and report their dateStr; the others
            // report their model type's enum name, such as ISOLATED_THOUGHTS.
            rows.add(adapter.getItem(i).contentId == null ? adapter.getItem(i).dateStr
                    : adapter.getItem(i).contentId.modelType().name());
        }
        return rows;
    }

    private static void sync(Application app) throws Exception {
        // A one-element array serves as a flag that the anonymous delegate can set, since the
        // locals it captures must be effectively final.
        boolean[] done = new boolean[1];
        // stopSyncWithServer is called before the new sync starts, so the delegate passed here is
        // the one that is waited on.
        app.stopSyncWithServer();
        app.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean success, int steps) {
                // The flag is set whether or not the sync succeeded; success and steps are not
                // checked.
                done[0] = true;
            }

            @Override
            public void syncedStepCount(int steps) {
            }
        });
        SignedInClinician.idleUntil(() -> done[0]);
    }
}

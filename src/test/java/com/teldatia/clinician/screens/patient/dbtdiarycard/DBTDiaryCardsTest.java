/*
 * Exercises the DBT diary card screens for one linked patient. Before each test, the patient's
 * card for today is sent to the test backend and synced in. One test reads the weekly list. The
 * others go from the week to today's card and its configure menu and switch the card on. They then
 * change its feelings, behaviours or skills, or add a custom behaviour, and poll the patient's
 * dbt_diary_card setting on the server until the change shows. Screens started by a click are
 * built by hand from the recorded intent, and results are handed back the same way.
 */
package com.teldatia.clinician.screens.patient.dbtdiarycard;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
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

import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.viewlog.DBTDiaryCardView;
import com.teldatia.clinician.screens.StartedScreen;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;

/** DBT diary cards: the patient's week, and configuring the card's feelings, behaviours and skills. */
@RunWith(RobolectricTestRunner.class)
public class DBTDiaryCardsTest {

    private Application mApp;
    private Patient mPatient;

    @Before
    public void patientSendsTodaysCard() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Kim Ode");
        // Only the screens this test opens count; the sign-in walk's are not part of it.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        mApp = SignedInClinician.signIn();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        // Today's card has one feeling, one behaviour with its urge, one skill in the distress
        // tolerance category and one note; the week test looks for each of them by name.
        BackendServer.state().patientSendsLog(mPatient.rrId(), "new_dbt_diary_cards", (ObjectNode) new ObjectMapper().readTree(
                "{\"local_date\":\"" + today + "\",\"local_time\":\"" + today + " 20:00:00\","
                        + "\"feelings_and_emotions\":[{\"id\":\"sad\",\"name\":\"Sad\",\"value\":3}],"
                        + "\"urges_and_behaviors\":[{\"id\":\"self_harm\",\"name\":\"Self-harm\",\"urge\":{\"value\":2,\"display_name\":\"Urge to self-harm\"},\"action\":false}],"
                        + "\"skills_used\":[{\"id\":\"tipp\",\"name\":\"TIPP\",\"category_id\":\"distress_tolerance\",\"category_abbreviation\":\"DT\"}],"
                        + "\"notes_and_thoughts\":[\"Rough day at work\"]}"));
        sync();
    }

    @Test
    public void weekShowsThePatientsCard() throws Exception {
        WeeklyDBTDiaryCards week = Robolectric.buildActivity(WeeklyDBTDiaryCards.class).setup().get();
        ListView rows = week.findViewById(R.id.listView);
        idleUntil(() -> rows.getAdapter().getCount() > 0);

        List<String> texts = texts(rows);
        assertTrue(texts.toString(), texts.contains("Sad"));
        assertTrue(texts.toString(), texts.contains("Urge to self-harm"));
        assertTrue(texts.toString(), texts.contains("TIPP"));
        assertTrue(texts.toString(), texts.contains("Rough day at work"));
        // Today's button in the week must be enabled, since today has a card.
        assertTrue(week.findViewById(dayButtonToday()).isEnabled());
    }

    @Test
    public void configuredCardReachesThePatient() throws Exception {
        ConfigureDBTDiaryCards configure = configureFromTodaysCard();
        click(configure, R.id.enableDisableSegmented_enabled);
        // Enabling the card is awaited on the server before any section is changed.
        idleUntil(() -> dbt().path("enabled").asBoolean());

        // Feelings: the patient no longer rates "Sad".
        ConfigureDBTDiaryCardFeelings feelings = open(configure, R.id.feelingsButton, ConfigureDBTDiaryCardFeelings.class);
        tapRow(feelings, "Sad");
        // Tapping the row of an enabled feeling removes its id from the enabled list; "Sad" has
        // the id "sad".
        idleUntil(() -> !ids(dbt().path("sections").path("feelings_and_emotions").path("enabled_feeling_ids")).contains("sad"));

        // Behaviours: "Used substances" is left off the card.
        ConfigureDBTDiaryCardBehaviors behaviors = open(configure, R.id.behaviorsButton, ConfigureDBTDiaryCardBehaviors.class);
        tapRow(behaviors, "Used substances");
        idleUntil(() -> !ids(dbt().path("sections").path("urges_and_behaviors").path("enabled_behavior_ids")).contains("substance_use"));

        // Skills: TIPP is switched off, and the card still offers the other skills of its module.
        ConfigureDBTDiaryCardSkills skills = open(configure, R.id.skillsButton, ConfigureDBTDiaryCardSkills.class);
        ListView skillRows = skills.findViewById(R.id.listView);
        // Skill rows are searched for the checkbox whose own text is TIPP; rows without that
        // checkbox give null and are passed over.
        for (int i = 0; i < skillRows.getAdapter().getCount(); i++) {
            CheckBox box = Finger.row(skillRows, i).findViewById(R.id.skillUsedCheckBox);
            if (box != null && box.getText().toString().equals("TIPP")) {
                Finger.tap(box);
                break;
            }
        }
        idleUntil(() -> !ids(category("distress_tolerance").path("enabled_skill_ids")).contains("tipp"));
        // Switching a skill off leaves the category's full list in place and in order; only
        // enabled_skill_ids loses "tipp".
        assertEquals(List.of("tipp", "stop"), ids(category("distress_tolerance").path("skill_ids")));
    }

    @Test
    public void customBehaviourIsAddedToTheCard() throws Exception {
        ConfigureDBTDiaryCards configure = configureFromTodaysCard();
        click(configure, R.id.enableDisableSegmented_enabled);
        ConfigureDBTDiaryCardBehaviors behaviors = open(configure, R.id.behaviorsButton, ConfigureDBTDiaryCardBehaviors.class);
        // The add screen opens from a list row rather than a button, so the Runnable form of open
        // is used.
        AddOrEditCustomDBTBehaviorTarget add = open(behaviors, () -> tapRow(behaviors, "Add custom urge / behavior"),
                AddOrEditCustomDBTBehaviorTarget.class);
        Finger.type(add, R.id.targetNameEdit, "Skipping meals");
        click(add, R.id.doneButton);
        // The result is handed back only once the add screen is finishing, after its result code
        // and intent are set.
        idleUntil(add::isFinishing);

        // mOpened still holds the add screen's intent here, because it was the last screen opened.
        shadowOf(behaviors).receiveResult(mOpened, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(texts(behaviors.findViewById(R.id.listView)).toString(),
                texts(behaviors.findViewById(R.id.listView)).contains("Skipping meals"));
        // Only a non-empty list of custom ids is checked, not any particular id.
        assertFalse(ids(dbt().path("sections").path("urges_and_behaviors").path("enabled_custom_behavior_ids")).isEmpty());
    }

    /** The week, today's card, and the card's configure menu item, as a clinician gets there. */
    private ConfigureDBTDiaryCards configureFromTodaysCard() throws Exception {
        WeeklyDBTDiaryCards week = Robolectric.buildActivity(WeeklyDBTDiaryCards.class).setup().get();
        ListView rows = week.findViewById(R.id.listView);
        idleUntil(() -> rows.getAdapter().getCount() > 0);
        // After today's button is clicked, the card view is built from the intent that
        // StartedScreen.intent returns for the week and that class.
        click(week, dayButtonToday());
        DBTDiaryCardView card = Robolectric.buildActivity(DBTDiaryCardView.class, StartedScreen.intent(week, DBTDiaryCardView.class)).setup().get();
        Toolbar toolbar = card.findViewById(R.id.toolbar_layout);
        // The configure item is waited for because the toolbar menu may be filled after setup;
        // clicking it starts the configure screen.
        idleUntil(() -> toolbar.getMenu().findItem(R.id.action_configure) != null);
        return open(card, () -> shadowOf(card).clickMenuItem(R.id.action_configure), ConfigureDBTDiaryCards.class);
    }

    /**
     * The intent of the last screen that open started; each call to open overwrites it, so a
     * result must be handed back before the next open.
     */
    private Intent mOpened;

    private <T extends Activity> T open(Activity from, int button, Class<T> screen) throws Exception {
        return open(from, () -> click(from, button), screen);
    }

    /** Does what opens the screen, and starts the screen that was asked for. */
    private <T extends Activity> T open(Activity from, Runnable action, Class<T> screen) throws Exception {
        action.run();
        mOpened = StartedScreen.forResult(from, screen);
        return Robolectric.buildActivity(screen, mOpened).setup().get();
    }

    private static void tapRow(Activity screen, String text) {
        ListView rows = screen.findViewById(R.id.listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = Finger.row(rows, i);
            if (texts(row).contains(text)) {
                Finger.tap(row);
                return;
            }
        }
        // If no row matches, the test fails with the text it looked for.
        throw new AssertionError("No row " + text);
    }

    private static int dayButtonToday() {
        int[] buttons = {R.id.dayButton0, R.id.dayButton1, R.id.dayButton2, R.id.dayButton3, R.id.dayButton4,
                R.id.dayButton5, R.id.dayButton6};
        // Calendar numbers Sunday 1 to Saturday 7, so adding 5 and taking the result mod 7 maps
        // Monday (2) to 0 and Sunday (1) to 6; button 0 is Monday.
        return buttons[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7];
    }

    private JsonNode dbt() {
        JsonNode dbt = BackendServer.state().patientSetting(mPatient.rrId(), "dbt_diary_card");
        // Returns an empty object when nothing is saved, so path() gives missing nodes: asBoolean
        // reads false and ids returns an empty list, and the polling keeps waiting.
        return dbt == null ? new ObjectMapper().createObjectNode() : dbt;
    }

    private JsonNode category(String id) {
        for (JsonNode category : dbt().path("sections").path("skills_used").path("categories")) {
            if (category.path("id").asText().equals(id)) {
                return category;
            }
        }
        // Returns an empty object when the category is absent, so its paths read as empty.
        return new ObjectMapper().createObjectNode();
    }

    private static List<String> ids(JsonNode array) {
        List<String> ids = new ArrayList<>();
        for (JsonNode id : array) {
            ids.add(id.asText());
        }
        return ids;
    }

    /** Every text shown by the list's rows, or under one view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // ListView is checked before ViewGroup because it is one; its rows are taken for each
        // adapter position through Finger.row, not from attached children.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                texts.addAll(texts(Finger.row(list, i)));
            }
        } else if (view instanceof TextView) {
            // Hidden text views count too, since unlike Screen.withText nothing here checks
            // isShown.
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    private void sync() throws InterruptedException {
        boolean[] synced = new boolean[1];
        mApp.stopSyncWithServer();
        mApp.syncWithServer(new SyncWithServer.SyncDelegateActivity() {
            @Override
            public void syncFinished(boolean success, int steps) {
                // Any finish ends the wait, whether success is true or not.
                synced[0] = true;
            }

            @Override
            public void syncedStepCount(int steps) {
            }
        });
        idleUntil(() -> synced[0]);
    }
}

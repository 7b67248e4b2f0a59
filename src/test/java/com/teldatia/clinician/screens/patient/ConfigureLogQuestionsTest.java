/*
 * Exercises the clinician's log-question settings screen from end to end under Robolectric. Each
 * test builds ConfigureLogQuestions, taps a row, and builds the screen that row started for a
 * result from the very intent it started with. The test then hands that screen's result back with
 * receiveResult, because Robolectric does not run started activities or pass their results back by
 * itself. Outcomes are checked first in the fake server's patient settings through switchedOn,
 * then on a freshly opened screen that must read them back. Rows are found by entry key, and a
 * null key means the add button.
 */
package com.teldatia.clinician.screens.patient;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.TestApplication;
import com.teldatia.clinician.customfeeling.AddCustomFeelingActivity;
import com.teldatia.clinician.customquestion.ChooseCustomQuestionTypeActivity;
import com.teldatia.clinician.customquestion.CustomLogQuestionActivity;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.StartedScreen;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** Log questions: switch a section on for the patient, and add a custom question. */
@RunWith(RobolectricTestRunner.class)
public class ConfigureLogQuestionsTest {

    /**
     * The patient linked before each test; its rrId keys the server-side settings that switchedOn
     * and the feeling test read.
     */
    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Jamie Cole");
    }

    @Test
    public void sectionSwitchedOnIsOnForThePatient() throws Exception {
        ConfigureLogQuestions questions = open();
        // Tapping a section row starts ConfigureLogSection for a result, carrying the row's key as
        // the sectionKey extra checked below.
        clickRow(questions, "binged");

        Intent section = StartedScreen.forResult(questions, ConfigureLogSection.class);
        assertEquals("binged", section.getStringExtra("sectionKey"));
        // The section screen is built from that exact intent so it sees the same key; setup()
        // takes it through create, start and resume.
        ConfigureLogSection sectionScreen = Robolectric.buildActivity(ConfigureLogSection.class, section).setup().get();
        click(sectionScreen, R.id.onOff_On);
        // Leaving with back is what gives the section screen its result; the code and intent are
        // then delivered by hand to the list screen that asked for them.
        sectionScreen.onBackPressed();
        shadowOf(questions).receiveResult(section, shadowOf(sectionScreen).getResultCode(),
                shadowOf(sectionScreen).getResultIntent());
        // The save is asynchronous, so the test idles until the server's log_section_configuration
        // holds binged with enabled true.
        idleUntil(() -> switchedOn("binged"));

        // A fresh screen reads the patient's configuration from the server.
        ConfigureLogQuestions again = open();
        View row = rowView(again, "binged");
        assertEquals(View.VISIBLE, row.findViewById(R.id.onLabel).getVisibility());
        // The change label is the change_by_name string filled in with "you", as the change was
        // made from this same app.
        assertEquals(again.getString(R.string.change_by_name, "you"),
                ((TextView) row.findViewById(R.id.changeLabel)).getText().toString());
    }

    @Test
    public void addedCustomQuestionIsListedAndOn() throws Exception {
        ConfigureLogQuestions questions = open();
        // A null key makes position pick the entry whose isButton is true, the add button, instead
        // of matching a key.
        clickRow(questions, null);

        Intent choose = StartedScreen.forResult(questions, ChooseCustomQuestionTypeActivity.class);
        Activity chooser = Robolectric.buildActivity(ChooseCustomQuestionTypeActivity.class, choose).setup().get();
        // Yes/no is the type chosen; the chooser then starts CustomLogQuestionActivity for a
        // result, picked up on the next line.
        click(chooser, R.id.addCustomYesNoButton);
        Intent form = StartedScreen.forResult(chooser, CustomLogQuestionActivity.class);
        Activity question = Robolectric.buildActivity(CustomLogQuestionActivity.class, form).setup().get();
        Finger.type(question, R.id.nameEdit, "Slept well");
        Finger.type(question, R.id.customQuestionEdit, "Did you sleep well?");
        // At least one log to ask in must be ticked, otherwise Done shows an error instead of
        // saving, as incompleteCustomDefinitionsAreNotSaved checks.
        click(question, R.id.checkboxMealLog);
        click(question, R.id.doneButton);
        // The form may finish only after background work, so the test idles until isFinishing is
        // true before taking its result.
        idleUntil(question::isFinishing);

        // The result travels back in two hops, form to chooser and chooser to list screen, each
        // delivered with the request intent that started it; the chooser must finish after the
        // first hop.
        shadowOf(chooser).receiveResult(form, shadowOf(question).getResultCode(), shadowOf(question).getResultIntent());
        assertTrue(chooser.isFinishing());
        shadowOf(questions).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // Custom entries are keyed by type and name in brackets, here custom_question[Slept well],
        // in the same configuration object as the built-in sections.
        idleUntil(() -> switchedOn("custom_question[Slept well]"));

        ConfigureLogQuestions again = open();
        View row = rowView(again, "custom_question[Slept well]");
        // The row's left label shows the name typed into the form, not the question text.
        assertEquals("Slept well", ((TextView) row.findViewById(R.id.leftLabel)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.onLabel).getVisibility());
    }

    @Test
    public void addedCustomFeelingIsListedAndOn() throws Exception {
        ConfigureLogQuestions questions = open();
        clickRow(questions, null);

        Intent choose = StartedScreen.forResult(questions, ChooseCustomQuestionTypeActivity.class);
        Activity chooser = Robolectric.buildActivity(ChooseCustomQuestionTypeActivity.class, choose).setup().get();
        // Same add button as above; this time the chooser's feeling option leads to
        // AddCustomFeelingActivity.
        click(chooser, R.id.addCustomFeelingButton);
        Intent form = StartedScreen.forResult(chooser, AddCustomFeelingActivity.class);
        Activity feeling = Robolectric.buildActivity(AddCustomFeelingActivity.class, form).setup().get();
        // Tapping the icon field opens a picker whose recycler view holds the icons; its first row
        // is chosen.
        click(feeling, R.id.feeling_icon);
        RecyclerView icons = feeling.findViewById(R.id.recycler_view);
        Finger.tap(Finger.row(icons, 0));
        Finger.type(feeling, R.id.feeling_name, "Restless");
        // The five tick fields get "Level 1" to "Level 5"; i + 1 turns the zero-based index into
        // the level number.
        int[] ticks = {R.id.tick_value_1, R.id.tick_value_2, R.id.tick_value_3, R.id.tick_value_4, R.id.tick_value_5};
        for (int i = 0; i < ticks.length; i++) {
            Finger.type(feeling, ticks[i], "Level " + (i + 1));
        }
        click(feeling, R.id.done_button);
        idleUntil(feeling::isFinishing);

        shadowOf(chooser).receiveResult(form, shadowOf(feeling).getResultCode(), shadowOf(feeling).getResultIntent());
        shadowOf(questions).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // A feeling is keyed by the name typed in, custom_feeling[Restless], in the same
        // configuration as the sections.
        idleUntil(() -> switchedOn("custom_feeling[Restless]"));

        ConfigureLogQuestions again = open();
        View row = rowView(again, "custom_feeling[Restless]");
        assertEquals(View.VISIBLE, row.findViewById(R.id.onLabel).getVisibility());
    }

    @Test
    public void customFeelingEditedAcrossARecreatedScreenIsSavedInPlace() throws Exception {
        // Built with no intent, the form adds a new feeling directly, without the list screen;
        // this seeds the definition edited below.
        Activity add = Robolectric.buildActivity(AddCustomFeelingActivity.class).setup().get();
        fillInFeeling(add, "Restless");
        click(add, R.id.done_button);
        idleUntil(add::isFinishing);

        ConfigureLogQuestions questions = open();
        // Tapping an existing custom entry opens a dialog rather than a screen; its
        // edit_definition option starts the form for a result.
        clickRow(questions, "custom_feeling[Restless]");
        Screen.tap(Screen.dialog(), questions.getString(R.string.edit_definition));
        Intent form = StartedScreen.forResult(questions, AddCustomFeelingActivity.class);
        ActivityController<AddCustomFeelingActivity> controller =
                Robolectric.buildActivity(AddCustomFeelingActivity.class, form).setup();
        // The screen is rebuilt, as it is when the phone is turned.
        controller.recreate();
        // get() after recreate returns the rebuilt activity, which must still know which feeling
        // it is editing.
        Activity feeling = controller.get();
        Finger.type(feeling, R.id.feeling_name, "Fidgety");
        click(feeling, R.id.done_button);
        idleUntil(feeling::isFinishing);

        // Exactly one definition, now named Fidgety, must exist; a second entry would mean the
        // rebuilt screen saved the edit as a new feeling.
        JsonNode feelings = BackendServer.state().patientSetting(mPatient.rrId(), "custom_feeling_definitions");
        assertEquals(1, feelings.size());
        assertEquals("Fidgety", feelings.get(0).get("name").asText());
    }

    @Test
    public void incompleteCustomDefinitionsAreNotSaved() throws Exception {
        // Everything but the logs to ask in is filled, so Done shows an error dialog instead of
        // saving.
        Activity question = Robolectric.buildActivity(CustomLogQuestionActivity.class).setup().get();
        Finger.type(question, R.id.nameEdit, "Slept well");
        Finger.type(question, R.id.customQuestionEdit, "Did you sleep well?");
        click(question, R.id.doneButton);
        assertEquals(question.getString(R.string.choose_at_least_one_log_to_ask_in), dialogTitle());

        // The feeling has a name but no icon, so its required-field dialog names the icon field.
        Activity feeling = Robolectric.buildActivity(AddCustomFeelingActivity.class).setup().get();
        Finger.type(feeling, R.id.feeling_name, "Restless");
        click(feeling, R.id.done_button);
        assertEquals(feeling.getString(R.string.field_name_is_required, feeling.getString(R.string.feeling_icon)), dialogTitle());

        // Once the app has settled, neither screen has closed.
        TestApplication.awaitBackgroundWork();
        assertTrue(!question.isFinishing() && !feeling.isFinishing());
        ConfigureLogQuestions questions = open();
        ListView list = questions.findViewById(R.id.listView);
        // Only the button follows the custom questions header: nothing was added.
        assertTrue(((ConfigureLogQuestions.Entry) list.getAdapter().getItem(list.getAdapter().getCount() - 2)).isHeader());
    }

    /** Chooses the first icon and fills in the name and the five ticks of the feeling form. */
    private static void fillInFeeling(Activity feeling, String name) throws InterruptedException {
        click(feeling, R.id.feeling_icon);
        RecyclerView icons = feeling.findViewById(R.id.recycler_view);
        Finger.tap(Finger.row(icons, 0));
        Finger.type(feeling, R.id.feeling_name, name);
        // The same five ticks as in addedCustomFeelingIsListedAndOn, filled as "Level 1" to "Level
        // 5".
        int[] ticks = {R.id.tick_value_1, R.id.tick_value_2, R.id.tick_value_3, R.id.tick_value_4, R.id.tick_value_5};
        for (int i = 0; i < ticks.length; i++) {
            Finger.type(feeling, ticks[i], "Level " + (i + 1));
        }
    }

    /** Whether the server holds the section or custom entry with the key as switched on for the patient. */
    private boolean switchedOn(String key) {
        JsonNode sections = BackendServer.state().patientSetting(mPatient.rrId(), "log_section_configuration");
        // A null from patientSetting is checked first; after that path() yields a missing node for
        // an absent key and asBoolean on it is false, so an unconfigured key reads as off instead
        // of throwing.
        return sections != null && sections.path(key).path("enabled").asBoolean();
    }

    private static String dialogTitle() {
        // Only the latest dialog Robolectric recorded is read, so this must run right after the
        // click that shows it.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The title is read from AppCompat's alertTitle view, so the latest dialog must be an
        // AppCompat alert with a title.
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title.getText().toString();
    }

    private static ConfigureLogQuestions open() throws InterruptedException {
        ConfigureLogQuestions screen = Robolectric.buildActivity(ConfigureLogQuestions.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // The adapter is set asynchronously; waiting for it keeps position and rowView from
        // meeting a null adapter.
        idleUntil(() -> list.getAdapter() != null);
        return screen;
    }

    /** The list position of the entry with this key; a null key finds the add button. */
    private static int position(ConfigureLogQuestions screen, String key) {
        ListView list = screen.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ConfigureLogQuestions.Entry entry = (ConfigureLogQuestions.Entry) list.getAdapter().getItem(i);
            // equals is called on the given key, never on getKey's result, so entries without a
            // key cannot match a non-null key.
            if (key == null ? entry.isButton() : key.equals(entry.getKey())) {
                return i;
            }
        }
        // A missing row fails the test with the key that was looked for, rather than returning a
        // bad position.
        throw new AssertionError("No entry " + key);
    }

    private static View rowView(ConfigureLogQuestions screen, String key) {
        ListView list = screen.findViewById(R.id.listView);
        // Finger.row gets the drawn view for the position that position() found; clickRow taps
        // that same view.
        return Finger.row(list, position(screen, key));
    }

    private static void clickRow(ConfigureLogQuestions screen, String key) {
        Finger.tap(rowView(screen, key));
    }
}

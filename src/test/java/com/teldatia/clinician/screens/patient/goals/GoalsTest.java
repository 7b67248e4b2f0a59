/*
 * Tests the clinical goal screens and the goals-and-skills program setup under Robolectric, with a
 * patient linked and earlier started screens cleared before each test. Adding a goal follows the
 * app's own hand-off: the list screen's button queues an add screen, and the test builds that
 * screen from the queued intent. It fills the screen, waits for it to finish, and feeds its result
 * back with receiveResult. fill enters a name and description, and pickDay pages the calendar to a
 * day and taps it. loaded and goalNameAt read the goal list, and showsStep and tapBottomButton
 * walk the program's step fragments.
 */
package com.teldatia.clinician.screens.patient.goals;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.screens.patient.program.FirstProgramFragment;
import com.teldatia.clinician.screens.patient.program.FourthProgramFragment;
import com.teldatia.clinician.screens.patient.program.GoalsAndSkillsProgramActivity;
import com.teldatia.clinician.screens.patient.program.GoalsAndSkillsProgramTest;
import com.teldatia.clinician.screens.patient.program.NoProgramFragment;
import com.teldatia.clinician.screens.patient.program.SecondProgramFragment;

import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CalendarHelper;
import com.roomorama.caldroid.DateGridFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

import hirondelle.date4j.DateTime;

/** Clinical goals: add one for the patient on its days, and the rules a goal must meet. */
@RunWith(RobolectricTestRunner.class)
public class GoalsTest {

    @Before
    public void linkPatient() throws Exception {
        SignedInClinician.linkedPatient("Sam Reyes");
        // Only the screens this test opens count; the sign-in walk's are not part of it.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void addedGoalIsListed() throws Exception {
        ManageGoals goals = Robolectric.buildActivity(ManageGoals.class).setup().get();
        // The add button is clicked only once the goals list has an adapter, so the returned
        // result lands on a loaded list.
        idleUntil(() -> loaded(goals));
        click(goals, R.id.button1);

        // The click only queued the add screen; its intent is taken here so the same intent both
        // builds the add screen and matches the result sent back.
        Intent addIntent = shadowOf(goals).getNextStartedActivityForResult().intent;
        AddClinicalGoal add = Robolectric.buildActivity(AddClinicalGoal.class, addIntent).setup().get();
        fill(add, "Walk daily", "A 20 minute walk after lunch");
        pickDay(add, daysFromToday(1));
        click(add, R.id.addButton);
        // The result code and intent are read only after the add screen finishes.
        idleUntil(add::isFinishing);

        // receiveResult hands the add screen's result to the list screen, as a real return from
        // the started screen would.
        shadowOf(goals).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals("Walk daily", goalNameAt(goals, 0));

        // The goal is on the server: a fresh screen lists it too.
        ManageGoals again = Robolectric.buildActivity(ManageGoals.class).setup().get();
        idleUntil(() -> loaded(again));
        assertEquals("Walk daily", goalNameAt(again, 0));
    }

    @Test
    public void programCheckInDefaultsToSevenInTheEvening() throws Exception {
        // The setup steps are kept across screens, so they are reset first; the walk below expects
        // to begin at NoProgramFragment.
        GoalsAndSkillsProgramTest.forgetSetupSteps();
        ActivityController<GoalsAndSkillsProgramActivity> controller =
                Robolectric.buildActivity(GoalsAndSkillsProgramActivity.class).setup();
        GoalsAndSkillsProgramActivity program = controller.get();
        try {
            showsStep(program, NoProgramFragment.class);
            tapBottomButton(program);
            RadioGroup templates = showsStep(program, FirstProgramFragment.class).getView().findViewById(R.id.template_container);
            // The first template is chosen before the bottom button moves on to the second step.
            Finger.tap(templates.getChildAt(0));
            tapBottomButton(program);
            showsStep(program, SecondProgramFragment.class);
            tapBottomButton(program);

            // After SecondProgramFragment the bottom button leads straight to
            // FourthProgramFragment, whose time button holds the check-in time.
            TextView time = showsStep(program, FourthProgramFragment.class).getView().findViewById(R.id.time_button);
            assertEquals("7:00 PM", time.getText().toString());
        } finally {
            // The setup steps are single instances kept across screens; this one is closed.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void goalEnteredByHandIsListed() throws Exception {
        // The menu's goals entry for a Recovery Path or moodLinks patient.
        ManageGoals goals = Robolectric.buildActivity(RPManageGoals.class, new Intent().putExtra("showJustGoals", true)).setup().get();
        idleUntil(() -> loaded(goals));
        // The intent started by button2 is used below to build SimpleAddGoals, the hand-entry
        // screen, not the clinical goal form.
        click(goals, R.id.button2);

        Intent addIntent = shadowOf(goals).getNextStartedActivityForResult().intent;
        SimpleAddGoals add = Robolectric.buildActivity(SimpleAddGoals.class, addIntent).setup().get();
        Finger.type(add, R.id.goal_name, "Call my sponsor");
        Finger.type(add, R.id.goal_desc, "Every evening before 8");
        click(add, R.id.add_button);
        idleUntil(add::isFinishing);

        shadowOf(goals).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals("Call my sponsor", goalNameAt(goals, 0));
        // noClinicalGoals is hidden once a goal is listed.
        assertFalse(goals.findViewById(R.id.noClinicalGoals).isShown());
    }

    @Test
    public void goalNeedsNameDescriptionAndFutureDays() throws Exception {
        // Built without an intent, unlike in addedGoalIsListed; only the checks made before saving
        // are exercised.
        AddClinicalGoal add = Robolectric.buildActivity(AddClinicalGoal.class).setup().get();

        // First add with nothing filled: the name check fails first and reports through the name
        // field's error, not a toast.
        click(add, R.id.addButton);
        assertEquals(add.getString(R.string.please_enter_a_name_for_the_goal),
                ((EditText) add.findViewById(R.id.goalNameEdit)).getError().toString());

        fill(add, "Walk daily", "A 20 minute walk after lunch");
        click(add, R.id.addButton);
        // With name and description filled but no day, the toast names the missing days and the
        // Days step container is shown.
        assertEquals(add.getString(R.string.no_days_selected), ShadowToast.getTextOfLatestToast());
        assertTrue(add.findViewById(R.id.step2Container).isShown());

        // Yesterday is picked, so the only rule still failing is the date in the past.
        pickDay(add, daysFromToday(-1));
        click(add, R.id.addButton);
        assertEquals(add.getString(R.string.one_date_in_past), ShadowToast.getTextOfLatestToast());
        // The screen stays open after each refused add.
        assertFalse(add.isFinishing());
    }

    private static void fill(Activity add, String name, String description) {
        // Selects step one before typing, just as pickDay selects step two before using the
        // calendar.
        Finger.tap(add, R.id.stepsSelector_1);
        Finger.type(add, R.id.goalNameEdit, name);
        Finger.type(add, R.id.goalDescriptionEdit, description);
    }

    /** On the Days step, pages the goal's calendar to the day's month and taps the day. */
    private static void pickDay(AddClinicalGoal add, Date day) {
        Finger.tap(add, R.id.stepsSelector_2);
        SACaldroidFragment calendar = (SACaldroidFragment) add.getSupportFragmentManager().findFragmentById(R.id.calendar);
        DateTime wanted = CalendarHelper.convertDateToDateTime(day);
        // Months are compared as year*12+month: a calendar on month 12 of year Y gives 12Y+12, and
        // a wanted month 1 of year Y+1 gives 12Y+13, so one right tap pages across the year end.
        while (calendar.getYear() * 12 + calendar.getMonth() < wanted.getYear() * 12 + wanted.getMonth()) {
            Finger.tap(calendar.getRightArrowButton());
        }
        // Covers a wanted month earlier than the shown one; after the first loop the shown month
        // is no longer behind the wanted one.
        while (calendar.getYear() * 12 + calendar.getMonth() > wanted.getYear() * 12 + wanted.getMonth()) {
            Finger.tap(calendar.getLeftArrowButton());
        }
        // The calendar keeps several month pages; only pages whose grid has a visible rectangle
        // are searched, so a day listed on a hidden neighbour page is skipped.
        for (DateGridFragment page : calendar.getFragments()) {
            GridView dates = page.getGridView();
            if (!dates.getGlobalVisibleRect(new Rect())) {
                continue;
            }
            // A page with no adapter yet yields -1 and is passed over like a page without the day.
            int cell = dates.getAdapter() == null ? -1 : ((CaldroidGridAdapter) dates.getAdapter()).getDatetimeList().indexOf(wanted);
            if (cell >= 0) {
                Finger.tap(Finger.row(dates, cell));
                return;
            }
        }
        // Reached when no visible page holds the day, for example when paging did not land on its
        // month.
        throw new AssertionError("No day " + wanted + " on the calendar");
    }

    private static Date daysFromToday(int days) {
        // Midnight today, shifted by the given days; -1 gives the start of yesterday, and add
        // rolls over month and year ends.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, days);
        return day.getTime();
    }

    /** Whether the patient's goals have come from the server and are listed. */
    private static boolean loaded(ManageGoals goals) {
        return ((ListView) goals.findViewById(R.id.clinicalGoalsListView)).getAdapter() != null;
    }

    private static String goalNameAt(ManageGoals goals, int position) {
        ListView list = goals.findViewById(R.id.clinicalGoalsListView);
        // Reads the row's view tagged goalName, so the check follows the row layout's tag, not the
        // view's place in it.
        return ((TextView) Finger.row(list, position).findViewWithTag("goalName")).getText().toString();
    }

    private static <T extends Fragment> T showsStep(GoalsAndSkillsProgramActivity program, Class<T> step) throws Exception {
        // Waits for both the right fragment class and its view, since callers read views from it
        // straight away and an instance still creating its view would fail that.
        idleUntil(() -> step.isInstance(program.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                && program.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView() != null);
        return step.cast(program.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    private static void tapBottomButton(GoalsAndSkillsProgramActivity program) {
        // The single button is looked up inside bottom_bar, so a single_button elsewhere on the
        // screen isn't tapped.
        Finger.tap(program.findViewById(R.id.bottom_bar).findViewById(R.id.single_button));
    }
}

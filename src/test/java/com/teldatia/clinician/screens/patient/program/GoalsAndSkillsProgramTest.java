package com.teldatia.clinician.screens.patient.program;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The goals-and-skills program: set one up from a template through the setup screens. */
@RunWith(RobolectricTestRunner.class)
public class GoalsAndSkillsProgramTest {

    private final List<ActivityController<GoalsAndSkillsProgramActivity>> mScreens = new ArrayList<>();

    @Before
    public void linkPatient() throws Exception {
        forgetSetupSteps();
        SignedInClinician.linkedPatient("Jo Park");
    }

    @Test
    public void programSetUpFromTemplateStarts() throws Exception {
        GoalsAndSkillsProgramActivity screen = open();
        shows(screen, NoProgramFragment.class);
        pressBottomButton(screen);

        RadioGroup templates = shows(screen, FirstProgramFragment.class).getView().findViewById(R.id.template_container);
        Finger.tap(templates.getChildAt(0));
        pressBottomButton(screen);

        shows(screen, SecondProgramFragment.class);
        pressBottomButton(screen);

        shows(screen, FourthProgramFragment.class);
        pressBottomButton(screen);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        shows(screen, OverviewProgramFragment.class);

        // The program is on the server: a fresh screen opens on its overview of two weekly modules.
        GoalsAndSkillsProgramActivity again = open();
        TextView weeks = shows(again, OverviewProgramFragment.class).getView().findViewById(R.id.num_week_program);
        assertTrue(weeks.getText().toString(), weeks.getText().toString().startsWith("2"));
    }

    @Test
    public void programNeedsATemplate() throws Exception {
        GoalsAndSkillsProgramActivity screen = open();
        shows(screen, NoProgramFragment.class);
        pressBottomButton(screen);
        shows(screen, FirstProgramFragment.class);

        pressBottomButton(screen);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(current(screen) instanceof FirstProgramFragment);
    }

    @Test
    public void setupForAnotherPatientStartsWithNoTemplatePicked() throws Exception {
        GoalsAndSkillsProgramActivity screen = open();
        shows(screen, NoProgramFragment.class);
        pressBottomButton(screen);
        RadioGroup templates = shows(screen, FirstProgramFragment.class).getView().findViewById(R.id.template_container);
        Finger.tap(templates.getChildAt(0));

        // The clinician leaves this setup and opens the setup of another patient.
        mScreens.remove(0).pause().stop().destroy();
        SignedInClinician.linkedPatient("Sam Reed");
        GoalsAndSkillsProgramActivity other = open();
        shows(other, NoProgramFragment.class);
        pressBottomButton(other);
        RadioGroup otherTemplates = shows(other, FirstProgramFragment.class).getView().findViewById(R.id.template_container);
        assertEquals(-1, otherTemplates.getCheckedRadioButtonId());
    }

    /**
     * The setup screens are kept as single instances across screens, as on a phone, where the
     * screen left before is gone; so each test closes what it opened.
     */
    @After
    public void closeScreens() {
        for (ActivityController<GoalsAndSkillsProgramActivity> screen : mScreens) {
            screen.pause().stop().destroy();
        }
    }

    private GoalsAndSkillsProgramActivity open() {
        ActivityController<GoalsAndSkillsProgramActivity> screen = Robolectric.buildActivity(GoalsAndSkillsProgramActivity.class).setup();
        mScreens.add(screen);
        return screen.get();
    }

    /** Waits until the screen shows a fragment of the class, and returns it. */
    static <T extends Fragment> T shows(GoalsAndSkillsProgramActivity screen, Class<T> fragment) throws Exception {
        idleUntil(() -> fragment.isInstance(current(screen)) && current(screen).getView() != null);
        return fragment.cast(current(screen));
    }

    /** Taps the bottom bar's button. */
    static void pressBottomButton(GoalsAndSkillsProgramActivity screen) {
        Finger.tap(screen.findViewById(R.id.bottom_bar).findViewById(R.id.single_button));
    }

    /**
     * Starts as a new app process would: the setup steps are single instances that keep a picked
     * template, so none is kept from an earlier test.
     */
    public static void forgetSetupSteps() throws ReflectiveOperationException {
        for (Class<?> step : new Class<?>[] {NoProgramFragment.class, FirstProgramFragment.class, SecondProgramFragment.class,
                ThirdProgramFragment.class, FourthProgramFragment.class, OverviewProgramFragment.class}) {
            Field instance = step.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    static Fragment current(GoalsAndSkillsProgramActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}

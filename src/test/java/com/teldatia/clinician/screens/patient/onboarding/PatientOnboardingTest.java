/*
 * Robolectric tests for the onboarding wizard of a newly linked patient. Each step is an activity
 * that the test builds from the intent the step before it started, because Robolectric does not
 * start activities itself. The main test walks every step to the end and checks the order of
 * screens. It then unwinds the chain of results and checks the saved diagnosis, a clinician invite
 * and a direct message in the backend. Other tests cover a step with no choice made, steps opened
 * with no patient or no shared flow data, a retry after a failed load, and the defaults for log
 * suggestions. PatientOnboardingData is shared state for the whole flow: tests that build a later
 * step directly call startOnboardingIntent first, and reset() clears that state.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.SignedInClinician.idle;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.screens.patient.Screen.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.Finger;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.StandInBackend;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.patient.onboarding.moodlinks.MLPatientOnboardingDiagnosis;
import com.teldatia.clinician.screens.patient.onboarding.nourishly.NyPatientOnboardingLogQuestions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import backend.AccountPeek;
import backend.BackendServer;
import backend.TeamPeek;

/** Patient onboarding: a newly linked patient's wizard, walked from the diagnosis to the end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PatientOnboardingTest {

    /**
     * Linked before each test; its rrId is the patient id passed to the wizard and to every
     * backend lookup.
     */
    private Patient mPatient;

    @Before
    public void linkPatient() throws Exception {
        mPatient = SignedInClinician.linkedPatient("Tess Vale");
    }

    @Test
    public void wizardSavesTheDiagnosisAndCloses() throws Exception {
        Activity screen = startWizard();
        // The conditions list is the first ListView found under the screen's root view.
        ListView conditions = find(root(screen), ListView.class);
        // Row 0 is the condition stored as the diagnosis checked at the end of the test.
        CheckedTextView first = (CheckedTextView) Finger.row(conditions, 0);
        Finger.tap(first);
        // The row shows that it is ticked.
        assertTrue(first.isChecked());
        // A non-null check mark drawable means the tick is drawn, not only held as state.
        assertNotNull(first.getCheckMarkDrawable());

        // Records each step in the order it was visited; it gives both the list of classes checked
        // below and the chain unwound afterwards.
        List<Activity> steps = new ArrayList<>();
        // The loop only ends when a step finishes instead of starting another step.
        while (true) {
            steps.add(screen);
            if (screen instanceof PatientOnboardingLoggingTypes) {
                // The logging types are on screen once the patient's logging settings are in.
                ListView types = screen.findViewById(R.id.listView);
                // A bound adapter means the logging settings have loaded, so pressing next acts on
                // loaded data.
                idleUntil(() -> types.getAdapter() != null);
            } else if (screen instanceof PatientOnboardingCrossPromotion) {
                // A colleague at the clinic should be linked too.
                Finger.tap(screen, R.id.anyoneElseYesNo_yes);
                Finger.type(screen, R.id.inviteName, "Pat Lee");
                Finger.type(screen, R.id.inviteEmail, "pat.lee@example.org");
                Finger.tap(screen, R.id.inviteButton);
                // Confirms the invite dialog with its positive button.
                answerDialog(DialogInterface.BUTTON_POSITIVE);
                // Waits until the invite has reached the account outbox that is checked at the
                // end.
                idleUntil(() -> !AccountPeek.outbox("invite_another_clinician").isEmpty());
            } else if (screen instanceof PatientOnboardingMessages) {
                Finger.tap(screen, R.id.yesNo_yes);
                Finger.type(screen, R.id.messageBody, "Welcome, Tess");
                Finger.tap(screen, R.id.sendMessageButton);
                // A final copy of screen, because the lambda cannot capture the reassigned loop
                // variable.
                Activity messages = screen;
                idleUntil(() -> messages.findViewById(R.id.messageSent).isShown());
            }
            Finger.tap(screen, R.id.action_next);
            Activity current = screen;
            // After next is pressed, a step either finishes, which happens at the last step, or
            // queues the next step's intent.
            idleUntil(() -> current.isFinishing() || shadowOf(current).peekNextStartedActivity() != null);
            if (current.isFinishing()) {
                break;
            }
            // Builds the next step from what the current step started.
            screen = SignedInClinician.next(current);
        }

        List<Class<?>> walked = new ArrayList<>();
        for (Activity step : steps) {
            walked.add(step.getClass());
        }
        // Seven steps, in exactly this order, starting at the diagnosis step.
        assertEquals(Arrays.asList(MLPatientOnboardingDiagnosis.class, PatientOnboardingLoggingTypes.class,
                PatientOnboardingDBTDiaryCard.class, PatientOnboardingProgramGoalsAndSkills.class,
                PatientOnboardingExpectationSettings.class, PatientOnboardingCrossPromotion.class,
                PatientOnboardingMessages.class), walked);

        // The last step closes the whole wizard, step by step back to the first.
        for (int i = steps.size() - 2; i >= 0; i--) {
            // Starting at the second-to-last step, each step receives the result of the step after
            // it; with seven steps, i runs from 5 down to 0.
            Activity step = steps.get(i);
            Activity after = steps.get(i + 1);
            // The step's recorded request intent is used when there is one; otherwise the
            // following step's own intent stands in as the request.
            Intent request = shadowOf(step).getNextStartedActivityForResult() == null ? null
                    : shadowOf(step).getNextStartedActivityForResult().intent;
            shadowOf(step).receiveResult(request != null ? request : after.getIntent(),
                    shadowOf(after).getResultCode(), shadowOf(after).getResultIntent());
            idle();
            // Each step must finish on receiving that result, so the whole wizard closes.
            assertTrue(step.isFinishing());
        }
        assertEquals("cond_generalized_anxiety_disorder",
                BackendServer.state().patientSetting(mPatient.rrId(), "diagnosis").get("diagnosis").asText());
        assertEquals("pat.lee@example.org",
                AccountPeek.outbox("invite_another_clinician").get(0).get("email_for_invite").asText());
        assertEquals("Welcome, Tess", TeamPeek.directMessages(mPatient.rrId()).get(0).get("message_body").asText());
    }

    @Test
    public void aDiagnosisMustBeChosen() throws Exception {
        Activity screen = startWizard();
        // Pressing next with no condition picked must show the toast and start nothing.
        Finger.tap(screen, R.id.action_next);
        assertEquals(screen.getString(R.string.please_select_one_of_the_options), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void aStepWithoutItsPatientClosesQuietly() throws Exception {
        // The first step comes back for a patient no longer on this device.
        PatientOnboardingData.reset();
        // The id is offset by 1000 so that it is not the linked patient's id.
        Intent first = new Intent(RuntimeEnvironment.getApplication(), MLPatientOnboardingDiagnosis.class)
                .putExtra("patientId", mPatient.rrId() + 1000);
        ActivityController<MLPatientOnboardingDiagnosis> diagnosis =
                Robolectric.buildActivity(MLPatientOnboardingDiagnosis.class, first).setup();
        assertTrue(diagnosis.get().isFinishing());
        // Destroying the controller ends this activity before the next case begins.
        diagnosis.destroy();

        // A later step comes back after the flow's shared data was lost.
        PatientOnboardingData.reset();
        // Built with no intent extras at all, so the step can only rely on the shared flow data,
        // which was just reset.
        ActivityController<PatientOnboardingLoggingTypes> later =
                Robolectric.buildActivity(PatientOnboardingLoggingTypes.class).setup();
        assertTrue(later.get().isFinishing());
        later.destroy();
    }

    @Test
    public void diaryCardChoiceIsSavedAfterAFailedLoadIsRetried() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // The returned intent is not used; the call is made for what it sets up for the flow, so
        // the step built below has that shared data.
        PatientOnboardingActivity.startOnboardingIntent(app, app, mPatient.rrId());
        // Stopping the backend makes the step's settings load fail.
        BackendServer.stop();
        Activity screen = Robolectric.buildActivity(PatientOnboardingDBTDiaryCard.class).setup().get();
        // The card's settings could not be loaded: the screen says so and offers to try again.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // The backend is started again before the retry is answered, so the retry can succeed.
        StandInBackend.start(app);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        idle();
        // Switching the card on is what makes "enabled" true in the saved dbt_diary_card setting.
        Finger.tap(screen, R.id.enableDisableSegmented_enabled);
        Finger.tap(screen, R.id.action_next);
        // Polls until the setting exists and is enabled; a missing setting keeps it waiting.
        idleUntil(() -> BackendServer.state().patientSetting(mPatient.rrId(), "dbt_diary_card") != null
                && BackendServer.state().patientSetting(mPatient.rrId(), "dbt_diary_card").path("enabled").asBoolean());
    }

    @Test
    public void aSingleEatingDisorderLeavesTheFoodChoicesQuestionOff() throws Exception {
        mPatient.setBestTenantId("nourishly");
        mPatient.setBestTenantSubId("generic");
        // Saved to the database so that the wizard reads the new tenant values when it loads the
        // patient.
        mPatient.saveToDB();
        Application app = (Application) RuntimeEnvironment.getApplication();
        PatientOnboardingActivity.startOnboardingIntent(app, app, mPatient.rrId());
        PatientOnboardingData model = PatientOnboardingData.instance();
        // A multi-condition diagnosis that holds only one condition.
        model.setDiagnosis(PatientOnboardingData.Diagnosis.NourishlyMulti);
        model.setDiagnosisMulti(new ArrayList<>(Arrays.asList("cond_anorexia")));
        NyPatientOnboardingLogQuestions screen = Robolectric.buildActivity(NyPatientOnboardingLogQuestions.class).setup().get();
        // Waits for the screen's own load to fill the suggestions before the call below replaces
        // them.
        idleUntil(() -> model.logSectionSuggestions != null);

        // Defaults as the server sends them, with the food-choices question among anorexia's core ones.
        HashMap<String, Object> anorexia = new HashMap<>();
        anorexia.put("cond", "cond_anorexia");
        anorexia.put("core_enabled", new ArrayList<>(Arrays.asList("happyWithFoodChoices", "foodAndDrink")));
        anorexia.put("core_not_enabled", new ArrayList<>());
        // The server's defaults for one condition are passed to the screen as a one-element list.
        screen.setupLogSectionSuggestions(new ArrayList<>(Arrays.asList(anorexia)));
        // The other core question is suggested on; food choices is not, as when several conditions are picked.
        for (LogSectionSuggestionEntry entry : model.logSectionSuggestions) {
            if (entry.key.equals("foodAndDrink") || entry.key.equals("happyWithFoodChoices")) {
                // For the two keys, enable must equal whether the key is "foodAndDrink": true for
                // foodAndDrink, false for happyWithFoodChoices. The key is the failure message.
                assertEquals(entry.key, entry.key.equals("foodAndDrink"), entry.enable);
            }
        }
    }

    /** Starts the wizard as the patient profile and the new-patient prompt do. */
    private Activity startWizard() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // The same intent the app would use, so the test opens whichever first step the app picks.
        Intent start = PatientOnboardingActivity.startOnboardingIntent(app, app, mPatient.rrId());
        Activity screen = Robolectric.buildActivity(
                Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup().get();
        // The first step must be the diagnosis step.
        assertTrue(screen instanceof MLPatientOnboardingDiagnosis);
        return screen;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that checks the view itself first and returns the first match in
        // child order.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Neither the view nor any view under it is of the type.
        return null;
    }
}

/*
 * Tests drive the profile into the do-not-disturb, delay-messages and out-of-office screens, and
 * check what each one saves by polling the account's after-hours settings on the test backend
 * through config(). The profile starts each after-hours screen for a result. The test builds that
 * screen by hand from the same intent, and after pressing back it hands the screen's result code
 * and intent to the profile with receiveResult, because no real activity stack delivers them.
 * openProfile waits for the profile to load before any button is pressed. Saved values are read
 * through idleUntil, which polls its condition until it holds.
 */
package com.teldatia.clinician.screens.afterhours;

import static com.teldatia.clinician.SignedInClinician.answerDialog;
import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.nav.MoreMenuEntry;
import com.teldatia.clinician.screens.misc.YourProfile;
import com.teldatia.clinician.screens.patient.messages.DirectMessages;

import org.codehaus.jackson.JsonNode;
import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountPeek;
import backend.TeamPeek;

/** After hours: do-not-disturb times, out of office, and messages held until the clinician is back. */
@RunWith(RobolectricTestRunner.class)
public class AfterHoursTest {

    @Test
    public void doNotDisturbTimesAreSaved() throws Exception {
        SignedInClinician.signIn();
        YourProfile profile = openProfile();
        click(profile, R.id.doNotDisturbButton);
        // Built from the profile's own intent, so DoNotDisturb gets whatever extras the profile
        // put in.
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        DoNotDisturb dnd = Robolectric.buildActivity(DoNotDisturb.class, started.intent).setup().get();
        // Until the switch is on, the settings below it stay hidden.
        assertEquals(View.GONE, dnd.findViewById(R.id.enabledContent).getVisibility());

        click(dnd, R.id.enabledSwitch_On);
        assertEquals(View.VISIBLE, dnd.findViewById(R.id.enabledContent).getVisibility());
        // Saving happens in the background, so the stored flag is polled and not read at once.
        idleUntil(() -> config().path("do_not_disturb_enabled").asBoolean());

        // Each weekday gets its own times, starting from the grouped ones.
        click(dnd, R.id.setEachWeekdayIndividuallyButton);
        assertEquals(View.VISIBLE, dnd.findViewById(R.id.fridaySlider).getVisibility());
        idleUntil(() -> config().path("do_not_disturb_individual_weekdays").asBoolean());
        // After the split, the fifth entry of disturb_okay_times must still hold the grouped
        // times, 8 to 18.
        assertEquals(8, config().path("disturb_okay_times").get(4).get("from_hour").asInt());
        assertEquals(18, config().path("disturb_okay_times").get(4).get("to_hour").asInt());

        // Back sets the screen's result. Passing it to receiveResult does the system's part of
        // calling the profile's onActivityResult.
        dnd.onBackPressed();
        shadowOf(profile).receiveResult(started.intent, shadowOf(dnd).getResultCode(), shadowOf(dnd).getResultIntent());
        // The profile passes on what the screen changed when it is opened again.
        Thread.sleep(600);
        click(profile, R.id.doNotDisturbButton);
        DoNotDisturb again = Robolectric.buildActivity(DoNotDisturb.class,
                shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
        // The reopened screen is built from the profile's new intent. Seeing the switch on and the
        // per-day sliders shows that the profile carried the saved state over.
        assertEquals(R.id.enabledSwitch_On, ((android.widget.RadioGroup) again.findViewById(R.id.enabledSwitch)).getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, again.findViewById(R.id.mondaySlider).getVisibility());
    }

    @Test
    public void outOfOfficeHoldsMessagesUntilBack() throws Exception {
        Patient patient = SignedInClinician.linkedPatient("Kim Lowe");
        YourProfile profile = openProfile();

        // Delaying messages needs do-not-disturb, which the profile offers to turn on first.
        click(profile, R.id.delayAfterHoursMessagesButton);
        // Accepts the offer. The profile then starts DoNotDisturb with forceEnable set, as the
        // next assertion checks.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult forced = shadowOf(profile).getNextStartedActivityForResult();
        assertTrue(forced.intent.getBooleanExtra("forceEnable", false));
        DoNotDisturb dnd = Robolectric.buildActivity(DoNotDisturb.class, forced.intent).setup().get();
        // No switch is pressed here: with forceEnable, the screen turns the setting on by itself.
        idleUntil(() -> config().path("do_not_disturb_enabled").asBoolean());
        dnd.onBackPressed();
        shadowOf(profile).receiveResult(forced.intent, shadowOf(dnd).getResultCode(), shadowOf(dnd).getResultIntent());

        Thread.sleep(600);
        click(profile, R.id.delayAfterHoursMessagesButton);
        ShadowActivity.IntentForResult delayIntent = shadowOf(profile).getNextStartedActivityForResult();
        DelayAfterHoursMessages delay = Robolectric.buildActivity(DelayAfterHoursMessages.class, delayIntent.intent).setup().get();
        click(delay, R.id.enabledSwitch_On);
        idleUntil(() -> config().path("delay_messages_prompt").asBoolean());
        delay.onBackPressed();
        shadowOf(profile).receiveResult(delayIntent.intent, shadowOf(delay).getResultCode(), shadowOf(delay).getResultIntent());

        click(profile, R.id.outOfOfficeButton);
        ShadowActivity.IntentForResult awayIntent = shadowOf(profile).getNextStartedActivityForResult();
        OutOfOffice away = Robolectric.buildActivity(OutOfOffice.class, awayIntent.intent).setup().get();
        click(away, R.id.enabledSwitch_On);
        idleUntil(() -> config().path("out_of_office").asBoolean());
        away.onBackPressed();
        shadowOf(profile).receiveResult(awayIntent.intent, shadowOf(away).getResultCode(), shadowOf(away).getResultIntent());
        Application app = (Application) profile.getApplication();
        // Only once the app judges this moment to be after hours with delay on does a send offer
        // to hold the message.
        idleUntil(app::isCurrentlyAfterHoursAndDelayOn);

        // While away, a message can be held back until the clinician's hours.
        DirectMessages messages = Robolectric.buildActivity(DirectMessages.class).setup().get();
        ((EditText) messages.findViewById(R.id.sendText)).setText("See you next week");
        click(messages, R.id.sendButton);
        // The negative answer is the one that holds the message back, as the flag checked below
        // shows.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        // Sending reaches the backend asynchronously. The patient's first stored direct message
        // must carry the hold flag.
        idleUntil(() -> !TeamPeek.directMessages(patient.rrId()).isEmpty());
        assertTrue(TeamPeek.directMessages(patient.rrId()).get(0).get("delay_until_non_do_not_disturb_time").asBoolean());
    }

    @Test
    public void groupingDifferentWeekdaysAsksFirst() throws Exception {
        SignedInClinician.signIn();
        YourProfile profile = openProfile();
        click(profile, R.id.doNotDisturbButton);
        DoNotDisturb dnd = Robolectric.buildActivity(DoNotDisturb.class,
                shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
        click(dnd, R.id.enabledSwitch_On);
        click(dnd, R.id.setEachWeekdayIndividuallyButton);
        idleUntil(() -> config().path("do_not_disturb_individual_weekdays").asBoolean());
        @SuppressWarnings("unchecked")
        RangeSeekBar<Integer> friday = dnd.findViewById(R.id.fridaySlider);
        // The sliders run over the hours of a day.
        assertEquals(0, (int) friday.getAbsoluteMinValue());
        assertEquals(24, (int) friday.getAbsoluteMaxValue());
        // Friday's end moves from 18 to 15, so the weekdays no longer agree and grouping has to
        // warn.
        friday.setSelectedMaxValue(15);

        click(dnd, R.id.groupWeekdayTimesButton);
        assertEquals(dnd.getString(R.string.group_weekday_times_warning), dialogMessage());
        // Declining leaves the individual sliders in place.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, dnd.findViewById(R.id.fridaySlider).getVisibility());

        Thread.sleep(600);
        click(dnd, R.id.groupWeekdayTimesButton);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, dnd.findViewById(R.id.weekdaySlider).getVisibility());
        // Every weekday takes Monday's times.
        idleUntil(() -> !config().path("do_not_disturb_individual_weekdays").asBoolean());
        // It is 18 and not the 15 given to Friday, so Friday was overwritten.
        assertEquals(18, config().path("disturb_okay_times").get(4).get("to_hour").asInt());
    }

    private static String dialogMessage() {
        // Reads the message view of the latest dialog that Robolectric recorded.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    private static YourProfile openProfile() throws Exception {
        YourProfile profile = (YourProfile) SignedInClinician.fromMoreMenu(MoreMenuEntry.PROFILE);
        // The after-hours buttons pass on the profile's settings once it has loaded.
        idleUntil(() -> profile.findViewById(R.id.scrollView).isShown());
        return profile;
    }

    private static JsonNode config() {
        JsonNode config = AccountPeek.setting(SignedInClinician.EMAIL, "after_hours_config");
        // The setting is null until the account has one. NullNode keeps the path(...) chains
        // working, and asBoolean then reads false, so the polls keep waiting rather than failing.
        return config == null ? org.codehaus.jackson.node.NullNode.getInstance() : config;
    }
}

/*
 * Sets reminders for single weekdays through the reminder times list, which is reached from the
 * profile screen. Each test opens the list and taps a day's button to start the reminder settings
 * screen, then builds that screen from the recorded intent. It taps set or disable and passes the
 * result back to the list. The stored preference keys and the list button's text are then checked;
 * Monday uses index 0 and Friday index 4.
 */
package com.teldatia.clinician.screens.misc;

import static com.teldatia.clinician.SignedInClinician.click;
import static com.teldatia.clinician.SignedInClinician.idleUntil;
import static com.teldatia.clinician.SignedInClinician.next;
import static com.teldatia.clinician.SignedInClinician.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.TimePicker;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.SignedInClinician;
import com.teldatia.clinician.nav.MoreMenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 31: a weekday's reminder is set to a time, or turned off, and the list shows it. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTimesTest {

    @Test
    public void mondayReminderIsSetToTheChosenTime() throws Exception {
        Application app = SignedInClinician.signIn();
        Activity times = openReminderTimes();

        Activity settings = edit(times, R.id.mondayButton);
        TimePicker picker = (TimePicker) view(settings, R.id.timePicker);
        // The time is 19:05 in 24-hour form; it is saved as "19:05", and the list button shows it
        // in 12-hour form as "7:05PM".
        picker.setCurrentHour(19);
        picker.setCurrentMinute(5);
        finishWith(times, settings, R.id.setAlarmButton);

        assertEquals("19:05", app.conf().getString("reminder_day_0", null));
        // With false as the default, a missing toggle key fails the check instead of passing it.
        assertTrue(app.conf().getBoolean("reminder_day_0Toggle", false));
        assertEquals("7:05PM", ((Button) view(times, R.id.mondayButton)).getText().toString());
    }

    @Test
    public void turnedOffReminderShowsOff() throws Exception {
        Application app = SignedInClinician.signIn();
        Activity times = openReminderTimes();

        Activity settings = edit(times, R.id.fridayButton);
        finishWith(times, settings, R.id.disableAlarmButton);

        // Here the default is true, so only a stored false passes.
        assertFalse(app.conf().getBoolean("reminder_day_4Toggle", true));
        assertEquals(times.getString(R.string.off), ((Button) view(times, R.id.fridayButton)).getText().toString());
    }

    /**
     * Holds the request that edit recorded until finishWith hands a result back for it, so each
     * finishWith must follow its own edit.
     */
    private static ShadowActivity.IntentForResult sEdit;

    /** Opens the reminder times from Your profile. */
    private static Activity openReminderTimes() throws Exception {
        Activity profile = SignedInClinician.fromMoreMenu(MoreMenuEntry.PROFILE);
        // Waits until the profile's scroll view is shown before clicking the reminders button
        // inside it.
        idleUntil(() -> view(profile, R.id.scrollView).isShown());
        click(profile, R.id.remindersButton);
        return next(profile);
    }

    private static Activity edit(Activity times, int dayButton) {
        click(times, dayButton);
        sEdit = shadowOf(times).getNextStartedActivityForResult();
        // Robolectric only records the start, so the settings screen is built here from the
        // recorded intent.
        return Robolectric.buildActivity(ReminderSettings.class, sEdit.intent).setup().get();
    }

    private static void finishWith(Activity times, Activity settings, int button) {
        click(settings, button);
        assertTrue(settings.isFinishing());
        // Hands the settings screen's result code, with no data, back to the list under the
        // recorded intent, as Android does when a started screen finishes; the list's button text
        // is checked only after this.
        shadowOf(times).receiveResult(sEdit.intent, shadowOf(settings).getResultCode(), null);
    }
}

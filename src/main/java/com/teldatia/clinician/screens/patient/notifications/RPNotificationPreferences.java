/*
 * Supplies a separate notification preference list for one variant of the screen, with check-in
 * and per-log-type toggles in place of the base logging keys. NotificationPreferences still loads,
 * shows and saves it.
 */
package com.teldatia.clinician.screens.patient.notifications;

import com.teldatia.clinician.R;

public class RPNotificationPreferences extends NotificationPreferences {
    @Override
    protected void buildEntries() {
        // Header entries keep the "message" and "log" channel ids, so their manage buttons and
        // warnings follow those system notification channels.
        entries.add(new Entry("Messaging", "message"));
        entries.add(new Entry("push_notification_on_new_message", getString(R.string.new_messages), false));
        entries.add(new Entry("Logging", "log"));
        entries.add(new Entry("push_notification_on_morning_checkin", getString(R.string.morning_check_ins), false));
        entries.add(new Entry("push_notification_on_evening_checkin", getString(R.string.evening_check_ins), false));
        entries.add(new Entry("push_notification_on_used", getString(R.string.used_substance_log), false));
        entries.add(new Entry("push_notification_on_triggered", getString(R.string.triggered_log), false));
        entries.add(new Entry("push_notification_on_craving_or_urge", getString(R.string.urge_or_craving_log), false));
        entries.add(new Entry("push_notification_on_anger", getString(R.string.anger_log), false));
        entries.add(new Entry("push_notification_on_refusal", getString(R.string.refused_substance_log), false));
        entries.add(new Entry("push_notification_on_no_logs_in_two_days", getString(R.string.no_logs_in_two_days), false));

        // The separator's key is empty, so savePrefs leaves it out, and only the sound toggle
        // follows it.
        entries.add(new Entry("", "", true));
        entries.add(new Entry("push_notification_sound_on", getString(R.string.play_a_sound_on_notification), false));
    }
}

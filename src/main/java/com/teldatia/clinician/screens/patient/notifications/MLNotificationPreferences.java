/*
 * Supplies a different notification preference list for one variant of the screen, while
 * NotificationPreferences still loads, shows and saves it. The keys match the base list except
 * that there is no meal-plan toggle, and some keys show different labels.
 */
package com.teldatia.clinician.screens.patient.notifications;

import com.teldatia.clinician.R;

public class MLNotificationPreferences extends NotificationPreferences {
    @Override
    protected void buildEntries() {
        // The two-argument Entry is a channel header whose id is looked up as a notification
        // channel; the three-argument form is a toggle keyed by the server preference name.
        entries.add(new Entry("Messaging", "message"));
        entries.add(new Entry("push_notification_on_new_message", getString(R.string.new_messages), false));
        entries.add(new Entry("Logging", "log"));
        entries.add(new Entry("push_notification_on_log", getString(R.string.each_log), false));
        entries.add(new Entry("push_notification_on_disordered_behavior", getString(R.string.lapses), false));
        // mUniversalString is created in the parent's onCreate before buildEntries runs, so it is
        // ready here.
        entries.add(new Entry("push_notification_on_strong_urge", mUniversalString.getString(R.string.strong_urges), false));
        entries.add(new Entry("push_notification_on_logging_goal_achieved", getString(R.string.logging_goals_achieved), false));
        entries.add(new Entry("push_notification_on_clinicial_goal_achieved", mUniversalString.getString(R.string.missions_achieved), false));
        entries.add(new Entry("push_notification_on_coping_tactic_used", mUniversalString.getString(R.string.coping_skills_used), false));
        entries.add(new Entry("push_notification_on_no_logs_in_two_days", getString(R.string.no_logs_in_two_days), false));

        // The separator's key is empty, so savePrefs leaves it out of the saved payload.
        entries.add(new Entry("", "", true));
        entries.add(new Entry("push_notification_sound_on", getString(R.string.play_a_sound_on_notification), false));
    }
}

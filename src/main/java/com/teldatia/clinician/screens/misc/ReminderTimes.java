/*
 * Shows seven weekday buttons, each labelled with the reminder stored under "reminder_day_0"
 * (Monday) through "reminder_day_6" (Sunday). Tapping one opens ReminderSettings for that key with
 * request code 11, and all labels are rebuilt when it returns result 1 or 2. A radio group stores
 * the global "reminders_enabled" flag, hides the weekday box when it is off, and reschedules
 * alarms. On Android O and later a heading warns when the "reminder" notification channel is
 * blocked, and a button opens that channel's system settings. The heading is refreshed in onResume
 * so it follows changes made there.
 */
package com.teldatia.clinician.screens.misc;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ReminderTimesBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

public class ReminderTimes extends RRNoDrawActivity {
    private ReminderTimesBinding binding;

    // Returns true if reminder channel has been set to silent.
    private boolean isReminderChannelSilent() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O, so earlier versions always report false.
        // IMPORTANCE_NONE is the level at which the system blocks the channel's notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel("reminder");
            return channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
        } else {
            return false;
        }

    }

    // open the reminder settings for the given alarmKey
    private void modifyReminder(String alarmKey) {
        Intent intent = new Intent(this, ReminderSettings.class);
        intent.putExtra("alarmKey", alarmKey);
        // Request code 11 is the one onActivityResult checks before refreshing the button labels.
        startActivityForResult(intent, 11);
    }

    // set the text of button to display reminder time currently set
    private void setReminderButtonText(Button button, String alarmKey) {

        // A missing flag counts as on, so a day that was never edited shows its time rather than
        // the off label.
        boolean alarmEnabled = app.conf().getBoolean(alarmKey + "Toggle", true);
        if (!alarmEnabled) {
            button.setText(R.string.off);
            return;
        }

        // With no stored time the default "00:00" shows the midnight label; a value without
        // exactly one ':' returns early and leaves the button's current text.
        String currentAlarmTime = app.conf().getString(alarmKey,"00:00");
        String splits[] = currentAlarmTime.split(":");
        if (splits.length != 2) return;

        int hour = Integer.parseInt(splits[0]);
        int min = Integer.parseInt(splits[1]);

        if (hour == 0 && min == 0) {
            button.setText(R.string.midnight);
            return;
        }

        if (hour == 12 && min == 0) {
            button.setText(R.string.noon);
            return;
        }

        // hours 12 and 0 both display as 12 in 12-hour format
        if (hour == 12){
            button.setText("12:" + (min >= 10 ?"" :"0") + min + "PM");
            return;
        }

        if (hour == 0) {
            button.setText("12:" + (min >= 10 ? "" : "0") + min + "AM");
            return;
        }

        // Covers the remaining hours: 21:05 gives 21 % 12 = 9 and a "0" pad before 5, so "9:05PM",
        // while 7:30 gives "7:30AM"; no space comes before AM or PM.
        button.setText( "" + hour % 12 + ":" + (min >= 10 ?"" :"0") + min + (hour < 12 ?"AM": "PM"));
    }

    // Copy the stored time into the associated button's text
    private void setReminderButtonTexts() {
        // These are the same keys the click handlers pass to modifyReminder, with Monday at index
        // 0 and Sunday at index 6.
        setReminderButtonText(binding.mondayButton, "reminder_day_0");
        setReminderButtonText(binding.tuesdayButton, "reminder_day_1");
        setReminderButtonText(binding.wednesdayButton, "reminder_day_2");
        setReminderButtonText(binding.thursdayButton, "reminder_day_3");
        setReminderButtonText(binding.fridayButton, "reminder_day_4");
        setReminderButtonText(binding.saturdayButton, "reminder_day_5");
        setReminderButtonText(binding.sundayButton, "reminder_day_6");
    }

    private void updateReminderSettingsText() {
        // A blocked reminder channel turns the heading into a red warning; otherwise the normal
        // heading is shown in black. It runs from onCreate and again from onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isReminderChannelSilent()) {
            binding.reminderSettingsText.setText(R.string.reminder_channel_warning);
            binding.reminderSettingsText.setTextColor(Color.RED);
        } else {
            binding.reminderSettingsText.setText(R.string.settings_for_reminders);
            binding.reminderSettingsText.setTextColor(getResources().getColor(R.color.all_black));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results 1 (disabled) and 2 (set) from the request-11 launch change stored values; a
        // canceled return leaves the labels as they are.
        if (requestCode == 11 && (resultCode == 1 || resultCode == 2)) {
            setReminderButtonTexts();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReminderTimesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_reminder_times));

        StringHelper strings = new StringHelper(this);
        // The label's format argument is a string resource chosen by StringHelper, turned into
        // text with getString before it is inserted.
        binding.infoLabel.setText(
                getString(R.string.reminders_are_great_way_to_rember_check_patients_logs,
                        getString(strings.getPatientsClientsLCPossessiveResId())));

        // Below O the whole manage-reminders group is hidden, and the channel button gets no
        // listener.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            // Notification channel settings only exist on android >= OREO.
            binding.manageRemindersGroup.setVisibility(View.GONE);
        } else {
            updateReminderSettingsText();

            // Button which takes user to reminder channel settings
            binding.manageReminderChannelButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The action and extra names are the literal values of
                    // Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, Settings.EXTRA_CHANNEL_ID and
                    // Settings.EXTRA_APP_PACKAGE. The channel id "reminder" must match the one
                    // isReminderChannelSilent looks up.
                    Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.CHANNEL_ID", "reminder");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", ReminderTimes.this.getPackageName());
                    ReminderTimes.this.startActivity(intent);
                }
            });
        }

        // start handling individual reminder times
        binding.mondayButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                modifyReminder("reminder_day_0");
            }
        });

        binding.tuesdayButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                modifyReminder("reminder_day_1");
            }
        });

        binding.wednesdayButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                modifyReminder("reminder_day_2");
            }
        });

        binding.thursdayButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                modifyReminder("reminder_day_3");
            }
        });

        binding.fridayButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                modifyReminder("reminder_day_4");
            }
        });

        binding.saturdayButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                modifyReminder("reminder_day_5");
            }
        });

        binding.sundayButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                modifyReminder("reminder_day_6");
            }
        });

        // Labels are filled here from the stored values, and again only after a qualifying return
        // in onActivityResult.
        setReminderButtonTexts();

        // and same for simple enable
        if(app.conf().getBoolean("reminders_enabled", true)) {
            // A missing "reminders_enabled" value counts as on; when it is off, the weekday box
            // starts hidden.
            binding.enabledSwitch.check(R.id.enabledSwitch_yes);
        } else {
            binding.enabledSwitch.check(R.id.enabledSwitch_no);
            binding.remindersBox.setVisibility(View.GONE);
        }
        // The listener is attached after the initial check() call, so restoring the saved state
        // does not write it back or call resetAlarms().
        binding.enabledSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                boolean enabled = checkedId == R.id.enabledSwitch_yes ? true : false;
                SharedPreferences.Editor editor = app.conf().edit();
                editor.putBoolean("reminders_enabled", enabled);
                editor.apply();

                binding.remindersBox.setVisibility(enabled ? View.VISIBLE : View.GONE);
                // Called after apply(), so the new flag is already visible in app.conf() when
                // resetAlarms() runs.
                app.resetAlarms();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so the heading reflects changes made in the channel settings
        // opened from this screen; below O it only sets the normal text inside the hidden group.
        updateReminderSettingsText();
    }
}

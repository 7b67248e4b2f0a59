/*
 * Edits one reminder named by the "alarmKey" extra. Its time is kept in app.conf() as a 24-hour
 * "HH:mm" string under alarmKey, and its on/off flag under alarmKey + "Toggle". The picker starts
 * at the stored time, or at midnight when none is stored. Either button saves the picked time and
 * the flag, calls app.resetAlarms() and finishes with result 1 for disable or 2 for set. Back
 * leaves the stored values untouched.
 */
package com.teldatia.clinician.screens.misc;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ReminderSettingsBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

public class ReminderSettings extends RRNoDrawActivity {
    private ReminderSettingsBinding binding;
    @InjectExtra("alarmKey") protected String alarmKey;

    // picked time as zero-padded "HH:mm"
    private String time24String() {
        // getCurrentHour() gives 0 to 23 even though the picker shows AM/PM, so 9:05 PM yields
        // "21" and "05", giving "21:05"; the padding keeps the two-part form that onCreate splits
        // on ':'.
        String hour = binding.timePicker.getCurrentHour().toString();
        if (hour.length() < 2) {
            hour = "0" + hour;
        }
        String minute = binding.timePicker.getCurrentMinute().toString();
        if (minute.length() < 2) {
            minute = "0" + minute;
        }
        return hour + ":" + minute;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReminderSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("");
        binding.toolbarLayout.toolbar.setVisibility(View.GONE);

        // Only the display is 12-hour; the stored value stays in 24-hour form.
        binding.timePicker.setIs24HourView(false);

        String currentAlarmTime = app.conf().getString(alarmKey,"00:00");
        String splits[] = currentAlarmTime.split(":");
        // A stored value without exactly one ':' leaves the picker at its own default time; a
        // non-numeric part makes parseInt throw.
        if (splits.length == 2) {
            binding.timePicker.setCurrentHour(Integer.parseInt(splits[0]));
            binding.timePicker.setCurrentMinute(Integer.parseInt(splits[1]));
        }

        binding.disableAlarmButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SharedPreferences.Editor editor = app.conf().edit();
                editor.putBoolean(alarmKey + "Toggle", false);
                // The picked time is saved even when disabling, so it is kept for when the
                // reminder is turned back on.
                editor.putString(alarmKey, time24String());
                editor.apply();


                // apply() updates the in-memory preferences at once, so the new flag and time are
                // already visible in app.conf() when resetAlarms() runs, even though the disk
                // write may still be pending.
                app.resetAlarms();

                // Result 1 means disabled and 2 means set; both differ from
                // Activity.RESULT_CANCELED, which a back press leaves in place.
                setResult(1);
                finish();
            }
        });

        binding.setAlarmButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SharedPreferences.Editor editor = app.conf().edit();
                editor.putBoolean(alarmKey + "Toggle", true);
                editor.putString(alarmKey, time24String());
                editor.apply();

                app.resetAlarms();

                setResult(2);
                finish();
            }
        });
    }
}

/*
 * Form for configuring a meditation video: scheduled or one-time play with weekday checkboxes and
 * a time of day, an optional overlay message with templates, an optional timer length and a
 * breathing-exercise overlay. Every constructor ends in init, which inflates the binding and wires
 * the listeners that every other method depends on. setVideoData fills the form from a
 * MeditationVideoData, and getConfigData reads it back through the public getters. The host calls
 * validate before going on. The chosen time is held in two int fields, shown with sShowTimeFormat
 * and saved as four-digit HHmm. Listeners keep the message and the exercise overlay from both
 * being on.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ViewMeditationConfigurationBinding;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MeditationConfigurationView extends LinearLayout {
    // German and Danish use the 24-hour clock, matching the 24-hour time picker below
    private static SimpleDateFormat sShowTimeFormat = new SimpleDateFormat(Locale.getDefault().getLanguage().equals("de")||Locale.getDefault().getLanguage().equals("da") ? "HH:mm" :  "h:mma");
    /**
     * Saved form is four 24-hour digits, for example 7:05 pm becomes "1905"; setTimeOfDay parses
     * the same pattern.
     */
    private static SimpleDateFormat sSaveTimeFormat = new SimpleDateFormat("HHmm");

    /**
     * The time starts at 8:30 until setTimeOfDay or the time picker changes it.
     */
    private int mHourOfDay = 8;
    private int mMin = 30;
    /**
     * List handed to the template dialog; null until one of the setTemplates overloads runs.
     */
    private ArrayList<String> mAllTemplates;
    private MeditationVideoData mVideoData;

    private ViewMeditationConfigurationBinding binding;

    public MeditationConfigurationView(Context context) {
        this(context, null);
    }

    public MeditationConfigurationView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private AppCompatActivity getActivity() {
        return (AppCompatActivity) ContextUtil.findActivity(getContext());
    }

    /**
     * Returns true if any entry is true. For one-time play getScheduledDays is empty, so the
     * result is false, but validate only asks when scheduled.
     */
    private boolean hasAScheduledDay() {
        boolean hasAScheduledDay = false;
        List<Boolean> scheduledDays = getScheduledDays();
        for (int i = 0; i < scheduledDays.size(); i++) {
            if (scheduledDays.get(i)) {
                hasAScheduledDay = true;
            }
        }
        return hasAScheduledDay;
    }

    /**
     * Index i sets the i-th child of scheduleContainer, so the list must not have more entries
     * than there are checkbox children; an empty list leaves every box as it was.
     */
    private void setScheduledDays(List<Boolean> scheduledDays) {
        for (int i = 0; i < scheduledDays.size(); i++) {
            CheckBox scheduledDay = (CheckBox) binding.scheduleContainer.getChildAt(i);
            scheduledDay.setChecked(scheduledDays.get(i));
        }
    }

    private void showMessageExerciseConflictDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.just_to_let_you_know)
                .setMessage(R.string.message_exercise_conflict_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Uses a Calendar on today's date with only the hour and minute replaced, for example 8 and 30
     * show as "8:30AM" in the 12-hour pattern or "08:30" in the 24-hour one.
     */
    private void updateTimeButtonText() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, mHourOfDay);
        cal.set(Calendar.MINUTE, mMin);
        binding.timeButton.setText(sShowTimeFormat.format(cal.getTime()));
    }

    /**
     * Snapshot of the widgets at call time; each field follows its getter's rule for the off case.
     */
    public MeditationConfigurationData getConfigData() {
        MeditationConfigurationData data = new MeditationConfigurationData();
        data.isOnASchedule = isOnASchedule();
        data.scheduledDays = getScheduledDays();
        data.timeOfDay = getTimeOfDay();
        data.overlayMessage = getOverlayMessage();
        data.duration = getDuration();
        data.shouldOverlayBreathingExercise = shouldOverlayBreathingExercise();
        return data;
    }

    public Integer getDuration() {
        // Gives null when the timer box is unchecked or no radio button is checked; otherwise the
        // button id maps to 1, 2, 3, 5 or 10 minutes.
        if (!binding.setDuration.isChecked()) return null;
          switch (binding.durationRadioGroup.getCheckedRadioButtonId()) {
            case R.id.one_min:
              return 1;
            case R.id.two_min:
              return 2;
            case R.id.three_min:
              return 3;
            case R.id.five_min:
              return 5;
            case R.id.ten_min:
              return 10;
            default:
              return null;
          }
    }

    public String getOverlayMessage() {
        // An unchecked box and an empty field both give null rather than an empty string.
        if (binding.showMessage.isChecked() && !TextUtils.isEmpty(binding.editMessage.getText().toString())) {
            return binding.editMessage.getText().toString();
        }
        return null;
    }

    public List<Boolean> getScheduledDays() {
        // One-time play gives an empty list, not null; scheduled play always gives seven entries
        // read from the first seven children of scheduleContainer.
        if (!isOnASchedule()) return new ArrayList<>();
        ArrayList<Boolean> days = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            CheckBox day = (CheckBox) binding.scheduleContainer.getChildAt(i);
            days.add(day.isChecked());
        }
        return days;
    }

    public String getTimeOfDay() {
        // Null for one-time play; otherwise the held hour and minute formatted as HHmm.
        if (!isOnASchedule()) return null;

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, mHourOfDay);
        cal.set(Calendar.MINUTE, mMin);

        return sSaveTimeFormat.format(cal.getTime());
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard for the window that holds the message field; flag 0 asks for no
        // extra behaviour.
        inputManager.hideSoftInputFromWindow(binding.editMessage.getApplicationWindowToken(), 0);
    }

    public void init() {
        // attachToRoot is true, so the layout is added to this LinearLayout; binding is null
        // before this line.
        binding = ViewMeditationConfigurationBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.toolbarLayout.toolbar.setTitle(getResources().getString(R.string.configure));
        RRBaseActivity.setupPatientToolbar(getContext(), this);

        // The weekday checkboxes are shown only while the scheduled option is selected.
        binding.scheduleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
                if (selectedId == R.id.scheduled_button) {
                    binding.scheduleContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.scheduleContainer.setVisibility(View.GONE);
                }
            }
        });

        binding.timeButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                TimePickerDialog dialog;
                // The picker opens at the held time, and confirming it writes both fields back and
                // refreshes the button label.
                dialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        mHourOfDay = hourOfDay;
                        mMin = minute;
                        updateTimeButtonText();
                    }
                }, mHourOfDay, mMin, Locale.getDefault().getLanguage().equals("de") || Locale.getDefault().getLanguage().equals("da") ? true : false);
                dialog.show();
            }
        });
        // Sets the first label from the 8:30 default before any video data arrives.
        updateTimeButtonText();

        binding.showMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    binding.useTemplate.setVisibility(View.VISIBLE);
                    binding.editMessage.setVisibility(View.VISIBLE);
                    // Turning the message on clears the exercise overlay after a notice. The
                    // exercise listener then fires with false, so it does nothing and the two
                    // listeners do not loop.
                    if (binding.showExercise.isChecked()) {
                        showMessageExerciseConflictDialog();
                        binding.showExercise.setChecked(false);
                    }
                } else {
                    binding.useTemplate.setVisibility(View.GONE);
                    binding.editMessage.setVisibility(View.GONE);
                }
            }
        });
        binding.useTemplate.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View view) {
                TemplateDialogFragment fragment = TemplateDialogFragment.newInstance(mAllTemplates);
                fragment.setChooseTemplateListener(new TemplateDialogFragment.ChooseTemplateListener() {
                    // The chosen template replaces the message text, and focus moves to the field.
                    @Override public void onTemplateChoosen(String templateTitle) {
                        binding.editMessage.setText(templateTitle);
                        binding.editMessage.requestFocus();
                    }
                });
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                fragment.show(ft, "templateDialog");
            }
        });
        binding.editMessage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.box_background_outer_gray_with_bottom_padding));
        // 165 is also the fixed limit that validate checks; setMaxInfoTextLength changes only the
        // field's own limit.
        binding.editMessage.setMaxCharacters(165);

        binding.setDuration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    binding.durationRadioGroup.setVisibility(View.VISIBLE);
                } else {
                    binding.durationRadioGroup.setVisibility(View.GONE);
                }
            }
        });

        binding.showExercise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Mirror of the message rule: checking the exercise while the message is on
                // unchecks the message, which runs the message listener with false and hides the
                // template button and text field.
                if (isChecked && binding.showMessage.isChecked()) {
                    showMessageExerciseConflictDialog();
                    binding.showMessage.setChecked(false);
                }
            }
        });
        // Starts with the message option on, which runs the listener above and shows the template
        // button and text field.
        binding.showMessage.setChecked(true);

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override public void onSoftKeyboardShow() {
                final Handler handler = new Handler();
                // The scroll to the bottom is posted 10 ms later on the current thread's looper
                // instead of running inside the keyboard callback.
                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        binding.scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 10);
            }
            @Override public void onSoftKeyboardHide() {
            }

        });
    }

    public boolean isOnASchedule() {
        // Anything other than the scheduled button, including no selection at all, counts as
        // one-time.
        return binding.scheduleRadioGroup.getCheckedRadioButtonId() == R.id.scheduled_button;
    }

    public void setDuration(Integer duration) {
       // Null leaves the current selection as it is. A value with no matching button, for example
       // 4, maps to -1 and changes nothing.
       if (duration == null) return;
       int resId;
       switch (duration.intValue()) {
         case 1:
           resId = R.id.one_min;
           break;
         case 2:
           resId = R.id.two_min;
           break;
         case 3:
           resId = R.id.three_min;
           break;
         case 5:
           resId = R.id.five_min;
           break;
         case 10:
           resId = R.id.ten_min;
           break;
         default:
           resId = -1;
       }
       if (resId != -1) binding.durationRadioGroup.check(resId);
    }

    public void setMaxInfoTextLength(int maxInfoTextLength) {
        binding.editMessage.setMaxCharacters(maxInfoTextLength);
    }

    public void setOnDeleteClickListener(OnClickListener onClickListener) {
        binding.deleteButton.setOnClickListener(onClickListener);
    }

    public void setOnNextClickListener(OnClickListener onClickListener) {
        binding.nextButton.setOnClickListener(onClickListener);
    }

    public void setOnPreviewClickListener(OnClickListener onClickListener) {
        binding.previewButton.setOnClickListener(onClickListener);
    }

    /**
     * Builds one list in a fixed order, default template first, then tsqTemplates, then
     * myTemplates, sized to the exact total, for example 1 + 3 + 2 = 6.
     */
    public void setTemplates(String defaultTemplate, ArrayList<String> tsqTemplates, ArrayList<String> myTemplates) {
        mAllTemplates = new ArrayList<>(tsqTemplates.size() + 1 + myTemplates.size());
        mAllTemplates.add(defaultTemplate);
        mAllTemplates.addAll(tsqTemplates);
        mAllTemplates.addAll(myTemplates);
    }

    /**
     * Null or unparsable text leaves the held time unchanged. For example "0745" sets hour 7 and
     * minute 45, then refreshes the label.
     */
    public void setTimeOfDay(String timeOfDay) {
        if (timeOfDay == null) return;
        Date timeTemp;
        try {
            timeTemp = sSaveTimeFormat.parse(timeOfDay);
            Calendar cal = Calendar.getInstance();
            cal.setTime(timeTemp);
            mHourOfDay = cal.get(Calendar.HOUR_OF_DAY);
            mMin = cal.get(Calendar.MINUTE);
            updateTimeButtonText();
        } catch (ParseException e) {

        }
    }

    /**
     * Fields are filled in a fixed order. Because the exercise box is set after the message, a
     * video with both a message and the exercise overlay ends with the exercise checked, the
     * message unchecked and the conflict notice shown.
     */
    public void setVideoData(MeditationVideoData videoData) {
        mVideoData = videoData;

        String infoText;
        // Uses the video's own text, falling back to the default text; if both are null the
        // message option is turned off.
        if (mVideoData.getInfoText() != null) {
            infoText = mVideoData.getInfoText();
        } else {
            infoText = mVideoData.getDefaultInfoText();
        }

        if (infoText == null) {
            binding.showMessage.setChecked(false);
        }
        binding.editMessage.setText(infoText);

        // When the choice is locked, the radio group is set from the video and then hidden, so
        // isOnASchedule still reports the locked value.
        if (!mVideoData.canChooseScheduledOrOneTime()) {
            if (mVideoData.isOnASchedule()) {
                binding.scheduleRadioGroup.check(R.id.scheduled_button);
            } else {
                binding.scheduleRadioGroup.check(R.id.one_time_button);
            }
            binding.scheduleRadioGroup.setVisibility(GONE);
        }
        setScheduledDays(mVideoData.getScheduledDays());
        setTimeOfDay(mVideoData.getTimeOfDay());

        // Without custom duration, both duration controls are hidden and unchecked, so getDuration
        // returns null. Otherwise the box follows isUseTimer, and the radio group is preset from
        // the timer minutes or the default minutes.
        if (!mVideoData.allowCustomDuration()) {
            binding.setDuration.setChecked(false);
            binding.setDuration.setVisibility(GONE);
            binding.durationRadioGroup.setVisibility(GONE);
        } else {
            binding.setDuration.setVisibility(VISIBLE);
            binding.setDuration.setChecked(mVideoData.isUseTimer());
            if (mVideoData.isUseTimer()) {
                setDuration(mVideoData.getTimerMinutes());
            } else {
                setDuration(mVideoData.getDefaultTimerMinutes());
            }
        }

        binding.showExercise.setChecked(mVideoData.isOverlayBreathingExercise());

        // The delete button is only ever hidden here, never shown again.
        if (!mVideoData.canDelete()) {
            binding.deleteButton.setVisibility(GONE);
        }
    }

    public boolean shouldOverlayBreathingExercise() {
        return binding.showExercise.isChecked();
    }

    /**
     * Returns false after showing a dialog for the first failing check: a schedule with no day
     * picked, then a message over 165 characters. The length is checked even when the message
     * option is off.
     */
    public boolean validate() {
        if (isOnASchedule() && !hasAScheduledDay()) {
            new AlertDialog.Builder(getContext())
                    .setTitle(getContext().getString(R.string.pick_at_least_one_day))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return false;
        }

        if (binding.editMessage.getText().toString().length() > 165) {
            new AlertDialog.Builder(getContext())
                    .setTitle(getContext().getString(R.string.please_make_the_message_a_bit_shorter))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Both shorter constructors delegate here, so init runs whether the view is built in code or
     * inflated from XML.
     */
    public MeditationConfigurationView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    /**
     * Uses the given list as the template list directly, without adding a default template.
     */
    public void setTemplates(ArrayList<String> tsqTemplates) {
        mAllTemplates = tsqTemplates;
    }
}

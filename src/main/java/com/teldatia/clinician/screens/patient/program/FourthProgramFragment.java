/*
 * Runs the last setup screen, where the user picks check-in days from checkboxes and a check-in
 * time; the done button then saves the whole program and announces its start date. Day states come
 * from the program config when it holds any, otherwise from the setup defaults. The time comes
 * from the config, otherwise from the setup default, and falls back to 13:00 if the string does
 * not parse. Time changes reach the host at once through setCheckinTime, while day states are sent
 * only just before saving. After the save, a dialog shows the start date, and its OK button
 * triggers doFetch.
 */
package com.teldatia.clinician.screens.patient.program;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.program.GoalsAndSkillsSaveResponse;
import com.teldatia.clinician.jsonmapped.program.ProgramConfig;
import com.teldatia.clinician.jsonmapped.program.ProgramScreens;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.NullSafe;
import com.teldatia.util.NumUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FourthProgramFragment extends BaseProgramFragment<ProgramScreens.FourthSetupScreen>
    implements HasToolbar, SavesOnBackPress {

  private static final String PROGRAM_CONFIG_KEY = "program_config_key";

  /**
   * The stored time and start-date formats are pinned to Locale.US so their digits parse the same
   * everywhere; the display formats use the device's default locale.
   */
  private static SimpleDateFormat sTimeSavedFormat = new SimpleDateFormat("HHmm", Locale.US);
  private static SimpleDateFormat sButtonFormat = new SimpleDateFormat("h:mm aa");
  private static SimpleDateFormat sStartDOWFormat = new SimpleDateFormat("EEEE");
  private static SimpleDateFormat sStartDOMFormat = new SimpleDateFormat("d");
  private static SimpleDateFormat sStartMonthFormat = new SimpleDateFormat("MMM");
  private static SimpleDateFormat sStartDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


  private ViewGroup mCheckboxContainer;
  private Button mTimeButton;

  private Button mDoneButton;
  /**
   * Fallback check-in time of 13:00, kept when the initial time string fails to parse.
   */
  private int mHourOfDay = 13;
  private int mMin = 0;
  private ProgramConfig mProgramConfig;

  private static FourthProgramFragment sInstance;

  /**
   * Prefers the time saved in the config over the setup's default.
   */
  private String getInitTimeString() {
    if (mProgramConfig.goalCheckinTimeOfDayHHmm != null) {
      return mProgramConfig.goalCheckinTimeOfDayHHmm;
    } else {
      return getSetup().defaultGoalCheckinTimeOfDayHHmm;
    }
  }

  /**
   * Do not directly instantiate this class.  Use getInstance() instead
   */
  public FourthProgramFragment() {
    // empty constructor
  }

  /**
   * Reuses the static instance only while its config equals the new one. A different config gets a
   * fresh fragment, so the day and time fields start over. Arguments are replaced on every call.
   */
  public static FourthProgramFragment getInstance(
      ProgramScreens.FourthSetupScreen setupScreen,
      ProgramConfig programConfig) {

    if (sInstance == null || !sInstance.getProgramConfig().equals(programConfig)) {
      sInstance = new FourthProgramFragment();
    }

    Bundle bundle = new Bundle();
    bundle.putParcelable(SETUP_KEY, setupScreen);
    bundle.putParcelable(PROGRAM_CONFIG_KEY, programConfig);

    sInstance.setArguments(bundle);

    return sInstance;
  }

  private ProgramConfig getProgramConfig() {
    if (mProgramConfig == null && getArguments().containsKey(PROGRAM_CONFIG_KEY)) {
      mProgramConfig = (ProgramConfig) getArguments().get(PROGRAM_CONFIG_KEY);
    }

    return mProgramConfig;
  }

  /**
   * Parses the yyyy-MM-dd form. A null date becomes an empty string, which fails to parse, so the
   * error is logged and the message is empty. On success, the weekday name, the day number,
   * NumUtil.ordinal of that day and the short month name fill program_will_start in that order.
   */
  private String getStartDateMessage(String startDate) {
    Calendar calendar = Calendar.getInstance();
    try {
      calendar.setTime(sStartDateFormat.parse(NullSafe.emptyIfNull(startDate)));
    } catch (ParseException e) {
      LogWrapper.e("FourthProgramFragment", "Failed to parse start date: " + startDate, e);
      return "";
    }

    return getString(R.string.program_will_start,
        sStartDOWFormat.format(calendar.getTime()),
        sStartDOMFormat.format(calendar.getTime()),
        NumUtil.ordinal(calendar.get(Calendar.DAY_OF_MONTH)),
        sStartMonthFormat.format(calendar.getTime()));
  }

  /**
   * Parses the HHmm string into a minute and a 24-hour hour, so "0930" gives hour 9 and minute 30.
   * On a parse failure the earlier values stay.
   */
  private void initTimeValues() {
    try {
      Date date = sTimeSavedFormat.parse(getInitTimeString());
      Calendar timeCalendar = Calendar.getInstance();
      timeCalendar.setTime(date);

      mMin = timeCalendar.get(Calendar.MINUTE);
      mHourOfDay = timeCalendar.get(Calendar.HOUR_OF_DAY);

    } catch (ParseException e) {
      // no op
    }
  }

  /**
   * Collects the checked state of every CheckBox child in view order, skipping other views, and
   * hands the list to the host, so it holds one entry per checkbox built in onCreateView.
   */
  private void updateCheckedDays() {
    ArrayList<Boolean> checkedArray = new ArrayList<>();

    for (int i = 0; i < mCheckboxContainer.getChildCount(); i++) {
      View view = mCheckboxContainer.getChildAt(i);
      if (view instanceof CheckBox) {
        CheckBox checkBox = (CheckBox) view;
        checkedArray.add(checkBox.isChecked());
      }
    }

    getEventHandler().setCheckinDaysTuesdayToSunday(checkedArray);
  }

  /**
   * Sets today's date to the chosen hour and minute, shows it as h:mm aa and reports it to the
   * host as HHmm. Hour 9 and minute 30 give a label such as 9:30 AM and the stored value "0930".
   */
  private void updateTimeButtonText() {
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, mHourOfDay);
    calendar.set(Calendar.MINUTE, mMin);

    mTimeButton.setText(sButtonFormat.format(calendar.getTime()));
    getEventHandler().setCheckinTime(sTimeSavedFormat.format(calendar.getTime()));
  }

  @Override
  public int getScreenIndex() {
    return 4;
  }

  @Override
  public String getTitle() {
    return getSetup().title;
  }

  @Override
  public @Nullable View
  onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_fourth_program, container, false);

    TextView textView = (TextView) rootView.findViewById(R.id.primary_description);
    textView.setText(getSetup().primaryDescription);

    mCheckboxContainer = (ViewGroup) rootView.findViewById(R.id.checkbox_container);

    // Builds one checkbox per default day, tagged with that day's id.
    for (int i = 0; i < getSetup().defaultGoalCheckinDaysTuesdayToSunday.size(); i++) {
      ProgramScreens.CheckInDayCheckbox checkbox =
          getSetup().defaultGoalCheckinDaysTuesdayToSunday.get(i);

      CheckBox checkBox = new CheckBox(getContext());
      checkBox.setTag(checkbox.id);
      checkBox.setText(checkbox.text);

      // Takes the config's saved days by position when it has any, so index i must line up with
      // the order of the defaults.
      if (getProgramConfig() != null
          && !getProgramConfig().goalCheckinDaysTuesdayToSunday.isEmpty()) {
        checkBox.setChecked(getProgramConfig().goalCheckinDaysTuesdayToSunday.get(i));
      } else {
        checkBox.setChecked(checkbox.checked);
      }

      mCheckboxContainer.addView(checkBox);
    }

    mTimeButton = (Button) rootView.findViewById(R.id.time_button);

    // Loads the initial time and then shows it, which also reports it to the host before any
    // change is made.
    initTimeValues();
    updateTimeButtonText();

    mTimeButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Opens a 12-hour picker seeded with the current values; choosing a time updates the
        // fields, the label and the host.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
            new TimePickerDialog.OnTimeSetListener() {
              @Override
              public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                mMin = minute;
                mHourOfDay = hour;

                updateTimeButtonText();
              }
            },
            mHourOfDay,
            mMin,
            false);

        timePickerDialog.show();
      }
    });

    setupNextButton(mDoneButton);

    return rootView;
  }

  @Override
  public int getToolbarLayoutId() {
    return R.layout.toolbar_centered_button;
  }

  @Override
  public void onToolbarInflated(View toolbar) {
    mDoneButton = (Button) toolbar.findViewById(R.id.single_button);
    mDoneButton.setText(getSetup().doneButtonText);
    setupNextButton(mDoneButton);
  }

  /**
   * Replaces the base flow, so neither validate nor shouldSave runs. It first sends the day
   * states, enables the program with setEnabled(true) and then saves.
   */
  @Override
  protected void setupNextButton(Button nextButton) {
    nextButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        updateCheckedDays();
        getEventHandler().setEnabled(true);
        getEventHandler().doSave(new FragmentEventHandler.OnSaveListener() {
          @Override
          public void onSave(GoalsAndSkillsSaveResponse response) {
            // Falls back to the config's start date when the save response carries none.
            String startDate = response.startDate;
            if (startDate == null) {
              startDate = getProgramConfig().startDate;
            }
            new AlertDialog.Builder(getContext())
                .setTitle(getSetup().postDoneDialogTitle)
                .setMessage(getStartDateMessage(startDate))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // Only the OK button triggers a fresh fetch through the host.
                    getEventHandler().doFetch();
                  }
                })
                .create()
                .show();
          }
        });
      }
    });
  }

  /**
   * Overrides only the enter and pop-exit transitions; exit and pop-enter keep the base
   * instant_nothing.
   */
  @Override
  public int getEnterAnimation() {
    return R.anim.slide_in_right;
  }

  @Override
  public int getPopExitAnimation() {
    return R.anim.slide_out_right;
  }
}

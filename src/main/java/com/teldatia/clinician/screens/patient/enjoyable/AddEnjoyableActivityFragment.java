/*
 * Builds the form for planning a new enjoyable activity for the active patient, or for editing one
 * passed in from the parent dialog. When the view is created, the form is filled from the activity
 * being edited, a name handed back from the suggestion page is applied, and listeners are wired
 * up. The radio groups show or hide the date button and the obstacle sections, and the picker
 * stores the chosen moment in mSpecificDateTime. Done validates the form, then posts a JSON object
 * to "save_enjoyable_activity". On success the returned list goes to the parent through a Bundle.
 * On failure a dialog offers to send it again.
 */
package com.teldatia.clinician.screens.patient.enjoyable;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentAddEnjoyableActivityBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.DateTimePickerUtil;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Dialog page where the clinician plans an enjoyable activity for the active patient, or edits a
 * planned one: what, when, how much it is expected to be enjoyed and what may get in the way.
 */
public class AddEnjoyableActivityFragment
        extends RRDialogChildFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {

    /**
     * Set in onCreateView. Every helper reaches the views through it, so they may run only once
     * the view exists, which is why updateChildArguments checks it for null.
     */
    private FragmentAddEnjoyableActivityBinding binding;
    /**
     * Read from the arguments in onCreate, and null for a new plan. When set, it picks the toolbar
     * title, prefills the form, and adds "ref" and the original scheduled time to the save.
     */
    private EnjoyableActivitiesResponse.EnjoyableActivity mActivityToEdit;
    /**
     * Null until a time is picked. For the "specific today" option, only its hour and minute are
     * used when saving.
     */
    private Date mSpecificDateTime;

    private Application getApp() {
        return ContextUtil.getApp(getContext());
    }

    /**
     * True for either specific-time option. It decides whether the date button is shown and
     * whether validate demands a picked time.
     */
    private boolean isSpecificTime() {
        int checked = binding.whenSelector.getCheckedRadioButtonId();
        return checked == R.id.specific_today || checked == R.id.specific_date_and_time;
    }

    private void updateVisibility() {
        binding.dateTimeButton.setVisibility(isSpecificTime() ? View.VISIBLE : View.GONE);
        // The answer is null while neither option is chosen, and Boolean.TRUE.equals treats null
        // like false, so the obstacle sections stay hidden.
        boolean obstacles = Boolean.TRUE.equals(binding.anyObstaclesSelector.getBooleanAnswer());
        binding.whatObstaclesSection.setVisibility(obstacles ? View.VISIBLE : View.GONE);
        binding.solutionsSection.setVisibility(obstacles ? View.VISIBLE : View.GONE);
    }

    private void updateDateTimeButton() {
        if (mSpecificDateTime == null) {
            binding.dateTimeButton.setText(R.string.enjoyable_pick_a_time);
        } else if (binding.specificToday.isChecked()) {
            binding.dateTimeButton.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(mSpecificDateTime));
        } else {
            binding.dateTimeButton.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(mSpecificDateTime));
        }
    }

    private void pickDateTime() {
        // Starts from the stored time, or from now if none has been picked yet.
        DateTimePickerUtil picker = new DateTimePickerUtil(getContext())
                .setInitialDate(mSpecificDateTime != null ? mSpecificDateTime : new Date())
                .setOnDateTimeSetListener(new DateTimePickerUtil.OnDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(Date pickedDateTime) {
                        mSpecificDateTime = pickedDateTime;
                        updateDateTimeButton();
                    }
                });
        // For today, the initial date is reset to now and only a time is asked for. Otherwise a
        // date and a time are picked, with now set as the minimum date.
        if (binding.specificToday.isChecked()) {
            picker.setInitialDate(new Date()).pickTime();
        } else {
            picker.setMinDate(new Date()).pickDateAndTime();
        }
    }

    private void fillFieldsForEdit() {
        binding.editName.setText(mActivityToEdit.activityName);
        // A specific date-time wins, so an edited specific plan always returns as "specific date
        // and time", never "specific today". An anytime date equal to today's string selects
        // today, and any other non-null date selects tomorrow. With neither, no option is checked,
        // and validate will ask for one.
        if (mActivityToEdit.scheduleSpecificDateTime != null) {
            mSpecificDateTime = mActivityToEdit.getScheduledActivityDate();
            binding.whenSelector.check(R.id.specific_date_and_time);
        } else if (DateHelper.dateString().equals(mActivityToEdit.scheduleAnytimeDate)) {
            binding.whenSelector.check(R.id.sometime_today);
        } else if (mActivityToEdit.scheduleAnytimeDate != null) {
            binding.whenSelector.check(R.id.sometime_tomorrow);
        }
        // Null fields leave the view defaults in place.
        if (mActivityToEdit.expectedEnjoyPercentage != null) {
            binding.expectEnjoySeekBar.setProgress(mActivityToEdit.expectedEnjoyPercentage);
        }
        if (mActivityToEdit.hasForeseenObstacles != null) {
            binding.anyObstaclesSelector.checkYesIf(mActivityToEdit.hasForeseenObstacles);
        }
        // The obstacle texts are filled even when the answer is no; updateVisibility hides them in
        // that case.
        binding.obstaclesEdit.setText(mActivityToEdit.whatObstacles);
        binding.solutionsEdit.setText(mActivityToEdit.obstacleSolutions);
    }

    /**
     * Only the first problem is shown: the name, then when, then the time of a specific plan.
     */
    private boolean validate() {
        // Holds the first problem found. It stays null when the form is complete.
        String alertMessage = null;
        if (TextUtils.isEmpty(binding.editName.getText())) {
            alertMessage = getString(R.string.field_name_is_required, getString(R.string.enjoyable_activity_name));
        } else if (binding.whenSelector.getCheckedRadioButtonId() == -1) {
            alertMessage = getString(R.string.field_name_is_required, getString(R.string.when_));
        } else if (isSpecificTime() && mSpecificDateTime == null) {
            alertMessage = getString(R.string.enjoyable_pick_a_time);
        }
        if (alertMessage != null) {
            new AlertDialog.Builder(getContext())
                    .setTitle(alertMessage)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
        // True only when no alert was shown.
        return alertMessage == null;
    }

    private void saveActivity() {
        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("patient_id", getApp().getActivePatientId());
        // Sending the existing ref lets the server update that activity rather than add another.
        if (mActivityToEdit != null) {
            node.put("ref", mActivityToEdit.ref);
        }
        node.put("activity_name", binding.editName.getText().toString().trim());
        node.put("was_scheduled", true);
        // An edited plan keeps the time it was first made.
        node.put("scheduled_at_local_time", mActivityToEdit != null && mActivityToEdit.scheduledAtLocalTime != null
                ? mActivityToEdit.scheduledAtLocalTime : DateHelper.dateTimeString());
        // The two "sometime" options send only a date string: today's, or the date one day after
        // now.
        int when = binding.whenSelector.getCheckedRadioButtonId();
        if (when == R.id.sometime_today) {
            node.put("schedule_anytime_date", DateHelper.dateString());
        } else if (when == R.id.sometime_tomorrow) {
            node.put("schedule_anytime_date", DateHelper.dateString(DateHelper.dateWithDayChange(new Date(), 1)));
        } else {
            // Both specific options land here, and validate has made sure mSpecificDateTime is
            // set. For example, 15:30 picked under "specific today" becomes today at 15:30,
            // whatever day the picker held. The same moment is sent both as local time and as UTC.
            Date date = mSpecificDateTime;
            if (when == R.id.specific_today) {
                // The picker only set the time; the plan is for today.
                date = DateHelper.dateAlteredForTime(new Date(), hourOf(date), minuteOf(date));
            }
            node.put("schedule_specific_date_time", DateHelper.dateTimeString(date));
            node.put("schedule_specific_date_time_utc", DateHelper.UTCDateTimeString(date));
        }
        // Sent even if the slider was never moved, with its current progress.
        node.put("expect_enjoy_percentage", binding.expectEnjoySeekBar.getProgress());
        // Unanswered leaves has_foreseen_obstacles out. The texts go only with a yes, so text
        // typed before switching to no is not sent.
        Boolean obstacles = binding.anyObstaclesSelector.getBooleanAnswer();
        if (obstacles != null) {
            node.put("has_foreseen_obstacles", obstacles);
        }
        if (Boolean.TRUE.equals(obstacles)) {
            node.put("what_obstacles", binding.obstaclesEdit.getText().toString().trim());
            node.put("obstacle_solutions", binding.solutionsEdit.getText().toString().trim());
        }

        // The throbber stays visible until one of the two callbacks hides it.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("save_enjoyable_activity", node, getApp().getCredentials(),
                new SAHTTPDelegate<EnjoyableActivitiesResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String message, int code, HashMap<String, Object> map) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // The retry calls saveActivity again, which rebuilds the body from the
                        // fields as they are at that moment.
                        GenericNetworkFailureDialog.createDialog(getContext(), () -> saveActivity()).show();
                    }

                    @Override
                    public void requestSuccess(EnjoyableActivitiesResponse response, int code) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // EnjoyableActivityDialogFragment.onResult reads this list back under the
                        // same key.
                        Bundle result = new Bundle();
                        result.putParcelableArrayList(EnjoyableActivityDialogFragment.SAVED_ACTIVITIES_ARG,
                                response.enjoyableActivities);
                        getListener().onResult(result);
                    }
                }, 0, EnjoyableActivitiesResponse.class, getApp());
    }

    /**
     * Hour from 0 to 23 in the default time zone, the same zone dateAlteredForTime is given it in.
     */
    private static int hourOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    private static int minuteOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MINUTE);
    }

    @Override
    public EnjoyableActivityDialogFragment.EnjoyableActivityDialogType getDialogType() {
        return EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EnjoyableActivityDialogFragment.createChild puts this argument in only when it is
        // editing.
        if (getArguments() != null && getArguments().containsKey(EnjoyableActivityDialogFragment.ENJOYABLE_ACTIVITY_TO_EDIT_ARG)) {
            mActivityToEdit = getArguments().getParcelable(EnjoyableActivityDialogFragment.ENJOYABLE_ACTIVITY_TO_EDIT_ARG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAddEnjoyableActivityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(mActivityToEdit == null ? R.string.plan_an_enjoyable_activity : R.string.edit);
        RRBaseActivity.setupPatientToolbar(getContext(), view);

        // The form is filled before any listener is set, so the check calls here trigger no
        // handlers. The updateVisibility and updateDateTimeButton calls at the end then bring the
        // views in line.
        if (mActivityToEdit != null) {
            fillFieldsForEdit();
        }
        // Runs after the prefill, so a name picked from the suggestions replaces the edited name.
        applyPickedName();

        binding.selectButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The suggestion page hands its pick back to this page instead of opening a new one.
                Bundle args = new Bundle();
                // POP tells the suggestion page to return its pick to this page.
                args.putBoolean(SuggestEnjoyableActivityFragment.POP, true);
                getListener().addFragment(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.SUGGEST_ACTIVITY, args);
            }
        });
        binding.whenSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateVisibility();
                updateDateTimeButton();
            }
        });
        binding.anyObstaclesSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateVisibility();
            }
        });
        binding.dateTimeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickDateTime();
            }
        });
        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (validate()) {
                    saveActivity();
                }
            }
        });
        // Brings the views in line with whatever the prefill or the defaults selected.
        updateVisibility();
        updateDateTimeButton();
    }

    /**
     * A name picked from the suggestions arrives as child arguments: when this page is created for
     * it, or while this page waits under the suggestion page.
     */
    @Override
    protected void updateChildArguments(Bundle args) {
        super.updateChildArguments(args);
        // Before the view exists there is no binding, and onViewCreated applies the name later
        // instead.
        if (binding != null) {
            applyPickedName();
        }
    }

    private void applyPickedName() {
        Bundle args = getChildArguments();
        if (args != null && args.containsKey("activity_name")) {
            binding.editName.setText(args.getString("activity_name"));
            // Removed once applied, so a later call does not overwrite what the clinician has
            // typed since.
            args.remove("activity_name");
        }
    }
}

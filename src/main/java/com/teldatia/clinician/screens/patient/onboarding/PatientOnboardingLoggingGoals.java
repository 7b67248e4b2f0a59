/*
 * Lets a clinician set the patient's daily meal and snack logging targets for weekdays and
 * weekends, each held in one of four radio groups whose buttons carry numeric string tags.
 * onCreate fills the groups from model.loggingGoals, using defaults when none exist, and only then
 * attaches the shared change listener. Each later change, and the Done button, reads all four
 * groups back through checkedTag, writes them into model.loggingGoals and posts them to the
 * server. A successful save replaces model.loggingGoalsChangeHistory with the server's list, and
 * setupChangeHistory rebuilds the history section from that list.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingLoggingGoalsBinding;
import com.teldatia.clinician.jsonmapped.LoggingGoals;
import com.teldatia.clinician.jsonmapped.LoggingGoalsChange;
import com.teldatia.clinician.jsonmapped.LoggingGoalsHistoryResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;
import org.ocpsoft.pretty.time.PrettyTime;

public class PatientOnboardingLoggingGoals extends PatientOnboardingActivity
{
    private PatientOnboardingLoggingGoalsBinding binding;

    /**
     * One listener serves all four radio groups. It works out which group fired by comparing
     * references, so the goal code is only for analytics. Any group outside the four falls back to
     * "?". Every change saves all four goals, not just the one that changed.
     */
    private RadioGroup.OnCheckedChangeListener loggingGoalsChangeHandler = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i)
        {
            String goalsCode;

            if (radioGroup == binding.weekdayMainMealOpts)
                goalsCode = "WeekdayMainMeals";
            else if (radioGroup == binding.weekdaySnackOpts)
                goalsCode = "WeekdaySnacks";
            else if (radioGroup == binding.weekendMainMealOpts)
                goalsCode = "WeekendMainMeals";
            else if (radioGroup == binding.weekendSnackOpts)
                goalsCode = "WeekendSnacks";
            else
                goalsCode = "?";

            RRAnalytics.event(screenName(), "Changed", "TargetMealLogsPerDay", RRAnalytics.valueTwoStrings(goalsCode, String.format(Locale.US, "%d", checkedTag(radioGroup))), "Gieg4vuu", true);
            saveLoggingGoals();
        }
    };

    /**
     * Handles the save response. A failure is only logged, so model.loggingGoals keeps the new
     * values even though the server did not store them. On success the server's change history
     * replaces the model's list and the history views are redrawn.
     */
    private SAHTTPDelegate<LoggingGoalsHistoryResponse> saveLoggingGoalsHandler = new SAHTTPDelegate<LoggingGoalsHistoryResponse>()
    {
        @Override
        public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> headers)
        {
            RRAnalytics.event(screenName(), "Failed", "SavingLoggingGoals", RRAnalytics.serverError(type, message), "IF3ohzoo", true);
        }

        @Override
        public void requestSuccess(LoggingGoalsHistoryResponse result, int statusCode)
        {
            RRAnalytics.event(screenName(), "Success", "SavedLoggingGoals", "aequ5Kee", true);
            model.loggingGoalsChangeHistory = result.loggingGoalsChangeHistory;
            setupChangeHistory();
        }
    };

    /**
     * Turns the checked button's tag into the goal count, so every button tag must be a decimal
     * string such as "2", or Integer.valueOf throws. If no button is checked,
     * getCheckedRadioButtonId returns -1, findViewById finds nothing, and 3 is returned.
     */
    private Integer checkedTag(RadioGroup radioGroup)
    {
        final View checked = findViewById(radioGroup.getCheckedRadioButtonId());

        if (checked == null) {
            return 3;
        } else {
            return Integer.valueOf((String)checked.getTag());
        }
    }

    /**
     * PrettyTime phrases a time after its reference date as "… from now". When the server reports
     * a negative secondsAgo, the date lands after the reference, so the text is replaced by the
     * moments-ago string.
     */
    private String fixFuture(String prettyTimeString)
    {
        if (prettyTimeString.contains("from now")) {
            return getString(R.string.moments_ago);
        } else {
            return prettyTimeString;
        }
    }

    /**
     * The same four tag values go both into the local model and into the request body, so the
     * screen and the server agree even before the response arrives.
     */
    private void saveLoggingGoals()
    {
        model.loggingGoals.weekdayMainMeals = checkedTag(binding.weekdayMainMealOpts);
        model.loggingGoals.weekdaySnacks = checkedTag(binding.weekdaySnackOpts);
        model.loggingGoals.weekendMainMeals = checkedTag(binding.weekendMainMealOpts);
        model.loggingGoals.weekendSnacks = checkedTag(binding.weekendSnackOpts);

        ObjectNode parameters = SAMapper.objectMapperInstance().createObjectNode();
        parameters.put("weekday_main_meals", checkedTag(binding.weekdayMainMealOpts));
        parameters.put("weekday_snacks", checkedTag(binding.weekdaySnackOpts));
        parameters.put("weekend_main_meals", checkedTag(binding.weekendMainMealOpts));
        parameters.put("weekend_snacks", checkedTag(binding.weekendSnackOpts));
        parameters.put("patient_id", model.patient.rrId());
        RRAnalytics.event(screenName(), "Saving", "LoggingGoals", "OoveiP1n", true);

        new SAHTTPRequest<>("save_logging_goals",
                parameters,
                app.getCredentials(),
                saveLoggingGoalsHandler,
                1,
                LoggingGoalsHistoryResponse.class,
                app);
    }

    /**
     * Selects the button whose tag is the goal written as a string, for example goal 2 selects the
     * button tagged "2". A null goal, or a value with no matching button, leaves the group as it
     * is.
     */
    private void setLoggingGoal(Integer goal, RadioGroup radioGroup)
    {
        if (goal == null) {
            return;
        }

        final View opt = radioGroup.findViewWithTag(Integer.toString(goal));

        if (opt != null) {
            RadioButton radioButton = (RadioButton)opt;

            radioButton.setChecked(true);
        }
    }

    /**
     * With no history, all three history views are hidden. Otherwise the list is cleared first, so
     * that repeated calls after each save do not pile up duplicate rows.
     */
    private void setupChangeHistory()
    {
        if (model.loggingGoalsChangeHistory == null || model.loggingGoalsChangeHistory.isEmpty()) {
            binding.changeHistoryList.setVisibility(View.GONE);
            binding.historyListHeader.setVisibility(View.GONE);
            binding.changeHistoryContainer.setVisibility(View.GONE);
            return;
        }

        // at least one
        binding.changeHistoryList.setVisibility(View.VISIBLE);
        binding.historyListHeader.setVisibility(View.VISIBLE);
        binding.changeHistoryContainer.setVisibility(View.VISIBLE);
        binding.changeHistoryList.removeAllViews();

        for (LoggingGoalsChange change : model.loggingGoalsChangeHistory) {
            LayoutInflater layoutInflater =
                    (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.logging_goals_change_entry, binding.changeHistoryList, false);
            TextView textUser = view.findViewById(R.id.textUser);
            TextView textWhen = view.findViewById(R.id.textWhen);

            TextView weekdayMainMeals = view.findViewById(R.id.weekdayMainMeals);
            TextView weekdaySnacks = view.findViewById(R.id.weekdaySnacks);
            TextView weekendMainMeals = view.findViewById(R.id.weekendMainMeals);
            TextView weekendSnacks = view.findViewById(R.id.weekendSnacks);

            ImageView avatar = view.findViewById(R.id.avatar);

            textUser.setText(change.isPatient ? model.patient.displayName(this) : change.clinicianName);

            // The relative time is measured from the epoch instead of from now: secondsAgo 120
            // gives Date(-120000), which PrettyTime, with Date(0) as its reference, formats as
            // about "2 minutes ago".
            PrettyTime p = new PrettyTime(new Date(0));
            Date started = new Date(change.secondsAgo * -1000L);
            String timeDiffString = fixFuture(p.format(started));

            textWhen.setText(timeDiffString);

            weekdayMainMeals.setText(String.format(Locale.US, "%d", change.goals.weekdayMainMeals));
            weekdaySnacks.setText(String.format(Locale.US, "%d", change.goals.weekdaySnacks));
            weekendMainMeals.setText(String.format(Locale.US, "%d", change.goals.weekendMainMeals));
            weekendSnacks.setText(String.format(Locale.US, "%d", change.goals.weekendSnacks));

            // The avatar drawable is looked up by name at runtime, for example avatarId 4 gives
            // "avatar_no_bg_4".
            avatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(change.avatarId), null, getPackageName()));

            binding.changeHistoryList.addView(view);
        }
    }

    @Override
    protected void next()
    {
        saveLoggingGoals();
        app.sendDailyAnalytic("onboard_finished_logging_goals", true);
        moveToNextScreenOrClose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without a patient the screen stops here, before any content view or binding exists.
        if (model.patient == null) {
            return;
        }
        binding = PatientOnboardingLoggingGoalsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));
        onboardingResetTitle();

        app.sendDailyAnalytic("onboard_viewed_logging_goals", true);

        TextView heading1 = binding.heading1;
        heading1.setText(heading1.getText().toString().replace("{{name}}", model.patient.displayFirstName(this)));
        TextView heading2 = binding.heading2;
        heading2.setText(heading2.getText().toString().replace("{{name}}", model.patient.displayFirstName(this)));
        heading2 = binding.heading2;
        heading2.setText(heading2.getText().toString().replace("{{gender}}", model.patient.heShe(this)));

        // With no stored goals, the defaults are 3 main meals and 2 snacks on both weekdays and
        // weekends. These are stored in the model, so a later save reads the same values back.
        if (model.loggingGoals == null) {
            LoggingGoals defaultGoals = new LoggingGoals();
            defaultGoals.weekdayMainMeals = 3;
            defaultGoals.weekdaySnacks = 2;
            defaultGoals.weekendMainMeals = 3;
            defaultGoals.weekendSnacks = 2;
            model.loggingGoals = defaultGoals;
        }

        setLoggingGoal(model.loggingGoals.weekdayMainMeals, binding.weekdayMainMealOpts);
        setLoggingGoal(model.loggingGoals.weekdaySnacks, binding.weekdaySnackOpts);
        setLoggingGoal(model.loggingGoals.weekendMainMeals, binding.weekendMainMealOpts);
        setLoggingGoal(model.loggingGoals.weekendSnacks, binding.weekendSnackOpts);

        // The listeners are attached only after the initial setChecked calls, so filling in the
        // stored goals does not count as a change and does not trigger a save.
        binding.weekdayMainMealOpts.setOnCheckedChangeListener(loggingGoalsChangeHandler);
        binding.weekdaySnackOpts.setOnCheckedChangeListener(loggingGoalsChangeHandler);
        binding.weekendMainMealOpts.setOnCheckedChangeListener(loggingGoalsChangeHandler);
        binding.weekendSnackOpts.setOnCheckedChangeListener(loggingGoalsChangeHandler);

        binding.nextButton.setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "Wi5ahPh2", true);
                next();
            }
        });

        // The history section starts hidden. setupChangeHistory shows it only if the model already
        // holds entries.
        binding.changeHistoryList.setVisibility(View.GONE);
        binding.historyListHeader.setVisibility(View.GONE);
        binding.changeHistoryContainer.setVisibility(View.GONE);

        setupChangeHistory();
    }

    @Override
    public String screenName()
    {
        return "OnboardLoggingGoals";
    }
}

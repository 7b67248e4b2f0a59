/*
 * Creates a new goal for the active patient, or edits or deletes one when a goal's JSON arrives as
 * an extra. onCreate builds the views and embeds a calendar whose taps toggle days in
 * selectedDates. A radio group switches between three step panels: name and description, days, and
 * reminder time. Add and save both run validate and then doAddSave, which turns the form into JSON
 * parameters and posts them. Each of the three request delegates hides the throbber, offers a
 * retry dialog on failure, and on success returns an Intent with result code 3 and finishes;
 * whether goalToEdit is null decides add or edit mode throughout.
 */
package com.teldatia.clinician.screens.patient.goals;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.AddClinicalGoalBinding;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;
import com.teldatia.clinician.jsonmapped.ClinicalGoalsResponse;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.GoalTemplateCategoriesResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.universal.UniversalString;
import com.roomorama.caldroid.CaldroidListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AddClinicalGoal extends RRNoDrawActivity {

    /**
     * View binding inflated in onCreate; every view access below goes through it, so it must be
     * set before any handler or listener runs.
     */
    private AddClinicalGoalBinding binding;
    /**
     * Built in onCreate for the active patient and used to supply the title, hints and button
     * texts set at the end of onCreate.
     */
    private UniversalString mUniversalString;

    /**
     * Adapter for the one-row list that opens the template picker. Each row shows the same fixed
     * label whatever the array holds, so the values passed in only set how many rows appear.
     */
    private static class GoalArrayAdapter extends ArrayAdapter<String> {
        private final Context context;

        public GoalArrayAdapter(Context context, String[] values) {
            super(context, R.layout.questionnaires, values);
            this.context = context;
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Reuses the recycled row when one is given, otherwise inflates a new one; the row
            // layout must contain TextViews tagged "rhs" and "left", or the lookups below return
            // null.
            final View cv = convertView == null ? inflater.inflate(R.layout.coping_tactic_show_conditions_tapper, parent, false) : convertView;

            TextView rhs = cv.findViewWithTag("rhs");
            TextView lhs = cv.findViewWithTag("left");
            // Both texts are set on every call, so a recycled row never keeps text from an earlier
            // use.
            rhs.setText("");
            lhs.setText(R.string.choose_goal_from_list);

            return cv;
        }
    }

    /**
     * Delegate for delete_clinical_goal. On success it returns the deleted goal's ref under
     * "deletedRef"; on failure the Retry button calls deleteEditGoal again with the same
     * goalToEdit.
     */
    private SAHTTPDelegate<EmptyResponse> deleteHandler = new SAHTTPDelegate<EmptyResponse>() {

        @Override
        public void requestFailed(FailureType failureType, String rawResponse, int statusCode, HashMap<String, Object> responseBody) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            // The message depends on whether the app currently sees a network; OK only dismisses
            // the dialog, while Retry resends the request.
            String message = getString(R.string.trouble_connecting);
            if (!app.isNetworkAvailable()) {
                message = getString(R.string.no_network);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(AddClinicalGoal.this);
            builder.setCancelable(true);
            builder.setMessage(message);
            builder.setTitle(R.string.hmmm);
            builder.setNeutralButton(R.string.ok, null);
            builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    deleteEditGoal();
                }
            });
            AlertDialog dialog = builder.create();
            safeShowDialog(dialog);
        }

        @Override
        public void requestSuccess(EmptyResponse deleteGoalResponse, int tag) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // Every successful add, save or delete resets the app's alarms before finishing.
            Intent result = new Intent();
            result.putExtra("deletedRef", goalToEdit.ref);
            // All three success paths use result code 3, and the extra's key tells the caller
            // which kind of change happened.
            setResult(3, result);
            app.resetAlarms();
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    };

    /**
     * Delegate for save_clinical_goal. Retry goes through saveEditGoal, so the form is validated
     * again before the request is resent.
     */
    private SAHTTPDelegate<EmptyResponse> saveHandler = new SAHTTPDelegate<EmptyResponse>() {

        @Override
        public void requestFailed(FailureType failureType, String rawResponse, int statusCode, HashMap<String, Object> responseBody) {
            RRAnalytics.event(screenName(), "Failed", "EditGoalServerResponse", RRAnalytics.serverError(failureType, rawResponse), "baFeza3p", /* include_active_patient_id:*/true);
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            String message = getString(R.string.trouble_connecting);
            if (!app.isNetworkAvailable()) {
                message = getString(R.string.no_network);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(AddClinicalGoal.this);
            builder.setCancelable(true);
            builder.setMessage(message);
            builder.setTitle(R.string.hmmm);
            builder.setNeutralButton(R.string.ok, null);
            builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    saveEditGoal();
                }
            });
            AlertDialog dialog = builder.create();
            safeShowDialog(dialog);
        }

        @Override
        public void requestSuccess(EmptyResponse saveGoalResponse, int tag) {
            RRAnalytics.event(screenName(), "Success", "ClinicalGoalEdited", "Ungahr6f", /* include_active_patient_id:*/true);
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            Intent result = new Intent();
            // goalToEdit now holds the values just sent, because doAddSave replaced it with the
            // request parameters before posting, so the caller receives the edited goal as JSON.
            result.putExtra("editedGoalJSON", new SAMapper().toJSON(goalToEdit));
            setResult(3, result);
            app.resetAlarms();
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    };

    /**
     * Delegate for assign_clinical_goal, the add path. The server replies with a
     * ClinicalGoalsResponse, which is passed back whole as "clinicalGoalsJSON".
     */
    private SAHTTPDelegate<ClinicalGoalsResponse> addGoalHandler = new SAHTTPDelegate<ClinicalGoalsResponse>() {

        @Override
        public void requestFailed(FailureType failureType, String rawResponse, int statusCode, HashMap<String, Object> responseBody) {
            RRAnalytics.event(screenName(), "Failed", "AddGoalServerResponse", RRAnalytics.serverError(failureType, rawResponse), "Shei1zei", /* include_active_patient_id:*/true);
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            String message = getString(R.string.trouble_connecting);
            if (!app.isNetworkAvailable()) {
                message = getString(R.string.no_network);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(AddClinicalGoal.this);
            builder.setCancelable(true);
            builder.setMessage(message);
            builder.setTitle(R.string.hmmm);
            builder.setNeutralButton(R.string.ok, null);
            builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Retry goes through add, so validation runs again before the request is
                    // resent.
                    add();
                }
            });
            AlertDialog dialog = builder.create();
            safeShowDialog(dialog);
        }

        @Override
        public void requestSuccess(ClinicalGoalsResponse goalsResponse, int tag) {
            RRAnalytics.event(screenName(), "Success", "ClinicalGoalAdded", "choo3ieJ", /* include_active_patient_id:*/true);
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            Intent result = new Intent();
            result.putExtra("clinicalGoalsJSON", new SAMapper().toJSON(goalsResponse));
            setResult(3, result);
            app.resetAlarms();
            finish();
            // Slides the screen out downward, the same exit onBackPressed uses in add mode, while
            // the edit and delete paths slide right.
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
        }
    };

    // View management ---------------------------------------------------------------------

    private void setupGoalEdit() {
        // Edit-mode setup, called from onCreate only when goalToEditJSON is present and only after
        // setupCalendar, because the date loop below colours days on caldroidFragment. Once
        // goalToEdit is set, screenName, the analytics labels and doAddSave all switch to edit
        // mode.
        goalToEdit = new SAMapper<ClinicalGoal>().fromJSON(goalToEditJSON, ClinicalGoal.class);
        binding.goalNameEdit.setText(goalToEdit.name);
        binding.goalDescriptionEdit.setText(goalToEdit.description);

        float density = getResources().getDisplayMetrics().density;
        // Converts 7 dp to pixels, rounded to the nearest pixel. For example, density 1.5 gives
        // 10.5 + 0.5 = 11 pixels, and density 2.0 gives 14.
        int paddingPixel = (int) (7 * density + 0.5f);
        resetTitle(getString(R.string.title_modify_goal));
        binding.stepsSelector.setPadding(paddingPixel, 0, paddingPixel, 0);

        // Initialize the time picker.
        String time = goalToEdit.remindersTime;
        // A null time, or one without a colon, counts as no reminder: No is checked and the picker
        // is preset to 10:00 and hidden. Otherwise "08:30" splits into hour 8 and minute 30, and a
        // non-numeric part would make parseInt throw. The reminders listener is attached later in
        // onCreate, so these checks do not fire it, which is why visibility is set here directly.
        if (time == null || !time.contains(":")) {
            binding.enableRemindersYesNoNo.setChecked(true);
            binding.reminderTimePicker.setCurrentHour(10);
            binding.reminderTimePicker.setCurrentMinute(0);
            binding.reminderTimePicker.setVisibility(View.GONE);
        } else {
            binding.enableRemindersYesNoYes.setChecked(true);
            String[] parts = goalToEdit.remindersTime.split(":");
            binding.reminderTimePicker.setCurrentHour(Integer.parseInt(parts[0]));
            binding.reminderTimePicker.setCurrentMinute(Integer.parseInt(parts[1]));
        }

        // Calendar -- with the existing selected dates
        DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        // Each stored "yyyy-MM-dd" string is parsed to midnight in the default time zone, added to
        // selectedDates and drawn green with white text, so the calendar opens with the goal's
        // days marked. A null list leaves the set empty.
        ArrayList<String> dates = goalToEdit.dates;
        if (dates != null) {
            for (String date : dates) {
                Date theDate = dateFormatter.parseDateTime(date).toDate();
                selectedDates.add(theDate);
                caldroidFragment.setBackgroundDrawableForDate(new ColorDrawable(getResources().getColor(R.color.all_green)), theDate);
                caldroidFragment.setTextColorForDate(R.color.all_white, theDate);
            }
        }

        binding.stepsSelector1.setText(getString(R.string.goal_steps_details));
        binding.stepsSelector2.setText(getString(R.string.goal_steps_days));
        binding.stepsSelector3.setText(getString(R.string.goal_steps_reminders));

        // Edit mode shows the delete and save bar and hides the add button; onCreate hides the bar
        // instead in add mode.
        binding.editNavBar.setVisibility(View.VISIBLE);
        binding.addButton.setVisibility(View.GONE);

        binding.deleteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View w) {
                RRAnalytics.event(screenName(), "ClickedButton", "Delete", "Iazo8qui", /* include_active_patient_id:*/true);
                deleteEditGoal();
            }
        });
        binding.saveButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View w) {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "aeku6Oow", /* include_active_patient_id:*/true);
                saveEditGoal();
            }
        });
    }

    // Calendar ---------------------------------------------------------------------------

    @InjectExtra(value = "goalToEditJSON", optional = true)
    protected String goalToEditJSON;
    /**
     * Null in add mode. It is set by setupGoalEdit and replaced in doAddSave each time an edit is
     * sent.
     */
    ClinicalGoal goalToEdit;

    private SACaldroidFragment caldroidFragment;
    /**
     * Days chosen in the calendar, shared by the tap listener, setupGoalEdit, validate and
     * doAddSave. Membership uses Date.equals, so a tap removes a day only if its Date has exactly
     * the same millisecond value as the stored one.
     */
    Set<Date> selectedDates = new HashSet<>();

    private void setupCalendar() {

        // Setup caldroid as an embedded fragment
        caldroidFragment = new SACaldroidFragment();
        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();

        // Calendar.MONTH counts from 0, so adding 1 gives the 1-based month; for example, March is
        // 2 and goes in as 3. The calendar opens on the current month and year.
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));
        caldroidFragment.setArguments(args);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.calendar, caldroidFragment);
        // commit schedules the transaction rather than running it at once; the fragment field is
        // already assigned, so later setup code can configure it directly.
        fragmentTransaction.commit();

        // Setup listener
        final CaldroidListener listener = new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                // Each tap toggles a day. A day already in the set is removed and its colours
                // cleared; otherwise it is added and marked green with white text. refreshView
                // redraws in both cases.
                if (selectedDates.contains(date)) {
                    RRAnalytics.event(screenName(), "Selected", "Date", "ies2AiNg", /* include_active_patient_id:*/true);
                    selectedDates.remove(date);
                    caldroidFragment.removeBackgroundResourceForDate(date);
                    caldroidFragment.removeTextColorForDate(date);
                } else {
                    RRAnalytics.event(screenName(), "Deleted", "Date", "ohng1UiR", /* include_active_patient_id:*/true);
                    selectedDates.add(date);
                    caldroidFragment.setBackgroundDrawableForDate(new ColorDrawable(getResources().getColor(R.color.all_green)), date);
                    caldroidFragment.setTextColorForDate(R.color.all_white, date);
                }
                caldroidFragment.refreshView();
            }
        };

        // Setup Caldroid
        caldroidFragment.setCaldroidListener(listener);
    }

    /**
     * Called on every step switch, so the keyboard opened by either text field closes when the
     * panel changes.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.goalNameEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.goalDescriptionEdit.getWindowToken(), 0);
    }

    // User input ---------------------------------------------------------------------------

    private void add() {
        // On failure validate has already shown its message and switched to the step with the
        // problem, so nothing more is done here.
        if (!validate()) {
            return;
        }
        doAddSave();
    }

    /**
     * Needs goalToEdit to be non-null, so it is reached only from edit mode's delete button and
     * the delete retry. No validation runs, since only ref and patient id are sent. While the
     * throbber is visible, registerThrobber's touch handler blocks input until a delegate hides
     * it.
     */
    private void deleteEditGoal() {
        // Send request to server
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("ref", goalToEdit.ref);
        params.put("patient_id", app.getActivePatientId());
        new SAHTTPRequest<EmptyResponse>("delete_clinical_goal", params, app.getCredentials(), deleteHandler, 1, EmptyResponse.class, app);
    }

    /**
     * Edit-mode counterpart of add, used by the Done button and the save retry; doAddSave picks
     * the save request because goalToEdit is set.
     */
    private void saveEditGoal() {
        if (!validate()) {
            return;
        }
        doAddSave();
    }

    /**
     * Hides all three panels, then shows the one matching the radio id; an id that matches none
     * leaves all three hidden. The analytics label depends on the mode.
     */
    private void setSelectedStep(int rb) {
        hideKeyboard();
        binding.step1Container.setVisibility(View.GONE);
        binding.step2Container.setVisibility(View.GONE);
        binding.step3Container.setVisibility(View.GONE);

        if (rb == R.id.stepsSelector_1) {
            RRAnalytics.event(screenName(), "ClickedButton", goalToEdit == null ? "Step1" : "Details", "ahThai6U", /* include_active_patient_id:*/true);
            binding.step1Container.setVisibility(View.VISIBLE);
        } else if (rb == R.id.stepsSelector_2) {
            RRAnalytics.event(screenName(), "ClickedButton", goalToEdit == null ? "Step2" : "Days", "oo7Ohnei", /* include_active_patient_id:*/true);
            binding.step2Container.setVisibility(View.VISIBLE);
        } else if (rb == R.id.stepsSelector_3) {
            RRAnalytics.event(screenName(), "ClickedButton", goalToEdit == null ? "Step3" : "Reminders", "iephahY1", /* include_active_patient_id:*/true);
            binding.step3Container.setVisibility(View.VISIBLE);
        }

        ((RadioButton) binding.stepsSelector.findViewById(rb)).setChecked(true);
    }

    /**
     * Checks run in order: name, description, at least one date, then no past dates. The first
     * failure shows its message, switches to its step and returns false, so only one problem is
     * reported per attempt. Text made only of spaces counts as empty because of trim.
     */
    private boolean validate() {
        if (binding.goalNameEdit.getText().toString().trim().length() == 0) {
            RRAnalytics.event(screenName(), "ValidationFailed", "GoalNameEmpty", "phaFa9ai", /* include_active_patient_id:*/true);
            binding.goalNameEdit.setError(getString(R.string.please_enter_a_name_for_the_goal));
            setSelectedStep(R.id.stepsSelector_1);
            binding.goalNameEdit.requestFocus();
            return false;
        }
        if (binding.goalDescriptionEdit.getText().toString().trim().length() == 0) {
            RRAnalytics.event(screenName(), "ValidationFailed", "GoalDescriptionEmpty", "IR6deejo", /* include_active_patient_id:*/true);
            binding.goalDescriptionEdit.setError(getString(R.string.please_enter_a_description_for_the_goal));
            setSelectedStep(R.id.stepsSelector_1);
            binding.goalDescriptionEdit.requestFocus();
            return false;
        }
        if (selectedDates.isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "NoDatesSelected", "eihe1Ohy", /* include_active_patient_id:*/true);
            Toast.makeText(this, getString(R.string.no_days_selected), Toast.LENGTH_SHORT).show();
            setSelectedStep(R.id.stepsSelector_2);
            return false;
        }

        // Compares "yyyy-MM-dd" strings. Zero-padded fields make string order match calendar order
        // (month 09 sorts before 10), and today itself is not counted as past. Example: three
        // selected days, two of them before today, give inPast 2 and the plural message formatted
        // with 2.
        DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        String todayStr = dateFormatter.print(new DateTime());

        // Count how many are in the past
        int inPast = 0;
        for (Date d : selectedDates) {
            DateTime dt = new DateTime(d);
            String date = dateFormatter.print(dt);
            if (date.compareTo(todayStr) < 0) {
                inPast += 1;
            }
        }
        if (inPast > 0) {
            if (inPast == 1) {
                RRAnalytics.event(screenName(), "ValidationFailed", "OneDateIsInThePast", "caeYai8p", /* include_active_patient_id:*/true);
            } else {
                RRAnalytics.event(screenName(), "ValidationFailed", "DatesAreInThePast", "thah8Phu", /* include_active_patient_id:*/true);
            }
            String msg = inPast == 1 ? getString(R.string.one_date_in_past) : String.format(getString(R.string.x_dates_in_the_past), inPast);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            setSelectedStep(R.id.stepsSelector_2);
            return false;
        }

        return true;
    }

    /**
     * Runs only after validate passes. It builds parameters from the trimmed name and description,
     * the active patient id, the selected dates and an optional reminder time, then posts
     * save_clinical_goal in edit mode or assign_clinical_goal in add mode.
     */
    void doAddSave() {
        // Send request to server
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        ObjectMapper om = SAMapper.objectMapperInstance();
        ObjectNode params = om.createObjectNode();
        params.put("name", binding.goalNameEdit.getText().toString().trim());
        params.put("description", binding.goalDescriptionEdit.getText().toString().trim());
        params.put("patient_id", app.getActivePatientId());

        // Calendar
        ArrayNode dates = om.createArrayNode();
        // Dates follow the HashSet's iteration order, which is unspecified, so the array's order
        // can vary between calls.
        for (Date d : selectedDates) {
            DateTime dt = new DateTime(d);
            String date = dateFormatter.print(dt);
            dates.add(date);
        }
        params.put("dates", dates);
        // Add params for "split_out_past_goals"
        params.put("split_out_past_goals", true);
        params.put("local_today", app.localDate());

        // reminders_time is sent only when Yes is checked; otherwise the key is left out entirely.
        // For example, hour 9 and minute 5 become "09:05", and Locale.US keeps the digits ASCII.
        if (binding.enableRemindersYesNo.getCheckedRadioButtonId() == R.id.enableRemindersYesNo_Yes) {
            // Format as 14:07
            params.put("reminders_time", String.format(Locale.US, "%02d:%02d", binding.reminderTimePicker.getCurrentHour(), binding.reminderTimePicker.getCurrentMinute()));
        }

        // Send request
        if (goalToEdit != null) {
            // ref is added before the parameters are re-parsed, so the new goalToEdit keeps it for
            // a retry or a later delete; on success that object supplies editedGoalJSON.
            params.put("ref", goalToEdit.ref);
            goalToEdit = new SAMapper<ClinicalGoal>().fromJSON(params.toString(), ClinicalGoal.class);
            new SAHTTPRequest<EmptyResponse>("save_clinical_goal", params, app.getCredentials(), saveHandler, 1, EmptyResponse.class, app);
        } else {
            new SAHTTPRequest<ClinicalGoalsResponse>("assign_clinical_goal", params, app.getCredentials(), addGoalHandler, 1, ClinicalGoalsResponse.class, app);
        }
    }

    /**
     * Opens the template picker with request code 3454, and onActivityResult reads what it
     * returns.
     */
    private void useTemplate() {
        // Launch next activity
        RRAnalytics.event(screenName(), "Opened", "SelectGoalTemplate", "Yah1eg3e", /* include_active_patient_id:*/true);
        Intent myIntent = new Intent(this, GoalTemplateCategories.class);
        this.startActivityForResult(myIntent, 3454);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    // Other -----------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent carrying "templateJSON" overwrites the name and description,
        // whatever the request or result code; dates and reminders are left as they are.
        if (data != null) {
            if (data.hasExtra("templateJSON")) {
                GoalTemplateCategoriesResponse.CategoryOrTemplate template = new SAMapper<GoalTemplateCategoriesResponse.CategoryOrTemplate>().fromJSON(
                        data.getStringExtra("templateJSON"),
                        GoalTemplateCategoriesResponse.CategoryOrTemplate.class);
                binding.goalNameEdit.setText(template.name);
                binding.goalDescriptionEdit.setText(template.description);
            }
        }
    }

    // RRActivity ----------------------------------------------------------------------------

    @Override
    public String screenName() {
        // Depends on goalToEdit, so during onCreate, before setupGoalEdit runs, edit mode still
        // reports the add name.
        if (goalToEdit == null) {
            return "AddClinicalGoal";
        }
        return "EditClinicalGoal";
    }

    @Override
    protected void registerThrobber(View w) {
        // Returning true consumes every touch on the throbber view, so while it is visible taps do
        // not reach the controls beneath it.
        w.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This is a do-nothing callback function which will prevent users from pressing
                // buttons while the currentActivity is calling the server.
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and the transition override then applies to that
        // exit; add mode slides down and edit mode slides right, matching the success paths.
        super.onBackPressed();
        RRAnalytics.event(screenName(), "ClickedButton", "Cancel", RRAnalytics.valueStr1("Back"), "ohReiBi9", /* include_active_patient_id:*/true);
        if (goalToEdit == null) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the binding comes first, and the calendar is set up before setupGoalEdit,
        // which colours days on caldroidFragment.
        binding = AddClinicalGoalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mUniversalString = new UniversalString(this, app.getActivePatient());
        setupClinicianNoDrawerActivity(mUniversalString.getString(R.string.title_add_goal));
        setupCalendar();

        // The first step is shown before the step listener is attached, so this initial check does
        // not call setSelectedStep a second time.
        setSelectedStep(R.id.stepsSelector_1);

        if (goalToEditJSON != null) {
            setupGoalEdit();
            binding.useTemplateListButton.setVisibility(View.GONE);
        } else {
            // Add mode presets the reminder picker to 10:00, the same default edit mode uses when
            // the goal has no reminder.
            binding.reminderTimePicker.setCurrentHour(10);
            binding.reminderTimePicker.setCurrentMinute(0);
            binding.editNavBar.setVisibility(View.GONE);
        }

        binding.stepsSelector.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        setSelectedStep(checkedId);
                    }
                });

        // Yes shows the picker and No hides it. Because this listener is attached after
        // setupGoalEdit, the initial check in edit mode neither logs an event nor changes
        // visibility.
        binding.enableRemindersYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                boolean enabled = checkedId == R.id.enableRemindersYesNo_Yes;
                RRAnalytics.event(screenName(), "Toggled", enabled ? "RemindersOn" : "RemindersOff", "moimu0uY", /* include_active_patient_id:*/true);
                binding.reminderTimePicker.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }
        });
        binding.addButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View w) {
                RRAnalytics.event(screenName(), "ClickedButton", "Add", "Eit6Ieg7", /* include_active_patient_id:*/true);
                add();
            }
        });
        // A single value gives the template list exactly one row; the adapter ignores the value's
        // text.
        String[] useTemplateValues = new String[]{"UseTemplate"};
        GoalArrayAdapter adapter = new GoalArrayAdapter(this, useTemplateValues);
        binding.useTemplateListButton.setAdapter(adapter);
        binding.useTemplateListButton.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                RRAnalytics.event(screenName(), "ClickedButton", "UseTemplate", "shai7Nii", /* include_active_patient_id:*/true);
                useTemplate();
            }
        });

        // These texts come from mUniversalString for the active patient and replace whatever the
        // layout set.
        binding.goalNameEdit.setHint(mUniversalString.getString(R.string.goal_name));
        binding.goalDescriptionEdit.setHint(mUniversalString.getString(R.string.goal_description));
        binding.addButton.setText(mUniversalString.getString(R.string.btn_add_goal));
        binding.selectDays.setText(mUniversalString.getString(R.string.select_days_for_goal_completion));
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }
}

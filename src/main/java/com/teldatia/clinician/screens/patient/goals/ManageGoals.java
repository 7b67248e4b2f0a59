/*
 * Shows one patient's goals in two panels, switched by a selector or fixed by optional launch
 * extras: a sectioned list of clinical goals, and four radio groups of logging goals with a change
 * history. Each panel loads through its own network request. Its delegate hides the throbber and
 * fills the views, or offers a retry dialog. Changing any radio group posts all four values at
 * once, and the reply redraws the history. The clinical list rows, kept in
 * `clinicalGoalListEntries`, are shared by the adapter, the row click listener and
 * `onActivityResult`, which patches the list in place from what the add, edit and view screens
 * return.
 */
package com.teldatia.clinician.screens.patient.goals;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ManageGoalsBinding;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;
import com.teldatia.clinician.jsonmapped.ClinicalGoalsResponse;
import com.teldatia.clinician.jsonmapped.LoggingGoals;
import com.teldatia.clinician.jsonmapped.LoggingGoalsChange;
import com.teldatia.clinician.jsonmapped.LoggingGoalsHistoryResponse;
import com.teldatia.clinician.jsonmapped.LoggingGoalsResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.universal.UniversalString;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.node.ObjectNode;
import org.ocpsoft.pretty.time.PrettyTime;

public class ManageGoals extends RRDrawActivity {



    /**
     * Request code passed when opening the add screen. `onActivityResult` never reads the request
     * code; it branches only on which extras the result carries.
     */
    @SuppressWarnings("WeakerAccess")
    protected static int ADD_REQUEST_CODE = 3;

    /**
     * Request code passed by `editGoal`.
     */
    @SuppressWarnings("WeakerAccess")
    protected static int EDIT_REQUEST_CODE = 45;

    /**
     * Request code passed when a goal that can't be edited is opened read-only.
     */
    @SuppressWarnings("WeakerAccess")
    protected static int VIEW_REQUEST_CODE = 48;


    protected ManageGoalsBinding binding;
    /**
     * Flat list of section headers and goal rows, in display order. The adapter wraps this same
     * list, so a click position indexes it directly. It stays null until the first clinical
     * response with goals arrives.
     */
    private ArrayList<ClinicalGoalListEntry> clinicalGoalListEntries;
    /**
     * Last full clinical response. `onActivityResult` merges a returned own-goals list into it so
     * the other sections survive.
     */
    private ClinicalGoalsResponse clinicalGoalsRaw;
    private UniversalString mUniversalString;
    /**
     * Analytics screen name for logging-goal and history events. It starts as `screenName()` and
     * is reset whenever the selector toggles.
     */
    private String theScreen;

    /**
     * History shown under the logging goals. It is set from both the load response and the save
     * response.
     */
    ArrayList<LoggingGoalsChange> loggingGoalsChangeHistory;


    /**
     * Optional launch extras, so each may be null; every check goes through `Boolean.TRUE.equals`.
     */
    @InjectExtra(value = "showJustClinicalGoals", optional = true)
    protected Boolean showJustClinicalGoals;

    @InjectExtra(value = "showJustLoggingGoals", optional = true)
    protected Boolean showJustLoggingGoals;

    @InjectExtra(value = "showJustGoals", optional = true)
    protected Boolean showJustGoals;


    /**
     * Delegate for the clinical goals load. Both of its branches clear the throbber that
     * `getClinicalGoals` showed.
     */
    private SAHTTPDelegate<ClinicalGoalsResponse> clinicalGoalsHandler = new SAHTTPDelegate<ClinicalGoalsResponse>() {

        @Override
        public void requestFailed(FailureType failureType,
                                  String linkId,
                                  int responseStatus,
                                  HashMap<String, Object> substitutionInfo) {

            binding.throbberLayout.throbber.setVisibility(View.GONE);

            String message = getString(R.string.trouble_connecting);

            // The dialog tells a device with no network apart from a server or connection failure.
            if (!app.isNetworkAvailable()) {
                message = getString(R.string.no_network);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(ManageGoals.this);
            builder.setCancelable(true);
            builder.setMessage(message);
            builder.setTitle(R.string.hmmm);
            builder.setNeutralButton(R.string.ok, null);
            // Retry sends the same clinical request again. OK only closes the dialog.
            builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    getClinicalGoals();

                }

            });

            AlertDialog errorDialog = builder.create();
            safeShowDialog(errorDialog);

        }

        @Override
        public void requestSuccess(ClinicalGoalsResponse response,
                                   int responseStatus) {

            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.clinicalGoalsContainer.setVisibility(View.VISIBLE);

            setupClinicalGoalList(response);

            // The bar menu may have been hidden in `onCreate`; it is shown again only once data
            // has loaded and bottom bar navigation is in use.
            if (useBottomBarNav()) {
                barMenu().setVisibility(View.VISIBLE);
            }

        }

    };


    /**
     * Delegate for the logging goals load. Its failure dialog matches the clinical one, but retry
     * reloads the logging goals.
     */
    private SAHTTPDelegate<LoggingGoalsResponse> loggingGoalsHandler = new SAHTTPDelegate<LoggingGoalsResponse>() {

        @Override
        public void requestFailed(FailureType failureType,
                                  String linkId,
                                  int responseStatus,
                                  HashMap<String, Object> substitutionInfo) {

            binding.throbberLayout.throbber.setVisibility(View.GONE);

            String message = getString(R.string.trouble_connecting);

            if (!app.isNetworkAvailable()) {
                message = getString(R.string.no_network);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(ManageGoals.this);
            builder.setCancelable(true);
            builder.setMessage(message);
            builder.setTitle(R.string.hmmm);
            builder.setNeutralButton(R.string.ok, null);
            builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    getLoggingGoals();

                }

            });

            AlertDialog errorDialog = builder.create();
            safeShowDialog(errorDialog);

        }

        @Override
        public void requestSuccess(LoggingGoalsResponse response,
                                   int responseStatus) {

            // The logging container needs no change here, because `setupLogging` already made it
            // visible before the request went out.
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            setLoggingGoalValues(response);

        }

    };


    /**
     * Shared by all four radio groups. It fires only for user changes, because
     * `setLoggingGoalValues` detaches it while applying server values.
     */
    private RadioGroup.OnCheckedChangeListener loggingGoalsChangeHandler = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            String goalName;

            // Tells the groups apart by identity to name the goal for analytics; any other group
            // is logged as "?".
            if (group == binding.weekdayMainMealOpts) {
                goalName = "WeekdayMainMeals";
            } else if (group == binding.weekdaySnackOpts) {
                goalName = "WeekdaySnacks";
            } else if (group == binding.weekendMainMealOpts) {
                goalName = "WeekendMainMeals";
            } else if (group == binding.weekendSnackOpts) {
                goalName = "WeekendSnacks";
            } else {
                goalName = "?";
            }

            // The new value is the checked button's tag, formatted with `Locale.US` so the digits
            // stay ASCII.
            RRAnalytics.event(theScreen, "Changed", "TargetMealLogsPerDay",
                    RRAnalytics.valueTwoStrings(goalName, String.format(Locale.US, "%d", checkedTag(group))),
                    "IRu9zu0f", true);

            // Saves all four groups, not just the one that changed. The server always receives a
            // full set.
            saveLoggingGoals();

        }

    };


    /**
     * Reads a group's value from the string tag on its checked button. For example, a button
     * tagged "2" gives 2.
     */
    private Integer checkedTag(RadioGroup radioGroup) {

        int radioButtonID = radioGroup.getCheckedRadioButtonId();
        View radioButton = findViewById(radioButtonID);

        // With nothing checked, the id is -1 and no view is found, so the value falls back to 3.
        if (radioButton == null) {
            return 3;
        }

        // The tag must be a numeric string; any other tag throws `NumberFormatException`.
        return Integer.valueOf((String) radioButton.getTag());

    }


    /**
     * `PrettyTime` words a future instant with "from now". This turns such a phrase, which arises
     * when the server's age is negative, into the "moments ago" string.
     */
    private String fixFuture(String s) {

        if (s.contains("from now")) {
            return getString(R.string.moments_ago);
        }

        return s;

    }


    /**
     * Shows the throbber, which `clinicalGoalsHandler` hides on either outcome.
     */
    @SuppressLint("CheckResult")
    private void getClinicalGoals() {

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode requestObject = SAMapper.objectMapperInstance().createObjectNode();

        requestObject.put("patient_id", app.getActivePatient().rrId());
        // Asks for past goals in a separate list, which `setupClinicalGoalList` shows as its own
        // section; the patient's local date goes with it.
        requestObject.put("split_out_past_goals", true);
        requestObject.put("local_today", app.localDate());

        // The request is built and sent in one step, with the result delivered to
        // `clinicalGoalsHandler`.
        new SAHTTPRequest<>("clinical_goals", requestObject, app.getCredentials(), clinicalGoalsHandler, 1, ClinicalGoalsResponse.class, app);

    }


    /**
     * Loads the active patient's logging goals and history into `loggingGoalsHandler`, with the
     * throbber shown until it replies.
     */
    @SuppressLint("CheckResult")
    private void getLoggingGoals() {

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode requestObject = SAMapper.objectMapperInstance().createObjectNode();

        requestObject.put("patient_id", app.getActivePatient().rrId());

        new SAHTTPRequest<>("logging_goals", requestObject, app.getCredentials(), loggingGoalsHandler, 2, LoggingGoalsResponse.class, app);

    }


    /**
     * Builds the save payload from the current radio selections. Because the values come from the
     * views, a retry after failure sends whatever is selected at that moment.
     */
    private void saveLoggingGoals() {

        ObjectNode requestObject = SAMapper.objectMapperInstance().createObjectNode();

        LoggingGoals goals = new LoggingGoals();

        // Each field goes through `checkedTag`, so a group with nothing checked is saved as 3.
        requestObject.put("weekday_main_meals", checkedTag(binding.weekdayMainMealOpts));
        requestObject.put("weekday_snacks", checkedTag(binding.weekdaySnackOpts));

        requestObject.put("weekend_main_meals", checkedTag(binding.weekendMainMealOpts));
        requestObject.put("weekend_snacks", checkedTag(binding.weekendSnackOpts));

        requestObject.put("patient_id", app.getActivePatient().rrId());

        goals.weekdayMainMeals = checkedTag(binding.weekdayMainMealOpts);
        goals.weekdaySnacks = checkedTag(binding.weekdaySnackOpts);
        goals.weekendMainMeals = checkedTag(binding.weekendMainMealOpts);
        goals.weekendSnacks = checkedTag(binding.weekendSnackOpts);

        // The reply carries the updated change history, which `saveLoggingGoalsHandler` shows.
        new SAHTTPRequest<>("save_logging_goals", requestObject, app.getCredentials(), saveLoggingGoalsHandler, 1, LoggingGoalsHistoryResponse.class, app);

    }


    /**
     * Checks the radio button whose tag equals the goal value as a string; for example, a value of
     * 2 finds the button tagged "2".
     */
    private void setLoggingGoal(Integer loggingGoal, RadioGroup currentSetting) {

        if (loggingGoal == null) {
            return;
        }

        // A value with no matching tag, such as 7 when the tags only go up to 5, leaves the group
        // as it was.
        RadioButton selectedView = currentSetting.findViewWithTag(Integer.toString(loggingGoal));

        if (selectedView != null) {
            selectedView.setChecked(true);
        }

    }


    /**
     * Applies server values to the four radio groups, then shows the history. With no goals in the
     * response, nothing changes, including the history.
     */
    private void setLoggingGoalValues(LoggingGoalsResponse response) {

        if (response.loggingGoals == null) {
            return;
        }

        // The listener is removed first, because `setChecked` on a button fires the group's change
        // listener, which would log an analytics change and send a save for values that just came
        // from the server.
        binding.weekdayMainMealOpts.setOnCheckedChangeListener(null);
        binding.weekdaySnackOpts.setOnCheckedChangeListener(null);
        binding.weekendMainMealOpts.setOnCheckedChangeListener(null);
        binding.weekendSnackOpts.setOnCheckedChangeListener(null);

        setLoggingGoal(response.loggingGoals.weekdayMainMeals, binding.weekdayMainMealOpts);
        setLoggingGoal(response.loggingGoals.weekdaySnacks, binding.weekdaySnackOpts);
        setLoggingGoal(response.loggingGoals.weekendMainMeals, binding.weekendMainMealOpts);
        setLoggingGoal(response.loggingGoals.weekendSnacks, binding.weekendSnackOpts);

        // Listeners are attached again only after all four groups are set, so user changes are
        // saved from here on.
        binding.weekdayMainMealOpts.setOnCheckedChangeListener(loggingGoalsChangeHandler);
        binding.weekdaySnackOpts.setOnCheckedChangeListener(loggingGoalsChangeHandler);
        binding.weekendMainMealOpts.setOnCheckedChangeListener(loggingGoalsChangeHandler);
        binding.weekendSnackOpts.setOnCheckedChangeListener(loggingGoalsChangeHandler);

        loggingGoalsChangeHistory = response.loggingGoalsChangeHistory;

        setupChangeHistory();

    }


    /**
     * Rebuilds the history rows from `loggingGoalsChangeHistory`. A null or empty history hides
     * the whole history area, including both toggle buttons.
     */
    private void setupChangeHistory() {

        if (loggingGoalsChangeHistory == null || loggingGoalsChangeHistory.isEmpty()) {

            binding.showHistoryButton.setVisibility(View.GONE);
            binding.hideHistoryButton.setVisibility(View.GONE);
            binding.changeHistoryList.setVisibility(View.GONE);
            binding.historyListHeader.setVisibility(View.GONE);

            return;

        }

        // If the user has the history open, the hide button is showing, so the show button stays
        // hidden. A refresh after a save then doesn't reset the open state.
        if (binding.hideHistoryButton.getVisibility() != View.VISIBLE) {
            binding.showHistoryButton.setVisibility(View.VISIBLE);
        }

        // Old rows are removed first, because this runs again after every save and would otherwise
        // add the rows twice.
        binding.changeHistoryList.removeAllViews();

        for (LoggingGoalsChange entry : loggingGoalsChangeHistory) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.logging_goals_change_entry, binding.changeHistoryList, false);

            TextView textUser = v.findViewById(R.id.textUser);
            TextView textWhen = v.findViewById(R.id.textWhen);

            TextView weekdayMainMeals = v.findViewById(R.id.weekdayMainMeals);
            TextView weekdaySnacks = v.findViewById(R.id.weekdaySnacks);
            TextView weekendMainMeals = v.findViewById(R.id.weekendMainMeals);
            TextView weekendSnacks = v.findViewById(R.id.weekendSnacks);

            ImageView avatar = v.findViewById(R.id.avatar);

            // A change made by the patient shows the patient's display name; otherwise the
            // clinician's name from the entry is shown.
            textUser.setText(entry.isPatient ? app.getActivePatient().displayName(this) : entry.clinicianName);

            // Measuring from the epoch to a date `secondsAgo` seconds before it yields a relative
            // phrase; for example, a `secondsAgo` of 120 gives Date(-120000) and reads as about 2
            // minutes ago.
            PrettyTime pt = new PrettyTime(new Date(0));
            String formattedTime = pt.format(new Date(entry.secondsAgo * -1000L));
            textWhen.setText(fixFuture(formattedTime));

            weekdayMainMeals.setText(String.format(Locale.US, "%d", entry.goals.weekdayMainMeals));
            weekdaySnacks.setText(String.format(Locale.US, "%d", entry.goals.weekdaySnacks));
            weekendMainMeals.setText(String.format(Locale.US, "%d", entry.goals.weekendMainMeals));
            weekendSnacks.setText(String.format(Locale.US, "%d", entry.goals.weekendSnacks));

            // The avatar is found by resource name; for example, an `avatarId` of 4 looks up
            // `avatar_no_bg_4`. `getIdentifier` returns 0 when no such drawable exists.
            String imageResourceName = "drawable/avatar_no_bg_" + Integer.toString(entry.avatarId);
            int imageResource = getResources().getIdentifier(imageResourceName, null, getPackageName());
            avatar.setImageResource(imageResource);

            binding.changeHistoryList.addView(v);

        }

    }


    /**
     * Delegate for saving logging goals. Failure uses the shared network retry dialog, and success
     * only redraws the history, because the radio groups already show the saved values.
     */
    private SAHTTPDelegate<LoggingGoalsHistoryResponse> saveLoggingGoalsHandler = new SAHTTPDelegate<LoggingGoalsHistoryResponse>() {

        @Override
        public void requestFailed(FailureType failureType,
                                  String linkId,
                                  int responseStatus,
                                  HashMap<String, Object> substitutionInfo) {

            // Retry calls `saveLoggingGoals` again, which reads the radio groups afresh.
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    saveLoggingGoals();
                }
            });

        }

        @Override
        public void requestSuccess(LoggingGoalsHistoryResponse response,
                                   int responseStatus) {

            // The history in the save reply replaces the stored one before the rows are redrawn.
            loggingGoalsChangeHistory = response.loggingGoalsChangeHistory;
            setupChangeHistory();

        }

    };


    /**
     * Hides both containers until the clinical load succeeds, at which point
     * `clinicalGoalsHandler` shows the clinical one.
     */
    private void setupClinical() {

        binding.clinicalGoalsContainer.setVisibility(View.GONE);
        binding.loggingGoalsContainer.setVisibility(View.GONE);

        getClinicalGoals();

    }


    /**
     * Turns a clinical response into the flat list of headers and goals behind the list view. For
     * example, with two own goals, no goals from other clinicians, one patient goal and no past
     * goals, the list is: the "assigned by you" header, the two own goals (editable), the patient
     * header and the patient goal, for five entries in all.
     */
    private void setupClinicalGoalList(ClinicalGoalsResponse response) {

        // With no own-goals list, the method returns before storing the response or replacing the
        // adapter, so the previous list stays on screen.
        if (response.clinicalGoals == null) {
            return;
        }

        // The response is stored before the past-goals loop, which reads the past goals back
        // through this field.
        clinicalGoalsRaw = response;

        clinicalGoalListEntries = new ArrayList<>();

        // Own goals only get a header when other goal sections follow them
        if (response.clinicalGoals != null && response.clinicalGoals.size() > 0
                && (response.assignedByOthersGoals != null && response.assignedByOthersGoals.size() > 0
                || response.assignedByPatientGoals != null && response.assignedByPatientGoals.size() > 0
                || response.pastGoals != null && response.pastGoals.size() > 0)) {

            ClinicalGoalListEntry entry = new ClinicalGoalListEntry();
            entry.sectionHeader = getString(R.string.goals_assigned_by_you);
            clinicalGoalListEntries.add(entry);

            // When the own-goals header is present, the list's top padding is set to 0 and the
            // other sides are kept.
            binding.clinicalGoalsListView.setPadding(
                    binding.clinicalGoalsListView.getPaddingLeft(),
                    0,
                    binding.clinicalGoalsListView.getPaddingRight(),
                    binding.clinicalGoalsListView.getPaddingBottom()
            );

        }

        // Only goals assigned by this clinician are marked editable; a click on one of them opens
        // the edit screen.
        for (ClinicalGoal clinicalGoal : response.clinicalGoals) {
            ClinicalGoalListEntry entry = new ClinicalGoalListEntry();
            entry.goal = clinicalGoal;
            entry.editable = true;
            clinicalGoalListEntries.add(entry);
        }

        // A section header is added only when its section has goals, so empty sections leave no
        // stray header.
        if (response.assignedByOthersGoals != null && response.assignedByOthersGoals.size() > 0) {

            ClinicalGoalListEntry entry = new ClinicalGoalListEntry();
            entry.sectionHeader = "Goals assigned by other clinicians"; // TODO: Localise
            clinicalGoalListEntries.add(entry);

        }

        // Goals from other clinicians are read-only; a click on one opens the view screen.
        if (response.assignedByOthersGoals != null) {

            for (ClinicalGoal clinicalGoal : response.assignedByOthersGoals) {
                ClinicalGoalListEntry entry = new ClinicalGoalListEntry();
                entry.goal = clinicalGoal;
                entry.editable = false;
                clinicalGoalListEntries.add(entry);
            }

        }

        if (response.assignedByPatientGoals != null && response.assignedByPatientGoals.size() > 0) {

            ClinicalGoalListEntry entry = new ClinicalGoalListEntry();
            entry.sectionHeader = getString(R.string.goals_chosen_by) + app.getActivePatient().displayFirstName(this);
            clinicalGoalListEntries.add(entry);

        }

        if (response.assignedByPatientGoals != null) {

            for (ClinicalGoal clinicalGoal : response.assignedByPatientGoals) {
                ClinicalGoalListEntry entry = new ClinicalGoalListEntry();
                entry.goal = clinicalGoal;
                entry.editable = false;
                clinicalGoalListEntries.add(entry);
            }

        }

        // Past goals are not marked editable, so a click on one opens the view screen. The
        // past-goals header is flagged editable, but the click listener ignores any row without a
        // goal.
        if (response.pastGoals != null) {

            if (response.pastGoals.size() > 0) {

                ClinicalGoalListEntry entry = new ClinicalGoalListEntry();
                entry.sectionHeader = getString(R.string.past_goals_assigned_by_you);
                entry.editable = true;
                clinicalGoalListEntries.add(entry);

            }

            for (ClinicalGoal clinicalGoal : clinicalGoalsRaw.pastGoals) {
                ClinicalGoalListEntry entry = new ClinicalGoalListEntry();
                entry.goal = clinicalGoal;
                clinicalGoalListEntries.add(entry);
            }

        }

        // A new adapter wraps the same list object, so later in-place changes only need
        // `notifyDataSetChanged`.
        Adapter adapter = new Adapter(this, clinicalGoalListEntries);
        binding.clinicalGoalsListView.setAdapter(adapter);

        binding.noClinicalGoals.setText(mUniversalString.getString(R.string.no_clinical_goals_set_yet));
        // The empty message shows only when the list has no entries at all, headers included.
        binding.noClinicalGoals.setVisibility(clinicalGoalListEntries.size() == 0 ? View.VISIBLE : View.GONE);

    }


    /**
     * Shows only the logging container, with the history area hidden, then starts the load.
     * `setupChangeHistory` reveals the show button once a non-empty history arrives.
     */
    private void setupLogging() {

        binding.showHistoryButton.setVisibility(View.GONE);
        binding.hideHistoryButton.setVisibility(View.GONE);
        binding.changeHistoryList.setVisibility(View.GONE);
        binding.historyListHeader.setVisibility(View.GONE);

        binding.clinicalGoalsContainer.setVisibility(View.GONE);
        binding.loggingGoalsContainer.setVisibility(View.VISIBLE);

        getLoggingGoals();

    }





    /**
     * Chooses the bar menu for the launch mode. Each single-panel mode hides the default bar,
     * shows its own bar and returns it. `onCreate` depends on this to place the main view above
     * the returned bar.
     */
    @Override
    protected BarMenu barMenu() {

        if (Boolean.TRUE.equals(showJustClinicalGoals)) {
            binding.navBarMenu.setVisibility(View.GONE);
            binding.navBarMenuClinicalGoals.setVisibility(View.VISIBLE);
            return binding.navBarMenuClinicalGoals;
        }

        if (Boolean.TRUE.equals(showJustLoggingGoals)) {
            binding.navBarMenu.setVisibility(View.GONE);
            binding.navBarMenuLoggingGoals.setVisibility(View.VISIBLE);
            return binding.navBarMenuLoggingGoals;
        }

        // With neither single-panel flag set, including the `showJustGoals` mode, the default bar
        // is used.
        return binding.navBarMenu;

    }


    /**
     * Opens the add screen in edit mode, with the goal passed as JSON. The edited or deleted
     * result comes back through `onActivityResult`.
     */
    protected void editGoal(ClinicalGoal goal) {

        RRAnalytics.event(screenName(), "Clicked", "EditClinicalGoal", "que8Nae0", true);
        RRAnalytics.event(screenName(), "Opened", "EditClinicalGoal", "Opon9aeT", true);

        Intent i = new Intent(this, AddClinicalGoal.class);
        String jsonGoal = new SAMapper<ClinicalGoal>().toJSON(goal);
        i.putExtra("goalToEditJSON", jsonGoal);
        startActivityForResult(i, EDIT_REQUEST_CODE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }


    /**
     * Updates the clinical list from the extras an add, edit or view screen returns. The extras
     * decide the branch, since the request code is never read. A result with no data changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        // Full list of own clinical goals returned
        if (data.hasExtra("clinicalGoalsJSON")) {
            String clinicalGoalsJSON = data.getStringExtra("clinicalGoalsJSON");
            ClinicalGoalsResponse response = new SAMapper<ClinicalGoalsResponse>().fromJSON(clinicalGoalsJSON, ClinicalGoalsResponse.class);
            // Only the own-goals section is replaced. The other sections are kept from the last
            // full fetch. With no earlier successful load, the returned response is used as is.
            if (clinicalGoalsRaw == null) {
                clinicalGoalsRaw = response;
            } else {
                clinicalGoalsRaw.clinicalGoals = response.clinicalGoals;
            }
            setupClinicalGoalList(clinicalGoalsRaw);
        }

        // A goal was edited
        else if (data.hasExtra("editedGoalJSON")) {

            String goalJSON = data.getStringExtra("editedGoalJSON");
            ClinicalGoal goal = new SAMapper<ClinicalGoal>().fromJSON(goalJSON, ClinicalGoal.class);

            // Replaces the first entry whose goal ref equals the edited goal's ref. A goal with a
            // null ref matches nothing.
            for (int i=0; i<clinicalGoalListEntries.size(); i++) {
                if (goal.ref != null && clinicalGoalListEntries.get(i).goal != null && clinicalGoalListEntries.get(i).goal.ref != null && goal.ref.equals(clinicalGoalListEntries.get(i).goal.ref)) {
                    clinicalGoalListEntries.get(i).goal = goal;
                    ((BaseAdapter)binding.clinicalGoalsListView.getAdapter()).notifyDataSetChanged();
                    break;
                }
            }

        }

        // A goal was deleted
        else if (data.hasExtra("deletedRef")) {
            String ref = data.getStringExtra("deletedRef");
            // Removes the first entry whose goal ref matches. A header left with no goals under it
            // stays in the list.
            for (int i=0; i<clinicalGoalListEntries.size(); i++) {
                if (clinicalGoalListEntries.get(i).goal != null && clinicalGoalListEntries.get(i).goal.ref != null && ref.equals(clinicalGoalListEntries.get(i).goal.ref)) {
                    clinicalGoalListEntries.remove(i);
                    ((BaseAdapter) binding.clinicalGoalsListView.getAdapter()).notifyDataSetChanged();
                    break;
                }
            }
        }

        // Re-checked after each branch; header entries count as content here too.
        binding.noClinicalGoals.setVisibility(clinicalGoalListEntries.isEmpty() ? View.VISIBLE : View.GONE);

    }


    /**
     * The launch flags decide the title, icon and selector: any single mode hides the selector.
     * Only `showJustLoggingGoals` opens on the logging panel, and all other modes open on the
     * clinical panel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The binding must exist before any of the steps below, because all of them read views
        // through it.
        binding = ManageGoalsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mUniversalString = new UniversalString(this, app.getActivePatient());

        if (Boolean.TRUE.equals(showJustClinicalGoals)) {
            setupClinicianActivity(mUniversalString.getString(R.string.clinical_goals), false, R.drawable.patient_menu_manage_clinical_goals);
            binding.selectorBox.setVisibility(View.GONE);
        }

        else if (Boolean.TRUE.equals(showJustLoggingGoals)) {
            setupClinicianActivity(getString(R.string.logging_goals), false, R.drawable.patient_menu_manage_logging_goals);
            binding.selectorBox.setVisibility(View.GONE);
        }

        else if (Boolean.TRUE.equals(showJustGoals)) {
            setupClinicianActivity(mUniversalString.getString(R.string.goals), false, R.drawable.patient_menu_manage_goals);
            binding.selectorBox.setVisibility(View.GONE);
        }

        else {

            setupClinicianActivity(mUniversalString.getString(R.string.goals), false, R.drawable.patient_menu_manage_goals);

        }

        // `barMenu()` runs here for the first time, so the bar chosen for the mode is shown before
        // the main view is anchored above it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.mainView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, barMenu().getId());
        binding.mainView.setLayoutParams(layoutParams);

        // Taken once the activity is set up; it reads "ClinicalGoals" until the selector changes
        // it.
        theScreen = screenName();

        // Without an active patient, no request can be built, so the screen closes before any load
        // starts.
        if (app.getActivePatient() == null) {
            finish();
            return;
        }

        if (Boolean.TRUE.equals(showJustLoggingGoals)) {
            setupLogging();
        } else {
            setupClinical();
        }

        // Switching panels ends the current analytics screen visit and starts one under the new
        // name, then reloads that panel from the server.
        binding.selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.selector_logging) {
                    RRAnalytics.event(screenName(), "ClickedToggle", "LoggingGoals", "eiquuiB6", true);
                    RRAnalytics.endScreenVisit();

                    theScreen = "LoggingGoals";
                    RRAnalytics.startScreenVisit(theScreen, "eth4Xuth");
                    setupLogging();
                } else {
                    RRAnalytics.event(screenName(), "ClickedToggle", "ClinicalGoals", "ieGa3phe", true);
                    RRAnalytics.endScreenVisit();

                    theScreen = "ClinicalGoals";
                    RRAnalytics.startScreenVisit(theScreen, "ooqu6Ear");
                    setupClinical();
                }
            }
        });

        // Sets up the add button; every mode shares this setup.
        setupButtons();

        // The click position indexes `clinicalGoalListEntries`, the list the adapter wraps.
        binding.clinicalGoalsListView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {

                final ClinicalGoal goal = clinicalGoalListEntries.get(position).goal;

                // Header rows have no goal, so clicks on them do nothing.
                if (goal == null) {
                    return;
                }

                // Own goals open the edit screen; all other goals open the read-only view screen.
                if (clinicalGoalListEntries.get(position).editable) {
                    RRAnalytics.event(screenName(), "Clicked", "EditClinicalGoal", "que8Nae0", true);
                    RRAnalytics.event(screenName(), "Opened", "EditClinicalGoal", "Opon9aeT", true);
                    editGoal(goal);
                } else {

                    RRAnalytics.event(screenName(), "Clicked", "ViewClinicalGoal", "Io7aXoh2", true);
                    RRAnalytics.event(screenName(), "Opened", "EditClinicalGoal", "gah4Iej6", true);

                    Intent i = new Intent(ManageGoals.this, ViewClinicalGoal.class);
                    String goalJSON = new SAMapper<ClinicalGoal>().toJSON(goal);
                    i.putExtra("goalJSON", goalJSON);
                    startActivityForResult(i, VIEW_REQUEST_CODE);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                }

            }
        });

        // The show and hide buttons swap visibility with the history list and its header, so only
        // one button shows at a time.
        binding.showHistoryButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                RRAnalytics.event(theScreen, "ClickedButton", "ShowChangeHistory", "oip3Doph", true);

                binding.showHistoryButton.setVisibility(View.GONE);
                binding.hideHistoryButton.setVisibility(View.VISIBLE);
                binding.changeHistoryList.setVisibility(View.VISIBLE);
                binding.historyListHeader.setVisibility(View.VISIBLE);

            }
        });

        binding.hideHistoryButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                RRAnalytics.event(theScreen, "ClickedButton", "HideChangeHistory", "jooPh1ee", true);

                binding.showHistoryButton.setVisibility(View.VISIBLE);
                binding.hideHistoryButton.setVisibility(View.GONE);
                binding.changeHistoryList.setVisibility(View.GONE);
                binding.historyListHeader.setVisibility(View.GONE);

            }
        });

        // The history area starts hidden; it appears only after a logging response with history
        // arrives.
        binding.showHistoryButton.setVisibility(View.GONE);
        binding.hideHistoryButton.setVisibility(View.GONE);
        binding.changeHistoryList.setVisibility(View.GONE);
        binding.historyListHeader.setVisibility(View.GONE);

        // Without bottom bar navigation, the chosen bar stays hidden; the clinical success handler
        // shows it only when bottom bar navigation is on.
        if (!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }

    }


    /**
     * Uses `button1` to open the add screen, which slides up from the bottom, and hides `button2`.
     */
    protected void setupButtons() {

        binding.button1.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                RRAnalytics.event(screenName(), "ClickedButton", "AddClinicalGoal", "Eewahyi2", true);

                Intent intent = new Intent(ManageGoals.this, AddClinicalGoal.class);
                // The new goals come back as `clinicalGoalsJSON`, handled in `onActivityResult`.
                startActivityForResult(intent, ADD_REQUEST_CODE);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);

            }
        });

        binding.button1.setText(mUniversalString.getString(R.string.btn_add_clinical_goal));
        binding.button2.setVisibility(View.GONE);

    }


    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }


    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }


    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }


    /**
     * Fixed name used for the button, toggle and click analytics events; it doesn't follow the
     * selector the way `theScreen` does.
     */
    @Override
    public String screenName() {
        return "ClinicalGoals";
    }


    /**
     * List adapter that draws a header row or a goal row for each entry in the shared list.
     */
    private class Adapter extends ArrayAdapter<ClinicalGoalListEntry> {

        private final Context context;
        private final ArrayList<ClinicalGoalListEntry> entries;

        @SuppressWarnings("WeakerAccess")
        public Adapter(Context context, ArrayList<ClinicalGoalListEntry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        /**
         * A new view is inflated on every call, and the recycled `convertView` is never used. The
         * layout depends on whether the entry has a goal.
         */
        @NonNull
        @SuppressWarnings("WeakerAccess")
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View entryView;

            ClinicalGoalListEntry entry = entries.get(position);

            // Header rows reuse a section-header layout and hide its second line. The text views
            // are found by tag, so the layout must carry those tags.
            if (entry.goal == null) {

                entryView = inflater.inflate(R.layout.coping_tactics_list_section_header, parent, false);

                TextView section = entryView.findViewWithTag("headerText");
                TextView subheader = entryView.findViewWithTag("secondText");

                section.setText(entry.sectionHeader);
                subheader.setVisibility(View.GONE);

            } else {
                entryView = inflater.inflate(R.layout.clinicial_goal_entry, parent, false);
                TextView goalName = entryView.findViewWithTag("goalName");
                TextView goalDescription = entryView.findViewWithTag("goalDescription");
                goalName.setText(entry.goal.name);
                goalDescription.setText(entry.goal.description);
            }

            return entryView;

        }

    }


    /**
     * One list row: either a header, with only `sectionHeader` set, or a goal, with `goal` set and
     * `editable` marking whether a click opens the edit screen.
     */
    private class ClinicalGoalListEntry {

        boolean editable;
        ClinicalGoal goal;
        String sectionHeader;

    }


}

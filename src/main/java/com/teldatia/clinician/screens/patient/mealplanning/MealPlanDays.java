/*
 * Shows a seven-day meal planner list for the active patient and lets the clinician email a
 * printable copy. onCreate clears any stored plan and calls getMealPlan; requestSuccess turns the
 * response into one meal list per day, Monday first, stores it in the static mealPlan and rebuilds
 * the list. Tapping a day, or an intent carrying "isFromAlarm" on its first load, hands the plan
 * to the shared data holder and opens MealPlanDay with a dayIndex. onResume takes back whatever
 * plan the holder holds. The print button runs askEmail, which calls doPrintRequest once the
 * address is valid.
 */
package com.teldatia.clinician.screens.patient.mealplanning;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.MealPlanDaysBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.MealPlan;
import com.teldatia.clinician.jsonmapped.MealPlanResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.util.EmailValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class MealPlanDays extends RRDrawActivity implements SAHTTPDelegate<MealPlanResponse> {

    /**
     * Static, so every instance of this screen shares one plan; it holds seven lists in the same
     * Monday-to-Sunday order as days, and each is non-null once requestSuccess has run.
     */
    private static ArrayList<ArrayList<MealPlan.Meal>> mealPlan;
    private MealPlanDataHolder mealPlanDataHolder;
    /**
     * Keeps the alarm path in reloadList to a single automatic opening of today's plan per
     * instance, even though reloadList runs again on every resume.
     */
    private boolean isFirstAfterAlarm = true;
    private String[] days = null;
    private MealPlanDaysBinding binding;

    /**
     * The positive button gets its own click listener inside onShow instead of through the
     * builder, so an invalid address only sets an error on the field and the dialog stays open;
     * only a valid address triggers the print request and dismisses it.
     */
    private void askEmail() {
        AlertDialog.Builder builder;
        AlertDialog dialog;
        final View dialogView = getLayoutInflater().inflate(R.layout.prompt_for_email, null);
        TextView message = (TextView) dialogView.findViewById(R.id.message);
        message.setText(getString(R.string.print_request_enter_email));
        builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.done), null);
        builder.setNegativeButton(getString(R.string.cancel), null);
        EditText emailEdit = (EditText) dialogView.findViewById(R.id.emailEdit);
        emailEdit.setHint(R.string.email);
        // Pre-fills the field with the signed-in user's email when one is known.
        if (app.getCredentials().hasEmail()) {
            emailEdit.setText(app.getCredentials().getEmail());
        }
        dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialogInterface) {
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EditText editText = (EditText) dialogView.findViewById(R.id.emailEdit);
                        if (!EmailValidator.getInstance().isValid(editText.getText().toString())) {
                            editText.setError(getString(R.string.invalid_email_address));
                        } else {
                            doPrintRequest(editText.getText().toString().trim());
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        safeShowDialog(dialog);
    }

    /**
     * Returns the localized day when it has at least one meal, otherwise the English day; for
     * example, an empty monday_da list falls back to monday, and both may still be null.
     */
    private ArrayList<MealPlan.Meal> bestOneHack(ArrayList<MealPlan.Meal> localized, ArrayList<MealPlan.Meal> english) {
        return ((localized != null) && !localized.isEmpty()) ? localized : english;
    }

    /**
     * Counts only meals that contain at least one food, so placeholder meals with an empty foods
     * list do not raise the count shown in the list.
     */
    private int countMeals(ArrayList<MealPlan.Meal> meals) {
        int count = 0;
        for (MealPlan.Meal m : meals) {
            if (m.foods.size() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sends a body of the form
     * {"print_configuration":{"is_meal_planner":true},"send_to_email":email,"patient_id":...} to
     * "print_request" and shows the throbber until a callback hides it.
     */
    private void doPrintRequest(final String email) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        ObjectNode print_config = mapper.createObjectNode();
        print_config.put("is_meal_planner", true);
        node.put("print_configuration", print_config);
        node.put("send_to_email", email);
        node.put("patient_id", app.getActivePatientId());
        new SAHTTPRequest<EmptyResponse>("print_request", node, app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType fType, String errMsg, int code, HashMap<String, Object> errorMap) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // The retry handler repeats the request with the same email, so the user
                        // is not asked for the address again.
                        genericNetworkFailureWithRetry(fType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                doPrintRequest(email);
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse response, int code) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        Toast.makeText(MealPlanDays.this, getString(R.string.sent), Toast.LENGTH_SHORT).show();
                    }
                }, 1, EmptyResponse.class, app);
    }

    /**
     * All four feature flags are sent as 1; the response arrives through requestSuccess or
     * requestFailed on this activity, and both of them hide the throbber shown here.
     */
    private void getMealPlan() {
        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("patient_id", app.getActivePatient().rrId());
        node.put("parameterized_meal_names", 1);
        node.put("convert_structured_exchanges", 1);
        node.put("fill_in_meals", 1);
        node.put("v2", 1);
        new SAHTTPRequest<MealPlanResponse>("meal_plan", node, app.getCredentials(), this, 0, MealPlanResponse.class, app);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * A new adapter is set each time so the meal counts reflect the current mealPlan.
     */
    private void reloadList() {
        binding.listView.setAdapter(new Adapter(this, days));
        // Auto-navigation needs a loaded plan, so on the alarm path it happens in the reloadList
        // call made from requestSuccess, not in the one from the first onResume while mealPlan is
        // still null.
        if (isFirstAfterAlarm && mealPlan != null && getIntent() != null) {
            if (getIntent().hasExtra("isFromAlarm")) {
                isFirstAfterAlarm = false;
                mealPlanDataHolder.setCurrentMealPlan(mealPlan);
                Intent intent = new Intent(MealPlanDays.this, MealPlanDay.class);
                Calendar today = Calendar.getInstance();
                // Calendar numbers Sunday as 1 and Saturday as 7, so Saturday gives 7 - 2 = 5,
                // matching its place in days.
                int todayIndex = today.get(Calendar.DAY_OF_WEEK) - 2; // Monday becomes 0, Sunday -1 is moved to 6
                if (todayIndex == -1) todayIndex = 6;
                intent.putExtra("dayIndex", todayIndex);
                startActivityForResult(intent, 4324);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    @Override
    protected BarMenu barMenu() {
        return this.binding.navBarMenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MealPlanDaysBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String title;
        title = getString(R.string.meal_planner);
        setupClinicianActivity(title, false, R.drawable.patient_menu_meal_planner);
        if (app.getActivePatient() == null) {
            finish();
            return;
        }
        this.mealPlanDataHolder = app.mealPlanDataHolder();
        // Order must match the order in which requestSuccess adds days to mealPlan, because the
        // list position is used both as the mealPlan index and as the dayIndex.
        this.days = new String[]{
                getString(R.string.monday),
                getString(R.string.tuesday),
                getString(R.string.wednesday),
                getString(R.string.thursday),
                getString(R.string.friday),
                getString(R.string.saturday),
                getString(R.string.sunday)};
        // Hidden until requestSuccess has built the plan.
        binding.listView.setVisibility(View.GONE);
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Taps made before the plan has loaded do nothing.
                if (mealPlan != null) {
                    mealPlanDataHolder.setCurrentMealPlan(mealPlan);
                    Intent intent = new Intent(MealPlanDays.this, MealPlanDay.class);
                    intent.putExtra("dayIndex", position);
                    startActivityForResult(intent, 4324);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
        // Clearing both the holder and the shared static field before fetching means onResume
        // cannot bring back a plan from an earlier instance, and nothing is shown or opened until
        // the new response is in.
        app.mealPlanDataHolder().setCurrentMealPlan(null);
        mealPlan = null;
        getMealPlan();
        binding.printButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                askEmail();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A plan stored in the holder, such as the one handed over before MealPlanDay was opened,
        // takes precedence over the static field; a null holder value leaves the current mealPlan
        // as it is.
        if (mealPlanDataHolder.getCurrentMealPlan() != null) {
            mealPlan = mealPlanDataHolder.getCurrentMealPlan();
        }
        reloadList();
    }

    @Override
    public void requestFailed(FailureType fType, String errMsg, int code, HashMap<String, Object> errorMap) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        String message = getString(R.string.trouble_connecting);
        // The generic message is replaced by the no-network one only when the app reports no
        // connection; Retry re-runs the same fetch.
        if (!app.isNetworkAvailable()) {
            message = getString(R.string.no_network);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(message);
        builder.setTitle(R.string.hmmm);
        builder.setNeutralButton(R.string.ok, null);
        builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                getMealPlan();
            }
        });
        safeShowDialog(builder.create());
    }

    @Override
    protected View throbber() {
        return this.binding.throbberLayout.throbber;
    }

    @Override
    protected Toolbar toolbar() {
        return this.binding.toolbarLayout.toolbar;
    }

    @Override
    public void requestSuccess(MealPlanResponse response, int code) {
        mealPlan = new ArrayList<>();

        // A missing plan becomes an empty MealPlan, so every day reads as null below and then
        // becomes an empty list, and the screen shows seven days with no meals instead of failing.
        if (response.mealPlan == null) {
            response.mealPlan = new MealPlan();
        }

        mealPlanDataHolder.setExchangeDefinitions(response.exchangeDefinitions);
        mealPlanDataHolder.originalMealPlan = response.mealPlan;
        // Only the device language is compared, so any "da" locale uses the Danish fields and any
        // "de" locale the German ones; each day falls back to English through bestOneHack.
        if (Locale.getDefault().getLanguage().equals("da")) { // order is important here
            mealPlan.add(bestOneHack(response.mealPlan.monday_da, response.mealPlan.monday));
            mealPlan.add(bestOneHack(response.mealPlan.tuesday_da, response.mealPlan.tuesday));
            mealPlan.add(bestOneHack(response.mealPlan.wednesday_da, response.mealPlan.wednesday));
            mealPlan.add(bestOneHack(response.mealPlan.thursday_da, response.mealPlan.thursday));
            mealPlan.add(bestOneHack(response.mealPlan.friday_da, response.mealPlan.friday));
            mealPlan.add(bestOneHack(response.mealPlan.saturday_da, response.mealPlan.saturday));
            mealPlan.add(bestOneHack(response.mealPlan.sunday_da, response.mealPlan.sunday));
        } else if (Locale.getDefault().getLanguage().equals("de")) { // order is important here
            mealPlan.add(bestOneHack(response.mealPlan.monday_de, response.mealPlan.monday));
            mealPlan.add(bestOneHack(response.mealPlan.tuesday_de, response.mealPlan.tuesday));
            mealPlan.add(bestOneHack(response.mealPlan.wednesday_de, response.mealPlan.wednesday));
            mealPlan.add(bestOneHack(response.mealPlan.thursday_de, response.mealPlan.thursday));
            mealPlan.add(bestOneHack(response.mealPlan.friday_de, response.mealPlan.friday));
            mealPlan.add(bestOneHack(response.mealPlan.saturday_de, response.mealPlan.saturday));
            mealPlan.add(bestOneHack(response.mealPlan.sunday_de, response.mealPlan.sunday));
        } else {
            mealPlan.add(response.mealPlan.monday);
            mealPlan.add(response.mealPlan.tuesday);
            mealPlan.add(response.mealPlan.wednesday);
            mealPlan.add(response.mealPlan.thursday);
            mealPlan.add(response.mealPlan.friday);
            mealPlan.add(response.mealPlan.saturday);
            mealPlan.add(response.mealPlan.sunday);
        }
        // replace missing days with empty lists
        for (int i = 0; i < mealPlan.size(); i++) {
            if (mealPlan.get(i) == null) {
                mealPlan.set(i, new ArrayList<MealPlan.Meal>());
            }
        }

        binding.listView.setVisibility(View.VISIBLE);
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        // The bottom bar is shown only after the plan has loaded and only when bottom navigation
        // is in use.
        if (useBottomBarNav()) {
            barMenu().setVisibility(View.VISIBLE);
        }
        reloadList();
    }

    private class Adapter extends ArrayAdapter<String> {
        private final Context context;
        private final String[] days;

        public Adapter(Context context, String[] days) {
            // The layout passed here is never inflated by this adapter, because getView builds
            // every row itself from meal_plan_days_entry.
            super(context, R.layout.questionnaires, days);
            this.context = context;
            this.days = days;
        }

        @Override
        public @NonNull
        View getView(int position, View convertView, @NonNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Recycled rows are reused, so both texts are always reset below to avoid stale
            // values.
            if (convertView == null) {
                convertView = inflater
                        .inflate(R.layout.meal_plan_days_entry, parent, false);
            }
            TextView lhsText = (TextView) convertView.findViewWithTag("lhs");
            TextView rhsText = (TextView) convertView.findViewWithTag("rhs");
            lhsText.setText(days[position]);
            // Zero counted meals, or no plan yet, shows the no_meals text; one shows one_meal; for
            // example, three meals with one empty foods list count as 2 and show "2 " followed by
            // x_meals.
            String mealStatus = getString(R.string.no_meals);
            if (mealPlan != null) {
                if (mealPlan.get(position) != null) {
                    int mealCount = countMeals(mealPlan.get(position));
                    if (mealCount == 1) {
                        mealStatus = getString(R.string.one_meal);
                    } else if (mealCount > 1) {
                        mealStatus = Integer.toString(mealCount) + " " + getString(R.string.x_meals);
                    }
                }
            }
            rhsText.setText(mealStatus);
            return convertView;
        }
    }
}

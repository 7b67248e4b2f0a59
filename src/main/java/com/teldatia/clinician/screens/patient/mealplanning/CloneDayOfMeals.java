/*
 * Lets the user copy all meals from another day of the current meal plan onto a target day.
 * onCreate walks the shared holder's day lists and builds one Day row for each day, other than the
 * target, that has at least one meal with foods. The Adapter renders each row as the day name and
 * its meal count. Tapping a row deep-copies that day's meals into the target day's slot in the
 * same shared plan. It then finishes with RESULT_OK, so the caller reads the change from the
 * holder rather than from the result intent.
 */
package com.teldatia.clinician.screens.patient.mealplanning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.CloneDayOfMealsBinding;
import com.teldatia.clinician.jsonmapped.MealPlan;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;
import java.util.List;

public class CloneDayOfMeals extends RRNoDrawActivity {
    private CloneDayOfMealsBinding binding;
    private MealPlanDataHolder mealPlanDataHolder;
    /**
     * Position of the day being overwritten. It is unboxed when compared with the loop index, so
     * the launching intent must supply it.
     */
    @InjectExtra("targetDayIndex") Integer targetDayIndex;

    private String[] days = null;
    /**
     * Filled once in onCreate; the adapter shows these entries in order, and the click handler
     * maps a row position back to a plan day through dayIndex.
     */
    private ArrayList<Day> daysWithMeals = new ArrayList<>();

    /**
     * One list row: dayIndex is the day's position in the plan, and mealCount counts only meals
     * that have at least one food.
     */
    private class Day {
        public String dayName;
        public int dayIndex;
        public int mealCount;
    }

    private static class Adapter extends ArrayAdapter<Day> {
        private final Context context;
        private final List<Day> daysWithMeals;

        public Adapter(Context context, List<Day> daysWithMeals) {
            // The layout id given to the superclass does not shape the rows, because getView
            // inflates its own row layout.
            super(context, R.layout.questionnaires, daysWithMeals);
            this.context = context;
            this.daysWithMeals = daysWithMeals;
        }

        // Called when rendering the list
        @Override
        @NonNull
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final Day aDay = daysWithMeals.get(position);

            // A fresh row is inflated on every call; convertView is not reused.
            View rowView = inflater.inflate(R.layout.meal_plan_days_entry, null);

            TextView lhs = rowView.findViewWithTag("lhs");
            TextView rhs = rowView.findViewWithTag("rhs");

            lhs.setText(aDay.dayName);

            // Exactly one meal uses the singular string; any other count is formatted into the
            // plural one, e.g. 3 fills the %d. Zero never reaches this point, because only days
            // with a positive count are listed.
            if (aDay.mealCount == 1) {
                rhs.setText(context.getString(R.string.one_meal));
            } else {
                rhs.setText(String.format(context.getString(R.string.d_meals), aDay.mealCount));
            }

            return rowView;
        }
    }

    /**
     * Counts meals whose foods list is non-empty. For example, a day with 4 meal slots where only
     * 2 have foods returns 2.
     */
    private int countMeals(ArrayList<MealPlan.Meal> meals) {
        int count = 0;

        for (MealPlan.Meal aMeal : meals) {
            if (aMeal.foods.size() > 0) count++;
        }
        return count;
    }

    /**
     * A JSON round trip builds new Meal objects, so the target day does not share instances with
     * the source day and later edits to one day stay out of the other.
     */
    private static MealPlan.Meal clone(MealPlan.Meal meal) {
        String json = new SAMapper<MealPlan.Meal>().toJSON(meal);
        MealPlan.Meal newMeal = new SAMapper<MealPlan.Meal>().fromJSON(json, MealPlan.Meal.class);
        return newMeal;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CloneDayOfMealsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.clone_day_title));

        mealPlanDataHolder = app.mealPlanDataHolder();

        // Day names indexed by plan position, with index 0 being Monday.
        days = new String[]{getString(R.string.monday), getString(R.string.tuesday), getString(R.string.wednesday),getString(R.string.thursday), getString(R.string.friday), getString(R.string.saturday), getString(R.string.sunday)};

        // List of days with meals
        int dayIx = 0;

        // dayIx advances for every day, skipped or not, so stored dayIndex values stay aligned
        // with the plan. For example, with target 1 and meals on days 0 and 2, the rows are Monday
        // (0) and Wednesday (2), and Tuesday is never offered.
        for (ArrayList<MealPlan.Meal> items : mealPlanDataHolder.getCurrentMealPlan()) {
            if (dayIx != targetDayIndex) {
                if (items != null && countMeals(items) > 0) {
                    Day aDay = new Day();
                    aDay.dayName = days[dayIx];
                    aDay.dayIndex = dayIx;
                    aDay.mealCount = countMeals(items);
                    daysWithMeals.add(aDay);
                }
            }
            dayIx++;
        }

        Adapter rhsBindingAdapter = new Adapter(this, daysWithMeals);
        binding.listView.setAdapter(rhsBindingAdapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ArrayList<MealPlan.Meal> currentDayMeals = mealPlanDataHolder.getCurrentMealPlan().get(targetDayIndex);
                // The tapped row's dayIndex locates the source day in the plan.
                ArrayList<MealPlan.Meal> cloneFromDayMeals = mealPlanDataHolder.getCurrentMealPlan().get(daysWithMeals.get(position).dayIndex);

                ArrayList<MealPlan.Meal> clonedMeals = new ArrayList<MealPlan.Meal>();

                if (cloneFromDayMeals != null) {
                    // Every meal of the source day is copied, including slots with no foods. The
                    // target's list is then replaced whole, dropping whatever it held.
                    for (MealPlan.Meal aMealForCloning : cloneFromDayMeals) {
                        clonedMeals.add(CloneDayOfMeals.clone(aMealForCloning));
                    }
                }
                mealPlanDataHolder.getCurrentMealPlan().set(targetDayIndex, clonedMeals);

                mealPlanDataHolder.getCurrentMealPlan();

                // An empty result intent is enough, since the copied meals already sit in the
                // shared holder's plan.
                Intent data = new Intent();
                setResult(Activity.RESULT_OK, data);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }
}

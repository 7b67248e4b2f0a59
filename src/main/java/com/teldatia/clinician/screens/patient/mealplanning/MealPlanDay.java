/*
 * Shows one day of the shared weekly meal plan, picked by the "dayIndex" extra, and lets the
 * clinician change it. Tapping a meal opens EditMealPlanFoods, and the clone button opens
 * CloneDayOfMeals. Other buttons copy this day onto every other day or save and close, and a menu
 * item clears the day. Each change goes into the MealPlanDataHolder's lists, and most actions then
 * save the whole week. When a child screen returns, the day list is reloaded from the holder and
 * the list view rebuilt, because those screens change the holder's data rather than this
 * activity's copy.
 */
package com.teldatia.clinician.screens.patient.mealplanning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.MealPlanDayBinding;
import com.teldatia.clinician.jsonmapped.MealPlan;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;
import java.util.List;

public class MealPlanDay extends RRNoDrawActivity {
    /**
     * Index into both the day names and the holder's week, 0 for Monday up to 6 for Sunday.
     */
    @InjectExtra("dayIndex") Integer dayIndex;
    private MealPlanDayBinding binding;

    /**
     * When a week is loaded, this is the same list object as the holder's entry for dayIndex, so
     * edits here change the holder.
     */
    ArrayList<MealPlan.Meal> meals;
    private String day;
    private MealPlanDataHolder mealPlanDataHolder;
    private Adapter adapter;
    private String[] days = null;

    /**
     * Counts meals with at least one food. Each meal's foods list must be non-null.
     */
    private int countMeals(ArrayList<MealPlan.Meal> mealDay) {
        int ret = 0;
        for (MealPlan.Meal meal : mealDay) {
            if (meal.foods.size() > 0) ret++;
        }
        return ret;
    }
    /**
     * Shows the clone button only if some other day has a meal with food. For example, when
     * editing Monday (0) and Wednesday has one meal with food, the loop turns the button on at idx
     * 2 and stops. Null days are skipped.
     */
    private void hideShowCloneDay() {
        binding.cloneAnotherDayButton.setVisibility(View.GONE);
        int idx = 0;
        for (ArrayList<MealPlan.Meal> mealDay : mealPlanDataHolder.getCurrentMealPlan()) {
            if (idx != dayIndex && mealDay != null && countMeals(mealDay) > 0) {
                binding.cloneAnotherDayButton.setVisibility(View.VISIBLE);
                return;
            }
            idx++;
        }
    }
    private void hideShowNoMeals() {
    }

    /**
     * Deep-copies a meal through a JSON round trip, so each day gets its own Meal and food lists.
     * Without the copy, editing a meal on one day would change the same meal on every day.
     */
    private MealPlan.Meal clone(MealPlan.Meal meal) {
        String json = new SAMapper<MealPlan.Meal>().toJSON(meal);
        return new SAMapper<MealPlan.Meal>().fromJSON(json, MealPlan.Meal.class);
    }

    /**
     * Clears and refills each other day's list in place, so references held elsewhere stay valid.
     * The == check skips this day's own list by identity. The whole week is then saved.
     */
    private void makeAllDaysMatchThis() {
        for (ArrayList<MealPlan.Meal> otherDay : mealPlanDataHolder.getCurrentMealPlan()) {
            if (meals == otherDay) continue;
            otherDay.clear();
            for (MealPlan.Meal meal : meals) {
                otherDay.add(clone(meal));
            }
        }
        mealPlanDataHolder.saveCurrentMealPlanToServer();
        Toast.makeText(this, R.string.done, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adapter for meal list
     */
    private class Adapter extends ArrayAdapter<MealPlan.Meal> {
        private final Context context;
        private final List<MealPlan.Meal> meals;

        public Adapter(Context context, List<MealPlan.Meal> values) {
            super(context, R.layout.questionnaires, values);
            this.context = context;
            this.meals = values;
        }

        private void exchangeRepresentation(String qty, String label, List<String> suffixes) {
            if (qty != null && !qty.equals("0")) {
                suffixes.add(String.format("%1$s %2$s%3$s", qty, label, qty.equals("1") ? "" : "s"));
            }
        }
        /**
         * Only the "foods" plan type lists its foods, one per line. Any other type yields an empty
         * string, which hides the details view. planType must be non-null.
         */
        private String formatDetails(MealPlan.Meal meal) {
            ArrayList<String> details = new ArrayList<String>();
            if (meal.planType.equals("foods")) {
                details = meal.foods;
                if (details == null) details = new ArrayList<String>();
            }
            return TextUtils.join("\n", details);
        }
        /**
         * Builds a new row each time, finds its two text views by tag and fills them from the meal
         * at that position.
         */
        @Override @NonNull public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MealPlan.Meal meal = meals.get(position);

            View rowView = inflater.inflate(R.layout.meal_day_entry, null);

            TextView txt = (TextView)rowView.findViewWithTag("mealName");
            txt.setText(MealPlanDataHolder.realTimeMealTranslate(app, meal.mealName));

            String details = formatDetails(meal);
            txt = (TextView)rowView.findViewWithTag("mealDetails");
            txt.setText(details);
            // An empty details string hides the view, so the row shows only the meal name.
            txt.setVisibility(details != null && details.length() > 0 ? View.VISIBLE : View.GONE);

            return rowView;
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MealPlanDayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The names run Monday to Sunday, matching the indexes the holder uses when saving.
        days = new String[] {
                getString(R.string.monday),
                getString(R.string.tuesday),
                getString(R.string.wednesday),
                getString(R.string.thursday),
                getString(R.string.friday),
                getString(R.string.saturday),
                getString(R.string.sunday),
        };
        day = days[dayIndex];
        setupClinicianNoDrawerActivity(day);

        mealPlanDataHolder = app.mealPlanDataHolder();
        // With no week loaded, this list is local only and is not attached to the holder.
        if (mealPlanDataHolder.getCurrentMealPlan() != null) {
            meals = mealPlanDataHolder.getCurrentMealPlan().get(dayIndex);
        } else {
            meals = new ArrayList<MealPlan.Meal>();
        }
        hideShowNoMeals();
        // The adapter wraps meals directly, so the list has to be replaced whenever meals is
        // swapped for another list.
        adapter = new Adapter(this, meals);
        binding.listView.setAdapter(adapter);

        binding.makeAllDaysMatchThisButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                makeAllDaysMatchThis();
            }
        });

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view,
                                        int position, long id) {

                    final MealPlan.Meal meal = adapter.getItem(position);
                    Intent myIntent = new Intent(MealPlanDay.this, EditMealPlanFoods.class);
                    // The editing screen gets indexes rather than the meal, so it works on the
                    // holder's data. onActivityResult then reloads that data.
                    myIntent.putExtra("dayIndex", dayIndex);
                    myIntent.putExtra("mealIndex", position);
                    startActivityForResult(myIntent, 3895);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

        hideShowCloneDay();
        binding.cloneAnotherDayButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent myIntent = new Intent(MealPlanDay.this, CloneDayOfMeals.class);
                myIntent.putExtra("targetDayIndex", dayIndex);
                // Neither this request code nor 3895 is checked when the result comes back. Every
                // return reloads the day.
                startActivityForResult(myIntent, 555);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves before finishing, so the day is written back even if nothing changed.
                saveListEditsToServer();
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clear_meal_plan_day_menu, menu);
        return true;
    }
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Empties each meal's foods but keeps the meals and their names. The adapter is then
        // rebuilt and the week saved.
        if (item.getItemId() == R.id.clear_day) {
            for (MealPlan.Meal meal : meals) {
                meal.foods.clear();
            }
            hideShowNoMeals();
            adapter = new Adapter(this, meals);
            binding.listView.setAdapter(adapter);
            saveListEditsToServer();
        }
        return true;
    }

    /**
     * Puts meals back in this day's slot and saves. This needs a loaded week, because
     * getCurrentMealPlan() would be null otherwise. When meals is already that slot's list, set
     * just stores the same object again.
     */
    void saveListEditsToServer() {
        mealPlanDataHolder.getCurrentMealPlan().set(dayIndex, meals);
        mealPlanDataHolder.saveCurrentMealPlanToServer();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Ignores the request and result codes and reloads this day from the holder, since the child
     * screens edit the holder's lists. The adapter is then rebuilt.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        meals = mealPlanDataHolder.getCurrentMealPlan().get(dayIndex);
        hideShowNoMeals();
        adapter = new Adapter(this, meals);
        binding.listView.setAdapter(adapter);
    }
}

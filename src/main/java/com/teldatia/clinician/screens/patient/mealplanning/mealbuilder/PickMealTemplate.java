/*
 * Shows the saved meal templates for one meal slot of the original meal plan and returns the index
 * of the one tapped. mealNameIndex picks one of six per-slot template lists. The inner Adapter
 * shows each template as its food lines joined by newlines. A tap finishes with result code 23 and
 * templateIndex. mealName appears only in the title.
 */
package com.teldatia.clinician.screens.patient.mealplanning.mealbuilder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.PickMealTemplateBinding;
import com.teldatia.clinician.jsonmapped.MealPlan;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.patient.mealplanning.MealPlanDataHolder;

import java.util.ArrayList;
import java.util.List;

public class PickMealTemplate extends RRNoDrawActivity {
	private PickMealTemplateBinding binding;
	@InjectExtra("mealName") String mealName;
	@InjectExtra("mealNameIndex") Integer mealNameIndex;
	private MealPlanDataHolder mealPlanDataHolder;
	private ArrayList<MealPlan.Meal> templates;
	private Adapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        binding = PickMealTemplateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
		setupClinicianNoDrawerActivity(String.format(getString(R.string.pick_a_x_template), mealName));
		mealPlanDataHolder = app.mealPlanDataHolder();
		// An index outside 0 to 5 leaves this empty list in place, so the screen shows no rows.
		templates = new ArrayList<>();

		//  determine which meal we are talking about here via the mealNameIndex parameter and set templates
		if (mealNameIndex == 0) {
			templates = mealPlanDataHolder.originalMealPlan.templates.templatesMeal0;
		} else
			if (mealNameIndex == 1) {
			templates = mealPlanDataHolder.originalMealPlan.templates.templatesMeal1;
		} else
			if (mealNameIndex == 2) {
			templates = mealPlanDataHolder.originalMealPlan.templates.templatesMeal2;
		} else
			if (mealNameIndex == 3) {
			templates = mealPlanDataHolder.originalMealPlan.templates.templatesMeal3;
		} else
			if (mealNameIndex == 4) {
			templates = mealPlanDataHolder.originalMealPlan.templates.templatesMeal4;
		} else
			if (mealNameIndex == 5) {
			templates = mealPlanDataHolder.originalMealPlan.templates.templatesMeal5;
		}
		adapter = new Adapter(this, templates);
		binding.listView.setAdapter(adapter);

		binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The position indexes the slot's template list chosen above, so the caller must
				// resolve it against the same slot.
				intent.putExtra("templateIndex", position);
				setResult(23, intent);
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
	}	
	
	private class Adapter extends ArrayAdapter<MealPlan.Meal> {
		private final Context context;
		private final List<MealPlan.Meal> meals;
		
		public Adapter(Context context, List<MealPlan.Meal> meals) {
			// Rows come from meal_template_entry in getView below, not from the layout given here.
			super(context, R.layout.questionnaires, meals);
			this.context = context;
			this.meals = meals;
		}

        /**
         * Adds a line such as "2 Fruits" for exchange "2" and name "Fruit". A null or "0" count
         * adds nothing, and only a count of exactly "1" drops the plural s.
         */
        private void exchangeRepresentation(String exchange, String name, List<String> lines){
            if (null != exchange && !exchange.equals("0"))
                lines.add(String.format("%1$s %2$s%3$s", exchange, name, (exchange.equals("1") ? "" : "s")));
        }

		private String formatDetails(MealPlan.Meal meal) {
			ArrayList<String> lines = new ArrayList<String>();
			// Only templates of plan type "foods" get details; any other type, or a null foods
			// list, yields an empty string.
			if (meal.planType.equals("foods")){
				lines = meal.foods != null ? meal.foods : new ArrayList<String>();
			}
			return TextUtils.join("\n", lines);
		}

		@Override @NonNull
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			MealPlan.Meal meal = meals.get(position);
			// A new row is inflated for every position without reusing convertView, and the
			// details text view is found by its tag.
			View rowView = inflater.inflate(R.layout.meal_template_entry, null);
			((TextView)rowView.findViewWithTag("mealDetails")).setText(formatDetails(meal));
			return rowView;
		}
	}
}

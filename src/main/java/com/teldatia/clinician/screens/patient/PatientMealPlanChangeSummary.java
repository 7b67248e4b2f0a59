/*
 * Shows one stored meal plan change summary: its short detail as a header and a list with one row
 * per change. onCreate loads the summary from the app database by the id passed in the intent, and
 * closes the screen when that id is unknown or the summary has no changes. Otherwise an inner
 * ArrayAdapter renders each change's summary text and, when the change's meal has a thumbnail,
 * loads it with the shared ImageLoader.
 */
package com.teldatia.clinician.screens.patient;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.PatientMealPlanChangeSummaryBinding;
import com.teldatia.clinician.db.MealPlanChangeSummary;
import com.teldatia.clinician.jsonmapped.MealPlanChange;
import com.teldatia.clinician.screens.RRNoDrawActivity;

import java.util.ArrayList;

public class PatientMealPlanChangeSummary extends RRNoDrawActivity {
    /**
     * Id of the summary to show, injected from the launching intent.
     */
    @InjectExtra("mealPlanChangeSummaryId")
    protected int mealPlanChangeSummaryId;

    private PatientMealPlanChangeSummaryBinding binding;

    private MealPlanChangeSummary mealPlanChangeSummary;

    /**
     * Rows are reused through convertView, and a new row is inflated from meal_change_entry only
     * when none is passed in. The thumbnail visibility is set on every bind, so a reused row that
     * showed a photo is hidden again for a change without one.
     */
    private class Adapter extends ArrayAdapter<MealPlanChange> {
        private final Context context;
        private final ArrayList<MealPlanChange> changes;

        public Adapter(Context context, ArrayList<MealPlanChange> changes) {
            super(context, R.layout.questionnaires, changes);
            this.context = context;
            this.changes = changes;
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            MealPlanChange c = changes.get(position);
            View rowView = convertView;
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.meal_change_entry, null);
            }

            TextView tvName = rowView.findViewById(R.id.detail);
            tvName.setText(c.summaryText(PatientMealPlanChangeSummary.this));

            ImageView photo = rowView.findViewById(R.id.thumbnail);
            if (c.meal != null && c.meal.thumbnail != null) {
                photo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(c.meal.thumbnail,
                        photo);
            } else
                photo.setVisibility(View.GONE);

            return rowView;
        }
    }

    /**
     * Back closes the screen with a slide-in-left / slide-out-right transition instead of calling
     * the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PatientMealPlanChangeSummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.meal_plan_change_summary));

        // Both an unknown id and an empty change list close the screen, so the list is never shown
        // blank.
        if (!MealPlanChangeSummary.hasMealPlanSummaryWithId(mealPlanChangeSummaryId, app.db())) {
            finish();
            return;
        }

        mealPlanChangeSummary = MealPlanChangeSummary.mealPlanChangeSummaryWithId(mealPlanChangeSummaryId, app.db(), app);
        if (mealPlanChangeSummary.changes().isEmpty()) {
            finish();
            return;
        }

        binding.header1.setText(mealPlanChangeSummary.formattedShortDetail(this));

        binding.listView.setAdapter(new Adapter(
                PatientMealPlanChangeSummary.this, mealPlanChangeSummary.changes()));
    }

    @Override
    public String screenName() {
        return "PatientMealPlanChangeSummary";
    }
}

/*
 * Serves the disordered-behaviour view: it loads the active patient's meal logs with flag,
 * feelings, annotation and arfid columns, keeps only meals reporting disordered behaviour, and
 * labels each with a comma-separated list of the behaviours recorded. Filtering writes a debug log
 * line for each kept meal's identifier and one for the final count.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Meal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DisorderedLogContext extends BaseSingleLogContext {

    public DisorderedLogContext(Context context) {
        super(context);
    }

    /**
     * Always true; the filter that goes with it is filterModels below.
     */
    @Override
    public boolean needsFilter() {
        return true;
    }

    @Override
    public List<BaseModel> fetchModels(int startAtOffset, int limit) {
        // The same paged meal query as the other meal contexts, restricted to the columns from
        // getAttributes and given the app's crypto key.
        return Meal.mealsForPatient(
                getApp().getActivePatientId(),
                getApp().db(),
                startAtOffset,
                limit,
                getAttributes(),
                getApp().cryptoKey()
        );
    }

    @Override
    public List<BaseModel> filterModels(List<BaseModel> models) {
        List<BaseModel> filtered = new ArrayList<BaseModel>();
        for (BaseModel model : models) {
            // Unchecked cast: every input model must be a Meal. The output is never longer than
            // the input and may be empty.
            Meal meal = (Meal) model;
            if (meal.hasDisorderedBehaviour()) {
                filtered.add(model);
                Log.d("DisorderedLogContext", "Adding disordered model: " + model.identifier());
            }
        }
        Log.d("DisorderedLogContext", "Total num of filtered models: " + filtered.size());
        return filtered;
    }

    @Override
    public Set<String> getAttributes() {
        // The HashSet drops any name that baseAttributes also contains.
        Set<String> attrs = new HashSet<String>(
                Arrays.asList(
                        "meal_name",
                        "meal_skipped",
                        "meal_at",
                        "meal_size",
                        "did_meet_meal_plan",
                        "flagged",
                        "feelings_value",
                        "has_been_viewed",
                        "log_type",
                        "annotations",
                        "arfid_distress_scale_1_to_10",
                        "arfid_physical_sensations"
                )
        );
        attrs.addAll(Arrays.asList(baseAttributes));
        return attrs;
    }

    @Override
    public CharSequence rightLabelText(BaseModel model) {
        // Non-meal models get a dash rather than a cast exception.
        if (!(model instanceof Meal)) {
            return "-";
        }
        Meal meal = (Meal) model;
        ArrayList<String> ret = new ArrayList<String>();
        // Checks run in a fixed order, so labels always appear in this order whatever order the
        // behaviours were logged in; each true flag adds one resource string.
        if (meal.selfHarmed()) {
            ret.add(getContext().getString(R.string.self_harmed_lower));
        }
        if (meal.binged()) {
            ret.add(getContext().getString(R.string.binged_lower));
        }
        if (meal.restricted()) {
            ret.add(getContext().getString(R.string.restricted_lower));
        }
        if (meal.excessiveAlcohol()) {
            ret.add(getContext().getString(R.string.excessive_alcohol_lower));
        }
        if (meal.chewedAndSpat()) {
            ret.add(getContext().getString(R.string.chewed_and_spat_lower));
        }
        if (meal.purged()) {
            ret.add(getContext().getString(R.string.purged_v_lower));
        }
        // Laxatives use the purged_l_lower string, which is separate from purged_v_lower used just
        // above.
        if (meal.tookLaxatives()) {
            ret.add(getContext().getString(R.string.purged_l_lower));
        }
        if (meal.tookDietPills()) {
            ret.add(getContext().getString(R.string.diet_pills_lower));
        }
        if (meal.excessiveExercise()) {
            ret.add(getContext().getString(R.string.excessive_exercise_lower));
        }
        if (meal.didHideFood()) {
            ret.add(getContext().getString(R.string.hid_food));
        }
        if (meal.didSwallowAndRegurgitate()) {
            ret.add(getContext().getString(R.string.swalled_and_regurgitated));
        }
        // Example: a meal that binged and purged yields the binged_lower string, a comma and a
        // space, then the purged_v_lower string; a meal with no flags set yields an empty string.
        return TextUtils.join(", ", ret);
    }

}

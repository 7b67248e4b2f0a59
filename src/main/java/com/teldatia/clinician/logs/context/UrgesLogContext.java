/*
 * Builds an urges log from the active patient's meals. A page is fetched with the meal columns,
 * the value and scale of four urges (binge, purge, restrict, excessive exercise) and the base
 * attributes. filterModels then keeps meals where at least one answered urge is rated above 0.2.
 * Each row's right label lists, one per line, the answered urges rated above 0.01, showing the
 * stored value. A meal kept by the filter therefore always has at least one label line.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;
import android.text.TextUtils;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Meal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UrgesLogContext extends BaseSingleLogContext {
    public UrgesLogContext(Context context) {
        super(context);
    }

    @Override
    public List<BaseModel> fetchModels(int limit, int offset) {
        return Meal.mealsForPatient(
                getApp().getActivePatientId().intValue(),
                getApp().db(),
                limit,
                offset,
                getAttributes(),
                getApp().cryptoKey());
    }

    @Override
    public List<BaseModel> filterModels(List<BaseModel> models) {
        List<BaseModel> filteredModels = new ArrayList<>();
        for (BaseModel baseModel: models) {
            // The cast is unchecked; every model passed in must be a Meal, or a ClassCastException
            // is thrown.
            Meal meal = (Meal) baseModel;
            // A meal is kept if any one urge is answered and its scale is strictly above 0.2. For
            // example, binge answered at 0.5 keeps it even when the other three are unanswered,
            // while all four answered at exactly 0.2 drops it.
            if ((meal.answeredUrgeToBinge() && meal.urgeToBingeScale() > 0.2)
                    || (meal.answeredUrgeToPurge() && meal.urgeToPurgeScale() > 0.2)
                    || (meal.answeredUrgeToRestrict() && meal.urgeToRestrictScale() > 0.2)
                    || (meal.answeredUrgeToExcessivelyExercise() && meal.urgeToExcessivelyExerciseScale() > 0.2)) {
                filteredModels.add(meal);
            }
        }
        return filteredModels;
    }

    @Override
    public Set<String> getAttributes() {
        String[] types = {
                "meal_name",
                "meal_skipped",
                "meal_at",
                "meal_size",
                "did_meet_meal_plan",

                "urge_to_purge_value",
                "urge_to_purge_scale",
                "urge_to_binge_value",
                "urge_to_binge_scale",
                "urge_to_restrict_value",
                "urge_to_restrict_scale",

                "urge_to_excessively_exercise_value",
                "urge_to_excessively_exercise_scale",

                "log_type"
        };
        // Collected in a set, so names shared with baseAttributes collapse into one entry.
        HashSet<String> typesSet = new HashSet<>(Arrays.asList(types));
        typesSet.addAll(Arrays.asList(BaseSingleLogContext.baseAttributes));
        return typesSet;
    }

    // One line per answered urge with a non-trivial rating
    @Override
    public CharSequence rightLabelText(BaseModel model) {
        Meal meal = (Meal) model;
        List<String> strings = new ArrayList<>();
        // The 0.01 cutoff is lower than the filter's 0.2, so a meal kept for binge at 0.5 also
        // gets a purge line if purge was answered at 0.1.
        if (meal.answeredUrgeToBinge() && meal.urgeToBingeScale() > 0.01)
            strings.add(String.format(getContext().getString(R.string.urge_to_binge_), meal.urgeToBingeValue()));
        if (meal.answeredUrgeToPurge() && meal.urgeToPurgeScale() > 0.01)
            strings.add(String.format(getContext().getString(R.string.urge_to_purge_), meal.urgeToPurgeValue()));
        if (meal.answeredUrgeToRestrict() && meal.urgeToRestrictScale() > 0.01)
            strings.add(String.format(getContext().getString(R.string.urge_to_restrict_), meal.urgeToRestrictValue()));
        if (meal.answeredUrgeToExcessivelyExercise() && meal.urgeToExcessivelyExerciseScale() > 0.01)
            strings.add(String.format(getContext().getString(R.string.urge_to_excessively_exercise_), meal.urgeToExcessivelyExerciseValue()));
        // Lines appear in the order binge, purge, restrict, exercise. When no urge qualifies, the
        // result is an empty string.
        return TextUtils.join("\n", strings);
    }

    @Override
    public boolean needsFilter() {
        return true;
    }
}

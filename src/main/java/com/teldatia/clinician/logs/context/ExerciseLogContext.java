/*
 * Serves the exercise view: it loads the active patient's meals together with separately recorded
 * exercise entries, keeps meals that record exercise plus every exercise entry, and labels each
 * row with an exercise description. Meals and exercise entries take different label paths, chosen
 * by the model's class.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.SDExercise;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExerciseLogContext extends BaseSingleLogContext {

    public ExerciseLogContext(Context context) {
        super(context);
    }

    @Override
    public boolean needsFilter() {
        return true;
    }

    @Override
    public List<BaseModel> fetchModels(int startAtOffset, int limit) {
        // Mixes two record kinds in one paged list, so every later step must handle both Meal and
        // SDExercise.
        return BaseModel.mealsAndSDExerciseForPatient(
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
            // Meals pass only when exercised() is true; any other model passes unchecked, so this
            // never drops a non-meal row.
            if (model instanceof Meal) {
                Meal meal = (Meal) model;
                if (meal.exercised()) {
                    filtered.add(model);
                }
            } else {
                filtered.add(model);
            }
        }
        return filtered;
    }

    @Override
    public Set<String> getAttributes() {
        Set<String> attrs = new HashSet<String>(
                Arrays.asList(
                        "meal_name",
                        "meal_skipped",
                        "meal_at",
                        "meal_size",
                        "did_meet_meal_plan",
                        "exercised",
                        "exercise_duration",
                        "exercise_type",
                        "actual_exercise_type",
                        "exercise_appropriateness",
                        "has_been_viewed",
                        "log_type"
                )
        );
        attrs.addAll(Arrays.asList(baseAttributes));
        return attrs;
    }

    @Override
    public CharSequence rightLabelText(BaseModel model) {
        // Exact class match: anything whose class is not exactly Meal, a subclass included, goes
        // to the else branch and is cast to SDExercise.
        if (model.getClass() == Meal.class) {
            Meal meal = (Meal) model;
            return meal.exerciseSentence(getContext());
        } else {
            SDExercise exercise = (SDExercise) model;
            // The detail is flattened with toString before being returned.
            return exercise.formattedDetail(getContext()).toString();
        }
    }
}

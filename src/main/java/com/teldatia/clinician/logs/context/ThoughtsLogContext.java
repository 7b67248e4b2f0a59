/*
 * Builds a thoughts-only log from the active patient's meals and isolated thoughts. A page is
 * fetched with the meal columns, the thoughts column and the shared base attributes, then
 * filterModels keeps isolated thoughts and only those meals that carry thoughts. The right label
 * shows the thought text for non-meal models and nothing for meals.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.IsolatedThought;
import com.teldatia.clinician.db.Meal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ThoughtsLogContext extends BaseSingleLogContext {
    public ThoughtsLogContext(Context context) {
        super(context);
    }

    @Override
    public List<BaseModel> fetchModels(int limit, int offset) {
        return BaseModel.mealsAndThoughtsForPatient(
                getApp().getActivePatientId(),
                getApp().db(),
                limit,
                offset,
                getAttributes(),
                getApp().cryptoKey());
    }

    @Override
    public List<BaseModel> filterModels(List<BaseModel> models) {
        List<BaseModel> filteredModels = new ArrayList<>();
        for (BaseModel model: models) {
            // Keep isolated thoughts and meals that have thoughts only
            if ((model.getClass() == IsolatedThought.class) || ((model instanceof Meal) && ((Meal) model).hasThoughts())) {
                filteredModels.add(model);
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
                "thoughts",
                "log_type"
        };
        // Collected in a set, so any name also listed in baseAttributes appears only once.
        HashSet<String> typesSet = new HashSet<>(Arrays.asList(types));
        typesSet.addAll(Arrays.asList(BaseSingleLogContext.baseAttributes));
        return typesSet;
    }

    @Override
    public CharSequence rightLabelText(BaseModel model) {
        if (model instanceof Meal) {
            // Meals get an empty right label; any other model shows its thoughts().
            return "";
        } else {
            return model.thoughts();
        }
    }

    @Override
    public boolean needsFilter() {
        // Reports that this context needs filtering, matching its filterModels override.
        return true;
    }
}

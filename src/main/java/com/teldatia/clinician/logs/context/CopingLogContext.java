/*
 * Serves the coping view of a patient's log list: it loads the active patient's meal logs with the
 * coping-tactic columns, keeps only meals where a tactic was used or planned, and turns each kept
 * meal into a right-hand label naming its tactics. fetchModels supplies the rows, filterModels
 * narrows them and rightLabelText renders each one, while getAttributes decides which columns the
 * fetch loads.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;
import android.text.TextUtils;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.jsonmapped.CopingTactic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CopingLogContext extends BaseSingleLogContext {

    public CopingLogContext(Context context) {
        super(context);
    }

    /**
     * Always true here; the narrowing that goes with it is filterModels below.
     */
    @Override
    public boolean needsFilter() {
        return true;
    }

    @Override
    public List<BaseModel> fetchModels(int startAtOffset, int limit) {
        // Pages through the active patient's meals by offset and limit, loading only the columns
        // named by getAttributes and passing the app's crypto key along.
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
            // Every model is cast to Meal unchecked, so the input must hold meals only; the result
            // may be shorter than the input, or empty.
            Meal meal = (Meal) model;
            if (meal.copingTacticsUsed() || meal.copingTacticsPlanned()) {
                filtered.add(model);
            }
        }
        return filtered;
    }

    @Override
    public Set<String> getAttributes() {
        // A HashSet, so any name also present in baseAttributes is kept once.
        Set<String> attrs = new HashSet<String>(
                Arrays.asList(
                        "meal_name",
                        "meal_skipped",
                        "meal_at",
                        "meal_size",
                        "did_meet_meal_plan",
                        "coping_tactics_used",
                        "coping_tactics_planned",
                        "the_used_coping_tactics",
                        "the_planned_coping_tactics",
                        "log_type"
                )
        );
        attrs.addAll(Arrays.asList(baseAttributes));
        return attrs;
    }

    @Override
    public CharSequence rightLabelText(BaseModel model) {
        Meal meal = (Meal) model;
        ArrayList<String> ret = new ArrayList<String>();
        boolean didInclude = false;
        for (CopingTactic tactic : meal.theUsedCopingTactics()) {
            String name = tactic.name;
            // Blank or whitespace-only tactic names are skipped; if none is left while the used
            // flag is set, one generic line stands in for them.
            if (name != null && name.trim().length() > 0) {
                ret.add(String.format(getContext().getString(R.string.used_), name));
                didInclude = true;
            }
        }
        if (!didInclude && meal.copingTacticsUsed()) {
            ret.add(getContext().getString(R.string.used_a_coping_tactic));
        }
        // Reset so the planned fallback depends only on planned names, not on whether any used
        // name was found.
        didInclude = false;
        for (CopingTactic tactic : meal.thePlannedCopingTactics()) {
            String name = tactic.name;
            if (name != null && name.trim().length() > 0) {
                ret.add(String.format(getContext().getString(R.string.planned_to_use_), name));
                didInclude = true;
            }
        }
        if (!didInclude && meal.copingTacticsPlanned()) {
            ret.add(getContext().getString(R.string.planned_to_use_a_coping_tactic));
        }
        // Example: one named used tactic plus a planned flag with no named tactic gives two
        // entries, so each gets a "- " prefix on its own line; a single entry is returned bare,
        // and no entries give an empty string.
        if (ret.size() > 1) {
            List<String> s = new ArrayList<String>();
            for (String r : ret) {
                s.add(String.format("- %s", r));
            }
            return TextUtils.join("\n", s);
        } else {
            return TextUtils.join("\n", ret);
        }
    }
}

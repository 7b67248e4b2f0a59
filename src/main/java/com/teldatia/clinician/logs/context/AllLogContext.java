/*
 * Supplies the single-patient "all logs" feed. fetchModels pages every log entry of the app's
 * active patient, loading the columns named by getAttributes. filterModels then collapses water
 * logs to one row per day and loads that day's logs into the kept row. behaviorsText turns a
 * meal's behavior flags into one comma-separated line, which the inherited rightLabelText uses for
 * behaviors-only meals. needsFilter returns true here, where the base returns false, so this
 * class's filterModels is the one that applies.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;
import android.text.TextUtils;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.WaterLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AllLogContext extends BaseSingleLogContext {
    public AllLogContext(Context context) {
        super(context);
    }

    /**
     * The flags are checked in a fixed order, so the text always lists them in that order. For
     * example, a meal that binged and exercised yields the binged string, then ", ", then the
     * exercise string. A meal with no flag set yields an empty string.
     */
    public String behaviorsText(Meal meal) {
        ArrayList<String> otherBehaviors = new ArrayList<>();

        if (meal.selfHarmed()) {
            otherBehaviors.add(getContext().getString(R.string.self_harmed_lower));
        }

        if (meal.binged()) {
            otherBehaviors.add(getContext().getString(R.string.binged_lower));
        }

        if (meal.restricted()) {
            otherBehaviors.add(getContext().getString(R.string.restricted_lower));
        }

        if (meal.tookAlcohol()) {
            otherBehaviors.add(getContext().getString(R.string.alcohol_lower));
        }

        if (meal.chewedAndSpat()) {
            otherBehaviors.add(getContext().getString(R.string.chewed_and_spat_lower));
        }

        if (meal.purged()) {
            otherBehaviors.add(getContext().getString(R.string.purged_v_lower));
        }

        if (meal.tookLaxatives()) {
            otherBehaviors.add(getContext().getString(R.string.purged_l_lower));
        }

        if (meal.tookDietPills()) {
            otherBehaviors.add(getContext().getString(R.string.diet_pills_lower));
        }

        if (meal.exercised()) {
            otherBehaviors.add(getContext().getString(R.string.exercise_lower));
        }

        return TextUtils.join(", ", otherBehaviors);
    }

    public List<BaseModel> fetchModels(int offset, int pageSize) {
        // Only the app's active patient is read, so the page follows whichever patient is active
        // when this runs.
        int patientId = getApp().getActivePatientId();

        return BaseModel.patientAllLogEntries(
                patientId, getApp().db(), offset, pageSize, getAttributes(), getApp().cryptoKey());
    }

    public List<BaseModel> filterModels(List<BaseModel> models) {
        List<BaseModel> result = new ArrayList<>();

        BaseModel previousModel = null;

        // previousModel only ever holds the last kept water log, so a water log is dropped when it
        // shares its date with that one, even if other entries sit between them. For example,
        // [water Mon, meal Mon, water Mon, water Tue] becomes [water Mon, meal Mon, water Tue],
        // while [water Mon, water Tue, water Mon] keeps all three.
        for (BaseModel model : models) {
            if (model.modelType() == BaseModel.ModelType.WATER_LOG) {
                if (previousModel != null && model.dateString().equals(previousModel.dateString())) {
                    continue;
                } else {
                    result.add(model);
                    WaterLog waterLog = (WaterLog) model;
                    // Only kept water logs load their day's logs, so each row carries the whole
                    // day, not just its own entry.
                    waterLog.loadLogsOnDayForPatient(getApp().db(), getApp().cryptoKey());

                    previousModel = waterLog;
                }
            } else {
                result.add(model);
            }
        }

        return result;
    }

    public Set<String> getAttributes() {
        String[] mealLogAttributes = {
                "meal_name", "meal_skipped", "meal_at", "meal_size", "did_meet_meal_plan", "did_meet_meal_plan_other_text",
                "food_and_drink", "log_type",  "followed_meal_plan", "planned_meal_data_json",
                "arfid_distress_scale_1_to_10", "arfid_physical_sensations"};

        // Names that appear in both arrays, such as meal_at, collapse to a single entry in the
        // set.
        Set<String> attributes = new HashSet<>(Arrays.asList(mealLogAttributes));
        attributes.addAll(Arrays.asList(BaseSingleLogContext.baseAttributes));

        return attributes;
    }

    public boolean needsFilter() {
        return true;
    }
}

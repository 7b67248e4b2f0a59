/*
 * Serves the flagged view: it loads the active patient's meals and thought logs in one paged list
 * and keeps only the entries that report themselves as flagged. Labels come from the base class,
 * since no label method is overridden here.
 */
package com.teldatia.clinician.logs.context;

import android.content.Context;

import com.teldatia.clinician.db.BaseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FlaggedLogContext extends BaseSingleLogContext {

    public FlaggedLogContext(Context context) {
        super(context);
    }

    /**
     * Always true, pairing with filterModels below.
     */
    @Override
    public boolean needsFilter() {
        return true;
    }

    @Override
    public List<BaseModel> fetchModels(int startAtOffset, int limit) {
        // Returns both meals and thoughts, so filtering stays on the BaseModel type with no casts.
        return BaseModel.mealsAndThoughtsForPatient(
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
            // isFlagged receives the app object, so each model makes the decision rather than this
            // loop.
            if (model.isFlagged(getApp())) {
                filtered.add(model);
            }
        }
        return filtered;
    }

    @Override
    public Set<String> getAttributes() {
        // Same column list as the disordered view; the HashSet merges any duplicates with
        // baseAttributes.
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
}

/*
 * Adapts the scroll-driven paging of LoadingScrollListener to the goal log, where an entry has a
 * model when its date string is set and is identified by the meals the loader holds for that date.
 */
package com.teldatia.clinician.logs.scrolllisteners;

import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.logs.entry.Entry;
import com.teldatia.clinician.logs.loader.BaseModelLoader;
import com.teldatia.clinician.logs.loader.GoalLoader;

import java.util.ArrayList;

public class GoalLoadingScrollListener extends LoadingScrollListener {
    public GoalLoadingScrollListener(BaseModelLoader loader) {
        super(loader);
    }

    @Override
    protected BaseModelIdentifier getIdentifierFor(Entry entry) {
        // The loader must be a GoalLoader or this cast throws; the last meal in the list supplies
        // the identifier.
        ArrayList<Meal> meals = ((GoalLoader)mLoader).mealsForDate(entry.contentDateStr);

        if (meals.size() > 0) {
            return meals.get(meals.size() - 1).identifier();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasModel(Entry entry) {
        return entry.contentDateStr != null;
    }

}

/*
 * Groups meals by calendar day so they can be shown in day sections. Each fetched batch goes
 * through crunchData in list order, which records the day keys that begin in that batch and adds
 * each meal's identifier to a per-day lookup. mealsForDate turns a day key back into meals through
 * the base loader's loaded models. clear resets both structures along with the base state.
 */
package com.teldatia.clinician.logs.loader;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Meal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GoalLoader extends BaseModelLoader {
    private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Maps yyyy-MM-dd date strings to the identifiers of the meals on that day
     */
    private Map<String, ArrayList<BaseModelIdentifier>> dateToMealLookup = new HashMap<>();
    /**
     * Day keys that begin in the latest batch given to crunchData; each call replaces them.
     */
    private ArrayList<String> newSectionDateStrings = new ArrayList<>();

    public GoalLoader(BaseModelFetcher fetcher) {
        super(fetcher);
    }

    public GoalLoader(int maxToLoad, int maxToFetch, int fetchWindow, BaseModelFetcher fetcher) {
        super(maxToLoad, maxToFetch, fetchWindow, fetcher);
    }

    @Override
    public void clear() {
        super.clear();
        dateToMealLookup.clear();
        newSectionDateStrings.clear();
    }

    public void crunchData(List<BaseModel> models) {
        // The last section of the previous batch carries over, so a batch that continues the same
        // day adds no duplicate section: if the previous batch ended on day A and this one holds
        // meals on A, A, then B, only B is added.
        String currentSectionDateString = null;
        if (!newSectionDateStrings.isEmpty()) {
            currentSectionDateString = newSectionDateStrings.get(newSectionDateStrings.size() - 1);
        }
        newSectionDateStrings.clear();


        for (BaseModel model : models) {
            // Every model passed in must be a Meal, or this cast throws ClassCastException.
            Meal meal = (Meal) model;
            Date mealTime = meal.mealAtBestGuess();
            String mealDateString = dateFormatter.format(mealTime);

            if (!mealDateString.equals(currentSectionDateString)) {
                currentSectionDateString = mealDateString;
                newSectionDateStrings.add(currentSectionDateString);
            }

            ArrayList<BaseModelIdentifier> monthlyMealArrayList = dateToMealLookup.get(mealDateString);
            if (monthlyMealArrayList == null) {
                monthlyMealArrayList = new ArrayList<>();
                dateToMealLookup.put(mealDateString, monthlyMealArrayList);
            }

            // The contains check stops an identifier from being listed twice when the same meal is
            // crunched again.
            if (!monthlyMealArrayList.contains(meal.identifier())) {
                monthlyMealArrayList.add(meal.identifier());
            }
        }
    }

    public ArrayList<String> getSectionDateStrings() {
        return newSectionDateStrings;
    }

    public ArrayList<Meal> mealsForDate(String dateString) {
        if (!dateToMealLookup.containsKey(dateString)) {
            return new ArrayList<>();
        }

        ArrayList<Meal> mealsForMonth = new ArrayList<>();
        for (BaseModelIdentifier mealId : dateToMealLookup.get(dateString)) {
            BaseModel model = getModelById(mealId);
            // Null means the meal is not among the loaded models, for example because it was paged
            // out or deleted, so it is left out.
            if (model != null) {
                mealsForMonth.add((Meal) model);
            }
        }
        return mealsForMonth;
    }
}

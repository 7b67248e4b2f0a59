package com.teldatia.clinician.logs.loader;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A loader that groups the fetched models by the day of their event date.
 */
public class ModelByDateLoader extends BaseModelLoader {

    /*
     * Formats dates as the yyyy-MM-dd day keys of dateToModelLookup.
     */
    private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Maps yyyy-MM-dd date strings to the identifiers of the models on that day
     */
    private Map<String, ArrayList<BaseModelIdentifier>> dateToModelLookup = new HashMap<>();
    /**
     * The date strings that started in the last batch passed to crunchData
     */
    private ArrayList<String> newDateKeys = new ArrayList<>();
    /**
     * The earliest event date seen by crunchData
     */
    private Date mEarliestDate;
    /**
     * The latest event date seen by crunchData
     */
    private Date mLatestDate;

    public ModelByDateLoader(BaseModelFetcher fetcher) {
        super(fetcher);
    }

    public ModelByDateLoader(int maxToLoad, int maxToFetch, int fetchWindow, BaseModelFetcher fetcher) {
        super(maxToLoad, maxToFetch, fetchWindow, fetcher);
    }

    /**
     * Also clears the date lookups and the date range.
     */
    @Override
    public void clear() {
        super.clear();
        dateToModelLookup.clear();
        newDateKeys.clear();
        mEarliestDate = null;
        mLatestDate = null;
    }

    /**
     * Index the given models by day and replace newDateKeys with the
     * days that start in this batch.
     */
    public void crunchData(List<BaseModel> mdls) {
        String currentHeaderDateString = null;
        if (!newDateKeys.isEmpty()) {
            currentHeaderDateString = newDateKeys.get(newDateKeys.size() - 1);
        }

        newDateKeys.clear();
        // A new formatter per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat fullDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        for (BaseModel mdl : mdls) {
            Date date = mdl.eventAtBestGuess(fullDateFormatter);
            // Dates are compared as epoch milliseconds, so the range covers every model crunched
            // since the last clear.
            if (mEarliestDate == null || date.getTime() < mEarliestDate.getTime()) {
                mEarliestDate = date;
            }
            if (mLatestDate == null || date.getTime() > mLatestDate.getTime()) {
                mLatestDate = date;
            }
            String mdlHeaderDateString = dateFormatter.format(date);
            // Assumes the models arrive ordered by date. A day seen again after another day gives
            // a second key.
            if (!mdlHeaderDateString.equals(currentHeaderDateString)) {
                newDateKeys.add(mdlHeaderDateString);
                currentHeaderDateString = mdlHeaderDateString;
            }

            ArrayList<BaseModelIdentifier> monthlyArrayList = dateToModelLookup.get(mdlHeaderDateString);
            if (monthlyArrayList == null) {
                monthlyArrayList = new ArrayList<>();
                dateToModelLookup.put(mdlHeaderDateString, monthlyArrayList);
            }

            // Prevents duplicates when paged-out models are loaded and crunched again.
            if (!monthlyArrayList.contains(mdl.identifier())) {
                monthlyArrayList.add(mdl.identifier());
            }
        }
    }

    Map<String, ArrayList<BaseModelIdentifier>> getDateToModelLookup() {
        return dateToModelLookup;
    }

    public Date getEarliestDate() {
        return mEarliestDate;
    }

    public Date getLatestDate() {
        return mLatestDate;
    }

    public ArrayList<String> getNewDateStrings() {
        return newDateKeys;
    }

    /**
     * Retrieve the ids from a predefined map of dates to ids, dateToModelLookup.
     *
     * @param date the Date to work with
     * @return an arraylist of the identifiers of the models on that day.
     */
    public ArrayList<BaseModelIdentifier> modelIdentifiersForDate(Date date) {
        String dateString = dateFormatter.format(date);
        return modelIdentifiersForDate(dateString);
    }

    public ArrayList<BaseModel> modelsForDate(Date date) {
        String dateString = dateFormatter.format(date);
        return modelsForDate(dateString);
    }

    public ArrayList<BaseModelIdentifier> modelIdentifiersForDate(String dateString) {
        if (!getDateToModelLookup().containsKey(dateString)) {
            return new ArrayList<>();
        }

        // Returns the stored list itself, so callers that change it also change the lookup.
        return getDateToModelLookup().get(dateString);
    }

    /**
     * Retrieve the loaded models whose identifiers are stored in dateToModelLookup
     *
     * @return an arraylist of models for a given date string.
     */
    public ArrayList<BaseModel> modelsForDate(String dateString) {
        // The lookup keeps identifiers of paged-out models, but only models that are currently
        // loaded are returned.
        if (!getDateToModelLookup().containsKey(dateString)) {
            return new ArrayList<>();
        }

        ArrayList<BaseModel> modelsForMonth = new ArrayList<>();
        for (BaseModelIdentifier modelId : getDateToModelLookup().get(dateString)) {
            BaseModel model = getModelById(modelId);
            if (model != null) {
                modelsForMonth.add(model);
            }
        }
        return modelsForMonth;
    }
}

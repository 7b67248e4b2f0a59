/*
 * Builds a display model of exchanges consumed from a series of meals: one section per date
 * string, one grid per meal owner inside each section, and one row of nine cells per exchange name
 * inside each grid. Callers add meals with addMealExchangesConsumed, then call
 * finishedAddingMealExchangesConsumed once, which sorts sections and grids, appends the total rows
 * and loads comments; after that, any further add throws. Consumed values and meal and daily
 * targets flow from each meal's exchange data into the cells, while per-meal fluid and regular
 * sums gathered along the way fill the two total rows.
 */
package com.teldatia.clinician.screens.main.exchangefeed;

import android.content.Context;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.jsonmapped.ModelMealExchangesConsumed;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeStringUtil;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeTargetConversion;
import com.teldatia.util.LogWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Feed of exchanges consumed, grouped into one section per day and, inside each section,
 * one grid per patient. Each grid has a row per exchange with up to 7 meal columns,
 * a total column and a daily target column.
 */
public class ModelExchangeFeed {

    /**
     * Log tag used when a section's date string cannot be parsed.
     */
    private static final String TAG = "ModelExchangeFeed";

    /**
     * One grid cell holds a consumed value, a min/max target pair and flags that mark it as a
     * meal, total, grand total or target cell. All fields start as null or false, so a cell that
     * no meal has touched prints as empty.
     */
    public static class ModelExchangeValueCell {
        private Float mValue = null;
        private Float mTargetMin = null;
        private Float mTargetMax = null;

        private boolean mIsTotalCell = false;
        private boolean mIsTargetCell = false;
        private boolean mIsGrandTotalCell = false;
        private boolean mIsFluidExchange = false;

        /**
         * Formats the target pair: empty when either bound is missing or both are at most 0.1, a
         * single neatValue when the bounds are equal, and otherwise "min - max", e.g. 2 and 3 give
         * neatValue(2) + " - " + neatValue(3).
         */
        public String getTargetString() {
            if(getTargetMin() != null && getTargetMax() != null) {
                // Bounds at or below 0.1 on both ends count as no target, so the meal targets that
                // addMealExchangesConsumed maps from null to 0 show nothing.
                if(getTargetMin() <= 0.1 && getTargetMax() <= 0.1) {
                    return "";
                } else if(getTargetMin().equals(getTargetMax())) {
                    return ExchangeStringUtil.neatValue(getTargetMin());
                } else {
                    return String.format("%s - %s", ExchangeStringUtil.neatValue(getTargetMin()),
                            ExchangeStringUtil.neatValue(getTargetMax()));
                }
            } else {
                return "";
            }
        }

        @Override
        public String toString() {
            // Target cells show their target range instead of a value; every other cell shows its
            // consumed value, or nothing while that value is still null.
            if(mIsTargetCell) {
                return getTargetString();
            } else if(getValue() == null){
                return "";
            } else {
                return ExchangeStringUtil.neatValue(getValue());
            }
        }

        private Float getTargetMax() {
            return mTargetMax;
        }

        private Float getTargetMin() {
            return mTargetMin;
        }

        private void setTargetMax(float target) {
            mTargetMax = target;
        }

        private void setTargetMin(float target) {
            mTargetMin = target;
        }

        public boolean getIsFluidExchange() {
            return mIsFluidExchange;
        }

        public boolean getIsGrandTotalCell() {
            return mIsGrandTotalCell;
        }

        public boolean getIsTargetCell() {
            return mIsTargetCell;
        }

        public boolean getIsTotalCell() {
            return mIsTotalCell;
        }

        public Float getValue() {
            return mValue;
        }

        public void setIsFluidExchange(boolean fluid) {
            mIsFluidExchange = fluid;
        }

        public void setIsGrandTotalCell(boolean p) {
            mIsGrandTotalCell = p;
        }

        public void setIsTargetCell(boolean b) {
            mIsTargetCell = b;
        }

        public void setIsTotalCell(boolean isTotalCell) {
            mIsTotalCell = isTotalCell;
        }

        public void setValue(float value) {
            mValue = value;
        }
    }

    /**
     * An exchange row of nine cells: indexes 0 to 6 are the grid's meal slots, 7 is the row total
     * and 8 is the daily target. Rows are matched by first-column name, so two exchanges with the
     * same name share one row.
     */
    public static class ModelExchangeRow {
        private static final int TOTAL_CELL_INDEX = 7;
        private static final int TARGET_CELL_INDEX = 8;

        private String mFirstColName;
        private boolean mIsTotalRow = false;
        private boolean mIsFluidExchange = false;
        private ArrayList<ModelExchangeValueCell> mExchangeCells = new ArrayList<>();

        public ModelExchangeRow(String name, boolean isFluidExchange) {
            mIsFluidExchange = isFluidExchange;
            mFirstColName = name;
            // Every cell takes the row's fluid flag, and only the cell at each fixed index is
            // marked as total or target; constructTotalRows adds more flags to the total rows
            // later.
            for (int i = 0; i < 9; i++) {
                ModelExchangeValueCell cell = new ModelExchangeValueCell();
                cell.setIsFluidExchange(mIsFluidExchange);
                cell.setIsTotalCell(i == TOTAL_CELL_INDEX);
                cell.setIsTargetCell(i == TARGET_CELL_INDEX);
                mExchangeCells.add(cell);
            }
        }

        /**
         * Returns the live cell list, and the grid writes values and targets straight into it.
         */
        public ArrayList<ModelExchangeValueCell> getExchangeCells() {
            return mExchangeCells;
        }

        public String getFirstColName() {
            return mFirstColName;
        }

        public boolean getIsTotalRow() {
            return mIsTotalRow;
        }

        public ModelExchangeValueCell getTargetCell() {
            return mExchangeCells.get(TARGET_CELL_INDEX);
        }

        public ModelExchangeValueCell getTotalCell() {
            return mExchangeCells.get(TOTAL_CELL_INDEX);
        }

        public boolean isFluid() {
            return mIsFluidExchange;
        }

        public void setIsTotalRow(boolean p) {
            mIsTotalRow = p;
        }
    }

    /**
     * Running sums of consumed values for one meal slot, kept apart for fluid and regular
     * exchanges; both start at 0 and later fill the two total rows.
     */
    public static class ModelExchangeMealTotal {
        private float mRegular = 0;
        private float mFluid = 0;

        public float getFluid() {
            return mFluid;
        }

        public float getRegular() {
            return mRegular;
        }

        public void setFluid(float fluid) {
            mFluid = fluid;
        }

        public void setRegular(float regular) {
            mRegular = regular;
        }
    }

    /**
     * One patient's day: a row per exchange, plus logged flags, meal ids and sums per meal slot,
     * plus the grand-total targets. The three lists ending in 7 are indexed by slot 0 to 6 and are
     * filled in the constructor, so set and get by slot never run past the end.
     */
    public static class ModelExchangePatientDayGrid {

        private int mPatientId;
        /**
         * Used together with the patient id to look up this grid's comments; the section sets it
         * from its date, so every grid of one day shares the same value.
         */
        private int mVirtualRRId;
        private ArrayList<Comment> mComments = new ArrayList<>();
        private ArrayList<Boolean> mMealLoggedFlags7 = new ArrayList<>();
        private ArrayList<ArrayList<Integer>> mMealIdsForMeals7 = new ArrayList<>();
        private ArrayList<ModelExchangeMealTotal> mMealTotals7 = new ArrayList<>();

        private ArrayList<ModelExchangeRow> mExchangeRows = new ArrayList<>();

        /**
         * Sums of the daily min and max targets across exchanges, split into fluid and regular;
         * they are filled only from the first meal added to the grid and copied into the total
         * rows' target cells.
         */
        private float mGrandTotalTargetMinFluid = 0;
        private float mGrandTotalTargetMinRegular = 0;
        private float mGrandTotalTargetMaxFluid = 0;
        private float mGrandTotalTargetMaxRegular = 0;
        private boolean mHasPopulatedGrandTotalTargets = false;

        private boolean mExpanded = false;
        /**
         * Set once the meal-by-meal default targets have been written, so later meals skip that
         * step.
         */
        private boolean mHasPopulatedDefaultMealToMealTargets = false;


        ModelExchangePatientDayGrid() {
            for (int i = 0; i < 7; i++) {
                mMealLoggedFlags7.add(false);
                mMealIdsForMeals7.add(new ArrayList<Integer>());
                mMealTotals7.add(new ModelExchangeMealTotal());
            }
        }

        /**
         * Creates rows ahead of time for every exchange that has meal-by-meal targets and writes
         * each slot's min and max into that row's cells, so slots with no logged meal still carry
         * targets. Each list entry is a pair with min at index 0 and max at index 1, and its
         * position in the list is the meal slot; the list is expected to hold no more pairs than
         * the row has cells.
         */
        private void setDefaultMealToMealTargets(ArrayList<ModelMealExchangesConsumed.ModelExchangeMealByMealTargets> mealByMealTargets) {
            // should only happen once
            if (mealByMealTargets == null) {
                return;
            }

            for (ModelMealExchangesConsumed.ModelExchangeMealByMealTargets mealByMealTarget : mealByMealTargets) {

                ModelExchangeRow rowForExchange = null;
                for (ModelExchangeRow row : mExchangeRows) {
                    if (row.getFirstColName().equals(mealByMealTarget.name)) {
                        rowForExchange = row;
                        break;
                    }
                }

                if (rowForExchange == null) {
                    rowForExchange = new ModelExchangeRow(mealByMealTarget.name, mealByMealTarget.isFluidExchange);
                    mExchangeRows.add(rowForExchange);
                }

                for(int mealIdx = 0; mealIdx < mealByMealTarget.mealByMealMinMaxTargets.size(); ++mealIdx) {
                    ModelExchangeValueCell cell = rowForExchange.getExchangeCells().get(mealIdx);
                    ArrayList<Float> minMaxPair = mealByMealTarget.mealByMealMinMaxTargets.get(mealIdx);

                    cell.setTargetMin(minMaxPair.get(0));
                    cell.setTargetMax(minMaxPair.get(1));

                }

            }

            mHasPopulatedDefaultMealToMealTargets = true;
        }

        /**
         * Merges one meal into the grid. It marks the meal slot as logged and records the meal id,
         * then adds each consumed exchange to its row's meal cell, to the row total and to the
         * slot's fluid or regular sum. Meal-by-meal targets overwrite the slot's cell for every
         * meal that has them, while daily and grand-total targets come only from the first time a
         * row, or the grid, sees them.
         */
        public void addMealExchangesConsumed(Meal meal, boolean useMetric) {

            // using the first meal of the day, initialize default exchange targets for each meal
            if(!mHasPopulatedDefaultMealToMealTargets && meal.getExchangesConsumed().hasMealByMeal) {
                ArrayList<ModelMealExchangesConsumed.ModelExchangeMealByMealTargets> defaultMealByMealTargets =
                        meal.getExchangesConsumed().allMealByMealTargets;

                // Default targets are converted before they are written, so they use the same
                // units as the feed's display setting.
                if(!useMetric) {
                    defaultMealByMealTargets = ExchangeTargetConversion.convertToImperial(defaultMealByMealTargets);
                }

                setDefaultMealToMealTargets(defaultMealByMealTargets);
            }

            int mealIdx = meal.getExchangesConsumed().mealIdx;
            // Slot 6 takes both the last real slot and any out-of-range index, e.g. a mealIdx of 9
            // or -1 is merged into slot 6 along with an actual slot-6 meal.
            if(mealIdx < 0 || mealIdx >= 6) { // Just in case.
                mealIdx = 6;
            }
            mMealLoggedFlags7.set(mealIdx, true);

            // Several meals can share a slot, so meal ids build up per slot and the values below
            // are added rather than replaced.
            mMealIdsForMeals7.get(mealIdx).add(meal.rrId());

            for (ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed exchangeTarget : meal.getExchangesConsumed().exchangesConsumed) {
                // Only fluid exchanges are converted for non-metric display; regular exchanges
                // keep their values.
                if(exchangeTarget.isFluidExchange && !useMetric) {
                    exchangeTarget = ExchangeTargetConversion.convertToImperial(exchangeTarget);
                }

                // The converted value is what goes into the slot sums, so the total rows use the
                // same units as the cells.
                if (exchangeTarget.isFluidExchange) {
                    mMealTotals7.get(mealIdx).setFluid(mMealTotals7.get(mealIdx).getFluid() + exchangeTarget.valueConsumed);
                } else {
                    mMealTotals7.get(mealIdx).setRegular(mMealTotals7.get(mealIdx).getRegular() + exchangeTarget.valueConsumed);
                }

                // Check to see if this exchange or the meal-specific targets already exists
                ModelExchangeRow rowForExchange = null;
                for (ModelExchangeRow row : mExchangeRows) {
                    if (row.getFirstColName().equals(exchangeTarget.name)) {
                        rowForExchange = row;
                        break;
                    }
                }

                // If not, then we are appending this new exchange as a new row
                if (rowForExchange == null) {
                    rowForExchange = new ModelExchangeRow(exchangeTarget.name, exchangeTarget.isFluidExchange);
                    mExchangeRows.add(rowForExchange);
                }

                ModelExchangeValueCell exchangeCellForMeal = rowForExchange.getExchangeCells().get(mealIdx);

                // update consumed value for this cell
                if (exchangeCellForMeal.getValue() == null) {
                    // The first value replaces null and later meals in the same slot add to it,
                    // e.g. 1.5 followed by 2 leaves 3.5.
                    exchangeCellForMeal.setValue(exchangeTarget.valueConsumed);
                } else {
                    exchangeCellForMeal.setValue(exchangeCellForMeal.getValue() + exchangeTarget.valueConsumed);
                }

                // do meal to meal targets
                if(meal.getExchangesConsumed().hasMealByMeal) {
                    // Missing meal targets become 0, which getTargetString then shows as empty; a
                    // later meal in the same slot overwrites what an earlier one wrote.
                    exchangeCellForMeal.setTargetMin(exchangeTarget.mealMin == null ? 0 : exchangeTarget.mealMin);
                    exchangeCellForMeal.setTargetMax(exchangeTarget.mealMax == null ? 0 : exchangeTarget.mealMax);
                }

                ModelExchangeValueCell exchangeCellForDay = rowForExchange.getTargetCell();

                // If the target has not been set, do so.
                if (exchangeCellForDay.getTargetMin() == null) {
                    // Only the first meal that carries this exchange sets the daily range; later
                    // meals leave it unchanged even if their daily values differ.
                    exchangeCellForDay.setTargetMin(exchangeTarget.dailyMin);
                    exchangeCellForDay.setTargetMax(exchangeTarget.dailyMax);
                }

                // Update the grand total, which will only be used if we have not already done it once before
                if(exchangeTarget.isFluidExchange && !mHasPopulatedGrandTotalTargets) {
                    mGrandTotalTargetMinFluid += exchangeTarget.dailyMin;
                    mGrandTotalTargetMaxFluid += exchangeTarget.dailyMax;
                } else if(!mHasPopulatedGrandTotalTargets){
                    mGrandTotalTargetMinRegular += exchangeTarget.dailyMin;
                    mGrandTotalTargetMaxRegular += exchangeTarget.dailyMax;
                }

                ModelExchangeValueCell totalCell = rowForExchange.getTotalCell();
                // The total starts at 0 the first time, so the addition below never unboxes a
                // null.
                if(totalCell.getValue() == null) {
                    totalCell.setValue(0f);
                }
                totalCell.setValue(totalCell.getValue() + exchangeTarget.valueConsumed);
            }

            // Set even when the meal had no consumed exchanges, so the grand totals keep whatever
            // the first meal supplied.
            mHasPopulatedGrandTotalTargets = true;
        }

        /**
         * Appends a regular total row and then a fluid total row, both under the same label, and
         * fills them from the per-slot sums and the grand-total targets. Each call appends two
         * more rows. The feed calls it once during finalization, after sorting, so the total rows
         * stay at the end.
         */
        public void constructTotalRows(Context context) {
            ModelExchangeRow regularTotalRow = new ModelExchangeRow(context.getString(R.string.total), false);
            regularTotalRow.setIsTotalRow(true);
            mExchangeRows.add(regularTotalRow);
            ModelExchangeRow fluidTotalRow = new ModelExchangeRow(context.getString(R.string.total), true);
            fluidTotalRow.setIsTotalRow(true);
            mExchangeRows.add(fluidTotalRow);

            // Float accumulators keep each fractional meal total as it is added, e.g. 1.5 + 1.5
            // adds to 3.
            float allRegularTotal = 0;
            float allFluidTotal = 0;
            for (int i = 0; i < 7; ++i) {
                // Slots whose sum is exactly 0 keep a null value and so print as empty instead of
                // 0.
                if (mMealTotals7.get(i).getRegular() != 0) {
                    allRegularTotal += mMealTotals7.get(i).getRegular();
                    regularTotalRow.getExchangeCells().get(i).setValue(mMealTotals7.get(i).getRegular());
                    regularTotalRow.getExchangeCells().get(i).setIsTotalCell(true);
                }

                if (mMealTotals7.get(i).getFluid() != 0) {
                    allFluidTotal += mMealTotals7.get(i).getFluid();
                    fluidTotalRow.getExchangeCells().get(i).setValue(mMealTotals7.get(i).getFluid());
                    fluidTotalRow.getExchangeCells().get(i).setIsTotalCell(true);
                }
            }

            // The row-total cell holds the sum of all slots and is also flagged as a grand total.
            regularTotalRow.getTotalCell().setValue(allRegularTotal);
            regularTotalRow.getTotalCell().setIsTotalCell(true);
            regularTotalRow.getTotalCell().setIsGrandTotalCell(true);
            // Target cells take the grand-total ranges gathered from the grid's first meal, e.g. a
            // regular range of 3 to 5.
            regularTotalRow.getTargetCell().setTargetMin(mGrandTotalTargetMinRegular);
            regularTotalRow.getTargetCell().setTargetMax(mGrandTotalTargetMaxRegular);
            regularTotalRow.getTargetCell().setIsTargetCell(true);
            regularTotalRow.getTargetCell().setIsGrandTotalCell(true);

            // The fluid total row follows the same steps using the fluid sums and the fluid grand
            // targets.
            fluidTotalRow.getTotalCell().setValue(allFluidTotal);
            fluidTotalRow.getTotalCell().setIsTotalCell(true);
            fluidTotalRow.getTotalCell().setIsGrandTotalCell(true);
            fluidTotalRow.getTargetCell().setTargetMin(mGrandTotalTargetMinFluid);
            fluidTotalRow.getTargetCell().setTargetMax(mGrandTotalTargetMaxFluid);
            fluidTotalRow.getTargetCell().setIsTargetCell(true);
            fluidTotalRow.getTargetCell().setIsGrandTotalCell(true);
        }

        public ArrayList<Comment> getComments() {
            return mComments;
        }

        public ArrayList<ModelExchangeRow> getExchangeRows() {
            return mExchangeRows;
        }

        public boolean getExpanded() {
            return mExpanded;
        }

        /**
         * Meal ids for one slot from 0 to 6; slot 6 also holds meals whose index was out of range.
         */
        public ArrayList<Integer> getMealIds(int mealIdx) {
            return mMealIdsForMeals7.get(mealIdx);
        }

        public ArrayList<Boolean> getMealLoggedFlags7() {
            return mMealLoggedFlags7;
        }

        public int getPatientId() {
            return mPatientId;
        }

        public int getVirtualRRId() {
            return mVirtualRRId;
        }

        /**
         * Reloads the grid's comments from the database for the "exchange_grid" association, keyed
         * by patient id and virtual id, and drops replaced comments. Clearing first means a
         * repeated call replaces the list instead of duplicating it.
         */
        public void linkComments(Application application) {
            ArrayList<Comment> commentsForAssociated = Comment.commentsByAssociated(
                    "exchange_grid", mPatientId, mVirtualRRId, application.db(),
                    application.cryptoKey());
            mComments.clear();
            mComments.addAll(Comment.filterReplacedComments(commentsForAssociated));
        }

        public void setExpanded(boolean p) {
            mExpanded = p;
        }

        public void setPatientId(int patientId) {
            mPatientId = patientId;
        }

        public void setVirtualRRId(int virtualRRId) {
            mVirtualRRId = virtualRRId;
        }
        /**
         * Orders rows by descending daily minimum target, with the difference rounded to a whole
         * number. For example, mins of 2 and 5 give round(5 - 2) = 3, which puts the row with 5
         * first, while 2 and 2.4 round to 0 and count as equal. When either row's minimum is still
         * null, the comparison returns -1 whichever side that row is on.
         */
        public void sortByDayTarget() {
            if(mExchangeRows == null) {
                return;
            }

            Collections.sort(mExchangeRows, new Comparator<ModelExchangeRow>() {
                @Override
                public int compare(ModelExchangeRow exchangeRow1, ModelExchangeRow exchangeRow2) {
                    ModelExchangeValueCell targetCell1 = exchangeRow1.getTargetCell();
                    ModelExchangeValueCell targetCell2 = exchangeRow2.getTargetCell();

                    Float row1Min = targetCell1.getTargetMin();
                    Float row2Min = targetCell2.getTargetMin();

                    // Very generally sort based on targets.
                    if(row1Min != null && row2Min != null) {
                        return Math.round(row2Min - row1Min);
                    } else {
                        return -1;
                    }

                }
            });
        }
    }

    /**
     * One date's section of the feed, holding one grid per meal owner in the order the owners were
     * first seen until sortByPatientId runs.
     */
    public static class ModelExchangeFeedSection {
        private int mSecondsSince1970;
        private String mDateStr;
        private ArrayList<ModelExchangePatientDayGrid> mPatientDayGrids = new ArrayList<>();

        /**
         * Parses a yyyy-MM-dd string and turns its millisecond time into the int that becomes each
         * grid's virtual id; the cast to int happens before the division by 1000. An unparseable
         * string is logged and gives -1.
         */
        private int getSecondsSince1970(String dateString) {
            SimpleDateFormat simpDate;
            simpDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

            Date date;
            try {
                date = simpDate.parse(dateString);
            } catch(ParseException e) {
                LogWrapper.e(TAG, "Failed to parse date: " + dateString, e);
                return -1;
            }

            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getTimeZone("GMT"));
            cal.setTime(date);

            return (int) cal.getTimeInMillis()/1000;
        }

        /**
         * Sends a meal to its owner's grid, creating and appending a grid when the owner has none
         * yet. A new grid's virtual id comes from this section's date, so setDateStr must run
         * before the first meal arrives.
         */
        public void addMealExchangesConsumed(Meal meal, boolean useMetric) {
            ModelExchangePatientDayGrid gridToUpdate = null;
            for(ModelExchangePatientDayGrid patientDayGrid : mPatientDayGrids) {
                if(patientDayGrid.getPatientId() == meal.ownerId()){
                    gridToUpdate = patientDayGrid;
                    break;
                }
            }

            if(gridToUpdate == null) {
                gridToUpdate = new ModelExchangePatientDayGrid();
                gridToUpdate.setPatientId(meal.ownerId());
                gridToUpdate.setVirtualRRId(mSecondsSince1970);
                mPatientDayGrids.add(gridToUpdate);
            }

            gridToUpdate.addMealExchangesConsumed(meal, useMetric);
        }

        public void constructTotalRows(Context context) {
            for(ModelExchangePatientDayGrid patientDayGrid : mPatientDayGrids) {
                patientDayGrid.constructTotalRows(context);
            }
        }

        public String getDateStr() {
            return mDateStr;
        }

        public ArrayList<ModelExchangePatientDayGrid> getPatientGridDays() {
            return mPatientDayGrids;
        }

        public void linkComments(Application application) {
            for(ModelExchangePatientDayGrid patientDayGrid : mPatientDayGrids) {
                patientDayGrid.linkComments(application);
            }
        }

        /**
         * Also derives the virtual id for grids created after this call; grids that already exist
         * keep their old id.
         */
        public void setDateStr(String dateStr) {
            mDateStr = dateStr;
            mSecondsSince1970 = getSecondsSince1970(dateStr);
        }

        public void setExpanded(boolean p) {
            for(ModelExchangePatientDayGrid aGrid : mPatientDayGrids) {
                aGrid.setExpanded(p);
            }
        }

        /**
         * Sorts grids by ascending patient id, computed by subtraction, then sorts each grid's
         * rows by daily target.
         */
        public void sortByPatientId() {
            Collections.sort(mPatientDayGrids, new Comparator<ModelExchangePatientDayGrid>() {
                @Override
                public int compare(ModelExchangePatientDayGrid exchangePatientDayGrid, ModelExchangePatientDayGrid exchangePatientDayGrid1) {
                    return exchangePatientDayGrid.getPatientId() - exchangePatientDayGrid1.getPatientId();
                }
            });

            // sort the grids, while we're at it.
            for(ModelExchangePatientDayGrid grid: mPatientDayGrids) {
                grid.sortByDayTarget();
            }
        }
    }

    /**
     * Sections stay in order of first appearance until finalization sorts them newest first.
     */
    private ArrayList<ModelExchangeFeedSection> mFeedSections = new ArrayList<>();
    /**
     * Once true, addMealExchangesConsumed throws.
     */
    private boolean mHasBeenFinalized = false;
    private boolean mUseMetric;

    public ModelExchangeFeed(boolean useMetric) {
        mUseMetric = useMetric;
    }

    private void constructTotalRows(Context context) {
        for(ModelExchangeFeedSection section : mFeedSections) {
            section.constructTotalRows(context);
        }
    }

    private void linkComments(Application application) {
        for(ModelExchangeFeedSection feedSection : mFeedSections) {
            feedSection.linkComments(application);
        }
    }

    private void sortSectionsByDateAndPatientId() {
        Collections.sort(mFeedSections, new Comparator<ModelExchangeFeedSection>() {
            @Override
            public int compare(ModelExchangeFeedSection section1, ModelExchangeFeedSection section2) {
                // Compares date strings in reverse, which for yyyy-MM-dd strings puts the latest
                // day first.
                return section2.getDateStr().compareTo(section1.getDateStr());
            }
        });

        for(ModelExchangeFeedSection section : mFeedSections) {
            section.sortByPatientId();
        }
    }

    /**
     * Adds one meal to the section for its date string, creating that section on the first meal of
     * the date. Meals without consumed exchanges are dropped before any section is made.
     */
    public void addMealExchangesConsumed(Meal meal) {
        if (mHasBeenFinalized) {
            throw new IllegalStateException("Already been finalized");
        }

        if(!meal.hasExchangesConsumed()) {
            return; // Nothing to do; don't even create the section.
        }

        String modelDateStr = meal.dateString();

        ModelExchangeFeedSection exchangeFeedSection = null;
        for(ModelExchangeFeedSection section : mFeedSections) {
            if(section.getDateStr().equals(modelDateStr)){
                exchangeFeedSection = section;
                break;
            }
        }

        if(exchangeFeedSection == null) {
            exchangeFeedSection = new ModelExchangeFeedSection();
            exchangeFeedSection.setDateStr(modelDateStr);
            mFeedSections.add(exchangeFeedSection);
        }

        exchangeFeedSection.addMealExchangesConsumed(meal, mUseMetric);
    }

    /**
     * The order matters: rows are sorted before the total rows are appended, so the two total rows
     * stay last in each grid; comments are linked next, and then further adds are refused. The
     * application also serves as the Context that supplies the total-row label.
     */
    public void finishedAddingMealExchangesConsumed(Application application) {
        sortSectionsByDateAndPatientId();
        constructTotalRows(application);
        linkComments(application);
        mHasBeenFinalized = true;
    }

    public ArrayList<ModelExchangeFeedSection> getFeedSections() {
        return mFeedSections;
    }

    /**
     * Applies one expanded state to every grid in every section.
     */
    public void setAllExpanded(boolean p) {
        for(ModelExchangeFeedSection section : mFeedSections) {
            section.setExpanded(p);
        }
    }
}

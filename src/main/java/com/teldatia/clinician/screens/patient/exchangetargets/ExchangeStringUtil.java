/*
 * Builds the display strings for exchange targets: single values or min/max ranges, non-fluid
 * counts or fluid volumes in ml or fl oz, and summed day totals. Totals come from the inner
 * TargetTotal and RangeTotal classes, which add up only enabled exchanges and keep fluid and
 * non-fluid sums apart. getTotal or getRangeTotal then picks a string resource based on which sums
 * are present and whether each range collapses to one value. Non-fluid numbers go through
 * neatValue, and fluid volumes are shown as whole numbers.
 */
package com.teldatia.clinician.screens.patient.exchangetargets;

import android.content.Context;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.clinician.jsonmapped.ModelMealExchangeTargets;
import com.teldatia.clinician.jsonmapped.ModelMealExchangesConsumed;
import com.teldatia.clinician.jsonmapped.ModelSimpleExchangeTarget;

import java.util.List;
import java.util.Locale;

public class ExchangeStringUtil {
    private Context mContext;
    private boolean mUseMetric;

    public ExchangeStringUtil(Context context, boolean useMetric) {
        mContext = context;
        mUseMetric = useMetric;
    }

    public String getExchangeString(float target, float targetMin, float targetMax, boolean isFluidTarget, boolean useMinMaxRange) {
        if (useMinMaxRange) {
            return isFluidTarget ? getFluidRange(targetMin, targetMax) : getTargetRange(targetMin, targetMax);
        }
        return isFluidTarget ? getTargetFluid(target) : getTarget(target);
    }

    private boolean basicallyEqual(float a, float b) {
        // Values within 0.1 of each other count as one value, so a range from 2.0 to 2.05 shows as
        // "2" and not as a range.
        return Math.abs(a - b) < 0.1;
    }

    private String getTargetRange(float min, float max) {
        if (basicallyEqual(min, max)) {
            return neatValue(min);
        }
        return mContext.getString(R.string.target_range, neatValue(min), neatValue(max));
    }

    private String getTarget(float target) {
        return neatValue(target);
    }

    private String getFluidRange(float min, float max) {
        if (basicallyEqual(min, max)) {
            // The int cast truncates, so a fluid minimum of 250.9 shows as 250, whereas the mixed
            // branches of getTotal and getRangeTotal use Math.round.
            return mContext.getString(R.string.target_fluid_number, (int)min, getFluidUnits());
        }
        return mContext.getString(R.string.target_fluid_range, (int)min, (int)max, getFluidUnits());
    }

    private String getTargetFluid(float target) {
        return mContext.getString(R.string.target_fluid_number, (int)target, getFluidUnits());
    }

    public String getExchangeValueString(Float val, boolean isFluidTarget) {
        // val is unboxed here, so it must not be null; a fluid value is truncated to an int as in
        // getTargetFluid.
        return isFluidTarget ? mContext.getString(R.string.target_fluid_number, (int)((float)val), getFluidUnits()) : ExchangeStringUtil.neatValue(val);
    }

    public String getFluidUnits() {
        // The metric unit string is appended as it is, while the imperial one gets a leading
        // space.
        return mUseMetric ? mContext.getString(R.string.ml) : " "+mContext.getString(R.string.fl_oz);
    }

    public static String neatValue(float f) {
        // Locale.US keeps the decimal mark a period, which the ".0" check relies on. Traced: 2.5
        // gives "2.5"; 2.96 formats as "3.0", so it becomes Math.round(2.96), "3"; 2.04 gives
        // "2.0" and becomes "2".
        String st = String.format(Locale.US, "%.1f", f);
        if (st.endsWith(".0")) {
            st = String.format(Locale.US, "%d", Math.round(f));
        }
        return st;
    }

    public String getSimpleTarget(ModelSimpleExchangeTarget target) {
        // Non-fluid targets pass an empty unit string into the same fluid format, with their
        // values written by neatValue instead of truncated to whole numbers.
        String fluidUnits = target.isFluidExchange ? getFluidUnits() : "";
        // Fluid bounds are truncated to whole numbers, while non-fluid bounds keep one decimal
        // through neatValue.
        String min = target.isFluidExchange ? String.valueOf((int)target.targetMin) : neatValue(target.targetMin);
        String max = target.isFluidExchange ? String.valueOf((int)target.targetMax) : neatValue(target.targetMax);
        if (basicallyEqual(target.targetMin, target.targetMax)) {
            return mContext.getString(R.string.target_fluid_number, min, fluidUnits);
        }
        return mContext.getString(R.string.target_fluid_range, min, max, fluidUnits);
    }

    public String getDayTotal(ModelExchangeConfiguration config) {
        if (config == null) {
            return "";
        }
        // A null configuration gives an empty string. Daily-goal configurations sum
        // dailyExchangeTargets; otherwise every meal's exchangeTargets are summed, so a target set
        // for three meals counts three times.
        return config.isTypeDailyGoal ? getTotalExchangeString(config.dailyExchangeTargets, config.useRange) : getMealTotalExchangeString(config.mealToMealTargets, config.useRange);
    }

    private String getMealTotalExchangeString(List<ModelMealExchangeTargets> targets, boolean useMinMaxRange) {
        if (useMinMaxRange) {
            RangeTotal total = new RangeTotal();
            total.addAllMeal(targets);
            return getRangeTotal(total.targetMin, total.targetMax, total.targetMinFluid, total.targetMaxFluid);
        }
        TargetTotal total = new TargetTotal();
        total.addAllMeal(targets);
        return getTotal(total.target, total.targetFluid);
    }

    public String getTotalExchangeString(List<ModelExchange> targets, boolean useMinMaxRange) {
        if (useMinMaxRange) {
            RangeTotal total = new RangeTotal();
            total.addAll(targets);
            return getRangeTotal(total.targetMin, total.targetMax, total.targetMinFluid, total.targetMaxFluid);
        }

        TargetTotal total = new TargetTotal();
        total.addAll(targets);
        return getTotal(total.target, total.targetFluid);
    }

    /**
     * Holds running sums that start at zero in each new instance; disabled exchanges add nothing.
     */
    private class TargetTotal {
        public float target;
        public float targetFluid;

        public void add(ModelExchange exchange) {
            if (!exchange.isEnabled()) { // only show enabled targets
                return;
            }
            if (exchange.isFluidExchange) {
                targetFluid += exchange.getTarget();
            }
            else {
                target += exchange.getTarget();
            }
        }

        public void addAll(List<ModelExchange> exchanges) {
            for (ModelExchange exchange : exchanges) {
                add(exchange);
            }
        }

        public void add(ModelMealExchangeTargets mealTargets) {
            for (ModelExchange exchange : mealTargets.exchangeTargets) { // sum up exchanges in meal
                add(exchange);
            }
        }

        public void addAllMeal(List<ModelMealExchangeTargets> mealTargetsList) {
            for (ModelMealExchangeTargets mealMealExchangeTargets : mealTargetsList) {
                add(mealMealExchangeTargets);
            }
        }
    }

    public String getExchangeString(ModelExchange exchange, boolean useMinMaxRange) {
        return getExchangeString(exchange.getTarget(), exchange.getTargetMin(), exchange.getTargetMax(), exchange.isFluidExchange, useMinMaxRange);
    }

    /**
     * Follows the same pattern as TargetTotal but keeps separate min and max sums for fluid and
     * non-fluid exchanges.
     */
    private class RangeTotal {
        public float targetMin;
        public float targetMax;
        public float targetMinFluid;
        public float targetMaxFluid;

        public void add(ModelExchange exchange) {
            if (!exchange.isEnabled()) { // only show enabled targets
                return;
            }
            if (exchange.isFluidExchange) {
                targetMinFluid += exchange.getTargetMin();
                targetMaxFluid += exchange.getTargetMax();
            }
            else {
                targetMin += exchange.getTargetMin();
                targetMax += exchange.getTargetMax();
            }
        }

        public void addAll(List<ModelExchange> exchanges) {
            for (ModelExchange exchange : exchanges) {
                add(exchange);
            }
        }

        public void add(ModelMealExchangeTargets mealTargets) {
            for (ModelExchange exchange : mealTargets.exchangeTargets) { // sum up exchanges in meal
                add(exchange);
            }
        }

        public void addAllMeal(List<ModelMealExchangeTargets> mealTargetsList) {
            for (ModelMealExchangeTargets mealMealExchangeTargets : mealTargetsList) {
                add(mealMealExchangeTargets);
            }
        }
    }

    private String getTotal(float target, float targetFluid) {
        // A fluid sum at or below 0.1 counts as absent, so only the non-fluid total is shown, and
        // "0" when both are zero. Example: target 3 with fluid 250.6 passes both checks, and the
        // last line gives "3" with 251.
        if (targetFluid <= 0.1) {
            return ExchangeStringUtil.neatValue(target);
        }
        else if (target <= 0.1) {
            return mContext.getString(R.string.target_fluid_number, (int)targetFluid, getFluidUnits());
        }
        return mContext.getString(R.string.target_number_and_fluid, ExchangeStringUtil.neatValue(target), Math.round(targetFluid), getFluidUnits());
    }

    private String getRangeTotal(float min, float max, float minFluid, float maxFluid) {
        // Fluid counts as present if either bound is above 0.1. Example: min 2, max 4, minFluid
        // 500, maxFluid 500 fails the next two tests and matches the equal-fluid branch, giving a
        // count range with one fluid number.
        if ((minFluid > 0.1) || (maxFluid > 0.1)) {
            if ((min <= 0.1) && (max <= 0.1)) {
                return getFluidRange(minFluid, maxFluid);
            }
            else if (basicallyEqual(min, max)) {
                if (basicallyEqual(minFluid, maxFluid)) {
                    return mContext.getString(R.string.target_number_and_fluid, ExchangeStringUtil.neatValue(min), Math.round(minFluid), getFluidUnits());
                }
                return mContext.getString(R.string.target_number_and_fluid_range, ExchangeStringUtil.neatValue(min), Math.round(minFluid), Math.round(maxFluid), getFluidUnits());
            }
            else if (basicallyEqual(minFluid, maxFluid)) {
                return mContext.getString(R.string.target_range_and_fluid_number, ExchangeStringUtil.neatValue(min), ExchangeStringUtil.neatValue(max), Math.round(minFluid), getFluidUnits());
            }
            else {
                return mContext.getString(R.string.target_range_and_fluid_range, ExchangeStringUtil.neatValue(min), ExchangeStringUtil.neatValue(max), Math.round(minFluid), Math.round(maxFluid), getFluidUnits());
            }
        }
        else { // not fluid
            // With no fluid, getTargetRange shows the non-fluid range, or a single value if the
            // bounds are within 0.1.
            return getTargetRange(min, max);
        }
    }

    public String getExchangeTargetString(ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed modelExchangeTargetAndConsumed) {
        float min;
        float max;
        int text;

        // Meal bounds are used only when both are non-null and at least one is 0.1 or more; a meal
        // range of 0 to 0, or a missing bound, falls back to the daily bounds and the day label.
        if ((modelExchangeTargetAndConsumed.mealMin != null) && (modelExchangeTargetAndConsumed.mealMax != null) && ((modelExchangeTargetAndConsumed.mealMin >= 0.1) || (modelExchangeTargetAndConsumed.mealMax >= 0.1))) {
            min = modelExchangeTargetAndConsumed.mealMin;
            max = modelExchangeTargetAndConsumed.mealMax;
            text = R.string.target_meal;
        }
        else {
            min = modelExchangeTargetAndConsumed.dailyMin;
            max = modelExchangeTargetAndConsumed.dailyMax;
            text = R.string.target_day;
        }
        String range = modelExchangeTargetAndConsumed.isFluidExchange ? getFluidRange(min, max) : getTargetRange(min, max);
        return mContext.getString(text, range);
    }
}

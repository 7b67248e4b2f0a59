/*
 * Makes unit-converted copies of exchange target data. Only fluid volumes change, between ml and
 * fl oz, through MetricImperialConversion; non-fluid values are copied as they are. The
 * configuration converters rebuild the daily list and each meal's list through per-exchange
 * helpers, so the result has new lists and new exchange objects but the same exchangeDefinitions.
 * The consumed-data converters go only toward imperial and return non-fluid inputs as they are
 * instead of copying them.
 */
package com.teldatia.clinician.screens.patient.exchangetargets;

import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.clinician.jsonmapped.ModelMealExchangeTargets;
import com.teldatia.clinician.jsonmapped.ModelMealExchangesConsumed;
import com.teldatia.clinician.units.MetricImperialConversion;

import java.util.ArrayList;

public class ExchangeTargetConversion {
    /**
     * config.dailyExchangeTargets and config.mealToMealTargets must be non-null, since their sizes
     * are read before the loops.
     */
    public static ModelExchangeConfiguration convertToImperial(ModelExchangeConfiguration config) {
        ModelExchangeConfiguration ret = new ModelExchangeConfiguration();

        ret.isEnabled = config.isEnabled;
        ret.useRange = config.useRange;
        ret.isTypeDailyGoal = config.isTypeDailyGoal;
        ret.allowHalfIncrements = config.allowHalfIncrements;

        ret.dailyExchangeTargets = new ArrayList<>(config.dailyExchangeTargets.size());
        for (ModelExchange exchange : config.dailyExchangeTargets) {
            ret.dailyExchangeTargets.add(convertToImperial(exchange));
        }

        ret.mealToMealTargets = new ArrayList<>(config.mealToMealTargets.size());
        for (ModelMealExchangeTargets meal : config.mealToMealTargets) {
            ret.mealToMealTargets.add(convertToImperial(meal));
        }

        // The definitions list is assigned, not copied, so the returned configuration and the
        // input share it, and a change through one shows in the other.
        ret.exchangeDefinitions = config.exchangeDefinitions;

        return ret;
    }

    /**
     * Mirrors convertToImperial with the direction reversed; it copies the same four flags and
     * shares the definitions list in the same way.
     */
    public static ModelExchangeConfiguration convertToMetric(ModelExchangeConfiguration config) {
        ModelExchangeConfiguration ret = new ModelExchangeConfiguration();

        ret.isEnabled = config.isEnabled;
        ret.useRange = config.useRange;
        ret.allowHalfIncrements = config.allowHalfIncrements;
        ret.isTypeDailyGoal = config.isTypeDailyGoal;

        ret.dailyExchangeTargets = new ArrayList<>(config.dailyExchangeTargets.size());
        for (ModelExchange exchange : config.dailyExchangeTargets) {
            ret.dailyExchangeTargets.add(convertToMetric(exchange));
        }

        ret.mealToMealTargets = new ArrayList<>(config.mealToMealTargets.size());
        for (ModelMealExchangeTargets meal : config.mealToMealTargets) {
            ret.mealToMealTargets.add(convertToMetric(meal));
        }

        ret.exchangeDefinitions = config.exchangeDefinitions;

        return ret;
    }

    private static ModelExchange convertToImperial(ModelExchange modelExchange) {
        ModelExchange ret = new ModelExchange();

        ret.isEnabled = modelExchange.isEnabled;
        ret.isFluidExchange = modelExchange.isFluidExchange;
        ret.name = modelExchange.name;

        // Only fluid exchanges hold volumes, so only they are converted, and target, min and max
        // all go through the same conversion.
        if (modelExchange.isFluidExchange) {
            ret.target = MetricImperialConversion.convertMlToFlOz(modelExchange.target);
            ret.targetMin = MetricImperialConversion.convertMlToFlOz(modelExchange.targetMin);
            ret.targetMax = MetricImperialConversion.convertMlToFlOz(modelExchange.targetMax);
        }
        else {
            ret.target = modelExchange.target;
            ret.targetMin = modelExchange.targetMin;
            ret.targetMax = modelExchange.targetMax;
        }

        return ret;
    }


    /**
     * Reverses the imperial helper: fluid target and bounds go from fl oz to ml, while the name
     * and flags are copied.
     */
    private static ModelExchange convertToMetric(ModelExchange modelExchange) {
        ModelExchange ret = new ModelExchange();

        ret.isEnabled = modelExchange.isEnabled;
        ret.isFluidExchange = modelExchange.isFluidExchange;
        ret.name = modelExchange.name;

        if (modelExchange.isFluidExchange) {
            ret.target = MetricImperialConversion.convertFlOzToMl(modelExchange.target);
            ret.targetMin = MetricImperialConversion.convertFlOzToMl(modelExchange.targetMin);
            ret.targetMax = MetricImperialConversion.convertFlOzToMl(modelExchange.targetMax);
        }
        else {
            ret.target = modelExchange.target;
            ret.targetMin = modelExchange.targetMin;
            ret.targetMax = modelExchange.targetMax;
        }

        return ret;
    }


    private static ModelMealExchangeTargets convertToImperial(ModelMealExchangeTargets meal) {
        ModelMealExchangeTargets ret = new ModelMealExchangeTargets();

        ret.mealName = meal.mealName;

        // Each meal gets its own new list, so editing the converted meal's targets leaves the
        // source meal unchanged.
        ret.exchangeTargets = new ArrayList<>(meal.exchangeTargets.size());
        for (ModelExchange exchange : meal.exchangeTargets) {
            ret.exchangeTargets.add(convertToImperial(exchange));
        }

        return ret;
    }

    private static ModelMealExchangeTargets convertToMetric(ModelMealExchangeTargets meal) {
        ModelMealExchangeTargets ret = new ModelMealExchangeTargets();

        ret.mealName = meal.mealName;

        ret.exchangeTargets = new ArrayList<>(meal.exchangeTargets.size());
        for (ModelExchange exchange : meal.exchangeTargets) {
            ret.exchangeTargets.add(convertToMetric(exchange));
        }

        return ret;
    }


    /**
     * A non-fluid input is returned as the same object, not a copy. For fluid input a new object
     * is filled with the name, the fluid flag and five converted values: the consumed amount plus
     * the daily and meal bounds.
     */
    public static ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed convertToImperial(ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed modelExchangeTargetAndConsumed) {
        if (!modelExchangeTargetAndConsumed.isFluidExchange) {
            return modelExchangeTargetAndConsumed;
        }
        ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed ret = new ModelMealExchangesConsumed.ModelExchangeTargetAndConsumed();

        ret.name = modelExchangeTargetAndConsumed.name;
        ret.isFluidExchange = modelExchangeTargetAndConsumed.isFluidExchange;

        ret.valueConsumed = MetricImperialConversion.convertMlToFlOz(modelExchangeTargetAndConsumed.valueConsumed);
        ret.dailyMin = MetricImperialConversion.convertMlToFlOz(modelExchangeTargetAndConsumed.dailyMin);
        ret.dailyMax = MetricImperialConversion.convertMlToFlOz(modelExchangeTargetAndConsumed.dailyMax);
        ret.mealMin = MetricImperialConversion.convertMlToFlOz(modelExchangeTargetAndConsumed.mealMin);
        ret.mealMax = MetricImperialConversion.convertMlToFlOz(modelExchangeTargetAndConsumed.mealMax);

        return ret;
    }

    public static ArrayList<ModelMealExchangesConsumed.ModelExchangeMealByMealTargets> convertToImperial(ArrayList<ModelMealExchangesConsumed.ModelExchangeMealByMealTargets> mealByMealTargets) {
        // Returns a new list in the same order, holding the original objects for non-fluid entries
        // and new copies for fluid ones.
        ArrayList<ModelMealExchangesConsumed.ModelExchangeMealByMealTargets> ret = new ArrayList<>();
        for (ModelMealExchangesConsumed.ModelExchangeMealByMealTargets modelExchangeMealByMealTargets : mealByMealTargets) {
            ret.add(convertToImperial(modelExchangeMealByMealTargets));
        }
        return ret;
    }

    private static ModelMealExchangesConsumed.ModelExchangeMealByMealTargets convertToImperial(ModelMealExchangesConsumed.ModelExchangeMealByMealTargets modelExchangeMealByMealTargets) {
        if (!modelExchangeMealByMealTargets.isFluidExchange) {
            return modelExchangeMealByMealTargets;
        }
        ModelMealExchangesConsumed.ModelExchangeMealByMealTargets ret = new ModelMealExchangesConsumed.ModelExchangeMealByMealTargets();

        ret.name = modelExchangeMealByMealTargets.name;
        ret.isFluidExchange = modelExchangeMealByMealTargets.isFluidExchange;

        // Each inner list is converted element by element into a new list, so nesting and lengths
        // match the source, and every Float in it, min and max alike, is converted.
        ret.mealByMealMinMaxTargets = new ArrayList<>();
        for (ArrayList<Float> minMax : modelExchangeMealByMealTargets.mealByMealMinMaxTargets) {
            ArrayList<Float> innerRet = new ArrayList<>();
            for (Float f : minMax) {
                innerRet.add(MetricImperialConversion.convertMlToFlOz(f));
            }
            ret.mealByMealMinMaxTargets.add(innerRet);
        }

        return ret;
    }
}

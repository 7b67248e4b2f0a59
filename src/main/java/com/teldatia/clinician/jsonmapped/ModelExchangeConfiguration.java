/*
 * Holds an exchange setup decoded from JSON: the exchange definitions, the daily targets, per-meal
 * target lists and flags for half increments, ranges and daily goals, with setters that notify
 * bound views. addNewExchangeDefinitionWithName keeps the definition list, the daily targets and
 * each meal's targets in step by adding one entry with the same name to each.
 */
package com.teldatia.clinician.jsonmapped;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("unused")
public class ModelExchangeConfiguration extends BaseObservable {

    @JsonProperty("is_enabled")
    public boolean isEnabled;

    @JsonProperty("exchange_definitions")
    public ArrayList<ModelExchangeDefinition> exchangeDefinitions;

    @JsonProperty("daily_exchange_targets")
    public ArrayList<ModelExchange> dailyExchangeTargets;

    @JsonProperty("meal_to_meal_targets")
    public ArrayList<ModelMealExchangeTargets> mealToMealTargets;

    @JsonProperty("allow_half_increments")
    public boolean allowHalfIncrements;

    @JsonProperty("use_range")
    public boolean useRange;

    @JsonProperty("is_type_daily_goal")
    public boolean isTypeDailyGoal;

    public ModelExchangeConfiguration() {}

    @Bindable
    public boolean isEnabled() {
        return isEnabled;
    }

    @Bindable
    public boolean isUseRange() {
        return useRange;
    }

    @Bindable
    public boolean isTypeDailyGoal() {
        return isTypeDailyGoal;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
        notifyPropertyChanged(6);
    }

    public void setUseRange(boolean useRange) {
        this.useRange = useRange;
        notifyPropertyChanged(22);
    }

    public void setTypeDailyGoal(boolean isTypeDailyGoal) {
        this.isTypeDailyGoal = isTypeDailyGoal;
        notifyPropertyChanged(21);
    }

    public void setAllowHalfIncrements(boolean allowHalfIncrements) {
        this.allowHalfIncrements = allowHalfIncrements;
        notifyPropertyChanged(1);
    }

    /**
     * Requires exchangeDefinitions, dailyExchangeTargets, mealToMealTargets and every meal's
     * exchangeTargets to be non-null, because each is appended to directly. It does not check for
     * an existing name; hasExchangeDefinitionWithNameFuzzy can be called first to avoid
     * duplicates.
     */
    public void addNewExchangeDefinitionWithName(String name, boolean isFluidExchange, boolean fluidExchangeDefaultFifty) {
        ModelExchangeDefinition e2 = new ModelExchangeDefinition();
        e2.isFluidExchange = isFluidExchange;
        e2.name = name;
        this.exchangeDefinitions.add(e2);

        ModelExchange e = new ModelExchange();
        e.isFluidExchange = isFluidExchange;
        e.name = name;

        // Starting values are 50 only when the exchange is fluid and fluidExchangeDefaultFifty is
        // set. Every other case, including a fluid exchange without the flag, starts target, min
        // and max at 2.
        if (fluidExchangeDefaultFifty && isFluidExchange) {
            e.target = 50;
            e.targetMin = 50;
            e.targetMax = 50;
        } else {
            e.target = 2;
            e.targetMin = 2;
            e.targetMax = 2;
        }
        this.dailyExchangeTargets.add(e);

        // Each meal gets its own new ModelExchange rather than the daily one, so a later edit to a
        // meal target changes neither the daily target nor other meals.
        for (ModelMealExchangeTargets m: this.mealToMealTargets) {
            ModelExchange mmExchange = new ModelExchange();
            mmExchange.isFluidExchange = isFluidExchange;
            mmExchange.name = name;
            if (fluidExchangeDefaultFifty && isFluidExchange) {
                mmExchange.target = 50;
                mmExchange.targetMin = 50;
                mmExchange.targetMax = 50;
            } else {
                mmExchange.target = 2;
                mmExchange.targetMin = 2;
                mmExchange.targetMax = 2;
            }
            m.exchangeTargets.add(mmExchange);
        }
        // Notifies with the same id that setEnabled uses.
        notifyPropertyChanged(6);
    }

    /**
     * Only the argument is trimmed; stored names are lowercased as they are. A query of " Fruit "
     * matches a stored "fruit" but not a stored " fruit", and an empty list returns false.
     */
    public boolean hasExchangeDefinitionWithNameFuzzy(String name) {
        String trimmedLowerName = name.trim().toLowerCase();
        for (ModelExchangeDefinition d: this.exchangeDefinitions) {
            if (trimmedLowerName.equals(d.name.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

}

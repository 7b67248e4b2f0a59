/*
 * Represents one exchange target, a single value plus a min and a max, that a user can edit
 * through Android data binding. The increment and decrement helpers compute a candidate value from
 * a given exchange without storing it. They step by ozIncrements for fluid exchanges and by 0.5 or
 * 1 otherwise. The setters store a value only when it is not negative and then notify bound views.
 * formatValue renders a value for display, split the same way between fluid and non-fluid
 * exchanges.
 */
package com.teldatia.clinician.jsonmapped;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeStringUtil;

import java.util.Locale;

import org.codehaus.jackson.annotate.JsonProperty;

@SuppressWarnings("unused")
public class ModelExchange extends BaseObservable {

    @JsonProperty("is_enabled")
    public boolean isEnabled;

    @JsonProperty("name")
    public String name;

    @JsonProperty("target")
    public float target;

    @JsonProperty("target_min")
    public float targetMin;

    @JsonProperty("target_max")
    public float targetMax;

    @JsonProperty("is_fluid_exchange")
    public boolean isFluidExchange;

    public ModelExchange() {}

    /**
     * Reads the target of the exchange argument, not of this instance, and returns the stepped
     * value without assigning it. A fluid exchange at 50 with ozIncrements 8 gives 58, and a
     * non-fluid one at 2 with half increments gives 2.5; allowHalfIncrements has no effect on
     * fluid exchanges.
     */
    public float incrementTarget(ModelExchange exchange, boolean allowHalfIncrements, int ozIncrements) {
        if (exchange.isFluidExchange) {
            return exchange.target + ozIncrements;
        } else {
            return exchange.target + (allowHalfIncrements ? 0.5f : 1.0f);
        }
    }

    /**
     * Can return a negative number, such as 0.5 - 1.0 = -0.5 for a non-fluid step of 1; setTarget
     * would drop that value and keep the old target.
     */
    public float decrementTarget(ModelExchange exchange, boolean allowHalfIncrements, int ozIncrements) {
        if (exchange.isFluidExchange) {
            return exchange.target - ozIncrements;
        } else {
            return exchange.target - (allowHalfIncrements ? 0.5f : 1.0f);
        }
    }

    /**
     * Uses the same stepping rule as incrementTarget, applied to targetMin; min and max are
     * stepped independently, so nothing here keeps targetMin at or below targetMax.
     */
    public float incrementTargetMin(ModelExchange exchange, boolean allowHalfIncrements, int ozIncrements) {
        if (exchange.isFluidExchange) {
            return exchange.targetMin + ozIncrements;
        } else {
            return exchange.targetMin + (allowHalfIncrements ? 0.5f : 1.0f);
        }
    }

    public float decrementTargetMin(ModelExchange exchange, boolean allowHalfIncrements, int ozIncrements) {
        if (exchange.isFluidExchange) {
            return exchange.targetMin - ozIncrements;
        } else {
            return exchange.targetMin - (allowHalfIncrements ? 0.5f : 1.0f);
        }
    }

    public float incrementTargetMax(ModelExchange exchange, boolean allowHalfIncrements, int ozIncrements) {
        if (exchange.isFluidExchange) {
            return exchange.targetMax + ozIncrements;
        } else {
            return exchange.targetMax + (allowHalfIncrements ? 0.5f : 1.0f);
        }
    }

    public float decrementTargetMax(ModelExchange exchange, boolean allowHalfIncrements, int ozIncrements) {
        if (exchange.isFluidExchange) {
            return exchange.targetMax - ozIncrements;
        } else {
            return exchange.targetMax - (allowHalfIncrements ? 0.5f : 1.0f);
        }
    }

    @Bindable
    public boolean isEnabled() {
        return isEnabled;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public float getTarget() {
        return target;
    }

    /**
     * Negative values are ignored without a notification, so a bound view keeps showing the
     * previous target; zero is accepted.
     */
    public void setTarget(float target) {
        if (target < 0) {
            return;
        }
        this.target = target;
        // Notifies bound views with this setter's own binding id; changing the number changes
        // which bound property listeners refresh.
        notifyPropertyChanged(18);
    }

    @Bindable public float getTargetMin() {
        return targetMin;
    }

    public void setTargetMin(float targetMin) {
        if (targetMin < 0) {
            return;
        }
        this.targetMin = targetMin;
        notifyPropertyChanged(20);
    }

    @Bindable
    public float getTargetMax() {
        return targetMax;
    }

    public void setTargetMax(float targetMax) {
        if (targetMax < 0) {
            return;
        }
        this.targetMax = targetMax;
        notifyPropertyChanged(19);
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(13);
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
        notifyPropertyChanged(6);
    }

    public String formatValueNoUnits(float val) {
        return this.formatValue(val, "");
    }

    /**
     * Fluid values are rounded to the nearest whole number with Locale.US and have the units
     * appended, so 49.6 with "oz" gives "50oz". Non-fluid values go to
     * ExchangeStringUtil.neatValue, and the units argument is not used.
     */
    public String formatValue(float val, String units) {
        if (this.isFluidExchange) {
            return String.format(Locale.US, "%d%s", Math.round(val), units);
        } else {
            return ExchangeStringUtil.neatValue(val);
        }
    }

}

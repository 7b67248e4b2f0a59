/*
 * Turns radio-button changes on the exchange target settings into setter calls on the
 * configuration, logging an analytics event for each button it recognizes. Each case changes one
 * flag: enabled, use of min/max ranges, or daily versus per-meal goals.
 */
package com.teldatia.clinician.screens.patient.exchangetargets;

import android.widget.RadioGroup;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.clinician.util.analytics.RRAnalytics;

public class ExchangeConfigHandlers {
    public boolean onCheckChanged(RadioGroup group, int checkedId, ModelExchangeConfiguration mConfiguration) {
        // With no configuration nothing is logged or changed and false is returned; every other
        // path returns true.
        if (mConfiguration == null) {
            return false;
        }

        switch(checkedId) {
            // Ids not listed below land here, so other buttons change nothing and log nothing.
            default:
                return true;

            case R.id.enable_exchange_targets_yes:
                RRAnalytics.event("ExchangeTargets", "Toggled", "EnabledOn", "Aike4ash", true);
                mConfiguration.setEnabled(true);
                return true;

            case R.id.enable_exchange_targets_no:
                RRAnalytics.event("ExchangeTargets", "Toggled", "EnabledOff", "ohl0Show", true);
                mConfiguration.setEnabled(false);
                return true;

            case R.id.use_min_max_no:
                RRAnalytics.event("ExchangeTargets", "Toggled", "UseMinMaxRangesOff", "Eegh4eej", true);
                mConfiguration.setUseRange(false);
                return true;

            case R.id.use_min_max_yes:
                RRAnalytics.event("ExchangeTargets", "Toggled", "UseMinMaxRangesOn", "UaSahJ2k", true);
                mConfiguration.setUseRange(true);
                return true;

            // The daily button sets the daily-goal flag to true, which is why its event is logged
            // as per-meal targets off; the meal button below does the reverse.
            case R.id.target_type_daily:
                RRAnalytics.event("ExchangeTargets", "Toggled", "TargetsForEachMealOff", "va1eiC4o", true);
                mConfiguration.setTypeDailyGoal(true);
                return true;

            case R.id.target_type_meal:
                RRAnalytics.event("ExchangeTargets", "Toggled", "TargetsForEachMealOn", "AhyooG5y", true);
                mConfiguration.setTypeDailyGoal(false);
                return true;
        }
    }
}

/*
 * Converts water amounts between millilitres and the user's preferred display unit. The unit is
 * kept as an enum ordinal in the app's shared preferences. When no unit is stored, the default is
 * ML if the app uses metric units and OZ otherwise. The patient's daily goal is held in
 * millilitres and converted to that unit for goal text and for a fill fraction.
 */
package com.teldatia.clinician.logs.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.units.MetricImperialConversion;

public class WaterTrackingHelper {

    /**
     * Declaration order is persisted: setUnit stores ordinals and getUnit reads them back, so
     * reordering or inserting constants changes what saved values mean, including the defaults 0
     * (OZ) and 1 (ML).
     */
    public enum WaterLogUnit {
        OZ,
        ML,
        L;

        /**
         * These localized labels are also what getUnitFromText matches against.
         */
        public String asString(Context context) {
            switch (this) {
                case OZ:
                    return context.getString(R.string.oz);
                case ML:
                    return context.getString(R.string.ml);
                case L:
                    return context.getString(R.string.l);
                default:
                    return "";
            }
        }
    }

    private static final String WATER_TRACKING_UNIT_KEY = "water_logging_preferred_units";

    private Patient mPatient;
    private Context mContext;
    private SharedPreferences mConf;

    public WaterTrackingHelper(Context context, Patient patient) {
        mContext = context;
        mConf = Application.getConf(context);
        mPatient = patient;
    }

    /**
     * The goal is in millilitres, which is why goalInUnit converts it.
     */
    private int goalMl() {
        return mPatient.dailyWaterGoal();
    }

    public float convertToML(float amount, WaterLogUnit fromUnits) {
        switch (fromUnits) {
            case OZ:
                return MetricImperialConversion.convertFlOzToMl(amount);
            case ML:
                return amount;
            case L:
                return amount * 1000;
            default:
                return 0f;
        }
    }

    /**
     * Converts from millilitres into the stored preferred unit. For example, 1500 ml becomes 1.5
     * in L and stays 1500 in ML.
     */
    public float convertToUnit(float ml) {
        if (ml == 0f) {
            return 0f;
        }

        switch (getUnit()) {
            case OZ:
                return MetricImperialConversion.convertMlToFlOzExact(ml);
            case ML:
                return ml;
            case L:
                return ml / 1000;
            default:
                return 0f;
        }
    }

    /**
     * Maps progress linearly onto a band that starts at 0.0426. Half the goal gives 0.5 * 0.8134 +
     * 0.0426 = 0.449, and the full goal gives 0.856. There is no clamping, and cupsDrank must be
     * in the preferred unit.
     */
    public float getFillPercentage(float cupsDrank) {
        float beginningBound = 0.04264392f;

        float range = 0.8134328f;

        return ((cupsDrank / goalInUnit()) * range) + beginningBound;
    }

    public WaterLogUnit getUnit() {
        int defaultUnit = Application.useMetricUnits() ? 1 : 0;

        int unitValue = mConf.getInt(WATER_TRACKING_UNIT_KEY, defaultUnit);

        return WaterLogUnit.values()[unitValue];
    }

    /**
     * Returns null when no label matches exactly in the current localization.
     */
    public WaterLogUnit getUnitFromText(String text) {
        for (WaterLogUnit unit : WaterLogUnit.values()) {
            if (text.equals(unit.asString(mContext))) {
                return unit;
            }
        }

        return null;
    }

    public String getUnitText() {
        return getUnit().asString(mContext);
    }

    public float goalInUnit() {
        return convertToUnit(goalMl());
    }

    /**
     * Litres keep their decimals (2000 ml gives "2.0"); other units are truncated toward zero, not
     * rounded.
     */
    public String goalStrInUnit() {
        float amount = goalInUnit();

        if (getUnit() == WaterLogUnit.L) {
            return String.valueOf(amount);
        } else {
            return String.valueOf((int) amount);
        }
    }

    public void setUnit(WaterLogUnit unit) {
        mConf.edit().putInt(WATER_TRACKING_UNIT_KEY, unit.ordinal()).apply();
    }
}

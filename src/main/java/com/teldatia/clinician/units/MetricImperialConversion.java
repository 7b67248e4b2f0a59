/*
 * Converts between millilitres and fluid ounces using 30 ml per ounce; convertMlToFlOz passes null
 * through and rounds to whole ounces, so 250 ml becomes 8.
 */
package com.teldatia.clinician.units;

public class MetricImperialConversion {

    private static final int ML_IN_FL_OZ = 30;  // 29.57353


    public static Float convertMlToFlOz(Float ml) {
        if (ml == null)
            return null;
        return (float) Math.round(ml / ML_IN_FL_OZ);
    }

    public static float convertFlOzToMl(float flOz) {
        return flOz * ML_IN_FL_OZ;
    }


    public static float convertMlToFlOzExact(float ml) {
        return ml / ML_IN_FL_OZ;
    }

}

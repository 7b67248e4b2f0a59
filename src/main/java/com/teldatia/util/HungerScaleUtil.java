package com.teldatia.util;

import android.content.Context;

import com.teldatia.clinician.R;

/**
 * Text for an answer on the ten-step hunger-fullness scale, stored as a 0-based index.
 */
public class HungerScaleUtil {
    /**
     * Ordered from step 1 to step 10. The array index is what gets stored, so reordering changes
     * the meaning of saved answers.
     */
    private static final int[] SCALE_LABELS = {
            R.string.hunger_scale_1,
            R.string.hunger_scale_2,
            R.string.hunger_scale_3,
            R.string.hunger_scale_4,
            R.string.hunger_scale_5,
            R.string.hunger_scale_6,
            R.string.hunger_scale_7,
            R.string.hunger_scale_8,
            R.string.hunger_scale_9,
            R.string.hunger_scale_10,
    };

    /**
     * The step as the patient saw it (index + 1) with its label, e.g. index 2 gives
     * "3 - Hungry". An index outside the scale gives the number alone.
     */
    public static String getHungerStringWithHumanIndex(Context context, int index) {
        int humanIndex = index + 1;
        // An index out of range still gives its human number: 10 gives "11" and -1 gives "0".
        if (index < 0 || index >= SCALE_LABELS.length) {
            return String.valueOf(humanIndex);
        }
        return humanIndex + " - " + context.getString(SCALE_LABELS[index]);
    }
}

/*
 * Names the safety plan sections as dialog types, identified by ordinal.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import com.teldatia.clinician.util.dialog.DialogType;

public enum SafetyPlanDialogType implements DialogType
{
    WARNING_SIGNS,
    COPING_SKILLS,
    DISTRACTIONS,
    ASK_FOR_HELP,
    PROFESSIONALS,
    SUICIDE_PREVENTION,
    SAFE_ENVIRONMENT,
    MOST_IMPORTANT_THING;

    @Override
    public int getInt()
    {
        return ordinal();
    }

    /**
     * Indexes values() directly, so only 0 to 7 are valid and any other value throws. Reordering
     * the constants changes every mapping in both directions.
     */
    static public SafetyPlanDialogType fromInt(int x)
    {
        return SafetyPlanDialogType.values()[x];
    }
}

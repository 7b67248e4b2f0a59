package com.teldatia.clinician.screens.patient.homework.safetyplan;

import android.text.TextUtils;

/**
 * Holds one free-text entry; hasData is true when it is non-null and non-empty.
 */
public class SafetyPlanMostImportantThing
{
    public String thing;

    public boolean hasData()
    {
        return !TextUtils.isEmpty(thing);
    }
}

/*
 * Keeps one safety plan as a JSON string in the app's shared preferences under a single key,
 * converting it with SAMapper on read and write. It also builds the view-only form of the plan
 * fragment.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.SAMapper;

public class SafetyPlanHelper
{
    private static final String SAFETY_PLAN_PREF_KEY = "safety_plan";

    private SharedPreferences mConf;

    public SafetyPlanHelper(Context ctx)
    {
        mConf = Application.getConf(ctx);
    }

    /**
     * Returns null when nothing is stored or the stored string is empty; otherwise it parses the
     * JSON.
     */
    SafetyPlanModel getSafetyPlan()
    {
        String json = mConf.getString(SAFETY_PLAN_PREF_KEY, null);

        if (TextUtils.isEmpty(json))
        {
            return null;
        }

        return new SAMapper<SafetyPlanModel>().fromJSON(json, SafetyPlanModel.class);
    }

    public boolean hasSafetyPlan()
    {
        SafetyPlanModel m = getSafetyPlan();

        // A stored plan whose sections are all empty counts as having no plan.
        return m != null && m.hasData();
    }

    public void save(SafetyPlanModel model)
    {
        String json = new SAMapper<SafetyPlanModel>().toJSON(model);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate getSafetyPlan sees the new JSON.
        mConf.edit().putString(SAFETY_PLAN_PREF_KEY, json).apply();
    }

    public Fragment getViewOnlyFragment()
    {
        final Fragment f = new ViewSafetyPlanFragment();

        Bundle b = new Bundle();

        // The view_only flag goes to the fragment through its arguments bundle.
        b.putBoolean("view_only", true);

        f.setArguments(b);

        return f;
    }
}

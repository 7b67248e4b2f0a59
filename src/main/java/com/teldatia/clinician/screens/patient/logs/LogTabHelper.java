/*
 * Picks the ordered list of log tabs for a patient from the patient's bestTenant. Each tenant has
 * its own private builder, and getTabs dispatches to it. A new list is built on every call, so
 * callers may change it freely.
 */
package com.teldatia.clinician.screens.patient.logs;

import android.content.Context;

import com.teldatia.clinician.db.Patient;

import java.util.ArrayList;

public class LogTabHelper {
    private final Context mContext;
    private final Patient mPatient;

    public LogTabHelper(Context context,
                        Patient patient) {
        mContext = context;
        mPatient = patient;
    }

    /**
     * Tabs are returned in the order they are added, and every tenant list here starts with ALL.
     */
    private ArrayList<LogTab> getRRTabTexts() {
        ArrayList<LogTab> retval = new ArrayList<>();
        retval.add(LogTab.ALL);
        retval.add(LogTab.DISORDERED);
        retval.add(LogTab.THOUGHTS);
        retval.add(LogTab.FLAGGED);
        retval.add(LogTab.COPING);
        retval.add(LogTab.GOALS);
        retval.add(LogTab.FEELINGS);
        retval.add(LogTab.URGES);
        retval.add(LogTab.EXERCISE);

        return retval;
    }

    /**
     * Holds the same nine tabs as getRRTabTexts, but with EXERCISE, COPING and GOALS moved ahead
     * of THOUGHTS.
     */
    private ArrayList<LogTab> getNYTabTexts() {
        ArrayList<LogTab> retval = new ArrayList<>();
        retval.add(LogTab.ALL);
        retval.add(LogTab.DISORDERED);
        retval.add(LogTab.EXERCISE);
        retval.add(LogTab.COPING);
        retval.add(LogTab.GOALS);
        retval.add(LogTab.THOUGHTS);
        retval.add(LogTab.FLAGGED);
        retval.add(LogTab.FEELINGS);
        retval.add(LogTab.URGES);

        return retval;
    }

    /**
     * Ten tabs and no GOALS; THOUGHTS here resolves to the merged model-type context in
     * LogTab.getLogContext.
     */
    private ArrayList<LogTab> getRPTabTexts() {
        ArrayList<LogTab> retval = new ArrayList<>();
        retval.add(LogTab.ALL);
        retval.add(LogTab.CHECK_INS);
        retval.add(LogTab.CRAVINGS);
        retval.add(LogTab.REFUSALS);
        retval.add(LogTab.TRIGGERS);
        retval.add(LogTab.THOUGHTS);
        retval.add(LogTab.CHECKLISTS);
        retval.add(LogTab.FEELINGS);
        retval.add(LogTab.USED);
        retval.add(LogTab.QUICK_JOURNAL);
        return retval;
    }

    /**
     * Ten tabs; for this tenant, LogTab.getLogContext maps GOALS to the missions context and
     * THOUGHTS to the merged model-type context.
     */
    private ArrayList<LogTab> getMLTabTexts() {
        ArrayList<LogTab> retval = new ArrayList<>();
        retval.add(LogTab.ALL);
        retval.add(LogTab.CHECK_INS);
        retval.add(LogTab.EXPOSURES);
        retval.add(LogTab.THOUGHTS);
        retval.add(LogTab.QUICK_JOURNAL);
        retval.add(LogTab.TRIGGERS);
        retval.add(LogTab.FEELINGS);
        retval.add(LogTab.GOALS);
        retval.add(LogTab.SLEEP);
        retval.add(LogTab.EXERCISE);
        return retval;
    }

    public ArrayList<LogTab> getTabs() {
        switch (mPatient.bestTenant()) {
            case RECOVERY_RECORD:
                return getRRTabTexts();

            case NOURISHLY:
                return getNYTabTexts();

            case RECOVERY_PATH:
                return getRPTabTexts();

            case MOOD_LINKS:
                return getMLTabTexts();

            // Any other tenant gets an empty list rather than null, so callers can iterate without
            // a check but get no tabs.
            default:
                return new ArrayList<>();
        }

    }
}

/*
 * Extends Entry with a clinical goal plus logging progress state; the flags start false and the
 * counters start at zero.
 */
package com.teldatia.clinician.logs.entry;

import com.teldatia.clinician.jsonmapped.ClinicalGoal;

public class EntryWithGoals extends Entry {
    public ClinicalGoal clinicalGoal;
    public boolean isLoggingGoalEntry = false;
    public boolean isLoggingGoalSnacks = false;
    public int loggingCheckMarks = 0;
    public int loggingDone = 0;
}

/*
 * Lists the log tabs for a patient and maps each tab to what it shows. getLogContext builds the
 * log context for a tab and records an RRAnalytics SetTab event for the nine tabs from ALL to
 * EXERCISE. THOUGHTS and GOALS choose their context from the patient's bestTenant. getName
 * resolves the display label from string resources, and getTag returns a fixed string key for each
 * tab. LogTabHelper decides which tabs a patient actually gets, and in what order.
 */
package com.teldatia.clinician.screens.patient.logs;

import android.content.Context;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.logs.context.AllLogContext;
import com.teldatia.clinician.logs.context.BaseLogContext;
import com.teldatia.clinician.logs.context.CopingLogContext;
import com.teldatia.clinician.logs.context.DisorderedLogContext;
import com.teldatia.clinician.logs.context.ExerciseLogContext;
import com.teldatia.clinician.logs.context.FeelingsLogContext;
import com.teldatia.clinician.logs.context.FlaggedLogContext;
import com.teldatia.clinician.logs.context.GoalsLogContext;
import com.teldatia.clinician.logs.context.MissionsLogContext;
import com.teldatia.clinician.logs.context.ModelTypesSingleLogContext;
import com.teldatia.clinician.logs.context.ThoughtsLogContext;
import com.teldatia.clinician.logs.context.UrgesLogContext;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.universal.Tenant;
import com.teldatia.util.universal.UniversalString;

import java.util.ArrayList;

/**
 * Declaration order affects only ordinal and values(); the order for each tenant comes from
 * LogTabHelper's lists.
 */
public enum LogTab {
    ALL,
    DISORDERED,
    THOUGHTS,
    FLAGGED,
    COPING,
    GOALS,
    FEELINGS,
    URGES,
    EXERCISE,

    // RP
    CHECK_INS,
    CRAVINGS,
    REFUSALS,
    TRIGGERS,
    CHECKLISTS,
    USED,
    QUICK_JOURNAL,

    // ML
    EXPOSURES,
    SLEEP;

    /**
     * uriString is used only for the analytics event; patient is read only for THOUGHTS and GOALS,
     * so it must be non-null for those two tabs.
     */
    public BaseLogContext getLogContext(Context context,
                                        Patient patient,
                                        String uriString) {

        // A new list is built on each call; only the branches that return a
        // ModelTypesSingleLogContext fill it, and the others leave it unused.
        ArrayList<BaseModel.ModelType> modelTypes = new ArrayList<>();
        switch (this) {
            case ALL:
                RRAnalytics.event(uriString, "SetTab", "All", "suxi6Ib8", true);
                return new AllLogContext(context);

            case DISORDERED:
                RRAnalytics.event(uriString, "SetTab", "DisorderedBehaviors", "ouVi8pho", true);
                return new DisorderedLogContext(context);

            case THOUGHTS:
                RRAnalytics.event(uriString, "SetTab", "Thoughts", "ofahs2At", true);

                // The two tenants checked here get a ThoughtsLogContext; any other tenant gets one
                // context that merges both thought model types.
                if (patient.bestTenant() == Tenant.RECOVERY_RECORD ||
                        patient.bestTenant() == Tenant.NOURISHLY) {
                    return new ThoughtsLogContext(context);
                } else {
                    // Check for ML and RP
                    modelTypes.add(BaseModel.ModelType.ISOLATED_THOUGHTS);
                    modelTypes.add(BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG);
                    return new ModelTypesSingleLogContext(context, modelTypes);
                }

            case FLAGGED:
                RRAnalytics.event(uriString, "SetTab", "Flagged", "hahh1Hah", true);
                return new FlaggedLogContext(context);

            case COPING:
                RRAnalytics.event(uriString, "SetTab", "CopingTactics", "zieZe3Ei", true);
                return new CopingLogContext(context);

            // Each branch logs its own event name, Missions or Goals, to match the context it
            // returns; the tenant behind getMLTabTexts takes the missions branch.
            case GOALS:

                if (patient.bestTenant() == Tenant.NOURISHLY ||
                        patient.bestTenant() == Tenant.MOOD_LINKS) {
                    // Check for NY and ML
                    RRAnalytics.event(uriString, "SetTab", "Missions", "Biim2Ree", true);
                    return new MissionsLogContext(context);
                } else {
                    RRAnalytics.event(uriString, "SetTab", "Goals", "Ohfae8IR", true);
                    return new GoalsLogContext(context);
                }

            case FEELINGS:
                RRAnalytics.event(uriString, "SetTab", "Feelings", "omooXie4", true);
                return new FeelingsLogContext(context);

            case URGES:
                RRAnalytics.event(uriString, "SetTab", "Urges", "Tho9Auf0", true);
                return new UrgesLogContext(context);

            case EXERCISE:
                RRAnalytics.event(uriString, "SetTab", "Exercise", "ECaich8u", true);
                return new ExerciseLogContext(context);

            // Two model types are merged into one tab; the same pattern groups three checklist
            // types and two exposure types below.
            case CHECK_INS:
                modelTypes.add(BaseModel.ModelType.RP_DAILY_CHECK_IN);
                modelTypes.add(BaseModel.ModelType.MOOD_AND_ACTIVITY_CHECK_IN);
                return new ModelTypesSingleLogContext(context, modelTypes);

            case CRAVINGS:
                modelTypes.add(BaseModel.ModelType.CRAVINGS_AND_URGES_LOG);
                return new ModelTypesSingleLogContext(context, modelTypes);

            case REFUSALS:
                modelTypes.add(BaseModel.ModelType.REFUSAL_LOG);
                return new ModelTypesSingleLogContext(context, modelTypes);

            case TRIGGERS:
                modelTypes.add(BaseModel.ModelType.TRIGGERED_LOG);
                return new ModelTypesSingleLogContext(context, modelTypes);

            case CHECKLISTS:
                modelTypes.add(BaseModel.ModelType.DAILY_HYGIENE_CHECKLIST);
                modelTypes.add(BaseModel.ModelType.DAY_SCHEDULE_CHECKLIST);
                modelTypes.add(BaseModel.ModelType.DAILY_SELF_CARE_CHECKLIST);
                return new ModelTypesSingleLogContext(context, modelTypes);

            case USED:
                modelTypes.add(BaseModel.ModelType.USED_SUBSTANCE_LOG);
                return new ModelTypesSingleLogContext(context, modelTypes);

            case QUICK_JOURNAL:
                modelTypes.add(BaseModel.ModelType.FIVE_MINUTE_LOG);
                return new ModelTypesSingleLogContext(context, modelTypes);

            case EXPOSURES:
                modelTypes.add(BaseModel.ModelType.EXPOSURE_PLAN);
                modelTypes.add(BaseModel.ModelType.EXPOSURE_LEARNINGS);
                return new ModelTypesSingleLogContext(context, modelTypes);

            case SLEEP:
                modelTypes.add(BaseModel.ModelType.SLEEP_TRACKING_LOG);
                return new ModelTypesSingleLogContext(context, modelTypes);

            // Every current constant returns in its own case, so a constant added later without a
            // case would land here and show all logs with no analytics event.
            default:
                return new AllLogContext(context);
        }
    }

    /**
     * DISORDERED, COPING and URGES resolve through a UniversalString built from the context and
     * the patient; the other tabs use plain context resources.
     */
    public String getName(Context context, Patient patient) {
        UniversalString universalString = new UniversalString(context, patient);

        switch (this) {
            case ALL:
                return context.getString(R.string.all_logs);

            case DISORDERED:
                return universalString.getString(R.string.disordered);

            case THOUGHTS:
                return context.getString(R.string.thoughts);

            case FLAGGED:
                return context.getString(R.string.flagged);

            case COPING:
                return universalString.getString(R.string.menu_item_coping_tactics);

            case GOALS:
                return context.getString(R.string.goals);

            case FEELINGS:
                return context.getString(R.string.feelings);

            case URGES:
                return universalString.getString(R.string.urges);

            case EXERCISE:
                return context.getString(R.string.exercise);

            case CHECK_INS:
                return context.getString(R.string.check_ins);

            case CRAVINGS:
                return context.getString(R.string.cravings);

            case REFUSALS:
                return context.getString(R.string.refusals);

            case TRIGGERS:
                return context.getString(R.string.triggers);

            case CHECKLISTS:
                return context.getString(R.string.checklists);

            case USED:
                return context.getString(R.string.used);

            case QUICK_JOURNAL:
                return context.getString(R.string.quick_journal);

            case EXPOSURES:
                return context.getString(R.string.exposures);

            case SLEEP:
                return context.getString(R.string.sleep);
        }

        // Reached only by a constant without a case; Java needs this return because a switch
        // statement over an enum is not treated as exhaustive.
        return "";
    }

    /**
     * Tags are fixed literals that do not depend on locale or tenant and mix camelCase with
     * hyphens (e.g. check-ins, quickJournal), so any code comparing against them must use these
     * exact strings.
     */
    public String getTag() {
        switch (this) {
            case ALL:
                return "allLogs";
            case DISORDERED:
                return "disordered";
            case THOUGHTS:
                return "thoughts";
            case FLAGGED:
                return "flagged";
            case COPING:
                return "coping";
            case GOALS:
                return "goals";
            case FEELINGS:
                return "feelings";
            case URGES:
                return "urges";
            case EXERCISE:
                return "exercise";
            case CHECK_INS:
                return "check-ins";
            case CRAVINGS:
                return "cravings";
            case REFUSALS:
                return "refusals";
            case TRIGGERS:
                return "triggers";
            case CHECKLISTS:
                return "checklists";
            case USED:
                return "used";
            case QUICK_JOURNAL:
                return "quickJournal";
            case EXPOSURES:
                return "exposures";
            case SLEEP:
                return "sleep";
        }
        // Works like getName: only a constant without a case returns the empty tag.
        return "";
    }
}

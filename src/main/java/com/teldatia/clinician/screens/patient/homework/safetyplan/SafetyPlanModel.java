/*
 * Root of a safety plan mapped from JSON, with one field per section plus a share-with-team flag.
 * Fields without @JsonProperty, distractions and professionals, use their Java names as JSON keys.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import org.codehaus.jackson.annotate.JsonProperty;

public class SafetyPlanModel
{
    @JsonProperty("warning_signs")
    public SafetyPlanWarningSigns warningSigns;

    @JsonProperty("coping_skills")
    public SafetyPlanCopingSkills copingSkills;

    public SafetyPlanDistractions distractions;

    @JsonProperty("ask_for_help")
    public SafetyPlanAskForHelp askForHelp;

    public SafetyPlanProfessionals professionals;

    @JsonProperty("suicide_prevention_services")
    public SafetyPlanSuicidePreventionServices suicidePreventionServices;

    @JsonProperty("safe_environment")
    public SafetyPlanSafeEnvironment safeEnvironment;

    @JsonProperty("most_important_thing")
    public SafetyPlanMostImportantThing mostImportantThing;

    /**
     * Boxed, so a missing key stays null rather than false.
     */
    @JsonProperty("share_safety_plan_with_team")
    public Boolean shareSafetyPlanWithTeam;

    /**
     * True when any section is non-null and has data. The share flag is not checked, so a plan
     * with only that flag set counts as empty.
     */
    public boolean hasData()
    {
        return (warningSigns != null && warningSigns.hasData()) ||
                (copingSkills != null && copingSkills.hasData()) ||
                (distractions != null && distractions.hasData()) ||
                (askForHelp != null && askForHelp.hasData()) ||
                (suicidePreventionServices != null && suicidePreventionServices.hasData()) ||
                (professionals != null && professionals.hasData()) ||
                (safeEnvironment != null && safeEnvironment.hasData()) ||
                (mostImportantThing != null && mostImportantThing.hasData());
    }
}

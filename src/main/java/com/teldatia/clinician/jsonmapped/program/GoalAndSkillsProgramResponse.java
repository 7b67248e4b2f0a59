/*
 * Jackson binds a snake_case JSON object onto these public fields: goal, skill and program
 * template lists, the current program with its settings, and screen texts read from the
 * unannotated key screens.
 */
package com.teldatia.clinician.jsonmapped.program;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/*
The top-level data structure from the get endpoint
 */
public class GoalAndSkillsProgramResponse {
    @JsonProperty("goal_templates")
    public ArrayList<GoalTemplate> goalTemplates;

    @JsonProperty("skill_templates")
    public ArrayList<SkillTemplate> skillTemplates;

    @JsonProperty("program_templates")
    public ArrayList<ProgramTemplate> programTemplates;

    @JsonProperty("current_program_and_config")
    public ProgramConfig programConfig;

    public ProgramScreens screens;
}

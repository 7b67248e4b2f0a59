/*
 * Groups the coping tactics assigned by the clinician, assigned by others, and for self-help. It
 * also holds the templates, show conditions and template categories.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class CopingTacticData {

    /**
     * Nested category that gives a name to a list of templates.
     */
    public static class CopingTacticTemplateCategory {
        public String name;
        public ArrayList<CopingTacticTemplate> templates;
    }

    @JsonProperty("assigned_coping_tactics")
    public ArrayList<CopingTactic> assignedCopingTactics;

    @JsonProperty("assigned_coping_tactics_by_others")
    public ArrayList<CopingTactic> tacticsAssignedByOthers;

    public ArrayList<CopingTacticTemplate> templates;

    @JsonProperty("self_help_coping_tactics")
    public ArrayList<CopingTactic> selfHelpCopingTactics;

    @JsonProperty("coping_tactic_show_conditions")
    public ArrayList<CopingTacticShowCondition> copingTacticShowConditions;


    public ArrayList<CopingTacticTemplateCategory> categories;
}

package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One entry in the coping tactic list; heading entries share this type with tactics.
 */
public class CopingTacticTemplate {
    public String tag;
    public String name;
    public String description;

    public ArrayList<String> examples;

    //True if this template is currently saved as assigned to the patient.
    public boolean isAssigned;

    @JsonProperty("is_heading")
    public Boolean isHeading;

    public CopingTacticTemplate() {}

    //Shallow copy; the examples list is shared
    public CopingTacticTemplate(CopingTacticTemplate original) {
        // Copies only references, so changing the copy's examples list changes the original's.
        this.tag = original.tag;
        this.name = original.name;
        this.description = original.description;
        this.examples = original.examples;
        this.isAssigned = original.isAssigned;
        this.isHeading = original.isHeading;
    }
}

/*
 * Holds one coping tactic with its examples, its owners, its show conditions and a tag.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class CopingTactic {
    public String name;
    public String description;
    public ArrayList<String> examples;
    public ArrayList<CopingTacticOwner> owners;
    @JsonProperty("show_conditions")
    public ArrayList<CopingTacticShowCondition> showConditions;
    public String tag;
}

/*
 * Describes one meal that can go into a plan, with text, image and link fields plus three string
 * tag lists.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class MealForPlan {
    public String id;
    public String thumbnail;
    public String name;
    public String description;
    @JsonProperty("web_url_path")
    public String webURLPath;
    @JsonProperty("source_url")
    public String sourceUrl;
    @JsonProperty("condition_types")
    public ArrayList<String> conditionTypes;
    @JsonProperty("meal_type_tags")
    public ArrayList<String> mealTypeTags;
    @JsonProperty("meal_type_attributes")
    public ArrayList<String> mealTypeAttributes;
}

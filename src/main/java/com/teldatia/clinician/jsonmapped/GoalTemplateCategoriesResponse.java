/*
 * Tree of categories and templates bound from JSON, starting from a top-level list.
 */
package com.teldatia.clinician.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class GoalTemplateCategoriesResponse {
    public ArrayList<CategoryOrTemplate> categories;

    static public class CategoryOrTemplate {
        @JsonProperty("child_type")
        public String childType;

        public String name;

        public String description;

        /**
         * Children are of the same type, so the tree nests as deep as the JSON goes; childType
         * stays a plain string.
         */
        public ArrayList<CategoryOrTemplate> entries;
    }
}

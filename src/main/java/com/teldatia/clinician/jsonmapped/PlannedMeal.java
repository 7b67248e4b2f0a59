/*
 * Plain holder for one planned meal: its id, a meal-type index, a name and a thumbnail.
 */
package com.teldatia.clinician.jsonmapped;

public class PlannedMeal {
    public String mealId;
    public int mealTypeIndex;
    public String name;
    public String thumbnail;

    /**
     * Leaves every field at its default: null strings and index 0.
     */
    public PlannedMeal() {}

    public PlannedMeal(String mealId, int mealTypeIndex, String name, String thumbnail) {
        this.mealId = mealId;
        this.mealTypeIndex = mealTypeIndex;
        this.name = name;
        this.thumbnail = thumbnail;
    }
}

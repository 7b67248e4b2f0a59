/*
 * Describes one meal that was added to or removed from a plan, and turns it into styled display
 * text. summaryText builds a gray modification line, the meal name in black and an optional
 * description, then joins them with newlines.
 */
package com.teldatia.clinician.jsonmapped;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.teldatia.clinician.R;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class MealPlanChange {
    @JsonProperty("meal_type")
    public String mealType;
    @JsonProperty("meal_type_idx")
    public int mealTypeIdx;
    @JsonProperty("day_idx_mon_to_sun")
    public int dayIdxMonToSun;
    @JsonProperty("day_name")
    public String dayName;
    @JsonProperty("modification_type")
    public String modificationType;
    @JsonProperty("meal")
    public MealForPlan meal;

    /**
     * modificationType is dereferenced without a null check, so it must be set. Example: "added",
     * mealType Lunch, name Salad, description Greens gives the R.string.added text plus " Lunch"
     * and a line break in gray, then a joining newline, Salad, another newline, then Greens. The
     * two line breaks leave an empty line before the name.
     */
    public CharSequence summaryText(Context context) {
        ArrayList<CharSequence> ret = new ArrayList<>();
        String modification = "";
        if (modificationType.contentEquals("added"))
            modification += context.getString(R.string.added);
        else if (modificationType.contentEquals("removed"))
            modification += context.getString(R.string.removed);
        if (mealType != null)
            modification += " " + mealType + "\n";

        String mealStr = "";
        if (meal != null && meal.name != null)
            mealStr += meal.name;

        SpannableString modificationSS = new SpannableString(modification);
        modificationSS.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), 0, modification.length(), 0);
        ret.add(modificationSS);

        SpannableString mealSS = new SpannableString(mealStr);
        mealSS.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, mealStr.length(), 0);
        ret.add(mealSS);

        // Descriptions of three characters or fewer are dropped, so "abc" is skipped but "abcd" is
        // kept, with no color span.
        if (meal != null && meal.description != null && meal.description.length() > 3) {
            ret.add(new SpannableString(meal.description));
        }

        // ret always holds the two spans added above, so index 0 exists; each later span is joined
        // after a newline.
        CharSequence dateAndTimeStringSpan = ret.get(0);
        for(int i = 1; i < ret.size(); i++) {
            dateAndTimeStringSpan = TextUtils.concat(dateAndTimeStringSpan, new SpannableString("\n"), ret.get(i));
        }

        return dateAndTimeStringSpan;
    }
}

/*
 * Removes radio buttons from a segmented control, then restyles the group so that the remaining
 * buttons render correctly.
 */
package com.teldatia.clinician.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

//Shared helper functions for segmented groups
public class SegmentedGroupHelper {
    /**
     * Detaches the button from the view hierarchy rather than only hiding it.
     */
    public static void hideRadioButton(SegmentedGroup segmentedGroup, RadioButton radioButton) {
        segmentedGroup.removeView(radioButton);
        updateForRemoval(segmentedGroup);
    }

    public static void hideRadioButtons(SegmentedGroup segmentedGroup, List<RadioButton> radioButtons) {
        for (RadioButton radioButton : radioButtons) segmentedGroup.removeView(radioButton);
        updateForRemoval(segmentedGroup);
    }

    // Clears the margins of the new last button and redraws the group's background
    private static void updateForRemoval(SegmentedGroup segmentedGroup) {
        // Expects at least one button to remain after removal. The new last child's width, height
        // and weight are copied into fresh params whose margins are zero.
        View lastChild = segmentedGroup.getChildAt(segmentedGroup.getChildCount() - 1);
        RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) lastChild.getLayoutParams();

        ViewGroup.MarginLayoutParams marginParams =
                new RadioGroup.LayoutParams(params.width, params.height, params.weight);
        marginParams.setMargins(0, 0, 0, 0);
        lastChild.setLayoutParams(marginParams);

        segmentedGroup.updateBackground();
    }
}

package com.teldatia.util;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Reads and sets a RadioGroup's choice by the text of its buttons.
 */
public class RadioButtonUtil {

    /**
     * The checked button's text, or null when nothing is checked.
     */
    public static String getTextFromSelected(RadioGroup group) {
        int checkedId = group.getCheckedRadioButtonId();
        if (checkedId == View.NO_ID) {
            return null;
        }
        // This finds the checked button even when it is nested deeper than a direct child.
        RadioButton button = group.findViewById(checkedId);
        return button.getText().toString();
    }

    /**
     * Checks the button whose text equals the given text; with no match the group is left as it
     * is.
     */
    public static void setSelectedFromText(RadioGroup group, String text) {
        // Only direct children are examined. Matching is exact and case-sensitive, and a null text
        // matches nothing.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && ((RadioButton) child).getText().toString().equals(text)) {
                // Checking by id means each button needs its own id; the group unchecks the
                // others.
                group.check(child.getId());
                return;
            }
        }
    }
}

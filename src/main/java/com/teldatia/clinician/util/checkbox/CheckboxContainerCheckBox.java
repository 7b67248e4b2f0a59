/*
 * Binds CheckboxContainer's type parameter to CheckBox, so initCheckboxes can read that argument
 * from this class's generic superclass and pick up CheckBox children from an inflated layout.
 */
package com.teldatia.clinician.util.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CheckboxContainerCheckBox extends CheckboxContainer<CheckBox> {
    public CheckboxContainerCheckBox(Context context) {
        super(context, null);
    }

    public CheckboxContainerCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckboxContainerCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

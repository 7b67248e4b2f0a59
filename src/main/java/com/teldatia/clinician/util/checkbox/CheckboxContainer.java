/*
 * Keeps an ordered list of compound buttons laid out in a LinearLayout, each identified by a
 * String tag, and passes their check changes to one optional listener along with that tag. Buttons
 * join the list through addCheckbox, which also adds them as children, or through
 * addExistingCheckbox and initCheckboxes, which register children already inflated into the
 * layout. A listener set before or after buttons are added ends up wired to every listed button.
 * clear detaches those listeners, empties the list and removes all child views, and the
 * check-state queries read the list rather than the view tree.
 */
package com.teldatia.clinician.util.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class CheckboxContainer<C extends CompoundButton> extends LinearLayout {
    /**
     * Holds buttons in registration order, and the checked-tag and selected-button results follow
     * that order. getCheckboxes returns this list itself, so changes a caller makes to it change
     * this container's state.
     */
    private final List<C> mCheckboxes = new ArrayList<>();
    private OnCheckChangeListener<C> mOnCheckChangeListener;

    public CheckboxContainer(Context context) {
        this(context, null);
    }

    public CheckboxContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0 /* defStyle */);
    }

    public CheckboxContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0 /* defStyleRes */);
    }

    public CheckboxContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reads the type argument C from the generic superclass, so it works only when the runtime
     * class directly extends CheckboxContainer with a concrete type, as CheckboxContainerCheckBox
     * does with CheckBox. Direct children of that type are registered in child order; other
     * children and nested views are skipped.
     */
    public void initCheckboxes() {
        ParameterizedType genericSuperclass = (ParameterizedType)getClass().getGenericSuperclass();
        Class<C> clazz = (Class<C>) genericSuperclass.getActualTypeArguments()[0];

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (clazz.isInstance(child)) {
                addExistingCheckbox((C)child);
            }
        }
    }

    public interface OnCheckChangeListener<C extends CompoundButton> {
        void onCheckedChange(C compoundButton, String tag, boolean isChecked);
    }

    /**
     * Tags must be Strings or null, because any other tag type makes this cast throw.
     */
    private String getTag(C checkbox) {
        return (String) checkbox.getTag();
    }

    /**
     * The button is wired only if a listener is already set; otherwise setOnCheckChangedListener
     * wires it later. The wrapper reads the field at each event, so it reports to whichever
     * listener is current.
     */
    public void addCheckbox(C checkbox) {
        mCheckboxes.add(checkbox);
        addView(checkbox);

        if (mOnCheckChangeListener != null) {
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    mOnCheckChangeListener.onCheckedChange(checkbox, getTag(checkbox), isChecked);
                }
            });
        }
    }

    /**
     * For buttons already in the view tree: the button is listed and wired, but not added as a
     * child a second time.
     */
    public void addExistingCheckbox(C checkbox) {
        mCheckboxes.add(checkbox);

        if (mOnCheckChangeListener != null) {
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    mOnCheckChangeListener.onCheckedChange(checkbox, getTag(checkbox), isChecked);
                }
            });
        }
    }

    /**
     * Replaces the native listener on every listed button. Passing null strips all of them, so
     * later check changes are not reported.
     */
    public void setOnCheckChangedListener(OnCheckChangeListener<C> onCheckChangeListener) {
        mOnCheckChangeListener = onCheckChangeListener;
        for (C checkbox : getCheckboxes()) {
            if (onCheckChangeListener == null) {
                checkbox.setOnCheckedChangeListener(null);
                continue;
            }
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    mOnCheckChangeListener.onCheckedChange(checkbox, getTag(checkbox), isChecked);
                }
            });
        }
    }

    /**
     * findViewWithTag compares tags with equals, searches this view and all its descendants, and
     * returns the first match, which is then cast to CheckBox. With no match nothing changes, and
     * a wired listener fires only if the state actually changes.
     */
    public void checkTag(String tag, boolean shouldBeChecked) {
        CheckBox checkbox = (CheckBox) findViewWithTag(tag);
        if (checkbox != null) {
            checkbox.setChecked(shouldBeChecked);
        }
    }

    /**
     * Listeners are detached before the list is emptied, because afterwards the buttons can no
     * longer be reached through it.
     */
    public void clear() {
        if (mOnCheckChangeListener != null) {
            for (C checkbox : getCheckboxes()) {
                checkbox.setOnCheckedChangeListener(null);
            }
        }
        mCheckboxes.clear();
        removeAllViews();
    }

    public List<C> getCheckboxes() {
        return mCheckboxes;
    }

    /**
     * For example, buttons tagged a, b and c with a and c checked give [a, c]. A checked button
     * without a tag adds null.
     */
    public ArrayList<String> getCheckedTags() {
        ArrayList<String> list = new ArrayList<>(mCheckboxes.size());
        for (C checkbox : mCheckboxes) {
            if (checkbox.isChecked()) {
                list.add(getTag(checkbox));
            }
        }
        return list;
    }

    public List<C> getSelectedCheckboxes() {
        List<C> list = new ArrayList<>(mCheckboxes.size());
        for (C checkbox : mCheckboxes) {
            if (checkbox.isChecked()) {
                list.add(checkbox);
            }
        }
        return list;
    }
}

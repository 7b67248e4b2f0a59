package com.teldatia.clinician.util;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.IdRes;

import com.teldatia.clinician.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Use this class like you would a {@link android.widget.RadioGroup}, but with RadioButtons not necessarily
 *  in the same View hierarchy. This is especially useful in a RecyclerView when you have multiple view types,
 *  some of which involve RadioButtons.
 */
public class VirtualRadioGroup {
    private static final String TAG = "VirtualRadioGroup";

    // When this flag is true, children disable their check change listener
    // to prevent redirection to this VirtualRadioGroup.
    private boolean mProtectFromCheckedChange = false;

    private int mCheckedId = -1;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener;
    private Map<Integer, RadioButton> mIdRadioButtonMap = new HashMap<>();

    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // While the group is unchecking the previous button, that button's own callback must
            // not run the group logic again.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            // Clears the previously checked button so only one stays checked across separate view
            // hierarchies.
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;
            // Only a button that became checked reaches here, so it is reported as the selection.
            int id = getVirtualId((RadioButton)buttonView);
            setCheckedId(id);
        }
    }

    public interface OnCheckedChangeListener {
        /**
         * <p>Called when the checked radio button has changed. When the
         * selection is cleared, checkedRadioButton is {@code null}.</p>
         *
         * @param group the group in which the checked radio button has changed
         * @param checkedRadioButton {@code null} or the new selected radio button
         */
        void onCheckedChanged(VirtualRadioGroup group, RadioButton checkedRadioButton);
    }

    @IdRes
    private int generateAndSetVirtualId(RadioButton radioButton) {
        int id = View.generateViewId();
        radioButton.setTag(R.id.virtual_radio_group_id, id);
        return id;
    }

    @IdRes
    private int getVirtualId(RadioButton radioButton) {
        // The cast unboxes the tag. It throws if the button was never passed to add.
        return (int) radioButton.getTag(R.id.virtual_radio_group_id);
    }

    private void setCheckedId(@IdRes int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            RadioButton radioButton = mIdRadioButtonMap.get(id);
            mOnCheckedChangeListener.onCheckedChanged(this, radioButton);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        RadioButton checkedView = mIdRadioButtonMap.get(viewId);
        // Throws if the id is not registered.
        checkedView.setChecked(checked);
    }

    public VirtualRadioGroup() {
    }

    public void add(RadioButton button) {
        int id = generateAndSetVirtualId(button);

        // Buttons join unchecked so the group's single recorded selection stays consistent.
        if (button.isChecked()) {
            button.setChecked(false);
        }

        // This replaces any listener already on the button; remove clears it again.
        button.setOnCheckedChangeListener(new CheckedStateTracker());

        mIdRadioButtonMap.put(id, button);
    }

    public void check(RadioButton radioButton) {
        check(getVirtualId(radioButton));
    }

    public void clearCheck() {
        check(-1);
    }

    public Collection<RadioButton> getButtons() {
        return mIdRadioButtonMap.values();
    }

    /**
     * <p>Returns the selected radio button in this group.
     * Upon empty selection, the returned value is null.</p>
     *
     * @return the selected radio button in this group
     *
     * @see #check(android.widget.RadioButton)
     * @see #clearCheck()
     *
     */
    public RadioButton getSelectedRadioButton() {
        return mIdRadioButtonMap.get(mCheckedId);
    }

    public void remove(RadioButton button) {
        button.setOnCheckedChangeListener(null);
        if (getVirtualId(button) == mCheckedId) {
            mCheckedId = -1;
        }
        mIdRadioButtonMap.remove(getVirtualId(button));
    }

    /**
     * <p>Sets the listener to be called when the selected radio button has changed.</p>
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(VirtualRadioGroup.OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    private void check(@IdRes int id) {
        // don't even bother
        if (id != -1 && (id == mCheckedId)) {
            return;
        }

        mProtectFromCheckedChange = true;
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false);
        }

        if (id != -1) {
            // The tracker is bypassed here, so setting the new id afterwards reports the
            // final selection once.
            setCheckedStateForView(id, true);
        }
        mProtectFromCheckedChange = false;

        setCheckedId(id);
    }
}

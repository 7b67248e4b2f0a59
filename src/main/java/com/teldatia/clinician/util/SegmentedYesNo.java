/*
 * A two-button yes/no segmented group, inflated from a layout, that reports its answer as a
 * localized string or as a Boolean. Both readers return null while neither button is checked.
 */
package com.teldatia.clinician.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class SegmentedYesNo extends SegmentedGroup {

    public SegmentedYesNo(Context context) {
        this(context, null);
    }

    public SegmentedYesNo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.segmented_yes_no, this, true);
    }

    public void checkYes() {
        check(R.id.yesButton);
    }

    public void checkNo() {
        check(R.id.noButton);
    }

    /**
     * Picks yes for true and no for false, so after this call one of the two buttons is always
     * checked.
     */
    public void checkYesIf(boolean yes) {
        check(yes ? R.id.yesButton : R.id.noButton);
    }

    /**
     * Any checked id other than yes counts as no. The returned text comes from string resources,
     * so it follows the device language.
     */
    public String getAnswer() {
        int checked = getCheckedRadioButtonId();
        if (checked == -1) {
            return null;
        }
        if (checked == R.id.yesButton) {
            return getContext().getString(R.string.yes);
        } else {
            return getContext().getString(R.string.no);
        }
    }

    public Boolean getBooleanAnswer() {
        int checked = getCheckedRadioButtonId();
        if (checked == -1) {
            return null;
        }
        return checked == R.id.yesButton;
    }
}

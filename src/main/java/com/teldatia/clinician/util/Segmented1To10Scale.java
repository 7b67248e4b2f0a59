/*
 * A segmented radio group that fills itself with ten buttons from a layout and maps the checked
 * button to a number from 1 to 10 and back. getSelectedValue and selectValue are inverse maps over
 * the same ten ids, with null standing for no selection. Both constructors run init, so the
 * buttons exist whether the view is created from XML or from code.
 */
package com.teldatia.clinician.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class Segmented1To10Scale extends SegmentedGroup {

    public Segmented1To10Scale(Context context) {
        this(context, null);
    }

    public Segmented1To10Scale(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflating with attachToRoot set to true makes the buttons direct children of this group, so
     * check and getCheckedRadioButtonId can see them.
     */
    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.segmented_one_to_ten, this, true);
    }

    /**
     * When nothing is checked, the id is -1, which falls to the default branch; that is why the
     * return type is a nullable Integer.
     */
    public Integer getSelectedValue() {
        int button = getCheckedRadioButtonId();
        switch (button) {
            case R.id.scale_one:
                return 1;
            case R.id.scale_two:
                return 2;
            case R.id.scale_three:
                return 3;
            case R.id.scale_four:
                return 4;
            case R.id.scale_five:
                return 5;
            case R.id.scale_six:
                return 6;
            case R.id.scale_seven:
                return 7;
            case R.id.scale_eight:
                return 8;
            case R.id.scale_nine:
                return 9;
            case R.id.scale_ten:
                return 10;
            default:
                return null;
        }
    }

    /**
     * Null clears the selection. Values outside 1 to 10 match no case and leave the current
     * selection unchanged, so selectValue(0) does nothing.
     */
    public void selectValue(Integer value) {
        if (value == null) {
            clearCheck();
        }
        else {
            switch (value) {
                case 1:
                    check(R.id.scale_one);
                    break;
                case 2:
                    check(R.id.scale_two);
                    break;
                case 3:
                    check(R.id.scale_three);
                    break;
                case 4:
                    check(R.id.scale_four);
                    break;
                case 5:
                    check(R.id.scale_five);
                    break;
                case 6:
                    check(R.id.scale_six);
                    break;
                case 7:
                    check(R.id.scale_seven);
                    break;
                case 8:
                    check(R.id.scale_eight);
                    break;
                case 9:
                    check(R.id.scale_nine);
                    break;
                case 10:
                    check(R.id.scale_ten);
                    break;
            }
        }
    }
}

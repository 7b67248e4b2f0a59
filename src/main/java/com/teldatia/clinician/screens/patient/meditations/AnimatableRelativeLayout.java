/*
 * A RelativeLayout that plays one animator when it becomes selected and another when it is
 * deselected. Callers supply the animators through setSelectionAnimators, and setSelected passes
 * the state to the base view before deciding which animator to start.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AnimatableRelativeLayout extends RelativeLayout {

    private boolean mIsSelected;
    private ObjectAnimator mSelectedAnimator;
    private ObjectAnimator mUnSelectedAnimator;

    public AnimatableRelativeLayout(Context context) {
        this(context, null);
    }

    public AnimatableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIsSelected = false;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Repeating the current state starts nothing, so setSelected(true) called twice plays the
        // selected animator only once.
        if (selected == mIsSelected) {
            return;
        }

        if (selected && mSelectedAnimator != null) {
            mSelectedAnimator.start();
        } else if (mUnSelectedAnimator != null) {
            mUnSelectedAnimator.start();
        }
        // The flag is updated even when no animator was set, so a later change of state is still
        // compared against the real current state.
        mIsSelected = selected;
    }

    public void setSelectionAnimators(ObjectAnimator selectedAnimator,
                                      ObjectAnimator unSelectedAnimator) {
        mSelectedAnimator = selectedAnimator;
        mUnSelectedAnimator = unSelectedAnimator;
    }

}

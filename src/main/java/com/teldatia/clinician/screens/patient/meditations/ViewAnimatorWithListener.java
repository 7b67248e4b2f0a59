/*
 * A ViewAnimator that tells a listener which child was shown before and after every switch, and
 * that can use its own pair of animations when moving backwards. Layout attributes can supply that
 * backward pair at inflation. showPrevious swaps the pair in for a single transition and then
 * restores the forward pair. Helpers add, fetch or remove the child directly after the displayed
 * one.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import androidx.annotation.AnimRes;

import com.teldatia.clinician.R;

public class ViewAnimatorWithListener extends ViewAnimator {

    /**
     * Backward animations. They stay null unless set from attributes or by the setters.
     */
    private Animation mPreviousInAnimation, mPreviousOutAnimation;
    private Listener mListener;

    public interface Listener {
        void onDisplayedChildChanged(View oldView, View newView);
    }

    public ViewAnimatorWithListener(Context context) {
        super(context);
    }

    public ViewAnimatorWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads attributes by index 0 and 1, so their order in the styleable declaration matters.
        // A missing attribute yields 0, and then nothing is loaded.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewAnimatorWithListener);
        int inRes = a.getResourceId(0, 0);
        if (inRes > 0) setPreviousInAnimation(context, inRes);
        int outRes = a.getResourceId(1, 0);
        if (outRes > 0) setPreviousOutAnimation(context, outRes);
        a.recycle();
    }

    public void addNextView(View view) {
        addView(view, getDisplayedChild() + 1);
    }

    /**
     * Returns null when the displayed child is last. With three children, index 2 gives null and
     * index 0 gives the child at 1.
     */
    public View getNextView() {
        int currentDisplayedIndex = getDisplayedChild();
        if (currentDisplayedIndex == getChildCount() - 1) return null;
        return getChildAt(currentDisplayedIndex + 1);
    }

    public void removeNextView() {
        int currentIndex = getDisplayedChild();
        // Does nothing when no child follows the displayed one.
        if (currentIndex == getChildCount() - 1) return;
        removeViewAt(currentIndex + 1);
    }

    @Override
    public void setDisplayedChild(int displayedChild) {
        // Captured before the switch so the listener gets both views. The listener fires even when
        // the index is unchanged, with the same view twice.
        View oldView = getCurrentView();
        super.setDisplayedChild(displayedChild);
        View nextView = getCurrentView();
        if (mListener != null) {
            mListener.onDisplayedChildChanged(oldView, nextView);
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setPreviousInAnimation(Context context, @AnimRes int resourceID) {
        setPreviousInAnimation(AnimationUtils.loadAnimation(context, resourceID));
    }

    public void setPreviousInAnimation(Animation inAnimation) {
        mPreviousInAnimation = inAnimation;
    }

    public void setPreviousOutAnimation(Context context, @AnimRes int resourceID) {
        setPreviousOutAnimation(AnimationUtils.loadAnimation(context, resourceID));
    }

    public void setPreviousOutAnimation(Animation outAnimation) {
        mPreviousOutAnimation = outAnimation;
    }

    @Override
    public void showPrevious() {
        // Saves the forward pair so it can be restored after the backward transition.
        Animation inAnimation = getInAnimation();
        Animation outAnimation = getOutAnimation();

        // Temporarily set the in and out animations to the previous in and out animations while
        // showing the previous screen.
        setInAnimation(mPreviousInAnimation);
        setOutAnimation(mPreviousOutAnimation);
        // Goes through the overridden setDisplayedChild, so the listener fires while the backward
        // animations are active.
        super.showPrevious();

        // Reset the in and out animations back to the original ones after transitioning to the
        // previous screen.
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }
}

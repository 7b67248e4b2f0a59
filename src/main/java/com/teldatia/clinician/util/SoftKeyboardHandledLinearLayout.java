/*
 * A LinearLayout that infers soft-keyboard visibility from height changes during measurement and
 * from the back key, and reports show and hide to a single listener. The isKeyboardShown flag
 * makes callbacks fire only on a change of state. ignoreChangesFor turns detection off for a
 * period and leaves the flag untouched.
 */
package com.teldatia.clinician.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SoftKeyboardHandledLinearLayout extends LinearLayout {

    private boolean mIgnoreChanges = false;
    private boolean isKeyboardShown;
    private SoftKeyboardVisibilityChangeListener listener;

    public SoftKeyboardHandledLinearLayout(Context context) {
        super(context);
    }

    public SoftKeyboardHandledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public SoftKeyboardHandledLinearLayout(Context context, AttributeSet attrs,
                                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs before the input method sees the key, which lets the layout notice the back press that
     * closes the keyboard. The flag keeps down and up events from reporting twice. The event is
     * always passed on.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isKeyboardShown) {
            isKeyboardShown = false;
            if (listener != null) {
                listener.onSoftKeyboardHide();
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * The re-enable is posted to this view. With overlapping calls, the earlier timer switches
     * detection back on before the later period ends.
     */
    public void ignoreChangesFor(long millis) {
        setIgnoreChanges(true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setIgnoreChanges(false);
            }
        }, millis);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mIgnoreChanges) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // On the first measure, getHeight() is 0, so nothing is reported. A drop from 1800 to 1100
        // reports show. A later rise back reports hide.
        final int proposedHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        final int actualHeight = getHeight();
        // A proposed height smaller than the current one means the window shrank, taken as the
        // keyboard opening. Growth while it is shown is taken as the keyboard closing.
        if (actualHeight > proposedHeight) {
            // Keyboard is shown
            if (!isKeyboardShown) {
                isKeyboardShown = true;
                if (listener != null) {
                    listener.onSoftKeyboardShow();
                }
            }
        } else if (actualHeight < proposedHeight && isKeyboardShown) {
            // Keyboard is hidden
            isKeyboardShown = false;
            if (listener != null) {
                listener.onSoftKeyboardHide();
            }
        }

        // Measurement itself always proceeds normally; the checks above only update the flag and
        // notify the listener.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIgnoreChanges(boolean ignoreChanges) {
        mIgnoreChanges = ignoreChanges;
    }

    /**
     * Holds one listener and replaces any previous one. Passing null stops the callbacks.
     */
    public void setOnSoftKeyboardVisibilityChangeListener(SoftKeyboardVisibilityChangeListener listener) {
        this.listener = listener;
    }

    public interface SoftKeyboardVisibilityChangeListener {

        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }

}

/*
 * Base for the screens shown inside a parent dialog. Each screen reports its dialog type and
 * drives navigation through an EventListener, which the parent sets when the child attaches.
 * Arguments passed in when a cached instance is reused take priority over the fragment's original
 * arguments.
 */
package com.teldatia.clinician.util.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.teldatia.clinician.util.ContextUtil;

public abstract class RRDialogChildFragment<DT extends DialogType> extends Fragment {
    private EventListener<DT> mListener;
    private Bundle mArgs;

    public abstract DT getDialogType();

    protected EventListener<DT> getListener() {
        return mListener;
    }

    protected boolean isBadStateForFragmentTransaction() {
        // Returns true when there is no context; otherwise it defers to the hosting base activity
        // found from that context.
        return getContext() == null || ContextUtil.findRRBaseActivity(getContext()).isBadStateForFragmentTransaction();
    }

    public void setListener(EventListener<DT> listener) {
        mListener = listener;
    }

    protected void updateChildArguments(Bundle args) {
        mArgs = args;
    }

    protected Bundle getChildArguments() {
        return mArgs != null ? mArgs : getArguments();
    }

    /**
     * Defaults to true, so the parent keeps one instance per dialog type and reuses it.
     */
    public boolean shouldCache() {
        return true;
    }

    // DialogFragment interface
    public interface EventListener<DT extends DialogType> {
        void dismiss();

        void addFragment(DT dialogType, Bundle args);

        void switchFragment(DT dialogType, Bundle args);

        void popFragment(DT dialogType, Bundle fragmentArgs);

        void switchFragment(DT dialogType);

        void popFragment();

        void onResult(Bundle bundle);
    }
}

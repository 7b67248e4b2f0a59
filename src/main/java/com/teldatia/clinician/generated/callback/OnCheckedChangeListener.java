/*
 * Adapts a RadioGroup checked-change event into a call on a shared Listener. It passes along the
 * sourceId fixed at construction, so one listener can tell many groups apart.
 */
package com.teldatia.clinician.generated.callback;

public final class OnCheckedChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // Forwards the group and the new checked id unchanged. mListener is never checked, so a
        // null listener throws here.
        mListener._internalCallbackOnCheckedChanged(
            mSourceId , callbackArg_0, callbackArg_1);
    }
    // Listener Interface
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1);
    }
}

package org.jitsi.meet.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Jitsi Meet SDK's JitsiMeetFragment, which no registry serves: a fragment
 * showing a JitsiMeetView.
 */
public class JitsiMeetFragment extends Fragment {
    private JitsiMeetView mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mView = new JitsiMeetView(inflater.getContext());
        return mView;
    }

    public JitsiMeetView getJitsiView() {
        return mView;
    }
}

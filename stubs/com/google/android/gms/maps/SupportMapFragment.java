package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' SupportMapFragment, which no registry serves: a fragment holding a
 * GoogleMap stand-in, which lists what is on the map as text.
 */
public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private GoogleMap mMap;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView view = new TextView(inflater.getContext());
        view.setPadding(padding, padding, padding, padding);
        mMap = new GoogleMap(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : mPendingCallbacks) {
            callback.onMapReady(mMap);
        }
        mPendingCallbacks.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMap = null;
    }

    /**
     * Hands the map to the callback on the main thread, once the fragment's view exists.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        // No main-thread check here; the real fragment throws IllegalStateException when called
        // off the main thread.
        if (mMap == null) {
            mPendingCallbacks.add(callback);
            return;
        }
        getView().post(new Runnable() {
            @Override
            public void run() {
                if (mMap != null) {
                    callback.onMapReady(mMap);
                }
            }
        });
    }
}

/*
 * Start screen with two buttons, one to add an upcoming risky activity and one to add a risky
 * situation. Both forward to the hosting context if it implements RiskyEventListener, which
 * onAttach stores; otherwise taps do nothing. The view binding is inflated in onCreateView, and
 * the click listeners are wired in onViewCreated, which relies on that binding already existing.
 */
package com.teldatia.clinician.screens.patient.riskyevents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.databinding.FragmentRiskyEventsStartBinding;

public class RiskyEventsStartFragment extends Fragment {
    private FragmentRiskyEventsStartBinding binding;

    /**
     * Null unless the host implements RiskyEventListener, which is why both click handlers check
     * it before calling.
     */
    private RiskyEventListener mEventListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof RiskyEventListener) {
            mEventListener = (RiskyEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentRiskyEventsStartBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.addActivityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.addUpcomingRiskyActivity();
                }
            }
        });

        binding.addSituationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.addUpcomingRiskySituation();
                }
            }
        });
    }

}

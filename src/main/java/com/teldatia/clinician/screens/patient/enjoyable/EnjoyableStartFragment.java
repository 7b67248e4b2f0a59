/*
 * Start screen shown when the patient has no enjoyable activities. It displays an introduction and
 * two buttons: one asks the host for suggestions and the other for planning a new activity, both
 * through EnjoyableEventListener.
 */
package com.teldatia.clinician.screens.patient.enjoyable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentEnjoyableStartBinding;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.universal.UniversalString;

public class EnjoyableStartFragment extends Fragment {

    private EnjoyableEventListener mEventListener;

    private FragmentEnjoyableStartBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the host does not implement the listener, mEventListener stays null and both buttons
        // do nothing.
        if (context instanceof EnjoyableEventListener) {
            mEventListener = (EnjoyableEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEnjoyableStartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The intro text is resolved through UniversalString rather than a plain getString.
        binding.intro.setText(UniversalString.getString(getContext(), R.string.enjoyable_activity_introduction));

        // Uses OnSingleClickListener, while the second button uses a plain OnClickListener.
        binding.button1.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mEventListener != null) {
                    mEventListener.suggestActivities();
                }
            }
        });

        binding.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.planNewActivity();
                }
            }
        });
    }
}

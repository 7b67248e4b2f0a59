/*
 * Shows the beacon broadcast message screen inside the relationship dialog, with a Done button
 * that returns to the previous child screen.
 */
package com.teldatia.clinician.screens.patient.relationships.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentBeaconInfoBinding;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;

public class BeaconInfoFragment extends RRDialogChildFragment<AddRelationshipDialogType> {

    private FragmentBeaconInfoBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBeaconInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.beacon_broadcast_message);
        // Done calls popFragment on the parent listener rather than dismiss, unlike the form's
        // Done, so the dialog stays open.
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListener().popFragment();
            }
        });
    }

    /**
     * Reports BEACON_INFO, the type the form's info button requests through switchFragment.
     */
    @Override
    public AddRelationshipDialogType getDialogType() {
        return AddRelationshipDialogType.BEACON_INFO;
    }
}

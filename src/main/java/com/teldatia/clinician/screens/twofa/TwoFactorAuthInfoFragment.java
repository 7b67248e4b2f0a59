/*
 * Shows the introductory two-factor text and a button that asks the activity-scoped
 * TwoFactorAuthViewModel to start setup. The text comes from setupTopText in the setup data
 * observed from that view model.
 */
package com.teldatia.clinician.screens.twofa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentTwoFactorAuthInfoBinding;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;

public class TwoFactorAuthInfoFragment extends Fragment {

    private FragmentTwoFactorAuthInfoBinding binding;
    private TwoFactorAuthViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Using getActivity() as the owner gives this fragment the same view model instance as the
        // other two-factor screens.
        mViewModel = new ViewModelProvider(getActivity(),
                new AllFlavorsViewModelFactory(getContext())).get(TwoFactorAuthViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = FragmentTwoFactorAuthInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.two_factor_authentication);

        mViewModel.getSetup().observe(getViewLifecycleOwner(), setup -> {

            // A null setup is skipped, leaving the layout's existing text in place.
            if (setup == null) {
                return;
            }

            binding.infoText.setText(setup.setupTopText);
        });

        // The enabled screen's change-number button makes this same startSetup call.
        binding.setupButton.setOnClickListener((v) -> mViewModel.startSetup());
    }
}

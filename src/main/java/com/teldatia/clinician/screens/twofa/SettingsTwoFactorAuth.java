/*
 * Settings screen that shows one fragment for the current AuthSettingState held by an
 * activity-scoped TwoFactorAuthViewModel. A null state means no setting is known yet, so the
 * spinner shows and fetchSetupData runs. Each known state replaces the container's fragment and
 * hides the spinner. Failed setup requests offer a retry that fetches again.
 */
package com.teldatia.clinician.screens.twofa;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityFragmentBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.clinician.viewmodel.RequestState;

/**
 * Shows the fragment matching the current two-factor auth setting state.
 */

public class SettingsTwoFactorAuth extends RRNoDrawActivity {
    private TwoFactorAuthViewModel mViewModel;
    private ActivityFragmentBinding binding;

    private void handleAuthState(AuthSettingState state) {
        // The spinner is visible only while the state is null, that is, while a fetch is under
        // way.
        binding.throbberLayout.throbber.setVisibility(state == null ? View.VISIBLE : View.GONE);
        if (state == null) {
            mViewModel.fetchSetupData();
        } else if (state.equals(AuthSettingState.NOT_ENABLED)) {
            showInfoFragment();
        } else if (state.equals(AuthSettingState.SETUP)) {
            showSetupFragment();
        } else if (state.equals(AuthSettingState.PENDING_SETUP_AUTH)) {
            showPendingAuthFragment();
        } else if (state.equals(AuthSettingState.ENABLED)) {
            showEnabledFragment();
        }
    }

    /**
     * Pops the entire back stack synchronously until popBackStackImmediate reports that nothing is
     * left.
     */
    private void popAll() {
        FragmentManager fmgr = getSupportFragmentManager();
        while (fmgr.popBackStackImmediate()) { }
    }

    private void showEnabledFragment() {
        TwoFactorAuthEnabledFragment frag = new TwoFactorAuthEnabledFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, frag)
                .commit();
    }

    private void showInfoFragment() {
        TwoFactorAuthInfoFragment frag = new TwoFactorAuthInfoFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, frag)
                .commit();
    }

    private void showPendingAuthFragment() {
        // Clears the back stack first, dropping a stacked setup screen so Back cannot return to it
        // once setup is waiting for the code.
        popAll();
        SetupPendingAuthFragment frag = new SetupPendingAuthFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, frag)
                .commit();
    }

    private void showSetupFragment() {
        TwoFactorAuthSetupFragment frag = new TwoFactorAuthSetupFragment();
        // Slides in from the bottom on enter and out to the bottom when popped; the other two
        // transitions use the nothing animation.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_bottom,
                        R.anim.nothing,
                        R.anim.nothing,
                        R.anim.slide_out_bottom
                )
                .replace(R.id.fragment_container, frag)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Shown until the first state arrives.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        mViewModel = new ViewModelProvider(this, new AllFlavorsViewModelFactory(this)).get(TwoFactorAuthViewModel.class);
        // Only failures are handled here; the retry dialog calls fetchSetupData again.
        mViewModel.setupRequestState().observe(this, (RequestState state) -> {
            if (!state.isSuccess) {
                GenericNetworkFailureDialog
                        .createDialog(this, () -> mViewModel.fetchSetupData())
                        .show();
            }
        });
        mViewModel.getAuthSettingState().observe(this, state -> handleAuthState(state));
    }
}

/*
 * Code-entry screen that completes two-factor setup, configured from the TwoFASetup published by
 * the activity-scoped TwoFactorAuthViewModel. Only a setup whose state string matches the
 * pending-authorization value configures the screen. From it come the prompt text, the code
 * length, a delayed resend button and a cancel action, the last two using that setup's
 * authChannel. The typed code goes to authorizeCode, and a successful cancel calls fetchSetupData
 * again.
 */
package com.teldatia.clinician.screens.twofa;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentSetupPendingAuthBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.twofa.TwoFASetup;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.clinician.viewmodel.RequestState;

public class SetupPendingAuthFragment extends Fragment {
    private TwoFactorAuthViewModel mViewModel;
    private FragmentSetupPendingAuthBinding binding;

    public SetupPendingAuthFragment() { }

    /**
     * Observes a fresh request for each submission with the view lifecycle; results go to
     * handleRequestState.
     */
    private void authorizeCode() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        mViewModel.authorizeCode(binding.passcode.getText().toString())
                .observe(getViewLifecycleOwner(), state -> handleRequestState(state));
    }

    /**
     * A null state is skipped; success refetches setup data, and failure offers a retry on the
     * same channel.
     */
    private void cancel(String authChannel) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        mViewModel.cancel(authChannel).observe(getViewLifecycleOwner(), state -> {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (state == null) {
                return;
            }
            if (state.isSuccess) {
                mViewModel.fetchSetupData();
            } else {
                GenericNetworkFailureDialog
                        .createDialog(getContext(), () -> cancel(authChannel))
                        .show();
            }
        });
    }

    /**
     * Success only hides the spinner. A missing error code means a network failure, with a retry
     * that resubmits the current field text; otherwise the server's errorMessage is shown.
     */
    private void handleRequestState(RequestState state) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        if (state.isSuccess) {
            return;
        }
        if (!state.hasErrorCode()) {
            GenericNetworkFailureDialog
                    .createDialog(getContext(), () -> authorizeCode())
                    .show();
        } else {
            new AlertDialog.Builder(getContext())
                    .setMessage(state.errorMessage)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }
    }

    /**
     * Like cancel, this ignores a null state; any failure gives a retry on the same channel, with
     * no server message shown.
     */
    private void resendCode(String authChannel) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        mViewModel.resendCode(authChannel).observe(getViewLifecycleOwner(), state -> {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (state == null) {
                return;
            }
            if (!state.isSuccess) {
                GenericNetworkFailureDialog
                        .createDialog(getContext(), () -> resendCode(authChannel))
                        .show();
            }
        });
    }

    private void setup(TwoFASetup twoFASetup) {
        // A setup with no state, or with any state other than pending authorization, leaves the
        // screen as it is.
        if (twoFASetup.state == null) {
            return;
        }
        String state = twoFASetup.state;
        if (!state.equals(AuthSettingState.PENDING_SETUP_AUTH.getString())) {
            return;
        }

        binding.infoText.setText(twoFASetup.topInfoText);
        binding.didntReceiveButton.setText(twoFASetup.didntReceiveText);
        // Reveals the resend button after the given delay, e.g. 20 seconds becomes 20000 ms; each
        // matching emission posts another reveal and resets the listeners.
        binding.didntReceiveButton.postDelayed(
                () -> binding.didntReceiveButton.setVisibility(View.VISIBLE),
                twoFASetup.showDidntReceiveAfterSeconds * 1000);
        binding.cancelButton.setOnClickListener(v -> cancel(twoFASetup.authChannel));
        binding.didntReceiveButton.setOnClickListener(v -> resendCode(twoFASetup.authChannel));
        // The hint and the input cap both use expectedCodeLength, so a length of 6 allows at most
        // 6 characters.
        binding.passcode.setHint(getString(R.string.x_digit_passcode, twoFASetup.expectedCodeLength));
        binding.passcode.setMaxCharacters(twoFASetup.expectedCodeLength);
        // Keyboard done submits like the Done button; other actions return false and fall through
        // to the default handling.
        binding.passcode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                authorizeCode();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The owner is the activity, so this fragment shares the view model that the settings
        // activity observes.
        mViewModel = new ViewModelProvider(getActivity(), new AllFlavorsViewModelFactory(getContext())).get(TwoFactorAuthViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentSetupPendingAuthBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarLayout.toolbar.setTitle(R.string.enter_code);
        
        // Hidden until the delayed post in setup reveals it.
        binding.didntReceiveButton.setVisibility(View.GONE);

        binding.doneButton.setOnClickListener(v -> authorizeCode());

        // The cancel button gets its listener only from setup, once a pending-authorization setup
        // arrives.
        mViewModel.getSetup().observe(getViewLifecycleOwner(), twoFASetup -> setup(twoFASetup));

    }
}

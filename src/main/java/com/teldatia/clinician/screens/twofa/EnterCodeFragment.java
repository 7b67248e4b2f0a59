/*
 * Code-entry screen of the verification flow, using the activity-scoped TwoFactorAuthViewModel. It
 * waits for CodeSentInfo before setting the prompt, the code length and a delayed resend button.
 * It then submits the typed code with tryAuthorizeCode from the Done button or the keyboard's done
 * action. A failure without an error code offers a retry, a failure with an error code shows the
 * server message, and success only hides the spinner. Cancel just sets VerifyState.CANCEL for the
 * activity to handle.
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
import com.teldatia.clinician.jsonmapped.twofa.CodeSentInfo;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.clinician.viewmodel.RequestState;

public class EnterCodeFragment extends Fragment {
    private TwoFactorAuthViewModel mViewModel;
    private FragmentSetupPendingAuthBinding binding;

    public EnterCodeFragment() { }

    /**
     * Each call starts a new request and observes its LiveData with the view lifecycle, so the
     * observer is removed when the view is destroyed.
     */
    private void authorizeCode() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        mViewModel.tryAuthorizeCode(binding.passcode.getText().toString())
                .observe(getViewLifecycleOwner(), state -> handleRequestState(state));
    }

    /**
     * The spinner is not hidden here; the activity finishes on CANCEL.
     */
    private void cancel() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        mViewModel.setVerifyState(VerifyState.CANCEL);
    }

    private void handleRequestState(RequestState state) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        if (state.isSuccess) {
            return;
        }
        // A missing error code is treated as a network failure; the retry resubmits whatever the
        // field holds at that moment.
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
     * Asks for a new code on the same channel; a null state is skipped, and any failure offers a
     * retry on that channel without showing a server message.
     */
    private void resendCode(String authChannel) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        mViewModel.sendCode(authChannel).observe(getViewLifecycleOwner(), state -> {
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

    private void setup(CodeSentInfo codeSentInfo) {
        binding.infoText.setText(codeSentInfo.topInfoText);
        binding.didntReceiveButton.setText(codeSentInfo.didntReceiveButtonText);
        // Reveals the resend button after the given delay, e.g. 30 seconds becomes 30000 ms; each
        // CodeSentInfo emission posts another reveal.
        binding.didntReceiveButton.postDelayed(
                () -> binding.didntReceiveButton.setVisibility(View.VISIBLE),
                codeSentInfo.showDidntReceiveAfterSeconds * 1000);
        binding.didntReceiveButton.setOnClickListener(v -> resendCode(codeSentInfo.authChannel));
        // Both the hint and the input cap come from expectedCodeLength, so a length of 6 limits
        // the field to 6 characters.
        binding.passcode.setHint(getString(R.string.x_digit_passcode, codeSentInfo.expectedCodeLength));
        binding.passcode.setMaxCharacters(codeSentInfo.expectedCodeLength);
        // Keyboard done submits like the Done button; returning false for other actions leaves
        // them to the default handling.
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

        // Stays hidden until the delayed post in setup shows it.
        binding.didntReceiveButton.setVisibility(View.GONE);
        binding.cancelButton.setOnClickListener(v -> cancel());

        binding.doneButton.setOnClickListener(v -> authorizeCode());

        mViewModel.getCodeSentInfo().observe(getViewLifecycleOwner(), codeSentInfo -> setup(codeSentInfo));

    }
}

/*
 * Send-code screen: the user picks text message or phone call, and the choice goes to sendCode on
 * the activity-scoped TwoFactorAuthViewModel. A successful send sets VerifyState.CODE_SENT, which
 * the hosting activity turns into the code-entry screen. Failures without an error code offer a
 * retry. Failures with one show the server message, and a landline SMS rejection also switches the
 * selection to the call option.
 */
package com.teldatia.clinician.screens.twofa;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentSendAuthVerificationBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.clinician.viewmodel.RequestState;

public class SendTwoFactorAuthVerificationFragment extends Fragment {
    private FragmentSendAuthVerificationBinding binding;
    private TwoFactorAuthViewModel mViewModel;

    public SendTwoFactorAuthVerificationFragment() { }

    private void handleRequestState(RequestState state) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        if (state.isSuccess) {
            mViewModel.setVerifyState(VerifyState.CODE_SENT);
        } else if (!state.hasErrorCode()) {
            GenericNetworkFailureDialog
                    .createDialog(getContext(), () -> sendCode())
                    .show();
        } else {
            // For this error code the call option is checked before the message shows, so the next
            // Send uses the call channel.
            final String errorCodeSmsNotSupportedByLandlineNumber = "sms_not_supported_by_landline_number";
            if (state.errorCode.equals(errorCodeSmsNotSupportedByLandlineNumber)) {
                binding.verificationSelector.check(R.id.auto_call_button);
            }
            new AlertDialog.Builder(getContext())
                    .setMessage(state.errorMessage)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }
    }

    private void sendCode() {
        // Any checked id other than the text button yields call; on the Send path, validate has
        // already rejected the no-selection case.
        String authChannel =
                binding.verificationSelector.getCheckedRadioButtonId() == R.id.text_msg_button ?
                        "sms" : "call";

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        mViewModel.sendCode(authChannel).observe(getViewLifecycleOwner(), state -> handleRequestState(state));
    }

    /**
     * Returns true when a method is selected; otherwise it shows the prompt dialog and returns
     * false, so no request is made.
     */
    private boolean validate() {
        String error = null;
        // -1 is the RadioGroup id for no checked button.
        if (binding.verificationSelector.getCheckedRadioButtonId() == -1) {
            error = getString(R.string.please_choose_a_verification_method);
        }
        if (error == null) {
            return true;
        }

        new AlertDialog.Builder(getContext())
                .setMessage(error)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The owner is the activity, so this fragment sees the same view model as the activity and
        // the code-entry screen.
        mViewModel = new ViewModelProvider(getActivity(), new AllFlavorsViewModelFactory(getContext())).get(TwoFactorAuthViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSendAuthVerificationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.two_factor_auth);

        binding.infoText.setText(mViewModel.getVerifyAuthInfo());

        // Validation runs only from this button; the retry dialog calls sendCode directly with the
        // current selection.
        binding.sendButton.setOnClickListener(v -> {
            if (validate()) {
                sendCode();
            }
        });
    }
}

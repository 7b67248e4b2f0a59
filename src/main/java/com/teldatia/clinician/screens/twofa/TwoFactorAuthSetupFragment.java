/*
 * Collects the password, phone number and verification method needed to turn on two-factor
 * authentication and submits them through the activity-scoped TwoFactorAuthViewModel. Setup data
 * from the view model can prefill the phone field. Pressing Next runs validate, and beginSetup
 * sends the request only if validation passes. handleRequestState then hides the throbber and
 * either does nothing more on success, offers a retry on network failure, or shows the server's
 * message.
 */
package com.teldatia.clinician.screens.twofa;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentTwoFactorAuthSetupBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.clinician.viewmodel.RequestState;
import com.teldatia.util.KeyboardUtil;

public class TwoFactorAuthSetupFragment extends Fragment {

    private FragmentTwoFactorAuthSetupBinding binding;
    private TwoFactorAuthViewModel mViewModel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewModel = new ViewModelProvider(getActivity(),
                new AllFlavorsViewModelFactory(getContext())).get(TwoFactorAuthViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = FragmentTwoFactorAuthSetupBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.setup);

        // Links phoneEdit to ccp, so the later isValidFullNumber and getFullNumberWithPlus calls
        // work on the number typed there.
        binding.ccp.registerCarrierNumberEditText(binding.phoneEdit);

        // Hides the soft keyboard whenever the chosen verification method changes.
        binding.verificationSelector.setOnCheckedChangeListener((group, checkedId) ->
                KeyboardUtil.hideKeyboard(getContext(), group));

        mViewModel.getSetup().observe(getViewLifecycleOwner(), setup -> {

            // A null setup or an empty prefill value leaves whatever is already in the phone field
            // untouched.
            if (setup == null || TextUtils.isEmpty(setup.phoneNumberPrePopulate)) {
                return;
            }

            binding.phoneEdit.setText(setup.phoneNumberPrePopulate);
        });

        binding.nextButton.setOnClickListener(v -> {

            if (validate()) {
                beginSetup();
            }
        });
    }

    /**
     * Checks run in a fixed order, and only the first failure is reported. For example, with an
     * empty password and a bad number, only the password message appears. Returns true without a
     * dialog when all three checks pass.
     */
    private boolean validate() {

        String errorMsg = null;

        if (TextUtils.isEmpty(binding.password.getText())) {
            errorMsg = getString(R.string.please_enter_your_password);
        }
        else if (!binding.ccp.isValidFullNumber()) {
            errorMsg = getString(R.string.please_enter_a_valid_phone_number);
        }
        else if (binding.verificationSelector.getCheckedRadioButtonId() == -1) {
            errorMsg = getString(R.string.please_choose_a_verification_method);
        }

        if (errorMsg == null) {
            return true;
        }

        new AlertDialog.Builder(getContext())
                .setMessage(errorMsg)
                .setPositiveButton(R.string.ok,
                        (dialog, id) -> dialog.dismiss())
                .create()
                .show();

        return false;
    }

    private void beginSetup() {

        // Any checked button other than text_msg_button maps to "call"; validate has already made
        // sure that one is checked.
        String method =
                binding.verificationSelector.getCheckedRadioButtonId() == R.id.text_msg_button
                ? "sms" : "call";

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        mViewModel.beginSetup(binding.password.getText().toString(),
                binding.ccp.getFullNumberWithPlus(), method).observe(
                        getViewLifecycleOwner(),
                        requestState -> handleRequestState(requestState));
    }

    private void handleRequestState(RequestState requestState) {

        binding.throbberLayout.throbber.setVisibility(View.GONE);

        // On success nothing happens here beyond hiding the throbber.
        if (requestState.isSuccess) {
            return;
        }

        if (!requestState.hasErrorCode()) {

            // The retry runs beginSetup again, which rereads the current form fields rather than
            // reusing the values first sent.
            GenericNetworkFailureDialog
                    .createDialog(getContext(), () -> beginSetup())
                    .show();

            return;
        }

        // For this error code the selector switches to the auto call option before the message
        // shows, so pressing Next again sends "call".
        if (requestState.errorCode.equals("sms_not_supported_by_landline_number")) {
            binding.verificationSelector.check(R.id.auto_call_button);
        }

        new AlertDialog.Builder(getContext())
                .setMessage(requestState.errorMessage)
                .setPositiveButton(R.string.ok, (dialog, id) -> dialog.dismiss())
                .create()
                .show();
    }
}

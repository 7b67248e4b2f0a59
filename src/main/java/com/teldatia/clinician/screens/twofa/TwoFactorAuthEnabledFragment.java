/*
 * Shows the screen for an account that has two-factor authentication on, and lets the user turn it
 * off or start setup again. The TwoFactorAuthViewModel is shared with the other two-factor
 * screens. Setup data observed from it fills the info text. The disable button opens a password
 * dialog, and the typed password goes to the view model's disable call. The outcome then triggers
 * a setup refetch, a retry offer or the server's message.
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
import com.teldatia.clinician.databinding.DialogEnterPasswordBinding;
import com.teldatia.clinician.databinding.FragmentTwoFactorAuthEnabledBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.twofa.TwoFASetup;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.clinician.viewmodel.RequestState;

public class TwoFactorAuthEnabledFragment extends Fragment {

    private FragmentTwoFactorAuthEnabledBinding binding;
    private TwoFactorAuthViewModel mViewModel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoping the provider to getActivity() returns the same instance to every fragment in
        // this activity, so setup data and requests are shared.
        mViewModel = new ViewModelProvider(getActivity(),
                new AllFlavorsViewModelFactory(getContext())).get(TwoFactorAuthViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = FragmentTwoFactorAuthEnabledBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.two_factor_authentication);

        // The observer is tied to the view lifecycle, so it is removed along with the view.
        mViewModel.getSetup().observe(getViewLifecycleOwner(), setup -> setup(setup));

        binding.disableButton.setOnClickListener(v -> showDisableDialog());

        // The view model handles what starting setup leads to; this fragment only makes the call.
        binding.changeNumberButton.setOnClickListener(v -> mViewModel.startSetup());
    }

    private void setup(TwoFASetup setup) {
        binding.infoText.setText(setup.topInfoText);
    }

    private void showDisableDialog() {

        // This local binding belongs to the dialog layout and hides the fragment's field of the
        // same name; the Disable lambda reads the password from it.
        DialogEnterPasswordBinding binding =
                DialogEnterPasswordBinding.inflate(LayoutInflater.from(getContext()));

        new AlertDialog.Builder(getContext())
                .setMessage(R.string.please_enter_your_password_to_disable_two_factor_authentication)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.button_text_disable, (dialog, id) -> {
                    dialog.dismiss();

                    // The password is read only when Disable is pressed, and an empty entry is
                    // still sent as "".
                    disable(binding.passwordEdit.getText().toString());
                })
                .setNegativeButton(R.string.cancel, (dialog, id) -> dialog.dismiss())
                .create()
                .show();
    }

    private void disable(String password) {
        // The throbber stays visible until handleDisableRequestState hides it on the first state
        // received.
        this.binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        mViewModel.disable(password).observe(getViewLifecycleOwner(),
                requestState -> handleDisableRequestState(requestState, password));
    }

    /**
     * A state without an error code is treated as a network failure, and its retry resends the
     * same password; any other failure shows the server's errorMessage.
     */
    private void handleDisableRequestState(RequestState requestState, String password) {

        binding.throbberLayout.throbber.setVisibility(View.GONE);

        if (requestState.isSuccess) {

            // Refresh the setup data
            mViewModel.fetchSetupData();

        } else if (!requestState.hasErrorCode()) {
            GenericNetworkFailureDialog
                    .createDialog(getContext(), () -> disable(password))
                    .show();
        }
        else {
            new AlertDialog.Builder(getContext())
                    .setMessage(requestState.errorMessage)
                    .setPositiveButton(R.string.ok,
                            (dialog, id) -> dialog.dismiss())
                    .create()
                    .show();
        }
    }
}

/*
 * Runs the two-factor verification flow in one fragment container, driven by the VerifyState held
 * in a TwoFactorAuthViewModel that its fragments share. NEEDS_AUTH shows the send-code screen and
 * CODE_SENT shows the code-entry screen. AUTHENTICATED and CANCEL both finish the activity:
 * lock-screen launches reopen LockScreen, and other launches set RESULT_OK or RESULT_CANCELED for
 * the caller. Extras are bound before setupForVerification receives them, and the state observer
 * is attached last.
 */
package com.teldatia.clinician.screens.twofa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.ExtraInjector;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityFragmentBinding;
import com.teldatia.clinician.screens.lock.LockScreen;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;

/**
 * Single activity that handles phone call/texting the code, and entering the code.
 */
public class Authenticate2FAActivity extends AppCompatActivity {
    public static final String FROM_LOCKSCREEN = "from_lockscreen_extra";
    public static final String TWO_FACTOR_AUTH_INFO_EXTRA = "two_factor_auth_info_extra";
    public static final String SECRET_TOKEN = "two_factor_auth_secret_token_extra";
    public static final String EMAIL = "email_extra";
    /**
     * When true, a finished flow restarts LockScreen instead of returning a result; it starts
     * false.
     */
    @InjectExtra(value = FROM_LOCKSCREEN, optional = true)
    public boolean mFromLockscreen = false;
    @InjectExtra(value = TWO_FACTOR_AUTH_INFO_EXTRA, optional = true)
    public String mTwoFactorAuthInfo;
    @InjectExtra(value = SECRET_TOKEN, optional = true)
    public String mSecretToken;
    @InjectExtra(value = EMAIL, optional = true)
    public String mEmail;
    private TwoFactorAuthViewModel mViewModel;
    private ActivityFragmentBinding binding;

    /**
     * Passes this activity's own isFromEntryActivity extra on to LockScreen, using false when
     * there is no launch intent or no such extra.
     */
    private Intent getLockScreenIntent() {
        Intent i = new Intent(this, LockScreen.class);
        boolean isFromEntryActivity = getIntent() != null &&
                getIntent().getBooleanExtra("isFromEntryActivity", false);
        i.putExtra("isFromEntryActivity", isFromEntryActivity);
        return i;
    }

    /**
     * Receives each VerifyState emission; both ending states always call finish, so the activity
     * closes after success or cancel either way.
     */
    private void handleVerifyState(VerifyState state) {
        switch (state) {
            case NEEDS_AUTH:
                showSendVerificationFragment();
                break;
            case CODE_SENT:
                showEnterCodeFragment();
                break;
            case AUTHENTICATED:
                if (mFromLockscreen) {
                    startActivity(getLockScreenIntent());
                } else {
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
            case CANCEL:
                if (mFromLockscreen) {
                    startActivity(getLockScreenIntent());
                } else {
                    setResult(Activity.RESULT_CANCELED);
                }
                finish();
                break;
        }
    }

    /**
     * Empties the back stack synchronously: popBackStackImmediate returns false once nothing is
     * left, which ends the loop.
     */
    private void popAll() {
        FragmentManager fmgr = getSupportFragmentManager();
        while (fmgr.popBackStackImmediate()) {
        }
    }

    private void showEnterCodeFragment() {
        // Clears the back stack first so no earlier stacked screen remains under the code-entry
        // screen.
        popAll();
        EnterCodeFragment frag = new EnterCodeFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, frag)
                .commit();
    }

    /**
     * Replaces without addToBackStack, so Back does not undo this transaction.
     */
    private void showSendVerificationFragment() {
        SendTwoFactorAuthVerificationFragment frag = new SendTwoFactorAuthVerificationFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, frag)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtraInjector.bind(this);
        binding = ActivityFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Scoped to this activity; the fragments ask for it with the activity as owner, so they
        // all share one instance and its state.
        mViewModel = new ViewModelProvider(this, new AllFlavorsViewModelFactory(this)).get(TwoFactorAuthViewModel.class);
        mViewModel.setupForVerification(mTwoFactorAuthInfo, mSecretToken, mEmail);

        mViewModel.getVerifyState().observe(this, state -> handleVerifyState(state));
    }
}

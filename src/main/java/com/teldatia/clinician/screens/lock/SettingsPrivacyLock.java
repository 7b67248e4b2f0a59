/*
 * Lets the user set a 4-digit passcode after confirming their account password, and optionally
 * protects it with biometrics. The save button validates the three fields, then posts them to the
 * change_passcode endpoint. If the server accepts the request, the screen stores the biometric
 * choice. When biometric login is on (API 23 and up), it shows a BiometricPrompt whose cipher,
 * from BiometricUtil, encrypts the passcode before the screen closes; otherwise it closes at once.
 * mPendingPin carries the passcode from the request into the shared prompt callback. The prompt,
 * the prompt info and the executor are each created on first use and then reused.
 */
package com.teldatia.clinician.screens.lock;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivitySettingPrivacyLockBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.surveyandroid.util.SimpleTextWatcher;
import com.teldatia.util.KeyboardUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.spec.InvalidParameterSpecException;
import java.util.HashMap;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;

import org.codehaus.jackson.node.ObjectNode;

public class SettingsPrivacyLock extends RRNoDrawActivity {

    private static final String TAG = SettingsPrivacyLock.class.getSimpleName();
    private ActivitySettingPrivacyLockBinding binding;
    private BiometricPrompt mBiometricPrompt;
    private BiometricPrompt.PromptInfo mPromptInfo;
    private Executor mMainExecutor;
    private String mPendingPin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingPrivacyLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The title and the choice controls both depend on whether enrolled biometrics are
        // available.
        binding.toolbarLayout.toolbar.setTitle(getString(BiometricUtil.hasBiometricAuth(this) ? R.string.privacy_lock_screen : R.string.title_passcode));

        if (!BiometricUtil.hasBiometricAuth(this)) {
            // On devices without biometrics the selector is hidden and never checked here, so the
            // flag saved on success comes from the layout's own default selection.
            binding.biometricSelector.setVisibility(View.GONE);
            binding.biometricInfoText.setVisibility(View.GONE);
            binding.selectionInfoText.setVisibility(View.GONE);
        } else {
            binding.biometricSelector.check(BiometricUtil.useBiometricLogin(this) ? R.id.use_biometrics : R.id.only_passcode);
            binding.selectionInfoText.setText(BiometricUtil.useBiometricLogin(this) ? R.string.biometrics_choice_info : R.string.passcode_choice_info);
            // Only the info text follows the radio choice; the choice itself is read once the
            // server has accepted the save.
            binding.biometricSelector.setOnCheckedChangeListener((group, checkedId) -> binding.selectionInfoText.setText(checkedId == R.id.use_biometrics ? R.string.biometrics_choice_info : R.string.passcode_choice_info));
        }

        // Allows digits and a decimal point but no sign; checkCanSave's digit-only pattern then
        // rejects any point typed.
        DigitsKeyListener digitsKeyListener = new DigitsKeyListener(false, true);
        binding.passcodeEdit.setKeyListener(digitsKeyListener);
        binding.repeatEdit.setKeyListener(digitsKeyListener);

        SimpleTextWatcher passcodeTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Fires only at exactly 4 characters, moving focus to the repeat field so the
                // passcode can be typed in one go.
                if (s.length() == 4) {
                    binding.repeatEdit.requestFocus();
                }
            }
        };

        binding.passcodeEdit.addTextChangedListener(passcodeTextWatcher);


        SimpleTextWatcher repeatEditTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 4) {
                    KeyboardUtil.hideKeyboard(SettingsPrivacyLock.this, binding.repeatEdit);
                }
            }
        };

        binding.repeatEdit.addTextChangedListener(repeatEditTextWatcher);

        binding.saveButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String passwordString = binding.passwordEdit.getText().toString();
                String passcodeString = binding.passcodeEdit.getText().toString();
                String repeatString = binding.repeatEdit.getText().toString();
                // Nothing is sent unless all checks in checkCanSave pass; a failed check shows its
                // own dialog.
                if (checkCanSave(passwordString, passcodeString, repeatString)) {
                    savePasscode(passwordString, passcodeString);
                }
            }
        });
    }

    private void savePasscode(String passwordString, String passcodeString) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectNode postBody = SAMapper.objectMapperInstance().createObjectNode();
        postBody.put("confirm_password", passwordString);
        // device_uuid falls back to an empty string when none has been stored.
        postBody.put("device_uuid", app.conf().getString("device_uuid", ""));
        postBody.put("new_passcode", passcodeString);
        new SAHTTPRequest<>("change_passcode", postBody, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int httpStatus, HashMap<String, Object> responseData) {
                RRAnalytics.event("ChangePasscode", "Failed", "ServerResponse", RRAnalytics.serverError(failureType, message), "Quoo9log");
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The server's message is shown as-is and the screen stays open for another
                // attempt.
                Toast.makeText(SettingsPrivacyLock.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void requestSuccess(EmptyResponse response, int httpStatus) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The choice is written before it is read back by useBiometricLogin, which also
                // returns false below API 23 whatever was stored.
                BiometricUtil.setBiometricLockScreen(SettingsPrivacyLock.this, binding.biometricSelector.getCheckedRadioButtonId() == R.id.use_biometrics);

                // The explicit SDK check also satisfies the API 23 requirement on
                // showBiometricPrompt.
                if (BiometricUtil.useBiometricLogin(SettingsPrivacyLock.this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showBiometricPrompt(passcodeString);
                } else {
                    Toast.makeText(SettingsPrivacyLock.this, R.string.done, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Checks run in order and only the first failure is reported: password "abc" with passcode
     * "12" gives only the password-too-short message.
     */
    private boolean checkCanSave(
            String passwordString, String passcodeString,
            String repeatString) {
        String errorMessage = null;
        if (passwordString.length() < 6) {
            RRAnalytics.event("ChangePasscode", "ValidationFailed", "PasswordTooShort", "aqu8ooCa");
            errorMessage = getString(R.string.password_is_too_short);
        } else if (!(passcodeString.length() == 4) || !passcodeString.matches("[0-9]+")) {
            RRAnalytics.event("ChangePasscode", "ValidationFailed", "PasscodeTooShort", "eePhah6e");
            errorMessage = getString(R.string.passcode_must_be_4_digits);
        } else if (!passcodeString.equals(repeatString)) {
            RRAnalytics.event("ChangePasscode", "ValidationFailed", "PasscodeDontMatch", "le6hah6e");
            errorMessage = getString(R.string.passcodes_don_t_match);
        }

        if (errorMessage != null) {
            errorDialog(errorMessage);
            return false;
        }

        return true;
    }

    /**
     * Simple alert that there was an error with some information.
     *
     * @param message is the error message.
     */
    private void errorDialog(String message) {
        if (message == null) {
            return;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // Not cancelable, so only the OK button closes it.
        alert.setCancelable(false);
        alert.setMessage(message);
        alert.setTitle(getString(R.string.oops));
        alert.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        safeShowDialog(alert.create());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showBiometricPrompt(String pin) {
        KeyboardUtil.hideKeyboard(this, binding.repeatEdit);
        // A null cipher means createAndInitCipher has already shown a fallback prompt, so none is
        // shown here.
        Cipher cipher = createAndInitCipher(pin);
        if (cipher != null) {
            // Wrapping the cipher ties its use to this authentication, and the success callback
            // then receives it unlocked.
            BiometricPrompt.CryptoObject crypto = new BiometricPrompt.CryptoObject(cipher);
            getBiometricPrompt(pin).authenticate(getPromptInfo(), crypto);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private Cipher createAndInitCipher(String pin) {
        try {
            return BiometricUtil.createAndInitCipher(this, Cipher.ENCRYPT_MODE);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException | InvalidParameterSpecException e) {
            // Cipher init usually fails when the key needs a recent authentication; this prompt
            // has no crypto object, and after it succeeds the callback retries cipher creation
            // inside the 45-second window.
            getBiometricPrompt(pin).authenticate(getPromptInfo());
        }
        return null;
    }

    private BiometricPrompt getBiometricPrompt(String pin) {
        // The prompt is created once; each call records the pin that its callback encrypts.
        mPendingPin = pin;
        if (mBiometricPrompt == null) {
            // Callbacks run on the main thread through getBiometricExecutor, so they can show
            // toasts and finish the activity directly.
            mBiometricPrompt = new BiometricPrompt(this,
                    getBiometricExecutor(),
                    new BiometricPrompt.AuthenticationCallback() {

                        @Override
                        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                            // Cancel, lockout and the "use passcode only" button all arrive here;
                            // they are only logged, and the screen stays open with the passcode
                            // already saved on the server.
                            super.onAuthenticationError(errorCode, errString);
                            Log.d(TAG, "Biometric auth error: " + errString);
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            // Called for a non-matching attempt while the prompt stays up; the
                            // user can simply try again.
                            super.onAuthenticationFailed();
                            Log.d(TAG, "Biometric auth failed");
                        }

                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);

                            Log.d(TAG, "Biometric auth succeeded");

                            // A prompt shown without a crypto object yields no cipher, so one is
                            // created now, which works because the user has just authenticated.
                            Cipher cipher = (result.getCryptoObject() == null || result.getCryptoObject().getCipher() == null)
                                    ? createAndInitCipher(mPendingPin) : result.getCryptoObject().getCipher();

                            // A save failure and a missing cipher give the same error toast, and
                            // the screen finishes either way.
                            if (cipher != null && BiometricUtil.encryptAndSavePin(SettingsPrivacyLock.this, cipher, mPendingPin)) {
                                Toast.makeText(SettingsPrivacyLock.this, R.string.passcode_saved_and_biometrics_enabled, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SettingsPrivacyLock.this, R.string.passcode_saved_but_biometrics_error, Toast.LENGTH_SHORT).show();
                            }
                            finish();
                        }
                    });
        }

        return mBiometricPrompt;
    }

    private BiometricPrompt.PromptInfo getPromptInfo() {
        if (mPromptInfo == null) {
            // The negative button text is required when no device credential is allowed; the
            // builder refuses to build without it.
            mPromptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.biometric_login))
                    .setSubtitle(getString(R.string.login_to_encrypt_your_passcode))
                    .setNegativeButtonText(getString(R.string.use_passcode_only))
                    .build();
        }
        return mPromptInfo;
    }

    private Executor getBiometricExecutor() {
        if (mMainExecutor == null) {
            // Cached so every prompt on this screen uses the same main-thread executor.
            mMainExecutor = ContextCompat.getMainExecutor(this);
        }

        return mMainExecutor;
    }
}

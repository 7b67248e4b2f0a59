/*
 * Drives the two-factor authentication screens, both setting up 2FA for an account and verifying a
 * code at login. Each network action builds a JSON ObjectNode of parameters and creates an
 * SAHTTPRequest with the app's credentials. Its delegate callbacks report the outcome through a
 * fresh RequestState LiveData that is returned to that caller only. Setup responses also feed the
 * shared setup and setting-state LiveData, which all setup screens observe. The login path needs
 * setupForVerification to be called first, because sendCode and tryAuthorizeCode read the stored
 * secret token and email. A successful tryAuthorizeCode stores the session key and long-lived
 * secret, sets a preference flag and moves the verify state to AUTHENTICATED.
 */
package com.teldatia.clinician.screens.twofa;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.SimpleResponse;
import com.teldatia.clinician.jsonmapped.twofa.CodeSentInfo;
import com.teldatia.clinician.jsonmapped.twofa.TwoFAAuthData;
import com.teldatia.clinician.jsonmapped.twofa.TwoFASetup;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.viewmodel.BaseViewModel;
import com.teldatia.clinician.viewmodel.RequestState;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class TwoFactorAuthViewModel extends BaseViewModel {

    /**
     * Shared by beginSetup, authorizeCode, fetchSetupData and startSetup; a null value means no
     * state has been loaded yet, which getAuthSettingState uses as its cue to fetch.
     */
    private final MutableLiveData<AuthSettingState> authSettingStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<TwoFASetup> setupLiveData = new MutableLiveData<>();
    /**
     * Carries only the outcome of fetchSetupData, which returns nothing itself; screens read it
     * through setupRequestState().
     */
    private final MutableLiveData<RequestState> setupRequestStateLiveData = new MutableLiveData<>();

    /**
     * Changed by setupForVerification, by a successful tryAuthorizeCode and directly through
     * setVerifyState.
     */
    private final MutableLiveData<VerifyState> verifyStateMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<CodeSentInfo> codeSentInfoMutableLiveData = new MutableLiveData<>();

    // State for the verification screen
    private String mVerifyAuthInfo;
    /**
     * Sent as two_factor_secret_token; it stays null until setupForVerification is called.
     */
    private String mSecretToken;
    /**
     * Optional; when non-null it is added to the send and authorize requests and used to set
     * credentials after a successful authorization.
     */
    private String mEmail;

    public TwoFactorAuthViewModel(Application app) {
        super(app);
    }

    /**
     * Ignores null values and values of 20 characters or fewer. It writes only when no secret is
     * stored yet or the stored one is equal to the new one, so a different existing secret is
     * never replaced: stored "X…" and received "Y…" leaves the record untouched. A null
     * Credentials also skips the save.
     */
    private void setLongLivedSecret(String longLivedSecret) {
        if (longLivedSecret != null && longLivedSecret.length() > 20) {
            Credentials creds = getApp().getCredentials();
            if (creds != null && (creds.getLongLivedSecret() == null || longLivedSecret.equals(creds.getLongLivedSecret()))) {
                creds.setLongLivedSecret(longLivedSecret);
                creds.saveToDB();
            }
        }
    }

    /**
     * Values of 10 characters or fewer are dropped, so a 10-character key leaves the current
     * session key in place.
     */
    private void setSessionKey(String sessionKey) {
        if (sessionKey != null && sessionKey.length() > 10) {
            getApp().setSessionKey(sessionKey);
        }
    }

    private void setShouldHaveCredentials() {
        SharedPreferences.Editor conf = getApp().conf().edit();
        conf.putBoolean("should_have_credentials", true);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the flag is visible to later reads straight away.
        conf.apply();
    }

    /**
     * Confirms the code during setup. Each call gets its own LiveData, so a screen observes only
     * the request it started, while the shared setup state is still updated for every observer.
     */
    public LiveData<RequestState> authorizeCode(String code) {
        final MutableLiveData<RequestState> authRequestStateLiveData = new MutableLiveData<>();

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("code", code);

        new SAHTTPRequest<>(
                "two_factor_auth/setup/do_authorize_code",
                params,
                getApp().getCredentials(),
                new SAHTTPDelegate<TwoFASetup>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int status, HashMap<String, Object> extras) {
                        authRequestStateLiveData.setValue(RequestState.failure(type, message, extras));
                    }

                    @Override
                    public void requestSuccess(TwoFASetup data, int status) {
                        setupLiveData.setValue(data);
                        // The response's state string becomes the new setting state, which moves
                        // observers of getAuthSettingState to the next setup step.
                        authSettingStateLiveData.setValue(AuthSettingState.fromString(data.state));
                        authRequestStateLiveData.setValue(RequestState.success());
                    }
                },
                0,
                TwoFASetup.class,
                getApp()
        );
        return authRequestStateLiveData;
    }

    /**
     * Starts setup by sending the full password, phone number and delivery channel. On success it
     * updates the same shared LiveData as authorizeCode.
     */
    public LiveData<RequestState> beginSetup(String fullPassword, String phoneNumber, final String authChannel) {
        final MutableLiveData<RequestState> beginSetupStateLiveData = new MutableLiveData<>();

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("full_password", fullPassword);
        params.put("phone_number", phoneNumber);
        params.put("auth_channel", authChannel);

        new SAHTTPRequest<>(
                "two_factor_auth/setup/begin",
                params,
                getApp().getCredentials(),
                new SAHTTPDelegate<TwoFASetup>() {
                    @Override
                    public void requestFailed(
                            FailureType type, String message, int status, HashMap<String, Object> extras
                    ) {
                        beginSetupStateLiveData.setValue(RequestState.failure(type, message, extras));
                    }

                    @Override
                    public void requestSuccess(TwoFASetup data, int status) {
                        setupLiveData.setValue(data);
                        authSettingStateLiveData.setValue(AuthSettingState.fromString(data.state));
                        beginSetupStateLiveData.setValue(RequestState.success());
                    }
                },
                0,
                TwoFASetup.class,
                getApp()
        );
        return beginSetupStateLiveData;
    }

    /**
     * Failures here are reported without the extras map, so observers see only the type and
     * message.
     */
    public LiveData<RequestState> cancel(String authChannel) {
        final MutableLiveData<RequestState> cancelRequestStateLiveData = new MutableLiveData<>();

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("auth_channel", authChannel);

        new SAHTTPRequest<>(
                "two_factor_auth/setup/cancel",
                params,
                getApp().getCredentials(),
                new SAHTTPDelegate<SimpleResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int status, HashMap<String, Object> extras) {
                        cancelRequestStateLiveData.setValue(RequestState.failure(type, message));
                    }

                    @Override
                    public void requestSuccess(SimpleResponse data, int status) {
                        cancelRequestStateLiveData.setValue(RequestState.success());
                    }
                },
                0,
                SimpleResponse.class,
                getApp()
        );

        return cancelRequestStateLiveData;
    }

    /**
     * Needs the full password. Success is reported only through the returned LiveData; the shared
     * setting state is not changed here.
     */
    public LiveData<RequestState> disable(String fullPassword) {
        final MutableLiveData<RequestState> disableRequestStateLiveData = new MutableLiveData<>();

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("full_password", fullPassword);

        new SAHTTPRequest<>(
                "two_factor_auth/setup/disable",
                params,
                getApp().getCredentials(),
                new SAHTTPDelegate<SimpleResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int status, HashMap<String, Object> extras) {
                        disableRequestStateLiveData.setValue(RequestState.failure(type, message, extras));
                    }

                    @Override
                    public void requestSuccess(SimpleResponse data, int status) {
                        disableRequestStateLiveData.setValue(RequestState.success());
                    }
                },
                0,
                SimpleResponse.class,
                getApp()
        );
        return disableRequestStateLiveData;
    }

    /**
     * Sends no parameters. Results go to the shared setup, setting-state and setupRequestState
     * LiveData rather than to a returned object.
     */
    public void fetchSetupData() {
        new SAHTTPRequest<>(
                "two_factor_auth/setup/state",
                null,
                getApp().getCredentials(),
                new SAHTTPDelegate<TwoFASetup>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int status, HashMap<String, Object> extras) {
                        // On failure the setting state stays null, so the next getAuthSettingState
                        // call fetches again.
                        setupRequestStateLiveData.setValue(RequestState.failure(type, message));
                    }

                    @Override
                    public void requestSuccess(TwoFASetup data, int status) {
                        setupLiveData.setValue(data);
                        authSettingStateLiveData.setValue(AuthSettingState.fromString(data.state));
                        setupRequestStateLiveData.setValue(RequestState.success());
                    }
                },
                0,
                TwoFASetup.class,
                getApp()
        );
    }

    /**
     * Fetches lazily: while no value has arrived, each call starts another fetchSetupData, and the
     * caller receives the same LiveData that the fetch will fill.
     */
    public LiveData<AuthSettingState> getAuthSettingState() {
        if (this.authSettingStateLiveData.getValue() == null) {
            fetchSetupData();
        }
        return authSettingStateLiveData;
    }


    public LiveData<CodeSentInfo> getCodeSentInfo() {
        return codeSentInfoMutableLiveData;
    }

    public LiveData<TwoFASetup> getSetup() {
        return setupLiveData;
    }

    /**
     * Returns the value stored by setupForVerification, or null before that call.
     */
    public String getVerifyAuthInfo() {
        return mVerifyAuthInfo;
    }

    public LiveData<VerifyState> getVerifyState() {
        return verifyStateMutableLiveData;
    }

    /**
     * Uses the setup resend endpoint, not the login send_code endpoint that sendCode uses.
     */
    public LiveData<RequestState> resendCode(String authChannel) {
        final MutableLiveData<RequestState> resendRequestStateLiveData = new MutableLiveData<>();

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("auth_channel", authChannel);

        new SAHTTPRequest<>(
                "two_factor_auth/setup/resend_code",
                params,
                getApp().getCredentials(),
                new SAHTTPDelegate<SimpleResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int status, HashMap<String, Object> extras) {
                        resendRequestStateLiveData.setValue(RequestState.failure(type, message));
                    }

                    @Override
                    public void requestSuccess(SimpleResponse data, int status) {
                        resendRequestStateLiveData.setValue(RequestState.success());
                    }
                },
                0,
                SimpleResponse.class,
                getApp()
        );
        return resendRequestStateLiveData;
    }

    /**
     * Relies on setupForVerification having stored the secret token; without it the token
     * parameter is sent as null.
     */
    public LiveData<RequestState> sendCode(String authChannel) {
        final MutableLiveData<RequestState> sendCodeLiveData = new MutableLiveData<>();

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("two_factor_secret_token", mSecretToken);
        params.put("auth_channel", authChannel);
        if (mEmail != null) {
            params.put("email", mEmail);
        }

        new SAHTTPRequest<>(
                "two_factor_auth/send_code",
                params,
                getApp().getCredentials(),
                new SAHTTPDelegate<CodeSentInfo>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int status, HashMap<String, Object> extras) {
                        sendCodeLiveData.setValue(RequestState.failure(type, message, extras));
                    }

                    @Override
                    public void requestSuccess(CodeSentInfo data, int status) {
                        // The CodeSentInfo is published before success is signalled, so an
                        // observer reacting to success can already read getCodeSentInfo().
                        codeSentInfoMutableLiveData.setValue(data);
                        sendCodeLiveData.setValue(RequestState.success());
                    }
                },
                0,
                CodeSentInfo.class,
                getApp()
        );

        return sendCodeLiveData;
    }

    public void setVerifyState(VerifyState verifyState) {
        verifyStateMutableLiveData.setValue(verifyState);
    }

    /**
     * Must run before sendCode and tryAuthorizeCode. It resets the verify state to NEEDS_AUTH, so
     * a repeated call restarts the flow.
     */
    public void setupForVerification(
            String verifyAuthInfo, String secretToken, String email
    ) {
        mVerifyAuthInfo = verifyAuthInfo;
        mSecretToken = secretToken;
        mEmail = email;

        setVerifyState(VerifyState.NEEDS_AUTH);
    }

    public LiveData<RequestState> setupRequestState() {
        return setupRequestStateLiveData;
    }

    /**
     * Switches the screen to SETUP locally without any request; the server state changes only once
     * beginSetup succeeds.
     */
    public void startSetup() {
        this.authSettingStateLiveData.setValue(AuthSettingState.SETUP);
    }

    /**
     * Login-time verification, unlike authorizeCode, which is used during setup. It sends the code
     * together with the stored secret token and, if present, the email.
     */
    public LiveData<RequestState> tryAuthorizeCode(String code) {
        final MutableLiveData<RequestState> authRequestStateLiveData = new MutableLiveData<>();

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("code", code);
        params.put("two_factor_secret_token", mSecretToken);
        if (mEmail != null) {
            params.put("email", mEmail);
        }

        new SAHTTPRequest<>(
                "two_factor_auth/try_authorize_code",
                params,
                getApp().getCredentials(),
                new SAHTTPDelegate<TwoFAAuthData>() {
                    @Override
                    public void requestFailed(
                            FailureType type, String message, int status, HashMap<String, Object> extras
                    ) {
                        authRequestStateLiveData.setValue(RequestState.failure(type, message, extras));
                    }

                    @Override
                    public void requestSuccess(TwoFAAuthData data, int status) {
                        if (mEmail != null) {
                            // Runs before setLongLivedSecret, which reads the app's credentials
                            // when it stores the secret.
                            Credentials.setCredentials(getApp().db(), getApp().cryptoKey(), mEmail);
                        }

                        setSessionKey(data.sessionKey);
                        setLongLivedSecret(data.longLivedSecret);
                        setShouldHaveCredentials();

                        // Success is posted before the verify state changes, so observers of the
                        // request see it complete before the screen moves to AUTHENTICATED.
                        authRequestStateLiveData.setValue(RequestState.success());
                        setVerifyState(VerifyState.AUTHENTICATED);
                    }
                },
                0,
                TwoFAAuthData.class,
                getApp()
        );
        return authRequestStateLiveData;
    }
}

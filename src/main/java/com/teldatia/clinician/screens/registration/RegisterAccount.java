/*
 * Runs the clinician's entry screen. A yes/no answer chooses between a sign-in form and a
 * registration form, and the screen sends sign-in, account creation, password reset,
 * password-strength and prefill requests through SAHTTPRequest, with delegates calling back into
 * this activity. Sign-in and registration both end in gotoTOSorGDPR, which either opens the terms
 * screen or, on European hosting, posts consent and then opens the profile screen. mProfile holds
 * prefill data fetched for the registration email and is merged with the sign-in response before
 * it is passed on. SAMLViewModel supplies the SSO organization list, matches emails to
 * organizations and finishes SSO sign-in when a return link reopens the activity. A server demand
 * for two-factor auth opens Authenticate2FAActivity, and a successful result there runs signin
 * again.
 */
package com.teldatia.clinician.screens.registration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.telvetor.mailcheck.EmailAddress;
import com.telvetor.mailcheck.MailCheck;
import com.telvetor.mailcheck.config.DefaultConfiguration;
import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.FlavorConfig;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.RegisterAccountBinding;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.db.MapHelper;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.CheckPasswordStrengthResponse;
import com.teldatia.clinician.jsonmapped.ClinicianProfile;
import com.teldatia.clinician.jsonmapped.CreateAccountResponse;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.SignInResponse;
import com.teldatia.clinician.jsonmapped.registration.SAMLOrganization;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.misc.GDPRInformedConsent;
import com.teldatia.clinician.screens.twofa.Authenticate2FAActivity;
import com.teldatia.clinician.tour.TourHelper;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.surveyandroid.util.SimpleTextWatcher;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Builds on RRBaseActivity, whose app field, screenName, safeShowDialog and transition helpers are
 * used throughout. The throbber view is shown while a sign-in, account creation, reset or consent
 * request is pending.
 */
public class RegisterAccount extends RRBaseActivity {

    private RegisterAccountBinding binding;
    /**
     * Holds prefill data for the registration email, or the merged profile after sign-in, and is
     * null until either arrives. Its email field is what getProfilePrefills compares against to
     * skip fetching again for the same address.
     */
    private ClinicianProfile mProfile;
    /**
     * Set by gotoTOSorGDPR on European hosting just before saveGDPRAgree runs. That method's
     * success callback puts this value in the next intent, so it must be set first or the extra
     * would be null.
     */
    private String clinicianProfileJSON;
    /**
     * Becomes true once a non-empty organization list arrives. The radio listener reveals the SSO
     * button only when this is true, and getSSOOrgList reveals it only when an answer is already
     * checked, so the button appears once both have happened, in either order.
     */
    private boolean mSSOLoaded = false;

    private static final String TAG = "RegisterAccount";
    /**
     * Request code that onActivityResult matches to recognize the return from
     * Authenticate2FAActivity.
     */
    private static final Integer TWO_FA_REQUEST_CODE = 28932;

    private SAMLViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RegisterAccountBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // The view model is scoped to this activity through ViewModelProvider, so it and its
        // LiveData survive configuration changes.
        mViewModel =
                new ViewModelProvider(this, new AllFlavorsViewModelFactory(this)).get(SAMLViewModel.class);

        // When the organization list request fails, the list is requested again. Once it succeeds,
        // the email fields get their SSO checks, so those checks are wired only after
        // organizations can be matched.
        mViewModel
                .getOrgListRequestState()
                .observe(
                        this,
                        (requestState) -> {
                            if (!requestState.isSuccess) {
                                getSSOOrgList();
                            } else {
                                setupRegisterEmailAction();
                                setupSignInEmailAction();
                            }
                        });

        // Starts the first organization list fetch; the observer above repeats it after a failure.
        getSSOOrgList();

        StringHelper stringHelper = new StringHelper(this);
        binding.headerLabel.setText(
                getString(
                        R.string.do_you_already_have_a_recovery_record_clinician_account,
                        stringHelper.getAppNameWithAudience()));

        // Both forms stay hidden until the user answers whether they already have an account.
        binding.signin.setVisibility(View.GONE);
        binding.register.setVisibility(View.GONE);

        // Any checked id other than the yes button shows the registration form. Keyboard focus is
        // forced only on screens at least 750 dp tall; see isScreenSmall.
        binding.registeredOpts.setOnCheckedChangeListener(
                (radioGroup, i) -> {
                    if (mSSOLoaded) {
                        binding.ssoButton.setVisibility(View.VISIBLE);
                    }
                    if (i == R.id.registeredOpts_yes) {
                        RRAnalytics.visitorEvent(
                                screenName(), "ClickedButton", "IsAlreadyRegisteredAnsweredYes", "Que8jai3");
                        binding.signin.setVisibility(View.VISIBLE);
                        binding.signinButton.setVisibility(View.VISIBLE);
                        binding.register.setVisibility(View.GONE);
                        binding.registerButton.setVisibility(View.GONE);
                        if (!isScreenSmall()) {
                            forceFocus(binding.signinEmail);
                        }
                    } else {
                        RRAnalytics.visitorEvent(
                                screenName(), "ClickedButton", "IsAlreadyRegisteredAnsweredNo", "Aubohqu2");
                        binding.register.setVisibility(View.VISIBLE);
                        binding.registerButton.setVisibility(View.VISIBLE);
                        binding.signin.setVisibility(View.GONE);
                        binding.signinButton.setVisibility(View.GONE);
                        if (!isScreenSmall()) {
                            forceFocus(binding.registerEmailAddr);
                        }
                    }
                });

        // Starts the password field in the same neutral state that each keystroke returns it to in
        // registerPasswordChanged.
        clearRegisterPasswordHint();

        binding.signinButton.setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        RRAnalytics.visitorEvent(
                                screenName(), "ClickedButton", "SignIn", "Acaegos9");
                        signin();
                    }
                });

        binding.registerButton.setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        RRAnalytics.visitorEvent(
                                screenName(), "ClickedButton", "Register", "iew4Xee8");
                        // Passing true makes this the first pass, which includes the email typo
                        // check.
                        register(true);
                    }
                });

        binding.forgotPasswordButton.setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        RRAnalytics.visitorEvent(
                                screenName(), "ClickedButton", "ForgotPassword", "Paesai6n");
                        forgotPassword();
                    }
                });

        // Every keystroke in the registration password re-checks its strength and may also fetch
        // profile prefills for the email typed so far. getProfilePrefills returns early when that
        // email is invalid or has already been fetched.
        binding.registerPassword.addTextChangedListener(
                new SimpleTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        registerPasswordChanged(s.toString());
                        getProfilePrefills();
                    }
                });

        binding.registerPasswordHelpButton.setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        registerPasswordHelp();
                    }
                });

        binding.registerPasswordToggleVisibility.setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The current mode is read from the transformation's simple class name.
                        // PasswordTransformationMethod means the text is hidden, so it switches to
                        // plain single-line text with the eye icon; any other method switches back
                        // to masked text with the eye-off icon.
                        String className =
                                binding.registerPassword.getTransformationMethod().getClass().getSimpleName();
                        if (className.equals("PasswordTransformationMethod")) {
                            binding.registerPassword.setTransformationMethod(
                                    new SingleLineTransformationMethod());
                            binding.registerPasswordToggleVisibility.setImageDrawable(
                                    getDrawable(R.drawable.eye));
                        } else {
                            binding.registerPassword.setTransformationMethod(
                                    new PasswordTransformationMethod());
                            binding.registerPasswordToggleVisibility.setImageDrawable(
                                    getDrawable(R.drawable.eye_off));
                        }
                        // Puts the cursor back at the end of the text after the mode switch.
                        binding.registerPassword.setSelection(
                                binding.registerPassword.getText().length());
                    }
                });

        // On European hosting, the consent screen is opened over this one each time the activity
        // is created.
        if (app.useEuropeHosting()) {
            Intent intent = new Intent(this, GDPRInformedConsent.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
        }

        // Handles the case where this activity was opened by an SSO return link.
        handleSSOIntent(getIntent());
    }

    /**
     * Back presses are ignored on this screen, because the override does nothing and does not call
     * super.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Opens the soft keyboard only when the field actually took focus.
     */
    private void forceFocus(final EditText editText) {
        boolean gotFocus = editText.requestFocus();
        if (gotFocus) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Converts the pixel height to dp. For example, 1920 px at density 3.0 is 640 dp, which is
     * below 750, so the screen counts as small and the forms get no automatic focus.
     */
    private boolean isScreenSmall() {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        float heightInDP = metrics.heightPixels / metrics.density;
        return heightInDP < 750;
    }

    /**
     * Sends the sign-in request once the email is valid and the password has at least 6
     * characters. The same method runs again after two-factor auth succeeds.
     */
    private void signin() {
        // A malformed email puts the error on the field, keeps the keyboard open for correction
        // and sends nothing.
        if (!EmailValidator.getInstance().isValid(binding.signinEmail.getText().toString())) {
            RRAnalytics.visitorEvent(
                    screenName(), "ValidationFailed", "SignInEmailMalformed", "Aqued7ai");
            binding.signinEmail.setError(getString(R.string.please_enter_a_valid_email));
            if (binding.signinEmail.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return;
        }
        // Sign-in asks for at least 6 characters, the same as register. A shorter
        // password is refused on the device and the server is never called.
        if (binding.signinPassword.getText().toString().length() < 6) {
            RRAnalytics.visitorEvent(
                    screenName(),
                    "ValidationFailed",
                    "SignInPasswordTooShort",
                    "see4Uth7");
            alertAccountProblem();
            return;
        }

        hideKeyboard();

        // The email is trimmed but the password is sent exactly as typed, so leading or trailing
        // spaces remain part of it.
        ObjectNode signInSubmitNode = SAMapper.objectMapperInstance().createObjectNode();
        signInSubmitNode.put("email", binding.signinEmail.getText().toString().trim());
        signInSubmitNode.put("password", binding.signinPassword.getText().toString());
        signInSubmitNode.put("want_profile", "y");
        // device_uuid falls back to an empty string when the preference has never been set.
        signInSubmitNode.put("device_uuid", app.conf().getString("device_uuid", ""));
        signInSubmitNode.put("wants_long_lived_secret", true);
        signInSubmitNode.put("supports_two_factor_auth", true);
        signInSubmitNode.put("check_password_pwned_and_strength_check", true);

        // The session key is sent only when the app already holds one.
        if (app.hasSessionKey()) {
            signInSubmitNode.put("session_key", app.sessionKey());
        }

        // The reply comes back through this delegate. Failures, including two-factor demands, go
        // to handleSignInFailure.
        new SAHTTPRequest<>(
                "sign_in",
                signInSubmitNode,
                new SAHTTPDelegate<SignInResponse>() {
                    @Override
                    public void requestFailed(
                            FailureType failureType,
                            String errorMessage,
                            int responseCode,
                            HashMap<String, Object> responseData) {
                        handleSignInFailure(failureType, errorMessage, responseData);
                    }

                    @Override
                    public void requestSuccess(SignInResponse response, int status) {
                        // A non-empty strength warning delays the sign-in. The throbber is hidden,
                        // the warning is shown with its emphasis tags stripped, and
                        // handleSignInSuccess runs only after a dialog button is pressed.
                        if (!TextUtils.isEmpty(response.passwordStrengthWarningMessage)) {
                            binding.throbber.setVisibility(View.GONE);

                            showPasswordProblem(
                                    passwordStrengthMessageWithHtmlTagsRemoved(
                                            response.passwordStrengthWarningMessage),
                                    response.passwordStrengthLearnMoreUrl,
                                    () -> handleSignInSuccess(response));
                        } else {
                            handleSignInSuccess(response);
                        }
                    }
                },
                0,
                SignInResponse.class,
                app);

        // The throbber is shown after the request object is built, and the callbacks take over
        // from there.
        binding.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a fresh empty profile when both inputs are null, and whichever one exists when only
     * one does. When both exist, they are turned into JSON nodes and merged with the given profile
     * taking priority, so prefill data only fills fields that profile lacks.
     */
    private ClinicianProfile addClinicianProfileData(ClinicianProfile clinicianProfile) {
        if (mProfile == null && clinicianProfile == null) {
            return new ClinicianProfile();
        } else if (mProfile == null) {
            return clinicianProfile;
        } else if (clinicianProfile == null) {
            return mProfile;
        }

        SAMapper<ClinicianProfile> mapper = new SAMapper<>();
        ObjectNode one = mapper.toObjectNode(clinicianProfile);
        ObjectNode two = mapper.toObjectNode(mProfile);

        ObjectNode combined = combineObjects(one, two);

        return mapper.fromObjectNode(combined, ClinicianProfile.class);
    }

    // Copies into one every field of two that one does not have yet.
    private ObjectNode combineObjects(ObjectNode one, ObjectNode two) {
        Iterator<Map.Entry<String, JsonNode>> twoNodesIterator = two.getFields();
        while (twoNodesIterator.hasNext()) {
            Map.Entry<String, JsonNode> entry = twoNodesIterator.next();

            // A field is copied only when it is absent from one; a field present in one keeps
            // one's value even if it holds JSON null. For example, one {a:1} and two {a:2, b:3}
            // give {a:1, b:3}.
            if (one.get(entry.getKey()) == null) {
                one.put(entry.getKey(), entry.getValue());
            }
        }

        // one is changed in place and returned; no copy is made.
        return one;
    }

    /**
     * Resets the password field: no error, a one-space helper text, and the help button hidden
     * while still taking up its layout space.
     */
    private void clearRegisterPasswordHint() {
        binding.registerPassword.setError(null);
        binding.registerPassword.setHelperText(" ");
        binding.registerPasswordHelpButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Adds an observer for the organization list. A null or empty list leaves SSO hidden and
     * mSSOLoaded false. The click listener captures the list delivered in that emission.
     */
    private void getSSOOrgList() {
        mViewModel
                .getOrgList()
                .observe(
                        this,
                        samlOrganizations -> {
                            if (samlOrganizations != null && !samlOrganizations.isEmpty()) {
                                mSSOLoaded = true;
                                // A value of -1 means no radio answer yet; in that case the radio
                                // listener reveals the button later.
                                if (binding.registeredOpts.getCheckedRadioButtonId() != -1) {
                                    binding.ssoButton.setVisibility(View.VISIBLE);
                                }
                                binding.ssoButton.setOnClickListener(
                                        (view) -> {
                                            showSSOOrgDialog(samlOrganizations);
                                        });
                            }
                        });
    }

    /**
     * Acts only on intents whose data carries both SSO query parameters. The flag set by doSSO is
     * cleared as soon as any intent with data arrives, before the parameters are checked.
     */
    private void handleSSOIntent(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }

        app.conf().edit().putBoolean("sso_register_login_active", false).apply();
        Uri data = intent.getData();
        String identifier = data.getQueryParameter("physician_sso_identifier");
        String ssoSecret = data.getQueryParameter("sso_saml_authed_secret_token");

        if (identifier == null || ssoSecret == null) {
            return;
        }

        // Failures go to the same handler as password sign-in, so a two-factor demand or an
        // account problem is treated the same way. A successful profile goes to
        // handleSignInSuccess.
        mViewModel
                .getSSOSignInRequestState()
                .observe(
                        this,
                        requestState -> {
                            if (!requestState.isSuccess) {
                                handleSignInFailure(
                                        requestState.failureType,
                                        requestState.errorMessage,
                                        requestState.responseData);
                            }
                        });
        mViewModel
                .signInWithSSOSecret(identifier, ssoSecret)
                .observe(this, this::handleSignInSuccess);
    }

    /**
     * When the response data has needs_two_factor_auth set to true, 2FA starts and the throbber
     * stays visible; missing keys default to false and empty strings. Otherwise an alert is built
     * whose title and message start as a connectivity problem and are then adjusted below.
     */
    private void handleSignInFailure(
            SAHTTPDelegate.FailureType failureType, String errorMessage, HashMap<String, Object> responseData) {
        RRAnalytics.visitorEvent(
                screenName(),
                "Failed",
                "SignInServerResponse",
                RRAnalytics.serverError(failureType, errorMessage),
                "Ud7deaqu");

        MapHelper mapHelper = new MapHelper(responseData);
        if (mapHelper.booleanValueForKey("needs_two_factor_auth", false)) {
            do2FA(
                    mapHelper.stringValueForKey("two_factor_info_text", ""),
                    mapHelper.stringValueForKey("two_factor_secret_token", ""));
        } else {
            binding.throbber.setVisibility(View.GONE);

            String title = getString(R.string.connectivity_problem);
            String msg = getString(R.string.trouble_connecting);

            // When the device is offline, the message switches to the no-network text.
            if (!app.isNetworkAvailable()) {
                msg = getString(R.string.no_network);
            }

            // This check runs after the network check, so AUTH_FAILED or NO_SUCCESS reads as an
            // account problem, with both title and message replaced, even when offline.
            if (failureType == SAHTTPDelegate.FailureType.AUTH_FAILED
                    || failureType == SAHTTPDelegate.FailureType.NO_SUCCESS) {
                msg = getString(R.string.please_double_check_your_sign_in_information);
                title = getString(R.string.account_problem);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true).setMessage(msg).setTitle(title);
            builder.setNeutralButton(R.string.ok, null);

            AlertDialog dialog = builder.create();
            safeShowDialog(dialog);
        }
    }

    /**
     * Passes the info text, the secret token and the typed sign-in email to the 2FA screen. The
     * lock screen is set to be ignored before the jump, and a RESULT_OK reply makes
     * onActivityResult call signin again.
     */
    private void do2FA(String info, String secretToken) {
        Intent intent = new Intent(this, Authenticate2FAActivity.class);
        intent.putExtra("two_factor_auth_info_extra", info);
        intent.putExtra("two_factor_auth_secret_token_extra", secretToken);
        intent.putExtra("email_extra", binding.signinEmail.getText().toString());

        setIgnoreLockScreen();
        startActivityForResult(intent, TWO_FA_REQUEST_CODE);
        transitionPushVertical();
    }

    /**
     * Shared by password and SSO sign-in. It stores session state from the profile, saves
     * credentials under the trimmed sign-in field text, merges the profile with prefills and moves
     * on to terms or consent.
     */
    private void handleSignInSuccess(ClinicianProfile response) {
        RRAnalytics.visitorEvent(
                screenName(), "Success", "SignIn", "ef7eiN9B");

        binding.throbber.setVisibility(View.GONE);
        setSessionKey(response.sessionKey);
        // A null extraPatient counts as false.
        app.setExtraPatient(response.extraPatient != null && response.extraPatient);
        app.setFreeLinkDefs(response.freeLinkDefs);
        // The first entry of allPaidPlans becomes the subscription plan; a null or empty list
        // means "free".
        if (response.allPaidPlans != null && !response.allPaidPlans.isEmpty()) {
            app.setSubscriptionPlan(response.allPaidPlans.get(0));
        } else {
            app.setSubscriptionPlan("free");
        }
        setLinkCode(response.linkCode);

        // The DBT diary card and license company settings change only when the response includes
        // them, so a null leaves earlier values in place.
        if (response.showDbtDiaryCard != null) {
            app.setShowDbtdiaryCard(Boolean.TRUE.equals(response.showDbtDiaryCard));
        }
        if (response.licenseCompany != null) {
            app.setLicenseCompany(response.licenseCompany);
        }
        // Credentials are keyed to the trimmed sign-in email, and the same text is sent to the
        // React side.
        Credentials.setCredentials(
                app.db(), app.cryptoKey(), this.binding.signinEmail.getText().toString().trim());
        FlavorConfig.getInstance()
                .sendToReact("set_email", "email", this.binding.signinEmail.getText().toString().trim());

        // The merged profile keeps the sign-in values and adds prefill fields only where they are
        // missing.
        mProfile = addClinicianProfileData(response);
        setSessionKey(response.sessionKey);
        setLongLivedSecret(response.longLivedSecret);
        setShouldHaveCredentials();
        gotoTOSorGDPR(mProfile);

        app.checkEnableUnitedHealthcare();
    }

    /**
     * firstCall controls the typo check. The first pass runs MailCheck unless the address ends in
     * .de, and the dialogs call back in with false so the check is not repeated. Validation runs
     * again on each pass, so an edited address is checked once more.
     */
    private void register(boolean firstCall) {
        if (!EmailValidator.getInstance().isValid(binding.registerEmailAddr.getText().toString())) {
            RRAnalytics.visitorEvent(
                    screenName(),
                    "ValidationFailed",
                    "RegisterEmailMalformed",
                    "Aqued7ai");

            binding.registerEmailAddr.setError(getString(R.string.please_enter_a_valid_email_address));
            if (binding.registerEmailAddr.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return;
        }
        if (binding.registerPassword.getText().toString().length() < 6) {
            RRAnalytics.visitorEvent(
                    screenName(),
                    "ValidationFailed",
                    "RegisterPasswordTooShort",
                    "Iechu1Me");

            binding.registerPassword.setError(getString(R.string.password_must_be_at_least_6_chars));
            return;
        }

        hideKeyboard();

        EmailAddress suggestion = null;
        String emailAddress = binding.registerEmailAddr.getText().toString().trim();
        // Addresses ending in .de skip the suggestion step entirely.
        if (firstCall && !emailAddress.endsWith(".de")) {
            MailCheck mailcheck = new MailCheck(new DefaultConfiguration());
            suggestion = mailcheck.suggest(emailAddress);
        }

        // With no suggestion, the user confirms the address. Only "looks good" creates the
        // account, while "change" returns focus to the email field.
        if (suggestion == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true).setMessage(emailAddress).setTitle(R.string.does_this_email_look_right);

            builder.setPositiveButton(
                    R.string.looks_good,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RRAnalytics.visitorEvent(
                                    screenName(),
                                    "ClickedButton",
                                    "RegisterEmailLooksGood",
                                    "peZaing2");
                            doCreateAccount();
                            binding.throbber.setVisibility(View.VISIBLE);
                        }
                    });
            builder.setNeutralButton(
                    R.string.change,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RRAnalytics.visitorEvent(
                                    screenName(), "ClickedButton", "RegisterEmailDoesntLookGood", "jeihoeT7");
                            binding.registerEmailAddr.setFocusableInTouchMode(true);
                            if (binding.registerEmailAddr.requestFocus()) {
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                        }
                    });

            AlertDialog dialog = builder.create();
            safeShowDialog(dialog);
        } else {
            // The typo dialog either replaces the address with the suggestion or keeps it. Both
            // paths call register(false), which leads to the confirmation dialog.
            EmailAddress finalSuggestion = suggestion;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true)
                    .setTitle("Possible Typo")
                    .setMessage(String.format("Did you mean %s?", suggestion.toString()));

            builder.setPositiveButton(
                    "Yes, change it",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            binding.registerEmailAddr.setText(finalSuggestion.toString());
                            register(false);
                        }
                    });
            builder.setNeutralButton(
                    "No, keep it",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            register(false);
                        }
                    });

            AlertDialog dialog = builder.create();
            safeShowDialog(dialog);
        }
    }

    /**
     * Counts strength requests so that each reply can be matched against the latest candidate.
     */
    private int passwordChangeCounter = 0;

    /**
     * Each change clears the hint first. Candidates shorter than 8 characters send nothing and
     * leave the field neutral.
     */
    private void registerPasswordChanged(String password) {
        clearRegisterPasswordHint();

        if (password.length() < 8) {
            return;
        }

        // For example, typing up to 8 and then 9 characters sends counters 1 and 2. A reply tagged
        // 1 that arrives after that is ignored, because the counter is now 2.
        passwordChangeCounter += 1;

        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("password_candidate", password);
        node.put("request_counter", passwordChangeCounter);
        node.put("user_type", "clinician");

        new SAHTTPRequest<CheckPasswordStrengthResponse>("/more/check_password_strength",
                node,
                new SAHTTPDelegate<CheckPasswordStrengthResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String error, int responseCode, HashMap<String, Object> responseData) {
                        // A failed check leaves the field neutral instead of showing an earlier
                        // hint.
                        clearRegisterPasswordHint();
                    }

                    @Override
                    public void requestSuccess(CheckPasswordStrengthResponse response, int responseCode) {
                        // Only the answer for the latest password candidate is shown.
                        if (response.requestCounter == passwordChangeCounter) {
                            setRegisterPasswordHint(response);
                        }
                    }
                },
                0,
                CheckPasswordStrengthResponse.class,
                app);
    }

    /**
     * Fetches server prefills for the registration email. Returns early when the email is invalid
     * or when mProfile already belongs to the same address.
     */
    private void getProfilePrefills() {
        String emailAddress = binding.registerEmailAddr.getText().toString().trim();
        if (!EmailValidator.getInstance().isValid(emailAddress)) {
            return;
        }
        if (mProfile != null && mProfile.email.equals(emailAddress)) {
            return;
        }

        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("email", emailAddress);

        new SAHTTPRequest<ClinicianProfile>("registration_prefills_from_email_address",
                node,
                new SAHTTPDelegate<ClinicianProfile>() {
                    @Override
                    public void requestFailed(FailureType failureType, String error, int responseCode, HashMap<String, Object> responseData) {
                        Log.e(TAG, "Failed to get prefills");
                    }

                    @Override
                    public void requestSuccess(ClinicianProfile profile, int responseCode) {
                        // Tagging the profile with the requested email is what lets the check
                        // above skip later keystrokes.
                        mProfile = profile;
                        mProfile.email = emailAddress;
                    }
                },
                0,
                ClinicianProfile.class,
                app);
    }

    /**
     * The error text is the localized strength alone, or "strength. hint" when a hint exists, for
     * example "Weak. Add a number". strengthColor must be a string that Color.parseColor accepts,
     * such as a #RRGGBB value.
     */
    private void setRegisterPasswordHint(CheckPasswordStrengthResponse response) {
        if (TextUtils.isEmpty(response.strengthHint)) {
            binding.registerPassword.setError(response.localizedStrength);
        } else {
            binding.registerPassword.setError(String.format("%s. %s",
                    response.localizedStrength,
                    response.strengthHint));
        }

        binding.registerPassword.setErrorColor(Color.parseColor(response.strengthColor));

        // The help button appears only when the response has both a learn-more URL and button text
        // and the password is not strong enough. Only in that case is mHelpURL updated.
        if (TextUtils.isEmpty(response.passwordStrengthLearnMoreUrl)
                || TextUtils.isEmpty(response.passwordStrengthLearnMoreButtonText)) {
            binding.registerPasswordHelpButton.setVisibility(View.INVISIBLE);
            return;
        }

        if (response.isStrongEnough()) {
            binding.registerPasswordHelpButton.setVisibility(View.INVISIBLE);
        } else {
            binding.registerPasswordHelpButton.setVisibility(View.VISIBLE);
            mHelpURL = response.passwordStrengthLearnMoreUrl;
        }
    }

    /**
     * Link opened by the help button. It keeps its last value after the button is hidden again.
     */
    private String mHelpURL = null;

    /**
     * Does nothing until a weak-password response has set a URL.
     */
    private void registerPasswordHelp() {
        if (mHelpURL == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mHelpURL));
        startActivity(intent);
    }

    /**
     * Removes only these four literal tags. For example, "<strong>Weak</strong> password" becomes
     * "Weak password", while any other markup is left in place.
     */
    private String passwordStrengthMessageWithHtmlTagsRemoved(String message) {
        return message
                .replace("<strong>", "")
                .replace("</strong>", "")
                .replace("<em>", "")
                .replace("</em>", "");
    }

    /**
     * Shared callback for create_account. A failure shows the server's error message, or the
     * no-network text when offline. A success with accountCreated false means the password was
     * refused, and is handled separately from errors.
     */
    private SAHTTPDelegate<CreateAccountResponse> registerHandler =
            new SAHTTPDelegate<CreateAccountResponse>() {
                @Override
                public void requestFailed(
                        FailureType failureType,
                        String errorMessage,
                        int responseCode,
                        HashMap<String, Object> responseData) {
                    RRAnalytics.visitorEvent(
                            screenName(),
                            "Failed",
                            "RegisterServerResponse",
                            RRAnalytics.serverError(failureType, errorMessage),
                            "ae6ya1Ei");

                    binding.throbber.setVisibility(View.GONE);

                    if (!app.isNetworkAvailable()) {
                        errorMessage = getString(R.string.no_network);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(RegisterAccount.this);
                    builder.setCancelable(true).setMessage(errorMessage).setTitle(R.string.hmmm);
                    builder.setNeutralButton(R.string.ok, null);

                    AlertDialog dialog = builder.create();
                    safeShowDialog(dialog);
                }

                @Override
                public void requestSuccess(CreateAccountResponse result, int status) {
                    RRAnalytics.visitorEvent(
                            screenName(), "Success", "Register", "iech9Ohy");

                    binding.throbber.setVisibility(View.GONE);
                    // Session state is saved before navigating: link code, credentials under the
                    // trimmed registration email, long-lived secret, session key and the
                    // credentials flag.
                    if (result.accountCreated) {
                        setLinkCode(result.linkCode);
                        if (result.showDbtDiaryCard != null) {
                            app.setShowDbtdiaryCard(Boolean.TRUE.equals(result.showDbtDiaryCard));
                        }
                        Credentials.setCredentials(
                                app.db(),
                                app.cryptoKey(),
                                RegisterAccount.this.binding.registerEmailAddr.getText().toString().trim());
                        FlavorConfig.getInstance()
                                .sendToReact(
                                        "set_email",
                                        "email",
                                        RegisterAccount.this.binding.registerEmailAddr.getText().toString().trim());
                        setLongLivedSecret(result.longLivedSecret);
                        setSessionKey(result.sessionKey);
                        setShouldHaveCredentials();
                        app.checkEnableUnitedHealthcare();
                        // Passing null returns the prefill profile if one arrived for this email,
                        // or an empty profile otherwise.
                        ClinicianProfile profile = addClinicianProfileData(null);
                        // The tour is set up here for new accounts and not in the sign-in path.
                        new TourHelper(app).setupTour();
                        gotoTOSorGDPR(profile);
                    } else {
                        showCreateAccountFailedPasswordCheck(result);
                    }
                }
            };

    /**
     * Falls back to a generic insecure-password message when the server sends none. Acknowledging
     * the dialog clears the password field and reopens the keyboard on it.
     */
    private void showCreateAccountFailedPasswordCheck(CreateAccountResponse result) {
        String passwordProblemMessage =
                TextUtils.isEmpty(result.failedPasswordCheckMessage)
                        ? getString(R.string.password_is_insecure_please_try_again)
                        : passwordStrengthMessageWithHtmlTagsRemoved(result.failedPasswordCheckMessage);

        showPasswordProblem(passwordProblemMessage, result.passwordStrengthLearnMoreUrl, () -> {
            binding.registerPassword.setText("");
            KeyboardUtil.showKeyboard(this, binding.registerPassword);
        });
    }

    /**
     * Both buttons dismiss the dialog and then run runnable, so the follow-up happens whether the
     * user only acknowledges or also opens the link. The learn-more button is added only for a
     * non-empty URL.
     */
    private void showPasswordProblem(String message, String learnMoreUrl, Runnable runnable) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(message);
        alert.setPositiveButton(
                R.string.i_understand,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        runnable.run();
                    }
                });

        if (!TextUtils.isEmpty(learnMoreUrl)) {
            alert.setNeutralButton(
                    getString(R.string.learn_more),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(learnMoreUrl));
                            startActivity(intent);

                            dialog.dismiss();
                            runnable.run();
                        }
                    });
        }

        alert.create().show();
    }

    /**
     * Called only from the "looks good" button once the user confirms the email; replies go to
     * registerHandler.
     */
    private void doCreateAccount() {
        ObjectNode registerSubmitNode = SAMapper.objectMapperInstance().createObjectNode();
        registerSubmitNode.put("register_email", binding.registerEmailAddr.getText().toString().trim());
        registerSubmitNode.put("register_password", binding.registerPassword.getText().toString());
        registerSubmitNode.put("device_uuid", app.conf().getString("device_uuid", ""));
        // The email is sent trimmed and the password untrimmed, matching signin.
        registerSubmitNode.put("platform", "Android");
        registerSubmitNode.put("wants_long_lived_secret", true);
        registerSubmitNode.put("check_password_pwned_and_strength_check", true);

        new SAHTTPRequest<CreateAccountResponse>(
                "create_account",
                registerSubmitNode,
                registerHandler,
                0,
                CreateAccountResponse.class,
                app);
    }

    /**
     * Hides the keyboard for whichever of the four fields had it, using each field's own window
     * token.
     */
    private void hideKeyboard() {
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(binding.registerEmailAddr.getWindowToken(), 0);
        mgr.hideSoftInputFromWindow(binding.registerPassword.getWindowToken(), 0);
        mgr.hideSoftInputFromWindow(binding.signinEmail.getWindowToken(), 0);
        mgr.hideSoftInputFromWindow(binding.signinPassword.getWindowToken(), 0);
    }

    /**
     * Asks for an email in a dialog and passes whatever was typed to doForgotPassword on OK;
     * cancel does nothing.
     */
    private void forgotPassword() {
        LayoutInflater inflater =
                (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogLayout = inflater.inflate(R.layout.wrapped_email_edit, null);
        final EditText input = dialogLayout.findViewById(R.id.emailEdit);

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.forgot_password))
                .setMessage(getString(R.string.to_reset_password_enter_email))
                .setView(dialogLayout)
                .setPositiveButton(
                        R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Editable value = input.getText();
                                doForgotPassword(value.toString());
                            }
                        })
                .setNegativeButton(
                        R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Do nothing.
                            }
                        })
                .show();

        // Focus and the keyboard are requested 100 ms after the dialog is shown, through
        // delayHandler.
        delayHandler.postDelayed(
                () -> {
                    input.requestFocus();
                    InputMethodManager mgr =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                },
                100);
    }

    /**
     * An invalid email shows a centered toast and sends nothing.
     */
    private void doForgotPassword(final String emailText) {
        if (!EmailValidator.getInstance().isValid(emailText)) {
            RRAnalytics.visitorEvent(
                    screenName(),
                    "ValidationFailed",
                    "ForgotPasswordEmailMalformed",
                    "uuGhais3");
            alertEmail();
            return;
        }

        ObjectNode resetPasswordNode = SAMapper.objectMapperInstance().createObjectNode();
        resetPasswordNode.put("reset_email", emailText);

        new SAHTTPRequest<EmptyResponse>(
                "password_reset",
                resetPasswordNode,
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(
                            FailureType failureType,
                            String errorMessage,
                            int responseCode,
                            HashMap<String, Object> responseData) {
                        RRAnalytics.visitorEvent(
                                screenName(),
                                "Failed",
                                "ForgotPasswordEmailServerResponse",
                                RRAnalytics.serverError(failureType, errorMessage),
                                "thee8ahH");

                        binding.throbber.setVisibility(View.GONE);
                        // Retry reopens the email dialog instead of resending, so the user can
                        // correct the address first.
                        genericNetworkFailureWithRetry(
                                failureType,
                                new FailureRetryHandler() {
                                    @Override
                                    public void retry() {
                                        forgotPassword();
                                    }
                                });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse result, int status) {
                        RRAnalytics.visitorEvent(
                                screenName(), "Success", "ForgotPasswordEmailSent", "thee8ahH");

                        binding.throbber.setVisibility(View.GONE);
                        // A duration of 1 is Toast.LENGTH_LONG.
                        Toast toast = Toast.makeText(RegisterAccount.this, R.string.password_reset_email_sent, 1);
                        toast.show();
                    }
                },
                0,
                EmptyResponse.class,
                app);

        binding.throbber.setVisibility(View.VISIBLE);
    }

    private void alertEmail() {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast toast = Toast.makeText(this, getString(R.string.please_enter_a_valid_email), 0);
        toast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * Shown by signin when the password is shorter than 6 characters.
     */
    private void alertAccountProblem() {
        Toast toast =
                Toast.makeText(this, R.string.please_double_check_your_login_information, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * Records that credentials have been saved; called after both sign-in and registration.
     */
    private void setShouldHaveCredentials() {
        SharedPreferences.Editor editor = app.conf().edit();
        editor.putBoolean("should_have_credentials", true);
        editor.apply();
    }

    /**
     * Null keys and keys of 10 characters or fewer are ignored, and the previous key stays.
     */
    private void setSessionKey(String sessionKey) {
        if (sessionKey != null && sessionKey.length() > 10) {
            app.setSessionKey(sessionKey);
        }
    }

    /**
     * Only a secret longer than 20 characters is considered, and nothing happens when the app has
     * no stored credentials.
     */
    private void setLongLivedSecret(String longLivedSecret) {
        if (longLivedSecret != null && longLivedSecret.length() > 20) {
            Credentials creds = app.getCredentials();
            if (creds != null) {
                if (creds.getLongLivedSecret() == null || longLivedSecret.equals(creds.getLongLivedSecret())) {
                    creds.setLongLivedSecret(longLivedSecret);
                    creds.saveToDB();
                }
            }
        }
    }

    private void setLinkCode(String linkCode) {
        SharedPreferences.Editor editor = app.conf().edit();
        editor.putString("link_code", linkCode);
        editor.apply();
    }

    /**
     * Runs the organization match when the user presses done or leaves the registration email
     * field. Done is consumed by returning true; other actions fall through to the default
     * handling.
     */
    private void setupRegisterEmailAction() {
        binding.registerEmailAddr.setOnEditorActionListener(
                (textView, actionId, keyEvent) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        checkForNewEmailSSO();
                        return true;
                    }
                    return false;
                });
        binding.registerEmailAddr.setOnFocusChangeListener(
                (view, hasFocus) -> {
                    if (!hasFocus) {
                        checkForNewEmailSSO();
                    }
                });
    }

    /**
     * Uses the same triggers as the registration field, but leads to the existing-account check.
     */
    private void setupSignInEmailAction() {
        binding.signinEmail.setOnEditorActionListener(
                (textView, actionId, keyEvent) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        checkForExistingEmailSSO();
                        return true;
                    }
                    return false;
                });
        binding.signinEmail.setOnFocusChangeListener(
                (view, hasFocus) -> {
                    if (!hasFocus) {
                        checkForExistingEmailSSO();
                    }
                });
    }

    /**
     * Offers SSO when the email matches an organization; with no match, nothing happens.
     */
    private void checkForNewEmailSSO() {
        String emailString = binding.registerEmailAddr.getText().toString().trim();
        SAMLOrganization org = mViewModel.findMatchingOrg(emailString);

        if (org == null) {
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle(org.askTitle)
                .setMessage(org.askMessage)
                .setPositiveButton(
                        R.string.yes,
                        (dialog, which) -> {
                            doSSO(org.loginPath);
                            dialog.dismiss();
                        })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * The list gets one extra entry at the end. With two organizations, names has three items, and
     * index 2, which equals the list size, opens the not-set-up message.
     */
    private void showSSOOrgDialog(ArrayList<SAMLOrganization> organizations) {
        CharSequence[] names = new CharSequence[organizations.size() + 1];
        int i = 0;
        for (SAMLOrganization org : organizations) {
            names[i++] = org.name;
        }
        names[i] = getString(R.string.none_of_these);
        new AlertDialog.Builder(this)
                .setTitle(R.string.which_organization)
                .setItems(
                        names,
                        (dialog, which) -> {
                            if (which == organizations.size()) {
                                showSSONotSetupDialog();
                            } else {
                                doSSO(organizations.get(which).loginPath);
                            }
                        })
                .create()
                .show();
    }

    private void showSSONotSetupDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.sso_not_setup_for_org)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Sets the SSO-in-progress flag before opening the login page in a browser; handleSSOIntent
     * clears it when a return link arrives. The path is appended to the server base URL as is.
     */
    private void doSSO(String path) {
        app.conf().edit().putBoolean("sso_register_login_active", true).apply();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(app.serverBaseUrl() + path));
        startActivity(intent);
    }

    /**
     * Unlike registration, sign-in does not ask first. If the email matches an organization and
     * the view model reports an SSO account, the login page opens directly.
     */
    private void checkForExistingEmailSSO() {
        String emailString = binding.signinEmail.getText().toString().trim();
        SAMLOrganization org = mViewModel.findMatchingOrg(emailString);
        if (org == null) {
            return;
        }

        mViewModel
                .accountSetupRequestState()
                .observe(
                        this,
                        requestState -> {
                            // Any emission of the request state hides the throbber.
                            binding.throbber.setVisibility(View.GONE);
                        });

        mViewModel
                .isAccountSetupForSSO(emailString)
                .observe(
                        this,
                        info -> {
                            if (info.hasSSOAccount) {
                                doSSO(info.loginPath);
                            }
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful 2FA result repeats signin, which reads the same typed credentials
        // again; any other result is ignored.
        if ((requestCode == TWO_FA_REQUEST_CODE) && (resultCode == RESULT_OK)) {
            signin();
            return;
        }
    }

    /**
     * European hosting skips the terms screen: the profile JSON is kept in a field and consent is
     * posted first. Elsewhere the profile goes straight to SignInTOS as an intent extra.
     */
    private void gotoTOSorGDPR(ClinicianProfile clinicianProfile) {
        if (app.useEuropeHosting()) {
            clinicianProfileJSON = new SAMapper().toJSON(clinicianProfile);
            saveGDPRAgree();
        } else {
            Intent intent = new Intent(this, SignInTOS.class);
            intent.putExtra("clinicianProfileJSON", new SAMapper().toJSON(clinicianProfile));
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Posts the stored marketing consent choice, defaulting to false, along with the app's
     * credentials. Success marks terms as agreed and opens the sign-in profile variant with the
     * stored JSON. Failure offers a retry that posts again.
     */
    private void saveGDPRAgree() {
        ObjectNode gdprNode = SAMapper.objectMapperInstance().createObjectNode();
        gdprNode.put("has_gdpr_informed_consent_marketing",
                app.conf().getBoolean("has_gdpr_informed_consent_marketing", false));

        binding.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<EmptyResponse>(
                "agreed_to_terms_of_use_and_gdpr",
                gdprNode,
                app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String errorMessage, int responseCode, HashMap<String, Object> responseData) {
                        binding.throbber.setVisibility(View.GONE);

                        genericNetworkFailureWithRetry(
                                failureType,
                                new FailureRetryHandler() {
                                    @Override
                                    public void retry() {
                                        saveGDPRAgree();
                                    }
                                });
                    }

                    @Override
                    public void requestSuccess(EmptyResponse result, int status) {
                        binding.throbber.setVisibility(View.GONE);
                        app.conf().edit().putBoolean("agreed_to_terms_and_conditions", true).apply();
                        Intent intent =
                                new Intent(
                                        RegisterAccount.this,
                                        ClassFactory.getInstance()
                                                .getVariantClass(ClassFactoryInterface.VariantType.SIGN_IN_PROFILE_1));
                        intent.putExtra("clinicianProfileJSON", clinicianProfileJSON);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                },
                1,
                EmptyResponse.class,
                app);
    }

    /**
     * failureType is not used; the message depends only on network availability. OK always closes
     * the dialog, and Retry appears only when a handler is given.
     */
    @Override
    protected void genericNetworkFailureWithRetry(SAHTTPDelegate.FailureType failureType, FailureRetryHandler retryHandler) {
        String msg = getString(R.string.trouble_connecting);

        if (!app.isNetworkAvailable()) {
            msg = getString(R.string.no_network);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true).setMessage(msg).setTitle(R.string.hmmm);
        builder.setNeutralButton(R.string.ok, null);
        if (retryHandler != null) {
            builder.setPositiveButton(
                    getString(R.string.retry),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            retryHandler.retry();
                        }
                    });
        }

        AlertDialog dialog = builder.create();
        safeShowDialog(dialog);
    }

    /**
     * Runs the delayed focus step in forgotPassword.
     */
    private Handler delayHandler = new Handler();
}

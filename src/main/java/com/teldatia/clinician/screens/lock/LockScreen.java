/*
 * Gates the app behind a four-digit passcode, with biometric unlock, password re-checks and a
 * passcode reset as other routes in. A complete passcode goes to the server through doCheckCode,
 * and unlockHandler stores the returned crypto key and related state. When stored credentials
 * exist, checkCreds confirms them with the server, and authHandler then calls hideLockScreen,
 * which sends the user on to registration, terms, profile setup, a push-notification target, a
 * home screen, or simply closes this screen. Failed attempts can set a persisted
 * "passcode_lock_out" flag. That flag forces the password-plus-new-passcode dialog, whose
 * reset_device_pin request clears the flag again. The flags mCheckingCode and mVerifying2FA carry
 * state between these asynchronous callbacks.
 */
package com.teldatia.clinician.screens.lock;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.teldatia.ClassFactory;
import com.teldatia.ClassFactoryInterface;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.ExtraInjector;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.LockScreenBinding;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.db.MapHelper;
import com.teldatia.clinician.jsonmapped.ClinicianProfile;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.PostAuthed;
import com.teldatia.clinician.jsonmapped.PostUnlockAttributes;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.coworkermessaging.CoWorkerConversations;
import com.teldatia.clinician.screens.main.ActivityFeed;
import com.teldatia.clinician.screens.main.AtAGlance;
import com.teldatia.clinician.screens.misc.SettingsDevelopment;
import com.teldatia.clinician.screens.patient.logs.LogViewer;
import com.teldatia.clinician.screens.patient.messages.DirectMessages;
import com.teldatia.clinician.screens.patient.messages.TeamMessages;
import com.teldatia.clinician.screens.registration.RegisterAccount;
import com.teldatia.clinician.screens.registration.SignInTOS;
import com.teldatia.clinician.screens.twofa.Authenticate2FAActivity;
import com.teldatia.clinician.util.ClientData;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.spec.InvalidParameterSpecException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Screen that blocks use of the app until the user unlocks it. Its routing, unlocked hook and
 * analytics screen name are built to be reused by subclasses.
 */
public class LockScreen extends AppCompatActivity {
  private static final String TAG = LockScreen.class.getSimpleName();
  protected Application app;
  private LockScreenBinding binding;

  /**
   * This field and the four Integer/String extras below are filled by ExtraInjector.bind in
   * onCreate from optional intent extras. Any of them may be null. The push_* values decide which
   * screen hideLockScreen opens after unlock.
   */
  @InjectExtra(value = "isFromEntryActivity", optional = true)
  protected Boolean isFromEntryActivity;

  @InjectExtra(value = "patient_id", optional = true)
  protected Integer push_patientId;

  @InjectExtra(value = "comment_ref", optional = true)
  protected Integer push_commentRef;

  @InjectExtra(value = "message_id", optional = true)
  protected Integer push_messageId;

  @InjectExtra(value="log_id", optional = true)
  protected Integer push_logId;


    @InjectExtra(value="coworker_conversation_key", optional = true)
    protected String push_coworkerConversationKey;

  /**
   * Email typed into the forgot-password dialog that failed validation, so the dialog reopens
   * prefilled with it.
   */
  private String lastEmail;

  // Picks a background image that changes once per day.
  public String getBackgroundImageName() {
    // The calendar date in the device's default time zone acts as a once-per-day key. A different
    // stored date means a new day has started.
    String current = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    final String spKey = "com.teldatia.preferences";
    final String spDateKey = "lockScreenBackgroundImageDate";
    final String spCounterKey = "backgroundImageCounter";
    SharedPreferences sp = getSharedPreferences(spKey, MODE_PRIVATE);
    String lastDate = sp.getString(spDateKey, null);
    // The counter defaults to 0 on first run, so the first day yields 1.
    int counter = sp.getInt(spCounterKey, 0);
    if (lastDate == null || !lastDate.equals(current)) {
      // At most we will have 45 background images that we cycle through
      counter = counter % 45 + 1;
      sp.edit().putString(spDateKey, current).putInt(spCounterKey, counter).apply();
    }
    // Zero-pads to two digits, so counter 8 gives "lockscreen_bg_08". onCreate looks this name up
    // as a drawable.
    return String.format("lockscreen_bg_%02d", counter);
  }

  /**
   * Caps the passcode field at four characters. Setting the truncated text fires this watcher
   * again with exactly four characters, and that second pass reaches checkCode.
   */
  private TextWatcher passcodeWatcher = new TextWatcher() {
    @Override
    public void afterTextChanged(Editable s) {
      if (s.length() > 4) {
        binding.editText.setText(s.subSequence(0, 4));
      } else {
        checkCode();
      }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
  };

  /**
   * Decides where to go after a successful unlock, checking conditions in a fixed order and
   * starting only the first screen that applies. It runs again after each server round trip, so
   * every required step gets re-checked each time. It throws if no crypto key is set, so callers
   * must run it only after setCryptoKey.
   */
  protected void hideLockScreen() {
    boolean hasCredentials = (app.getCredentials() != null);
    if (!app.hasCrytoKey()) {
      throw new RuntimeException("No crypto key when hiding lock screen");
    }
    // The "should_have_credentials" flag separates a logged-out device from one that has lost
    // credentials it once stored. It is set the first time credentials are seen here.
    if (!hasCredentials) {
      // Credentials are missing; fail hard if we know we should have them.
      if(app.conf().getBoolean("should_have_credentials",false)) {
        throw new RuntimeException("No credentials on unlock when we should definitely have them");
      }else{
        // Probably logged out, so go to registration.
        Intent intent = new Intent(this, RegisterAccount.class);
        startActivity(intent);
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_left);
        return;
      }
    } else {
      if (!app.conf().getBoolean("should_have_credentials", false)) {
        SharedPreferences.Editor editor = app.conf().edit();
        editor.putBoolean("should_have_credentials",true);
        editor.apply();
      }
    }
    // Without a long-lived secret, the routing stops here. checkCreds asks the server for one, and
    // authHandler calls this method again once the request completes.
    if (!app.getCredentials().hasLongLivedSecret()) {
      checkCreds();
      return;
    }
    // Terms acceptance comes before profile setup. Both screens get an empty ClinicianProfile
    // serialised as JSON.
    if (!app.conf().getBoolean("agreed_to_terms_and_conditions", false)) {
      Intent intent = new Intent(this, SignInTOS.class);
      ClinicianProfile profile = new ClinicianProfile();
      intent.putExtra("clinicianProfileJSON", new SAMapper().toJSON(profile));
      startActivity(intent);
      overridePendingTransition(R.anim.nothing, R.anim.slide_out_left);
      return;
    }
    if (!app.conf().getBoolean("signin_profile_done", false)) {
      Intent intent = new Intent(this, ClassFactory.getInstance().getVariantClass(ClassFactoryInterface.VariantType.SIGN_IN_PROFILE_1));
      ClinicianProfile profile = new ClinicianProfile();
      intent.putExtra("allowBack", Boolean.FALSE);
      intent.putExtra("clinicianProfileJSON", new SAMapper().toJSON(profile));
      startActivity(intent);
      overridePendingTransition(R.anim.nothing, R.anim.slide_out_left);
      return;
    }
    // Starts a background sync before any screen is chosen, so every path below runs with a sync
    // already under way.
    app.syncWithServerBackground();
    // Patient-specific pushes apply only when the patient exists locally. Within them, a message
    // push wins over a comment push, which wins over a log push. Each one makes the patient active
    // and opens its screen only if the active patient then matches the push patient ID. Otherwise
    // it falls through to the next check.
    if ((this.push_patientId != null) && (app.getPatientWithId(this.push_patientId) != null)) {
      if (this.push_messageId != null) {
        app.setActivePatientId(this.push_patientId);
        if ((app.getActivePatient() != null) && (app.getActivePatient().rrId() == this.push_patientId)) {
            Intent intent = new Intent(this, DirectMessages.class);
            intent.putExtra("allowBack", Boolean.FALSE);
            startActivity(intent);
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_left);
            return;
        }
      }
      if (this.push_commentRef != null) {
        app.setActivePatientId(this.push_patientId);
        if ((app.getActivePatient() != null) && (app.getActivePatient().rrId() == this.push_patientId)) {
            Intent intent = new Intent(this, TeamMessages.class);
            intent.putExtra("allowBack", Boolean.FALSE);
            intent.putExtra("fromPush", Boolean.TRUE);
            startActivity(intent);
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_left);
            return;
        }
      }

      if (this.push_logId != null) {
        app.setActivePatientId(this.push_patientId);
        if ((app.getActivePatient() != null) && (app.getActivePatient().rrId() == this.push_patientId)) {
            Intent intent = new Intent(this, LogViewer.class);
            intent.putExtra("allowBack", Boolean.FALSE);
            startActivity(intent);
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_left);
            return;
        }
      }

    }

      // A coworker conversation push does not depend on any patient. The key is passed on so that
      // CoWorkerConversations can jump straight to that conversation.
      if (this.push_coworkerConversationKey != null) {
          Intent intent = new Intent(this, CoWorkerConversations.class);
          intent.putExtra("allowBack", Boolean.FALSE);
          intent.putExtra("autoJumpConversationKey", this.push_coworkerConversationKey);
          startActivity(intent);
          overridePendingTransition(R.anim.nothing, R.anim.slide_out_left);
          return;
      }
    // When the app was launched from its entry activity or the application asks to start from
    // home, the last active patient is restored (-1 when none was saved). "home_view_glance" then
    // picks AtAGlance over ActivityFeed.
    if ((isFromEntryActivity != null && isFromEntryActivity) || app.startFromHome()) {
      app.setActivePatientId(app.conf().getInt("last_active_patient_id", -1));
      app.getActivePatient(); // make sure cached
      if (!app.conf().getBoolean("home_view_glance", false)) {
        Intent intent = new Intent(this, ActivityFeed.class);
        intent.putExtra("allowBack", Boolean.FALSE);
        startActivity(intent);
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
        return;
      } else {
        Intent intent = new Intent(this, AtAGlance.class);
        intent.putExtra("allowBack", Boolean.FALSE);
        startActivity(intent);
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
        return;
      }
    }
    // Otherwise the lock screen simply closes over whatever was underneath. A refresh broadcast is
    // sent 100 ms later, and result code 222 is returned to the activity that started this one.
    app.sharedDelayHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        Intent intent = new Intent();
        intent.setAction("com.teldatia.clinician.main_menu.refresh");
        sendBroadcast(intent);
      }
    }, 100);
    setResult(222);
    hideKeyboard();
    finish();
    overridePendingTransition(R.anim.nothing, R.anim.nothing);
  }

  /**
   * Back does not return to the screen under the lock. It opens the device home screen and
   * finishes this activity.
   */
  @Override
  public void onBackPressed() {
    Intent startMain = new Intent(Intent.ACTION_MAIN);
    startMain.addCategory(Intent.CATEGORY_HOME);
    startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(startMain);
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before any injected push_* field or isFromEntryActivity is read.
    ExtraInjector.bind(this);
    binding = LockScreenBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    app = (Application) this.getApplication();

    RRAnalytics.newSession();

        SharedPreferences conf = app.conf();
    // A lockout persisted by an earlier session shows the password-and-new-passcode dialog
    // straight away, on top of the normal passcode screen.
    if (conf.getBoolean("passcode_lock_out", false)) {
      usernamePasswordPrompt();
    }

    binding.biometricsButton.setVisibility(BiometricUtil.useBiometricLogin(this) ? View.VISIBLE : View.GONE);
    binding.biometricsButton.setOnClickListener(v -> {
      // BiometricPrompt with a cipher needs API 23 (M). On older devices the button does nothing.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        showBiometricPrompt();
      }
    });

    final String backgroundDrawableName = getBackgroundImageName();
    int imageId = getResources().getIdentifier(backgroundDrawableName, "drawable", getPackageName());
    // getIdentifier returns 0 when no drawable has that name, and then the layout's own image is
    // kept.
    if (imageId != 0) {
      binding.backgroundImage.setImageDrawable(ContextCompat.getDrawable(this, imageId));
    }

    // Clicking the background 15 times opens the development settings screen.
    binding.backgroundImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each tap also brings the keyboard back. The count resets to 0 at 15 taps, so each
        // further fifteen taps open the development settings screen again.
        easterEggClickCount++;
        forceShowKeyboard();
        if (easterEggClickCount == 15) {
          easterEggClickCount = 0;
          Intent intent = new Intent(LockScreen.this, SettingsDevelopment.class);
          startActivity(intent);
          overridePendingTransition(R.anim.slide_in_right, R.anim.nothing);
        }
      }
    });
    binding.outerContainer.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        forceShowKeyboard();
      }
    });

    // When biometric login is enabled, the prompt is shown automatically on creation instead of
    // raising the keyboard.
    if (BiometricUtil.useBiometricLogin(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      showBiometricPrompt();
    }
    else {
      forceShowKeyboard();
    }

      binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

          @Override
          public boolean onEditorAction(TextView v, int actionId,
                                        KeyEvent event) {
              forceShowKeyboard();
              return false;
          }
      });
    binding.editText.addTextChangedListener(passcodeWatcher);

    // Only the launching intent is checked here for an SSO return link.
    handleSSOIntent(getIntent());
  }

  @Override
  protected void onPause() {
    super.onPause();
    // While the two-factor screen is on top, the app-level transition timer is left stopped.
    // onResume stops it again whenever this screen returns.
    if (!mVerifying2FA) {
      app.startActivityTransitionTimer();
    }
    hideKeyboard();
    RRAnalytics.endScreenVisit();
  }

  @Override
  protected void onResume() {
    super.onResume();
    forceShowKeyboard();
    app.stopActivityTransitionTimer();
    // Screen name plus a fixed event tag; screenName reflects a subclass's own name.
    RRAnalytics.startScreenVisit(screenName(), "jeK7wo9c");
  }

  /**
   * Saves a long-lived secret only if it is longer than 20 characters and differs from the stored
   * one, so repeated identical responses cause no database write. When no credentials exist, it is
   * dropped.
   */
  private void setLongLivedSecret(String lls) {
    if ((lls != null) && (lls.length() > 20)) {
      Credentials credentials = app.getCredentials();
      if (credentials != null) {
        if ((credentials.getLongLivedSecret() == null) || (!lls.equals(credentials.getLongLivedSecret()))) {
          credentials.setLongLivedSecret(lls);
          credentials.saveToDB();
        }
      }
    }
  }

  /**
   * SSO token from the return link. Once set, it is sent with every later auth_device_pin request
   * from doCheckCode.
   */
  private String mSsoSamlAuthedSecretToken;
  private BiometricPrompt mBiometricPrompt;
  private Executor mMainExecutor;
  private BiometricPrompt.PromptInfo mPromptInfo;

  /**
   * Handles a link whose query has sso_saml_authed_secret_token. It keeps the token and tells the
   * user to enter the passcode again so that the token can be sent with it.
   */
  private void handleSSOIntent(Intent intent) {
    if (intent != null && intent.getData() != null) {
      mSsoSamlAuthedSecretToken = intent.getData().getQueryParameter("sso_saml_authed_secret_token");
      if (mSsoSamlAuthedSecretToken == null) {
        return;
      }

      new AlertDialog.Builder(this)
          .setMessage(R.string.thank_you_unlock_and_proceed)
          .setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
          })
          .create()
          .show();
    }
  }

  /**
   * Handles the auth_device_pin response from doCheckCode. Failure clears the input and may start
   * SSO, lock the user out, or explain the error. Success installs the unlock state and moves on
   * to credential checking.
   */
  private SAHTTPDelegate<PostUnlockAttributes> unlockHandler = new SAHTTPDelegate<PostUnlockAttributes>() {
    @Override
    public void requestFailed(SAHTTPDelegate.FailureType ft,
                              String errorString, int errorCode, HashMap<String, Object> additionalInfo) {
      RRAnalytics.event(screenName(), "Failed", "PasscodeAttemptServerResponse", RRAnalytics.serverError(ft, errorString), "Shie5Cie");
      // Cleared first so that a new four-digit entry can start another request.
      mCheckingCode = false;

      binding.throbber.setVisibility(View.GONE);
      binding.editText.setText("");
      updatePasschars();
      // 999 marks "server sent no retries_left". It suppresses the attempts text below and can
      // never trigger the lockout, which needs 0 or less.
      int retriesLeft = 999;
      if ((additionalInfo != null) && (additionalInfo.containsKey("retries_left"))) {
        retriesLeft = (Integer) additionalInfo.get("retries_left");
      }
      String title = errorString;
      String what = "";
      MapHelper helper = new MapHelper(additionalInfo);
      // When the server says SSO is required, the browser login replaces every dialog, and the
      // lockout check below is skipped.
      if (additionalInfo != null && helper.booleanValueForKey("needs_sso_saml_login", false)) {
        String loginPath = helper.stringValueForKey("login_path", null);
        doSSO(loginPath);
        return;
      }

      switch (ft) {
        case NO_NET_CONNECTION:
          title = getString(R.string.connectivity_problem);
          what = getString(R.string.please_check_your_internet_connection);
          break;
        case CONNECTION_ISSUE:
        case AUTH_FAILED:
        case NO_SUCCESS:
        case RESPONSE_PARSE_ISSUE:
          title = getString(R.string.connectivity_problem);
          what = getString(R.string.unable_to_auth_passcode_try_again);
          break;
        case BAD_REQUEST:
          RRAnalytics.event(screenName(), "System", "PasscodeIncorrect", "vo0Aeche");
          if (retriesLeft != 999) {
            String strFmt;
            // For example, retries_left 1 shows the last-attempt text, and retries_left 3 shows
            // the x-more-attempts text formatted with 3.
            if (retriesLeft == 1) {
              strFmt = getString(R.string.last_attempt);
            }
            else {// x_more_unlock_attempts
              strFmt = String.format(getString(R.string.x_more_unlock_attempts), retriesLeft);
            };
            what = strFmt;
          }
          break;
        default:
          title = "";
          break;
      }

      // Zero or fewer retries persists the lockout flag, so it survives restarts until a
      // successful unlock or reset removes it, and opens the reset dialog instead of the error
      // dialog.
      if (retriesLeft <= 0) {
        SharedPreferences.Editor conf = app.conf().edit();
        conf.putBoolean("passcode_lock_out",true);
        conf.apply();
        RRAnalytics.event(screenName(), "System", "TooManyFailedPasscodeAttempts","Ae3Oogh7");
        usernamePasswordPrompt();
      } else {
        AlertDialog.Builder builder = new AlertDialog.Builder(LockScreen.this);
        builder.setCancelable(true);
        builder.setMessage(what);
        builder.setTitle(title);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
          }
        });
        Dialog dialog = builder.create();
        // A failure while showing the dialog is only recorded as an analytics event.
        try {
          dialog.show();
        } catch (Exception e) {
          RRAnalytics.event(screenName(), "Error", "DialogShowException", "Obuik5da");
        }
      }
    }

    @Override
    public void requestSuccess(PostUnlockAttributes response, int responseCode) {
      RRAnalytics.event(screenName(), "Success", "PasscodeCorrect", "IyiShi5s");
      ObjectMapper om = SAMapper.objectMapperInstance();

      mCheckingCode = false;
      // Any successful passcode clears a lockout.
      SharedPreferences.Editor conf = app.conf().edit();
      conf.remove("passcode_lock_out");
      conf.apply();
      app.setCryptoKey(response.cryptoKey);
      app.setExtraPatient(response.extraPatient);
      app.setFreeLinkDefs(response.freeLinkDefs);
      app.setLatestFlaggedLogs(response.latestFlaggedLogs);
      // Only the first listed plan is used. A missing or empty list falls back to "free".
      if (response.saasPlans != null && !response.saasPlans.isEmpty()) {
        app.setSubscriptionPlan(response.saasPlans.get(0));
      } else {
        app.setSubscriptionPlan("free");
      }
      Boolean showDbtCard = response.showDbtDiaryCard;
      // A null flag leaves the current DBT diary card setting unchanged.
      if (showDbtCard != null) {
        app.setShowDbtdiaryCard(Boolean.TRUE.equals(showDbtCard));
      }
      // With no stored credentials, hideLockScreen decides between registration and a hard
      // failure. Otherwise the credentials are confirmed with the server first, and authHandler
      // finishes the unlock.
      if (app.getCredentials() == null) {
        hideLockScreen();
      } else {
        checkCreds();
      }
    }
  };

  /**
   * Called from the watcher on every edit. It refreshes the dots, then rechecks the length after
   * 50 ms, so only text that is still exactly four characters gets submitted.
   */
  private void checkCode() {
  if (binding.editText.getText().length() > 4) {
      binding.editText.setText(binding.editText.getText().subSequence(0, 4));
      return;
    }
    updatePasschars();
    delayHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // Reads the field again rather than using the text from when the callback was posted. A
        // fast delete cancels the submit.
        if (binding.editText.getText().length() == 4) {
          doCheckCode(binding.editText.getText().toString());
        }
      }
    }, 50);
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  private Cipher createAndInitCipher() {
    try {
      return BiometricUtil.createAndInitCipher(this, Cipher.DECRYPT_MODE);
    } catch (InvalidKeyException |
             InvalidAlgorithmParameterException |
             InvalidParameterSpecException e) {
      getBiometricPrompt().authenticate(getPromptInfo());
      return null;
    }
  }

  /**
   * Main-thread handler used only for the delayed passcode check.
   */
  private Handler delayHandler = new Handler();
  /**
   * Set while an auth_device_pin request is pending, so duplicate submits from typing or
   * biometrics are ignored.
   */
  private boolean mCheckingCode = false;
  /**
   * Set once two-factor verification starts, and never cleared in this class.
   */
  private boolean mVerifying2FA = false;

  /**
   * Asks the server to confirm the stored credentials. The body carries the timezone ID and the
   * local time formatted yyyy-MM-dd HH:mm:ss, asks for a long-lived secret, and declares support
   * for consolidated modal actions. The session key is added only when one exists.
   */
  private void checkCreds() {
    ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
    TimeZone tz = TimeZone.getDefault();
    body.put("timezone", tz.getID());
    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    body.put("localtime", fmt.format(new Date()));
    body.put("wants_long_lived_secret", true);
    body.put("supports_consolidated_modal_action", true);
    if (app.hasSessionKey()) {
      body.put("session_key", app.sessionKey());
    }
    new SAHTTPRequest<PostAuthed>("check_creds",
        body,
        app.getCredentials(),
        authHandler, 1, PostAuthed.class, app);
  }

  /**
   * Handles check_creds_with_password, which is sent after the user types the full password. A
   * two-factor requirement goes to do2FA. Any other failure shows a toast and reopens the password
   * dialog.
   */
  public SAHTTPDelegate<PostAuthed> checkCredsWithPasswordHandler = new SAHTTPDelegate<PostAuthed>() {
        @Override
        public void requestFailed(FailureType ft, String errorString, int errorCode, HashMap<String, Object> additionalInfo) {
          binding.throbber.setVisibility(View.GONE);
          MapHelper response = new MapHelper(additionalInfo);
          if (response.booleanValueForKey("needs_two_factor_auth", false)) {
              do2FA(response.stringValueForKey("two_factor_info_text", ""), response.stringValueForKey("two_factor_secret_token", ""));
              return;
          }

                    Toast toast = Toast.makeText(LockScreen.this, R.string.incorrect_password, Toast.LENGTH_SHORT);
          toast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 0);
          toast.show();
          passwordPrompt();
        }

        @Override
        public void requestSuccess(PostAuthed response, int responseCode) {
          // Stores the long-lived secret, a changed email (more than 3 characters) and the session
          // key (more than 10 characters), then runs the routing. Unlike authHandler, it does not
          // check the new-password or out-of-office flags.
          binding.throbber.setVisibility(View.GONE);
          ObjectMapper om = SAMapper.objectMapperInstance();
          setLongLivedSecret(response.longLivedSecret);
          String ect = response.emailChangedTo;
          if ((ect != null) && (ect.length() > 3)) {
            Credentials creds = app.getCredentials();
            if (creds != null) {
              creds.setEmail(response.emailChangedTo);
              creds.saveToDB();
            }
          }
          if ((response.sessionKey != null) && (response.sessionKey.length() > 10)) {
            app.setSessionKey(response.sessionKey);
          }
          hideLockScreen();
          informUnlocked();
        }
      };

    /**
     * Opens the two-factor screen with the server's info text and token, and passes
     * isFromEntryActivity so routing can continue from there. The flag set here keeps onPause from
     * starting the transition timer.
     */
    private void do2FA(String infoText, String secretToken) {

        Intent i = new Intent(this, Authenticate2FAActivity.class);
        i.putExtra("two_factor_auth_info_extra", infoText);
        i.putExtra("two_factor_auth_secret_token_extra", secretToken);
        i.putExtra("from_lockscreen_extra", true);
        i.putExtra("isFromEntryActivity", isFromEntryActivity);
        mVerifying2FA = true;
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
    }

    /**
     * Handles check_creds from checkCreds. AUTH_FAILED means the stored credentials no longer
     * work, so the user is asked for the full password. Other failures clear the passcode so it
     * can be typed again.
     */
    private SAHTTPDelegate<PostAuthed> authHandler = new SAHTTPDelegate<PostAuthed>() {
        @Override
        public void requestFailed(FailureType ft, String errorString, int errorCode, HashMap<String, Object> additionalInfo) {
          binding.throbber.setVisibility(View.GONE);
          if (ft == FailureType.AUTH_FAILED) {
            RRAnalytics.event(screenName(), "Failed", "Authentication", RRAnalytics.valueStr1("PasswordChanged"),
                "Ie0af7ee");
            passwordChanged();
          } else {
            RRAnalytics.event(screenName(), "Failed", "Authentication", RRAnalytics.serverError(ft, errorString), "AeV7deih");
            Toast toast = Toast.makeText(LockScreen.this, R.string.something_went_wrong_try_again, Toast.LENGTH_LONG);
            toast.show();
            binding.editText.setText("");
            updatePasschars();
          }
        }

        @Override
        public void requestSuccess(PostAuthed response, int responseCode) {
          // Every branch below that unlocks ends in hideLockScreen followed by informUnlocked.
          binding.throbber.setVisibility(View.GONE);
          ObjectMapper om = SAMapper.objectMapperInstance();
          RRAnalytics.event(screenName(), "Success", "Authenticated", "eiRu9tud");

          setLongLivedSecret(response.longLivedSecret);
          String ect = response.emailChangedTo;

          // The server sends back the email address if it changed.
          if ((ect != null) && (ect.length() > 3)) {
            Credentials creds = app.getCredentials();
            if (creds != null) {
              creds.setEmail(response.emailChangedTo);
              creds.saveToDB();
            }
          }
          if ((response.sessionKey != null) && (response.sessionKey.length() > 10)) {
            app.setSessionKey(response.sessionKey);
          }
          // A server request for a new password sends the user to the password dialog instead of
          // unlocking.
          if (response.promptForNewPassword) {
            passwordChanged();
          } else {
            if ( response.licenseCompany != null ) {
              RRAnalytics.event(screenName(), "Info", "SettingLicenseCompanyCompany",
                RRAnalytics.valueStr1(response.licenseCompany),"di3thiGh");
              app.setLicenseCompany(response.licenseCompany);
            }
            // These app calls run before any dialog, so they happen whichever answer the user
            // gives.
            app.setFinishedModalAction();
            app.checkEnableUnitedHealthcare();
            app.syncWithServerBackground();

            // Only prompt them if out of office is on.
            if (Boolean.TRUE.equals(response.isOutOfOfficeOn)) {
              RRAnalytics.event(screenName(), "Dialog", "PromptTurnOffOutOfOfficeDialog",
                  "Aigh8OoD");
              AlertDialog.Builder builder = new AlertDialog.Builder(LockScreen.this);
              builder.setCancelable(false);
              builder.setMessage("");
              builder.setTitle(getString(R.string.turn_off_out_of_office));
              builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  RRAnalytics.event(screenName(), "ClickedButton", "TurnOffOutOfOffice",
                      "mo3Choht");
                  turnOffOutOfOffice();
                  hideLockScreen();
                  informUnlocked();
                }
              });
              builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  RRAnalytics.event(screenName(), "ClickedButton", "LeaveOutOfOfficeOn",
                      "ahch8Eib");
                  hideLockScreen();
                  informUnlocked();

                }
              });
              Dialog dailog = builder.create();

              // If the dialog cannot be shown, the user is unlocked without being asked.
              try {
                dailog.show();
              } catch (Exception e) {
                hideLockScreen();
                informUnlocked();
              }

            } else {
              hideKeyboard();
              hideLockScreen();
              informUnlocked();
            }
          }
        }
      };

  /**
   * Posts an empty body. The response goes to app.devNullDelegate, and the unlock that follows
   * does not wait for it.
   */
  private void turnOffOutOfOffice() {
    ObjectMapper om = SAMapper.objectMapperInstance();
    ObjectNode postData = om.createObjectNode();
    new SAHTTPRequest<EmptyResponse>("turn_off_out_of_office",
        postData,
        app.getCredentials(),
        app.devNullDelegate, 0, EmptyResponse.class, app);
  }

  /**
   * Makes five attempts to show the soft keyboard on the passcode field: two immediately and three
   * posted at 50, 100 and 150 ms. The flag 2 is InputMethodManager.SHOW_FORCED.
   */
  private void forceShowKeyboard() {
    {
      binding.editText.requestFocus();
      InputMethodManager inputMethodManager =
          (InputMethodManager) getSystemService(LockScreen.this.INPUT_METHOD_SERVICE);
      inputMethodManager.showSoftInput(binding.editText, 2);
    }
    {
      final Handler delayHandler = new Handler();
      delayHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          binding.editText.requestFocus();
          InputMethodManager inputMethodManager =
              (InputMethodManager) getSystemService(LockScreen.this.INPUT_METHOD_SERVICE);
          inputMethodManager.showSoftInput(binding.editText, 2);
        }
      }, 100);
    }
    {
      final Handler delayHandler = new Handler();
      delayHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          binding.editText.requestFocus();
          InputMethodManager inputMethodManager =
              (InputMethodManager) getSystemService(LockScreen.this.INPUT_METHOD_SERVICE);
          inputMethodManager.showSoftInput(binding.editText, 2);
        }
      }, 50);
    }
    {
      // Unlike the other attempts, this one does not request focus first.
      InputMethodManager inputMethodManager =
          (InputMethodManager) getSystemService(LockScreen.this.INPUT_METHOD_SERVICE);
      inputMethodManager.showSoftInput(binding.editText, 2);
    }
    {
      final Handler delayHandler = new Handler();
      delayHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          binding.editText.requestFocus();
          InputMethodManager inputMethodManager =
              (InputMethodManager) getSystemService(LockScreen.this.INPUT_METHOD_SERVICE);
          inputMethodManager.showSoftInput(binding.editText, 2);
        }
      }, 150);
    }
  }

  /**
   * Fills one dot per typed character. For example, with two characters entered, char1 and char2
   * are filled and char3 and char4 are empty.
   */
  private void updatePasschars() {
    binding.char1.setImageResource(binding.editText.getText().length() >= 1 ? R.drawable.passchar_filled : R.drawable.passchar_empty);
    binding.char2.setImageResource(binding.editText.getText().length() >= 2 ? R.drawable.passchar_filled : R.drawable.passchar_empty);
    binding.char3.setImageResource(binding.editText.getText().length() >= 3 ? R.drawable.passchar_filled : R.drawable.passchar_empty);
    binding.char4.setImageResource(binding.editText.getText().length() >= 4 ? R.drawable.passchar_filled : R.drawable.passchar_empty);
  }

  /**
   * Dialog that cannot be cancelled. Its only button opens the full-password prompt.
   */
  private void passwordChanged() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setCancelable(false);
    builder.setMessage("");
    builder.setTitle(getString(R.string.password_has_been_changed));
    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        passwordPrompt();
      }
    });
    Dialog dialog = builder.create();
    try {
      dialog.show();
    } catch (Exception e) {
      RRAnalytics.event(screenName(), "Error", "DialogShowException", "Thoi8koo");
    }
  }

  /**
   * Email dialog for a password reset. OK validates and sends the email. Cancel returns to the
   * password-and-new-passcode dialog.
   */
  private void forgotPassword() {
    LayoutInflater factory = (LayoutInflater) this
        .getSystemService(LAYOUT_INFLATER_SERVICE);
    final View textEntryView = factory.inflate(R.layout.wrapped_email_edit, null);
    final EditText input = (EditText) textEntryView.findViewById(R.id.emailEdit);
    if (lastEmail != null) {
      input.setText(lastEmail);
    }
    new AlertDialog.Builder(this)
        .setTitle(R.string.forgot_password)
        .setCancelable(false)
        .setMessage(getString(R.string.to_reset_password_enter_email_addr))
        .setView(textEntryView)
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            Editable value = input.getText();
            doForgotPassword(value.toString());
          }
        })
        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            usernamePasswordPrompt();
          }
        }).show();
  }

  /**
   * An invalid address is kept in lastEmail, and the dialog reopens with it. A valid one starts
   * password_reset, and both success and failure show a toast and return to the
   * password-and-new-passcode dialog.
   */
  private void doForgotPassword(String email) {
    if (!EmailValidator.getInstance().isValid(email)) {
      Toast toast = Toast.makeText(LockScreen.this, R.string.please_enter_a_valid_email_address, Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 0);
      toast.show();
      lastEmail = email;
      forgotPassword();
    } else {
      ObjectMapper om = SAMapper.objectMapperInstance();
      ObjectNode creds = om.createObjectNode();
      creds.put("reset_email", email);
      new SAHTTPRequest<EmptyResponse>("password_reset",
          creds,
          new
              SAHTTPDelegate<EmptyResponse>() {
                @Override
                public void requestFailed(FailureType ft,
                                          String errorString, int errorCode, HashMap<String, Object> additionalInfo) {
                  binding.throbber.setVisibility(View.GONE);
                  Toast toast = Toast.makeText(LockScreen.this, R.string.something_went_wrong_try_again, Toast.LENGTH_LONG);
                  toast.show();
                  usernamePasswordPrompt();
                }

                @Override
                public void requestSuccess(EmptyResponse response, int responseCode) {
                  binding.throbber.setVisibility(View.GONE);
                  Toast toast = Toast.makeText(LockScreen.this, R.string.password_reset_email_sent, Toast.LENGTH_LONG);
                  toast.show();
                  usernamePasswordPrompt();
                }
              }, 0, EmptyResponse.class, app);
      binding.throbber.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Does nothing without a crypto key, since checkCredsWithPassword would refuse the password
   * anyway.
   */
  private void passwordPrompt() {
    if (!app.hasCrytoKey()) {
      return;
    }
    LayoutInflater factory = (LayoutInflater) this
        .getSystemService(LAYOUT_INFLATER_SERVICE);
    final View textEntryView = factory.inflate(R.layout.wrapped_passsword_edit, null);
    final EditText input = (EditText) textEntryView.findViewById(R.id.passwordEdit);
    new AlertDialog.Builder(this)
        .setTitle(getString(R.string.your_full_password))
        .setCancelable(false)
        .setView(textEntryView)
        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

          public void onClick(DialogInterface dialog, int whichButton) {
            Editable value = input.getText();
            checkCredsWithPassword(value.toString());
          }
        }).show();
  }

  /**
   * Checks the full password against the stored email. It needs a crypto key from a prior passcode
   * unlock. Passwords shorter than 6 characters reopen the prompt after an error dialog.
   */
  private void checkCredsWithPassword(String password) {
    if (!app.hasCrytoKey()) {
      Toast toast = Toast.makeText(this, R.string.sorry_you_will_need_to_retype_your_passcode_first, Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 0);
      toast.show();
      return;
    }
    if (password.length() < 6) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setCancelable(false);
      builder.setMessage(R.string.password_is_too_short);
      builder.setTitle(R.string.oops);
      builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          passwordPrompt();
        }
      });
      Dialog dialog = builder.create();
      try {
        dialog.show();
      } catch (Exception e) {
        RRAnalytics.event(screenName(), "Error", "DialogShowException", "ueZ9eing");
      }
      return;
    }
    Credentials credentials = app.getCredentials();
    ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
    body.put("email", credentials.getEmail());
    body.put("password", password);
    body.put("wants_long_lived_secret", true);
    body.put("supports_two_factor_auth", true);
    if (app.hasSessionKey()) {
      body.put("session_key", app.sessionKey());
    }
    // No credentials object is passed; the email and password travel in the body.
    new SAHTTPRequest<PostAuthed>("check_creds_with_password",
        body,
        null,
        checkCredsWithPasswordHandler, 1, PostAuthed.class, app);
    binding.throbber.setVisibility(View.VISIBLE);
  }

  /**
   * Dialog that cannot be cancelled, asking for the account password and a new passcode. Retry
   * hands both to resetPasscode, and every error path there comes back to this dialog.
   */
  private void usernamePasswordPrompt() {

    LayoutInflater inflater = getLayoutInflater();
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    final View dialogView = inflater.inflate(R.layout.dialog_signin, null);
    builder.setView(dialogView)
        .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            String password = ((EditText) dialogView.findViewById(R.id.password)).getText().toString();
            String passcode = ((EditText) dialogView.findViewById(R.id.passcode)).getText().toString();
            resetPasscode(password, passcode);
          }
        });
    builder.setCancelable(false);
    builder.create();
    Dialog dialog = builder.create();
    try {
      dialog.show();
    } catch (Exception e) {
      RRAnalytics.event(screenName(), "Error", "DialogShowException", "uuQuuu9i");
    }
  }

  /**
   * Handles reset_device_pin. Two-factor requirements go to do2FA. Other errors offer retry or
   * forgot-password. Success clears the lockout and installs the same unlock state as
   * unlockHandler, without the flagged logs.
   */
  private SAHTTPDelegate<PostUnlockAttributes> resetDevicePinHandler = new SAHTTPDelegate<PostUnlockAttributes>() {
        @Override
        public void requestFailed(FailureType ft, String errorString, int errorCode, HashMap<String, Object> additionalInfo) {
          binding.throbber.setVisibility(View.GONE);
          MapHelper response = new MapHelper(additionalInfo);
          if (response.booleanValueForKey("needs_two_factor_auth", false)) {
              do2FA(response.stringValueForKey("two_factor_info_text", ""), response.stringValueForKey("two_factor_secret_token", ""));
              return;
          }

          AlertDialog.Builder builder = new AlertDialog.Builder(LockScreen.this);
          builder.setCancelable(false);
          builder.setMessage(errorString);
          builder.setTitle(getString(R.string.something_went_wrong_try_again));
          builder.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              usernamePasswordPrompt();
            }
          });
          builder.setNeutralButton(R.string.forgot_password, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              forgotPassword();
            }
          });
          Dialog dialog = builder.create();
          try {
            dialog.show();
          } catch (Exception e) {
            RRAnalytics.event(screenName(), "Error", "DialogShowException", "iwo9OhHi");
          }
        }

        @Override
        public void requestSuccess(PostUnlockAttributes response, int responseCode) {
          binding.throbber.setVisibility(View.GONE);

          SharedPreferences.Editor conf = app.conf().edit();
          conf.remove("passcode_lock_out");
          conf.apply();

          app.setCryptoKey(response.cryptoKey);
          app.setExtraPatient(response.extraPatient);
          app.setFreeLinkDefs(response.freeLinkDefs);
          if (response.saasPlans != null && !response.saasPlans.isEmpty()) {
            app.setSubscriptionPlan(response.saasPlans.get(0));
          } else {
            app.setSubscriptionPlan("free");
          }
          // The routing runs before the DBT diary card flag below is applied.
          hideLockScreen();
          informUnlocked();
          Boolean showDbtCard = response.showDbtDiaryCard;
          if (showDbtCard != null) {
            app.setShowDbtdiaryCard(Boolean.TRUE.equals(showDbtCard));
          }
        }
      };

  /**
   * Validates, then asks the server to set a new passcode. The password needs at least 6
   * characters and the passcode exactly 4 digits. For example, "123" fails on length and "12a4"
   * fails the digit pattern.
   */
  private void resetPasscode(String password, String passcode) {

    String errMsg = null;
    if (password.length() < 6) {
      errMsg = getString(R.string.password_is_too_short);
    } else if ((passcode.length() != 4) || (!passcode.matches("[0-9]+"))) {
      errMsg = getString(R.string.passcode_must_be_4_digits);
    }
    if (errMsg != null) {

      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setCancelable(false);
      builder.setMessage(errMsg);
      builder.setTitle(R.string.oops);
      builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          usernamePasswordPrompt();
        }
      });
      Dialog dialog = builder.create();
      try {
        dialog.show();
      } catch (Exception e) {
        RRAnalytics.event(screenName(), "Error", "DialogShowException", "IeTh4Eem");
      }
      return;
    }

    ObjectMapper om = SAMapper.objectMapperInstance();
    ObjectNode creds = om.createObjectNode();
    creds.put("password", password);
    creds.put("device_uuid", app.conf().getString("device_uuid", ""));
    creds.put("new_pin", passcode);
    // A long-lived secret is requested only when none is stored yet.
    if ((app.getCredentials() == null) || (app.getCredentials().getLongLivedSecret() == null)) {
      creds.put("wants_long_lived_secret", true);
    }

    creds.put("supports_two_factor_auth", true);

    if (app.hasSessionKey()) {
      creds.put("session_key", app.sessionKey());
    }
    new SAHTTPRequest<PostUnlockAttributes>("reset_device_pin",
        creds,
        resetDevicePinHandler, 1, PostUnlockAttributes.class, app);
    binding.throbber.setVisibility(View.VISIBLE);
  }

  /**
   * Sends a passcode to auth_device_pin with the device UUID, any SSO token, the timezone offset
   * in hours and the device data. The guard drops calls while a request is pending, and
   * unlockHandler clears it on success or failure.
   */
  private void doCheckCode(String pin) {
    if (mCheckingCode) {
      return;
    }
    mCheckingCode = true;
    GregorianCalendar cal = new GregorianCalendar();
    TimeZone timeZone = cal.getTimeZone();
    // getRawOffset leaves out daylight saving, and TimeUnit.convert truncates toward zero. For
    // example, +5:30 (19800000 ms) is sent as 5, and -3:30 as -3.
    long tzOffMillis = timeZone.getRawOffset();
    long tzOffHours = TimeUnit.HOURS.convert(tzOffMillis, TimeUnit.MILLISECONDS);

    ObjectMapper om = SAMapper.objectMapperInstance();

    ObjectNode creds = om.createObjectNode();
    creds.put("device_uuid", app.conf().getString("device_uuid", ""));
    creds.put("pin", pin);

    if (mSsoSamlAuthedSecretToken != null) {
      creds.put("sso_saml_authed_secret_token", mSsoSamlAuthedSecretToken);
    }

    creds.put("timezone_offset", tzOffHours);
    // This preference replaces the computed offset with -10.
    if (app.conf().getBoolean("pretend_to_be_in_hawaii", false)) {
      creds.put("timezone_offset", -10);
    }
    ObjectNode data = om.createObjectNode();
    ClientData.data(data, app);
    creds.put("device_data", data);
    RRAnalytics.event(screenName(), "Entered", "Passcode", "ahd8Euku");
    new SAHTTPRequest<PostUnlockAttributes>("auth_device_pin",
        creds,
        unlockHandler, 1, PostUnlockAttributes.class, app);
    binding.throbber.setVisibility(View.VISIBLE);
  }

  /**
   * Opens the server's SSO login page in a browser. The login path is appended to
   * app.serverBaseUrl().
   */
  private void doSSO(String loginPath) {
    // Fill in an empty platform parameter
    if (loginPath.contains("platform=&")) {
      // For example, "/login?platform=&next=x" becomes "/login?platform=android&next=x".
      loginPath = loginPath.replace("platform=", "platform=android");
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(app.serverBaseUrl() + loginPath));
    startActivity(intent);
  }

  /**
   * Hook that runs after hideLockScreen on successful unlock paths. It does nothing here, so
   * subclasses can override it.
   */
  protected void informUnlocked() {
  }

  private void hideKeyboard() {
    InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(LockScreen.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(binding.editText.getWindowToken(), 0);
  }

  /**
   * Counts taps on the background image, up to 15.
   */
  private int easterEggClickCount = 0;

  private String screenName() {
    // Uses the runtime class, so subclasses report analytics under their own name.
    return this.getClass().getSimpleName();
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  private void showBiometricPrompt() {
    hideKeyboard();
    Cipher cipher = createAndInitCipher();
    if (cipher != null) {
      BiometricPrompt biometricPrompt = getBiometricPrompt();
      biometricPrompt.authenticate(getPromptInfo());
    }
  }

  /**
   * Created once and reused, with callbacks on the main thread. A failed single attempt only shows
   * a toast while the system prompt stays open. Errors, including the "use passcode" button, are
   * only logged, which leaves the passcode field.
   */
  private BiometricPrompt getBiometricPrompt() {
    if (mBiometricPrompt == null) {
      mBiometricPrompt = new BiometricPrompt(this, getBiometricExecutor(), new BiometricPrompt.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
          super.onAuthenticationError(errorCode, errString);
          Log.d(TAG, "Biometric auth error: " + errString);
        }

        @Override
        public void onAuthenticationFailed() {
          super.onAuthenticationFailed();
          Log.d(TAG, "Biometric auth failed");
          Toast.makeText(getApplicationContext(), "Authentication failed", Toast.LENGTH_SHORT).show();
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
          super.onAuthenticationSucceeded(result);
          Log.d(TAG, "Biometric auth succeeded");
          // Prefers the cipher unlocked by the biometric check. Without one, for example after
          // createAndInitCipher fell back to a prompt with no crypto object, a new decrypt cipher
          // is built.
          Cipher cipher = result.getCryptoObject() != null && result.getCryptoObject().getCipher() != null ?
              result.getCryptoObject().getCipher() :
              createAndInitCipher();
          String pin = BiometricUtil.decryptAndGetPin(LockScreen.this, cipher);
          if (pin == null) {
            Toast.makeText(LockScreen.this, R.string.unable_to_decrypt_passcode, Toast.LENGTH_SHORT).show();
            return;
          }
          // The decrypted passcode goes through the same server check as a typed one.
          doCheckCode(pin);
        }
      });
    }
    return mBiometricPrompt;
  }

  /**
   * Cached main-thread executor, so the prompt callbacks can update views directly.
   */
  private Executor getBiometricExecutor() {
    if (mMainExecutor == null) {
      mMainExecutor = ContextCompat.getMainExecutor(this);
    }
    return mMainExecutor;
  }

  /**
   * Built once. The negative button returns the user to passcode entry.
   */
  private BiometricPrompt.PromptInfo getPromptInfo() {
    if (mPromptInfo == null) {
      mPromptInfo = new BiometricPrompt.PromptInfo.Builder()
          .setTitle(getString(R.string.biometric_login))
          .setSubtitle(getString(R.string.login_use_biometric_credential))
          .setNegativeButtonText(getString(R.string.use_passcode))
          .build();
    }
    return mPromptInfo;
  }
}

/*
 * Developer-only settings screen that switches the backend server, flips a few stored debug flags,
 * calls United Healthcare test endpoints, tampers with the session key and long-lived secret, and
 * exchanges demo values with a patient app's content provider. When launched with the
 * enablePreAccountOptions extra it can also create a throwaway clinician account through a fixed
 * chain of requests: prepAccount, then doCreateAccount_passcode, then doCreateAccount_account,
 * then doCreateAccount_profile. Each step starts the next only from its success callback, because
 * later steps read state the earlier ones store (crypto key, then credentials). All methods share
 * the Application's conf() preferences, its stored credentials and the binding's throbber overlay,
 * which each request shows while running and hides on success or failure.
 */
package com.teldatia.clinician.screens.misc;

import android.content.ContentProviderClient;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.AppFlavorHelper;
import com.teldatia.FlavorConfig;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.ExtraInjector;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.SettingsDevelopmentBinding;
import com.teldatia.clinician.db.Credentials;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.helpers.ServerSetting;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.LinkCode;
import com.teldatia.clinician.jsonmapped.PostUnlockAttributes;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.ClientData;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

// An activity for app developers.
public class SettingsDevelopment extends RRNoDrawActivity {
    /**
     * Set with setResult once the fast account flow has saved the profile, just before finish(),
     * so the launching screen can tell this outcome apart from leaving by back, which keeps the
     * default RESULT_CANCELED.
     */
    public static final int FAST_ACCOUNT_CREATED_RESULT_CODE = 1341;

    // fast create account defaults to off, set to true to enable a button to create an test account
    @InjectExtra(value = "enablePreAccountOptions", optional = true)
    private Boolean enablePreAccountOptions;

    /**
     * The app, binding and mServerSetting fields are assigned in onCreate and stay null before it,
     * so every other method assumes onCreate has already run.
     */
    private Application app;
    private SettingsDevelopmentBinding binding;
    private ServerSetting mServerSetting;

    /**
     * Entry point of the fast account flow: shows a pick-list of email templates, and the chosen
     * template goes to prepAccount, where its "[random]" placeholder is replaced by random words.
     */
    private void fastCreateAccount() {
        final String[] options = new String[]{
                "tester-a+[random]@company.example",
                "tester-b+[random]@company.example",
                "tester-c+[random]@company.example",
                "tester-d+[random]@webmail.example",
                "[random]@example.com"
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsDevelopment.this);
        builder.setTitle("Pick Email Format");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index, so it indexes the same options array that was
                // handed to setItems and always picks the matching template.
                prepAccount(options[which]);
            }
        });
        builder.create().show();
    }

    /**
     * The whitelist button is offered only in the TeldaTia flavor, only when United
     * Healthcare is not yet enabled, and only when someone is signed in. INVISIBLE keeps its space
     * in the layout, unlike GONE.
     */
    private void hideShowUnitedHealthcareButtons() {
        // All three conditions must hold to show the button; if any one fails, such as no
        // signed-in credentials, the button becomes INVISIBLE.
        if (AppFlavorHelper.isTeldaTia() &&
                !app.isUnitedHealthcareEnabled() &&
                app.getCredentials() != null) {
            binding.unitedHealthcareWhitelistButton.setVisibility(View.VISIBLE);
        } else {
            binding.unitedHealthcareWhitelistButton.setVisibility(View.INVISIBLE);
        }

        // The reset and time-shift buttons depend only on whether United Healthcare is enabled,
        // whatever the flavor or sign-in state.
        if (!app.isUnitedHealthcareEnabled()) {
            binding.unitedHealthcareResetButton.setVisibility(View.INVISIBLE);
            binding.unitedHealthcareTimeShiftPauseButton.setVisibility(View.INVISIBLE);
        } else {
            binding.unitedHealthcareResetButton.setVisibility(View.VISIBLE);
            binding.unitedHealthcareTimeShiftPauseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a body-less request signed with the current credentials and keeps the throbber up
     * until the delegate answers on success or failure.
     */
    private void unitedHealthcareAddToWhitelist() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>(
                "united_healthcare/dev_whitelist_physician",
                null,
                app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType errorType,
                                              String bodyText,
                                              int httpStatusCode,
                                              HashMap<String, Object> customFields) {
                        // The throbber is hidden before the failure dialog opens; a retry calls
                        // this method again, which shows the throbber again and sends a new
                        // request.
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(
                                errorType,
                                SettingsDevelopment.this::unitedHealthcareAddToWhitelist
                        );
                    }

                    @Override
                    public void requestSuccess(EmptyResponse responseObject, int status) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // After a successful whitelist the buttons are switched straight to the
                        // enabled layout instead of calling hideShowUnitedHealthcareButtons, so
                        // they do not depend on what isUnitedHealthcareEnabled returns at this
                        // moment.
                        app.checkEnableUnitedHealthcare();
                        binding.unitedHealthcareWhitelistButton.setVisibility(View.INVISIBLE);
                        binding.unitedHealthcareResetButton.setVisibility(View.VISIBLE);
                        binding.unitedHealthcareTimeShiftPauseButton.setVisibility(View.VISIBLE);
                    }
                },
                1,
                EmptyResponse.class,
                app
        );
    }

    /**
     * Same request pattern as the whitelist call against the reset endpoint; on success it only
     * refreshes the enabled state through checkEnableUnitedHealthcare and leaves button visibility
     * as it is.
     */
    private void resetUnitedHealthcare() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>(
                "united_healthcare/dev_reset_all",
                null,
                app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType errorType,
                                              String bodyText,
                                              int httpStatusCode,
                                              HashMap<String, Object> customFields) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(
                                errorType,
                                SettingsDevelopment.this::resetUnitedHealthcare
                        );
                    }

                    @Override
                    public void requestSuccess(EmptyResponse responseObject, int status) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // Asks the app to re-evaluate whether United Healthcare is enabled after
                        // the server-side reset.
                        app.checkEnableUnitedHealthcare();
                    }
                },
                1,
                EmptyResponse.class,
                app
        );
    }

    /**
     * Same request pattern against the time-shift pause endpoint; success only clears the throbber
     * and changes no local state.
     */
    private void unitedHealthcareTimeShiftPause() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>(
                "united_healthcare/dev_timeshift_ask_later_pause_24_hours",
                null,
                app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType errorType,
                                              String bodyText,
                                              int httpStatusCode,
                                              HashMap<String, Object> customFields) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(
                                errorType,
                                SettingsDevelopment.this::unitedHealthcareTimeShiftPause
                        );
                    }

                    @Override
                    public void requestSuccess(EmptyResponse responseObject, int status) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                    }
                },
                1,
                EmptyResponse.class,
                app
        );
    }

    private void prepAccount(final String _email) {
        ArrayList<String> randWords = threeRandomWords();
        final String firstName = capitalize(randWords.get(0));
        // Only the first name goes through capitalize; the surname keeps the word's lower case.
        final String surname = randWords.get(1);
        // replace swaps every occurrence of the placeholder, and a template without it is used
        // unchanged.
        final String email = _email.replace("[random]", TextUtils.join("-", randWords));

        // The passcode shown here is the same fixed PIN that doCreateAccount_passcode sends, so
        // the tester knows what to unlock with.
        String message = String.format(
                "Email: %s\n" +
                        "Firstname: %s\n" +
                        "Surname: %s\n" +
                        "passcode: %s",
                email, firstName, surname, "2222");

        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsDevelopment.this);
        builder.setTitle("Confirm");
        builder.setMessage(message);
        // Only the positive button starts the request chain; the email and names are captured as
        // finals so the listener and later retries reuse these exact values.
        builder.setPositiveButton("Do It", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
                doCreateAccount_passcode(email, firstName, surname);
            }
        });
        // A null listener just closes the dialog, so Cancel sends no request and leaves all state
        // untouched.
        builder.setNeutralButton("Cancel", null);
        builder.create().show();
    }

    /**
     * Step one of the chain: registers this device with the fixed PIN and, on success, stores the
     * returned crypto key and plan data before moving to the account step.
     */
    private void doCreateAccount_passcode(final String email,
                                          final String firstName,
                                          final String surname) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode postBodyMap = objectMapper.createObjectNode();
        // Falls back to an empty string when no device_uuid has been stored, so the key is always
        // present in the body.
        postBodyMap.put("device_uuid", app.conf().getString("device_uuid", ""));
        postBodyMap.put("pin", "2222");

        ObjectNode deviceDataNode = objectMapper.createObjectNode();
        // ClientData.data writes device details into deviceDataNode, which is then nested under
        // device_data in the body.
        ClientData.data(deviceDataNode, app);
        postBodyMap.put("device_data", deviceDataNode);

        // Sent without credentials, since credentials for the new email are only stored in the
        // following step.
        new SAHTTPRequest<>("register_device_pin",
                postBodyMap,
                new SAHTTPDelegate<PostUnlockAttributes>() {
                    @Override
                    public void requestFailed(FailureType errorType,
                                              String bodyText,
                                              int httpStatusCode,
                                              HashMap<String, Object> customFields) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(
                                errorType,
                                new FailureRetryHandler() {
                                    @Override
                                    public void retry() {
                                        // A retry repeats only this step with the same captured
                                        // email and names, not the whole flow.
                                        doCreateAccount_passcode(email, firstName, surname);
                                    }
                                }
                        );
                    }

                    @Override
                    public void requestSuccess(PostUnlockAttributes responseObject, int status) {
                        // Marks the device as registered and records the local registration date
                        // in one apply().
                        SharedPreferences.Editor prefs = app.conf().edit();
                        prefs.putBoolean("device_registered", true);
                        prefs.putString("date_of_device_registration", app.localDate());
                        prefs.apply();

                        // Must happen before doCreateAccount_account, because that step's success
                        // stores the credentials with app.cryptoKey().
                        app.setCryptoKey(responseObject.cryptoKey);

                        app.setExtraPatient(responseObject.extraPatient);
                        app.setFreeLinkDefs(responseObject.freeLinkDefs);

                        // A null or empty plan list falls back to "free"; otherwise only the first
                        // plan is kept, e.g. [plus, pro] gives plus.
                        if (responseObject.saasPlans != null &&
                                !responseObject.saasPlans.isEmpty()) {
                            app.setSubscriptionPlan(responseObject.saasPlans.get(0));
                        } else {
                            app.setSubscriptionPlan("free");
                        }

                        doCreateAccount_account(
                                email,
                                firstName,
                                surname
                        );
                    }
                },
                0,
                PostUnlockAttributes.class,
                app
        );
    }

    /**
     * Step two: creates the account for the chosen email and, on success, stores link code,
     * credentials, optional secret and session key before starting the profile step.
     */
    private void doCreateAccount_account(final String email,
                                         final String firstName,
                                         final String surname) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode postBodyMap = SAMapper.objectMapperInstance().createObjectNode();
        postBodyMap.put("register_email", email);
        postBodyMap.put("register_password", "password");
        // Reuses the same stored device uuid as the PIN step, again defaulting to an empty string.
        postBodyMap.put("device_uuid", app.conf().getString("device_uuid", ""));
        postBodyMap.put("platform", "Android");
        // Asks the server to return a long-lived secret, which the success handler stores under
        // the length and match rules below.
        postBodyMap.put("wants_long_lived_secret", true);

        new SAHTTPRequest<>(
                "create_account",
                postBodyMap,
                new SAHTTPDelegate<LinkCode>() {
                    @Override
                    public void requestFailed(FailureType errorType,
                                              String bodyText,
                                              int httpStatusCode,
                                              HashMap<String, Object> customFields) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // A retry repeats only the create_account request with the same values;
                        // the PIN step is not run again.
                        genericNetworkFailureWithRetry(
                                errorType,
                                new FailureRetryHandler() {
                                    @Override
                                    public void retry() {
                                        doCreateAccount_account(email, firstName, surname);
                                    }
                                }
                        );
                    }

                    @Override
                    public void requestSuccess(LinkCode responseObject, int status) {
                        // The link code from the response is kept in conf() under link_code.
                        SharedPreferences.Editor editor = app.conf().edit();
                        editor.putString("link_code", responseObject.linkCode);
                        editor.apply();

                        // Stores credentials for the new email with the crypto key from step one;
                        // from here on app.getCredentials() can return them, which the profile
                        // step relies on.
                        Credentials.setCredentials(app.db(), app.cryptoKey(), email);

                        FlavorConfig conf = FlavorConfig.getInstance();
                        // Hands the new email to the React side through FlavorConfig.
                        conf.sendToReact("set_email", "email", email);

                        // A secret is kept only if it is longer than 20 characters and credentials
                        // exist, and only when none is stored yet or the stored one is equal. For
                        // example, with no stored secret a 32-character value is saved, while a
                        // different stored secret stays unchanged.
                        if (responseObject.longLivedSecret != null &&
                                responseObject.longLivedSecret.length() > 20) {
                            Credentials creds = app.getCredentials();
                            if (creds != null && (
                                    creds.getLongLivedSecret() == null ||
                                            responseObject.longLivedSecret.equals(
                                                    creds.getLongLivedSecret()
                                            )
                            )) {
                                creds.setLongLivedSecret(responseObject.longLivedSecret);
                                creds.saveToDB();
                            }
                        }

                        // The session key is replaced only by a value longer than 10 characters;
                        // shorter or null values leave the current key in place.
                        if (responseObject.sessionKey != null &&
                                responseObject.sessionKey.length() > 10) {
                            app.setSessionKey(responseObject.sessionKey);
                        }

                        // Sets should_have_credentials in conf() before enablement is re-checked
                        // and the profile step begins.
                        SharedPreferences.Editor configEditor = app.conf().edit();
                        configEditor.putBoolean("should_have_credentials", true);
                        configEditor.apply();
                        app.checkEnableUnitedHealthcare();

                        doCreateAccount_profile(email, firstName, surname);
                    }
                },
                0,
                LinkCode.class,
                app
        );
    }

    /**
     * Final step: saves a profile with the chosen names and a random clinic name, mirrors the sent
     * values into conf(), then sets the result code and closes the screen.
     */
    private void doCreateAccount_profile(final String email,
                                         final String firstName,
                                         final String surname) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        // Draws a fresh set of words on every call, so each retry of this step sends a different
        // clinic name; only the first word is used.
        ArrayList<String> randWords = threeRandomWords();
        final String clinicName = randWords.get(0);

        ObjectNode postBodyMap = SAMapper.objectMapperInstance().createObjectNode();
        postBodyMap.put("first_name", firstName);
        postBodyMap.put("second_name", surname);
        // Salutation and phone are fixed placeholder values; the profession is fixed as well and
        // is also written to conf() below.
        postBodyMap.put("salutation", "");
        postBodyMap.put("phone", "00000");
        postBodyMap.put("clinic_name", clinicName);
        postBodyMap.put("profession", "role_psychologist");
        postBodyMap.put("prefer_terminology_client", false);

        // The word for a patient depends on the flavor, and the same choice is repeated in the
        // success handler so the stored preference matches what was sent.
        if (AppFlavorHelper.isRecoveryPathVariantVolunteer()) {
            postBodyMap.put("preferred_word_for_patient", getString(R.string.sponsee));
        } else {
            postBodyMap.put("preferred_word_for_patient", "Patient");
        }

        new SAHTTPRequest<>(
                "save_profile",
                postBodyMap,
                app.getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType errorType,
                                              String bodyText,
                                              int httpStatusCode,
                                              HashMap<String, Object> customFields) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(
                                errorType,
                                new FailureRetryHandler() {
                                    @Override
                                    public void retry() {
                                        doCreateAccount_profile(email, firstName, surname);
                                    }
                                }
                        );
                    }

                    @Override
                    public void requestSuccess(EmptyResponse responseObject, int status) {
                        // Mirrors the terminology fields sent to the server into local
                        // preferences, together with the profile-done and terms flags, in one
                        // apply().
                        SharedPreferences.Editor prefs = app.conf().edit();
                        prefs.putBoolean("prefer_terminology_client", false);

                        if (AppFlavorHelper.isRecoveryPathVariantVolunteer()) {
                            prefs.putString(
                                    "preferred_word_for_patient",
                                    getString(R.string.sponsee)
                            );
                        } else {
                            prefs.putString("preferred_word_for_patient", "Patient");
                        }

                        prefs.putBoolean("signin_profile_done", true);
                        prefs.putBoolean("agreed_to_terms_and_conditions", true);
                        prefs.apply();

                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        Toast.makeText(
                                SettingsDevelopment.this,
                                "Done",
                                Toast.LENGTH_SHORT
                        ).show();
                        // The result code is set before finish() so it is delivered to the caller
                        // when this activity closes.
                        setResult(FAST_ACCOUNT_CREATED_RESULT_CODE);
                        finish();
                    }
                },
                0,
                EmptyResponse.class,
                app
        );

        // These writes run right after the request is issued, not in its callback, so profession
        // and clinic name are stored even if save_profile later fails; a retry overwrites
        // clinic_name with its new random word.
        SharedPreferences.Editor configEditor = app.conf().edit();
        configEditor.putString("clinician_profession", "role_psychologist");
        configEditor.putString("clinic_name", clinicName);
        configEditor.apply();
    }

    /**
     * Returns three words drawn at random from the fixed list, used for names, the email
     * placeholder and the clinic name.
     */
    ArrayList<String> threeRandomWords() {
        String[] words = {
                "start",
                "seemly",
                "complain",
                "eggnog",
                "field",
                "lunch",
                "toes",
                "reminiscent",
                "clean",
                "trade",
                "abstracted",
                "boorish",
                "painstaking",
                "vengeful",
                "zippy",
                "education",
                "kind",
                "oil",
                "hellish",
                "glove",
                "dusty",
                "utopian",
                "trust",
                "cherry",
                "battle",
                "experience",
                "scream",
                "exercise",
                "wool",
                "jobless",
                "idiotic",
                "decorous",
                "racial",
                "private",
                "hill",
                "shelter",
                "peel",
                "cats",
                "ruddy",
                "self",
                "science",
                "rainstorm",
                "government",
                "fry",
                "impulse",
                "air",
                "sudden",
                "abject",
                "zonked",
                "plate",
                "kittens",
                "degree",
                "careless",
                "future",
                "peaceful",
                "rotten",
                "afterthought",
                "ski",
                "wood",
                "rustic",
                "secret",
                "glass",
                "dad",
                "employ",
                "birds",
                "straight",
                "normal",
                "x-ray",
                "obsolete",
                "acrid",
                "safe",
                "queue",
                "cannon",
                "squash",
                "material",
                "multiply",
                "honey",
                "agree",
                "ball",
                "kill",
                "sand",
                "fancy",
                "vulgar",
                "jolly",
                "cruel",
                "woman",
                "receipt",
                "tranquil",
                "knotty",
                "form",
                "husky",
                "sheep",
                "right",
                "spiffy",
                "sack",
                "crush",
                "fire",
                "fallacious",
                "fascinated",
                "development",
                "plot",
                "underwear",
                "joyous",
                "worried",
                "sister",
                "hall",
                "dress",
                "arrange",
                "vein",
                "scorch",
                "truculent",
                "glow",
                "rose",
                "scale",
                "intelligent",
                "bike",
                "nail",
                "bruise",
                "adorable",
                "zoo",
                "slap",
                "trip",
                "fairies",
                "shape",
                "rock",
                "vest",
                "jealous",
                "listen",
                "exist",
                "tease",
                "pale",
                "futuristic",
                "gray",
                "hang",
                "thought",
                "pat",
                "general",
                "legs",
                "swing",
                "flash",
                "thrill",
                "nappy",
                "harsh",
                "hallowed",
                "harbor",
                "trouble",
                "haunt",
                "zip",
                "dapper",
                "bad",
                "crawl",
                "cakes",
                "silent",
                "sweltering",
                "toothbrush",
                "income",
                "rightful",
                "oatmeal",
                "apparel",
                "extra-small",
                "second",
                "mint",
                "lush",
                "lamp",
                "spotty",
                "clammy",
                "psychedelic",
                "unruly",
                "terrify",
                "defiant",
                "follow",
                "scent",
                "scratch",
                "glorious",
                "mean",
                "conscious",
                "stamp",
                "cheerful",
                "free",
                "blushing",
                "gate",
                "parallel",
                "angle",
                "excuse",
                "consist",
                "finger",
                "tall",
                "vase",
                "expansion",
                "well-made",
                "important",
                "wakeful",
                "boundless",
                "elbow",
                "ducks",
                "move",
                "film",
                "jittery",
                "dogs",
                "amazing",
                "invent",
                "cream",
                "hard-to-find",
                "tax",
                "dizzy",
                "house",
                "incredible",
                "itchy",
                "mark",
                "knowledge",
                "jumpy",
                "dead",
                "star",
                "ajar",
                "bury",
                "direful",
                "hand",
                "tasty",
                "camera",
                "deliver",
                "juggle",
                "cover",
                "ocean",
                "petite",
                "even",
                "spicy",
                "applaud",
                "basketball",
                "half",
                "observation",
                "pets",
                "bird",
                "slope",
                "suspend",
                "tart",
                "welcome",
                "drawer",
                "delicious",
                "sea",
                "eggs",
                "include",
                "thick",
                "church",
                "bounce",
                "nut",
                "umbrella",
                "irritate",
                "mushy",
                "simple",
                "fool",
                "two",
                "hissing",
                "giraffe",
                "anger",
                "discover",
                "mindless",
                "page",
                "stream",
                "choke",
                "rifle",
                "simplistic",
                "innate",
                "nervous",
                "wild",
                "foamy",
                "train",
                "can",
                "iron",
                "elastic",
                "educated",
                "pump",
                "trousers",
                "toe",
                "glamorous",
                "arrive",
                "clever",
                "concentrate",
                "blue",
                "yak",
                "hair",
                "satisfy",
                "grieving",
                "machine",
                "aberrant",
                "suggest",
                "fax",
                "boil",
                "place",
                "teeth",
                "cushion",
                "wry",
                "celery",
                "squeal",
                "strap",
                "beef",
                "spill",
                "compete",
                "bizarre",
                "workable",
                "dream",
                "ignore",
                "gather",
                "tight",
                "ice",
                "hurry",
                "smelly",
                "tricky",
                "pear",
                "stomach",
                "maniacal",
                "sin",
                "hose",
                "teaching",
                "question",
                "word",
                "kettle",
                "subsequent",
                "tense",
                "cattle",
                "fail",
                "needle",
                "heavy",
                "cars",
                "enter",
                "seat",
                "six",
                "ugly",
                "downtown",
                "account",
                "next",
                "oceanic",
                "growth",
                "inquisitive",
                "wooden",
                "spark",
                "rice",
                "voiceless",
                "raise",
                "bore",
                "quixotic",
                "locket",
                "touch",
                "branch",
                "improve",
                "pizzas",
                "evanescent",
                "carve",
                "suppose",
                "damage",
                "mere",
                "big",
                "funny",
                "ask",
                "waves",
                "meddle",
                "time",
                "earsplitting",
                "allow",
                "baby",
                "brief",
                "anxious",
                "rural",
                "flashy",
                "call",
                "sparkling",
                "insect",
                "sort",
                "excite",
                "daughter",
                "intend",
                "excited",
                "dashing",
                "tacky",
                "jog",
                "language",
                "attractive",
                "colossal",
                "second-hand",
                "event",
                "well-groomed",
                "courageous",
                "mountain",
                "grade",
                "tiger",
                "change",
                "relieved",
                "canvas",
                "limping",
                "support",
                "observe",
                "loose",
                "gullible",
                "clear",
                "dime",
                "last",
                "momentous",
                "dock",
                "ignorant",
                "ludicrous",
                "super",
                "standing",
                "heal",
                "stem",
                "giant",
                "help",
                "edge",
                "juicy",
                "collect",
                "alleged",
                "hideous",
                "venomous",
                "delightful",
                "vessel",
                "shock",
                "white",
                "gaudy",
                "polish",
                "cagey",
                "public",
                "uppity",
                "three",
                "island",
                "true",
                "divide",
                "arrogant",
                "holiday",
                "left",
                "meek",
                "thoughtful",
                "food",
                "unfasten",
                "skin",
                "chunky",
                "flagrant",
                "bath",
                "cobweb",
                "relation",
                "possess",
                "sick",
                "existence",
                "crash",
                "sofa",
                "refuse",
                "car",
                "embarrassed",
                "driving",
                "toad",
                "knowledgeable",
                "magnificent",
                "calendar",
                "easy",
                "country",
                "many",
                "alert",
                "lowly",
                "slip",
                "sail",
                "boring",
                "snotty",
                "purpose",
                "exchange",
                "somber",
                "announce",
                "tough",
                "pour",
                "alive",
                "ambiguous",
                "new",
                "bathe",
                "disappear",
                "knit",
                "nebulous",
                "screw",
                "maid",
                "abashed",
                "frail",
                "deeply",
                "reject",
                "parsimonious",
                "weak",
                "crack",
                "fearless",
                "good",
                "instinctive",
                "weary",
                "afford",
                "lettuce",
                "awesome",
                "apathetic",
                "loss",
                "fade",
                "point",
                "waggish",
                "stupendous",
                "cemetery",
                "suck",
                "staking",
                "didactic",
                "line",
                "butter"
        };

        // remainingWords is a growable copy of the array; nothing is removed from it, so each pick
        // draws uniformly from the whole list and the same word can appear twice, e.g. [oil, oil,
        // zoo].
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> remainingWords = new ArrayList<>();
        Collections.addAll(remainingWords, words);
        Random rng = new Random();

        for (int i = 0; i < 3; ++i) {
            result.add(remainingWords.get(rng.nextInt(remainingWords.size())));
        }
        return result;
    }

    /**
     * Upper-cases only the first character, e.g. "zippy" gives "Zippy"; the input must be
     * non-empty, since charAt(0) throws on an empty string.
     */
    private String capitalize(String input) {
        return Character.toUpperCase(input.charAt(0)) + input.substring(1);
    }

    /**
     * Returns the installed versionName, or "-1" when the package lookup throws or the version
     * name is null, so the caller always gets a printable string.
     */
    public String version() {
        PackageManager pm = getPackageManager();
        String version;
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
            return "-1";
        }
        if (version == null) {
            return "-1";
        } else {
            return version;
        }
    }

    /**
     * Ignores errorType and shows the same generic failure dialog for every kind of failure,
     * passing retryHandler so a retry can run the step that failed.
     */
    @Override
    protected void genericNetworkFailureWithRetry(SAHTTPDelegate.FailureType errorType,
                                                  FailureRetryHandler retryHandler) {
        GenericNetworkFailureDialog.createDialog(this, retryHandler).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before enablePreAccountOptions is read near the end of onCreate.
        ExtraInjector.bind(this);

        // The binding is inflated and set as content before any binding field is touched below.
        binding = SettingsDevelopmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setIgnoreLockScreen();
        setupClinicianNoDrawerActivity("Developer Settings");
        app = (Application) getApplication();

        // Preselects the radio that matches the stored server; when none of prod, develop or
        // staging matches, localhost is checked.
        mServerSetting = new ServerSetting(this);
        if (mServerSetting.isProd()) {
            binding.serverGroup.check(R.id.button_prod);
        } else if (mServerSetting.isDevelop()) {
            binding.serverGroup.check(R.id.button_develop);
        } else if (mServerSetting.isStaging()) {
            binding.serverGroup.check(R.id.button_staging);
        } else {
            binding.serverGroup.check(R.id.button_localhost);
        }

        // Attached only after the initial check() so that preselecting the current server does not
        // fire it and write the setting back. Codes: prod 0, develop 1, localhost 2, staging 3.
        binding.serverGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int setting;
                switch (checkedId) {
                    case R.id.button_develop:
                        setting = 1;
                        break;
                    case R.id.button_localhost:
                        setting = 2;
                        break;
                    case R.id.button_prod:
                        setting = 0;
                        break;
                    case R.id.button_staging:
                        setting = 3;
                        break;
                    default:
                        setting = -1;
                        break;
                }

                // An unknown id maps to -1 and is skipped, so the stored server setting stays
                // unchanged.
                if (setting != -1) {
                    mServerSetting.setServerSetting(setting);
                }
            }
        });

        // A missing preference reads as false, so the No option is preselected by default; the
        // listener is attached afterward for the same reason as the server group.
        if (app.conf().getBoolean("pretend_to_be_in_hawaii", false)) {
            binding.pretendToBeInHawaiiYesNo.check(R.id.pretendToBeInHawaiiYesNo_Yes);
        } else {
            binding.pretendToBeInHawaiiYesNo.check(R.id.pretendToBeInHawaiiYesNo_No);
        }

        binding.pretendToBeInHawaiiYesNo.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Stores true only when the Yes option is the checked id; any other
                        // selection stores false.
                        app.conf().edit()
                                .putBoolean(
                                        "pretend_to_be_in_hawaii",
                                        checkedId == R.id.pretendToBeInHawaiiYesNo_Yes
                                )
                                .apply();
                    }
                }
        );

        // Shows the versionName from version() (or -1) next to a fixed build number.
        binding.versionAndBuildTextView.setText(
                String.format(
                        "Version: %s BuildNumber %s",
                        version(),
                        92542312
                )
        );

        // Hidden by default; only a non-null TRUE extra reveals it, since Boolean.TRUE.equals
        // treats an absent (null) extra as false.
        binding.fastCreateAccountButton.setVisibility(View.GONE);
        if (Boolean.TRUE.equals(enablePreAccountOptions)) {
            binding.fastCreateAccountButton.setVisibility(View.VISIBLE);
            binding.fastCreateAccountButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    fastCreateAccount();
                }
            });
        }

        // Clears the app's session key directly, with no request and no confirmation.
        binding.clearSessionKey.setOnClickListener(view -> app.setSessionKey(null));

        // Visibility is decided once here, from whether a crypto key exists when the screen opens,
        // and is not updated later.
        binding.corruptLongLivedSecret.setVisibility(
                app.cryptoKey() == null ? View.GONE : View.VISIBLE
        );
        // Overwrites the stored long-lived secret with a new random UUID string and persists it;
        // with no credentials a toast reports that nothing was changed.
        binding.corruptLongLivedSecret.setOnClickListener(view -> {
            Credentials creds = app.getCredentials();
            if (creds != null) {
                creds.setLongLivedSecret(UUID.randomUUID().toString());
                creds.saveToDB();
            } else {
                Toast.makeText(
                        SettingsDevelopment.this,
                        "Unable to corrupt longLivedSecret, creds is NULL",
                        Toast.LENGTH_SHORT
                ).show();
            }
        });

        // Runs after app is assigned, since it reads the app's enablement and credentials.
        hideShowUnitedHealthcareButtons();

        binding.unitedHealthcareWhitelistButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                unitedHealthcareAddToWhitelist();
            }
        });

        binding.unitedHealthcareResetButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                resetUnitedHealthcare();
            }
        });

        binding.unitedHealthcareTimeShiftPauseButton.setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        unitedHealthcareTimeShiftPause();
                    }
                }
        );

        // A missing preference reads as false, which preselects the visible option; the stored
        // flag is true only when the invisible option is chosen.
        if (app.conf().getBoolean("invisible_non_prod_easter_egg_box", false)) {
            binding.visiblyShowNonProdYesNo.check(R.id.visiblyShowNonProdYesNo_invisible);
        } else {
            binding.visiblyShowNonProdYesNo.check(R.id.visiblyShowNonProdYesNo_visible);
        }

        binding.visiblyShowNonProdYesNo.setOnCheckedChangeListener(
                (group, checkedId) -> app.conf().edit()
                        .putBoolean(
                                "invisible_non_prod_easter_egg_box",
                                checkedId == R.id.visiblyShowNonProdYesNo_invisible
                        )
                        .apply()
        );

        // Writes three fixed demo values for the explore-patient keys into conf() in one apply()
        // and confirms with a toast.
        binding.writeForClinicianDataProvider.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                SharedPreferences.Editor editor = app.conf().edit();
                editor.putString("explore_patient_tenant_id", "teldatia");
                editor.putString("explore_demo_patient_device_uuid", "dummy-uuid");
                editor.putString("explore_demo_patient_secret", "super-secret-123");
                editor.apply();

                Toast.makeText(SettingsDevelopment.this, "Written", Toast.LENGTH_SHORT).show();
            }
        });

        binding.readFromPatientDataProvider.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Looks up the patient app's provider by its authority.
                ContentProviderClient databaseAccessClient = getContentResolver()
                        .acquireContentProviderClient("com.teldatia.patientexperience");
                // The patient app may not be installed
                if (databaseAccessClient == null) {
                    return;
                }
                Cursor dataCursor = null;

                // On RemoteException the cursor stays null and the read is skipped below.
                try {
                    dataCursor = databaseAccessClient.query(
                            Uri.parse("content://com.teldatia.patientexperience/data"),
                            null,
                            null,
                            null,
                            null
                    );
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                if (dataCursor != null) {
                    // moveToFirst returns false for an empty result, in which case nothing is
                    // read.
                    if (dataCursor.moveToFirst()) {
                        // Columns are read by position, so this code depends on the provider
                        // returning tenant id, device uuid and secret in that order.
                        String clinicianTenantId = dataCursor.getString(0);
                        String clinicianDeviceUuid = dataCursor.getString(1);
                        String clinicianSecret = dataCursor.getString(2);
                    }
                    // The cursor is closed once the first row, if any, has been read.
                    dataCursor.close();
                }
            }
        });
    }
}

/*
 * Lets a clinician invite a patient to link accounts, either by having the server send the invite
 * email or by composing it in the clinician's own mail app. On creation it asks the server whether
 * the clinician's account is verified. A verified account sees the invite form; an unverified one
 * sees a verify panel while a Handler keeps re-asking every few seconds until verification
 * succeeds. Both invite buttons validate the form, block emails already in existingPatientEmails
 * and ask the user to confirm the address. On success the server's LinkData goes back to the
 * caller as JSON and the screen finishes.
 */
package com.teldatia.clinician.screens.linking;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.InvitePatientBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.IsAccountVerifiedResponse;
import com.teldatia.clinician.jsonmapped.LinkData;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.invite.EmailCopy;
import com.teldatia.clinician.jsonmapped.linking.AppSelectionConfigOption;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class InvitePatient extends RRNoDrawActivity implements SAHTTPDelegate<LinkData> {

    /**
     * Used for every mail chooser this screen opens, from both the local template path and the
     * server template path. onActivityResult reacts only to this code, asking whether the mail was
     * actually sent.
     */
    private static final int EMAIL_REQUEST_CODE = 4323;
    /**
     * Maps an email to its link status ("outstanding", "waiting_to_accept" or "linked"). Lookups
     * use the trimmed, lower-cased address, so only lower-case keys can ever match. It is a
     * required extra and is read without a null check.
     */
    @InjectExtra(value = "existingPatientEmails")
    private HashMap<String, String> existingPatientEmails;
    /**
     * When absent, the app name, store URLs and tenant ids come from resources, StringHelper and
     * AppFlavorHelper. When present, its values are used instead.
     */
    @InjectExtra(value = "appConfigOption", optional = true)
    private AppSelectionConfigOption appConfigOption;
    private StringHelper mStringHelper;

    /**
     * Handles the first verification check. The throbber is hidden on both outcomes. A failure
     * offers a retry that calls checkAccountVerified again, which shows the throbber once more. On
     * success it either shows the form or switches to the verify panel, which starts polling.
     */
    private SAHTTPDelegate<IsAccountVerifiedResponse> initialIsAccountVerifiedHandler = new SAHTTPDelegate<IsAccountVerifiedResponse>() {
        @Override
        public void requestFailed(FailureType type, String errMsg, int tag, HashMap<String, Object> additionalInfo) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                @Override
                public void retry() {
                    checkAccountVerified();
                }
            });
        }

        @Override
        public void requestSuccess(IsAccountVerifiedResponse response, int tag) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (response.isAccountVerified) {
                setup();
            } else {
                setupNotVerified(response.messageTitleShort, response.messageBody);
            }
        }
    };
    /**
     * Assigned in onCreate before any request is sent, so the callbacks above can dereference it
     * safely when responses arrive.
     */
    private InvitePatientBinding binding;


    /**
     * Each run sends exactly one poll with tag 2. The next run is posted only from that poll's
     * response handler, so polls form a chain with at most one request in flight, not a fixed-rate
     * timer.
     */
    private Runnable checkEmailVerificationStatus = new Runnable() {
        @Override
        public void run() {
            new SAHTTPRequest<IsAccountVerifiedResponse>("is_account_verified", null, app.getCredentials(), pollIsAccountVerifiedHandler, 2, IsAccountVerifiedResponse.class, app);
        }
    };

    /**
     * Unlike the first check, polling shows no throbber and no retry dialog, so network failures
     * stay silent to the user.
     */
    private SAHTTPDelegate<IsAccountVerifiedResponse> pollIsAccountVerifiedHandler = new SAHTTPDelegate<IsAccountVerifiedResponse>() {
        @Override
        public void requestFailed(FailureType type, String errMsg, int tag, HashMap<String, Object> additionalInfo) {
            // A failed poll retries after 5 seconds, slower than the 3 second interval used when
            // the server answers "not verified yet", to back off while the network is failing.
            // A poll answered after the screen was destroyed schedules none.
            if (!isDestroyed()) {
                pollEmailVerificationHandler.postDelayed(checkEmailVerificationStatus, 5000);
            }
        }

        @Override
        public void requestSuccess(IsAccountVerifiedResponse response, int tag) {
            if (response.isAccountVerified) {
                // setup hides the verify panel and shows the form. No further run is posted, so
                // the chain of polls ends here.
                setup();
            } else {
                // Polling continues every 3 seconds until the account is verified or the screen
                // is destroyed; onDestroy removes the pending poll.
                if (!isDestroyed()) {
                    pollEmailVerificationHandler.postDelayed(checkEmailVerificationStatus, 3000);
                }
            }
        }
    };

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * posted polls run on the UI thread and may touch views.
     */
    private Handler pollEmailVerificationHandler = new Handler();
    /**
     * Holds the flag of the latest saveInviteToServer call, so that a retry from requestFailed
     * repeats the same kind of request.
     */
    private boolean lastSendEmail = false;

    private boolean checkIfEmailExists(String email) {
        // normalize
        String normalizedEmail = email.trim().toLowerCase();

        String warningTitle = null;
        String warningMessage = null;

        // try and detect existing link state for sanity
        String emailInviteStatus = existingPatientEmails.get(normalizedEmail);
        if (emailInviteStatus != null) {
            switch (emailInviteStatus) {
                case "outstanding":
                    // The three known statuses each pick their own warning text and analytics
                    // label.
                    RRAnalytics.event(screenName(), "FailedSendInvite", "HasOutstandingInviteTo", "Ahqu2ueH");
                    warningTitle = getString(R.string.outstanding_invite);
                    // The format fills in the localized patient or client word and the address as
                    // the caller passed it.
                    warningMessage = String.format(getString(R.string.there_is_already_an_outstanding_invite_for_x), getString(mStringHelper.getPatientClientResId()), email);
                    break;
                case "waiting_to_accept":
                    RRAnalytics.event(screenName(), "FailedSendInvite", "HasInviteFrom", "OWosol7P");
                    warningTitle = getString(R.string.already_have_invite);
                    warningMessage = String.format(getString(R.string.you_already_have_an_invite_from_x), getString(mStringHelper.getPatientClientResId()), email);
                    break;
                case "linked":
                    RRAnalytics.event(screenName(), "FailedSendInvite", "AlreadyLinked", "liPh9heh");
                    warningTitle = getString(R.string.already_linked);
                    warningMessage = String.format(getString(R.string.you_are_already_linked_with_a_x), getString(mStringHelper.getPatientClientResId()), email);
                    break;
                default:
                    break;
            }
        }
        // Any non-null status blocks the invite. The switch above only chooses the wording shown.
        if (emailInviteStatus != null) {
            // build an alert with the warning message and have the user redo the email
            AlertDialog.Builder bldr = new AlertDialog.Builder(this);
            bldr.setCancelable(true);
            bldr.setMessage(warningMessage);
            bldr.setTitle(warningTitle);
            bldr.setNeutralButton(R.string.ok, null);
            AlertDialog dlg = bldr.create();
            safeShowDialog(dlg);

            return true;
        }
        return false;
    }

    /**
     * Starts from a localized template already filled with the app name and both store URLs, then
     * substitutes bracketed placeholders. String.replace swaps every occurrence. [YOUR NAME],
     * [NAME] and [LINK CODE] are replaced only when a value exists, otherwise they stay in the
     * text as typed. [MESSAGE] is always removed or filled.
     */
    private String constructEmailBody() {
        String templateStr = getString(R.string.construct_email_invite_locally, getAppName(), getIosStoreUrl(), getAndroidStoreUrl());

        // replace clinician name
        String clinicianName = app.conf().getString("clinician_name", "");
        if (!clinicianName.isEmpty()) {
            templateStr = templateStr.replace("[YOUR NAME]", clinicianName);
        }

        // replace patient name
        String patientName = binding.firstNameEdit.getText().toString().trim();
        if (!patientName.isEmpty()) {
            // For example, a first name of "  Ana " turns each "[NAME]" into "Ana".
            templateStr = templateStr.replace("[NAME]", patientName);
        }

        // replace message
        String customMessage = binding.customMessageEdit.getText().toString().trim();
        if (!customMessage.isEmpty()) {
            // A CRLF follows the message so the next template text starts on its own line; "See
            // you soon" becomes "See you soon\r\n".
            String customMessagePadded = String.format("%s\r\n", customMessage);
            templateStr = templateStr.replace("[MESSAGE]", customMessagePadded);
        } else {
            templateStr = templateStr.replace("[MESSAGE]", "");
        }

        // replace link code
        String patientLinkCode = app.conf().getString("link_code", null);
        if (patientLinkCode != null && !patientLinkCode.isEmpty()) {
            templateStr = templateStr.replace("[LINK CODE]", patientLinkCode);
        }

        return templateStr;
    }

    private void doInviteLocalEmail() {
        // The RecoveryPath flavor, or a config option for the "recoverypath" tenant, gets its
        // subject and body from the server. Every other case builds the body locally.
        if (AppFlavorHelper.isRecoveryPath() || (appConfigOption != null && appConfigOption.tenantId.equals("recoverypath"))) {
            fetchEmailCopy();
        } else {
            String templateStr = constructEmailBody();

            // show chooser dialog
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            // The rfc822 message type limits the chooser to apps that handle email messages.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.invite_to_link_accounts_on_recovery_record, getAppName()));
            emailIntent.putExtra(Intent.EXTRA_TEXT, templateStr);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                    binding.emailEdit.getText().toString()
            });
            try {
                // Started for a result so that onActivityResult can ask whether the mail went out.
                // Nothing is saved to the server before that answer.
                startActivityForResult(Intent.createChooser(emailIntent, getString(R.string.send_mail_)), EMAIL_REQUEST_CODE);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(this, R.string.there_are_no_email_clients_installed_, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks the server to render the invite email for the chosen template, then hands the subject
     * and body to sendEmail. A missing sender name or an empty patient name is sent as "?". The
     * name is not trimmed here. A retry after failure re-runs the whole method, so the form is
     * read again.
     */
    private void fetchEmailCopy() {
        String templateName;
        if (AppFlavorHelper.isRecoveryPathVariantVolunteer()) {
            templateName = "rp_invite_from_sponsor_or_mentor_to_patient";
        } else {
            templateName = "rp_invite_from_clinician_to_patient";
        }

        SharedPreferences prefs = app.conf();
        // replace clinician name
        String fromName = prefs.getString("clinician_name", "?");

        // replace patient name
        String toName;
        String patientName = binding.firstNameEdit.getText().toString();
        if (!TextUtils.isEmpty(patientName)) {
            toName = patientName;
        } else {
            toName = "?";
        }

        // replace message
        String customMessage = null;
        if (!TextUtils.isEmpty(binding.customMessageEdit.getText())) {
            customMessage = binding.customMessageEdit.getText().toString();
        }

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("to_name", toName);
        params.put("from_name", fromName);
        // The message key is left out entirely when the field is empty.
        if (customMessage != null) {
            params.put("message", customMessage);
        }

        // replace link code
        String patientLinkCode = app.conf().getString("link_code", null);
        // Only a missing link_code is left out; an empty stored value is still sent.
        if (patientLinkCode != null) {
            params.put("link_code", patientLinkCode);
        }

        new SAHTTPRequest<EmailCopy>(String.format("format_device_sent_emails/%s", templateName), params, app.getCredentials(), new SAHTTPDelegate<EmailCopy>() {
            @Override
            public void requestFailed(FailureType type, String errMsg, int tag, HashMap<String, Object> additionalInfo) {
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        fetchEmailCopy();
                    }
                });
            }

            @Override
            public void requestSuccess(EmailCopy data, int tag) {
                sendEmail(data.subject, data.body);
            }
        }, 1, EmailCopy.class, app);
    }

    /**
     * This getter and the two below prefer appConfigOption and fall back to the patient app's own
     * resources when it is null.
     */
    private String getAndroidStoreUrl() {
        return appConfigOption == null ? mStringHelper.getAppStoreUrl(getString(R.string.patient_app_id)) : appConfigOption.androidAppStoreUrl;
    }

    private String getAppName() {
        return appConfigOption == null ? mStringHelper.getAppName() : appConfigOption.appDisplayName;
    }

    private String getIosStoreUrl() {
        return appConfigOption == null ? getString(R.string.patient_ios_store_url) : appConfigOption.iosAppStoreUrl;
    }

    /**
     * Hides the soft keyboard for each field's window token. It is called before the confirmation
     * dialogs and on return from the mail app, so the keyboard does not cover them.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.firstNameEdit.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.emailEdit.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.customMessageEdit.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.inviteLocalEmailButton.getApplicationWindowToken(), 0);
    }

    /**
     * Records an invite on the server. With doSendEmail true the server is asked to send the
     * invite itself; with false it only records an invite the clinician mailed. The throbber stays
     * up until requestSuccess or requestFailed hides it.
     */
    private void saveInviteToServer(boolean doSendEmail) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        lastSendEmail = doSendEmail;

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        // send_email is added only when true; a local send omits the key rather than sending
        // false.
        if (doSendEmail) {
            params.put("send_email", true);
        }
        params.put("patient_name", binding.firstNameEdit.getText().toString().trim());
        params.put("patient_email", binding.emailEdit.getText().toString().trim());
        // The custom message goes up untrimmed, unlike the name and email above.
        params.put("custom_message", binding.customMessageEdit.getText().toString());
        if (appConfigOption != null) {
            params.put("patient_tenant_id", appConfigOption.tenantId);
            // A null sub id is omitted for a config option. The flavor's sub id is sent as-is.
            if (appConfigOption.tenantSubId != null) {
                params.put("patient_tenant_sub_id", appConfigOption.tenantSubId);
            }
        } else {
            params.put("patient_tenant_id", AppFlavorHelper.tenantId());
            params.put("patient_tenant_sub_id", AppFlavorHelper.tenantSubId());
        }
        // The tag is 1 when the server sends the email and 0 when it only records it.
        // requestSuccess uses it to pick the toast text.
        new SAHTTPRequest<LinkData>("invite_a_patient", params, app.getCredentials(), this, doSendEmail ? 1 : 0, LinkData.class, app);
    }

    private void sendEmail(String subject, String body) {
        // Each part is Uri.encode'd so spaces, "&" or "?" in the address, subject or body cannot
        // break the mailto query. For example, a subject of "Hi & welcome" becomes
        // "Hi%20%26%20welcome".
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" +
                Uri.encode(binding.emailEdit.getText().toString())
                + "?subject=" + Uri.encode(subject)
                + "&body=" + Uri.encode(body)));

        // The same values are also attached as extras, so a mail app reading either the URI or the
        // extras gets them.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                binding.emailEdit.getText().toString()
        });
        try {
            startActivityForResult(Intent.createChooser(emailIntent, getString(R.string.send_mail_)), EMAIL_REQUEST_CODE);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, R.string.there_are_no_email_clients_installed_, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Reached from the first check or from a successful poll. It swaps the verify panel for the
     * invite form and sets the real title.
     */
    private void setup() {
        resetTitle(getString(R.string.invite_patient, getString(mStringHelper.getPatientClientResId())));
        binding.verifyEmailContent.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the server-provided title and body. The button below replaces the body with a hint
     * naming the clinician's own login email. The first poll is posted 3 seconds later. This runs
     * only from the first check's success, so only one poll chain is started.
     */
    private void setupNotVerified(String messageTitle, String messageBody) {
        resetTitle(messageTitle);
        binding.verifyEmailTopText.setText(messageBody);
        binding.verifyEmailNoEmailButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                binding.verifyEmailTopText.setText(String.format(getString(R.string.verify_before_accept_invite_no_email_received),
                        app.getCredentials().getEmail()));
            }
        });
        binding.verifyEmailContent.setVisibility(View.VISIBLE);
        pollEmailVerificationHandler.postDelayed(checkEmailVerificationStatus, 3000);
    }

    /**
     * Runs both checks without stopping early, so a bad email and an empty name show their errors
     * together. The name must not be blank after trimming.
     */
    private boolean validateForm() {
        boolean isOk = true;
        if (!EmailValidator.getInstance().isValid(binding.emailEdit.getText().toString())) {
            binding.emailEdit.setError(getString(R.string.please_enter_a_valid_email));
            isOk = false;
        }
        if (binding.firstNameEdit.getText().toString().trim().isEmpty()) {
            binding.firstNameEdit.setError(String.format(getString(R.string.please_enter_your_client_or_patients_first_name), getString(mStringHelper.getPatientClientResId())));
            isOk = false;
        }
        return isOk;
    }

    /**
     * Package-private. The endpoint also asks the server to send a verification email when the
     * account is unverified. Tag 2 matches the one the polls use.
     */
    void checkAccountVerified() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<IsAccountVerifiedResponse>("is_account_verified_and_send_email_if_not", null, app.getCredentials(), initialIsAccountVerifiedHandler, 2, IsAccountVerifiedResponse.class, app);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not consulted. The user is asked instead: "yes" records the invite
        // without server email, and "no" leaves the form as filled so it can be sent again.
        switch (requestCode) {
            case EMAIL_REQUEST_CODE:
                hideKeyboard();
                AlertDialog.Builder bldr = new AlertDialog.Builder(this);
                bldr.setCancelable(true);
                bldr.setTitle(getString(R.string.did_you_send_the_email));
                bldr.setPositiveButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveInviteToServer(false);
                            }
                        });
                bldr.setNeutralButton(getString(R.string.no), null);
                AlertDialog dlg = bldr.create();
                safeShowDialog(dlg);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and closes the screen. Removing the pending poll here is
        // repeated in onDestroy, so whichever runs second finds nothing to remove.
        super.onBackPressed();
        RRAnalytics.event(screenName(), "ClickedButton", "Cancel", "quei6Aec");
        pollEmailVerificationHandler.removeCallbacks(checkEmailVerificationStatus);
        // Uses the same slide-out animation as the successful close in requestSuccess.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated before anything below, or any response handler, touches a
        // view.
        binding = InvitePatientBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        setupClinicianNoDrawerActivity("");
        mStringHelper = new StringHelper(this);
        // Both panels stay hidden until the verification check decides which one to show.
        binding.scrollView.setVisibility(View.GONE);
        binding.verifyEmailContent.setVisibility(View.GONE);

        // Shows "?" when no link code is stored.
        binding.linkCodeLabel.setText(String.format(getString(R.string.your_link_code_is_x), app.conf().getString("link_code", "?")));
        binding.firstNameEdit.setHint(getString(R.string.patients_first_name, getString(mStringHelper.getPatientClientPossessiveResId())));
        binding.emailEdit.setHint(getString(R.string.patients_email, getString(mStringHelper.getPatientClientPossessiveResId())));
        binding.firstNameEdit.setFloatingLabelText(binding.firstNameEdit.getHint());
        binding.emailEdit.setFloatingLabelText(binding.emailEdit.getHint());

        // Server-send path: validate, reject known emails, confirm the address, then
        // saveInviteToServer(true).
        binding.inviteRREmailButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "SendInviteEmailFromRR", "quuPahN8");
                hideKeyboard();
                // make sure the form is valid
                if (!validateForm()) {
                    return;
                }

                // grab details
                final String email = binding.emailEdit.getText().toString().trim();

                // see if we have already linked with or invited this person
                if (checkIfEmailExists(email)) {
                    return;
                }

                // put up an alert to let the user double check the email
                AlertDialog.Builder bldr = new AlertDialog.Builder(InvitePatient.this);
                bldr.setCancelable(true);
                bldr.setMessage(email);
                bldr.setTitle(getString(R.string.does_this_email_look_right));
                bldr.setPositiveButton(R.string.looks_good,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveInviteToServer(true);
                            }
                        });
                bldr.setNeutralButton(R.string.change,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "Change" only refocuses the email field; no request is sent.
                                binding.emailEdit.setFocusableInTouchMode(true);
                                binding.emailEdit.requestFocus();
                            }
                        });
                AlertDialog dlg = bldr.create();
                safeShowDialog(dlg);
            }
        });

        // Local-send path: the same checks, but a confirmed address opens a mail app. The invite
        // is saved only after onActivityResult and a "yes". This holds for both the local template
        // and the server template, since both use EMAIL_REQUEST_CODE.
        binding.inviteLocalEmailButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "SendInviteEmailFromYou", "dei7Ahdo");
                hideKeyboard();
                // make sure the form is valid
                if (!validateForm()) {
                    return;
                }

                // grab details
                final String email = binding.emailEdit.getText().toString().trim();

                // see if we have already linked with or invited this person
                if (checkIfEmailExists(email)) {
                    return;
                }

                // put up an alert to let the user double check the email
                AlertDialog.Builder bldr = new AlertDialog.Builder(InvitePatient.this);
                bldr.setCancelable(true);
                bldr.setMessage(email);
                bldr.setTitle(getString(R.string.does_this_email_look_right));
                bldr.setPositiveButton(R.string.looks_good,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doInviteLocalEmail();
                            }
                        });
                bldr.setNeutralButton(R.string.change,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                binding.emailEdit.setFocusableInTouchMode(true);
                                binding.emailEdit.requestFocus();
                            }
                        });
                AlertDialog dlg = bldr.create();
                safeShowDialog(dlg);
            }
        });

        // Runs last, after every listener is installed, because its response decides which panel
        // becomes visible.
        checkAccountVerified();
    }

    @Override
    protected void onDestroy() {
        // Pairs with setStartedModalAction in onStart.
        app.setFinishedModalAction();
        // However the screen closes, the verification polling stops with it.
        pollEmailVerificationHandler.removeCallbacks(checkEmailVerificationStatus);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // turnOffPopups runs before super.onStart; the modal action is marked only afterwards.
        turnOffPopups();
        super.onStart();
        app.setStartedModalAction();
    }

    /**
     * Failure of invite_a_patient only; the other requests use their own delegates. The retry
     * resends with the saved flag but reads the form again at retry time.
     */
    @Override
    public void requestFailed(FailureType type, String errMsg, int tag,
                              HashMap<String, Object> additionalInfo) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
            @Override
            public void retry() {
                saveInviteToServer(lastSendEmail);
            }
        });
    }

    @Override
    public void requestSuccess(LinkData data, int tag) {
        binding.throbberLayout.throbber.setVisibility(View.GONE);
        if (tag == 1) {
            Toast.makeText(getApplicationContext(), getString(R.string.link_invite_sent), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.link_invite_synced), Toast.LENGTH_SHORT).show();
        }

        Intent ret = new Intent();
        // The caller receives the LinkData serialized as JSON under "linkDataJSON", with
        // RESULT_OK.
        ret.putExtra("linkDataJSON", (new SAMapper()).toJSON(data));
        setResult(RESULT_OK, ret);
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }
}

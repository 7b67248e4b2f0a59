/*
 * Shows a link invitation sent by a patient and lets the clinician accept or decline it with an
 * optional reply. onCreate parses the invite, fills the labels, reports it as viewed and asks the
 * server whether the clinician's account is verified; the reply picks the invite panel or an
 * email-verification panel that polls until verification succeeds. Accept and decline share one
 * response handler, told apart by request tag. A decline closes the screen at once, while an
 * accept first runs a full sync and closes from syncFinished. The server's next modal action is
 * kept and handed to the app in onDestroy.
 */
package com.teldatia.clinician.screens.linking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.LinkInviteAcceptOrRejectBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.InviteFromPatient;
import com.teldatia.clinician.jsonmapped.IsAccountVerifiedResponse;
import com.teldatia.clinician.jsonmapped.LinkData;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.NextModalActionResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.universal.UniversalString;

import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;
import org.ocpsoft.pretty.time.PrettyTime;

public class LinkInviteAcceptOrReject extends RRNoDrawActivity implements SyncWithServer.SyncDelegateActivity {
    private LinkInviteAcceptOrRejectBinding binding;

    private StringHelper mStringHelper;
    /**
     * Parsed once in onCreate; its ref identifies the invite in every request this screen sends.
     */
    private InviteFromPatient theInvite;

    /**
     * Set from the accept or decline reply and passed to the app when the screen is destroyed;
     * stays null if neither succeeded.
     */
    private NextModalActionResponse mNextModalAction;
    /**
     * Holds the result of an accepted invite while the sync runs, so syncFinished can return it to
     * the caller.
     */
    private Intent outputIntent;

    @InjectExtra("inviteJSON")
    private String inviteJSON;
    
    
    private void accept() {
        hideKeyboard();

        ObjectNode jsonData = SAMapper.objectMapperInstance().createObjectNode();
        // The ref goes out as a string, e.g. ref 42 is sent as "42".
        jsonData.put("ref", Integer.toString(theInvite.ref));
        jsonData.put("physician_reply", binding.messageToTextView.getText().toString());
        jsonData.put("wants_next_modal_action", true);

        // The 2 passed here comes back as the tag in acceptRejectInviteHandler, which treats any
        // tag other than 1 as an accept.
        new SAHTTPRequest<>("accept_physician_invite", jsonData, app.getCredentials(), acceptRejectInviteHandler, 2, LinkData.class, app);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Both text views are covered so the keyboard closes whichever of the two fields had
        // focus.
        imm.hideSoftInputFromWindow(binding.messageToTextView.getApplicationWindowToken(),0);
        imm.hideSoftInputFromWindow(binding.messageFromTextView.getApplicationWindowToken(),0);
    }

    private void markAsViewed() {
        ObjectNode jsonData = SAMapper.objectMapperInstance().createObjectNode();
        jsonData.put("ref", Integer.toString(theInvite.ref));
        // Fire-and-forget: the reply goes to the app's devNullDelegate, so a failure here neither
        // shows an error nor blocks the screen.
        new SAHTTPRequest<>("auto_popped_up_invite", jsonData, this.app.getCredentials(), app.devNullDelegate, 2, EmptyResponse.class, app);
    }

    private void reject() {
        hideKeyboard();

        ObjectNode jsonData = SAMapper.objectMapperInstance().createObjectNode();
        jsonData.put("ref", Integer.toString(theInvite.ref));
        jsonData.put("physician_reply", binding.messageToTextView.getText().toString());
        jsonData.put("wants_next_modal_action", true);

        // Tag 1 marks this request as a decline for the shared response handler.
        new SAHTTPRequest<>("reject_physician_invite", jsonData, app.getCredentials(), acceptRejectInviteHandler, 1, LinkData.class, app);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    private void setup() {
        resetTitle(getString(R.string.accept_or_decline_invite));
        // Reached from the first check and from a successful poll; swaps the verification panel
        // for the invite itself.
        binding.verifyEmailContent.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    private void setupNotVerified() {
        resetTitle(getString(R.string.verify_email_address));

        String patientClient = getString(mStringHelper.getPatientClientLCResId());

        // The format arguments are, in order, the patient or client word, the inviting patient's
        // name and the clinician's own login email.
        binding.verifyEmailTopText.setText(String.format(getString(R.string.verify_before_accept_invite), patientClient, theInvite.patientName, app.getCredentials().getEmail()));

        binding.verifyEmailNoEmailButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Only replaces the prompt text; the verification poll keeps running underneath.
                binding.verifyEmailTopText.setText(String.format(getString(R.string.verify_before_accept_invite_no_email_received), app.getCredentials().getEmail()));
            }
        });

        binding.verifyEmailContent.setVisibility(View.VISIBLE);
        // The first poll runs 3 s after the panel appears. Each reply schedules the next one, so
        // exactly one poll is in flight until verification succeeds or the screen is destroyed
        // (onDestroy removes the pending poll).
        pollEmailVerificationHandler.postDelayed(checkEmailVerificationStatus, 3000);
    }

    void checkAccountVerified() {
        // The throbber is hidden again in both callbacks of initialIsAccountVerifiedHandler,
        // before any retry prompt appears.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("is_account_verified_and_send_email_if_not", null, app.getCredentials(), initialIsAccountVerifiedHandler, 2, IsAccountVerifiedResponse.class, app);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; the poll is cancelled here and again in onDestroy.
        super.onBackPressed();
        RRAnalytics.event(screenName(), "ClickedButton", "Cancel", RRAnalytics.valueStr1("Back"), "ao2Aingu");
        pollEmailVerificationHandler.removeCallbacks(checkEmailVerificationStatus);
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = LinkInviteAcceptOrRejectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("");
        mStringHelper = new StringHelper(this);
        // Both panels stay hidden until the verification reply picks one of them.
        binding.scrollView.setVisibility(View.GONE);
        binding.verifyEmailContent.setVisibility(View.GONE);

        theInvite = new SAMapper<InviteFromPatient>().fromJSON(inviteJSON, InviteFromPatient.class);

        UniversalString uss = new UniversalString(this, theInvite.bestTenantId, theInvite.bestTenantSubId);

        // The app name in the header is resolved through UniversalString with the invite's tenant
        // ids rather than read directly from this app's resources.
        binding.header.setText(getString(R.string.this_is_an_invite_to_link_accounts_with_you_to_provide_you_with_access_to_all_their_rr_data, uss.getString(R.string.app_name)));
        binding.nameLabel.setText(theInvite.patientName);

        // Measured from the epoch, so a negative offset is shown as "... ago"
        PrettyTime prettyTime = new PrettyTime(new Date(0L));
        // The 1000L makes the product a long; with int arithmetic an invite older than 2,147,483
        // seconds (about 24.8 days) would overflow. Example: 7200 seconds gives a date two hours
        // before the reference, shown as about 2 hours ago.
        binding.timeAgoLabel.setText(prettyTime.format(new Date(-1000L * theInvite.invitedSecondsAgo)));
        binding.patientEmailLabel.setText(getString(R.string.patients_email_x, getString(mStringHelper.getPatientClientPossessiveResId()), theInvite.patientEmail));

        String message = theInvite.customMessage;

        // A null or empty custom message hides both its label and its text view.
        if (message != null && message.length() > 0) {
            binding.messageFromTextView.setText(theInvite.customMessage);
            binding.messageFromLabel.setText(String.format(getString(R.string.message_from_phys), theInvite.patientName));
        } else {
            binding.messageFromLabel.setVisibility(View.GONE);
            binding.messageFromTextView.setVisibility(View.GONE);
        }

        binding.rejectButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "Decline", "eiChei6o");
                reject();
            }
        });

        binding.acceptButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "Accept", "hae4IWae");
                accept();
            }
        });

        if (theInvite.isFreeLink) {
            // Fills the {{sponsor}} placeholder in the label's layout text; for links that are not
            // free the whole sponsor box is hidden.
            binding.sponsorLabel.setText(binding.sponsorLabel.getText().toString().replace("{{sponsor}}", theInvite.freeLinkSponsor));
        } else {
            binding.sponsorBox.setVisibility(View.GONE);
        }

        // Both requests go out together; only the verification check decides what the screen
        // shows.
        markAsViewed();
        checkAccountVerified();
    }

    @Override
    protected void onDestroy() {
        // Passes the server's next modal action, or null if no accept or decline succeeded.
        app.setFinishedModalActionWithNext(mNextModalAction);
        // However the screen closes, the verification polling stops with it.
        pollEmailVerificationHandler.removeCallbacks(checkEmailVerificationStatus);
        super.onDestroy();
    }
    
    @Override
    protected void onStart() {
        turnOffPopups();
        super.onStart();
    }

    @Override
    
    public void syncFinished(boolean success, int code) {
        // The success flag and code are not read: after any sync finish the app is told a patient
        // was added, modal actions are rechecked, and the stored accept result is returned.
        app.setHasAddedPatient(true);
        app.checkForModalActions();
        binding.syncThrobber.setVisibility(View.GONE);
        setResult(Activity.RESULT_OK, outputIntent);
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    @Override
    public void syncedStepCount(int count) {
        // Zero shows the generic syncing text; a count such as 12 fills the count-formatted text
        // with 12.
        if (count == 0) {
            binding.syncThrobberText.setText(R.string.syncing_logs);
        } else {
            binding.syncThrobberText.setText(String.format(getString(R.string.x_logs_synced), count));
        }
    }

    private SAHTTPDelegate<IsAccountVerifiedResponse> initialIsAccountVerifiedHandler  = new SAHTTPDelegate<IsAccountVerifiedResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, final int reqCode, HashMap<String, Object> headers) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // Retry calls checkAccountVerified again, which shows the throbber and repeats the
            // initial request.
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    checkAccountVerified();
                }
            });
        }

        @Override
        public void requestSuccess(IsAccountVerifiedResponse data, int reqCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (data.isAccountVerified) {
                setup();
            } else {
                setupNotVerified();
            }
        }
    };

    private Runnable checkEmailVerificationStatus = new Runnable() {
        @Override
        public void run() {
            // Polls use is_account_verified, a separate endpoint from the initial check, and
            // report to pollIsAccountVerifiedHandler.
            new SAHTTPRequest<>("is_account_verified", null, app.getCredentials(), pollIsAccountVerifiedHandler, 2, IsAccountVerifiedResponse.class, app);
        }
    };

    private SAHTTPDelegate<IsAccountVerifiedResponse> pollIsAccountVerifiedHandler = new SAHTTPDelegate<IsAccountVerifiedResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, int reqCode, HashMap<String, Object> headers) {
            // A failed poll is retried after a longer 5 s gap, and the loop does not stop on its
            // own; a poll answered after the screen was destroyed schedules none.
            if (!isDestroyed()) {
                pollEmailVerificationHandler.postDelayed(checkEmailVerificationStatus, 5000);
            }
        }

        @Override
        public void requestSuccess(IsAccountVerifiedResponse data, int reqCode) {
            if (data.isAccountVerified) {
                // No further poll is scheduled here, which ends the loop.
                setup();
            } else {
                // Keeps polling every 3 s while the account is still unverified and the screen
                // is not destroyed.
                if (!isDestroyed()) {
                    pollEmailVerificationHandler.postDelayed(checkEmailVerificationStatus, 3000);
                }
            }
        }
    };

    /**
     * Created along with the activity; the delegates and runnable above use it only when called,
     * by which time this field is already set.
     */
    private Handler pollEmailVerificationHandler = new Handler();

    private SAHTTPDelegate<LinkData> acceptRejectInviteHandler  = new SAHTTPDelegate<LinkData>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String errorMessage, final int tag, HashMap<String, Object> headers) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // The failure event is logged only when the user chooses to retry, just before the
            // same request is sent again.
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    if (tag == 1) {
                        RRAnalytics.event(screenName(), "Failed", "DeclinedLinkInviteServerResponse", RRAnalytics.serverError(failureType, errorMessage), "phoY6aet");
                        reject();
                    } else {
                        RRAnalytics.event(screenName(), "Failed", "AcceptedLinkInviteServerResponse", RRAnalytics.serverError(failureType, errorMessage), "ahQu8dai");
                        accept();
                    }
                }
            });
        }

        @Override
        public void requestSuccess(LinkData data, int tag) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            mNextModalAction = data.nextModalAction;
            // Tag 1 is the decline sent by reject; any other tag, here the 2 from accept, is taken
            // as an accept.
            boolean rejected = tag == 1;
            RRAnalytics.event(screenName(), "Success", rejected ? "RejectedLinkInvite" : "AcceptedLinkInvite",  "Ehae9ein");
            Context context = LinkInviteAcceptOrReject.this;
            Toast.makeText(context, context.getString(rejected ? R.string.invite_declined : R.string.invite_accepted), Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            intent.putExtra("linkDataJSON", (new SAMapper()).toJSON(data));
            if (rejected) {
                setResult(Activity.RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
            } else {
                // Free-link definitions are stored only when the reply carries them; a null leaves
                // the app's current ones in place.
                if (data.freeLinkDefs != null)
                    app.setFreeLinkDefs(data.freeLinkDefs);
                outputIntent = intent;
                binding.syncThrobber.setVisibility(View.VISIBLE);
                binding.syncThrobberText.setText(R.string.syncing_logs);
                // This activity is the sync delegate, so syncedStepCount updates the throbber text
                // and syncFinished closes the screen with outputIntent.
                app.syncWithServer(LinkInviteAcceptOrReject.this);
            }
        }
    };
}

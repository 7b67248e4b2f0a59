/*
 * Shows which other clinicians the active patient is linked to, and lets the user invite one more
 * by name and email. onCreate wires the focus, click and soft-keyboard listeners, then
 * getOtherLinks posts the patient id to "other_links". On success setup fills the header text and
 * adds one inflated cell per link; on failure the shared retry prompt calls getOtherLinks again.
 * Sending an invite runs invitePhysician, which validates both fields and asks the user to confirm
 * the email; doInvitePhysician then posts to "invite_another_clinician", and
 * invitePhysicianHeadersHandler reports the result. The is_volunteer extra changes the title,
 * hides the header parts, leaves the link list empty and changes the footer text and the flag sent
 * with the invite.
 */
package com.teldatia.clinician.screens.patient;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.CrossPromotionBinding;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.OtherLink;
import com.teldatia.clinician.jsonmapped.OtherLinksResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class CrossPromotion extends com.teldatia.clinician.screens.RRDrawActivity {
    /**
     * Active patient read in onCreate; every request and label below uses it, so the screen
     * finishes early when there is none.
     */
    private Patient patient;
    /**
     * Links returned by the server; stays null in volunteer mode because requestSuccess skips the
     * assignment, which sends setup down its not-linked branch.
     */
    private ArrayList<OtherLink> otherLinks;
    /**
     * Set from the launching intent when that extra is present; otherwise stays false, which gives
     * the clinician-invite variant of the screen.
     */
    @InjectExtra(value = "is_volunteer", optional = true)
    private boolean mIsVolunteer = false;

    private CrossPromotionBinding binding;

    /**
     * Handler created with the activity, so it posts to the thread that built it; scrollToBottom
     * uses it for its delayed scrolls.
     */
    private Handler delayHandler = new Handler();

    @Override
    protected BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    protected View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    public String screenName() {
        return "CrossPromote";
    }

    /**
     * Shows the throbber, then sends {"patient_id": ...} to "other_links", and both callbacks hide
     * it again. On failure, genericNetworkFailureWithRetry can re-run this whole method, so the
     * throbber reappears on each attempt.
     */
    void getOtherLinks() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectMapper om = new ObjectMapper();
        ObjectNode on = om.createObjectNode();
        on.put("patient_id", patient.rrId());
        new SAHTTPRequest<OtherLinksResponse>("other_links", on, app.getCredentials(), new SAHTTPDelegate<OtherLinksResponse>() {
            @Override
            public void requestFailed(FailureType ft, String errStr, int httpStatus, HashMap<String, Object> responseHeaders) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(ft, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        getOtherLinks();
                    }
                });
            }

            @Override
            public void requestSuccess(OtherLinksResponse response, int httpStatus) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // In volunteer mode the returned links are ignored, so setup sees null and no
                // clinician cells are built.
                if(!mIsVolunteer)
                    otherLinks = response.otherLinks;
                // setup runs only after a successful response, so the header and list are built
                // once the data is in.
                setup();
            }
        }, 0, OtherLinksResponse.class, app);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the nothing animation for both the enter and exit transition when leaving by back.
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CrossPromotionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The title string depends on volunteer mode; this runs before the patient check, so the
        // screen chrome is set up even when the activity then finishes.
        setupClinicianActivity(getString(mIsVolunteer ? R.string.invite_sponsor_or_mentor : R.string.invite_clinician), false, R.drawable.patient_menu_cross_promotion);

        patient = app.getActivePatient();
        // Without an active patient no request body can be built, so the screen closes before any
        // listener is attached or the network call is made.
        if (patient == null) {
            finish();
            return;
        }

        // Gaining focus in either invite field calls scrollToBottom; losing focus does nothing.
        binding.inviteName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    scrollToBottom();
            }
        });

        binding.inviteEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    scrollToBottom();
            }
        });

        // The analytics event is logged before validation, so it records every tap that gets
        // through the single-click guard, including ones that then fail validation.
        binding.inviteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "SendInvite", "mae5tu0T", true);
                invitePhysician();
            }
        });

        // The bottom bar menu is hidden while the soft keyboard is up. On hide, showing it again
        // is delayed by 200 ms, and ignoreChangesFor(500) is called on the layout just before the
        // bar becomes visible.
        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardHide() {
                binding.mainView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.mainView.ignoreChangesFor(500);
                        barMenu().setVisibility(View.VISIBLE);
                    }
                }, 200);
            }

            @Override
            public void onSoftKeyboardShow() {
                barMenu().setVisibility(View.GONE);
            }
        });
        // The fetch starts only after all listeners are attached.
        getOtherLinks();
    }

    /**
     * Builds the header, the clinician list and the footer text from otherLinks and the volunteer
     * flag. In volunteer mode the header label is hidden first, so the text set by the empty
     * branch below lands on a hidden view.
     */
    void setup() {
        if (mIsVolunteer) {
            binding.headerBorder.setVisibility(View.GONE);
            binding.footerBorder.setVisibility(View.GONE);
            binding.headerLabel.setVisibility(View.GONE);
        }

        // Null and empty lists are treated the same: the borders are hidden and the header says
        // the patient has no other clinicians.
        if (otherLinks == null || otherLinks.isEmpty()) {
            binding.headerBorder.setVisibility(View.GONE);
            binding.footerBorder.setVisibility(View.GONE);
            binding.headerLabel.setText(String.format(getString(R.string.name_is_not_linked_with_any_other_clinicians), patient.displayFirstName(this)));
        } else {
            // One link selects the singular header string; two or more select the plural one.
            if (otherLinks.size() == 1)
                binding.headerLabel.setText(String.format(getString(R.string.name_is_linked_with_the_following_clinician), patient.displayFirstName(this)));
            else
                binding.headerLabel.setText(String.format(getString(R.string.name_is_linked_with_the_following_clinicians), patient.displayFirstName(this)));

            for (OtherLink ol : otherLinks) {
                // Each cell is inflated with the list as its layout parent but not attached, then
                // added explicitly once its fields are filled. Its child views are found by tag,
                // not by id.
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View cellView = inflater.inflate(R.layout.other_link_cell, binding.clinicianList, false);
                TextView firstLine = (TextView) cellView.findViewWithTag("firstLine");
                ImageView firstImage = (ImageView) cellView.findViewWithTag("avatar");
                TextView secondLine = (TextView) cellView.findViewWithTag("secondLine");

                firstLine.setText(ol.physicianName);
                secondLine.setText(ol.clinicName);

                // The avatar drawable is looked up by name at runtime, e.g. avatarId 3 gives
                // "drawable/avatar_no_bg_3". getIdentifier returns 0 when no drawable of that name
                // exists.
                int resourceId = this.getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(ol.avatarId), null, getPackageName());
                firstImage.setImageResource(resourceId);
                binding.clinicianList.addView(cellView);
            }
        }
        // The volunteer footer passes the active patient's first name as a getString format
        // argument. The clinic footer inserts the license company, or the your_clinic string when
        // that is null, followed by the patient's first name.
        if (mIsVolunteer)
            binding.footerLabel.setText(getString(R.string.is_there_anyone_else_x_should_be_linked_to, app.getActivePatient().displayFirstName(this)));
        else
            binding.footerLabel.setText(String.format(getString(R.string.is_there_anyone_else_at_clinic_should_be_linked_to), app.getLicenseCompany() != null ? app.getLicenseCompany() : getString(R.string.your_clinic), patient.displayFirstName(this)));
    }

    /**
     * Shared callback for every invite request, retries included, so each attempt logs the same
     * analytics events and resets the UI the same way.
     */
    private SAHTTPDelegate<EmptyResponse> invitePhysicianHeadersHandler = new SAHTTPDelegate<EmptyResponse>() {

        @Override
        public void requestFailed(FailureType ft, String errStr, int httpStatus, HashMap<String, Object> responseHeaders) {
            // A retry calls doInvitePhysician directly, so it resends whatever the fields hold at
            // that moment and skips both validation and the confirm dialog.
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            RRAnalytics.event(screenName(), "Failed", "SendInviteServerResponse", RRAnalytics.serverError(ft, errStr), "roo0Haih", true);
            genericNetworkFailureWithRetry(ft, new FailureRetryHandler() {
                @Override
                public void retry() {
                    doInvitePhysician();
                }
            });
        }

        @Override
        public void requestSuccess(EmptyResponse response, int httpStatus) {
            RRAnalytics.event(screenName(), "Success", "InviteSent", "Mai5siec", true);
            // On success a centred toast is shown and both fields are cleared, so the next invite
            // starts blank.
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            Toast toast = Toast.makeText(CrossPromotion.this, R.string.invite_sent_thank_you, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            binding.inviteName.setText("");
            binding.inviteEmail.setText("");
        }
    };

    /**
     * Builds the invite body from the current text of both fields plus the patient id, the
     * patient-or-client word chosen by StringHelper and the volunteer flag, then sends it. It is
     * reached from the confirm dialog or from a failure retry, and the handler hides the throbber
     * on either outcome.
     */
    private void doInvitePhysician() {
        ObjectNode on = SAMapper.objectMapperInstance().createObjectNode();
        on.put("patient_id", patient.rrId());
        on.put("patient_or_client", getString(new StringHelper(this).getPatientClientLCResId()));
        on.put("name", binding.inviteName.getText().toString());
        on.put("email_for_invite", binding.inviteEmail.getText().toString());
        on.put("is_for_volunteer", mIsVolunteer);

        RRAnalytics.event(screenName(), "Sending", "Invite", "EeZ1thoo", true);
        new SAHTTPRequest<EmptyResponse>("invite_another_clinician", on, app.getCredentials(), invitePhysicianHeadersHandler, 0, EmptyResponse.class, app);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the input method manager to hide the keyboard for the window token of each invite
     * field.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.inviteEmail.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.inviteName.getApplicationWindowToken(), 0);
    }

    /**
     * Checks the email first, then the name, and stops at the first failure: that field gets an
     * error message and focus. The confirmation dialog, with the email as its message, appears
     * only when both checks pass.
     */
    private void invitePhysician() {
        hideKeyboard();

        final String email = binding.inviteEmail.getText().toString();
        if (!(EmailValidator.getInstance().isValid(email))) {
            // An email that is empty after trimming is logged as required; any other rejected
            // value is logged as malformed.
            if (email.trim().isEmpty())
                RRAnalytics.event(screenName(), "ValidationFailed", "EmailRequired", "aebaeH8j", true);
            else
                RRAnalytics.event(screenName(), "ValidationFailed", "MalformedEmail", "iPhee8Wa", true);
            binding.inviteEmail.setError(getString(R.string.please_enter_a_valid_email));
            binding.inviteEmail.setFocusableInTouchMode(true);
            binding.inviteEmail.requestFocus();
            return;
        }

        // The name is checked after trimming, so a name of only spaces is rejected; the untrimmed
        // text is what gets sent.
        if (binding.inviteName.getText().toString().trim().isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "NameRequired", "Ho6Eepho", true);

            binding.inviteName.setError(getString(R.string.please_enter_the_persons_name));
            binding.inviteName.setFocusableInTouchMode(true);
            binding.inviteName.requestFocus();
            return;
        }

        AlertDialog.Builder b = new AlertDialog.Builder(CrossPromotion.this);
        b.setCancelable(true);
        b.setMessage(email);
        b.setTitle(getString(R.string.does_this_email_look_right));
        // Looks good sends the invite, Change puts focus back on the email field, and cancelling
        // the dialog sends nothing.
        b.setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                doInvitePhysician();
            }
        });
        b.setNeutralButton(R.string.change, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                binding.inviteEmail.setFocusableInTouchMode(true);
                binding.inviteEmail.requestFocus();
            }
        });
        safeShowDialog(b.create());
    }

    /**
     * Posts the same scroll to the scroll view's getBottom() twice, at 200 ms and at 400 ms after
     * focus is gained.
     */
    private void scrollToBottom() {
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
            }
        }, 200);

        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
            }
        }, 400);
    }
}

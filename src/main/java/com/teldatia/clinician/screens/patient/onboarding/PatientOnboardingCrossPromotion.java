/*
 * Runs the onboarding step that lists the clinicians a patient is already linked with and offers
 * to invite one more person from the clinic. onCreate fills the header and the clinician list from
 * the shared model's otherLinks and wires all listeners. A Yes/No answer reveals or hides the
 * invite form and shows the next bar. The invite button validates the email and then the name,
 * asks the user to confirm the email in a dialog, and only then posts the invite. The request
 * reports back through invitePhysicianHeadersHandler, which clears the form on success or offers a
 * retry on failure.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingCrossPromotionBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.OtherLink;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PatientOnboardingCrossPromotion extends PatientOnboardingActivity
{
    /**
     * Set only once a patient is present; if onCreate returns early it stays null, and no listener
     * that reads it is ever registered.
     */
    private PatientOnboardingCrossPromotionBinding binding;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the activity; only scrollToBottom uses it.
     */
    private Handler delayHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without a patient in the shared model nothing is inflated or wired, because every label
        // below formats the patient's first name.
        if (model.patient == null) {
            return;
        }

        binding = PatientOnboardingCrossPromotionBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));

        app.sendDailyAnalytic("onboard_viewed_cross_promote", true);

        onboardingResetTitle();

        // The invite form stays hidden until the user answers Yes.
        binding.inviteContainer.setVisibility(View.GONE);

        // A null list and an empty list both go to the else branch, which hides both borders and
        // shows the not-linked text.
        if (model.otherLinks != null && !model.otherLinks.isEmpty())
        {
            // Picks the singular or plural string by list size; both take the patient's first name
            // as their only format argument.
            if (model.otherLinks.size() == 1)
                binding.headerLabel.setText(String.format(getString(R.string.name_is_linked_with_the_following_clinician), model.patient.displayFirstName(this)));
            else
                binding.headerLabel.setText(String.format(getString(R.string.name_is_linked_with_the_following_clinicians), model.patient.displayFirstName(this)));

            for (OtherLink otherLink : model.otherLinks)
            {
                // Each cell is inflated with the list as parent, so its layout params resolve, but
                // with attachToRoot false, so it can be filled in before addView adds it.
                View item = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.other_link_cell, binding.clinicianList, false);

                // The cell's child views are located by tag, so other_link_cell must carry the
                // tags "firstLine", "avatar" and "secondLine".
                TextView firstLineTextView = (TextView) item.findViewWithTag("firstLine");

                ImageView avatarIV = (ImageView) item.findViewWithTag("avatar");

                TextView secondLineTextView = (TextView) item.findViewWithTag("secondLine");

                firstLineTextView.setText(otherLink.physicianName);
                secondLineTextView.setText(otherLink.clinicName);
                // Resolves the avatar drawable by name at runtime, e.g. avatarId 3 gives
                // "drawable/avatar_no_bg_3"; getIdentifier returns 0 when no such resource exists.
                avatarIV.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(otherLink.avatarId), null, getPackageName()));

                // Add the view to the linear layout.
                binding.clinicianList.addView(item);
            }
        }
        else
        {
            binding.headerBorder.setVisibility(View.GONE);
            binding.footerBorder.setVisibility(View.GONE);
            binding.headerLabel.setText(String.format(getString(R.string.name_is_not_linked_with_any_other_clinicians), model.patient.displayFirstName(this)));
        }

        // The format arguments are the clinic name, or the generic your_clinic string when it is
        // null, followed by the patient's first name, in that order.
        binding.footerLabel.setText(String.format(getString(R.string.is_there_anyone_else_at_clinic_should_be_linked_to), model.clinicName != null ? model.clinicName : getString(R.string.your_clinic), model.patient.displayFirstName(this)));

        // Focusing either invite field scrolls the page to its end, where the invite fields sit.
        binding.inviteName.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                {
                    scrollToBottom();
                }
            }
        });

        binding.inviteEmail.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                {
                    scrollToBottom();
                }
            }
        });

        // Each answer logs which choice was made and hides the keyboard. No hides the form but
        // leaves any typed name and email in place.
        binding.anyoneElseYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                RRAnalytics.event(screenName(), "Clicked", checkedId == R.id.anyoneElseYesNo_yes ? "SomeoneElseShouldLink" : "NobodyElseShouldLink", "eVaegh7a", true);

                hideKeyboard();

                // Show the invite form only when someone else should be linked.
                PatientOnboardingCrossPromotion.this.binding.inviteContainer.setVisibility(checkedId == R.id.anyoneElseYesNo_yes ? View.VISIBLE : View.GONE);

                // Show the next button.
                PatientOnboardingCrossPromotion.this.binding.nextBar.setVisibility(View.VISIBLE);
            }
        });

        binding.inviteButton.setOnClickListener(new OnSingleClickListener()
        {
            public void onSingleClick(View v)
            {
                RRAnalytics.event(screenName(), "ClickedButton", "SendInvite", "gohphoG1", true);
                invitePhysician();
            }
        });

        binding.nextButton.setOnClickListener(new OnSingleClickListener()
        {
            public void onSingleClick(View v)
            {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "zu9eeTha", true);
                next();
            }
        });

        // The next bar is hidden while the soft keyboard is up and shown again when it closes,
        // including before any Yes/No answer has been given.
        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener()
        {
            @Override
            public void onSoftKeyboardShow()
            {
                binding.nextBar.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardHide()
            {
                binding.nextBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public String screenName()
    {
        return "OnboardCrossPromote";
    }

    /**
     * Logs the daily completion analytic and then hands navigation to the base class.
     */
    @Override
    protected void next()
    {
        app.sendDailyAnalytic("onboard_finished_cross_promote", true);
        moveToNextScreenOrClose();
    }

    /**
     * Checks the email before the name, so a tap shows at most one field error; a failed check
     * marks the field, focuses it and returns without sending.
     */
    private void invitePhysician()
    {
        hideKeyboard();

        String enteredEmail = PatientOnboardingCrossPromotion.this.binding.inviteEmail.getText().toString();

        EmailValidator emailValidator = EmailValidator.getInstance();
        if (!emailValidator.isValid(enteredEmail))
        {
            // Blank and malformed emails are told apart only for analytics; both get the same
            // error text.
            if (enteredEmail.trim().isEmpty())
            {
                RRAnalytics.event(screenName(), "ValidationFailed", "EmailRequired", "Aike8voo", true);
            }
            else
            {
                RRAnalytics.event(screenName(), "ValidationFailed", "MalformedEmail", "eiQu9cah", true);
            }

            PatientOnboardingCrossPromotion.this.binding.inviteEmail.setError(getString(R.string.please_enter_a_valid_email));
            PatientOnboardingCrossPromotion.this.binding.inviteEmail.setFocusableInTouchMode(true);
            PatientOnboardingCrossPromotion.this.binding.inviteEmail.requestFocus();
            return;
        }

        if (PatientOnboardingCrossPromotion.this.binding.inviteName.getText().toString().trim().isEmpty())
        {
            RRAnalytics.event(screenName(), "ValidationFailed", "NameRequired", "geibee1A", true);
            PatientOnboardingCrossPromotion.this.binding.inviteName.setError(getString(R.string.please_enter_the_persons_name));
            PatientOnboardingCrossPromotion.this.binding.inviteName.setFocusableInTouchMode(true);
            PatientOnboardingCrossPromotion.this.binding.inviteName.requestFocus();
            return;
        }

        // The entered email becomes the dialog message. Looks good sends the invite, while Change
        // only refocuses the email field; cancelling sends nothing.
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage(enteredEmail);
        alertDialogBuilder.setTitle(getString(R.string.does_this_email_look_right));
        alertDialogBuilder.setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                doInvitePhysician();
            }
        });
        alertDialogBuilder.setNeutralButton(R.string.change, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                PatientOnboardingCrossPromotion.this.binding.inviteEmail.setFocusableInTouchMode(true);
                PatientOnboardingCrossPromotion.this.binding.inviteEmail.requestFocus();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        safeShowDialog(alertDialog);
    }

    /**
     * Reads both fields at the moment it runs, so a retry after a failure sends whatever the
     * fields hold then. The body carries patient_id, a patient-or-client label string chosen by
     * StringHelper, name and email_for_invite.
     */
    private void doInvitePhysician()
    {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode json = mapper.createObjectNode();
        json.put("patient_id", model.patient.rrId());
        json.put("patient_or_client", getString(new StringHelper(PatientOnboardingCrossPromotion.this).getPatientClientLCResId()));
        json.put("name", PatientOnboardingCrossPromotion.this.binding.inviteName.getText().toString());
        json.put("email_for_invite", PatientOnboardingCrossPromotion.this.binding.inviteEmail.getText().toString());

        RRAnalytics.event(screenName(), "Sending", "Invite", "uph1Eihe", true);
        // The request object is not kept; its outcome arrives only through
        // invitePhysicianHeadersHandler.
        new SAHTTPRequest<>("invite_another_clinician", json, this.app.getCredentials(), this.invitePhysicianHeadersHandler, 0, EmptyResponse.class, app);

        // The throbber appears once the request is issued, and each callback of the handler hides
        // it again.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * Created as a field initializer, but it reads binding only when a callback runs, by which
     * time onCreate has set it.
     */
    private SAHTTPDelegate<EmptyResponse> invitePhysicianHeadersHandler = new SAHTTPDelegate<EmptyResponse>()
    {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failure, String errorMessage, int httpStatus, HashMap<String, Object> headers)
        {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            RRAnalytics.event(screenName(), "Failed", "SendInviteServerResponse", RRAnalytics.serverError(failure, errorMessage), "vi9PoPh8", true);
            // Retrying calls doInvitePhysician directly, skipping validation and the confirmation
            // dialog.
            genericNetworkFailureWithRetry(failure, new FailureRetryHandler()
            {
                @Override
                public void retry()
                {
                    doInvitePhysician();
                }
            });
        }

        @Override
        public void requestSuccess(EmptyResponse data, int httpStatusCode)
        {
            RRAnalytics.event(screenName(), "Success", "InviteSent", "EeM0fi4a", true);
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            Toast toast = Toast.makeText(PatientOnboardingCrossPromotion.this, R.string.invite_sent_thank_you, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            // The fields are cleared only on success, so after a failure the entered values remain
            // for the retry.
            binding.inviteName.setText("");
            binding.inviteEmail.setText("");
        }
    };

    /**
     * Posts the same scroll twice, after 200 ms and again after 400 ms, so a layout change between
     * the two delays is still followed. The target y is the scroll view's own bottom edge.
     */
    private void scrollToBottom()
    {
        delayHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
            }
        }, 200);

        delayHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
            }
        }, 400);
    }

    /**
     * Both fields share one window, so either token identifies it; flag 0 applies no special hide
     * conditions.
     */
    private void hideKeyboard()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.binding.inviteEmail.getApplicationWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(this.binding.inviteName.getApplicationWindowToken(), 0);
    }
}

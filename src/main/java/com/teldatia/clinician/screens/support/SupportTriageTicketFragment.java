/*
 * Collects a support message and sends it to the server's support call along with the user's
 * email. The message is saved to preferences before sending and removed only after a success, so a
 * failed send leaves a copy there. On success a thank-you toast shows and the flow ends two
 * seconds later. On failure a toast reports it and the form stays open. The header shows the
 * node's textEntryHeader when there is one.
 */
package com.teldatia.clinician.screens.support;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentSupportTriageTicketBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class SupportTriageTicketFragment extends AbstractSupportTriageFragment {

    private Application mApp;
    private FragmentSupportTriageTicketBinding binding;

    /**
     * Stops before any saving or network work if validate fails. The spinner belongs to the host,
     * so both callbacks hide it again.
     */
    private void submit() {
        if (!validate()) {
            return;
        }
        getEventListener().setThrobberVisibility(View.VISIBLE);

        // The message is stored as typed, before the request, so the text survives even if the
        // send fails.
        SharedPreferences.Editor editor = getApp().conf().edit();
        editor.putString("contact_message", binding.messageEdit.getText().toString());
        editor.apply();

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("supplied_email", binding.emailEdit.getText().toString());
        // The form has no phone field, so supplied_phone is always sent as "-".
        params.put("supplied_phone", "-");
        // The sent message is trimmed, while the copy saved above keeps the original spacing.
        params.put("message", binding.messageEdit.getText().toString().trim());

        new SAHTTPRequest<>("support", params, getApp().getCredentials(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType failType, String failMessage,
                                              int statusCode, HashMap<String, Object> extras) {
                        // Failures are logged under the fixed "Support" name rather than the
                        // host's screen name, along with the server's failure type and message.
                        RRAnalytics.event("Support", "Failed",
                                "SubmittedMessageServerResponse",
                                RRAnalytics.serverError(failType, failMessage), "MaixuCh6");
                        getEventListener().setThrobberVisibility(View.GONE);

                        Toast toast = Toast.makeText(getContext(), R.string.failed_to_submit_support_ticket, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    @Override
                    public void requestSuccess(EmptyResponse result, int statusCode) {
                        RRAnalytics.event("Support", "Success",
                                "SubmittedMessage", "ufae1Tah");
                        getEventListener().setThrobberVisibility(View.GONE);

                        // When the view is gone, for example because the user left during the
                        // request, this returns before the toast, the clearing step and the
                        // delayed finish. The spinner is already hidden, and the saved copy stays
                        // in preferences.
                        final View contactView = getView();
                        if (contactView == null) {
                            return;
                        }
                        Toast toast = Toast.makeText(getContext(), R.string.thank_you_we_will_get_back_to_you_shortly, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        // Clears the message box and the copy saved to preferences after a
                        // successful send.
                        binding.messageEdit.setText("");
                        getApp().conf().edit().remove("contact_message").apply();

                        // Finishes after 2000 ms, so the thank-you toast is seen before the
                        // activity closes.
                        contactView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getEventListener().supportFinished();
                            }
                        }, 2000);
                    }
                }, 0, EmptyResponse.class, getApp()
        );
    }

    /**
     * Only an empty message box fails. It then logs the event and shows a dialog whose OK button
     * just dismisses it. The false result makes submit stop.
     */
    private boolean validate() {
        boolean valid = true;

        if (TextUtils.isEmpty(binding.messageEdit.getText())) {
            valid = false;
            RRAnalytics.event("Support", "ValidationFailed",
                    "EmptyMessage", "ooZ1jeib");
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.no_message_to_send);
            builder.setMessage(R.string.please_type_a_message_and_try_again);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        return valid;
    }

    /**
     * Looks the application up from the context on first use and keeps it. A null result is not
     * kept, so the next call tries again.
     */
    protected Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSupportTriageTicketBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(R.string.support);

        // With no node (the ticket form opened directly or from "didn't help") or an empty header,
        // the default text stays and infoText keeps its layout visibility.
        if (getTreeNode() != null && !TextUtils.isEmpty(getTreeNode().textEntryHeader)) {
            binding.defaultText.setVisibility(View.GONE);
            binding.infoText.setVisibility(View.VISIBLE);

            binding.infoText.setText(getTreeNode().textEntryHeader);
        }

        // Fills in the email from the stored credentials when both the app and the credentials
        // exist. The user can still edit it before sending.
        if (getApp() != null) {
            if (getApp().getCredentials() != null) {
                binding.emailEdit.setText(getApp().getCredentials().getEmail());
            }
        }

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RRAnalytics.event(getEventListener().screenName(), "Clicked",
                        "Submit", "aHah4lix");
                submit();
            }
        });
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }
}

/*
 * Collects a ZIP password and the account password and sends both, with the app credentials, in
 * the "request_gdpr_data_dump" server request. The done button runs done, which hides the
 * keyboard, rejects either entry shorter than six characters with a toast, then shows the throbber
 * and sends the request. A bad-request reply clears the account password field, other failures
 * offer a retry of done, and success shows a dialog whose OK closes the screen.
 */
package com.teldatia.clinician.screens.misc;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityGdprdataRequestBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class GDPRDataRequest extends RRNoDrawActivity {
    private ActivityGdprdataRequestBinding binding;

    /**
     * Shown only from the success callback; setCancelable(false) stops Back or an outside tap from
     * dismissing it, so OK, which finishes with the slide-out animation, is the way out.
     */
    private void allDone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.request_accepted);
        builder.setMessage(R.string.you_should_receive_email_soon);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
            }
        });

        builder.create().show();
    }

    private void done() {
        hideKeyboard();
        ObjectNode params = new ObjectMapper().createObjectNode();

        String zipPassword = binding.zipPasswordEdit.getText().toString();
        // Only length is checked: a five-character entry such as "abcde" clears the field, shows a
        // toast and returns before any parameter is sent.
        if (zipPassword.length() < 6) {
            binding.zipPasswordEdit.setText("");
            Toast.makeText(this, R.string.zip_passowrd_must_be_at_least_6_chars, Toast.LENGTH_SHORT).show();
            return;
        }

        params.put("zip_password", zipPassword);

        // This local check rejects only entries shorter than six characters; whether the password
        // is right is decided by the server, whose bad-request reply is handled below.
        if (binding.accountPasswordEdit.getText().toString().length() < 6) {
            binding.accountPasswordEdit.setText("");
            Toast.makeText(this, R.string.incorrect_password, Toast.LENGTH_SHORT).show();
            return;
        }

        params.put("account_password", binding.accountPasswordEdit.getText().toString());
        // Shown before the request and hidden again in both delegate callbacks, whichever one
        // runs.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>("request_gdpr_data_dump", params, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorString, int responseCode, HashMap<String, Object> errorResponse) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // A bad-request failure is taken to mean a wrong account password, so only that
                // field is cleared and the ZIP password is kept for the next attempt.
                if (failureType == FailureType.BAD_REQUEST) {
                    binding.accountPasswordEdit.setText("");
                    Toast.makeText(GDPRDataRequest.this, "Incorrect account password", Toast.LENGTH_SHORT).show();
                } else {
                    genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                        @Override
                        public void retry() {
                            // Retrying reruns done from the top, so both fields are read and
                            // checked again rather than resending the earlier parameters.
                            done();
                        }
                    });
                }
            }

            @Override
            public void requestSuccess(EmptyResponse response, int responseCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                allDone();
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Called at the start of done, before validation, so the keyboard is closed even when a toast
     * rejects the input.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE
        );
        imm.hideSoftInputFromWindow(binding.accountPasswordEdit.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.zipPasswordEdit.getApplicationWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGdprdataRequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("Data Request");
        registerThrobber(binding.throbberLayout.throbber);

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                done();
            }
        });
    }
}

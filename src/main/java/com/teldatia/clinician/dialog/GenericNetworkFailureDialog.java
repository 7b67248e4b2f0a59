/*
 * Shows an alert for a failed network request with an OK button and, when a handler is given, a
 * Retry button that calls its retry(). The message is the caller's text if longer than five
 * characters, otherwise a generic trouble-connecting string, and a no-network string replaces
 * either when the device reports no connection. Cancelling the alert calls nothing back.
 */
package com.teldatia.clinician.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.FailureRetryHandler;

public class GenericNetworkFailureDialog {
    private AlertDialog mDialog;

    private GenericNetworkFailureDialog(AlertDialog dialog) {
        mDialog = dialog;
    }

    public static GenericNetworkFailureDialog createDialog(Context activityContext, final FailureRetryHandler retryHandler) {
        return createDialog(activityContext, null, retryHandler);
    }

    public static GenericNetworkFailureDialog createDialog(Context activityContext, String errorMsg, final FailureRetryHandler retryHandler) {
        String genericTroubleConnecting = activityContext.getString(R.string.trouble_connecting);
        // A five-character message such as "Error" is replaced by the generic text; "Timeout"
        // (seven characters) is kept.
        String defaultErrorMsg = errorMsg != null && errorMsg.length() > 5 ? errorMsg : genericTroubleConnecting;
        if (!Application.isNetworkAvailable(activityContext)) {
            defaultErrorMsg = activityContext.getString(R.string.no_network);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setCancelable(true);
        builder.setMessage(defaultErrorMsg);
        builder.setTitle(R.string.hmmm);
        builder.setNeutralButton(R.string.ok, null);
        // With a null handler the alert offers only OK.
        if (retryHandler != null) {
            builder.setPositiveButton(activityContext.getString(R.string.retry), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    retryHandler.retry();
                }
            });
        }

        return new GenericNetworkFailureDialog(builder.create());
    }

    public void show() {
        // Exceptions from showing are printed and swallowed, so the caller cannot tell whether the
        // alert appeared.
        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

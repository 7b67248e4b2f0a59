/*
 * Shows an alert for a failed network request with an OK button and, when a handler is given, a
 * Retry button that calls its retry(). Cancelling the alert (for example with the back button)
 * calls the handler's cancelled(). The message is chosen in this order: the caller's text if
 * longer than five characters, otherwise a generic trouble-connecting string, and a no-network
 * string replaces either when the device reports no connection. Instances come only from
 * createDialog, which wraps the built dialog, and show() displays it later.
 */
package com.teldatia.clinician.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.FailureRetryOrCancelHanlder;
import com.teldatia.clinician.R;

public class GenericNetowrkFailureCancelHandlerDialog {
    private AlertDialog mDialog;

    private GenericNetowrkFailureCancelHandlerDialog(AlertDialog dialog) {
        mDialog = dialog;
    }

    public static GenericNetowrkFailureCancelHandlerDialog createDialog(Context activityContext, final FailureRetryOrCancelHanlder retryHandler) {
        return createDialog(activityContext, null, retryHandler);
    }

    public static GenericNetowrkFailureCancelHandlerDialog createDialog(Context activityContext, String errorMsg, final FailureRetryOrCancelHanlder retryHandler) {
        String genericTroubleConnecting = activityContext.getString(R.string.trouble_connecting);
        // Short messages count as absent: "Error" (length 5) falls back to the generic text, while
        // "Timeout" (length 7) is shown as given.
        String defaultErrorMsg = errorMsg != null && errorMsg.length() > 5 ? errorMsg : genericTroubleConnecting;
        if (!Application.isNetworkAvailable(activityContext)) {
            defaultErrorMsg = activityContext.getString(R.string.no_network);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setCancelable(true);
        builder.setMessage(defaultErrorMsg);
        builder.setTitle(R.string.hmmm);
        // Pressing OK dismisses rather than cancels, so neither retry() nor cancelled() runs.
        builder.setNeutralButton(R.string.ok, null);
        if (retryHandler != null) {
            builder.setPositiveButton(activityContext.getString(R.string.retry), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    retryHandler.retry();
                }
            });
        }
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (retryHandler != null) {
                    retryHandler.cancelled();
                }
            }
        });

        return new GenericNetowrkFailureCancelHandlerDialog(builder.create());
    }

    public void show() {
        // Any exception from showing is printed and dropped, so callers get no signal that nothing
        // appeared.
        try {
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

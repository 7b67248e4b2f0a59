/*
 * Shows a network-failure dialog. Its message depends on whether the app reports a network
 * connection. An OK button closes the dialog, and a Retry button is added only when a handler is
 * given.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.FailureRetryHandler;

public class FailureUtil {

    public static void genericNetworkFailureWithRetry(
            final Context context,
            SAHTTPDelegate.FailureType failureType,
            final FailureRetryHandler retryHandler) {
        String message = context.getString(R.string.trouble_connecting);
        // The no-network message replaces the generic connection message when the app says no
        // network is available.
        if (!getApp(context).isNetworkAvailable()) {
            message = context.getString(R.string.no_network);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setMessage(message);
        builder.setTitle(R.string.hmmm);
        // A null listener means the button just closes the dialog.
        builder.setNeutralButton(R.string.ok, null);

        if (retryHandler != null) {
            builder.setPositiveButton(context.getString(R.string.retry), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Retry runs the caller's handler; the dialog closes on its own after the
                    // click.
                    retryHandler.retry();
                }
            });
        }

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    public static Application getApp(Context context) {
        // Casts the application context to the app's own Application class to reach its network
        // check.
        return (Application)context.getApplicationContext();
    }

}

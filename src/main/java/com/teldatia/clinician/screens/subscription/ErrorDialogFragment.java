/*
 * Builds a one-button alert dialog from a title string resource and a message held in the
 * fragment's arguments. newInstance packs both values and onCreateDialog reads them back, so the
 * dialog can be rebuilt from its arguments alone.
 */
package com.teldatia.clinician.screens.subscription;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.teldatia.clinician.R;

public class ErrorDialogFragment extends DialogFragment {

    /**
     * The title is a string resource id, not text. It is stored under the same keys that
     * onCreateDialog reads back.
     */
    public static ErrorDialogFragment newInstance(int title, String message) {
        ErrorDialogFragment frag = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putInt("titleId", title);
        args.putString("message", message);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int title = getArguments().getInt("titleId");
        String message = getArguments().getString("message");
        return new AlertDialog.Builder(getActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                // The OK button only closes the dialog and reports nothing back to the screen that
                // showed it.
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            })
            .create();
    }

}

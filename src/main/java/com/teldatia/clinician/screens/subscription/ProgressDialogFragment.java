/*
 * Builds a platform ProgressDialog whose message comes from a string resource id given to
 * newInstance, stored in the fragment's arguments so it can be read back in onCreateDialog.
 */
package com.teldatia.clinician.screens.subscription;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Progress dialog showing a message given as a string resource id.
 */
public class ProgressDialogFragment extends DialogFragment {

    public static ProgressDialogFragment newInstance(int msg) {
        ProgressDialogFragment frag = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("msgId", msg);
        frag.setArguments(args);
        return frag;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The bundle is set only by newInstance; a fragment created any other way has no arguments
        // here.
        final int msgId = getArguments().getInt("msgId");

        ProgressDialog dlg = new ProgressDialog(getActivity());
        final String msg = getActivity().getResources().getString(msgId);
        dlg.setMessage(msg);
        return dlg;
    }
}

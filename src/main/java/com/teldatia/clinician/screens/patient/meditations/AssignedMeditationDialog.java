/*
 * A title-less dialog fragment that shows action buttons for an assigned meditation and reports
 * the tapped button by its view id. Callers set the click listener, dismiss listener and editable
 * flag, then show it. onCreateView inflates the layout, hides delete and edit when the meditation
 * is not editable, and gives each direct child of the root a listener. setOnClickListener can come
 * before or after the view exists: it wires the children at once only when the view is already
 * built, and otherwise onCreateView does it.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.clinician.R;

public class AssignedMeditationDialog extends DialogFragment {

    public interface OnSingleClickListener {
        void onSingleClick(int viewId);
    }


    /**
     * Must be set before the dialog is dismissed, because onDismiss calls it without a null check.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;

    private ViewGroup mContainerView;
    private OnSingleClickListener mOnClickListener;
    /**
     * Defaults to true and is read only in onCreateView, so setMeditationEditable must be called
     * before the view is created to take effect.
     */
    private boolean mIsEditable = true;

    /**
     * Only direct children of the root get listeners; each one reads mOnClickListener when
     * clicked, so replacing the listener later changes where clicks go.
     */
    private void setupClickListeners() {
        for (int i = 0; i < mContainerView.getChildCount(); i++) {
            View v = mContainerView.getChildAt(i);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickListener.onSingleClick(v.getId());
                }
            });
        }
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // The no-title feature has to be requested before the dialog gets any content, which is
        // why it is done here and not in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reduce the dim amount
        getDialog().getWindow().setDimAmount(0.1f);

        // Setup dismiss listener
        getDialog().setOnDismissListener(mOnDismissListener);

        // Base view
        mContainerView = (ViewGroup) inflater.inflate(
                R.layout.dialog_meditation_assigned_action, container, false);

        // set up respective edit/delete buttons
        Button deleteBtn = (Button)mContainerView.findViewById(R.id.delete);
        Button editBtn = (Button)mContainerView.findViewById(R.id.edit);

        if (!mIsEditable) {
            deleteBtn.setVisibility(View.GONE);
            editBtn.setVisibility(View.GONE);
        }

        // Setup click handlers
        if (mOnClickListener != null) {
            setupClickListeners();
        }

        return mContainerView;
    }

    /**
     * The superclass cleanup runs first, then the caller's listener is told so it can react, for
     * example by deselecting a row.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mOnDismissListener.onDismiss(dialog);
    }

    public void setMeditationEditable(boolean editable) {
        mIsEditable = editable;
    }

    public void setOnClickListener(OnSingleClickListener clickListener) {
        mOnClickListener = clickListener;
        // call setupClickListeners when view has already been created
        if (mOnClickListener != null && mContainerView != null) {
            setupClickListeners();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

}

/*
 * A bottom sheet with up to three labelled buttons and an optional cancel button, set up through
 * chained setters before it is shown. onViewCreated gives name i to button i, hides the unused
 * buttons, and on a tap reports the index to the listener and then dismisses. The names list and
 * the listener are used without null checks, so both must be set before the view is created.
 */
package com.teldatia.clinician.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ButtonBottomSheetDialogFragmentBinding;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ButtonBottomSheetFragment extends BottomSheetDialogFragment {
    private ButtonBottomSheetDialogFragmentBinding binding;
    /**
     * Matches the three buttons bound from the layout in onViewCreated.
     */
    private static final Integer MAX_NUM_BUTTONS = 3;
    private OnButtonClickedListener mOnButtonClickListener;
    private ArrayList<String> mButtonNames;
    /**
     * The cancel button is shown unless setHasCancelButton(false) is called.
     */
    private boolean mHasCancelButton = true;

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ButtonBottomSheetDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<Button> buttons = new ArrayList<>();
        buttons.add(binding.button1);
        buttons.add(binding.button2);
        buttons.add(binding.button3);

        // Example: with two names, button1 and button2 get the labels and report 0 and 1, and
        // button3 is hidden.
        for(Integer whichButton = 0; whichButton < MAX_NUM_BUTTONS; whichButton++) {
            if(mButtonNames.size() > whichButton) {
                // A copy the lambda can capture, since the loop variable changes on each pass.
                final Integer finalWhichButton = whichButton;
                buttons.get(whichButton).setText(mButtonNames.get(whichButton));
                buttons.get(whichButton).setOnClickListener(v -> {
                    mOnButtonClickListener.onButtonClicked(finalWhichButton);
                    dismiss();
                });
            }
            else {
                buttons.get(whichButton).setVisibility(View.GONE);
            }
        }
        // The cancel listener is attached even when the button is hidden, so it only fires when
        // the button is visible.
        binding.cancelButton.setVisibility(mHasCancelButton ? View.VISIBLE : View.GONE);
        binding.cancelButton.setOnClickListener(v -> {
            mOnButtonClickListener.onCancel();
            dismiss();
        });
    }

    public ButtonBottomSheetFragment setButtonNames(ArrayList<String> names) {
        // More than three names are rejected here, so onViewCreated never needs more buttons than
        // the layout has; exactly three is allowed.
        if(names.size() > MAX_NUM_BUTTONS) {
            throw new IllegalStateException("Need to add more buttons to the layout!  Only supports " + MAX_NUM_BUTTONS + " buttons!");
        }
        mButtonNames = names;
        return this;
    }

    public ButtonBottomSheetFragment setHasCancelButton(boolean hasCancel) {
        mHasCancelButton = hasCancel;
        return this;
    }

    public ButtonBottomSheetFragment setOnButtonClickedListener(OnButtonClickedListener listener) {
        mOnButtonClickListener = listener;
        return this;
    }

    public interface OnButtonClickedListener {
        void onButtonClicked(Integer whichButton);
        void onCancel();
    }

}

/*
 * Shows a full-screen, untitled dialog listing the template strings given to newInstance, one
 * tappable row each. Tapping a row passes that row's text to the registered listener and then
 * dismisses the dialog, while Cancel only dismisses. The templates live in the argument Bundle,
 * and getTemplates reads them back, but the listener is a plain field set through
 * setChooseTemplateListener after creation.
 */
package com.teldatia.clinician.screens.patient.meditations;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;

public class TemplateDialogFragment extends DialogFragment {

    public interface ChooseTemplateListener {
        public void onTemplateChoosen(String choice);
    }

    private static final String TEMPLATES_KEY = "templates";

    private ChooseTemplateListener mListener;

    public static TemplateDialogFragment newInstance(ArrayList<String> templates) {

        Bundle arguments = new Bundle();
        // A null list becomes an empty one, so the Bundle always holds a list and the row loop
        // runs zero times instead of iterating over null.
        if (templates == null) {
            templates = new ArrayList<>();
        }
        arguments.putStringArrayList(TEMPLATES_KEY, templates);

        TemplateDialogFragment f = new TemplateDialogFragment();
        f.setArguments(arguments);
        return f;
    }

    public ArrayList<String> getTemplates() {
        // This needs arguments set by newInstance; with no arguments, getArguments() is null and
        // this call throws.
        return getArguments().getStringArrayList(TEMPLATES_KEY);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.DialogFullScreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(
        LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {

        // build the view
        View view = inflater.inflate(R.layout.dialog_choose_template, container, false);

        LinearLayout templateContainer = view.findViewById(R.id.template_container);
        // add a selectable row for each template
        for (String template : getTemplates()) {
            TextView tv = new TextView(getContext());
            tv.setText(template);
            tv.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // The choice is read back from the clicked view's text, which equals the
                    // template this row was built from.
                    TextView tv = (TextView) view;
                    String choice = tv.getText().toString();
                    // With no listener set, a tap still dismisses the dialog, and the choice is
                    // dropped.
                    if (mListener != null) {
                        mListener.onTemplateChoosen(choice);
                    }
                    dismiss();
                }
            });
            // Converts 20 dp to pixels for this screen, so a display density of 2.0 gives 40 px.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            tv.setPadding(px, px, px, px);
            templateContainer.addView(tv);
        }

        // attach the cancel button listener
        Button button = (Button) view.findViewById(R.id.cancel);
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    /**
     * The listener is not saved in the arguments, so a fragment the system re-creates starts with
     * no listener until this is called again.
     */
    public void setChooseTemplateListener(ChooseTemplateListener listener) {
        mListener = listener;
    }
}

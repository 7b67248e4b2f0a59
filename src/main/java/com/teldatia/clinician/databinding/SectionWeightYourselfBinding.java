/*
 * Binds the section_weight_yourself layout: a LinearLayout root holding a segmented group of two
 * radio buttons. inflate loads the layout and calls bind. bind checks the group and then each
 * button by id, and builds the binding only when all three are present; otherwise it throws with
 * the first missing id. rootView and weightYourselfSection hold the same root view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * A view with yes/no buttons.
 */
public final class SectionWeightYourselfBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout weightYourselfSection;

    @NonNull
    public final SegmentedGroup weightYourselfYesNo;

    @NonNull
    public final RadioButton weightYourselfYesNoNo;

    @NonNull
    public final RadioButton weightYourselfYesNoYes;

    /**
     * Private, and reached only from bind after every lookup has returned non-null.
     */
    private SectionWeightYourselfBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout weightYourselfSection,
            @NonNull SegmentedGroup weightYourselfYesNo,
            @NonNull RadioButton weightYourselfYesNoNo,
            @NonNull RadioButton weightYourselfYesNoYes) {
        this.rootView = rootView;
        this.weightYourselfSection = weightYourselfSection;
        this.weightYourselfYesNo = weightYourselfYesNo;
        this.weightYourselfYesNoNo = weightYourselfYesNoNo;
        this.weightYourselfYesNoYes = weightYourselfYesNoYes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionWeightYourselfBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached, so the caller adds it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionWeightYourselfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params, but nothing is attached until the addView
        // below. That call needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.section_weight_yourself, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionWeightYourselfBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Unlike the sections that start with a scale lookup, the root cast comes first here.
            // A root that is not a LinearLayout therefore fails with ClassCastException before any
            // lookup runs.
            LinearLayout weightYourselfSection = (LinearLayout) rootView;
            SegmentedGroup weightYourselfYesNo = ViewBindings.findChildViewById(rootView, R.id.weightYourselfYesNo);
            if (weightYourselfYesNo == null) {
                id = R.id.weightYourselfYesNo;
                break missingId;
            }
            // The buttons are looked up from the root, not from the group, so they are found
            // wherever they sit under the root.
            RadioButton weightYourselfYesNoNo = ViewBindings.findChildViewById(rootView, R.id.weightYourselfYesNo_No);
            if (weightYourselfYesNoNo == null) {
                id = R.id.weightYourselfYesNo_No;
                break missingId;
            }
            RadioButton weightYourselfYesNoYes = ViewBindings.findChildViewById(rootView, R.id.weightYourselfYesNo_Yes);
            if (weightYourselfYesNoYes == null) {
                id = R.id.weightYourselfYesNo_Yes;
                break missingId;
            }
            return new SectionWeightYourselfBinding((LinearLayout) rootView, weightYourselfSection,
                    weightYourselfYesNo, weightYourselfYesNoNo, weightYourselfYesNoYes);
        }
        // Reached only through a break, with id set to the group or button that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

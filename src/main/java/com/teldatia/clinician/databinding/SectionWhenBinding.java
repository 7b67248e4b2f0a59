/*
 * Binds the section_when layout: a LinearLayout root holding a segmented group with four radio
 * buttons. Both inflate overloads load the layout and hand the root to bind. bind looks up the
 * group and then the buttons in the order 10min, 30min, 5min, Other, and the first one not found
 * is the one reported. The root also serves as whenSection.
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

public final class SectionWhenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SegmentedGroup whenOpts;

    @NonNull
    public final RadioButton whenOpts10min;

    @NonNull
    public final RadioButton whenOpts30min;

    @NonNull
    public final RadioButton whenOpts5min;

    @NonNull
    public final RadioButton whenOptsOther;

    @NonNull
    public final LinearLayout whenSection;

    /**
     * Several parameters share the RadioButton type, so swapping two arguments in bind's call
     * would still compile but would store views in the wrong fields.
     */
    private SectionWhenBinding(@NonNull LinearLayout rootView, @NonNull SegmentedGroup whenOpts,
            @NonNull RadioButton whenOpts10min, @NonNull RadioButton whenOpts30min,
            @NonNull RadioButton whenOpts5min, @NonNull RadioButton whenOptsOther,
            @NonNull LinearLayout whenSection) {
        this.rootView = rootView;
        this.whenOpts = whenOpts;
        this.whenOpts10min = whenOpts10min;
        this.whenOpts30min = whenOpts30min;
        this.whenOpts5min = whenOpts5min;
        this.whenOptsOther = whenOptsOther;
        this.whenSection = whenSection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionWhenBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionWhenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only, and addView below attaches by hand. It must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.section_when, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionWhenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The group is checked before its buttons, so a layout with no group reports whenOpts
            // even if the buttons are also absent.
            SegmentedGroup whenOpts = ViewBindings.findChildViewById(rootView, R.id.whenOpts);
            if (whenOpts == null) {
                id = R.id.whenOpts;
                break missingId;
            }
            RadioButton whenOpts10min = ViewBindings.findChildViewById(rootView, R.id.whenOpts_10min);
            if (whenOpts10min == null) {
                id = R.id.whenOpts_10min;
                break missingId;
            }
            RadioButton whenOpts30min = ViewBindings.findChildViewById(rootView, R.id.whenOpts_30min);
            if (whenOpts30min == null) {
                id = R.id.whenOpts_30min;
                break missingId;
            }
            // If both whenOpts_30min and whenOpts_5min are missing, the message names
            // whenOpts_30min, because it is checked first.
            RadioButton whenOpts5min = ViewBindings.findChildViewById(rootView, R.id.whenOpts_5min);
            if (whenOpts5min == null) {
                id = R.id.whenOpts_5min;
                break missingId;
            }
            RadioButton whenOptsOther = ViewBindings.findChildViewById(rootView, R.id.whenOpts_Other);
            if (whenOptsOther == null) {
                id = R.id.whenOpts_Other;
                break missingId;
            }
            // The cast comes after all five lookups, so a root that is not a LinearLayout fails
            // only once every child has been found.
            LinearLayout whenSection = (LinearLayout) rootView;
            return new SectionWhenBinding((LinearLayout) rootView, whenOpts, whenOpts10min,
                    whenOpts30min, whenOpts5min, whenOptsOther, whenSection);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message ends with the resource name that getResourceName produced for the
        // missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

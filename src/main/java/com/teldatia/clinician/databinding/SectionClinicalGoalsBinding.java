/*
 * Binds the section_clinical_goals layout to typed fields: a carousel container, a segmented
 * yes/no group with its two radio buttons, and the root LinearLayout. Both inflate overloads end
 * in bind. bind looks up each child by id in a fixed order, then either builds the instance or
 * throws an exception that names the first id it could not find. The root is kept twice, as the
 * private field that getRoot returns and as exerciseSection.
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

public final class SectionClinicalGoalsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout clinicalGoalsCarousel;

    @NonNull
    public final SegmentedGroup clinicalGoalsYesNo;

    @NonNull
    public final RadioButton clinicalGoalsYesNoNo;

    @NonNull
    public final RadioButton clinicalGoalsYesNoYes;

    /**
     * bind does not look this up as a child; it stores the root view itself here, so this is the
     * same object that getRoot returns.
     */
    @NonNull
    public final LinearLayout exerciseSection;

    /**
     * Private, so the only instances are the ones bind builds after every required child has been
     * found.
     */
    private SectionClinicalGoalsBinding(@NonNull LinearLayout rootView,
                                        @NonNull LinearLayout clinicalGoalsCarousel,
                                        @NonNull SegmentedGroup clinicalGoalsYesNo,
                                        @NonNull RadioButton clinicalGoalsYesNoNo,
                                        @NonNull RadioButton clinicalGoalsYesNoYes,
                                        @NonNull LinearLayout exerciseSection) {
        this.rootView = rootView;
        this.clinicalGoalsCarousel = clinicalGoalsCarousel;
        this.clinicalGoalsYesNo = clinicalGoalsYesNo;
        this.clinicalGoalsYesNoNo = clinicalGoalsYesNoNo;
        this.clinicalGoalsYesNoYes = clinicalGoalsYesNoYes;
        this.exerciseSection = exerciseSection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionClinicalGoalsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no layout params from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionClinicalGoalsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag stops the inflater from attaching the view itself. It is added by hand
        // below, so bind always receives the layout's own root and never the parent.
        View root = inflater.inflate(R.layout.section_clinical_goals, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionClinicalGoalsBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block and skips the return. id still holds the id that
        // failed, and the code after the block uses it for the error message.
        missingId: {
            id = R.id.clinicalGoalsCarousel;
            LinearLayout clinicalGoalsCarousel = ViewBindings.findChildViewById(rootView, id);
            if (clinicalGoalsCarousel == null) {
                break missingId;
            }

            id = R.id.clinicalGoalsYesNo;
            SegmentedGroup clinicalGoalsYesNo = ViewBindings.findChildViewById(rootView, id);
            if (clinicalGoalsYesNo == null) {
                break missingId;
            }

            id = R.id.clinicalGoalsYesNo_No;
            RadioButton clinicalGoalsYesNoNo = ViewBindings.findChildViewById(rootView, id);
            if (clinicalGoalsYesNoNo == null) {
                break missingId;
            }

            id = R.id.clinicalGoalsYesNo_Yes;
            RadioButton clinicalGoalsYesNoYes = ViewBindings.findChildViewById(rootView, id);
            if (clinicalGoalsYesNoYes == null) {
                break missingId;
            }

            // The cast runs only after all four lookups succeed, so a root that is not a
            // LinearLayout raises ClassCastException rather than a missing-view error.
            LinearLayout exerciseSection = (LinearLayout) rootView;

            return new SectionClinicalGoalsBinding((LinearLayout) rootView, clinicalGoalsCarousel,
                    clinicalGoalsYesNo, clinicalGoalsYesNoNo, clinicalGoalsYesNoYes, exerciseSection);
        }
        // Reached only through a break. The resource name lets the message name the view instead
        // of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

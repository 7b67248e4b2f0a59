/*
 * Binds the section_coping_tactics_planned layout to typed fields for a carousel container, a
 * segmented yes/no group with its No and Yes radio buttons, and the root LinearLayout. The inflate
 * overloads hand the inflated root to bind. bind casts the root first, then resolves the four
 * children by id in order, and either builds the instance or throws with the name of the first
 * missing id. exerciseSection and the private root hold the same view.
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

public final class SectionCopingTacticsPlannedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind fills this with the root itself, not with a child it found.
     */
    @NonNull
    public final LinearLayout exerciseSection;

    @NonNull
    public final LinearLayout planCopingTacticCarousel;

    @NonNull
    public final SegmentedGroup planCopingTacticYesNo;

    @NonNull
    public final RadioButton planCopingTacticYesNoNo;

    @NonNull
    public final RadioButton planCopingTacticYesNoYes;

    /**
     * Only bind calls this, and only after all four child lookups have returned non-null views.
     */
    private SectionCopingTacticsPlannedBinding(@NonNull LinearLayout rootView,
                                               @NonNull LinearLayout exerciseSection,
                                               @NonNull LinearLayout planCopingTacticCarousel,
                                               @NonNull SegmentedGroup planCopingTacticYesNo,
                                               @NonNull RadioButton planCopingTacticYesNoNo,
                                               @NonNull RadioButton planCopingTacticYesNoYes) {
        this.rootView = rootView;
        this.exerciseSection = exerciseSection;
        this.planCopingTacticCarousel = planCopingTacticCarousel;
        this.planCopingTacticYesNo = planCopingTacticYesNo;
        this.planCopingTacticYesNoNo = planCopingTacticYesNoNo;
        this.planCopingTacticYesNoYes = planCopingTacticYesNoYes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionCopingTacticsPlannedBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionCopingTacticsPlannedBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here. When asked to, the view is added to parent
        // below, and bind always gets the inflated layout root.
        View root = inflater.inflate(R.layout.section_coping_tactics_planned, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionCopingTacticsPlannedBinding bind(@NonNull View rootView) {
        int id;
        // Any failed null check breaks out of this block with id set to the lookup that failed,
        // which skips the return and reaches the throw.
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails at once
            // with ClassCastException.
            LinearLayout exerciseSection = (LinearLayout) rootView;

            id = R.id.planCopingTacticCarousel;
            LinearLayout planCopingTacticCarousel = ViewBindings.findChildViewById(rootView, id);
            if (planCopingTacticCarousel == null) {
                break missingId;
            }

            id = R.id.planCopingTacticYesNo;
            SegmentedGroup planCopingTacticYesNo = ViewBindings.findChildViewById(rootView, id);
            if (planCopingTacticYesNo == null) {
                break missingId;
            }

            id = R.id.planCopingTacticYesNo_No;
            RadioButton planCopingTacticYesNoNo = ViewBindings.findChildViewById(rootView, id);
            if (planCopingTacticYesNoNo == null) {
                break missingId;
            }

            id = R.id.planCopingTacticYesNo_Yes;
            RadioButton planCopingTacticYesNoYes = ViewBindings.findChildViewById(rootView, id);
            if (planCopingTacticYesNoYes == null) {
                break missingId;
            }

            // Casting rootView again gives the same object already held in exerciseSection.
            return new SectionCopingTacticsPlannedBinding((LinearLayout) rootView, exerciseSection,
                    planCopingTacticCarousel, planCopingTacticYesNo, planCopingTacticYesNoNo,
                    planCopingTacticYesNoYes);
        }
        // For example, if the No button is absent, the first three lookups pass, id is left at
        // R.id.planCopingTacticYesNo_No, and that id's resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the section_coping_tactics_used layout to typed fields: a carousel container, a segmented
 * yes/no group, its No and Yes radio buttons, and the root LinearLayout. Both inflate overloads
 * pass the inflated root to bind. bind casts the root, then looks up the four children in a fixed
 * order, and returns a new instance only if every one is found; otherwise it throws, naming the
 * first id that was absent.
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

public final class SectionCopingTacticsUsedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the root itself, so it is the same object that getRoot returns.
     */
    @NonNull
    public final LinearLayout exerciseSection;

    @NonNull
    public final LinearLayout useCopingTacticCarousel;

    @NonNull
    public final SegmentedGroup useCopingTacticYesNo;

    @NonNull
    public final RadioButton useCopingTacticYesNoNo;

    @NonNull
    public final RadioButton useCopingTacticYesNoYes;

    /**
     * Called only from bind, after every required child has been resolved to a non-null view.
     */
    private SectionCopingTacticsUsedBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout exerciseSection,
                                            @NonNull LinearLayout useCopingTacticCarousel,
                                            @NonNull SegmentedGroup useCopingTacticYesNo,
                                            @NonNull RadioButton useCopingTacticYesNoNo,
                                            @NonNull RadioButton useCopingTacticYesNoYes) {
        this.rootView = rootView;
        this.exerciseSection = exerciseSection;
        this.useCopingTacticCarousel = useCopingTacticCarousel;
        this.useCopingTacticYesNo = useCopingTacticYesNo;
        this.useCopingTacticYesNoNo = useCopingTacticYesNoNo;
        this.useCopingTacticYesNoYes = useCopingTacticYesNoYes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionCopingTacticsUsedBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the view is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionCopingTacticsUsedBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view here. Attaching is done below so that bind still works
        // on the layout root.
        View root = inflater.inflate(R.layout.section_coping_tactics_used, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent set to true fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionCopingTacticsUsedBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves this block before the return, with id naming the lookup that just
        // failed.
        missingId: {
            // Cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any id is checked.
            LinearLayout exerciseSection = (LinearLayout) rootView;

            id = R.id.useCopingTacticCarousel;
            LinearLayout useCopingTacticCarousel = ViewBindings.findChildViewById(rootView, id);
            if (useCopingTacticCarousel == null) {
                break missingId;
            }

            id = R.id.useCopingTacticYesNo;
            SegmentedGroup useCopingTacticYesNo = ViewBindings.findChildViewById(rootView, id);
            if (useCopingTacticYesNo == null) {
                break missingId;
            }

            id = R.id.useCopingTacticYesNo_No;
            RadioButton useCopingTacticYesNoNo = ViewBindings.findChildViewById(rootView, id);
            if (useCopingTacticYesNoNo == null) {
                break missingId;
            }

            id = R.id.useCopingTacticYesNo_Yes;
            RadioButton useCopingTacticYesNoYes = ViewBindings.findChildViewById(rootView, id);
            if (useCopingTacticYesNoYes == null) {
                break missingId;
            }

            // The root is cast a second time; the result is the same object stored in
            // exerciseSection.
            return new SectionCopingTacticsUsedBinding((LinearLayout) rootView, exerciseSection,
                    useCopingTacticCarousel, useCopingTacticYesNo, useCopingTacticYesNoNo,
                    useCopingTacticYesNoYes);
        }
        // If the carousel is absent, the very first lookup breaks, so the message names
        // useCopingTacticCarousel even when later views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the section_count_calories layout to typed fields for a segmented yes/no group, its No and
 * Yes radio buttons, and the root LinearLayout. The inflate overloads pass the inflated root to
 * bind. bind casts the root, resolves three children by id in order, and either builds the
 * instance or throws with the first missing id's name. countCaloriesSection and the private root
 * are the same view.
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

public final class SectionCountCaloriesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set by bind to the root itself, so it is the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout countCaloriesSection;

    @NonNull
    public final SegmentedGroup countCaloriesYesNo;

    @NonNull
    public final RadioButton countCaloriesYesNoNo;

    @NonNull
    public final RadioButton countCaloriesYesNoYes;

    /**
     * Private: only bind creates instances, and only after all three lookups have succeeded.
     */
    private SectionCountCaloriesBinding(@NonNull LinearLayout rootView,
                                        @NonNull LinearLayout countCaloriesSection,
                                        @NonNull SegmentedGroup countCaloriesYesNo,
                                        @NonNull RadioButton countCaloriesYesNoNo,
                                        @NonNull RadioButton countCaloriesYesNoYes) {
        this.rootView = rootView;
        this.countCaloriesSection = countCaloriesSection;
        this.countCaloriesYesNo = countCaloriesYesNo;
        this.countCaloriesYesNoNo = countCaloriesYesNoNo;
        this.countCaloriesYesNoYes = countCaloriesYesNoYes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionCountCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so there are no container layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionCountCaloriesBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation, so bind always receives the layout root and
        // not the parent.
        View root = inflater.inflate(R.layout.section_count_calories, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionCountCaloriesBinding bind(@NonNull View rootView) {
        int id;
        // A failed check breaks out of this block with id left at the failing lookup, which skips
        // the return.
        missingId: {
            // The cast runs first, so a root that is not a LinearLayout throws ClassCastException
            // before any lookup.
            LinearLayout countCaloriesSection = (LinearLayout) rootView;

            id = R.id.countCaloriesYesNo;
            SegmentedGroup countCaloriesYesNo = ViewBindings.findChildViewById(rootView, id);
            if (countCaloriesYesNo == null) {
                break missingId;
            }

            id = R.id.countCaloriesYesNo_No;
            RadioButton countCaloriesYesNoNo = ViewBindings.findChildViewById(rootView, id);
            if (countCaloriesYesNoNo == null) {
                break missingId;
            }

            id = R.id.countCaloriesYesNo_Yes;
            RadioButton countCaloriesYesNoYes = ViewBindings.findChildViewById(rootView, id);
            if (countCaloriesYesNoYes == null) {
                break missingId;
            }

            // The root is cast again; this gives the same object as countCaloriesSection.
            return new SectionCountCaloriesBinding((LinearLayout) rootView, countCaloriesSection,
                    countCaloriesYesNo, countCaloriesYesNoNo, countCaloriesYesNoYes);
        }
        // For example, if the Yes button is missing, the first two lookups pass, id stays at
        // R.id.countCaloriesYesNo_Yes, and its name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

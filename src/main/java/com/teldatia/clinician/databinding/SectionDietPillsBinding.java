/*
 * Binds the section_diet_pills layout to typed fields for a how-many text field, a segmented
 * yes/no group with its No and Yes radio buttons, and the root LinearLayout. Both inflate
 * overloads end in bind. bind resolves the four children by id in a fixed order and casts the root
 * after the first lookup. It either builds the instance or throws naming the first missing id.
 * dietPillsSection and the private root refer to one view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionDietPillsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText dietPillsHowMany;

    /**
     * bind sets this to the root itself rather than to a found child.
     */
    @NonNull
    public final LinearLayout dietPillsSection;

    @NonNull
    public final SegmentedGroup dietPillsYesNo;

    @NonNull
    public final RadioButton dietPillsYesNoNo;

    @NonNull
    public final RadioButton dietPillsYesNoYes;

    /**
     * Called only from bind, after every required child has been resolved to a non-null view.
     */
    private SectionDietPillsBinding(@NonNull LinearLayout rootView,
                                    @NonNull EditText dietPillsHowMany,
                                    @NonNull LinearLayout dietPillsSection,
                                    @NonNull SegmentedGroup dietPillsYesNo,
                                    @NonNull RadioButton dietPillsYesNoNo,
                                    @NonNull RadioButton dietPillsYesNoYes) {
        this.rootView = rootView;
        this.dietPillsHowMany = dietPillsHowMany;
        this.dietPillsSection = dietPillsSection;
        this.dietPillsYesNo = dietPillsYesNo;
        this.dietPillsYesNoNo = dietPillsYesNoNo;
        this.dietPillsYesNoYes = dietPillsYesNoYes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionDietPillsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the view is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionDietPillsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation. Attaching is done below, so bind always
        // works on the layout root.
        View root = inflater.inflate(R.layout.section_diet_pills, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionDietPillsBinding bind(@NonNull View rootView) {
        int id;
        // A failed check breaks out of this block with id left at the failing lookup, skipping the
        // return.
        missingId: {
            id = R.id.dietPillsHowMany;
            EditText dietPillsHowMany = ViewBindings.findChildViewById(rootView, id);
            if (dietPillsHowMany == null) {
                break missingId;
            }

            // This cast runs after the first lookup. A root that is not a LinearLayout gives a
            // missing-id error if dietPillsHowMany is absent, and a ClassCastException here
            // otherwise.
            LinearLayout dietPillsSection = (LinearLayout) rootView;

            id = R.id.dietPillsYesNo;
            SegmentedGroup dietPillsYesNo = ViewBindings.findChildViewById(rootView, id);
            if (dietPillsYesNo == null) {
                break missingId;
            }

            id = R.id.dietPillsYesNo_No;
            RadioButton dietPillsYesNoNo = ViewBindings.findChildViewById(rootView, id);
            if (dietPillsYesNoNo == null) {
                break missingId;
            }

            id = R.id.dietPillsYesNo_Yes;
            RadioButton dietPillsYesNoYes = ViewBindings.findChildViewById(rootView, id);
            if (dietPillsYesNoYes == null) {
                break missingId;
            }

            // The root is cast again; this gives the same object as dietPillsSection.
            return new SectionDietPillsBinding((LinearLayout) rootView, dietPillsHowMany,
                    dietPillsSection, dietPillsYesNo, dietPillsYesNoNo, dietPillsYesNoYes);
        }
        // For example, if only the Yes button is absent, id ends at R.id.dietPillsYesNo_Yes and
        // its resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the section_depressed layout to typed fields for a checkbox, a seek bar, the box that
 * holds the scale, and the root LinearLayout. The inflate overloads pass the inflated root to
 * bind. bind looks up three children in a fixed order, then casts the root. It either builds the
 * instance or throws with the name of the first id it could not find. depressedSection and the
 * private root are the same view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionDepressedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox depressedCheckbox;

    @NonNull
    public final SeekBar depressedScale;

    @NonNull
    public final LinearLayout depressedScaleBox;

    /**
     * bind sets this to the root itself, so it matches what getRoot returns.
     */
    @NonNull
    public final LinearLayout depressedSection;

    /**
     * Private: only bind builds instances, after all three children have been found.
     */
    private SectionDepressedBinding(@NonNull LinearLayout rootView,
                                    @NonNull CheckBox depressedCheckbox,
                                    @NonNull SeekBar depressedScale,
                                    @NonNull LinearLayout depressedScaleBox,
                                    @NonNull LinearLayout depressedSection) {
        this.rootView = rootView;
        this.depressedCheckbox = depressedCheckbox;
        this.depressedScale = depressedScale;
        this.depressedScaleBox = depressedScaleBox;
        this.depressedSection = depressedSection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionDepressedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so there are no container layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionDepressedBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so bind always gets the layout root.
        View root = inflater.inflate(R.layout.section_depressed, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionDepressedBinding bind(@NonNull View rootView) {
        int id;
        // Any failed check breaks out of this block with id holding the lookup that failed, which
        // skips the return.
        missingId: {
            id = R.id.depressedCheckbox;
            CheckBox depressedCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (depressedCheckbox == null) {
                break missingId;
            }

            id = R.id.depressedScale;
            SeekBar depressedScale = ViewBindings.findChildViewById(rootView, id);
            if (depressedScale == null) {
                break missingId;
            }

            id = R.id.depressedScaleBox;
            LinearLayout depressedScaleBox = ViewBindings.findChildViewById(rootView, id);
            if (depressedScaleBox == null) {
                break missingId;
            }

            // The cast runs after the lookups, so a root that is not a LinearLayout raises
            // ClassCastException only if all three children were found.
            LinearLayout depressedSection = (LinearLayout) rootView;

            return new SectionDepressedBinding((LinearLayout) rootView, depressedCheckbox,
                    depressedScale, depressedScaleBox, depressedSection);
        }
        // If the checkbox is missing, the first lookup breaks at once, so the message names
        // depressedCheckbox even if other views are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

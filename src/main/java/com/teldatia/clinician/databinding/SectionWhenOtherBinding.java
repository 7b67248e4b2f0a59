/*
 * Binds the section_when_other layout: a LinearLayout root containing one TextView. inflate loads
 * the layout and passes the root to bind. bind finds the TextView by id and either returns a
 * binding or throws, naming the missing id. The root is stored both as rootView and as
 * whenOtherSection.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionWhenOtherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView whenOtherLabel;

    @NonNull
    public final LinearLayout whenOtherSection;

    private SectionWhenOtherBinding(@NonNull LinearLayout rootView,
            @NonNull TextView whenOtherLabel, @NonNull LinearLayout whenOtherSection) {
        this.rootView = rootView;
        this.whenOtherLabel = whenOtherLabel;
        this.whenOtherSection = whenOtherSection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionWhenOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the caller receives the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionWhenOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, which dereferences parent, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.section_when_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionWhenOtherBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Any view with this id that is not a TextView would fail with ClassCastException on
            // assignment rather than with the missing-view error.
            TextView whenOtherLabel = ViewBindings.findChildViewById(rootView, R.id.whenOtherLabel);
            if (whenOtherLabel == null) {
                id = R.id.whenOtherLabel;
                break missingId;
            }
            // The same object as the root. The cast fails with ClassCastException for a
            // non-LinearLayout root.
            LinearLayout whenOtherSection = (LinearLayout) rootView;
            return new SectionWhenOtherBinding((LinearLayout) rootView, whenOtherLabel,
                    whenOtherSection);
        }
        // Reached only when the lookup above returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the views of the section_urge_to_purge layout: its LinearLayout root and one SeekBar.
 * Callers use either inflate overload, or call bind on a root they already have. bind looks up the
 * SeekBar by id and either builds the binding or throws an exception naming the missing id. All
 * fields are final, so a binding never changes after it is built.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionUrgeToPurgeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SeekBar urgeToPurgeScale;

    @NonNull
    public final LinearLayout urgeToPurgeSection;

    private SectionUrgeToPurgeBinding(@NonNull LinearLayout rootView,
            @NonNull SeekBar urgeToPurgeScale, @NonNull LinearLayout urgeToPurgeSection) {
        this.rootView = rootView;
        this.urgeToPurgeScale = urgeToPurgeScale;
        this.urgeToPurgeSection = urgeToPurgeSection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionUrgeToPurgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionUrgeToPurgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than the parent. The
        // manual addView below does any attaching.
        View root = inflater.inflate(R.layout.section_urge_to_purge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionUrgeToPurgeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // A null result means the layout has no view with this id under the root.
            SeekBar urgeToPurgeScale = ViewBindings.findChildViewById(rootView, R.id.urgeToPurgeScale);
            if (urgeToPurgeScale == null) {
                id = R.id.urgeToPurgeScale;
                break missingId;
            }
            // This is the same object as rootView. The cast throws ClassCastException if the root
            // is not a LinearLayout.
            LinearLayout urgeToPurgeSection = (LinearLayout) rootView;
            return new SectionUrgeToPurgeBinding((LinearLayout) rootView, urgeToPurgeScale,
                    urgeToPurgeSection);
        }
        // Converts the int id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

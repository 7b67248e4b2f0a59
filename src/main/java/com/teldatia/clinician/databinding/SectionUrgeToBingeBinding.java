/*
 * Wraps the section_urge_to_binge layout, a LinearLayout root with one SeekBar, in an immutable
 * holder. Both inflate overloads load the layout and pass the root to bind. bind finds the SeekBar
 * by id and either returns a binding or throws, naming the missing view. The root is stored twice,
 * as rootView and as urgeToBingeSection.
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

public final class SectionUrgeToBingeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SeekBar urgeToBingeScale;

    @NonNull
    public final LinearLayout urgeToBingeSection;

    private SectionUrgeToBingeBinding(@NonNull LinearLayout rootView,
            @NonNull SeekBar urgeToBingeScale, @NonNull LinearLayout urgeToBingeSection) {
        this.rootView = rootView;
        this.urgeToBingeScale = urgeToBingeScale;
        this.urgeToBingeSection = urgeToBingeSection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionUrgeToBingeBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is detached, and the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionUrgeToBingeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. When attachToParent is true, the addView below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.section_urge_to_binge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionUrgeToBingeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Found anywhere under the root by id. A view with that id but of another type would
            // throw ClassCastException on assignment.
            SeekBar urgeToBingeScale = ViewBindings.findChildViewById(rootView, R.id.urgeToBingeScale);
            if (urgeToBingeScale == null) {
                id = R.id.urgeToBingeScale;
                break missingId;
            }
            LinearLayout urgeToBingeSection = (LinearLayout) rootView;
            return new SectionUrgeToBingeBinding((LinearLayout) rootView, urgeToBingeScale,
                    urgeToBingeSection);
        }
        // Reached only through the break above, so id always holds the id of the missing SeekBar
        // here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

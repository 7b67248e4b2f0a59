/*
 * Binds the section_custom_feeling layout to typed fields: a checkbox, an icon, a label, a seek
 * bar, the box that holds the scale, a value text, and the root LinearLayout. Both inflate
 * overloads end in bind. bind resolves the six children by id in a fixed order and then casts the
 * root. It either builds the instance or throws naming the first id it could not find. The root is
 * stored in two fields, the private one returned by getRoot and the public rootView, and both
 * point to one view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionCustomFeelingBinding implements ViewBinding {
    /**
     * getRoot returns this field. bind stores the same LinearLayout here and in the public
     * rootView field.
     */
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final CheckBox customFeelingCheckbox;

    @NonNull
    public final ImageView customFeelingIcon;

    @NonNull
    public final TextView customFeelingLabel;

    @NonNull
    public final SeekBar feelingScale;

    @NonNull
    public final LinearLayout feelingScaleBox;

    @NonNull
    public final TextView feelingValue;

    /**
     * This is the same object as the private root field, so changes made through either affect one
     * view.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The first and last parameters both receive the root; bind passes the same LinearLayout for
     * each.
     */
    private SectionCustomFeelingBinding(@NonNull LinearLayout rootView_,
                                        @NonNull CheckBox customFeelingCheckbox,
                                        @NonNull ImageView customFeelingIcon,
                                        @NonNull TextView customFeelingLabel,
                                        @NonNull SeekBar feelingScale,
                                        @NonNull LinearLayout feelingScaleBox,
                                        @NonNull TextView feelingValue,
                                        @NonNull LinearLayout rootView) {
        this.rootView_ = rootView_;
        this.customFeelingCheckbox = customFeelingCheckbox;
        this.customFeelingIcon = customFeelingIcon;
        this.customFeelingLabel = customFeelingLabel;
        this.feelingScale = feelingScale;
        this.feelingScaleBox = feelingScaleBox;
        this.feelingValue = feelingValue;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static SectionCustomFeelingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no container layout params are applied and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionCustomFeelingBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching the view. Attaching is done below, so
        // bind works on the layout root.
        View root = inflater.inflate(R.layout.section_custom_feeling, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionCustomFeelingBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block before the return, leaving id at the failed
        // lookup for the exception message.
        missingId: {
            id = R.id.customFeelingCheckbox;
            CheckBox customFeelingCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (customFeelingCheckbox == null) {
                break missingId;
            }

            id = R.id.customFeelingIcon;
            ImageView customFeelingIcon = ViewBindings.findChildViewById(rootView, id);
            if (customFeelingIcon == null) {
                break missingId;
            }

            id = R.id.customFeelingLabel;
            TextView customFeelingLabel = ViewBindings.findChildViewById(rootView, id);
            if (customFeelingLabel == null) {
                break missingId;
            }

            id = R.id.feelingScale;
            SeekBar feelingScale = ViewBindings.findChildViewById(rootView, id);
            if (feelingScale == null) {
                break missingId;
            }

            id = R.id.feelingScaleBox;
            LinearLayout feelingScaleBox = ViewBindings.findChildViewById(rootView, id);
            if (feelingScaleBox == null) {
                break missingId;
            }

            id = R.id.feelingValue;
            TextView feelingValue = ViewBindings.findChildViewById(rootView, id);
            if (feelingValue == null) {
                break missingId;
            }

            // The cast comes after all six lookups, so a root that is not a LinearLayout raises
            // ClassCastException only when every child was found.
            LinearLayout rootViewLayout = (LinearLayout) rootView;

            // rootView is cast again here, so the first and last constructor arguments are the
            // same object.
            return new SectionCustomFeelingBinding((LinearLayout) rootView, customFeelingCheckbox,
                    customFeelingIcon, customFeelingLabel, feelingScale, feelingScaleBox, feelingValue,
                    rootViewLayout);
        }
        // For example, if only the seek bar is missing, the checkbox, icon and label lookups pass,
        // id is left at R.id.feelingScale, and its name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

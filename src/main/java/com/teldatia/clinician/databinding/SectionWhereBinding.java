/*
 * Binds the section_where layout: a LinearLayout root holding a RadioGroup with eight radio
 * buttons. Either inflate overload loads the layout and calls bind. bind looks up the group and
 * then the buttons in the order they appear in the code, stopping at the first one not found and
 * throwing with its resource name. Fields are final, and rootView and whereSection refer to the
 * same root view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionWhereBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as a plain RadioGroup, unlike the SegmentedGroup used in the other option sections
     * of this package.
     */
    @NonNull
    public final RadioGroup whereOpts;

    @NonNull
    public final RadioButton whereOptsFriendshouse;

    @NonNull
    public final RadioButton whereOptsHome;

    @NonNull
    public final RadioButton whereOptsOther;

    @NonNull
    public final RadioButton whereOptsOutside;

    @NonNull
    public final RadioButton whereOptsRestaurant;

    @NonNull
    public final RadioButton whereOptsSchool;

    @NonNull
    public final RadioButton whereOptsTreatmentFacility;

    @NonNull
    public final RadioButton whereOptsWork;

    @NonNull
    public final LinearLayout whereSection;

    /**
     * Eight of the parameters are RadioButtons. Their order must match the argument order in bind,
     * because a swap would compile but bind views to the wrong fields.
     */
    private SectionWhereBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup whereOpts,
            @NonNull RadioButton whereOptsFriendshouse, @NonNull RadioButton whereOptsHome,
            @NonNull RadioButton whereOptsOther, @NonNull RadioButton whereOptsOutside,
            @NonNull RadioButton whereOptsRestaurant, @NonNull RadioButton whereOptsSchool,
            @NonNull RadioButton whereOptsTreatmentFacility, @NonNull RadioButton whereOptsWork,
            @NonNull LinearLayout whereSection) {
        this.rootView = rootView;
        this.whereOpts = whereOpts;
        this.whereOptsFriendshouse = whereOptsFriendshouse;
        this.whereOptsHome = whereOptsHome;
        this.whereOptsOther = whereOptsOther;
        this.whereOptsOutside = whereOptsOutside;
        this.whereOptsRestaurant = whereOptsRestaurant;
        this.whereOptsSchool = whereOptsSchool;
        this.whereOptsTreatmentFacility = whereOptsTreatmentFacility;
        this.whereOptsWork = whereOptsWork;
        this.whereSection = whereSection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionWhereBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionWhereBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachment waits for the addView below. That
        // call requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.section_where, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionWhereBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Checked before any button, so a layout missing the group reports whereOpts even when
            // every button is also absent.
            RadioGroup whereOpts = ViewBindings.findChildViewById(rootView, R.id.whereOpts);
            if (whereOpts == null) {
                id = R.id.whereOpts;
                break missingId;
            }
            // Each button is searched from the root, not from the group, so it is found at any
            // depth under the root.
            RadioButton whereOptsFriendshouse = ViewBindings.findChildViewById(rootView, R.id.whereOpts_friendshouse);
            if (whereOptsFriendshouse == null) {
                id = R.id.whereOpts_friendshouse;
                break missingId;
            }
            RadioButton whereOptsHome = ViewBindings.findChildViewById(rootView, R.id.whereOpts_home);
            if (whereOptsHome == null) {
                id = R.id.whereOpts_home;
                break missingId;
            }
            RadioButton whereOptsOther = ViewBindings.findChildViewById(rootView, R.id.whereOpts_other);
            if (whereOptsOther == null) {
                id = R.id.whereOpts_other;
                break missingId;
            }
            RadioButton whereOptsOutside = ViewBindings.findChildViewById(rootView, R.id.whereOpts_outside);
            if (whereOptsOutside == null) {
                id = R.id.whereOpts_outside;
                break missingId;
            }
            RadioButton whereOptsRestaurant = ViewBindings.findChildViewById(rootView, R.id.whereOpts_restaurant);
            if (whereOptsRestaurant == null) {
                id = R.id.whereOpts_restaurant;
                break missingId;
            }
            RadioButton whereOptsSchool = ViewBindings.findChildViewById(rootView, R.id.whereOpts_school);
            if (whereOptsSchool == null) {
                id = R.id.whereOpts_school;
                break missingId;
            }
            // If both whereOpts_treatmentFacility and whereOpts_work are absent, the message names
            // whereOpts_treatmentFacility, since it is checked first.
            RadioButton whereOptsTreatmentFacility = ViewBindings.findChildViewById(rootView,
                    R.id.whereOpts_treatmentFacility);
            if (whereOptsTreatmentFacility == null) {
                id = R.id.whereOpts_treatmentFacility;
                break missingId;
            }
            RadioButton whereOptsWork = ViewBindings.findChildViewById(rootView, R.id.whereOpts_work);
            if (whereOptsWork == null) {
                id = R.id.whereOpts_work;
                break missingId;
            }
            // The cast runs only after all nine lookups succeed. A root that is not a LinearLayout
            // then throws ClassCastException instead of the missing-view error.
            LinearLayout whereSection = (LinearLayout) rootView;
            return new SectionWhereBinding((LinearLayout) rootView, whereOpts, whereOptsFriendshouse,
                    whereOptsHome, whereOptsOther, whereOptsOutside, whereOptsRestaurant,
                    whereOptsSchool, whereOptsTreatmentFacility, whereOptsWork, whereSection);
        }
        // Reached only through a break, so id is the first missing view's id, which
        // getResourceName turns into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

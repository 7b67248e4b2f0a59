/*
 * Builds an immutable holder for the section_tired layout, whose LinearLayout root holds a SeekBar
 * inside its own box and a segmented group with two radio buttons. Either inflate overload loads
 * the layout and passes the root to bind. bind looks up each required child by id and stores it in
 * a final field, so callers reach the views through fields instead of repeated lookups. rootView
 * and tiredSection end up referring to the same root view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * A view containing a scale input for tired plus a separate input for yes/no.
 */
public final class SectionTiredBinding implements ViewBinding {
    /**
     * The layout root that getRoot returns, for the caller to place in a view hierarchy.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SeekBar tiredScale;

    @NonNull
    public final LinearLayout tiredScaleBox;

    @NonNull
    public final LinearLayout tiredSection;

    @NonNull
    public final SegmentedGroup tiredYesNo;

    @NonNull
    public final RadioButton tiredYesNoNo;

    @NonNull
    public final RadioButton tiredYesNoYes;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found.
     */
    private SectionTiredBinding(@NonNull LinearLayout rootView, @NonNull SeekBar tiredScale,
            @NonNull LinearLayout tiredScaleBox, @NonNull LinearLayout tiredSection,
            @NonNull SegmentedGroup tiredYesNo, @NonNull RadioButton tiredYesNoNo,
            @NonNull RadioButton tiredYesNoYes) {
        this.rootView = rootView;
        this.tiredScale = tiredScale;
        this.tiredScaleBox = tiredScaleBox;
        this.tiredSection = tiredSection;
        this.tiredYesNo = tiredYesNo;
        this.tiredYesNoNo = tiredYesNoNo;
        this.tiredYesNoYes = tiredYesNoYes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionTiredBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionTiredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching is done by hand below, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.section_tired, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionTiredBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Checks run in field order. If both tiredScale and tiredYesNo are absent, the exception
        // names tiredScale, because it is checked first.
        missingId: {
            SeekBar tiredScale = ViewBindings.findChildViewById(rootView, R.id.tiredScale);
            if (tiredScale == null) {
                id = R.id.tiredScale;
                break missingId;
            } 
            LinearLayout tiredScaleBox = ViewBindings.findChildViewById(rootView, R.id.tiredScaleBox);
            if (tiredScaleBox == null) {
                id = R.id.tiredScaleBox;
                break missingId;
            } 
            // The root itself serves as the section view. A root that is not a LinearLayout throws
            // ClassCastException here, but only after the two lookups above succeed.
            LinearLayout tiredSection = (LinearLayout) rootView;
            SegmentedGroup tiredYesNo = ViewBindings.findChildViewById(rootView, R.id.tiredYesNo);
            if (tiredYesNo == null) {
                id = R.id.tiredYesNo;
                break missingId;
            } 
            RadioButton tiredYesNoNo = ViewBindings.findChildViewById(rootView, R.id.tiredYesNo_No);
            if (tiredYesNoNo == null) {
                id = R.id.tiredYesNo_No;
                break missingId;
            } 
            RadioButton tiredYesNoYes = ViewBindings.findChildViewById(rootView, R.id.tiredYesNo_Yes);
            if (tiredYesNoYes == null) {
                id = R.id.tiredYesNo_Yes;
                break missingId;
            } 
            return new SectionTiredBinding((LinearLayout) rootView, tiredScale, tiredScaleBox,
                    tiredSection, tiredYesNo, tiredYesNoNo, tiredYesNoYes);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // can be read.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

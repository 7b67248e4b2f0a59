/*
 * Gives typed access to the mindfulness-of-meal question: a plain RadioGroup with five option
 * buttons, with IDs for compulsive, distracted, mindful, semi-aware and zen master, and the
 * section container. The inflate overloads create the layout and call bind, which can also wrap an
 * already inflated view. bind resolves the group and then the five buttons in that fixed order,
 * stops at the first ID that returns null and reports it in a NullPointerException. On success it
 * reuses the root LinearLayout as the section field.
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

public final class SectionMindfulnessOfMealBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same view as mindfulnessOfMealSection.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A standard RadioGroup rather than the SegmentedGroup used by other sections here; the five
   * buttons below are found by their own IDs.
   */
  @NonNull
  public final RadioGroup mindfulnessOfMealOpts;

  @NonNull
  public final RadioButton mindfulnessOfMealOptsCompulsive;

  @NonNull
  public final RadioButton mindfulnessOfMealOptsDistracted;

  @NonNull
  public final RadioButton mindfulnessOfMealOptsMindful;

  @NonNull
  public final RadioButton mindfulnessOfMealOptsSemiAware;

  @NonNull
  public final RadioButton mindfulnessOfMealOptsZenMaster;

  @NonNull
  public final LinearLayout mindfulnessOfMealSection;

  private SectionMindfulnessOfMealBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup mindfulnessOfMealOpts,
      @NonNull RadioButton mindfulnessOfMealOptsCompulsive,
      @NonNull RadioButton mindfulnessOfMealOptsDistracted,
      @NonNull RadioButton mindfulnessOfMealOptsMindful,
      @NonNull RadioButton mindfulnessOfMealOptsSemiAware,
      @NonNull RadioButton mindfulnessOfMealOptsZenMaster,
      @NonNull LinearLayout mindfulnessOfMealSection) {
    this.rootView = rootView;
    this.mindfulnessOfMealOpts = mindfulnessOfMealOpts;
    this.mindfulnessOfMealOptsCompulsive = mindfulnessOfMealOptsCompulsive;
    this.mindfulnessOfMealOptsDistracted = mindfulnessOfMealOptsDistracted;
    this.mindfulnessOfMealOptsMindful = mindfulnessOfMealOptsMindful;
    this.mindfulnessOfMealOptsSemiAware = mindfulnessOfMealOptsSemiAware;
    this.mindfulnessOfMealOptsZenMaster = mindfulnessOfMealOptsZenMaster;
    this.mindfulnessOfMealSection = mindfulnessOfMealSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMindfulnessOfMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMindfulnessOfMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach stays false so the root is added at most
    // once, by the addView below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.section_mindfulness_of_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMindfulnessOfMealBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id on the view that was absent; if,
    // say, semiAware and zenMaster are both missing, only semiAware is named.
    missingId: {
      id = R.id.mindfulnessOfMealOpts;
      RadioGroup mindfulnessOfMealOpts = ViewBindings.findChildViewById(rootView, id);
      if (mindfulnessOfMealOpts == null) {
        break missingId;
      }

      id = R.id.mindfulnessOfMealOpts_compulsive;
      RadioButton mindfulnessOfMealOptsCompulsive = ViewBindings.findChildViewById(rootView, id);
      if (mindfulnessOfMealOptsCompulsive == null) {
        break missingId;
      }

      id = R.id.mindfulnessOfMealOpts_distracted;
      RadioButton mindfulnessOfMealOptsDistracted = ViewBindings.findChildViewById(rootView, id);
      if (mindfulnessOfMealOptsDistracted == null) {
        break missingId;
      }

      id = R.id.mindfulnessOfMealOpts_mindful;
      RadioButton mindfulnessOfMealOptsMindful = ViewBindings.findChildViewById(rootView, id);
      if (mindfulnessOfMealOptsMindful == null) {
        break missingId;
      }

      id = R.id.mindfulnessOfMealOpts_semiAware;
      RadioButton mindfulnessOfMealOptsSemiAware = ViewBindings.findChildViewById(rootView, id);
      if (mindfulnessOfMealOptsSemiAware == null) {
        break missingId;
      }

      id = R.id.mindfulnessOfMealOpts_zenMaster;
      RadioButton mindfulnessOfMealOptsZenMaster = ViewBindings.findChildViewById(rootView, id);
      if (mindfulnessOfMealOptsZenMaster == null) {
        break missingId;
      }

      // The section is the root, taken by cast since findChildViewById searches only the root's
      // descendants.
      LinearLayout mindfulnessOfMealSection = (LinearLayout) rootView;

      return new SectionMindfulnessOfMealBinding((LinearLayout) rootView, mindfulnessOfMealOpts,
          mindfulnessOfMealOptsCompulsive, mindfulnessOfMealOptsDistracted,
          mindfulnessOfMealOptsMindful, mindfulnessOfMealOptsSemiAware,
          mindfulnessOfMealOptsZenMaster, mindfulnessOfMealSection);
    }
    // The resource name, in package:id/name form, identifies the missing layout entry by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout for choosing which other people were present: a LinearLayout root holding one
 * radio group and five radio buttons. Callers either inflate the layout, which ends in bind, or
 * pass an existing root to bind directly. bind looks up the group and then the buttons in a fixed
 * order and keeps each in a final field. It throws a NullPointerException naming the first absent
 * view, so a binding exists only when all six children are present.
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

public final class SectionWhoWithOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup whoWithOtherOpts;

  @NonNull
  public final RadioButton whoWithOtherOptsCoWorkers;

  @NonNull
  public final RadioButton whoWithOtherOptsImmediateFamily;

  @NonNull
  public final RadioButton whoWithOtherOptsOther;

  @NonNull
  public final RadioButton whoWithOtherOptsPartner;

  @NonNull
  public final RadioButton whoWithOtherOptsRelatives;

  @NonNull
  public final LinearLayout whoWithOtherSection;

  private SectionWhoWithOtherBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup whoWithOtherOpts, @NonNull RadioButton whoWithOtherOptsCoWorkers,
      @NonNull RadioButton whoWithOtherOptsImmediateFamily,
      @NonNull RadioButton whoWithOtherOptsOther,
      @NonNull RadioButton whoWithOtherOptsPartner,
      @NonNull RadioButton whoWithOtherOptsRelatives,
      @NonNull LinearLayout whoWithOtherSection) {
    this.rootView = rootView;
    this.whoWithOtherOpts = whoWithOtherOpts;
    this.whoWithOtherOptsCoWorkers = whoWithOtherOptsCoWorkers;
    this.whoWithOtherOptsImmediateFamily = whoWithOtherOptsImmediateFamily;
    this.whoWithOtherOptsOther = whoWithOtherOptsOther;
    this.whoWithOtherOptsPartner = whoWithOtherOptsPartner;
    this.whoWithOtherOptsRelatives = whoWithOtherOptsRelatives;
    this.whoWithOtherSection = whoWithOtherSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionWhoWithOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the returned root has no parent and no
    // parent-derived layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionWhoWithOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that fit parent; the
    // explicit addView below attaches it only when requested. With attachToParent true and parent
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.section_who_with_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionWhoWithOtherBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each null lookup into a jump to the error path. For example, if
    // whoWithOtherOpts_Partner is missing, the group, CoWorkers, ImmediateFamily and Other lookups
    // succeed, id holds the Partner id, and the Relatives lookup never runs.
    missingId: {
      id = R.id.whoWithOtherOpts;
      RadioGroup whoWithOtherOpts = ViewBindings.findChildViewById(rootView, id);
      if (whoWithOtherOpts == null) {
        break missingId;
      }

      id = R.id.whoWithOtherOpts_CoWorkers;
      RadioButton whoWithOtherOptsCoWorkers = ViewBindings.findChildViewById(rootView, id);
      if (whoWithOtherOptsCoWorkers == null) {
        break missingId;
      }

      id = R.id.whoWithOtherOpts_ImmediateFamily;
      RadioButton whoWithOtherOptsImmediateFamily = ViewBindings.findChildViewById(rootView, id);
      if (whoWithOtherOptsImmediateFamily == null) {
        break missingId;
      }

      id = R.id.whoWithOtherOpts_Other;
      RadioButton whoWithOtherOptsOther = ViewBindings.findChildViewById(rootView, id);
      if (whoWithOtherOptsOther == null) {
        break missingId;
      }

      id = R.id.whoWithOtherOpts_Partner;
      RadioButton whoWithOtherOptsPartner = ViewBindings.findChildViewById(rootView, id);
      if (whoWithOtherOptsPartner == null) {
        break missingId;
      }

      id = R.id.whoWithOtherOpts_Relatives;
      RadioButton whoWithOtherOptsRelatives = ViewBindings.findChildViewById(rootView, id);
      if (whoWithOtherOptsRelatives == null) {
        break missingId;
      }

      // Reuses the root as the section view; if the root is not a LinearLayout, the cast throws a
      // ClassCastException only after every child lookup has passed.
      LinearLayout whoWithOtherSection = (LinearLayout) rootView;

      // The five buttons share one type, so the compiler would not catch swapped arguments; their
      // order must match the constructor's parameters.
      return new SectionWhoWithOtherBinding((LinearLayout) rootView, whoWithOtherOpts,
          whoWithOtherOptsCoWorkers, whoWithOtherOptsImmediateFamily, whoWithOtherOptsOther,
          whoWithOtherOptsPartner, whoWithOtherOptsRelatives, whoWithOtherSection);
    }
    // id holds the first id not found; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

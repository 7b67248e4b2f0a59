/*
 * Binds the patient_link_cell layout, a ConstraintLayout root holding nine child views: tag grid,
 * avatar, color bar, delete icon, two message counters, guideline, name and sponsor label.
 * Inflation creates the view and optionally attaches it, then bind resolves every child by id in
 * field order. Construction succeeds only if all nine are present. Otherwise the first missing one
 * is named in a NullPointerException, and the root cast is not reached.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.HorizontalStaggeredGridView;

public final class PatientLinkCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's HorizontalStaggeredGridView, so the layout must use that class for
   * app_tags or the assignment fails with ClassCastException.
   */
  @NonNull
  public final HorizontalStaggeredGridView appTags;

  @NonNull
  public final ImageView avatar;

  /**
   * Declared as plain View, so the layout may use any view type for colorBar.
   */
  @NonNull
  public final View colorBar;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView directMessageCount;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final TextView sponsorLabel;

  @NonNull
  public final TextView teamMessageCount;

  private PatientLinkCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalStaggeredGridView appTags, @NonNull ImageView avatar,
      @NonNull View colorBar, @NonNull ImageView delete, @NonNull TextView directMessageCount,
      @NonNull Guideline guideline, @NonNull TextView patientName, @NonNull TextView sponsorLabel,
      @NonNull TextView teamMessageCount) {
    this.rootView = rootView;
    this.appTags = appTags;
    this.avatar = avatar;
    this.colorBar = colorBar;
    this.delete = delete;
    this.directMessageCount = directMessageCount;
    this.guideline = guideline;
    this.patientName = patientName;
    this.sponsorLabel = sponsorLabel;
    this.teamMessageCount = teamMessageCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientLinkCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientLinkCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps its layout params; addView attaches only when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.patient_link_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientLinkCellBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      // Each lookup that returns null sets id to that view's id and breaks out. For example, a
      // layout without delete stops at the fourth check, and the later five lookups never run.
      HorizontalStaggeredGridView appTags = ViewBindings.findChildViewById(rootView, R.id.app_tags);
      if (appTags == null) {
        id = R.id.app_tags;
        break missingId;
      }

      ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }

      // No narrower type is checked here, so any view with this id satisfies the binding.
      View colorBar = ViewBindings.findChildViewById(rootView, R.id.colorBar);
      if (colorBar == null) {
        id = R.id.colorBar;
        break missingId;
      }

      ImageView delete = ViewBindings.findChildViewById(rootView, R.id.delete);
      if (delete == null) {
        id = R.id.delete;
        break missingId;
      }

      TextView directMessageCount = ViewBindings.findChildViewById(rootView, R.id.direct_message_count);
      if (directMessageCount == null) {
        id = R.id.direct_message_count;
        break missingId;
      }

      // The Guideline must be found like every other child; a layout without it fails here even
      // though nothing draws it.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }

      TextView patientName = ViewBindings.findChildViewById(rootView, R.id.patient_name);
      if (patientName == null) {
        id = R.id.patient_name;
        break missingId;
      }

      TextView sponsorLabel = ViewBindings.findChildViewById(rootView, R.id.sponsorLabel);
      if (sponsorLabel == null) {
        id = R.id.sponsorLabel;
        break missingId;
      }

      TextView teamMessageCount = ViewBindings.findChildViewById(rootView, R.id.team_message_count);
      if (teamMessageCount == null) {
        id = R.id.team_message_count;
        break missingId;
      }

      // The ConstraintLayout cast happens only after all nine lookups succeed, so a root of
      // another type fails with ClassCastException at this point.
      return new PatientLinkCellBinding((ConstraintLayout) rootView, appTags, avatar, colorBar,
          delete, directMessageCount, guideline, patientName, sponsorLabel, teamMessageCount);
    }
    // Runs only after a break. The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the views of the activity_prepare_view_patient_experience layout to typed fields, including
 * a HorizontalStaggeredGridView from the app's util package and a ConstraintLayout card found
 * inside a FrameLayout root. inflate builds the tree and passes its root to bind. bind finds 21
 * views by id in a fixed order and wraps the throbber subtree in a ThrobberBinding before calling
 * the private constructor. Any absent view ends bind with a NullPointerException naming that id,
 * so an existing instance has every field set.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.HorizontalStaggeredGridView;

public final class ActivityPrepareViewPatientExperienceBinding implements ViewBinding {
  /**
   * bind casts the incoming view to FrameLayout, so the layout's top view must be one or binding
   * fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view under app_tags that is not a HorizontalStaggeredGridView fails in bind with a
   * ClassCastException at its assignment.
   */
  @NonNull
  public final HorizontalStaggeredGridView appTags;

  @NonNull
  public final ImageView avatar;

  /**
   * colorBar and hairline are kept as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View colorBar;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView directMessageCount;

  @NonNull
  public final LinearLayout goodToGoContainer;

  @NonNull
  public final TextView goodToGoInfo;

  /**
   * The Guideline is looked up and null-checked like every other view, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View hairline;

  @NonNull
  public final Button installButton;

  @NonNull
  public final LinearLayout installInstructionsContainer;

  @NonNull
  public final TextView installInstructionsInfo;

  @NonNull
  public final Button launchAppButton;

  @NonNull
  public final ConstraintLayout patientCard;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final Button replacePatientButton;

  @NonNull
  public final LinearLayout replacePatientContainer;

  @NonNull
  public final TextView replacePatientInfo;

  @NonNull
  public final TextView sponsorLabel;

  @NonNull
  public final TextView teamMessageCount;

  /**
   * Holds the binding for the throbber_layout subtree, not that subtree's view.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Private, so every instance comes from bind with all arguments already checked; it only stores
   * them.
   */
  private ActivityPrepareViewPatientExperienceBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalStaggeredGridView appTags, @NonNull ImageView avatar,
      @NonNull View colorBar, @NonNull ImageView delete, @NonNull TextView directMessageCount,
      @NonNull LinearLayout goodToGoContainer, @NonNull TextView goodToGoInfo,
      @NonNull Guideline guideline, @NonNull View hairline, @NonNull Button installButton,
      @NonNull LinearLayout installInstructionsContainer,
      @NonNull TextView installInstructionsInfo, @NonNull Button launchAppButton,
      @NonNull ConstraintLayout patientCard, @NonNull TextView patientName,
      @NonNull Button replacePatientButton, @NonNull LinearLayout replacePatientContainer,
      @NonNull TextView replacePatientInfo, @NonNull TextView sponsorLabel,
      @NonNull TextView teamMessageCount, @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.appTags = appTags;
    this.avatar = avatar;
    this.colorBar = colorBar;
    this.delete = delete;
    this.directMessageCount = directMessageCount;
    this.goodToGoContainer = goodToGoContainer;
    this.goodToGoInfo = goodToGoInfo;
    this.guideline = guideline;
    this.hairline = hairline;
    this.installButton = installButton;
    this.installInstructionsContainer = installInstructionsContainer;
    this.installInstructionsInfo = installInstructionsInfo;
    this.launchAppButton = launchAppButton;
    this.patientCard = patientCard;
    this.patientName = patientName;
    this.replacePatientButton = replacePatientButton;
    this.replacePatientContainer = replacePatientContainer;
    this.replacePatientInfo = replacePatientInfo;
    this.sponsorLabel = sponsorLabel;
    this.teamMessageCount = teamMessageCount;
    this.throbberLayout = throbberLayout;
  }

  /**
   * Returns the FrameLayout passed to the constructor, the same object on every call.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is neither attached nor given layout parameters from any
   * parent.
   */
  @NonNull
  public static ActivityPrepareViewPatientExperienceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrepareViewPatientExperienceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not parent; attaching is
    // left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_prepare_view_patient_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the attach, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPrepareViewPatientExperienceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left for the error message.
    int id;
    // Checks run in the order below and stop at the first failure, so of several absent views only
    // the earliest is named.
    missingId: {
      // Ids mix snake_case and camelCase, as in app_tags and goodToGoContainer, while the fields
      // use camelCase throughout; when editing the layout, match the id, not the field name.
      id = R.id.app_tags;
      HorizontalStaggeredGridView appTags = ViewBindings.findChildViewById(rootView, id);
      if (appTags == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.colorBar;
      View colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.direct_message_count;
      TextView directMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (directMessageCount == null) {
        break missingId;
      }

      id = R.id.goodToGoContainer;
      LinearLayout goodToGoContainer = ViewBindings.findChildViewById(rootView, id);
      if (goodToGoContainer == null) {
        break missingId;
      }

      id = R.id.goodToGoInfo;
      TextView goodToGoInfo = ViewBindings.findChildViewById(rootView, id);
      if (goodToGoInfo == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hairline;
      View hairline = ViewBindings.findChildViewById(rootView, id);
      if (hairline == null) {
        break missingId;
      }

      id = R.id.installButton;
      Button installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      id = R.id.installInstructionsContainer;
      LinearLayout installInstructionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (installInstructionsContainer == null) {
        break missingId;
      }

      id = R.id.installInstructionsInfo;
      TextView installInstructionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (installInstructionsInfo == null) {
        break missingId;
      }

      id = R.id.launchAppButton;
      Button launchAppButton = ViewBindings.findChildViewById(rootView, id);
      if (launchAppButton == null) {
        break missingId;
      }

      id = R.id.patientCard;
      ConstraintLayout patientCard = ViewBindings.findChildViewById(rootView, id);
      if (patientCard == null) {
        break missingId;
      }

      id = R.id.patient_name;
      TextView patientName = ViewBindings.findChildViewById(rootView, id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.replacePatientButton;
      Button replacePatientButton = ViewBindings.findChildViewById(rootView, id);
      if (replacePatientButton == null) {
        break missingId;
      }

      id = R.id.replacePatientContainer;
      LinearLayout replacePatientContainer = ViewBindings.findChildViewById(rootView, id);
      if (replacePatientContainer == null) {
        break missingId;
      }

      id = R.id.replacePatientInfo;
      TextView replacePatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (replacePatientInfo == null) {
        break missingId;
      }

      id = R.id.sponsorLabel;
      TextView sponsorLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLabel == null) {
        break missingId;
      }

      id = R.id.team_message_count;
      TextView teamMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (teamMessageCount == null) {
        break missingId;
      }

      // throbber_layout is fetched as a plain View and handed to ThrobberBinding.bind, and only
      // the binding it returns is stored.
      id = R.id.throbber_layout;
      View throbber_layout = ViewBindings.findChildViewById(rootView, id);
      if (throbber_layout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbber_layout);

      // Reached only when all 21 lookups succeeded; the FrameLayout cast is the final check.
      return new ActivityPrepareViewPatientExperienceBinding((FrameLayout) rootView, appTags,
          avatar, colorBar, delete, directMessageCount, goodToGoContainer, goodToGoInfo, guideline,
          hairline, installButton, installInstructionsContainer, installInstructionsInfo,
          launchAppButton, patientCard, patientName, replacePatientButton,
          replacePatientContainer, replacePatientInfo, sponsorLabel, teamMessageCount,
          binding_throbberLayout);
    }
    // getResourceName yields a package:type/entry string, so a missing sponsorLabel gives a
    // message ending in :id/sponsorLabel after the eighteen lookups before it pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

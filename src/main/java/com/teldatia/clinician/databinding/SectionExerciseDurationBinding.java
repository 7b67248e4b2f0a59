/*
 * Wraps the exercise-duration section layout. It exposes three SegmentedGroups with their
 * RadioButtons (adequacy with three options, duration with four, intensity with three), an
 * EditText and the LinearLayout root, which is also the section field. The inflate overloads
 * inflate the layout and delegate to bind. bind checks fifteen views in a fixed sequence, casting
 * the root partway through, and either returns a holder whose every field is non-null or throws
 * naming the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionExerciseDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This group and its three buttons below are checked first in bind, so a layout lacking any of
   * them fails before the duration options are examined.
   */
  @NonNull
  public final SegmentedGroup exerciseAdequacyOpts;

  @NonNull
  public final RadioButton exerciseAdequacyOptsAdequate;

  @NonNull
  public final RadioButton exerciseAdequacyOptsExcessive;

  @NonNull
  public final RadioButton exerciseAdequacyOptsInadequate;

  /**
   * This group has four buttons, bound to the ids ending _15, _30, _hour and _more. The field
   * names drop the underscores of those ids.
   */
  @NonNull
  public final SegmentedGroup exerciseDurationOpts;

  @NonNull
  public final RadioButton exerciseDurationOpts15;

  @NonNull
  public final RadioButton exerciseDurationOpts30;

  @NonNull
  public final RadioButton exerciseDurationOptsHour;

  @NonNull
  public final RadioButton exerciseDurationOptsMore;

  /**
   * The root view itself, cast in bind rather than looked up. It and rootView are always the same
   * object.
   */
  @NonNull
  public final LinearLayout exerciseDurationSection;

  /**
   * This group and its buttons are resolved after the root cast. Their ids mix capitalized (Light,
   * Moderate) and lowercase (vigorous) endings, and each field must match its id exactly.
   */
  @NonNull
  public final SegmentedGroup exerciseIntensityOpts;

  @NonNull
  public final RadioButton exerciseIntensityOptsLight;

  @NonNull
  public final RadioButton exerciseIntensityOptsModerate;

  @NonNull
  public final RadioButton exerciseIntensityOptsVigorous;

  /**
   * Looked up last in bind, so a missing EditText is reported only after every group and button
   * has been found.
   */
  @NonNull
  public final EditText exerciseType;

  /**
   * Private, so bind is the only caller. Many parameters share the RadioButton or SegmentedGroup
   * type, so a reordering here or in bind's final call would still compile while binding fields to
   * the wrong views.
   */
  private SectionExerciseDurationBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedGroup exerciseAdequacyOpts,
      @NonNull RadioButton exerciseAdequacyOptsAdequate,
      @NonNull RadioButton exerciseAdequacyOptsExcessive,
      @NonNull RadioButton exerciseAdequacyOptsInadequate,
      @NonNull SegmentedGroup exerciseDurationOpts, @NonNull RadioButton exerciseDurationOpts15,
      @NonNull RadioButton exerciseDurationOpts30, @NonNull RadioButton exerciseDurationOptsHour,
      @NonNull RadioButton exerciseDurationOptsMore,
      @NonNull LinearLayout exerciseDurationSection,
      @NonNull SegmentedGroup exerciseIntensityOpts,
      @NonNull RadioButton exerciseIntensityOptsLight,
      @NonNull RadioButton exerciseIntensityOptsModerate,
      @NonNull RadioButton exerciseIntensityOptsVigorous, @NonNull EditText exerciseType) {
    this.rootView = rootView;
    this.exerciseAdequacyOpts = exerciseAdequacyOpts;
    this.exerciseAdequacyOptsAdequate = exerciseAdequacyOptsAdequate;
    this.exerciseAdequacyOptsExcessive = exerciseAdequacyOptsExcessive;
    this.exerciseAdequacyOptsInadequate = exerciseAdequacyOptsInadequate;
    this.exerciseDurationOpts = exerciseDurationOpts;
    this.exerciseDurationOpts15 = exerciseDurationOpts15;
    this.exerciseDurationOpts30 = exerciseDurationOpts30;
    this.exerciseDurationOptsHour = exerciseDurationOptsHour;
    this.exerciseDurationOptsMore = exerciseDurationOptsMore;
    this.exerciseDurationSection = exerciseDurationSection;
    this.exerciseIntensityOpts = exerciseIntensityOpts;
    this.exerciseIntensityOptsLight = exerciseIntensityOptsLight;
    this.exerciseIntensityOptsModerate = exerciseIntensityOptsModerate;
    this.exerciseIntensityOptsVigorous = exerciseIntensityOptsVigorous;
    this.exerciseType = exerciseType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionExerciseDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionExerciseDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true, the addView below does so
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.section_exercise_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionExerciseDurationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so on a break it names the view that was absent. For
      // example, if exerciseDurationOpts_30 is missing, the first six checks pass, id becomes
      // R.id.exerciseDurationOpts_30 and the break skips all later lookups, including the root
      // cast.
      id = R.id.exerciseAdequacyOpts;
      SegmentedGroup exerciseAdequacyOpts = ViewBindings.findChildViewById(rootView, id);
      if (exerciseAdequacyOpts == null) {
        break missingId;
      }

      id = R.id.exerciseAdequacyOpts_adequate;
      RadioButton exerciseAdequacyOptsAdequate = ViewBindings.findChildViewById(rootView, id);
      if (exerciseAdequacyOptsAdequate == null) {
        break missingId;
      }

      id = R.id.exerciseAdequacyOpts_excessive;
      RadioButton exerciseAdequacyOptsExcessive = ViewBindings.findChildViewById(rootView, id);
      if (exerciseAdequacyOptsExcessive == null) {
        break missingId;
      }

      id = R.id.exerciseAdequacyOpts_inadequate;
      RadioButton exerciseAdequacyOptsInadequate = ViewBindings.findChildViewById(rootView, id);
      if (exerciseAdequacyOptsInadequate == null) {
        break missingId;
      }

      // The duration checks start only after all four adequacy views are found: the group, then
      // the 15, 30, hour and more buttons.
      id = R.id.exerciseDurationOpts;
      SegmentedGroup exerciseDurationOpts = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDurationOpts == null) {
        break missingId;
      }

      id = R.id.exerciseDurationOpts_15;
      RadioButton exerciseDurationOpts15 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDurationOpts15 == null) {
        break missingId;
      }

      id = R.id.exerciseDurationOpts_30;
      RadioButton exerciseDurationOpts30 = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDurationOpts30 == null) {
        break missingId;
      }

      id = R.id.exerciseDurationOpts_hour;
      RadioButton exerciseDurationOptsHour = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDurationOptsHour == null) {
        break missingId;
      }

      id = R.id.exerciseDurationOpts_more;
      RadioButton exerciseDurationOptsMore = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDurationOptsMore == null) {
        break missingId;
      }

      // The cast sits between the duration and intensity checks. A root that is not a LinearLayout
      // therefore throws ClassCastException only when every earlier view exists, and a missing
      // earlier view reports its id first.
      LinearLayout exerciseDurationSection = (LinearLayout) rootView;

      // The intensity group is checked before its Light, Moderate and vigorous buttons, in the
      // same group-then-buttons order used above.
      id = R.id.exerciseIntensityOpts;
      SegmentedGroup exerciseIntensityOpts = ViewBindings.findChildViewById(rootView, id);
      if (exerciseIntensityOpts == null) {
        break missingId;
      }

      id = R.id.exerciseIntensityOpts_Light;
      RadioButton exerciseIntensityOptsLight = ViewBindings.findChildViewById(rootView, id);
      if (exerciseIntensityOptsLight == null) {
        break missingId;
      }

      id = R.id.exerciseIntensityOpts_Moderate;
      RadioButton exerciseIntensityOptsModerate = ViewBindings.findChildViewById(rootView, id);
      if (exerciseIntensityOptsModerate == null) {
        break missingId;
      }

      id = R.id.exerciseIntensityOpts_vigorous;
      RadioButton exerciseIntensityOptsVigorous = ViewBindings.findChildViewById(rootView, id);
      if (exerciseIntensityOptsVigorous == null) {
        break missingId;
      }

      id = R.id.exerciseType;
      EditText exerciseType = ViewBindings.findChildViewById(rootView, id);
      if (exerciseType == null) {
        break missingId;
      }

      // Reached only when all fifteen checks pass. The arguments follow the constructor's
      // parameter order exactly.
      return new SectionExerciseDurationBinding((LinearLayout) rootView, exerciseAdequacyOpts,
          exerciseAdequacyOptsAdequate, exerciseAdequacyOptsExcessive, exerciseAdequacyOptsInadequate,
          exerciseDurationOpts, exerciseDurationOpts15, exerciseDurationOpts30,
          exerciseDurationOptsHour, exerciseDurationOptsMore, exerciseDurationSection,
          exerciseIntensityOpts, exerciseIntensityOptsLight, exerciseIntensityOptsModerate,
          exerciseIntensityOptsVigorous, exerciseType);
    }
    // Only the break paths reach this line. getResourceName gives the package:type/entry form of
    // the recorded id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

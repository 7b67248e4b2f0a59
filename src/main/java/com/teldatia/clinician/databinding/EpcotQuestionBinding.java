/*
 * Binds the epcot_question layout, holding a label, a trend icon, a SegmentedGroup and five radio
 * buttons id0 to id4, each in a final field. Both inflate methods inflate the layout and delegate
 * to bind. bind finds every child by ID in a fixed order and builds the object only when all eight
 * are present. Otherwise it throws a NullPointerException naming the first missing ID. The root
 * must be a LinearLayout.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class EpcotQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind finds each of the five buttons below from the root view, not from answer, so whether they
   * belong to this group is not checked here.
   */
  @NonNull
  public final SegmentedGroup answer;

  @NonNull
  public final RadioButton id0;

  @NonNull
  public final RadioButton id1;

  @NonNull
  public final RadioButton id2;

  @NonNull
  public final RadioButton id3;

  @NonNull
  public final RadioButton id4;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView trendIcon;

  private EpcotQuestionBinding(@NonNull LinearLayout rootView, @NonNull SegmentedGroup answer,
      @NonNull RadioButton id0, @NonNull RadioButton id1, @NonNull RadioButton id2,
      @NonNull RadioButton id3, @NonNull RadioButton id4, @NonNull TextView label,
      @NonNull ImageView trendIcon) {
    this.rootView = rootView;
    this.answer = answer;
    this.id0 = id0;
    this.id1 = id1;
    this.id2 = id2;
    this.id3 = id3;
    this.id4 = id4;
    this.label = label;
    this.trendIcon = trendIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpcotQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only shapes layout parameters here. addView below attaches the
    // result when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.epcot_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpcotQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, and a failing check breaks out of this block with id
    // still set to that lookup's ID. With answer and id0 to id3 present but id4 absent, id equals
    // R.id.id4 when the block exits, and the label and trendIcon checks never run.
    missingId: {
      id = R.id.answer;
      SegmentedGroup answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.id0;
      RadioButton id0 = ViewBindings.findChildViewById(rootView, id);
      if (id0 == null) {
        break missingId;
      }

      id = R.id.id1;
      RadioButton id1 = ViewBindings.findChildViewById(rootView, id);
      if (id1 == null) {
        break missingId;
      }

      id = R.id.id2;
      RadioButton id2 = ViewBindings.findChildViewById(rootView, id);
      if (id2 == null) {
        break missingId;
      }

      id = R.id.id3;
      RadioButton id3 = ViewBindings.findChildViewById(rootView, id);
      if (id3 == null) {
        break missingId;
      }

      id = R.id.id4;
      RadioButton id4 = ViewBindings.findChildViewById(rootView, id);
      if (id4 == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.trendIcon;
      ImageView trendIcon = ViewBindings.findChildViewById(rootView, id);
      if (trendIcon == null) {
        break missingId;
      }

      return new EpcotQuestionBinding((LinearLayout) rootView, answer, id0, id1, id2, id3, id4,
          label, trendIcon);
    }
    // The resource name lookup turns the numeric ID into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

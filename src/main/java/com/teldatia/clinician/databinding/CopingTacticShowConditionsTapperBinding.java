/*
 * Binds the coping_tactic_show_conditions_tapper layout: a LinearLayout root and the single
 * ImageView image1 inside it. inflate creates the view and hands it to bind. bind returns the
 * binding only when image1 is found, and otherwise throws naming its id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class CopingTacticShowConditionsTapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  private CopingTacticShowConditionsTapperBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image1) {
    this.rootView = rootView;
    this.image1 = image1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopingTacticShowConditionsTapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopingTacticShowConditionsTapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching uses parent only for layout parameters and returns the new root,
    // so bind wraps the tapper itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.coping_tactic_show_conditions_tapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopingTacticShowConditionsTapperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    // With one required child the block has a single exit. If image1 is missing, the block breaks
    // out with id set to image1.
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new CopingTacticShowConditionsTapperBinding((LinearLayout) rootView, image1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

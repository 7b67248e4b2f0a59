/*
 * Binds a LinearLayout-rooted separator layout whose only required child is the TextView
 * rbmSeperatorText. Callers inflate the layout, optionally adding it to a parent, or pass an
 * existing view to bind. bind returns the binding or throws a NullPointerException that names the
 * absent id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class RbmSeperatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rbmSeperatorText;

  /**
   * Only bind calls this constructor, after the TextView lookup has succeeded.
   */
  private RbmSeperatorBinding(@NonNull LinearLayout rootView, @NonNull TextView rbmSeperatorText) {
    this.rootView = rootView;
    this.rbmSeperatorText = rbmSeperatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RbmSeperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RbmSeperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rbm_seperator, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RbmSeperatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rbm_seperator_text;
      TextView rbmSeperatorText = ViewBindings.findChildViewById(rootView, id);
      if (rbmSeperatorText == null) {
        break missingId;
      }

      return new RbmSeperatorBinding((LinearLayout) rootView, rbmSeperatorText);
    }
    // id can only be R.id.rbm_seperator_text here, because it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dbt_skill_item layout, whose LinearLayout root holds an infoButton ImageView and a
 * name TextView. The inflate overloads create the tree and delegate to bind. bind finds infoButton
 * first and then name, and returns an instance only if both exist. Otherwise it throws with the
 * resource name of the first one that is missing.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class DbtSkillItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView name;

  /**
   * The constructor is private, so bind, which checks both views for null, is the only source of
   * instances.
   */
  private DbtSkillItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView infoButton,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbtSkillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbtSkillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and parent is used only for layout params. It is added to
    // parent below only on request, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dbt_skill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbtSkillItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // Uses the labelled block so that either failed lookup skips the constructor and keeps its ID
    // in id for the error message.
    missingId: {
      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DbtSkillItemBinding((LinearLayout) rootView, infoButton, name);
    }
    // If infoButton is missing, the message names it even when name is missing too, because the
    // lookup of name is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

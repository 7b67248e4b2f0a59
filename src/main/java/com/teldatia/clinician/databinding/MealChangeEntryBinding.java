/*
 * Binds the meal_change_entry layout, a LinearLayout root that contains a TextView named detail
 * and an ImageView named thumbnail. Inflating goes through bind, which looks up detail first and
 * thumbnail second and builds the binding only when both exist.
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

public final class MealChangeEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView thumbnail;

  /**
   * The constructor is private and only bind calls it, after both lookups have succeeded, so
   * neither field is ever null.
   */
  private MealChangeEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView detail,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.detail = detail;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealChangeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealChangeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Manual attachment follows and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.meal_change_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealChangeEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If detail is missing, id stays R.id.detail and thumbnail is never looked up. The throw after
    // the block reports only that first missing id.
    missingId: {
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new MealChangeEntryBinding((LinearLayout) rootView, detail, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the goals progress layout directly into a caller-supplied container and exposes its
 * container, button and title as typed fields. Inflation adds the layout's children to the parent,
 * so the parent itself becomes the binding root. bind then finds the three required children under
 * that root and fails on the first one missing.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ViewProgressGoalsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout goalsContainer;

  @NonNull
  public final Button thumbsUpButton;

  @NonNull
  public final TextView title;

  private ViewProgressGoalsBinding(@NonNull View rootView, @NonNull LinearLayout goalsContainer,
      @NonNull Button thumbsUpButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.goalsContainer = goalsContainer;
    this.thumbsUpButton = thumbsUpButton;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it and becomes the root; a null
    // parent is rejected before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this inflate overload attaches the inflated content
    // to parent, so the returned view is not used.
    inflater.inflate(R.layout.view_progress_goals, parent);
    // Binds the parent and not an inflated view, so getRoot later returns the container the caller
    // passed in.
    return bind(parent);
  }

  /**
   * Looks up the goals container, then the thumbs-up button, then the title under rootView; the
   * first lookup that returns null stops the search with id set to that view.
   */
  @NonNull
  public static ViewProgressGoalsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.goals_container;
      LinearLayout goalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (goalsContainer == null) {
        break missingId;
      }

      id = R.id.thumbs_up_button;
      Button thumbsUpButton = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unlike the video preview binding, the root is kept as a plain View, so any container type
      // can be bound here.
      return new ViewProgressGoalsBinding(rootView, goalsContainer, thumbsUpButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

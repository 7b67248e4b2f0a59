/*
 * Holds typed references to one disordered-meal row: a meal title, a container for the entries,
 * and comment-log and view-log buttons. inflate adds the row's views into a parent supplied by the
 * caller and then calls bind on that parent, so the parent is the root the binding returns. bind
 * checks four ids in order and throws, naming the first one it cannot find.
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

public final class ViewDisorderedMealBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button commentLogButton;

  @NonNull
  public final LinearLayout disorderedContainer;

  @NonNull
  public final TextView mealTitle;

  @NonNull
  public final Button viewLogButton;

  private ViewDisorderedMealBinding(@NonNull View rootView, @NonNull Button commentLogButton,
      @NonNull LinearLayout disorderedContainer, @NonNull TextView mealTitle,
      @NonNull Button viewLogButton) {
    this.rootView = rootView;
    this.commentLogButton = commentLogButton;
    this.disorderedContainer = disorderedContainer;
    this.mealTitle = mealTitle;
    this.viewLogButton = viewLogButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisorderedMealBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the constructor call to the throw, carrying the id that failed. If
    // comment_log_button and disordered_container are found but meal_title is not, the message
    // names meal_title and view_log_button is not searched for.
    missingId: {
      id = R.id.comment_log_button;
      Button commentLogButton = ViewBindings.findChildViewById(rootView, id);
      if (commentLogButton == null) {
        break missingId;
      }

      id = R.id.disordered_container;
      LinearLayout disorderedContainer = ViewBindings.findChildViewById(rootView, id);
      if (disorderedContainer == null) {
        break missingId;
      }

      id = R.id.meal_title;
      TextView mealTitle = ViewBindings.findChildViewById(rootView, id);
      if (mealTitle == null) {
        break missingId;
      }

      id = R.id.view_log_button;
      Button viewLogButton = ViewBindings.findChildViewById(rootView, id);
      if (viewLogButton == null) {
        break missingId;
      }

      // All four views were found, so the holder can be built with every field non-null.
      return new ViewDisorderedMealBinding(rootView, commentLogButton, disorderedContainer,
          mealTitle, viewLogButton);
    }
    // getResourceName converts the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDisorderedMealBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the layout's views must be added to a parent
    // that then becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the row's views under parent, so bind(parent) locates them
    // as its children.
    inflater.inflate(R.layout.view_disordered_meal, parent);
    return bind(parent);
  }
}

/*
 * Wraps the remove button and spinner of the view_state_spinner layout once its views sit inside a
 * caller's container. inflate adds the layout's views straight into the given parent and then
 * binds that parent, so the parent is the root that getRoot returns.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ViewStateSpinnerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final Spinner spinner;

  /**
   * Private so that instances come only from bind, which has already found both views.
   */
  private ViewStateSpinnerBinding(@NonNull View rootView, @NonNull Button removeButton,
      @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.removeButton = removeButton;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateSpinnerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.removeButton;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new ViewStateSpinnerBinding(rootView, removeButton, spinner);
    }
    // Reached only through a break, so id holds the first lookup that failed. When removeButton is
    // absent, the spinner is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStateSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check turns a null parent into an exception named "parent", which is thrown before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent, which is why
    // parent itself is bound next rather than a fresh root.
    inflater.inflate(R.layout.view_state_spinner, parent);
    return bind(parent);
  }
}

/*
 * Wraps the fullscreen affirmation-image layout, whose top view is a FrameLayout holding an
 * AffirmationImageView and two included layouts. Both inflate overloads create the layout
 * detached, optionally add it to a parent, and then hand its top view to bind. bind finds the
 * image view and the two included views by id, wraps each included view in its own binding, and
 * throws naming the first id that is absent. Callers reach the throbber's and toolbar's children
 * through those nested bindings.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.mulitpatient.AffirmationImageView;

public final class ViewAffirmationImageFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AffirmationImageView imageView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ViewAffirmationImageFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull AffirmationImageView imageView, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAffirmationImageFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the view is created detached, and the addView
    // branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAffirmationImageFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater take layout parameters from parent while leaving
    // attachment to the explicit addView below. As a result, root is always the layout's own top
    // view, never parent.
    View root = inflater.inflate(R.layout.view_affirmation_image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAffirmationImageFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, throbber, toolbar; a break leaves id set to the first one
    // that was missing, and the later lookups are skipped.
    missingId: {
      id = R.id.imageView;
      AffirmationImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The included throbber view is stored only as a ThrobberBinding, so its children are
      // reached through that wrapper, not through this class.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout's top view to be a FrameLayout; any other root type fails
      // here with a ClassCastException.
      return new ViewAffirmationImageFullscreenBinding((FrameLayout) rootView, imageView,
          binding_throbberLayout, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

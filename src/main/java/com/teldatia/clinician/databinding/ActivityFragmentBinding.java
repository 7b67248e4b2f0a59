/*
 * Binds the activity_fragment layout: a ConstraintLayout root holding a FrameLayout container and
 * an included throbber layout. bind finds both in that order, wraps the throbber view in a
 * ThrobberBinding, and only then constructs the instance. The first missing id aborts with a
 * NullPointerException naming it, and the inflate methods simply inflate the layout and hand its
 * root to bind.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * A view binding class for the layout file {@code activity_fragment.xml}.
 */
public final class ActivityFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fragment, parent, false);
    // Attaching is done here rather than by the inflater, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves the failing id available for the message
    // after the block.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // ThrobberBinding.bind checks the included layout's own views and can throw before this
      // binding is built.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      return new ActivityFragmentBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_throbberLayout);
    }
    // Only a break reaches this point; getResourceName turns the int id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_add_custom_feeling layout: three required children found under a
 * RelativeLayout root, plus the root itself exposed a second time as outerView. inflate builds the
 * layout and feeds its root to bind, which either returns the full set or throws, naming the first
 * child that is missing.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

public final class ActivityAddCustomFeelingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final SoftKeyboardHandledLinearLayout mainViewport;

  /**
   * This is the same object as rootView and as getRoot's result. It is set from the root cast in
   * bind, not from a lookup, so it can never be missing.
   */
  @NonNull
  public final RelativeLayout outerView;

  private ActivityAddCustomFeelingBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull FrameLayout fragmentContainer,
      @NonNull SoftKeyboardHandledLinearLayout mainViewport, @NonNull RelativeLayout outerView) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.fragmentContainer = fragmentContainer;
    this.mainViewport = mainViewport;
    this.outerView = outerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCustomFeelingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCustomFeelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and a true attachToParent then adds it to parent, which
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_add_custom_feeling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCustomFeelingBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error below.
    int id;
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // If a view with this id exists but is of another class, the generic result is cast at this
      // assignment. That throws ClassCastException instead of the missing-view error.
      id = R.id.mainViewport;
      SoftKeyboardHandledLinearLayout mainViewport = ViewBindings.findChildViewById(rootView, id);
      if (mainViewport == null) {
        break missingId;
      }

      // outerView is the root itself, so it needs no lookup or null check.
      RelativeLayout outerView = (RelativeLayout) rootView;

      return new ActivityAddCustomFeelingBinding((RelativeLayout) rootView, autotext,
          fragmentContainer, mainViewport, outerView);
    }
    // This runs only after a break. For example, with fragment_container absent, the message ends
    // in com.teldatia.clinician:id/fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

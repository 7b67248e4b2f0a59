/*
 * Binds the activity_support_triage layout by finding one included view, throbber_layout, and
 * wrapping it in a ThrobberBinding kept next to the RelativeLayout root. Inflation runs through
 * bind, which throws before construction if the include is missing.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * View binding for activity_support_triage, which hosts the triage fragments; only the throbber is
 * looked up.
 */
public final class ActivitySupportTriageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included layout rather than a view, so callers reach the throbber's
   * views through it.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivitySupportTriageBinding(@NonNull RelativeLayout rootView,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportTriageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportTriageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the parent only gives layout params. Passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_support_triage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportTriageBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.throbber_layout;
      // Fetched as a plain View because only its presence is checked here. Its inner views are
      // bound by ThrobberBinding.bind on the next step.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // The cast demands that rootView be the layout's RelativeLayout root.
      return new ActivitySupportTriageBinding((RelativeLayout) rootView, binding_throbberLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout whose root is a single TextView, so the binding holds that one view, exposes it
 * through getRoot, and needs no child lookups.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class ActionbarCustomTitleViewCenteredBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ActionbarCustomTitleViewCenteredBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomTitleViewCenteredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomTitleViewCenteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand only when asked. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.actionbar_custom_title_view_centered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomTitleViewCenteredBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView. A non-null view
    // that is not a TextView fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActionbarCustomTitleViewCenteredBinding((TextView) rootView);
  }
}

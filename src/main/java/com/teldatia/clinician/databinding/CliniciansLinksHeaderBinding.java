/*
 * Wraps the clinicians_links_header layout around its LinearLayout root; no child views are bound.
 * Both inflate overloads converge on bind, which checks the root for null, casts it and stores it
 * for getRoot.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

/**
 * Use the {@link #inflate} method to inflate and bind a new instance of this layout.
 */
public final class CliniciansLinksHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CliniciansLinksHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CliniciansLinksHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root, so its
    // layout_width and layout_height attributes go unused until a container assigns some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CliniciansLinksHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clinicians_links_header, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added with the layout
    // parameters the inflater derived from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CliniciansLinksHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CliniciansLinksHeaderBinding((LinearLayout) rootView);
  }
}

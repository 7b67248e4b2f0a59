/*
 * Binds the section_arfid_who_with layout to a typed object holding its root and a LinearLayout
 * found under the who_with_container id. inflate creates the tree and always ends in bind, which
 * performs that single lookup.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionArfidWhoWithBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout whoWithContainer;

  private SectionArfidWhoWithBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout whoWithContainer) {
    this.rootView = rootView;
    this.whoWithContainer = whoWithContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionArfidWhoWithBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false yields a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionArfidWhoWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the return value, and addView attaches it only
    // when attachToParent is true. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.section_arfid_who_with, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionArfidWhoWithBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.who_with_container;
      // Null here means the layout has no such child, and the break leads straight to the
      // exception.
      LinearLayout whoWithContainer = ViewBindings.findChildViewById(rootView, id);
      if (whoWithContainer == null) {
        break missingId;
      }

      return new SectionArfidWhoWithBinding((LinearLayout) rootView, whoWithContainer);
    }
    // The failed id is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

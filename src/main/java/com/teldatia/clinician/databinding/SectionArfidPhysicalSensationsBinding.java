/*
 * Gives typed access to the section_arfid_physical_sensations layout, whose only bound child is a
 * LinearLayout exposed as checkboxContainer. inflate produces the tree and hands it to bind, which
 * looks up that container and pairs it with the root.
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

public final class SectionArfidPhysicalSensationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  private SectionArfidPhysicalSensationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkboxContainer) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionArfidPhysicalSensationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionArfidPhysicalSensationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the section root because attachment is false, and the explicit addView
    // handles attaching it.
    View root = inflater.inflate(R.layout.section_arfid_physical_sensations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionArfidPhysicalSensationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id uses underscores while the field is camel case; the lookup is by
      // R.id.checkbox_container.
      id = R.id.checkbox_container;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      // Both references are LinearLayouts, but they are different views: the cast root and the
      // container found beneath it.
      return new SectionArfidPhysicalSensationsBinding((LinearLayout) rootView, checkboxContainer);
    }
    // Reached only when the container lookup returned null, and the message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

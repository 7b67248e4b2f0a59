/*
 * Binds the drag_handle_primary_seconday_entry layout, whose LinearLayout root holds an image and
 * two text labels. inflate creates the layout and passes its root to bind, or bind is called on an
 * existing root. bind looks up each of the three ids in turn and throws an exception naming the
 * first one it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class DragHandlePrimarySecondayEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView primaryTextLabel;

  @NonNull
  public final TextView secondaryTextLabel;

  private DragHandlePrimarySecondayEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dragHandle, @NonNull TextView primaryTextLabel,
      @NonNull TextView secondaryTextLabel) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.primaryTextLabel = primaryTextLabel;
    this.secondaryTextLabel = secondaryTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DragHandlePrimarySecondayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DragHandlePrimarySecondayEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand after inflating, so bind always receives the
    // layout's own root and never the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.drag_handle_primary_seconday_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DragHandlePrimarySecondayEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order drag_handle, primaryTextLabel, secondaryTextLabel. id keeps
      // whichever id was tried last, and that is the one reported if a lookup fails.
      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.primaryTextLabel;
      TextView primaryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextLabel == null) {
        break missingId;
      }

      id = R.id.secondaryTextLabel;
      TextView secondaryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextLabel == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new DragHandlePrimarySecondayEntryBinding((LinearLayout) rootView, dragHandle,
          primaryTextLabel, secondaryTextLabel);
    }
    // The message uses the id's resource name, such as "package:id/drag_handle", rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

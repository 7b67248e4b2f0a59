/*
 * Binds the three child views of the feeling_reorder_row layout, two images and a text label, to
 * fields of a binding whose root is a LinearLayout. inflate creates the row and passes its root to
 * bind, which looks up each child by id in turn and throws a NullPointerException naming the first
 * one missing.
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

public final class FeelingReorderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView feelingIcon;

  @NonNull
  public final TextView name;

  /**
   * Private, so bind is the only way to create an instance and every field is non-null.
   */
  private FeelingReorderRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView dragHandle,
      @NonNull ImageView feelingIcon, @NonNull TextView name) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.feelingIcon = feelingIcon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeelingReorderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeelingReorderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and leaves attaching to addView, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.feeling_reorder_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeelingReorderRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Any failed lookup breaks out here with id left on the missing view; for example, a row with
    // no name child reports R.id.name's resource name.
    missingId: {
      id = R.id.dragHandle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.feelingIcon;
      ImageView feelingIcon = ViewBindings.findChildViewById(rootView, id);
      if (feelingIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new FeelingReorderRowBinding((LinearLayout) rootView, dragHandle, feelingIcon, name);
    }
    // Resolves the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

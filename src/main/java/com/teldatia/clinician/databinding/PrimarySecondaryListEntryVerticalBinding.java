/*
 * Binds the primary_secondary_list_entry_vertical layout, which uses the same two label ids as the
 * other list entry binding but is inflated from its own resource. inflate loads the layout,
 * optionally attaches it, and hands the root to bind. bind resolves both labels and either returns
 * the binding or throws an exception naming the first absent id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class PrimarySecondaryListEntryVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryTextLabel;

  @NonNull
  public final TextView secondaryTextLabel;

  private PrimarySecondaryListEntryVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView primaryTextLabel, @NonNull TextView secondaryTextLabel) {
    this.rootView = rootView;
    this.primaryTextLabel = primaryTextLabel;
    this.secondaryTextLabel = secondaryTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimarySecondaryListEntryVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so attachToParent is false and the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimarySecondaryListEntryVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.primary_secondary_list_entry_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimarySecondaryListEntryVerticalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below with a single
    // break, instead of repeating the throw for each view.
    missingId: {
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

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // ClassCastException.
      return new PrimarySecondaryListEntryVerticalBinding((LinearLayout) rootView, primaryTextLabel,
          secondaryTextLabel);
    }
    // For example, "com.teldatia.clinician:id/secondaryTextLabel" when only the second label
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

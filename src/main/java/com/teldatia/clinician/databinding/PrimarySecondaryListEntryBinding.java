/*
 * Binds the primary_secondary_list_entry layout, exposing its two text labels and its LinearLayout
 * root. inflate builds the view tree and hands it to bind. bind finds both labels by id beneath
 * the root and throws NullPointerException naming the first id it cannot find.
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

public final class PrimarySecondaryListEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryTextLabel;

  @NonNull
  public final TextView secondaryTextLabel;

  private PrimarySecondaryListEntryBinding(@NonNull LinearLayout rootView,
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
  public static PrimarySecondaryListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimarySecondaryListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. false keeps the returned view as the layout
    // root, and it is added to parent afterwards only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.primary_secondary_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimarySecondaryListEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id set to the missing label.
    // primaryTextLabel is checked first, so if both labels are absent its id is the one reported.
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

      return new PrimarySecondaryListEntryBinding((LinearLayout) rootView, primaryTextLabel,
          secondaryTextLabel);
    }
    // The numeric id is turned back into its readable resource name so the exception message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

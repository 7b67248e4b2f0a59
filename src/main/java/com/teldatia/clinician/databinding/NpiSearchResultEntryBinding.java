/*
 * Binds one npi_search_result_entry row: a LinearLayout root with four TextView labels for city
 * and state, name, npi and taxonomy. inflate creates the row from the layout resource and forwards
 * its root to bind. bind resolves the labels by id and builds the binding through the private
 * constructor. A row missing any label fails in bind with an exception instead of yielding a
 * binding with a null field.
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

public final class NpiSearchResultEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityAndStateLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView npiLabel;

  @NonNull
  public final TextView taxonomyLabel;

  /**
   * Private; bind is the only caller, and only after all four labels were found.
   */
  private NpiSearchResultEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cityAndStateLabel, @NonNull TextView nameLabel, @NonNull TextView npiLabel,
      @NonNull TextView taxonomyLabel) {
    this.rootView = rootView;
    this.cityAndStateLabel = cityAndStateLabel;
    this.nameLabel = nameLabel;
    this.npiLabel = npiLabel;
    this.taxonomyLabel = taxonomyLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NpiSearchResultEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater builds no layout params for the row root; whatever container
    // later adds the row supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpiSearchResultEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent lets the inflater build layout params for the row, while attachToRoot false
    // keeps the returned view the row itself. The row is added only if attachToParent is true,
    // which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.npi_search_result_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpiSearchResultEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the order cityAndStateLabel, nameLabel, npiLabel, taxonomyLabel. id is
    // written before each, so the first null result breaks out with its id kept for the message,
    // and later labels go unchecked.
    missingId: {
      id = R.id.cityAndStateLabel;
      TextView cityAndStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityAndStateLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.npiLabel;
      TextView npiLabel = ViewBindings.findChildViewById(rootView, id);
      if (npiLabel == null) {
        break missingId;
      }

      id = R.id.taxonomyLabel;
      TextView taxonomyLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxonomyLabel == null) {
        break missingId;
      }

      // Requires the row root to be a LinearLayout; otherwise it throws ClassCastException.
      return new NpiSearchResultEntryBinding((LinearLayout) rootView, cityAndStateLabel, nameLabel,
          npiLabel, taxonomyLabel);
    }
    // Converts the failing id to a name such as com.teldatia.clinician:id/nameLabel for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the list_item_date_header layout, a LinearLayout root with two TextViews exposed as
 * dateLabel and daysAgo. bind looks up date_label and then days_ago beneath the root and builds
 * the binding only when both exist. Otherwise it throws a NullPointerException that names the
 * first missing id by its resource name. Both inflate overloads end in that same bind.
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

public final class ListItemDateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView daysAgo;

  private ListItemDateHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView dateLabel,
      @NonNull TextView daysAgo) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.daysAgo = daysAgo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is left to
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDateHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the first one not found.
    int id;
    missingId: {
      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.days_ago;
      TextView daysAgo = ViewBindings.findChildViewById(rootView, id);
      if (daysAgo == null) {
        break missingId;
      }

      return new ListItemDateHeaderBinding((LinearLayout) rootView, dateLabel, daysAgo);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

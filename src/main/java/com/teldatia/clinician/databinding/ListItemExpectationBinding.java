/*
 * Binds the expectation row layout by inflating it, finding its two required text views by id and
 * keeping them with the root LinearLayout. Inflation itself never attaches to the parent, and bind
 * throws NullPointerException naming the first id it cannot find.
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

public final class ListItemExpectationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assignedInfo;

  @NonNull
  public final TextView templateText;

  private ListItemExpectationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assignedInfo, @NonNull TextView templateText) {
    this.rootView = rootView;
    this.assignedInfo = assignedInfo;
    this.templateText = templateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExpectationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExpectationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row root rather than the parent; when attachToParent is
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.list_item_expectation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExpectationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that failed, and
    // getResourceName turns it into a readable name for the message.
    missingId: {
      id = R.id.assigned_info;
      TextView assignedInfo = ViewBindings.findChildViewById(rootView, id);
      if (assignedInfo == null) {
        break missingId;
      }

      id = R.id.template_text;
      TextView templateText = ViewBindings.findChildViewById(rootView, id);
      if (templateText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ListItemExpectationBinding((LinearLayout) rootView, assignedInfo, templateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

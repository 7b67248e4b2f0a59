/*
 * Gives typed access to the activity_ny_group_admin_flagged_messages layout, a RelativeLayout root
 * with an auto-complete field, a list view and an included throbber layout kept as a
 * ThrobberBinding. Both inflate overloads end in bind. bind must find all three children before
 * the private constructor runs, so a returned binding has no null field.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityNyGroupAdminFlaggedMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final ListView listView;

  /**
   * A nested binding, not a View, so the throbber's inner views are reached through this field.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityNyGroupAdminFlaggedMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull ListView listView,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.listView = listView;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupAdminFlaggedMessagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupAdminFlaggedMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ny_group_admin_flagged_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupAdminFlaggedMessagesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Found as a plain View because the field keeps only the binding built from it.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so ThrobberBinding.bind always receives a found
      // view.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      return new ActivityNyGroupAdminFlaggedMessagesBinding((RelativeLayout) rootView, autotext,
          listView, binding_throbberLayout);
    }
    // id still holds the lookup that failed. For example, if autotext exists but listView does
    // not, id is R.id.listView and the message names listView, not throbber_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_ny_admin_manage_members layout, a RelativeLayout root holding
 * an auto-complete field, a list view and an included throbber layout. Both inflate overloads end
 * in bind. bind finds every required child under the root before it calls the private constructor,
 * so a returned instance has no null field. The throbber child is wrapped in its own
 * ThrobberBinding instead of being kept as a plain View. Callers read the public final fields and
 * hand getRoot to whatever displays the layout.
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

public final class ActivityNyAdminManageMembersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final ListView membersListView;

  /**
   * Holds a nested binding rather than a View, so the throbber's own children are reached through
   * this object.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityNyAdminManageMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull ListView membersListView,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.membersListView = membersListView;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyAdminManageMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container to supply layout params, and it
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyAdminManageMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // done in the next step instead, so attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_ny_admin_manage_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyAdminManageMembersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.membersListView;
      ListView membersListView = ViewBindings.findChildViewById(rootView, id);
      if (membersListView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // The cast needs the layout's top element to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new ActivityNyAdminManageMembersBinding((RelativeLayout) rootView, autotext,
          membersListView, binding_throbberLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

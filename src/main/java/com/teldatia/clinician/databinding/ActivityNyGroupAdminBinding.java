/*
 * Gives typed access to the seven child views of the activity_ny_group_admin layout under a
 * RelativeLayout root: an auto-complete field, three buttons and three text views. Control flows
 * from inflate to bind to the private constructor. bind collects every child before constructing,
 * so a missing child throws instead of leaving a field null. Nothing is cached: each call to bind
 * searches the tree again and returns a new instance whose fields are the very views in that tree.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityNyGroupAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button flaggedMessagesButton;

  /**
   * Declared as TextView, so the lookup in bind accepts any view under this ID whose class is
   * TextView or extends it.
   */
  @NonNull
  public final TextView flaggedMessagesCountTextView;

  @NonNull
  public final TextView groupNameTextView;

  @NonNull
  public final Button manageMembersButton;

  @NonNull
  public final TextView memberCountTextView;

  private ActivityNyGroupAdminBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull Button editButton,
      @NonNull Button flaggedMessagesButton, @NonNull TextView flaggedMessagesCountTextView,
      @NonNull TextView groupNameTextView, @NonNull Button manageMembersButton,
      @NonNull TextView memberCountTextView) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.editButton = editButton;
    this.flaggedMessagesButton = flaggedMessagesButton;
    this.flaggedMessagesCountTextView = flaggedMessagesCountTextView;
    this.groupNameTextView = groupNameTextView;
    this.manageMembersButton = manageMembersButton;
    this.memberCountTextView = memberCountTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params the inflater builds. Attaching is left to the
    // addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ny_group_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupAdminBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.autotext;
      // The lookup searches below rootView, not rootView itself. If rootView is not a ViewGroup,
      // every lookup finds nothing and autotext, the first ID, is the one reported.
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.flaggedMessagesButton;
      Button flaggedMessagesButton = ViewBindings.findChildViewById(rootView, id);
      if (flaggedMessagesButton == null) {
        break missingId;
      }

      id = R.id.flaggedMessagesCountTextView;
      TextView flaggedMessagesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (flaggedMessagesCountTextView == null) {
        break missingId;
      }

      id = R.id.groupNameTextView;
      TextView groupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.id.manageMembersButton;
      Button manageMembersButton = ViewBindings.findChildViewById(rootView, id);
      if (manageMembersButton == null) {
        break missingId;
      }

      id = R.id.memberCountTextView;
      TextView memberCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (memberCountTextView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout. Any other root type fails here
      // with ClassCastException, not through the missingId path.
      return new ActivityNyGroupAdminBinding((RelativeLayout) rootView, autotext, editButton,
          flaggedMessagesButton, flaggedMessagesCountTextView, groupNameTextView,
          manageMembersButton, memberCountTextView);
    }
    // id holds the first ID whose lookup returned null. For example, with only memberCountTextView
    // absent, all six earlier lookups succeed, id is R.id.memberCountTextView, and its resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

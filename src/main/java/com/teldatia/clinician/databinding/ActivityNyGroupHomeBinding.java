/*
 * Gives typed access to the activity_ny_group_home layout: a RelativeLayout root holding two
 * LinearLayout containers, a groups list, a profile avatar, a username text view, three buttons
 * and an included throbber layout kept as a ThrobberBinding. Both inflate overloads finish in
 * bind. bind resolves the nine children in the order the fields are declared and passes them to
 * the private constructor, so a returned binding has every field set. The fields hold the views
 * found in the tree, so changes made through them act on the displayed layout.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityNyGroupHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button createGroupButton;

  @NonNull
  public final ListView groupsList;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout notSetupContainer;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final Button profileEditButton;

  @NonNull
  public final TextView profileUsername;

  @NonNull
  public final Button setupButton;

  /**
   * Holds the included throbber as its own binding, built in bind from the view found under
   * throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityNyGroupHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button createGroupButton, @NonNull ListView groupsList,
      @NonNull LinearLayout mainContainer, @NonNull LinearLayout notSetupContainer,
      @NonNull ImageView profileAvatar, @NonNull Button profileEditButton,
      @NonNull TextView profileUsername, @NonNull Button setupButton,
      @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.createGroupButton = createGroupButton;
    this.groupsList = groupsList;
    this.mainContainer = mainContainer;
    this.notSetupContainer = notSetupContainer;
    this.profileAvatar = profileAvatar;
    this.profileEditButton = profileEditButton;
    this.profileUsername = profileUsername;
    this.setupButton = setupButton;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind was given. After inflate(inflater, parent, true), that view
    // is already a child of parent.
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the inflater can create layout params for it. The addView
    // below does the attaching, which is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ny_group_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.createGroupButton;
      Button createGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (createGroupButton == null) {
        break missingId;
      }

      id = R.id.groupsList;
      ListView groupsList = ViewBindings.findChildViewById(rootView, id);
      if (groupsList == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.notSetupContainer;
      LinearLayout notSetupContainer = ViewBindings.findChildViewById(rootView, id);
      if (notSetupContainer == null) {
        break missingId;
      }

      id = R.id.profileAvatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profileEditButton;
      Button profileEditButton = ViewBindings.findChildViewById(rootView, id);
      if (profileEditButton == null) {
        break missingId;
      }

      id = R.id.profileUsername;
      TextView profileUsername = ViewBindings.findChildViewById(rootView, id);
      if (profileUsername == null) {
        break missingId;
      }

      id = R.id.setupButton;
      Button setupButton = ViewBindings.findChildViewById(rootView, id);
      if (setupButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Looked up last. Every other child has already been found by this point, so a missing
      // throbber is reported only when all eight earlier views exist.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Only reached with a non-null view, because the check above breaks out first.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // The cast needs the layout's root element to be a RelativeLayout. Any other root type
      // throws ClassCastException here, after all lookups have passed.
      return new ActivityNyGroupHomeBinding((RelativeLayout) rootView, createGroupButton, groupsList,
          mainContainer, notSetupContainer, profileAvatar, profileEditButton, profileUsername,
          setupButton, binding_throbberLayout);
    }
    // id is the ID of the first child not found. For example, if setupButton is missing, the
    // throbber lookup never runs, id is R.id.setupButton, and its package:id/setupButton resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

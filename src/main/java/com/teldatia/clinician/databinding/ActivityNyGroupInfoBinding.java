/*
 * Binds the group-info screen's layout to typed, final fields. Both inflate overloads expand the
 * layout resource and pass its root to bind. Callers can also call bind directly on a view that is
 * already inflated. bind resolves fourteen child views by id, in a fixed order, and passes them
 * with the root to the private constructor. getRoot then returns the RelativeLayout that holds
 * them. If any expected id is absent, bind throws instead of returning a partly filled binding, so
 * every public field of a returned instance is non-null.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

public final class ActivityNyGroupInfoBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which already returns it typed as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptInviteButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView groupInviteFrom;

  @NonNull
  public final TextView groupNameForInvite;

  @NonNull
  public final Button inviteSomeoneButton;

  @NonNull
  public final Button joinGroupButton;

  @NonNull
  public final Button leaveGroupButton;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final LinearLayout membersHeader;

  @NonNull
  public final ListView membersList;

  @NonNull
  public final TextView membersTextView;

  @NonNull
  public final TextView privateTextView;

  @NonNull
  public final Button rejectInviteButton;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor itself only stores the arguments and does no checks.
   */
  private ActivityNyGroupInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptInviteButton, @NonNull AutoCompleteTextView autotext,
      @NonNull TextView descriptionTextView, @NonNull TextView groupInviteFrom,
      @NonNull TextView groupNameForInvite, @NonNull Button inviteSomeoneButton,
      @NonNull Button joinGroupButton, @NonNull Button leaveGroupButton,
      @NonNull ImageView logoImageView, @NonNull LinearLayout membersHeader,
      @NonNull ListView membersList, @NonNull TextView membersTextView,
      @NonNull TextView privateTextView, @NonNull Button rejectInviteButton) {
    this.rootView = rootView;
    this.acceptInviteButton = acceptInviteButton;
    this.autotext = autotext;
    this.descriptionTextView = descriptionTextView;
    this.groupInviteFrom = groupInviteFrom;
    this.groupNameForInvite = groupNameForInvite;
    this.inviteSomeoneButton = inviteSomeoneButton;
    this.joinGroupButton = joinGroupButton;
    this.leaveGroupButton = leaveGroupButton;
    this.logoImageView = logoImageView;
    this.membersHeader = membersHeader;
    this.membersList = membersList;
    this.membersTextView = membersTextView;
    this.privateTextView = privateTextView;
    this.rejectInviteButton = rejectInviteButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent, which is the view bind needs. A non-null parent still supplies matching layout
    // params.
    View root = inflater.inflate(R.layout.activity_ny_group_info, parent, false);
    // Passing true requires a non-null parent; the root is added to it only after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block. That skips the return, so control falls
    // to the throw below while id still holds the view that was not found. Because lookups run in
    // this order, only the first missing view is named. For example, if both autotext and
    // membersList are absent, the message names autotext.
    missingId: {
      id = R.id.acceptInviteButton;
      Button acceptInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptInviteButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.groupInviteFrom;
      TextView groupInviteFrom = ViewBindings.findChildViewById(rootView, id);
      if (groupInviteFrom == null) {
        break missingId;
      }

      id = R.id.groupNameForInvite;
      TextView groupNameForInvite = ViewBindings.findChildViewById(rootView, id);
      if (groupNameForInvite == null) {
        break missingId;
      }

      id = R.id.inviteSomeoneButton;
      Button inviteSomeoneButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteSomeoneButton == null) {
        break missingId;
      }

      id = R.id.joinGroupButton;
      Button joinGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (joinGroupButton == null) {
        break missingId;
      }

      id = R.id.leaveGroupButton;
      Button leaveGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveGroupButton == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.membersHeader;
      LinearLayout membersHeader = ViewBindings.findChildViewById(rootView, id);
      if (membersHeader == null) {
        break missingId;
      }

      id = R.id.membersList;
      ListView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.membersTextView;
      TextView membersTextView = ViewBindings.findChildViewById(rootView, id);
      if (membersTextView == null) {
        break missingId;
      }

      id = R.id.privateTextView;
      TextView privateTextView = ViewBindings.findChildViewById(rootView, id);
      if (privateTextView == null) {
        break missingId;
      }

      id = R.id.rejectInviteButton;
      Button rejectInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectInviteButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast requires the layout's root to
      // be a RelativeLayout; any other root type fails here with ClassCastException.
      return new ActivityNyGroupInfoBinding((RelativeLayout) rootView, acceptInviteButton,
          autotext, descriptionTextView, groupInviteFrom, groupNameForInvite, inviteSomeoneButton,
          joinGroupButton, leaveGroupButton, logoImageView, membersHeader, membersList,
          membersTextView, privateTextView, rejectInviteButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message names the missing view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the invite-members screen's layout to final fields: a RelativeLayout root holding a text
 * field, an info label and three invite buttons. inflate expands the layout and delegates to bind.
 * bind resolves each view by id in a fixed order, then either builds the binding or throws, naming
 * the first id it could not find. Unlike the list-based invite bindings, it holds no nested
 * binding.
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

public final class ActivityNyGroupInviteMembersBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final Button inviteByEmail;

  @NonNull
  public final Button inviteCoWorkers;

  @NonNull
  public final Button inviteLinkedPatients;

  /**
   * Reachable only from bind, which has already null-checked every argument.
   */
  private ActivityNyGroupInviteMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull TextView infoTextView,
      @NonNull Button inviteByEmail, @NonNull Button inviteCoWorkers,
      @NonNull Button inviteLinkedPatients) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.infoTextView = infoTextView;
    this.inviteByEmail = inviteByEmail;
    this.inviteCoWorkers = inviteCoWorkers;
    this.inviteLinkedPatients = inviteLinkedPatients;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupInviteMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupInviteMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root while still letting
    // a non-null parent supply layout params.
    View root = inflater.inflate(R.layout.activity_ny_group_invite_members, parent, false);
    // A true flag with a null parent cannot be attached, so callers must pass a parent whenever
    // they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupInviteMembersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each break leaves this block early, skipping the return so the throw reports whichever id
    // failed first. For example, if inviteByEmail and inviteLinkedPatients are both missing, only
    // inviteByEmail is named.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.inviteByEmail;
      Button inviteByEmail = ViewBindings.findChildViewById(rootView, id);
      if (inviteByEmail == null) {
        break missingId;
      }

      id = R.id.inviteCoWorkers;
      Button inviteCoWorkers = ViewBindings.findChildViewById(rootView, id);
      if (inviteCoWorkers == null) {
        break missingId;
      }

      id = R.id.inviteLinkedPatients;
      Button inviteLinkedPatients = ViewBindings.findChildViewById(rootView, id);
      if (inviteLinkedPatients == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast assumes a RelativeLayout root.
      return new ActivityNyGroupInviteMembersBinding((RelativeLayout) rootView, autotext,
          infoTextView, inviteByEmail, inviteCoWorkers, inviteLinkedPatients);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

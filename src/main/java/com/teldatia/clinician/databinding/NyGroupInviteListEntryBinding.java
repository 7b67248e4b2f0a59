/*
 * Holds typed references to one row of a group invite list: a LinearLayout root with text views
 * for the group name, the inviting person's name and the elapsed time. Inflate creates the layout
 * and passes it to bind. Bind resolves the three children by ID and either returns a complete
 * holder or throws, naming the first ID it could not find.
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

public final class NyGroupInviteListEntryBinding implements ViewBinding {
  /**
   * Root view, taken from the view passed to bind by a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView inviteFromName;

  @NonNull
  public final TextView timeAgo;

  private NyGroupInviteListEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupName, @NonNull TextView inviteFromName, @NonNull TextView timeAgo) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.inviteFromName = inviteFromName;
    this.timeAgo = timeAgo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NyGroupInviteListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NyGroupInviteListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not the parent, is returned. Attaching with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.ny_group_invite_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NyGroupInviteListEntryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it still identifies the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.groupName;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.inviteFromName;
      TextView inviteFromName = ViewBindings.findChildViewById(rootView, id);
      if (inviteFromName == null) {
        break missingId;
      }

      id = R.id.timeAgo;
      TextView timeAgo = ViewBindings.findChildViewById(rootView, id);
      if (timeAgo == null) {
        break missingId;
      }

      return new NyGroupInviteListEntryBinding((LinearLayout) rootView, groupName,
          inviteFromName, timeAgo);
    }
    // For example, with groupName and inviteFromName present but timeAgo absent, the third check
    // breaks out with id equal to R.id.timeAgo, and that name appears in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

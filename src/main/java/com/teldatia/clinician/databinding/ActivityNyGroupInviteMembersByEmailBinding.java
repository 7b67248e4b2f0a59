/*
 * Binds the invite-by-email screen's layout to typed, final fields. inflate expands the layout and
 * passes its root to bind. bind resolves five ordinary views plus an included layout, which it
 * wraps in a nested ThrobberBinding, and then constructs the binding. The lookups run in a fixed
 * order. The first one that finds nothing stops the process with an exception naming that id, so a
 * returned binding never holds null fields. This screen carries a group-name label and, unlike the
 * co-worker and patient invite bindings, no list view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityNyGroupInviteMembersByEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final TextView groupNameTextView;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final Button sendButton;

  /**
   * Nested binding built from the throbber_layout view once bind has found it. Callers reach the
   * included layout's contents through this object rather than through a raw view.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Private; bind is the only caller and has already ensured that nothing passed here is null.
   */
  private ActivityNyGroupInviteMembersByEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout cardContent,
      @NonNull TextView groupNameTextView, @NonNull LinearLayout listHeader,
      @NonNull Button sendButton, @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.cardContent = cardContent;
    this.groupNameTextView = groupNameTextView;
    this.listHeader = listHeader;
    this.sendButton = sendButton;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupInviteMembersByEmailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless form: the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupInviteMembersByEmailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. Attachment, if
    // requested, is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ny_group_invite_members_by_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupInviteMembersByEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block. Control then skips the return and reaches
    // the throw, with id still naming the absent view.
    missingId: {
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.cardContent;
      LinearLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.groupNameTextView;
      TextView groupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.id.listHeader;
      LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Fetched as a plain View because only ThrobberBinding needs its concrete type; a missing
      // include is reported by its throbber_layout id.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so ThrobberBinding.bind always receives an existing view.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // The cast requires the layout root to be a RelativeLayout; a different root type fails here
      // with ClassCastException.
      return new ActivityNyGroupInviteMembersByEmailBinding((RelativeLayout) rootView, autotext,
          cardContent, groupNameTextView, listHeader, sendButton, binding_throbberLayout);
    }
    // Maps the numeric id to its package:type/entry name so the error message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

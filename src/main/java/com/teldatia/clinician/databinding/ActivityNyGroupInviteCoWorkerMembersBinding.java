/*
 * Binds the co-worker invite screen's layout to typed, final fields. inflate expands the layout
 * and hands its root to bind. bind resolves six ordinary child views and one included layout, then
 * builds the binding. The included layout is not kept as a raw view; it is wrapped in its own
 * ThrobberBinding, so callers reach its contents through that nested object. A missing id makes
 * bind throw rather than return a partial binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityNyGroupInviteCoWorkerMembersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final ListView listView;

  @NonNull
  public final Button sendButton;

  /**
   * Nested binding for the view with id throbber_layout. It is created from that view inside bind,
   * after the lookup has confirmed the view exists.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  private ActivityNyGroupInviteCoWorkerMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull LinearLayout cardContent,
      @NonNull TextView infoTextView, @NonNull LinearLayout listHeader, @NonNull ListView listView,
      @NonNull Button sendButton, @NonNull ThrobberBinding throbberLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.cardContent = cardContent;
    this.infoTextView = infoTextView;
    this.listHeader = listHeader;
    this.listView = listView;
    this.sendButton = sendButton;
    this.throbberLayout = throbberLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNyGroupInviteCoWorkerMembersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupInviteCoWorkerMembersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching happens below
    // only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_ny_group_invite_co_worker_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupInviteCoWorkerMembersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // naming the first absent view in this order.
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

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.listHeader;
      LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Looked up as a plain View, since only the nested binding needs its concrete type. A null
      // is reported under throbber_layout just like any other missing view.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so ThrobberBinding.bind never receives null.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityNyGroupInviteCoWorkerMembersBinding((RelativeLayout) rootView, autotext,
          cardContent, infoTextView, listHeader, listView, sendButton, binding_throbberLayout);
    }
    // Converts the numeric id into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

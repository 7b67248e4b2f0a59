/*
 * Binds the patient invite screen's layout to typed, final fields. inflate expands the layout and
 * hands its root to bind. bind finds six ordinary child views and the included throbber layout,
 * then wraps that include in its own ThrobberBinding. It passes everything, together with the
 * root, to the private constructor. If any id is missing, bind throws a NullPointerException
 * naming the first absent id. The view set matches the co-worker invite binding field for field;
 * only the inflated layout resource differs.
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

public final class ActivityNyGroupInvitePatientMembersBinding implements ViewBinding {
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
   * Nested binding made from the throbber_layout view during bind. The included layout's children
   * are reached through it instead of through a raw View.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Private so bind stays the single entry point, which guarantees every argument here is
   * non-null.
   */
  private ActivityNyGroupInvitePatientMembersBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityNyGroupInvitePatientMembersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNyGroupInvitePatientMembersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; a non-null parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_ny_group_invite_patient_members, parent, false);
    // Manual attachment only on request; it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNyGroupInvitePatientMembersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, so the throw below reports the first missing id
    // in lookup order. If both listView and sendButton are absent, only listView is named.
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
      // Kept as a plain View; its concrete type matters only to ThrobberBinding.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Reached only after the include has been found, so it is never given null.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // Reached only when every lookup succeeded; the cast needs a RelativeLayout root, or a
      // ClassCastException results.
      return new ActivityNyGroupInvitePatientMembersBinding((RelativeLayout) rootView, autotext,
          cardContent, infoTextView, listHeader, listView, sendButton, binding_throbberLayout);
    }
    // Converts the failing numeric id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

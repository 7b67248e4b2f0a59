/*
 * Holds the other user's text message entry: a LinearLayout root that is also exposed as the
 * content view, plus one ImageButton found by ID. Inflate builds the layout and hands it to bind.
 * Bind resolves the button and casts the root. It returns the holder or throws, naming the missing
 * button ID.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class NyGroupMessageOtherUserTextEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton associatedButton;

  /**
   * Same object as rootView. Bind assigns both from the view it was given.
   */
  @NonNull
  public final LinearLayout contentView;

  private NyGroupMessageOtherUserTextEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton associatedButton, @NonNull LinearLayout contentView) {
    this.rootView = rootView;
    this.associatedButton = associatedButton;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NyGroupMessageOtherUserTextEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NyGroupMessageOtherUserTextEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A parent only lends layout parameters, and attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.ny_group_message_other_user_text_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NyGroupMessageOtherUserTextEntryBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved for the error message. The button is the only lookup, so a break
    // always reports R.id.associatedButton.
    int id;
    missingId: {
      id = R.id.associatedButton;
      // The generic lookup casts to ImageButton on assignment, so a view with this ID of another
      // type throws ClassCastException here.
      ImageButton associatedButton = ViewBindings.findChildViewById(rootView, id);
      if (associatedButton == null) {
        break missingId;
      }

      // The content view is the root itself rather than a child, so it cannot be missing once the
      // root is a LinearLayout.
      LinearLayout contentView = (LinearLayout) rootView;

      return new NyGroupMessageOtherUserTextEntryBinding((LinearLayout) rootView, associatedButton,
          contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

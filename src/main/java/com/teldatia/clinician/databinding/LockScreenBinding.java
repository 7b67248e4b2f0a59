/*
 * Holds typed references to the views of the lock_screen layout: a RelativeLayout root with a
 * background image, a biometrics button, four char image views, an edit text, a message text view,
 * a passcode container and a throbber. Both inflate methods end in bind, and callers may also call
 * bind on a view they inflated themselves. bind looks up each child by id in a fixed order and
 * either returns a fully populated binding or throws, so a binding it returns has every field set.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class LockScreenBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; outerContainer refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView biometricsButton;

  @NonNull
  public final ImageView char1;

  @NonNull
  public final ImageView char2;

  @NonNull
  public final ImageView char3;

  @NonNull
  public final ImageView char4;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView incorrectMessage;

  /**
   * Not looked up by id: bind casts the root view itself, so this is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout outerContainer;

  @NonNull
  public final LinearLayout passcodeContainer;

  @NonNull
  public final LinearLayout throbber;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private LockScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull TextView biometricsButton, @NonNull ImageView char1, @NonNull ImageView char2,
      @NonNull ImageView char3, @NonNull ImageView char4, @NonNull EditText editText,
      @NonNull TextView incorrectMessage, @NonNull RelativeLayout outerContainer,
      @NonNull LinearLayout passcodeContainer, @NonNull LinearLayout throbber) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.biometricsButton = biometricsButton;
    this.char1 = char1;
    this.char2 = char2;
    this.char3 = char3;
    this.char4 = char4;
    this.editText = editText;
    this.incorrectMessage = incorrectMessage;
    this.outerContainer = outerContainer;
    this.passcodeContainer = passcodeContainer;
    this.throbber = throbber;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no parent to build its layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, while
    // a non-null parent still shapes the root's layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.lock_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message below.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first null: if char_2 and throbber were both
      // absent, the error would name char_2.
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.biometrics_button;
      TextView biometricsButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricsButton == null) {
        break missingId;
      }

      id = R.id.char_1;
      ImageView char1 = ViewBindings.findChildViewById(rootView, id);
      if (char1 == null) {
        break missingId;
      }

      id = R.id.char_2;
      ImageView char2 = ViewBindings.findChildViewById(rootView, id);
      if (char2 == null) {
        break missingId;
      }

      id = R.id.char_3;
      ImageView char3 = ViewBindings.findChildViewById(rootView, id);
      if (char3 == null) {
        break missingId;
      }

      id = R.id.char_4;
      ImageView char4 = ViewBindings.findChildViewById(rootView, id);
      if (char4 == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.incorrect_message;
      TextView incorrectMessage = ViewBindings.findChildViewById(rootView, id);
      if (incorrectMessage == null) {
        break missingId;
      }

      // Happens after eight lookups, so a root that is missing background_image reports that id
      // before a wrong root type could raise ClassCastException here.
      RelativeLayout outerContainer = (RelativeLayout) rootView;

      id = R.id.passcode_container;
      LinearLayout passcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (passcodeContainer == null) {
        break missingId;
      }

      id = R.id.throbber;
      LinearLayout throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new LockScreenBinding((RelativeLayout) rootView, backgroundImage, biometricsButton,
          char1, char2, char3, char4, editText, incorrectMessage, outerContainer, passcodeContainer,
          throbber);
    }
    // getResourceName turns the last id tried into a package:id/name string, which is appended to
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

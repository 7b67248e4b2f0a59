/*
 * Gives typed access to views of the signin_done layout through public final fields. Both inflate
 * overloads inflate that layout and hand its root to bind, which looks up each id in turn, stops
 * with a NullPointerException naming the first one it cannot find, and otherwise builds the object
 * through the private constructor. mainLayout is not looked up: it is the root itself, so it and
 * getRoot refer to the same RelativeLayout.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SigninDoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView birdLogo;

  @NonNull
  public final TextView createPasscodeHeader;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button letsGoButton;

  /**
   * Same object as rootView; exposes the root under the name mainLayout as well.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout throbber;

  @NonNull
  public final TextView throbberText;

  @NonNull
  public final LinearLayout welcomeContent;

  private SigninDoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView birdLogo,
      @NonNull TextView createPasscodeHeader, @NonNull TextView header, @NonNull TextView info,
      @NonNull Button letsGoButton, @NonNull RelativeLayout mainLayout,
      @NonNull LinearLayout throbber, @NonNull TextView throbberText,
      @NonNull LinearLayout welcomeContent) {
    this.rootView = rootView;
    this.birdLogo = birdLogo;
    this.createPasscodeHeader = createPasscodeHeader;
    this.header = header;
    this.info = info;
    this.letsGoButton = letsGoButton;
    this.mainLayout = mainLayout;
    this.throbber = throbber;
    this.throbberText = throbberText;
    this.welcomeContent = welcomeContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root; when attachToParent is
    // true, parent must be non-null and the root is added to it afterwards.
    View root = inflater.inflate(R.layout.signin_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninDoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // id is set before each lookup, so after a break it holds the id of the view that was not
    // found.
    missingId: {
      id = R.id.bird_logo;
      ImageView birdLogo = ViewBindings.findChildViewById(rootView, id);
      if (birdLogo == null) {
        break missingId;
      }

      id = R.id.create_passcode_header;
      TextView createPasscodeHeader = ViewBindings.findChildViewById(rootView, id);
      if (createPasscodeHeader == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.letsGoButton;
      Button letsGoButton = ViewBindings.findChildViewById(rootView, id);
      if (letsGoButton == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, so this step can never break out; the cast fails
      // with a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.throbber;
      LinearLayout throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      id = R.id.throbberText;
      TextView throbberText = ViewBindings.findChildViewById(rootView, id);
      if (throbberText == null) {
        break missingId;
      }

      id = R.id.welcomeContent;
      LinearLayout welcomeContent = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContent == null) {
        break missingId;
      }

      // rootView and mainLayout are passed as the same object, cast twice.
      return new SigninDoneBinding((RelativeLayout) rootView, birdLogo, createPasscodeHeader, header,
          info, letsGoButton, mainLayout, throbber, throbberText, welcomeContent);
    }
    // Converts the id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

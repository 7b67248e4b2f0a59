/*
 * Wraps the create_passcode_second layout so callers get typed references to its root and four
 * ImageViews instead of repeated id lookups. inflate builds the view tree and hands it to bind.
 * bind resolves each child by id in a fixed order and either returns a fully populated binding or
 * throws an error naming the first absent id. The constructor is private and only assigns final
 * fields, so every instance comes out of bind.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class CreatePasscodeSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout passcodeFirst;

  @NonNull
  public final ImageView secondChar1;

  @NonNull
  public final ImageView secondChar2;

  @NonNull
  public final ImageView secondChar3;

  @NonNull
  public final ImageView secondChar4;

  private CreatePasscodeSecondBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout passcodeFirst, @NonNull ImageView secondChar1,
      @NonNull ImageView secondChar2, @NonNull ImageView secondChar3,
      @NonNull ImageView secondChar4) {
    this.rootView = rootView;
    this.passcodeFirst = passcodeFirst;
    this.secondChar1 = secondChar1;
    this.secondChar2 = secondChar2;
    this.secondChar3 = secondChar3;
    this.secondChar4 = secondChar4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePasscodeSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached and has no parent to
    // build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePasscodeSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so parent only supplies
    // layout params during inflation; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.create_passcode_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePasscodeSecondBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout passcodeFirst = (LinearLayout) rootView;

      id = R.id.second_char_1;
      ImageView secondChar1 = ViewBindings.findChildViewById(rootView, id);
      if (secondChar1 == null) {
        break missingId;
      }

      id = R.id.second_char_2;
      ImageView secondChar2 = ViewBindings.findChildViewById(rootView, id);
      if (secondChar2 == null) {
        break missingId;
      }

      id = R.id.second_char_3;
      ImageView secondChar3 = ViewBindings.findChildViewById(rootView, id);
      if (secondChar3 == null) {
        break missingId;
      }

      id = R.id.second_char_4;
      ImageView secondChar4 = ViewBindings.findChildViewById(rootView, id);
      if (secondChar4 == null) {
        break missingId;
      }

      return new CreatePasscodeSecondBinding((LinearLayout) rootView, passcodeFirst, secondChar1,
          secondChar2, secondChar3, secondChar4);
    }
    // id still holds the last id tried, so if second_char_3 is absent the message ends in
    // id/second_char_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

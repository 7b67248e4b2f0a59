/*
 * Binds the create_passcode_first layout: four ImageViews found by id under a LinearLayout root,
 * plus that root exposed a second time as passcodeFirst. inflate builds the tree and passes it to
 * bind. bind looks the four images up in order and throws with the first missing id.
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

public final class CreatePasscodeFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView char1;

  @NonNull
  public final ImageView char2;

  @NonNull
  public final ImageView char3;

  @NonNull
  public final ImageView char4;

  /**
   * The same object that getRoot returns, because bind assigns it from the cast root rather than
   * from a lookup.
   */
  @NonNull
  public final LinearLayout passcodeFirst;

  private CreatePasscodeFirstBinding(@NonNull LinearLayout rootView, @NonNull ImageView char1,
      @NonNull ImageView char2, @NonNull ImageView char3, @NonNull ImageView char4,
      @NonNull LinearLayout passcodeFirst) {
    this.rootView = rootView;
    this.char1 = char1;
    this.char2 = char2;
    this.char3 = char3;
    this.char4 = char4;
    this.passcodeFirst = passcodeFirst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePasscodeFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePasscodeFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_passcode_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePasscodeFirstBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, used in the error below.
    int id;
    missingId: {
      // char_1 through char_4 are checked in order. If only char_2 is absent, the error names
      // char_2, and char_3 and char_4 are never looked up.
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

      // The root is reused here because findChildViewById searches only below the root and would
      // never return it. It therefore cannot be missing and needs no null check, but a root that
      // is not a LinearLayout throws ClassCastException.
      LinearLayout passcodeFirst = (LinearLayout) rootView;

      return new CreatePasscodeFirstBinding((LinearLayout) rootView, char1, char2, char3, char4,
          passcodeFirst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the create_passcode layout: a logo image, a header text, a ViewAnimator, ten digit buttons
 * and a LinearLayout throbber, all found under a RelativeLayout root. inflate builds the tree and
 * calls bind. bind looks the fourteen children up one by one in declaration order and throws,
 * naming the first id it cannot find, before any object is built. The constructor only stores what
 * bind found, so every field is set once and non-null.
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
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class CreatePasscodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView birdLogo;

  @NonNull
  public final TextView createPasscodeHeader;

  /**
   * Typed as ViewAnimator, so the layout may use it or a subclass. Callers get only ViewAnimator
   * methods unless they cast.
   */
  @NonNull
  public final ViewAnimator flipper;

  /**
   * One field per digit button, key0 through key9. The number in each field name matches the key_N
   * id it was found by.
   */
  @NonNull
  public final Button key0;

  @NonNull
  public final Button key1;

  @NonNull
  public final Button key2;

  @NonNull
  public final Button key3;

  @NonNull
  public final Button key4;

  @NonNull
  public final Button key5;

  @NonNull
  public final Button key6;

  @NonNull
  public final Button key7;

  @NonNull
  public final Button key8;

  @NonNull
  public final Button key9;

  /**
   * Found by id as a plain LinearLayout, not wrapped in a nested binding the way the coworker
   * screens wrap their throbber_layout.
   */
  @NonNull
  public final LinearLayout throbber;

  private CreatePasscodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView birdLogo,
      @NonNull TextView createPasscodeHeader, @NonNull ViewAnimator flipper, @NonNull Button key0,
      @NonNull Button key1, @NonNull Button key2, @NonNull Button key3, @NonNull Button key4,
      @NonNull Button key5, @NonNull Button key6, @NonNull Button key7, @NonNull Button key8,
      @NonNull Button key9, @NonNull LinearLayout throbber) {
    this.rootView = rootView;
    this.birdLogo = birdLogo;
    this.createPasscodeHeader = createPasscodeHeader;
    this.flipper = flipper;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of the parent. When attachToParent is true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.create_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePasscodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, used in the error below.
    int id;
    missingId: {
      // Lookups search only below the root and stop at the first view that is absent, so fixing
      // one missing id can reveal the next.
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

      id = R.id.flipper;
      ViewAnimator flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // The digit keys are looked up from 0 to 9. With key_3 and key_7 both absent, id stops at
      // R.id.key_3 and the error names key_3 only.
      id = R.id.key_0;
      Button key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key_1;
      Button key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key_2;
      Button key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key_3;
      Button key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key_4;
      Button key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key_5;
      Button key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key_6;
      Button key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key_7;
      Button key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key_8;
      Button key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key_9;
      Button key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.throbber;
      LinearLayout throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout and throws
      // ClassCastException for any other root type.
      return new CreatePasscodeBinding((RelativeLayout) rootView, birdLogo, createPasscodeHeader,
          flipper, key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, throbber);
    }
    // id holds the id of the first missing view, and getResourceName gives its package:id/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

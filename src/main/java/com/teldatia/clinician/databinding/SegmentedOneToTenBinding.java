/*
 * Binds a one-to-ten scale of ten radio buttons whose views are inflated directly into a container
 * the caller supplies, so the root of the binding is that container. inflate attaches the layout
 * to parent and binds against parent; bind can also be called on a container that already holds
 * the buttons. bind resolves every button once, in a fixed order, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SegmentedOneToTenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Fields, constructor parameters and lookups all follow alphabetical name order, not scale
   * order, so code wanting the steps from one to ten must order them itself.
   */
  @NonNull
  public final RadioButton scaleEight;

  @NonNull
  public final RadioButton scaleFive;

  @NonNull
  public final RadioButton scaleFour;

  @NonNull
  public final RadioButton scaleNine;

  @NonNull
  public final RadioButton scaleOne;

  @NonNull
  public final RadioButton scaleSeven;

  @NonNull
  public final RadioButton scaleSix;

  @NonNull
  public final RadioButton scaleTen;

  @NonNull
  public final RadioButton scaleThree;

  @NonNull
  public final RadioButton scaleTwo;

  private SegmentedOneToTenBinding(@NonNull View rootView, @NonNull RadioButton scaleEight,
      @NonNull RadioButton scaleFive, @NonNull RadioButton scaleFour,
      @NonNull RadioButton scaleNine, @NonNull RadioButton scaleOne,
      @NonNull RadioButton scaleSeven, @NonNull RadioButton scaleSix,
      @NonNull RadioButton scaleTen, @NonNull RadioButton scaleThree,
      @NonNull RadioButton scaleTwo) {
    this.rootView = rootView;
    this.scaleEight = scaleEight;
    this.scaleFive = scaleFive;
    this.scaleFour = scaleFour;
    this.scaleNine = scaleNine;
    this.scaleOne = scaleOne;
    this.scaleSeven = scaleSeven;
    this.scaleSix = scaleSix;
    this.scaleTen = scaleTen;
    this.scaleThree = scaleThree;
    this.scaleTwo = scaleTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedOneToTenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because @NonNull is not enforced at runtime; parent is both the inflation
    // target and the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this call attaches the inflated views to parent; the return
    // value is not needed.
    inflater.inflate(R.layout.segmented_one_to_ten, parent);
    // bind searches all of parent's descendants, so another view in parent with one of these ids
    // could be matched instead.
    return bind(parent);
  }

  @NonNull
  public static SegmentedOneToTenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order, so scale_one is checked fifth. For example, if scale_four
    // is missing, the eight and five lookups succeed, id holds the scale_four id, and the seven
    // later lookups never run.
    missingId: {
      id = R.id.scale_eight;
      RadioButton scaleEight = ViewBindings.findChildViewById(rootView, id);
      if (scaleEight == null) {
        break missingId;
      }

      id = R.id.scale_five;
      RadioButton scaleFive = ViewBindings.findChildViewById(rootView, id);
      if (scaleFive == null) {
        break missingId;
      }

      id = R.id.scale_four;
      RadioButton scaleFour = ViewBindings.findChildViewById(rootView, id);
      if (scaleFour == null) {
        break missingId;
      }

      id = R.id.scale_nine;
      RadioButton scaleNine = ViewBindings.findChildViewById(rootView, id);
      if (scaleNine == null) {
        break missingId;
      }

      id = R.id.scale_one;
      RadioButton scaleOne = ViewBindings.findChildViewById(rootView, id);
      if (scaleOne == null) {
        break missingId;
      }

      id = R.id.scale_seven;
      RadioButton scaleSeven = ViewBindings.findChildViewById(rootView, id);
      if (scaleSeven == null) {
        break missingId;
      }

      id = R.id.scale_six;
      RadioButton scaleSix = ViewBindings.findChildViewById(rootView, id);
      if (scaleSix == null) {
        break missingId;
      }

      id = R.id.scale_ten;
      RadioButton scaleTen = ViewBindings.findChildViewById(rootView, id);
      if (scaleTen == null) {
        break missingId;
      }

      id = R.id.scale_three;
      RadioButton scaleThree = ViewBindings.findChildViewById(rootView, id);
      if (scaleThree == null) {
        break missingId;
      }

      id = R.id.scale_two;
      RadioButton scaleTwo = ViewBindings.findChildViewById(rootView, id);
      if (scaleTwo == null) {
        break missingId;
      }

      // All ten arguments are RadioButtons, so a swapped pair would compile; the order must match
      // the constructor's parameters exactly.
      return new SegmentedOneToTenBinding(rootView, scaleEight, scaleFive, scaleFour, scaleNine,
          scaleOne, scaleSeven, scaleSix, scaleTen, scaleThree, scaleTwo);
    }
    // Reached only through a break; the resource name of the id that was not found goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

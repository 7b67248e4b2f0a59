/*
 * Binds the card payment form: a number field, a CVC field, month and year spinners and a save
 * button. bind resolves them in a fixed order and stops at the first one not found, throwing an
 * error that names it. When all five are found, they go into final public fields for the owning
 * screen to read and wire up.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class PaymentFormFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cvc;

  @NonNull
  public final Spinner expMonth;

  @NonNull
  public final Spinner expYear;

  @NonNull
  public final EditText number;

  @NonNull
  public final Button save;

  private PaymentFormFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText cvc,
      @NonNull Spinner expMonth, @NonNull Spinner expYear, @NonNull EditText number,
      @NonNull Button save) {
    this.rootView = rootView;
    this.cvc = cvc;
    this.expMonth = expMonth;
    this.expYear = expYear;
    this.number = number;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. The view is added to it afterwards, and only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_form_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFormFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cvc, expMonth, expYear, number, save. If both expYear and save are
    // missing, the break happens at expYear, so only expYear is reported.
    missingId: {
      id = R.id.cvc;
      EditText cvc = ViewBindings.findChildViewById(rootView, id);
      if (cvc == null) {
        break missingId;
      }

      id = R.id.expMonth;
      Spinner expMonth = ViewBindings.findChildViewById(rootView, id);
      if (expMonth == null) {
        break missingId;
      }

      id = R.id.expYear;
      Spinner expYear = ViewBindings.findChildViewById(rootView, id);
      if (expYear == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // after every child was found.
      return new PaymentFormFragmentBinding((LinearLayout) rootView, cvc, expMonth, expYear, number,
          save);
    }
    // Converts the ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

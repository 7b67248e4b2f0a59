/*
 * Binds the patient_grid_locked_out layout: a root LinearLayout holding a pricing button and a
 * text view. The inflate overloads create the view, optionally attach it, and pass it to bind.
 * bind looks up the button and then the text, and throws an error naming the first view it cannot
 * find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class PatientGridLockedOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button pricingButton;

  @NonNull
  public final TextView tooManyText;

  private PatientGridLockedOutBinding(@NonNull LinearLayout rootView,
      @NonNull Button pricingButton, @NonNull TextView tooManyText) {
    this.rootView = rootView;
    this.pricingButton = pricingButton;
    this.tooManyText = tooManyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientGridLockedOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientGridLockedOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params but attaching is a separate addView step, and that step
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.patient_grid_locked_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientGridLockedOutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    missingId: {
      // Unlike the patient bar bindings, id is assigned only in the failure branch, so it holds a
      // value exactly when the block is left by break.
      Button pricingButton = ViewBindings.findChildViewById(rootView, R.id.pricingButton);
      if (pricingButton == null) {
        id = R.id.pricingButton;
        break missingId;
      }

      TextView tooManyText = ViewBindings.findChildViewById(rootView, R.id.too_many_text);
      if (tooManyText == null) {
        id = R.id.too_many_text;
        break missingId;
      }

      // The root cast comes last. A root that is not a LinearLayout still passes both lookups and
      // only then throws ClassCastException.
      return new PatientGridLockedOutBinding((LinearLayout) rootView, pricingButton, tooManyText);
    }
    // Reached only by a break. The resource name of the missing id goes into the exception, so a
    // layout without too_many_text reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a meal_view_exchange row: a LinearLayout root with three TextViews for an exchange's name,
 * target and value. Both inflate overloads load the layout and hand the root to bind. bind looks
 * up the three children by id and builds the binding only when all are present; otherwise it
 * throws with the name of the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class MealViewExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exchangeName;

  @NonNull
  public final TextView exchangeTarget;

  @NonNull
  public final TextView exchangeValue;

  private MealViewExchangeBinding(@NonNull LinearLayout rootView, @NonNull TextView exchangeName,
      @NonNull TextView exchangeTarget, @NonNull TextView exchangeValue) {
    this.rootView = rootView;
    this.exchangeName = exchangeName;
    this.exchangeTarget = exchangeTarget;
    this.exchangeValue = exchangeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealViewExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealViewExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meal_view_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealViewExchangeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Breaking out of this labelled block skips the constructor while id still holds the id that
    // failed. For example, with exchangeName and exchangeTarget found but exchangeValue absent, id
    // is R.id.exchangeValue when control reaches the error path.
    missingId: {
      id = R.id.exchangeName;
      TextView exchangeName = ViewBindings.findChildViewById(rootView, id);
      if (exchangeName == null) {
        break missingId;
      }

      id = R.id.exchangeTarget;
      TextView exchangeTarget = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTarget == null) {
        break missingId;
      }

      id = R.id.exchangeValue;
      TextView exchangeValue = ViewBindings.findChildViewById(rootView, id);
      if (exchangeValue == null) {
        break missingId;
      }

      return new MealViewExchangeBinding((LinearLayout) rootView, exchangeName, exchangeTarget,
          exchangeValue);
    }
    // getResourceName turns the int id into its package:type/entry name. In that example the
    // message therefore ends in id/exchangeValue instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

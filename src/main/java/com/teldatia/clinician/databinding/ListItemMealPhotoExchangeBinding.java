/*
 * Holds direct references to a meal-photo exchange row: a root LinearLayout with two TextViews for
 * the exchange name and its target. Both inflate overloads create the view and end in bind, which
 * looks up each child by id. bind returns a binding only when both children exist, and otherwise
 * it throws with the missing id's resource name.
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

public final class ListItemMealPhotoExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exchangeName;

  @NonNull
  public final TextView exchangeTarget;

  private ListItemMealPhotoExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exchangeName, @NonNull TextView exchangeTarget) {
    this.rootView = rootView;
    this.exchangeName = exchangeName;
    this.exchangeTarget = exchangeTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMealPhotoExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMealPhotoExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach false, so the parent only supplies layout params. It
    // is then added by hand, which means attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_meal_photo_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMealPhotoExchangeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block ends at the first missing view, and id still holds that view's id for the
    // error message.
    missingId: {
      id = R.id.exchange_name;
      TextView exchangeName = ViewBindings.findChildViewById(rootView, id);
      if (exchangeName == null) {
        break missingId;
      }

      id = R.id.exchange_target;
      TextView exchangeTarget = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTarget == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new ListItemMealPhotoExchangeBinding((LinearLayout) rootView, exchangeName,
          exchangeTarget);
    }
    // The numeric id is turned into its resource name so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

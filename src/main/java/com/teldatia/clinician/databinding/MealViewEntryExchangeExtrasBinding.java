/*
 * Binds the meal_view_entry_exchange_extras layout, a LinearLayout root holding two TextViews and
 * a LinearLayout, to typed fields. inflate builds the tree and hands its root to bind. bind looks
 * the three ids up in order and constructs the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class MealViewEntryExchangeExtrasBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to LinearLayout, so a root of another type
   * fails with ClassCastException after the lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView meetsExchangeTargetsText;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final LinearLayout targetExchangeHolder;

  /**
   * Private, so only bind calls it, after each of the three views was found.
   */
  private MealViewEntryExchangeExtrasBinding(@NonNull LinearLayout rootView,
      @NonNull TextView meetsExchangeTargetsText, @NonNull TextView reasonText,
      @NonNull LinearLayout targetExchangeHolder) {
    this.rootView = rootView;
    this.meetsExchangeTargetsText = meetsExchangeTargetsText;
    this.reasonText = reasonText;
    this.targetExchangeHolder = targetExchangeHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealViewEntryExchangeExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealViewEntryExchangeExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. addView runs when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.meal_view_entry_exchange_extras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealViewEntryExchangeExtrasBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    // id is set before each lookup, so breaking out leaves it on the failed one. With reason_text
    // missing, for example, target_exchange_holder is never looked up, and the message names
    // reason_text.
    missingId: {
      id = R.id.meets_exchange_targets_text;
      // The generic lookup result is cast to TextView on assignment, so an id on a view of another
      // class throws ClassCastException instead of reaching the null check.
      TextView meetsExchangeTargetsText = ViewBindings.findChildViewById(rootView, id);
      if (meetsExchangeTargetsText == null) {
        break missingId;
      }

      id = R.id.reason_text;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.target_exchange_holder;
      LinearLayout targetExchangeHolder = ViewBindings.findChildViewById(rootView, id);
      if (targetExchangeHolder == null) {
        break missingId;
      }

      return new MealViewEntryExchangeExtrasBinding((LinearLayout) rootView,
          meetsExchangeTargetsText, reasonText, targetExchangeHolder);
    }
    // getResourceName gives the full resource name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the list_item_exchange_patient_day_grid layout: a HorizontalScrollView root wrapping one
 * ExchangePatientDayGridLayout, exposed as gridLayout. Inflation passes the root to bind, which
 * finds grid_layout beneath the root and builds the binding. If grid_layout is absent, bind throws
 * a NullPointerException naming that id. The root itself is cast to HorizontalScrollView, so a
 * different root type fails with ClassCastException.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.main.exchangefeed.ExchangePatientDayGridLayout;

public final class ListItemExchangePatientDayGridBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ExchangePatientDayGridLayout gridLayout;

  private ListItemExchangePatientDayGridBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ExchangePatientDayGridLayout gridLayout) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExchangePatientDayGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExchangePatientDayGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the scroll view. Adding it to the parent happens only
    // in the branch below, which dereferences parent.
    View root = inflater.inflate(R.layout.list_item_exchange_patient_day_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExchangePatientDayGridBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the one not found.
    int id;
    missingId: {
      id = R.id.grid_layout;
      // findChildViewById returns null rather than throwing, which lets the labeled block turn a
      // missing grid into the descriptive error below.
      ExchangePatientDayGridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      return new ListItemExchangePatientDayGridBinding((HorizontalScrollView) rootView, gridLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

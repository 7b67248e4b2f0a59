/*
 * Binds the activity_ny_select_stock_group_logo layout, keeping only a LinearLayout content
 * container and a ScrollView. inflate creates the tree and passes its root to bind, which throws a
 * NullPointerException naming the first of the two ids it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityNySelectStockGroupLogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only these two views are held; any other view in the layout is not reached through this
   * binding.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ScrollView scrollView;

  private ActivityNySelectStockGroupLogoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNySelectStockGroupLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since it is otherwise used for addView
   * before bind runs.
   */
  @NonNull
  public static ActivityNySelectStockGroupLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ny_select_stock_group_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNySelectStockGroupLogoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept in "id" for the error message.
    int id;
    // contentContainer is looked up before scrollView, so if both are missing the message names
    // contentContainer.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root class
      // throws ClassCastException here.
      return new ActivityNySelectStockGroupLogoBinding((RelativeLayout) rootView, contentContainer,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the your_likes layout, a RelativeLayout holding a ribbon menu, a throbber layout and a web
 * view. inflate creates the tree and bind finds the three children in order, failing on the first
 * that is absent. The binding only keeps references; loading content into the web view or showing
 * the throbber is left to its users.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.darvds.ribbonmenu.RibbonMenuView;
import com.teldatia.clinician.R;

public final class YourLikesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup result is assigned to this type, so a view of another class under ribbonMenuView1
   * fails with ClassCastException at that assignment instead of being stored.
   */
  @NonNull
  public final RibbonMenuView ribbonMenuView1;

  @NonNull
  public final LinearLayout throbber;

  @NonNull
  public final WebView webView;

  private YourLikesBinding(@NonNull RelativeLayout rootView,
      @NonNull RibbonMenuView ribbonMenuView1, @NonNull LinearLayout throbber,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ribbonMenuView1 = ribbonMenuView1;
    this.throbber = throbber;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens through addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.your_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourLikesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ribbonMenuView1;
      RibbonMenuView ribbonMenuView1 = ViewBindings.findChildViewById(rootView, id);
      if (ribbonMenuView1 == null) {
        break missingId;
      }

      id = R.id.throbber;
      LinearLayout throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new YourLikesBinding((RelativeLayout) rootView, ribbonMenuView1, throbber, webView);
    }
    // The message names the first absent id in lookup order. For example, with throbber and
    // webView both missing, only throbber is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

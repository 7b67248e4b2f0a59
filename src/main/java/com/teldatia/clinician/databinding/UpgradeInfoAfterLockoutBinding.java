/*
 * Turns the upgrade_info_after_lockout layout into a holder for a FrameLayout root and five
 * children. Two of them are included sub-layouts with bindings of their own: the throbber and the
 * toolbar. The others are a paragraph text view, a button and a WebView. bind walks the five ids
 * in field order, binding each included view as soon as it is found. The first id not found stops
 * the walk with a NullPointerException naming it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class UpgradeInfoAfterLockoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView topPara;

  @NonNull
  public final Button viewUpgradeOptionsButton;

  @NonNull
  public final WebView webView;

  private UpgradeInfoAfterLockoutBinding(@NonNull FrameLayout rootView,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView topPara, @NonNull Button viewUpgradeOptionsButton,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.topPara = topPara;
    this.viewUpgradeOptionsButton = viewUpgradeOptionsButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeInfoAfterLockoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeInfoAfterLockoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.upgrade_info_after_lockout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeInfoAfterLockoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar lookup. An exception from it leaves this method at
      // once, and the later views are never searched.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is wrapped the same way, so callers reach its own views through toolbarLayout
      // rather than a raw View.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.topPara;
      TextView topPara = ViewBindings.findChildViewById(rootView, id);
      if (topPara == null) {
        break missingId;
      }

      id = R.id.viewUpgradeOptionsButton;
      Button viewUpgradeOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewUpgradeOptionsButton == null) {
        break missingId;
      }

      // Example: with throbber, toolbar, topPara and the button all present but no webView, the
      // walk breaks here with id set to R.id.webView, and the message names that resource.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. All five children are non-null when this
      // line is reached.
      return new UpgradeInfoAfterLockoutBinding((FrameLayout) rootView, binding_throbberLayout,
          binding_toolbarLayout, topPara, viewUpgradeOptionsButton, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the view_logs layout under a RelativeLayout root: a
 * TabHost with the platform-defined tab strip and content frame, a HorizontalScrollView, a
 * RibbonMenuView and three LinearLayouts. inflate builds the tree and passes its root to bind.
 * bind checks eight ids one after another and throws on the first that finds no view, so a binding
 * exists only when every view is present. Callers read the public final fields; nothing is
 * reassigned after construction.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.darvds.ribbonmenu.RibbonMenuView;
import com.teldatia.clinician.R;

public final class ViewLogsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout moreIcon;

  @NonNull
  public final LinearLayout propaganda;

  @NonNull
  public final RibbonMenuView ribbonMenuView1;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final LinearLayout throbber;

  private ViewLogsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout moreIcon,
      @NonNull LinearLayout propaganda, @NonNull RibbonMenuView ribbonMenuView1,
      @NonNull HorizontalScrollView tabScroll, @NonNull FrameLayout tabcontent,
      @NonNull TabHost tabhost, @NonNull TabWidget tabs, @NonNull LinearLayout throbber) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.propaganda = propaganda;
    this.ribbonMenuView1 = ribbonMenuView1;
    this.tabScroll = tabScroll;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated tree stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here. Because attachment is done
    // separately below, the inflater returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.view_logs, parent, false);
    if (attachToParent) {
      // addView puts the root at the end of the parent's children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLogsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent the exception names the
      // earliest one. For example, if both propaganda and throbber are missing, propaganda is
      // reported.
      id = R.id.moreIcon;
      LinearLayout moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.propaganda;
      LinearLayout propaganda = ViewBindings.findChildViewById(rootView, id);
      if (propaganda == null) {
        break missingId;
      }

      id = R.id.ribbonMenuView1;
      RibbonMenuView ribbonMenuView1 = ViewBindings.findChildViewById(rootView, id);
      if (ribbonMenuView1 == null) {
        break missingId;
      }

      id = R.id.tabScroll;
      HorizontalScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      // This id and the two below come from android.R rather than the app's R. tabs and tabcontent
      // are the ids that TabHost.setup() searches for inside the host.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // The TabHost is found below the root rather than being the root itself.
      id = android.R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.throbber;
      LinearLayout throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. A different root type fails here
      // even after all eight lookups succeeded.
      return new ViewLogsBinding((RelativeLayout) rootView, moreIcon, propaganda, ribbonMenuView1,
          tabScroll, tabcontent, tabhost, tabs, throbber);
    }
    // id still holds the value set just before the failed lookup, so the message names that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

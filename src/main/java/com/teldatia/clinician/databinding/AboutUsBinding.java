/*
 * Wraps the views of the about_us layout in one object with a typed, non-null field for each view,
 * so callers can reach them without looking up ids themselves. Callers go through inflate, which
 * builds the layout and hands its root to bind, or they call bind directly on a root they already
 * hold. bind looks up each required view under that root in a fixed order and either builds the
 * instance or throws. The throbber and toolbar entries are kept as nested binding objects made
 * from their own root views, not as plain views. Every field is final and set once in the private
 * constructor, so an instance does not change after bind returns.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class AboutUsBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is kept private, exposed through getRoot, and typed as
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView aboutUsContainer;

  @NonNull
  public final TextView devSettingsEeBox;

  @NonNull
  public final View hairline;

  @NonNull
  public final LinearLayout helpUsContainer;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final LinearLayout noticesAndVersionContainer;

  @NonNull
  public final Button noticesButton;

  @NonNull
  public final WebView privacyPolicyWebView;

  @NonNull
  public final Button ratingButton;

  @NonNull
  public final SegmentedGroup selector;

  @NonNull
  public final RadioButton selectorAboutUs;

  @NonNull
  public final RadioButton selectorPrivacyPolicy;

  @NonNull
  public final RadioButton selectorTerms;

  @NonNull
  public final TextView signatureHash;

  /**
   * This is not a view itself: it is the throbber_layout view found by bind, wrapped by passing it
   * to ThrobberBinding.bind.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Like throbberLayout, this holds the result of ToolbarBinding.bind on the toolbar_layout view
   * rather than the view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView versionAndBuildTextView;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * argument order must match the call in bind: several parameters share a type, such as two
   * Buttons, three RadioButtons and three TextViews, so a swap would still compile.
   */
  private AboutUsBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView aboutUsContainer,
      @NonNull TextView devSettingsEeBox, @NonNull View hairline,
      @NonNull LinearLayout helpUsContainer, @NonNull BarMenu navBarMenu,
      @NonNull LinearLayout noticesAndVersionContainer, @NonNull Button noticesButton,
      @NonNull WebView privacyPolicyWebView, @NonNull Button ratingButton,
      @NonNull SegmentedGroup selector, @NonNull RadioButton selectorAboutUs,
      @NonNull RadioButton selectorPrivacyPolicy, @NonNull RadioButton selectorTerms,
      @NonNull TextView signatureHash, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView versionAndBuildTextView) {
    this.rootView = rootView;
    this.aboutUsContainer = aboutUsContainer;
    this.devSettingsEeBox = devSettingsEeBox;
    this.hairline = hairline;
    this.helpUsContainer = helpUsContainer;
    this.navBarMenu = navBarMenu;
    this.noticesAndVersionContainer = noticesAndVersionContainer;
    this.noticesButton = noticesButton;
    this.privacyPolicyWebView = privacyPolicyWebView;
    this.ratingButton = ratingButton;
    this.selector = selector;
    this.selectorAboutUs = selectorAboutUs;
    this.selectorPrivacyPolicy = selectorPrivacyPolicy;
    this.selectorTerms = selectorTerms;
    this.signatureHash = signatureHash;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.versionAndBuildTextView = versionAndBuildTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the layout is inflated without layout params from a parent and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // This always inflates with attachToRoot false and attaches by hand below. Passing parent
    // still lets the inflater build layout params from it. The value returned is the layout's own
    // root, not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.about_us, parent, false);
    // A true flag requires a non-null parent. From the one-argument inflate the flag is always
    // false, so parent is never touched on that path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error below.
    int id;
    missingId: {
      id = R.id.aboutUsContainer;
      // findChildViewById searches below rootView. A null for any required id leaves the block at
      // once, so later views are not looked up. When several views are absent, the error names the
      // earliest in this order: aboutUsContainer is checked first and versionAndBuildTextView
      // last.
      ScrollView aboutUsContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsContainer == null) {
        break missingId;
      }

      id = R.id.dev_settings_ee_box;
      TextView devSettingsEeBox = ViewBindings.findChildViewById(rootView, id);
      if (devSettingsEeBox == null) {
        break missingId;
      }

      id = R.id.hairline;
      View hairline = ViewBindings.findChildViewById(rootView, id);
      if (hairline == null) {
        break missingId;
      }

      id = R.id.helpUsContainer;
      LinearLayout helpUsContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpUsContainer == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.noticesAndVersionContainer;
      LinearLayout noticesAndVersionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticesAndVersionContainer == null) {
        break missingId;
      }

      id = R.id.noticesButton;
      Button noticesButton = ViewBindings.findChildViewById(rootView, id);
      if (noticesButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyWebView;
      WebView privacyPolicyWebView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyWebView == null) {
        break missingId;
      }

      id = R.id.ratingButton;
      Button ratingButton = ViewBindings.findChildViewById(rootView, id);
      if (ratingButton == null) {
        break missingId;
      }

      id = R.id.selector;
      SegmentedGroup selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.selector_about_us;
      RadioButton selectorAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (selectorAboutUs == null) {
        break missingId;
      }

      id = R.id.selector_privacy_policy;
      RadioButton selectorPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (selectorPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.selector_terms;
      RadioButton selectorTerms = ViewBindings.findChildViewById(rootView, id);
      if (selectorTerms == null) {
        break missingId;
      }

      id = R.id.signatureHash;
      TextView signatureHash = ViewBindings.findChildViewById(rootView, id);
      if (signatureHash == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // This is fetched as a plain View because only its presence is checked here. It is then
      // handed to ThrobberBinding.bind.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The throbber binding is built before the toolbar lookup. If the toolbar is absent, bind
      // still throws, and the binding built here is simply dropped.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.versionAndBuildTextView;
      TextView versionAndBuildTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionAndBuildTextView == null) {
        break missingId;
      }

      // If rootView is not a RelativeLayout, this cast throws ClassCastException instead of the
      // missing-view error, for example when bind is given the root of a different layout.
      return new AboutUsBinding((RelativeLayout) rootView, aboutUsContainer, devSettingsEeBox,
          hairline, helpUsContainer, navBarMenu, noticesAndVersionContainer, noticesButton,
          privacyPolicyWebView, ratingButton, selector, selectorAboutUs, selectorPrivacyPolicy,
          selectorTerms, signatureHash, binding_throbberLayout, binding_toolbarLayout,
          versionAndBuildTextView);
    }
    // Reached only by a break above. The absent view surfaces as a NullPointerException naming its
    // resource, e.g. com.teldatia.clinician:id/hairline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

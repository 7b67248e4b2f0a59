/*
 * Binds the activity_gdprinformed_consent layout, whose FrameLayout root contains three buttons, a
 * text view, a ScrollView, a WebView, an autocomplete field and the included throbber and toolbar
 * layouts. inflate produces the root and delegates to bind. bind looks each view up by id in field
 * order, wraps the included layouts in their own bindings, and builds the instance only after the
 * last lookup succeeds. The first absent view aborts the lookup with a NullPointerException naming
 * its resource.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * A view binding class for the layout file {@code activity_gdprinformed_consent.xml}.
 */
public final class ActivityGdprinformedConsentBinding implements ViewBinding {
  /**
   * Root is a FrameLayout; bind casts the given view to that type, so a root of another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button agreePlainLanguageButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button disagreeButton;

  @NonNull
  public final TextView plainLanguageText;

  @NonNull
  public final ScrollView plainLanguageTextScroll;

  /**
   * Nested bindings for the included layouts; their inner views are read through these objects'
   * fields.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final WebView webView;

  private ActivityGdprinformedConsentBinding(@NonNull FrameLayout rootView,
      @NonNull Button agreeButton, @NonNull Button agreePlainLanguageButton,
      @NonNull AutoCompleteTextView autotext, @NonNull Button disagreeButton,
      @NonNull TextView plainLanguageText, @NonNull ScrollView plainLanguageTextScroll,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.agreePlainLanguageButton = agreePlainLanguageButton;
    this.autotext = autotext;
    this.disagreeButton = disagreeButton;
    this.plainLanguageText = plainLanguageText;
    this.plainLanguageTextScroll = plainLanguageTextScroll;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdprinformedConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdprinformedConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters; attachment happens in the addView below when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gdprinformed_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdprinformedConsentBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break jumps past the return to the error path with id still holding the id
    // being searched, e.g. R.id.disagreeButton when that button is absent after both agree buttons
    // were found.
    missingId: {
      id = R.id.agreeButton;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.agreePlainLanguageButton;
      Button agreePlainLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (agreePlainLanguageButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.disagreeButton;
      Button disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.plainLanguageText;
      TextView plainLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (plainLanguageText == null) {
        break missingId;
      }

      id = R.id.plainLanguageTextScroll;
      ScrollView plainLanguageTextScroll = ViewBindings.findChildViewById(rootView, id);
      if (plainLanguageTextScroll == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The nested bind resolves the throbber layout's children and can throw before the toolbar
      // and webView are checked.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.webView;
      // Last lookup; only past it are all references known non-null for the constructor.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityGdprinformedConsentBinding((FrameLayout) rootView, agreeButton,
          agreePlainLanguageButton, autotext, disagreeButton, plainLanguageText,
          plainLanguageTextScroll, binding_throbberLayout, binding_toolbarLayout, webView);
    }
    // getResourceName turns the int id into a readable name so the exception states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

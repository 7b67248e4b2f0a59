/*
 * Holds typed references to the views of the activity_gdprmarketing_consent layout so callers do
 * not have to look them up one by one. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each required child by ID, wraps the two included layouts in their own
 * binding objects and passes everything to the private constructor. Every field is final and set
 * once, so an instance always describes the one tree it was built from, and a new tree needs a new
 * binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class ActivityGdprmarketingConsentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button agreePlainLanguageButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button disagreeButton;

  @NonNull
  public final TextView plainLanguageText;

  /**
   * Binding object for an included layout rather than a bare view, so that layout's own children
   * are reached through it.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityGdprmarketingConsentBinding(@NonNull FrameLayout rootView,
      @NonNull Button agreePlainLanguageButton, @NonNull AutoCompleteTextView autotext,
      @NonNull Button disagreeButton, @NonNull TextView plainLanguageText,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.agreePlainLanguageButton = agreePlainLanguageButton;
    this.autotext = autotext;
    this.disagreeButton = disagreeButton;
    this.plainLanguageText = plainLanguageText;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdprmarketingConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout parameters from a parent and
    // the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdprmarketingConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout parameters, and
    // attaching is done separately so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_gdprmarketing_consent, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdprmarketingConsentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the missing
    // view; lookups run in a fixed order and stop at the first gap, e.g. a layout lacking only
    // autotext breaks with id equal to R.id.autotext.
    missingId: {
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

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // ThrobberBinding.bind checks the included layout's own children and can throw before the
      // toolbar lookup runs.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityGdprmarketingConsentBinding((FrameLayout) rootView, agreePlainLanguageButton,
          autotext, disagreeButton, plainLanguageText, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Reached only through a break; the last stored id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

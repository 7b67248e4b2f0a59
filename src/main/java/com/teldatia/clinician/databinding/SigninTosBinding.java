/*
 * Binds the view tree of R.layout.signin_tos: a button, an autocomplete text field, a web view,
 * and an included sub-layout wrapped in its own ThrobberBinding. inflate builds the tree and hands
 * it to bind. bind finds each child by id, stops at the first one missing and throws with its
 * resource name; otherwise it returns an object whose getRoot is the top FrameLayout.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SigninTosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  /**
   * Holds a nested binding rather than a view; bind builds it from the child found under
   * throbber_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final WebView webView;

  private SigninTosBinding(@NonNull FrameLayout rootView, @NonNull Button agreeButton,
      @NonNull AutoCompleteTextView autotext, @NonNull ThrobberBinding throbberLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.autotext = autotext;
    this.throbberLayout = throbberLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninTosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true, the root is added in the next
    // step, so a null parent then fails at addView.
    View root = inflater.inflate(R.layout.signin_tos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninTosBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.agreeButton;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Looked up as a plain View because only its subtree matters; the nested binding is built
      // only after the null check, so ThrobberBinding.bind is never handed null.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new SigninTosBinding((FrameLayout) rootView, agreeButton, autotext,
          binding_throbberLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the epcot_done layout and exposes its button, web view and nav bar as final fields once
 * bind has found all three. Both inflate overloads delegate to bind, which throws instead of
 * returning a binding with a missing view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class EpcotDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final WebView doneWebView;

  @NonNull
  public final LinearLayout navBar;

  private EpcotDoneBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull WebView doneWebView, @NonNull LinearLayout navBar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.doneWebView = doneWebView;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and no container layout params apply.
   */
  @NonNull
  public static EpcotDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpcotDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the layout's own root comes back for bind; addView then attaches it
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.epcot_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException when rootView
   * is not a LinearLayout.
   */
  @NonNull
  public static EpcotDoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The resource id done_button uses an underscore while the field is doneButton. The lookups
      // run in the order done_button, doneWebView, navBar, which decides which id the error names
      // when several are absent.
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.doneWebView;
      WebView doneWebView = ViewBindings.findChildViewById(rootView, id);
      if (doneWebView == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      return new EpcotDoneBinding((LinearLayout) rootView, doneButton, doneWebView, navBar);
    }
    // Only reached after a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

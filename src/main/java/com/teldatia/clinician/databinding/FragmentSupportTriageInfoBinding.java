/*
 * Binds fragment_support_triage_info, a LinearLayout root with two buttons, an included toolbar
 * exposed as ToolbarBinding, and a WebView. Inflation always goes through bind, which looks the
 * children up in field order. bind either returns the complete binding or throws a
 * NullPointerException carrying the resource name of the first absent id.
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

public final class FragmentSupportTriageInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button answersItButton;

  @NonNull
  public final Button didntHelpButton;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Looked up last in bind, after the toolbar binding has already been created.
   */
  @NonNull
  public final WebView webView;

  private FragmentSupportTriageInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button answersItButton, @NonNull Button didntHelpButton,
      @NonNull ToolbarBinding toolbarLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.answersItButton = answersItButton;
    this.didntHelpButton = didntHelpButton;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportTriageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportTriageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support_triage_info, parent, false);
    // Only this addView attaches the root; the inflater is told not to attach, so parent is used
    // only for the root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportTriageInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.answers_it_button;
      Button answersItButton = ViewBindings.findChildViewById(rootView, id);
      if (answersItButton == null) {
        break missingId;
      }

      id = R.id.didnt_help_button;
      Button didntHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (didntHelpButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built as soon as toolbar_layout is found and before web_view is checked; if web_view is
      // then missing, this nested binding is simply dropped.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; this is where the root is cast to
      // LinearLayout.
      return new FragmentSupportTriageInfoBinding((LinearLayout) rootView, answersItButton,
          didntHelpButton, binding_toolbarLayout, webView);
    }
    // Example: with answers_it_button present but didnt_help_button absent, id is
    // R.id.didnt_help_button and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

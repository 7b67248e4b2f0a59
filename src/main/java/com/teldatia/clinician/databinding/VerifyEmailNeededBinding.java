/*
 * Turns the verify_email_needed layout into a holder for a FrameLayout root and six children. Two
 * of them are included sub-layouts with their own bindings: the throbber and the toolbar. The rest
 * are two LinearLayouts, a button and a text view. Both inflate methods inflate the layout and
 * then call bind. bind searches the six ids in field order and binds each included view as soon as
 * it is found. The first missing id ends the search with a NullPointerException that names it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class VerifyEmailNeededBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Held as a plain LinearLayout under its own id toolBar, separate from the toolbarLayout binding
   * below; both ids must be present.
   */
  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout verifyEmailContent;

  @NonNull
  public final Button verifyEmailNoEmailButton;

  @NonNull
  public final TextView verifyEmailTopText;

  private VerifyEmailNeededBinding(@NonNull FrameLayout rootView,
      @NonNull ThrobberBinding throbberLayout, @NonNull LinearLayout toolBar,
      @NonNull ToolbarBinding toolbarLayout, @NonNull LinearLayout verifyEmailContent,
      @NonNull Button verifyEmailNoEmailButton, @NonNull TextView verifyEmailTopText) {
    this.rootView = rootView;
    this.throbberLayout = throbberLayout;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
    this.verifyEmailContent = verifyEmailContent;
    this.verifyEmailNoEmailButton = verifyEmailNoEmailButton;
    this.verifyEmailTopText = verifyEmailTopText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyEmailNeededBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyEmailNeededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters. The explicit addView attaches the root
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.verify_email_needed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyEmailNeededBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Bound immediately after it is found. An exception from ThrobberBinding.bind stops this
      // method before toolBar and the later ids are checked.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      // R.id.toolBar and R.id.toolbar_layout are distinct ids, so finding one says nothing about
      // the other; each is checked on its own.
      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included toolbar gets its own binding, while the toolBar view above stays a raw
      // LinearLayout.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.verifyEmailContent;
      LinearLayout verifyEmailContent = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailContent == null) {
        break missingId;
      }

      id = R.id.verifyEmailNoEmailButton;
      Button verifyEmailNoEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailNoEmailButton == null) {
        break missingId;
      }

      // Last lookup: if only verifyEmailTopText is missing, id is R.id.verifyEmailTopText when the
      // block breaks, and the message names it.
      id = R.id.verifyEmailTopText;
      TextView verifyEmailTopText = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailTopText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; all six children are non-null here because each null
      // check above broke out before reaching this line.
      return new VerifyEmailNeededBinding((FrameLayout) rootView, binding_throbberLayout, toolBar,
          binding_toolbarLayout, verifyEmailContent, verifyEmailNoEmailButton, verifyEmailTopText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

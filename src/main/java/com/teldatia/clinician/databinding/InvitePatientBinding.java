/*
 * Binds the invite_patient screen: a FrameLayout root holding edit fields, buttons, labels, a
 * scroll view, two containers and two included sub-layouts. inflate builds the tree and calls
 * bind, which resolves thirteen ids in a fixed order. For the two included layouts it finds their
 * root view and wraps it in that layout's own binding class, so callers reach the nested views
 * through throbberLayout and toolbarLayout. The instance is built only after every lookup
 * succeeds; the first missing id aborts with a NullPointerException that names it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class InvitePatientBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as MaterialEditText from the materialedittext library, so the layout must declare that
   * class for these ids or the lookup's cast fails.
   */
  @NonNull
  public final MaterialEditText customMessageEdit;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final MaterialEditText firstNameEdit;

  @NonNull
  public final Button inviteLocalEmailButton;

  @NonNull
  public final Button inviteRREmailButton;

  @NonNull
  public final TextView linkCodeLabel;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds a binding object for an included layout, not a view; its own fields give access to the
   * views inside the include.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  /**
   * Distinct from toolbarLayout: this is a LinearLayout found by id toolBar, while toolbarLayout
   * wraps the include with id toolbar_layout.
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

  /**
   * Private; receives views and nested bindings that bind has already resolved.
   */
  private InvitePatientBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialEditText customMessageEdit, @NonNull MaterialEditText emailEdit,
      @NonNull MaterialEditText firstNameEdit, @NonNull Button inviteLocalEmailButton,
      @NonNull Button inviteRREmailButton, @NonNull TextView linkCodeLabel,
      @NonNull ScrollView scrollView, @NonNull ThrobberBinding throbberLayout,
      @NonNull LinearLayout toolBar, @NonNull ToolbarBinding toolbarLayout,
      @NonNull LinearLayout verifyEmailContent, @NonNull Button verifyEmailNoEmailButton,
      @NonNull TextView verifyEmailTopText) {
    this.rootView = rootView;
    this.customMessageEdit = customMessageEdit;
    this.emailEdit = emailEdit;
    this.firstNameEdit = firstNameEdit;
    this.inviteLocalEmailButton = inviteLocalEmailButton;
    this.inviteRREmailButton = inviteRREmailButton;
    this.linkCodeLabel = linkCodeLabel;
    this.scrollView = scrollView;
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
  public static InvitePatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitePatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters; parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.invite_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitePatientBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.customMessageEdit;
      // Each result is assigned to a typed local, so a view of an incompatible class under this id
      // throws ClassCastException instead of reaching the null check.
      MaterialEditText customMessageEdit = ViewBindings.findChildViewById(rootView, id);
      if (customMessageEdit == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      MaterialEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.firstNameEdit;
      MaterialEditText firstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.inviteLocalEmailButton;
      Button inviteLocalEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteLocalEmailButton == null) {
        break missingId;
      }

      id = R.id.inviteRREmailButton;
      Button inviteRREmailButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteRREmailButton == null) {
        break missingId;
      }

      id = R.id.linkCodeLabel;
      TextView linkCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkCodeLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Looked up as a plain View because only its presence is checked here; the binding for the
      // included layout is built from it on the next line.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from binding the included layout
      // surfaces before later missing ids in this layout are checked.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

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
      // Same wrapping as for the throbber include; the raw View is not kept, only its binding.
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

      id = R.id.verifyEmailTopText;
      TextView verifyEmailTopText = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailTopText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; the nested bindings are passed in place of the raw
      // included views.
      return new InvitePatientBinding((FrameLayout) rootView, customMessageEdit, emailEdit,
          firstNameEdit, inviteLocalEmailButton, inviteRREmailButton, linkCodeLabel, scrollView,
          binding_throbberLayout, toolBar, binding_toolbarLayout, verifyEmailContent,
          verifyEmailNoEmailButton, verifyEmailTopText);
    }
    // If the id cannot be resolved to a name, getResourceName throws Resources.NotFoundException
    // instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

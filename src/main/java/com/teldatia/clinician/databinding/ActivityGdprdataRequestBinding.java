/*
 * Binds the activity_gdprdata_request layout, whose views include two MaterialEditText fields, an
 * autocomplete field, a done button, a scrolling container and the included throbber and toolbar
 * layouts. The inflate methods inflate the layout and pass its root to bind. bind walks the ids in
 * field order, turning each included layout into its own binding, and calls the private
 * constructor once every view is found. The first absent id is turned into its resource name and
 * thrown inside a NullPointerException, so a partly filled binding is never returned.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * A view binding class for the layout file {@code activity_gdprdata_request.xml}.
 */
public final class ActivityGdprdataRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Comes from the materialedittext library; a view of another type under this id fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final MaterialEditText accountPasswordEdit;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final MaterialEditText zipPasswordEdit;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private ActivityGdprdataRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialEditText accountPasswordEdit, @NonNull AutoCompleteTextView autotext,
      @NonNull Button doneButton, @NonNull LinearLayout mainContainer,
      @NonNull ScrollView scrollView, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull MaterialEditText zipPasswordEdit) {
    this.rootView = rootView;
    this.accountPasswordEdit = accountPasswordEdit;
    this.autotext = autotext;
    this.doneButton = doneButton;
    this.mainContainer = mainContainer;
    this.scrollView = scrollView;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
    this.zipPasswordEdit = zipPasswordEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdprdataRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdprdataRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gdprdata_request, parent, false);
    if (attachToParent) {
      // Attachment is done by hand, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdprdataRequestBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so a break reports exactly that view; e.g. if only
    // zipPasswordEdit is absent, all earlier lookups and both nested binds run first, then id
    // names zipPasswordEdit.
    missingId: {
      id = R.id.accountPasswordEdit;
      MaterialEditText accountPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountPasswordEdit == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarBinding.bind can throw its own missing-view error, which then surfaces before
      // zipPasswordEdit is checked.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.zipPasswordEdit;
      MaterialEditText zipPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (zipPasswordEdit == null) {
        break missingId;
      }

      return new ActivityGdprdataRequestBinding((RelativeLayout) rootView, accountPasswordEdit,
          autotext, doneButton, mainContainer, scrollView, binding_throbberLayout,
          binding_toolbarLayout, zipPasswordEdit);
    }
    // Only reached through a break, since a successful bind returns inside the block; the id
    // becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

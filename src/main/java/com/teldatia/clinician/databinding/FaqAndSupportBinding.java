/*
 * Binds the views of the faq_and_support layout to typed fields, so callers reach them without
 * doing their own lookups. A caller either calls inflate, which creates the layout and hands the
 * new root to bind, or calls bind on a root it already has. bind looks up each required child by
 * id, wraps the toolbar and throbber includes in their own bindings, and builds the object through
 * the private constructor. A missing child ends the lookup with a NullPointerException naming that
 * id, so a returned binding never holds a null field.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FaqAndSupportBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to RelativeLayout, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final WebView faqWebview;

  @NonNull
  public final MaterialEditText messageEdit;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final SegmentedGroup selector;

  @NonNull
  public final RadioButton selectorFaq;

  @NonNull
  public final RadioButton selectorSupport;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ScrollView supportContainer;

  /**
   * Binding for the layout included under throbber_layout, built by ThrobberBinding.bind from the
   * view found under that id rather than holding the raw view.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private FaqAndSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialEditText emailEdit, @NonNull WebView faqWebview,
      @NonNull MaterialEditText messageEdit, @NonNull BarMenu navBarMenu,
      @NonNull SegmentedGroup selector, @NonNull RadioButton selectorFaq,
      @NonNull RadioButton selectorSupport, @NonNull Button submitButton,
      @NonNull ScrollView supportContainer, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.emailEdit = emailEdit;
    this.faqWebview = faqWebview;
    this.messageEdit = messageEdit;
    this.navBarMenu = navBarMenu;
    this.selector = selector;
    this.selectorFaq = selectorFaq;
    this.selectorSupport = selectorSupport;
    this.submitButton = submitButton;
    this.supportContainer = supportContainer;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqAndSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqAndSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false so the inflater can build layout params from it without adding the
    // view; the addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.faq_and_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqAndSupportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // The labeled block is the success path: each failed lookup breaks out to the error code below
    // with id still set, so only the first missing id in lookup order is reported. For example, if
    // emailEdit is found but faqWebview is not, the message names faqWebview and the later ids are
    // never looked up.
    missingId: {
      id = R.id.emailEdit;
      MaterialEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.faqWebview;
      WebView faqWebview = ViewBindings.findChildViewById(rootView, id);
      if (faqWebview == null) {
        break missingId;
      }

      id = R.id.messageEdit;
      MaterialEditText messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.selector;
      SegmentedGroup selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.selector_faq;
      RadioButton selectorFaq = ViewBindings.findChildViewById(rootView, id);
      if (selectorFaq == null) {
        break missingId;
      }

      id = R.id.selector_support;
      RadioButton selectorSupport = ViewBindings.findChildViewById(rootView, id);
      if (selectorSupport == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.supportContainer;
      ScrollView supportContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportContainer == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The included layout is found as a plain View and handed to ThrobberBinding.bind; the field
      // keeps the resulting binding, not the view.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only after all eleven lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new FaqAndSupportBinding((RelativeLayout) rootView, emailEdit, faqWebview, messageEdit,
          navBarMenu, selector, selectorFaq, selectorSupport, submitButton, supportContainer,
          binding_throbberLayout, binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its full resource name (package:type/entry), so
    // the message names the view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

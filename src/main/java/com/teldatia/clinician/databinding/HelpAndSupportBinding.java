/*
 * Wraps the help_and_support layout as final fields: its form fields, search widgets, selector
 * buttons, containers and a BarMenu, plus nested bindings for the throbber and toolbar sections.
 * inflate builds the view tree and hands the root to bind. bind searches for each required id in a
 * fixed order, stops at the first absent one and throws an exception naming it. Only a complete
 * set of views reaches the private constructor, so callers never see a partly filled binding. The
 * root view must be a RelativeLayout, as bind casts it.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.rengwuxian.materialedittext.MaterialEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class HelpAndSupportBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which returns the RelativeLayout type so callers
   * can use it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialEditText emailEdit;

  @NonNull
  public final LinearLayout helpContainer;

  @NonNull
  public final ListView helpSearchResultsList;

  @NonNull
  public final TextView helpSearchResultsNoResults;

  @NonNull
  public final SearchView helpSearchView;

  @NonNull
  public final Button helpViewKnowledgeBaseButton;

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
   * Nested bindings built in bind from the views with ids throbber_layout and toolbar_layout, kept
   * instead of the raw views.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private HelpAndSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialEditText emailEdit, @NonNull LinearLayout helpContainer,
      @NonNull ListView helpSearchResultsList, @NonNull TextView helpSearchResultsNoResults,
      @NonNull SearchView helpSearchView, @NonNull Button helpViewKnowledgeBaseButton,
      @NonNull MaterialEditText messageEdit, @NonNull BarMenu navBarMenu,
      @NonNull SegmentedGroup selector, @NonNull RadioButton selectorFaq,
      @NonNull RadioButton selectorSupport, @NonNull Button submitButton,
      @NonNull ScrollView supportContainer, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.emailEdit = emailEdit;
    this.helpContainer = helpContainer;
    this.helpSearchResultsList = helpSearchResultsList;
    this.helpSearchResultsNoResults = helpSearchResultsNoResults;
    this.helpSearchView = helpSearchView;
    this.helpViewKnowledgeBaseButton = helpViewKnowledgeBaseButton;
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
  public static HelpAndSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout parameters; the caller adds getRoot()
    // to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpAndSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind requires; a true
    // attachToParent then needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.help_and_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpAndSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break exits this block past the return to the throw below, leaving id at the last lookup
    // attempted.
    missingId: {
      id = R.id.emailEdit;
      MaterialEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.helpContainer;
      LinearLayout helpContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpContainer == null) {
        break missingId;
      }

      id = R.id.helpSearchResultsList;
      ListView helpSearchResultsList = ViewBindings.findChildViewById(rootView, id);
      if (helpSearchResultsList == null) {
        break missingId;
      }

      id = R.id.helpSearchResultsNoResults;
      TextView helpSearchResultsNoResults = ViewBindings.findChildViewById(rootView, id);
      if (helpSearchResultsNoResults == null) {
        break missingId;
      }

      id = R.id.helpSearchView;
      // The found view must be an androidx.appcompat SearchView; a framework SearchView with this
      // id would make the assignment throw a ClassCastException.
      SearchView helpSearchView = ViewBindings.findChildViewById(rootView, id);
      if (helpSearchView == null) {
        break missingId;
      }

      id = R.id.helpViewKnowledgeBaseButton;
      Button helpViewKnowledgeBaseButton = ViewBindings.findChildViewById(rootView, id);
      if (helpViewKnowledgeBaseButton == null) {
        break missingId;
      }

      id = R.id.messageEdit;
      MaterialEditText messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      // The lookup only checks that a view with this id exists and can be assigned to BarMenu; any
      // setup of the menu is left to the caller.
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
      // Looked up as a plain View; ThrobberBinding.bind then runs at once, so an exception it
      // throws propagates before the toolbar is searched, and this nested binding is discarded if
      // a later lookup fails.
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
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only after all fifteen lookups and both nested binds have succeeded.
      return new HelpAndSupportBinding((RelativeLayout) rootView, emailEdit, helpContainer,
          helpSearchResultsList, helpSearchResultsNoResults, helpSearchView,
          helpViewKnowledgeBaseButton, messageEdit, navBarMenu, selector, selectorFaq,
          selectorSupport, submitButton, supportContainer, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Example: if supportContainer and throbber_layout were both absent, the break at
    // supportContainer leaves id at R.id.supportContainer, so the message names that view alone,
    // as a "package:id/supportContainer" string from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so a layout lacking any required view fails right at bind
    // instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

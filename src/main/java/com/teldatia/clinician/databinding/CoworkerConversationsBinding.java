/*
 * Holds typed references to the views of the coworker_conversations layout so callers can reach
 * them without their own id lookups. The inflate overloads build the view tree and pass its root
 * to bind. bind finds each required child by id in a fixed order, wraps the throbber_layout and
 * toolbar_layout subtrees in their own binding objects, and hands everything to the private
 * constructor. Once built, the object only returns what it was given, and getRoot yields the
 * RelativeLayout that every bound view sits under.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Instances come only from bind, so every public field is final and set to a view that was found.
 * A view added to or dropped from the layout means changing the field, the constructor parameter
 * and the lookup in bind together.
 */
public final class CoworkerConversationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView listView;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final ScrollView noOtherClinicianContent;

  @NonNull
  public final SoftKeyboardHandledLinearLayout noOtherClinicianView;

  @NonNull
  public final Button noOtherCliniciansInviteButton;

  @NonNull
  public final MaterialEditText noOtherCliniciansInviteEmail;

  @NonNull
  public final TextView noOtherCliniciansInviteLabel1;

  @NonNull
  public final TextView noOtherCliniciansInviteLabel2;

  @NonNull
  public final MaterialEditText noOtherCliniciansInviteName;

  /**
   * A nested binding rather than a raw View: bind wraps the throbber_layout view with
   * ThrobberBinding.bind, so that subtree's parts are reached through this object. toolbarLayout
   * below is built the same way from toolbar_layout.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private CoworkerConversationsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull RelativeLayout contentFrame,
      @NonNull FloatingActionButton fab, @NonNull ListView listView, @NonNull BarMenu navBarMenu,
      @NonNull ScrollView noOtherClinicianContent,
      @NonNull SoftKeyboardHandledLinearLayout noOtherClinicianView,
      @NonNull Button noOtherCliniciansInviteButton,
      @NonNull MaterialEditText noOtherCliniciansInviteEmail,
      @NonNull TextView noOtherCliniciansInviteLabel1,
      @NonNull TextView noOtherCliniciansInviteLabel2,
      @NonNull MaterialEditText noOtherCliniciansInviteName,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.contentFrame = contentFrame;
    this.fab = fab;
    this.listView = listView;
    this.navBarMenu = navBarMenu;
    this.noOtherClinicianContent = noOtherClinicianContent;
    this.noOtherClinicianView = noOtherClinicianView;
    this.noOtherCliniciansInviteButton = noOtherCliniciansInviteButton;
    this.noOtherCliniciansInviteEmail = noOtherCliniciansInviteEmail;
    this.noOtherCliniciansInviteLabel1 = noOtherCliniciansInviteLabel1;
    this.noOtherCliniciansInviteLabel2 = noOtherCliniciansInviteLabel2;
    this.noOtherCliniciansInviteName = noOtherCliniciansInviteName;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoworkerConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoworkerConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, where true would return the parent, while a
    // non-null parent still supplies layout params. Attaching is then done by hand, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.coworker_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoworkerConversationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, used in the error below.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below the root, not the root itself. Lookups run
      // in this order and stop at the first missing view: if fab is absent, id is left at R.id.fab
      // and listView and the later views are never looked up.
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.noOtherClinicianContent;
      ScrollView noOtherClinicianContent = ViewBindings.findChildViewById(rootView, id);
      if (noOtherClinicianContent == null) {
        break missingId;
      }

      id = R.id.noOtherClinicianView;
      SoftKeyboardHandledLinearLayout noOtherClinicianView = ViewBindings.findChildViewById(rootView, id);
      if (noOtherClinicianView == null) {
        break missingId;
      }

      id = R.id.noOtherCliniciansInviteButton;
      Button noOtherCliniciansInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (noOtherCliniciansInviteButton == null) {
        break missingId;
      }

      id = R.id.noOtherCliniciansInviteEmail;
      MaterialEditText noOtherCliniciansInviteEmail = ViewBindings.findChildViewById(rootView, id);
      if (noOtherCliniciansInviteEmail == null) {
        break missingId;
      }

      id = R.id.noOtherCliniciansInviteLabel1;
      TextView noOtherCliniciansInviteLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (noOtherCliniciansInviteLabel1 == null) {
        break missingId;
      }

      id = R.id.noOtherCliniciansInviteLabel2;
      TextView noOtherCliniciansInviteLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (noOtherCliniciansInviteLabel2 == null) {
        break missingId;
      }

      id = R.id.noOtherCliniciansInviteName;
      MaterialEditText noOtherCliniciansInviteName = ViewBindings.findChildViewById(rootView, id);
      if (noOtherCliniciansInviteName == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // Taken as a plain View because only its subtree is bound. The null check comes before
      // ThrobberBinding.bind, so a missing include is reported by id like any other view.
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

      // The cast assumes the layout's root element is a RelativeLayout. Any other root type throws
      // ClassCastException here, and only after every lookup has already succeeded.
      return new CoworkerConversationsBinding((RelativeLayout) rootView, autotext, contentFrame, fab,
          listView, navBarMenu, noOtherClinicianContent, noOtherClinicianView,
          noOtherCliniciansInviteButton, noOtherCliniciansInviteEmail, noOtherCliniciansInviteLabel1,
          noOtherCliniciansInviteLabel2, noOtherCliniciansInviteName, binding_throbberLayout,
          binding_toolbarLayout);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName turns
    // it into a readable name of the form package:id/entry, such as ending in id/fab, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated activity_messages_overview layout in one object whose public final fields
 * point at its named child views, so callers reach them without repeated lookups. Both inflate
 * overloads lead into bind. bind finds each required child under the root and wraps the patient
 * bar, throbber and toolbar includes in their own binding types. It then hands everything to the
 * private constructor. The references are fixed at construction and never reassigned, and a layout
 * lacking any required id makes bind throw instead of returning a partly filled binding.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.teldatia.clinician.nav.BarMenu;

public final class ActivityMessagesOverviewBinding implements ViewBinding {
  /**
   * The exact view given to bind, exposed only through getRoot so callers cannot swap it for
   * another root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final LinearLayout directMessagesContainer;

  @NonNull
  public final TextView directMessagesMessages;

  @NonNull
  public final TextView directMessagesTime;

  @NonNull
  public final TextView directMessagesTitle;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final BarMenu navBarMenu;

  @NonNull
  public final ImageView patientAvatar;

  /**
   * Not a plain view but a nested binding built by PatientBarBinding.bind over the included
   * element, so the patient bar's own children are fields of that object rather than of this one.
   */
  @NonNull
  public final PatientBarBinding patientBarLayout;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout teamChatContainer;

  @NonNull
  public final TextView teamChatMessages;

  @NonNull
  public final TextView teamChatParticipants;

  @NonNull
  public final TextView teamChatTime;

  @NonNull
  public final TextView teamChatTitle;

  /**
   * Like patientBarLayout and toolbarLayout, a nested binding whose inner lookups already ran when
   * this binding was built.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null when
   * it runs.
   */
  private ActivityMessagesOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentFrame, @NonNull LinearLayout directMessagesContainer,
      @NonNull TextView directMessagesMessages, @NonNull TextView directMessagesTime,
      @NonNull TextView directMessagesTitle, @NonNull LinearLayout mainLayout,
      @NonNull BarMenu navBarMenu, @NonNull ImageView patientAvatar,
      @NonNull PatientBarBinding patientBarLayout, @NonNull TextView patientName,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout teamChatContainer,
      @NonNull TextView teamChatMessages, @NonNull TextView teamChatParticipants,
      @NonNull TextView teamChatTime, @NonNull TextView teamChatTitle,
      @NonNull ThrobberBinding throbberLayout, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.directMessagesContainer = directMessagesContainer;
    this.directMessagesMessages = directMessagesMessages;
    this.directMessagesTime = directMessagesTime;
    this.directMessagesTitle = directMessagesTitle;
    this.mainLayout = mainLayout;
    this.navBarMenu = navBarMenu;
    this.patientAvatar = patientAvatar;
    this.patientBarLayout = patientBarLayout;
    this.patientName = patientName;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.teamChatContainer = teamChatContainer;
    this.teamChatMessages = teamChatMessages;
    this.teamChatParticipants = teamChatParticipants;
    this.teamChatTime = teamChatTime;
    this.teamChatTitle = teamChatTitle;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent, the root's layout params are not derived from
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater uses parent only to create fitting
    // layout params. Attaching is done by hand below so that bind always receives the layout's own
    // root and not the parent, which inflate would return if attachToRoot were true.
    View root = inflater.inflate(R.layout.activity_messages_overview, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesOverviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a check breaks out, it still holds the id
      // that failed; swapping the two steps would make the error name the wrong view.
      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.direct_messages_container;
      LinearLayout directMessagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (directMessagesContainer == null) {
        break missingId;
      }

      id = R.id.direct_messages_messages;
      TextView directMessagesMessages = ViewBindings.findChildViewById(rootView, id);
      if (directMessagesMessages == null) {
        break missingId;
      }

      id = R.id.direct_messages_time;
      TextView directMessagesTime = ViewBindings.findChildViewById(rootView, id);
      if (directMessagesTime == null) {
        break missingId;
      }

      id = R.id.direct_messages_title;
      TextView directMessagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (directMessagesTitle == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.nav_bar_menu;
      BarMenu navBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (navBarMenu == null) {
        break missingId;
      }

      id = R.id.patient_avatar;
      ImageView patientAvatar = ViewBindings.findChildViewById(rootView, id);
      if (patientAvatar == null) {
        break missingId;
      }

      id = R.id.patient_bar_layout;
      // Included layouts are fetched as plain View and handed to their binding's bind, which runs
      // its own lookups and can throw for a child missing inside the include.
      View patientBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientBarLayout == null) {
        break missingId;
      }
      PatientBarBinding binding_patientBarLayout = PatientBarBinding.bind(patientBarLayout);

      id = R.id.patient_name;
      TextView patientName = ViewBindings.findChildViewById(rootView, id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.team_chat_container;
      LinearLayout teamChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamChatContainer == null) {
        break missingId;
      }

      id = R.id.team_chat_messages;
      TextView teamChatMessages = ViewBindings.findChildViewById(rootView, id);
      if (teamChatMessages == null) {
        break missingId;
      }

      id = R.id.team_chat_participants;
      TextView teamChatParticipants = ViewBindings.findChildViewById(rootView, id);
      if (teamChatParticipants == null) {
        break missingId;
      }

      id = R.id.team_chat_time;
      TextView teamChatTime = ViewBindings.findChildViewById(rootView, id);
      if (teamChatTime == null) {
        break missingId;
      }

      id = R.id.team_chat_title;
      TextView teamChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (teamChatTitle == null) {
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
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when every lookup succeeded. The cast assumes the layout's top element is a
      // RelativeLayout; any other type throws ClassCastException here.
      return new ActivityMessagesOverviewBinding((RelativeLayout) rootView, contentFrame,
          directMessagesContainer, directMessagesMessages, directMessagesTime, directMessagesTitle,
          mainLayout, navBarMenu, patientAvatar, binding_patientBarLayout, patientName,
          swipeRefreshLayout, teamChatContainer, teamChatMessages, teamChatParticipants,
          teamChatTime, teamChatTitle, binding_throbberLayout, binding_toolbarLayout);
    }
    // Reached only through a break, so id is the failing one; getResourceName turns it into
    // package:type/entry text, so a missing content_frame gives a name ending in id/content_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

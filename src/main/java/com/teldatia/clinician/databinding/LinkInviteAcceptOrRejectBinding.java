/*
 * Gives typed access to the views of the link_invite_accept_or_reject layout that the lookups
 * below require, so screen code does not repeat id searches. Both inflate overloads build the view
 * tree and pass its root to bind, the only path that reaches the private constructor. bind
 * resolves each required id in a fixed order and wraps the two included layouts in their own
 * binding objects. It then builds an instance whose fields never change, or throws if any id has
 * no view. getRoot returns the top-level FrameLayout that the rest of the tree hangs from.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

/**
 * Every field is final and assigned once, so an instance always describes the tree it was bound
 * to; a freshly inflated tree needs a new call to bind.
 */
public final class LinkInviteAcceptOrRejectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the layout root to FrameLayout, so a root
   * of any other type fails with ClassCastException after all lookups have succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final AutoCompleteTextView autotext;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView messageFromLabel;

  @NonNull
  public final TextView messageFromTextView;

  /**
   * Unlike the other fields, this type comes from the MaterialEditText library, so the layout must
   * declare that exact widget class or the generic lookup fails with a ClassCastException when it
   * assigns to this type.
   */
  @NonNull
  public final MaterialEditText messageToTextView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView patientEmailLabel;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout sponsorBox;

  @NonNull
  public final TextView sponsorLabel;

  @NonNull
  public final LinearLayout syncThrobber;

  @NonNull
  public final TextView syncThrobberText;

  /**
   * Holds the binding object that ThrobberBinding.bind built over the included view, not the
   * included view itself, so the included layout's children are reached through this object.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final TextView timeAgoLabel;

  @NonNull
  public final LinearLayout toolBar;

  /**
   * Like throbberLayout, this holds a nested binding for an included layout rather than a plain
   * view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout verifyEmailContent;

  @NonNull
  public final Button verifyEmailNoEmailButton;

  @NonNull
  public final TextView verifyEmailTopText;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private LinkInviteAcceptOrRejectBinding(@NonNull FrameLayout rootView,
      @NonNull Button acceptButton, @NonNull AutoCompleteTextView autotext,
      @NonNull TextView header, @NonNull TextView messageFromLabel,
      @NonNull TextView messageFromTextView, @NonNull MaterialEditText messageToTextView,
      @NonNull TextView nameLabel, @NonNull TextView patientEmailLabel, @NonNull Button rejectButton,
      @NonNull ScrollView scrollView, @NonNull LinearLayout sponsorBox, @NonNull TextView sponsorLabel,
      @NonNull LinearLayout syncThrobber, @NonNull TextView syncThrobberText,
      @NonNull ThrobberBinding throbberLayout, @NonNull TextView timeAgoLabel,
      @NonNull LinearLayout toolBar, @NonNull ToolbarBinding toolbarLayout,
      @NonNull LinearLayout verifyEmailContent, @NonNull Button verifyEmailNoEmailButton,
      @NonNull TextView verifyEmailTopText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.autotext = autotext;
    this.header = header;
    this.messageFromLabel = messageFromLabel;
    this.messageFromTextView = messageFromTextView;
    this.messageToTextView = messageToTextView;
    this.nameLabel = nameLabel;
    this.patientEmailLabel = patientEmailLabel;
    this.rejectButton = rejectButton;
    this.scrollView = scrollView;
    this.sponsorBox = sponsorBox;
    this.sponsorLabel = sponsorLabel;
    this.syncThrobber = syncThrobber;
    this.syncThrobberText = syncThrobberText;
    this.throbberLayout = throbberLayout;
    this.timeAgoLabel = timeAgoLabel;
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
  public static LinkInviteAcceptOrRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkInviteAcceptOrRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below, because attaching
    // inside inflate would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.link_invite_accept_or_reject, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkInviteAcceptOrRejectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Control reaches the code after this block only through a break; the normal path leaves by
    // the return at its end, so no half-built binding is ever created.
    missingId: {
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.messageFromLabel;
      TextView messageFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageFromLabel == null) {
        break missingId;
      }

      id = R.id.messageFromTextView;
      TextView messageFromTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageFromTextView == null) {
        break missingId;
      }

      id = R.id.messageToTextView;
      MaterialEditText messageToTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageToTextView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.patientEmailLabel;
      TextView patientEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (patientEmailLabel == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sponsorBox;
      LinearLayout sponsorBox = ViewBindings.findChildViewById(rootView, id);
      if (sponsorBox == null) {
        break missingId;
      }

      id = R.id.sponsorLabel;
      TextView sponsorLabel = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLabel == null) {
        break missingId;
      }

      id = R.id.syncThrobber;
      LinearLayout syncThrobber = ViewBindings.findChildViewById(rootView, id);
      if (syncThrobber == null) {
        break missingId;
      }

      id = R.id.syncThrobberText;
      TextView syncThrobberText = ViewBindings.findChildViewById(rootView, id);
      if (syncThrobberText == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      // The included view is wrapped right after its null check, and the constructor receives this
      // wrapper in place of the raw view found above.
      ThrobberBinding binding_throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.timeAgoLabel;
      TextView timeAgoLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeAgoLabel == null) {
        break missingId;
      }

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
      // Same handling as the throbber include: the constructor stores the nested binding for the
      // toolbar, not the raw view.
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

      // The cast to FrameLayout happens only after every lookup succeeds, so a missing view is
      // reported before a wrong root type.
      return new LinkInviteAcceptOrRejectBinding((FrameLayout) rootView, acceptButton, autotext,
          header, messageFromLabel, messageFromTextView, messageToTextView, nameLabel,
          patientEmailLabel, rejectButton, scrollView, sponsorBox, sponsorLabel, syncThrobber,
          syncThrobberText, binding_throbberLayout, timeAgoLabel, toolBar, binding_toolbarLayout,
          verifyEmailContent, verifyEmailNoEmailButton, verifyEmailTopText);
    }
    // getResourceName turns the numeric id into a "package:type/entry" string, so a missing
    // rejectButton is reported as com.teldatia.clinician:id/rejectButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several views are absent, because the
    // lookups stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

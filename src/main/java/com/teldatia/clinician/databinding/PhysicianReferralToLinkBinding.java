/*
 * Binds the physician referral screen. It holds an autocomplete field, a custom message field,
 * decline and send buttons, and labels for the sending physician, header, invite target and
 * patient name. It also holds two included layouts, a throbber and a toolbar, each wrapped in its
 * own nested binding. bind looks up all eleven IDs in a fixed order and throws at the first absent
 * one, naming it. It builds the binding only when every view is found.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class PhysicianReferralToLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autotext;

  /**
   * The declared type is the MaterialEditText library widget. The view with this ID must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialEditText customMessageTextView;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final TextView fromPhysicianEmail;

  @NonNull
  public final TextView fromPhysicianName;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView inviteToLabel;

  @NonNull
  public final TextView patientNameLabel;

  @NonNull
  public final Button sendButton;

  /**
   * A nested binding, not a View. The throbber's inner views are reached through it.
   */
  @NonNull
  public final ThrobberBinding throbberLayout;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private PhysicianReferralToLinkBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView autotext, @NonNull MaterialEditText customMessageTextView,
      @NonNull Button declineButton, @NonNull TextView fromPhysicianEmail,
      @NonNull TextView fromPhysicianName, @NonNull TextView header,
      @NonNull TextView inviteToLabel, @NonNull TextView patientNameLabel,
      @NonNull Button sendButton, @NonNull ThrobberBinding throbberLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.autotext = autotext;
    this.customMessageTextView = customMessageTextView;
    this.declineButton = declineButton;
    this.fromPhysicianEmail = fromPhysicianEmail;
    this.fromPhysicianName = fromPhysicianName;
    this.header = header;
    this.inviteToLabel = inviteToLabel;
    this.patientNameLabel = patientNameLabel;
    this.sendButton = sendButton;
    this.throbberLayout = throbberLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhysicianReferralToLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhysicianReferralToLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent decides whether the view is added
    // afterwards, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.physician_referral_to_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhysicianReferralToLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so a break reports the first missing view. For example,
      // if header is missing, the error names header and the five lookups after it never run.
      id = R.id.autotext;
      AutoCompleteTextView autotext = ViewBindings.findChildViewById(rootView, id);
      if (autotext == null) {
        break missingId;
      }

      id = R.id.customMessageTextView;
      MaterialEditText customMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (customMessageTextView == null) {
        break missingId;
      }

      id = R.id.declineButton;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.fromPhysicianEmail;
      TextView fromPhysicianEmail = ViewBindings.findChildViewById(rootView, id);
      if (fromPhysicianEmail == null) {
        break missingId;
      }

      id = R.id.fromPhysicianName;
      TextView fromPhysicianName = ViewBindings.findChildViewById(rootView, id);
      if (fromPhysicianName == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.inviteToLabel;
      TextView inviteToLabel = ViewBindings.findChildViewById(rootView, id);
      if (inviteToLabel == null) {
        break missingId;
      }

      id = R.id.patientNameLabel;
      TextView patientNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (patientNameLabel == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.throbber_layout;
      // The throbber container is fetched as a plain View and passed to ThrobberBinding.bind only
      // after the null check. A missing container is therefore reported here, under its own ID.
      View throbberLayout = ViewBindings.findChildViewById(rootView, id);
      if (throbberLayout == null) {
        break missingId;
      }
      ThrobberBinding binding___throbberLayout = ThrobberBinding.bind(throbberLayout);

      id = R.id.toolbar_layout;
      // This lookup runs last, only after all ten earlier lookups have succeeded.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding___toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Arguments must follow the constructor's parameter order. Swapping two TextView arguments
      // still compiles but attaches labels to the wrong fields.
      return new PhysicianReferralToLinkBinding((FrameLayout) rootView, autotext,
          customMessageTextView, declineButton, fromPhysicianEmail, fromPhysicianName, header,
          inviteToLabel, patientNameLabel, sendButton, binding___throbberLayout, binding___toolbarLayout);
    }
    // The resource name lets the exception message say which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

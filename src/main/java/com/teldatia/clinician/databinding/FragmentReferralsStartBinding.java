/*
 * Binds the referrals start screen layout to typed fields under a LinearLayout root: two
 * TextViews, four Buttons, a SegmentedGroup and two RadioButtons. Either inflate overload leads to
 * bind. bind locates every child by id in a fixed order and creates the instance only after all
 * nine are found. A missing child stops the search, and a NullPointerException naming its id is
 * thrown instead.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentReferralsStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final Button getStarted;

  @NonNull
  public final TextView header;

  /**
   * noLeads and sendLeads are looked up from the root by their own ids, not through this group.
   */
  @NonNull
  public final SegmentedGroup leadSelector;

  @NonNull
  public final RadioButton noLeads;

  @NonNull
  public final Button preferencesButton;

  @NonNull
  public final Button profileButton;

  @NonNull
  public final RadioButton sendLeads;

  /**
   * Private; only bind constructs it, after checking each argument for null.
   */
  private FragmentReferralsStartBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull Button contactButton, @NonNull Button getStarted, @NonNull TextView header,
      @NonNull SegmentedGroup leadSelector, @NonNull RadioButton noLeads,
      @NonNull Button preferencesButton, @NonNull Button profileButton,
      @NonNull RadioButton sendLeads) {
    this.rootView = rootView;
    this.body = body;
    this.contactButton = contactButton;
    this.getStarted = getStarted;
    this.header = header;
    this.leadSelector = leadSelector;
    this.noLeads = noLeads;
    this.preferencesButton = preferencesButton;
    this.profileButton = profileButton;
    this.sendLeads = sendLeads;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralsStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root is detached and the caller must add
    // it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralsStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the parent supply layout parameters without attaching
    // the view; attachment follows below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_referrals_start, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a true attachToParent with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralsStartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, reported after the block.
    int id;
    // For example, a layout with no header reaches that lookup after body, contact_button and
    // get_started succeed. It breaks with id set to header and never searches lead_selector or the
    // later ids.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.contact_button;
      Button contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.get_started;
      Button getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lead_selector;
      // The generic lookup result is cast to SegmentedGroup on assignment, so a view of another
      // class under this id throws ClassCastException rather than breaking out.
      SegmentedGroup leadSelector = ViewBindings.findChildViewById(rootView, id);
      if (leadSelector == null) {
        break missingId;
      }

      id = R.id.no_leads;
      RadioButton noLeads = ViewBindings.findChildViewById(rootView, id);
      if (noLeads == null) {
        break missingId;
      }

      id = R.id.preferences_button;
      Button preferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (preferencesButton == null) {
        break missingId;
      }

      id = R.id.profile_button;
      Button profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.send_leads;
      RadioButton sendLeads = ViewBindings.findChildViewById(rootView, id);
      if (sendLeads == null) {
        break missingId;
      }

      return new FragmentReferralsStartBinding((LinearLayout) rootView, body, contactButton,
          getStarted, header, leadSelector, noLeads, preferencesButton, profileButton, sendLeads);
    }
    // Converts the id left at the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

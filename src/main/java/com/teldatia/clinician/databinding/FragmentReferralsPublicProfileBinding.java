/*
 * Binds the referrals public profile layout to typed fields under a LinearLayout root: three
 * Buttons, two MaterialEditText inputs, an ImageView, an ImageButton, a ScrollView and a container
 * LinearLayout. bind, reached from either inflate overload, searches the root for all nine
 * children in a fixed order. It builds the instance only when none is missing. The first absent
 * child ends the search, and its id becomes a resource name carried by a NullPointerException.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentReferralsPublicProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addClinicButton;

  /**
   * A LinearLayout found inside the root, separate from the root LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout clinicDetailsContainer;

  @NonNull
  public final Button done;

  @NonNull
  public final MaterialEditText editDescription;

  @NonNull
  public final MaterialEditText editWebsite;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button noWebsiteButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageButton websiteButton;

  /**
   * Private; bind is its only caller and passes only values it has already null-checked.
   */
  private FragmentReferralsPublicProfileBinding(@NonNull LinearLayout rootView,
      @NonNull Button addClinicButton, @NonNull LinearLayout clinicDetailsContainer,
      @NonNull Button done, @NonNull MaterialEditText editDescription,
      @NonNull MaterialEditText editWebsite, @NonNull ImageView logo,
      @NonNull Button noWebsiteButton, @NonNull ScrollView scrollView,
      @NonNull ImageButton websiteButton) {
    this.rootView = rootView;
    this.addClinicButton = addClinicButton;
    this.clinicDetailsContainer = clinicDetailsContainer;
    this.done = done;
    this.editDescription = editDescription;
    this.editWebsite = editWebsite;
    this.logo = logo;
    this.noWebsiteButton = noWebsiteButton;
    this.scrollView = scrollView;
    this.websiteButton = websiteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralsPublicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so layout parameters on the layout's root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralsPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching is done below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_referrals_public_profile, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralsPublicProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, reported after the block.
    int id;
    // For example, if logo is absent, the first five lookups succeed and id stays at logo.
    // noWebsiteButton, scrollView and websiteButton are never searched, so only logo is reported.
    missingId: {
      id = R.id.add_clinic_button;
      Button addClinicButton = ViewBindings.findChildViewById(rootView, id);
      if (addClinicButton == null) {
        break missingId;
      }

      id = R.id.clinic_details_container;
      LinearLayout clinicDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clinicDetailsContainer == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.editDescription;
      MaterialEditText editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.editWebsite;
      MaterialEditText editWebsite = ViewBindings.findChildViewById(rootView, id);
      if (editWebsite == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.noWebsiteButton;
      Button noWebsiteButton = ViewBindings.findChildViewById(rootView, id);
      if (noWebsiteButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.websiteButton;
      ImageButton websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups are non-null; the cast requires a LinearLayout root or
      // throws ClassCastException.
      return new FragmentReferralsPublicProfileBinding((LinearLayout) rootView, addClinicButton,
          clinicDetailsContainer, done, editDescription, editWebsite, logo, noWebsiteButton,
          scrollView, websiteButton);
    }
    // Uses the id left at the break, giving a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

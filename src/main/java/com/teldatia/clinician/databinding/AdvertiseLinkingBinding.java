/*
 * Binds the advertise_linking layout: three Buttons, a LinearLayout and a RibbonMenuView under a
 * FrameLayout root. It has no included sub-layouts, so every field is a direct view reference.
 * inflate parses the layout and hands the tree to bind, which resolves the five ids in a fixed
 * order. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.darvds.ribbonmenu.RibbonMenuView;
import com.teldatia.clinician.R;

public final class AdvertiseLinkingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final LinearLayout noLinks;

  @NonNull
  public final Button noThanksButton;

  @NonNull
  public final Button remindMeLaterButton;

  /**
   * Library view type; the lookup casts to RibbonMenuView at assignment, so the layout must
   * declare that class for this id.
   */
  @NonNull
  public final RibbonMenuView ribbonMenuView1;

  private AdvertiseLinkingBinding(@NonNull FrameLayout rootView, @NonNull Button inviteButton,
      @NonNull LinearLayout noLinks, @NonNull Button noThanksButton,
      @NonNull Button remindMeLaterButton, @NonNull RibbonMenuView ribbonMenuView1) {
    this.rootView = rootView;
    this.inviteButton = inviteButton;
    this.noLinks = noLinks;
    this.noThanksButton = noThanksButton;
    this.remindMeLaterButton = remindMeLaterButton;
    this.ribbonMenuView1 = ribbonMenuView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertiseLinkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertiseLinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; addView below needs it non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.advertise_linking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertiseLinkingBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.inviteButton;
      // Lookups search the root's children, not the root, so this id must sit on a descendant of
      // the FrameLayout to be found.
      Button inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.noLinks;
      LinearLayout noLinks = ViewBindings.findChildViewById(rootView, id);
      if (noLinks == null) {
        break missingId;
      }

      id = R.id.noThanksButton;
      Button noThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (noThanksButton == null) {
        break missingId;
      }

      id = R.id.remindMeLaterButton;
      Button remindMeLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (remindMeLaterButton == null) {
        break missingId;
      }

      id = R.id.ribbonMenuView1;
      // Checked last, so it is reported missing only when the four earlier views were all present.
      RibbonMenuView ribbonMenuView1 = ViewBindings.findChildViewById(rootView, id);
      if (ribbonMenuView1 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new AdvertiseLinkingBinding((FrameLayout) rootView, inviteButton, noLinks,
          noThanksButton, remindMeLaterButton, ribbonMenuView1);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message and
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

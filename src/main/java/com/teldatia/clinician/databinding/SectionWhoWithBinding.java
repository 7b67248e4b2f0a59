/*
 * Binds the companion-choice section layout, a LinearLayout root holding a SegmentedGroup and four
 * radio buttons, to final fields. The inflate methods create the root and hand it to bind. bind
 * checks the group first and then the buttons, and stops at the first absent one with a
 * NullPointerException that names it, so a returned binding never holds a null view.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class SectionWhoWithBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedGroup whoWithOpts;

  @NonNull
  public final RadioButton whoWithOptsAlone;

  @NonNull
  public final RadioButton whoWithOptsFriends;

  @NonNull
  public final RadioButton whoWithOptsOther;

  @NonNull
  public final RadioButton whoWithOptsParents;

  @NonNull
  public final LinearLayout whoWithSection;

  private SectionWhoWithBinding(@NonNull LinearLayout rootView, @NonNull SegmentedGroup whoWithOpts,
      @NonNull RadioButton whoWithOptsAlone, @NonNull RadioButton whoWithOptsFriends,
      @NonNull RadioButton whoWithOptsOther, @NonNull RadioButton whoWithOptsParents,
      @NonNull LinearLayout whoWithSection) {
    this.rootView = rootView;
    this.whoWithOpts = whoWithOpts;
    this.whoWithOptsAlone = whoWithOptsAlone;
    this.whoWithOptsFriends = whoWithOptsFriends;
    this.whoWithOptsOther = whoWithOptsOther;
    this.whoWithOptsParents = whoWithOptsParents;
    this.whoWithSection = whoWithSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionWhoWithBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionWhoWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is done separately below. If attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.section_who_with, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionWhoWithBinding bind(@NonNull View rootView) {
    int id;
    // If whoWithOpts_other is missing, the group, alone and friends lookups pass, id becomes the
    // other id, the break skips the parents lookup, and the message after the block names
    // whoWithOpts_other.
    missingId: {
      id = R.id.whoWithOpts;
      SegmentedGroup whoWithOpts = ViewBindings.findChildViewById(rootView, id);
      if (whoWithOpts == null) {
        break missingId;
      }

      id = R.id.whoWithOpts_alone;
      RadioButton whoWithOptsAlone = ViewBindings.findChildViewById(rootView, id);
      if (whoWithOptsAlone == null) {
        break missingId;
      }

      id = R.id.whoWithOpts_friends;
      RadioButton whoWithOptsFriends = ViewBindings.findChildViewById(rootView, id);
      if (whoWithOptsFriends == null) {
        break missingId;
      }

      id = R.id.whoWithOpts_other;
      RadioButton whoWithOptsOther = ViewBindings.findChildViewById(rootView, id);
      if (whoWithOptsOther == null) {
        break missingId;
      }

      id = R.id.whoWithOpts_parents;
      RadioButton whoWithOptsParents = ViewBindings.findChildViewById(rootView, id);
      if (whoWithOptsParents == null) {
        break missingId;
      }

      // The section field is the layout root itself, so whoWithSection and getRoot() return the
      // same view.
      LinearLayout whoWithSection = (LinearLayout) rootView;

      return new SectionWhoWithBinding((LinearLayout) rootView, whoWithOpts, whoWithOptsAlone,
          whoWithOptsFriends, whoWithOptsOther, whoWithOptsParents, whoWithSection);
    }
    // Only reached when a lookup returned null; id then holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout root that contains a SegmentedGroup and two radio buttons, keeping the root
 * itself under a second name as purgeSection. inflate builds the tree and hands it to bind, which
 * resolves the group and then each button by id. bind throws NullPointerException naming the first
 * missing id. It throws ClassCastException if the root is not a LinearLayout.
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

public final class SectionPurgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout purgeSection;

  @NonNull
  public final SegmentedGroup purgedStateOpts;

  @NonNull
  public final RadioButton purgedStateOptsDidntpurge;

  @NonNull
  public final RadioButton purgedStateOptsPurged;

  private SectionPurgeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout purgeSection,
      @NonNull SegmentedGroup purgedStateOpts, @NonNull RadioButton purgedStateOptsDidntpurge,
      @NonNull RadioButton purgedStateOptsPurged) {
    this.rootView = rootView;
    this.purgeSection = purgeSection;
    this.purgedStateOpts = purgedStateOpts;
    this.purgedStateOptsDidntpurge = purgedStateOptsDidntpurge;
    this.purgedStateOptsPurged = purgedStateOptsPurged;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionPurgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionPurgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the view joins it through addView when attachToParent
    // is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.section_purge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionPurgeBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that could not be found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing child can be reported.
      LinearLayout purgeSection = (LinearLayout) rootView;

      // Lookup order is group, didntpurge button, purged button; the first null breaks out with
      // its id kept.
      id = R.id.purgedStateOpts;
      SegmentedGroup purgedStateOpts = ViewBindings.findChildViewById(rootView, id);
      if (purgedStateOpts == null) {
        break missingId;
      }

      id = R.id.purgedStateOpts_didntpurge;
      RadioButton purgedStateOptsDidntpurge = ViewBindings.findChildViewById(rootView, id);
      if (purgedStateOptsDidntpurge == null) {
        break missingId;
      }

      id = R.id.purgedStateOpts_purged;
      RadioButton purgedStateOptsPurged = ViewBindings.findChildViewById(rootView, id);
      if (purgedStateOptsPurged == null) {
        break missingId;
      }

      return new SectionPurgeBinding((LinearLayout) rootView, purgeSection, purgedStateOpts,
          purgedStateOptsDidntpurge, purgedStateOptsPurged);
    }
    // Example: with only purgedStateOpts_purged missing, the first two lookups pass and the
    // message names purgedStateOpts_purged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the section_info layout to its root LinearLayout, also exposed as infoSection, and to the
 * infoText TextView. inflate builds the tree and calls bind, which throws if infoText is absent.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView; bind passes the root for both.
   */
  @NonNull
  public final LinearLayout infoSection;

  @NonNull
  public final TextView infoText;

  private SectionInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout infoSection,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.infoSection = infoSection;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only supplies layout parameters; attachToParent true
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.section_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error below.
      LinearLayout infoSection = (LinearLayout) rootView;

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new SectionInfoBinding((LinearLayout) rootView, infoSection, infoText);
    }
    // infoText is the only lookup, so id is always R.id.infoText when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

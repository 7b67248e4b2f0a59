/*
 * Binds the views of the section_binge_detail layout, whose LinearLayout root holds one EditText.
 * Either inflate overload builds the layout and hands it to bind. bind finds the EditText and
 * wraps both views in a holder of final references, or throws if the EditText is absent. Callers
 * then reach the views through the public fields and getRoot.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class SectionBingeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed under the section's own name.
   */
  @NonNull
  public final LinearLayout bingeDetailSection;

  @NonNull
  public final EditText bingedDetail;

  private SectionBingeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bingeDetailSection, @NonNull EditText bingedDetail) {
    this.rootView = rootView;
    this.bingeDetailSection = bingeDetailSection;
    this.bingedDetail = bingedDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBingeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBingeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view here lets the parent supply
    // layout parameters while this method decides when to attach. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.section_binge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBingeDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      LinearLayout bingeDetailSection = (LinearLayout) rootView;

      id = R.id.bingedDetail;
      EditText bingedDetail = ViewBindings.findChildViewById(rootView, id);
      if (bingedDetail == null) {
        break missingId;
      }

      return new SectionBingeDetailBinding((LinearLayout) rootView, bingeDetailSection,
          bingedDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

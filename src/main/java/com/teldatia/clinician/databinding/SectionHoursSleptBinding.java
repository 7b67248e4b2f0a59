/*
 * Binds the section_hours_slept layout to its single EditText and to the root LinearLayout, which
 * is also exposed as hoursSleptSection. inflate builds the view tree and passes it to bind, which
 * throws a NullPointerException if the EditText cannot be found. As a result, each instance holds
 * non-null views.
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

public final class SectionHoursSleptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText hoursSlept;

  /**
   * Holds the same LinearLayout as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout hoursSleptSection;

  private SectionHoursSleptBinding(@NonNull LinearLayout rootView, @NonNull EditText hoursSlept,
      @NonNull LinearLayout hoursSleptSection) {
    this.rootView = rootView;
    this.hoursSlept = hoursSlept;
    this.hoursSleptSection = hoursSleptSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHoursSleptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHoursSleptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout parameters on the root; attachToParent
    // true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.section_hours_slept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHoursSleptBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.hoursSlept;
      EditText hoursSlept = ViewBindings.findChildViewById(rootView, id);
      if (hoursSlept == null) {
        break missingId;
      }

      // The section is the root itself, so there is no ID check here; a root of any other view
      // type fails this cast.
      LinearLayout hoursSleptSection = (LinearLayout) rootView;

      return new SectionHoursSleptBinding((LinearLayout) rootView, hoursSlept, hoursSleptSection);
    }
    // hoursSlept is the only lookup that can fail, so id always equals R.id.hoursSlept when this
    // line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view_home_options layout so callers get typed references to its SegmentedGroup root
 * and three RadioButton options. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each option by id, throws with the resource name of the first one that is
 * absent, and builds the holder only after that. Every field is final and set once.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ViewHomeOptionsBinding implements ViewBinding {
  @NonNull
  private final SegmentedGroup rootView;

  @NonNull
  public final SegmentedGroup radioGroup;

  @NonNull
  public final RadioButton viewOptsAtAGlance;

  @NonNull
  public final RadioButton viewOptsExchanges;

  @NonNull
  public final RadioButton viewOptsLogActivity;

  private ViewHomeOptionsBinding(@NonNull SegmentedGroup rootView,
      @NonNull SegmentedGroup radioGroup, @NonNull RadioButton viewOptsAtAGlance,
      @NonNull RadioButton viewOptsExchanges, @NonNull RadioButton viewOptsLogActivity) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.viewOptsAtAGlance = viewOptsAtAGlance;
    this.viewOptsExchanges = viewOptsExchanges;
    this.viewOptsLogActivity = viewOptsLogActivity;
  }

  @Override
  @NonNull
  public SegmentedGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is not attached to any parent; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the parent supply layout params, while
    // attachment happens only when asked for.
    View root = inflater.inflate(R.layout.view_home_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeOptionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast rather than looked up. A root that is not a SegmentedGroup fails here
      // with a ClassCastException before any id is checked.
      SegmentedGroup radioGroup = (SegmentedGroup) rootView;

      id = R.id.viewOpts_atAGlance;
      RadioButton viewOptsAtAGlance = ViewBindings.findChildViewById(rootView, id);
      if (viewOptsAtAGlance == null) {
        break missingId;
      }

      id = R.id.viewOpts_exchanges;
      RadioButton viewOptsExchanges = ViewBindings.findChildViewById(rootView, id);
      if (viewOptsExchanges == null) {
        break missingId;
      }

      id = R.id.viewOpts_logActivity;
      RadioButton viewOptsLogActivity = ViewBindings.findChildViewById(rootView, id);
      if (viewOptsLogActivity == null) {
        break missingId;
      }

      // This is reached only after all three lookups returned a view, so no field is ever null.
      return new ViewHomeOptionsBinding((SegmentedGroup) rootView, radioGroup, viewOptsAtAGlance,
          viewOptsExchanges, viewOptsLogActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

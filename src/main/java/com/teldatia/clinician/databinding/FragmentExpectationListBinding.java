package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * View binding for fragment_expectation_list: the description, the list of expectations and the
 * add button.
 */
public final class FragmentExpectationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final TextView expectationSettingsDescription;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, which has already checked all three views for null.
   */
  private FragmentExpectationListBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAdd,
      @NonNull TextView expectationSettingsDescription, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.expectationSettingsDescription = expectationSettingsDescription;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpectationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpectationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout, not the parent.
    View root = inflater.inflate(R.layout.fragment_expectation_list, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpectationListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.button_add;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.expectation_settings_description;
      TextView expectationSettingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (expectationSettingsDescription == null) {
        break missingId;
      }

      // recycler_view is also an id in fragment_expectation_detail; the lookup searches only under
      // this rootView, so the two do not collide.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new FragmentExpectationListBinding((LinearLayout) rootView, buttonAdd,
          expectationSettingsDescription, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

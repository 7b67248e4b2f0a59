/*
 * Binds the fragment_fourth_program layout, a LinearLayout root with a container LinearLayout, a
 * description TextView and a Button, exposing them as final fields. inflate creates the view tree
 * and hands its root to bind. bind resolves the three children in a fixed order and either returns
 * a filled instance or throws NullPointerException naming the first absent id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class FragmentFourthProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final TextView primaryDescription;

  @NonNull
  public final Button timeButton;

  private FragmentFourthProgramBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkboxContainer, @NonNull TextView primaryDescription,
      @NonNull Button timeButton) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.primaryDescription = primaryDescription;
    this.timeButton = timeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFourthProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFourthProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching happens in the next step, so the
    // returned root is the layout's own and not the parent.
    View root = inflater.inflate(R.layout.fragment_fourth_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFourthProgramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so if both checkbox_container and time_button are absent, the
      // error names checkbox_container.
      id = R.id.checkbox_container;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.primary_description;
      TextView primaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (primaryDescription == null) {
        break missingId;
      }

      id = R.id.time_button;
      Button timeButton = ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      return new FragmentFourthProgramBinding((LinearLayout) rootView, checkboxContainer,
          primaryDescription, timeButton);
    }
    // getResourceName turns the int id back into a readable name such as package:id/time_button
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

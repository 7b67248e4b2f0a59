package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

/**
 * View binding for fragment_expectation_edit: the expectation text field and its done button.
 */
public final class FragmentExpectationEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final EditText expectationEdit;

  private FragmentExpectationEditBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull EditText expectationEdit) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.expectationEdit = expectationEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpectationEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpectationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below so the root
    // stays the inflated view.
    View root = inflater.inflate(R.layout.fragment_expectation_edit, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpectationEditBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // done_button is looked up before expectation_edit, so if both are missing only done_button is
    // reported.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.expectation_edit;
      EditText expectationEdit = ViewBindings.findChildViewById(rootView, id);
      if (expectationEdit == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root fails the cast.
      return new FragmentExpectationEditBinding((LinearLayout) rootView, doneButton,
          expectationEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

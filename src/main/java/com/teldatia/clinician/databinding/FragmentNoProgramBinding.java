/*
 * Binds fragment_no_program, a LinearLayout root with two TextViews, to final fields. inflate
 * builds the tree, and bind checks that both children exist before constructing the instance. When
 * one is missing, bind stops at the first gap and throws NullPointerException whose message
 * carries that id's resource name.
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

public final class FragmentNoProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryDescription;

  @NonNull
  public final TextView secondaryDescription;

  private FragmentNoProgramBinding(@NonNull LinearLayout rootView,
      @NonNull TextView primaryDescription, @NonNull TextView secondaryDescription) {
    this.rootView = rootView;
    this.primaryDescription = primaryDescription;
    this.secondaryDescription = secondaryDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoProgramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // primary_description is checked first, so when both TextViews are missing the message names
      // it rather than secondary_description.
      id = R.id.primary_description;
      TextView primaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (primaryDescription == null) {
        break missingId;
      }

      id = R.id.secondary_description;
      TextView secondaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDescription == null) {
        break missingId;
      }

      return new FragmentNoProgramBinding((LinearLayout) rootView, primaryDescription,
          secondaryDescription);
    }
    // id still holds the value set just before the failed lookup, which is why it is declared
    // outside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

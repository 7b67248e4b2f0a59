/*
 * Binds a RelativeLayout root holding a RecyclerView and an included throbber to typed fields.
 * Both inflate overloads end in bind. bind checks recycler_view and then throbber, and constructs
 * the instance only if both exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class FragmentReasonsToRecoverRpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding made from the throbber view by ThrobberBinding.bind; the throbber view itself
   * is not kept as a field.
   */
  @NonNull
  public final ThrobberBinding throbber;

  private FragmentReasonsToRecoverRpBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ThrobberBinding throbber) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReasonsToRecoverRpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReasonsToRecoverRpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to take its layout parameters. Attaching is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reasons_to_recover_rp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReasonsToRecoverRpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, reported after the block.
      int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.throbber;
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      ThrobberBinding binding_throbber = ThrobberBinding.bind(throbber);

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentReasonsToRecoverRpBinding((RelativeLayout) rootView, recyclerView,
          binding_throbber);
    }
    // If recycler_view is present but throbber is not, id ends as the throbber id, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

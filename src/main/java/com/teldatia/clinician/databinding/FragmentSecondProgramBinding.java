/*
 * Holds typed references to the views of the fragment_second_program layout, which are a root
 * LinearLayout, a RecyclerView and a TextView. Callers either use an inflate overload, which
 * inflates the layout and then calls bind, or call bind directly on an already inflated root. bind
 * looks up each required child by id and builds the object only when every one is present;
 * otherwise it throws, naming the first missing id.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatia.clinician.R;

public final class FragmentSecondProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView moduleContainers;

  @NonNull
  public final TextView primaryDescription;

  private FragmentSecondProgramBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView moduleContainers, @NonNull TextView primaryDescription) {
    this.rootView = rootView;
    this.moduleContainers = moduleContainers;
    this.primaryDescription = primaryDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done through addView below instead of through inflate, so inflate returns the
    // layout root itself and bind receives that root. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_second_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondProgramBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.module_containers;
      RecyclerView moduleContainers = ViewBindings.findChildViewById(rootView, id);
      if (moduleContainers == null) {
        break missingId;
      }

      id = R.id.primary_description;
      TextView primaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (primaryDescription == null) {
        break missingId;
      }

      return new FragmentSecondProgramBinding((LinearLayout) rootView, moduleContainers,
          primaryDescription);
    }
    // For example, if module_containers is found but primary_description is not, id still holds
    // R.id.primary_description. The message then ends with that id's full resource name, such as
    // <package>:id/primary_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

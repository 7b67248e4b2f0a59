/*
 * Binds fragment_patient_choose_expectation, whose root view is itself a RecyclerView, so there
 * are no child lookups: bind casts the root and stores the same object as both rootView and
 * recyclerView.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.R;

public final class FragmentPatientChooseExpectationBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPatientChooseExpectationBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientChooseExpectationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientChooseExpectationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_patient_choose_expectation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientChooseExpectationBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only null guard, and it reports the
    // parameter name instead of a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException; getRoot and recyclerView then
    // refer to one and the same view.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentPatientChooseExpectationBinding((RecyclerView) rootView, recyclerView);
  }
}

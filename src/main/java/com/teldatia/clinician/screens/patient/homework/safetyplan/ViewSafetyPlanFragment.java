/*
 * Shows a saved safety plan through data binding, giving the layout the shared SafetyPlanViewModel
 * and the host activity as its event listener. onAttach captures the listener and onCreate fetches
 * the ViewModel. onCreateView then binds both, so the layout reflects whatever the ViewModel's
 * LiveData holds.
 */
package com.teldatia.clinician.screens.patient.homework.safetyplan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentViewSafetyPlanBinding;

/**
 * A fragment to view the details of a saved safety plan
 */
public class ViewSafetyPlanFragment extends Fragment {
  private SafetyPlanEventListener mListener;
  private FragmentViewSafetyPlanBinding binding;
  private SafetyPlanViewModel mViewModel;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Fails at attach time, so the layout never gets a missing or wrongly typed event listener.
    if (!(context instanceof SafetyPlanEventListener)) {
      throw new IllegalStateException("Context must implement SafetyPlanEventListener");
    }

    mListener = (SafetyPlanEventListener) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without an activity, mViewModel stays null and the layout is bound to null.
    if (getActivity() == null) {
      return;
    }

    // Scoped to the activity, so every fragment in that activity shares this ViewModel and its
    // loaded plan.
    mViewModel = ViewModelProviders.of(getActivity(), new SafetyPlanViewModelFactory(getContext()
    )).get(SafetyPlanViewModel.class);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_safety_plan, container,
      false);
    View view = binding.getRoot();
    binding.setViewModel(mViewModel);
    binding.setEventListener(mListener);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.toolbarLayout.toolbar.setTitle(R.string.safety_plan);
  }
}

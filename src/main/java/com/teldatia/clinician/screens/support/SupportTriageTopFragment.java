/*
 * First list of the triage flow. It reuses all of the list screen's setup but inflates its own
 * layout, which adds a nav bar menu updated for the active patient. It points recyclerView() and
 * toolbar() at that layout's views.
 */
package com.teldatia.clinician.screens.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.databinding.FragmentSupportTriageTopBinding;

public class SupportTriageTopFragment extends SupportTriageListFragment {

    private FragmentSupportTriageTopBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSupportTriageTopBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.navBarMenu.updateForActivePatient();
    }

    /**
     * Both overrides are required, because the parent's binding is never inflated here and its
     * accessors would read a null binding.
     */
    @Override
    protected RecyclerView recyclerView() {
        return binding.recyclerView;
    }

    @Override
    protected Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }
}

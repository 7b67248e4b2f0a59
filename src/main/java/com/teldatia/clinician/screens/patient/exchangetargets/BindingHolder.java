package com.teldatia.clinician.screens.patient.exchangetargets;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view holder for a data-bound row; the adapters set the row's variables through its
 * binding.
 */
public class BindingHolder extends RecyclerView.ViewHolder {

    /**
     * Kept so adapters can set row variables without looking the binding up again from the root
     * view.
     */
    private final ViewDataBinding mBinding;

    public BindingHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public ViewDataBinding getBinding() {
        return mBinding;
    }
}

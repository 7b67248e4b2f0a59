/*
 * Inflates and fills one row of the app choice list: the name, the conditions, an installed marker
 * and a store button. The store button passes the option's Android store URL to the listener. The
 * radio button's tag holds the option the row last showed, and AppSelectionAdapter reads it to
 * learn which option was picked.
 */
package com.teldatia.clinician.screens.linking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.teldatia.clinician.databinding.ListItemSelectAppBinding;
import com.teldatia.clinician.jsonmapped.linking.AppSelectionConfigOption;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;

public class AppSelectorViewHolder extends ViewHolderWithClickListeners {

    protected ListItemSelectAppBinding binding;

    protected AppSelectorViewHolder(ListItemSelectAppBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static AppSelectorViewHolder create(Context context,
                                               ViewGroup parent) {
        ListItemSelectAppBinding binding = ListItemSelectAppBinding
                .inflate(LayoutInflater.from(context), parent, false);

        return new AppSelectorViewHolder(binding);
    }

    public void bind(AppSelectionConfigOption option, OnStoreClickListener listener) {
        binding.appName.setText(option.appDisplayName);
        binding.conditions.setText(option.appDisplayConditions);

        binding.viewStoreButton.setOnClickListener(v -> listener.onStoreClick(option.androidAppStoreUrl));

        // A recycled row moving to a different option is unchecked, while rebinding the same
        // option keeps its checked state.
        if (binding.radioButton.getTag() != option) {
            binding.radioButton.setChecked(false);
        }
        // Set after the comparison above, so the tag still held the previous option while being
        // compared.
        binding.radioButton.setTag(option);
        binding.installedText.setVisibility(option.isInstalled() ? View.VISIBLE : View.GONE);
    }

    public RadioButton getRadioButton() {
        return binding.radioButton;
    }
}

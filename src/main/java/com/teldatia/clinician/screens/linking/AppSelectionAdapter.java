/*
 * Shows a list of app options as RecyclerView rows and tracks which one is picked. Each new row's
 * radio button joins one shared VirtualRadioGroup, whose change listener records the picked option
 * from the button's tag. That tag is set in AppSelectorViewHolder.bind. setSelectedItem only
 * stores a pending index, and the matching button is checked when that row is next bound.
 * getSelectedItem returns the option last recorded by the listener, or null until one is recorded.
 */
package com.teldatia.clinician.screens.linking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.jsonmapped.linking.AppSelectionConfigOption;
import com.teldatia.clinician.util.VirtualRadioGroup;

import java.util.ArrayList;

public class AppSelectionAdapter extends RecyclerView.Adapter<AppSelectorViewHolder> {

    private final Context mContext;
    private final ArrayList<AppSelectionConfigOption> mAppOptions;
    private final OnStoreClickListener mOnStoreClickListener;
    private final VirtualRadioGroup mRadioGroup;

    /**
     * Pending index for the initial check. indexOf gives -1 for an option not in the list, and no
     * bind position matches -1.
     */
    private Integer mInitIndexToCheck;
    private AppSelectionConfigOption mSelectedOption;
    /**
     * Starts true, so binding does no initial check until setSelectedItem clears it.
     */
    private boolean mInitCheckCompleted = true;

    public AppSelectionAdapter(Context context,
                               ArrayList<AppSelectionConfigOption> options,
                               OnStoreClickListener onStoreClickListener) {
        mContext = context;
        mAppOptions = options;
        mOnStoreClickListener = onStoreClickListener;
        mRadioGroup = new VirtualRadioGroup();
        // The selection is kept by option, since a recycled button is bound to another option.
        mRadioGroup.setOnCheckedChangeListener((group, button) -> {
            if (button != null) mSelectedOption = (AppSelectionConfigOption) button.getTag();
        });
    }

    public AppSelectionConfigOption getItem(int index) {
        return mAppOptions.get(index);
    }

    @Override
    public int getItemCount() {
        return mAppOptions.size();
    }

    public AppSelectionConfigOption getSelectedItem() {
        return mSelectedOption;
    }

    public void setSelectedItem(AppSelectionConfigOption selectedItem) {
        mInitIndexToCheck = mAppOptions.indexOf(selectedItem);
        mInitCheckCompleted = false;
    }

    @Override
    public void onBindViewHolder(@NonNull AppSelectorViewHolder holder, int index) {
        holder.bind(getItem(index), mOnStoreClickListener);

        // Runs once per setSelectedItem call. For example, after passing the option at position 3,
        // the holder bound to position 3 gets checked and the flag is set again.
        if ((!mInitCheckCompleted) && (mInitIndexToCheck != null) && (mInitIndexToCheck == index)) {
            mRadioGroup.check(holder.getRadioButton());
            mInitCheckCompleted = true;
        }
        // A recycled row's button is checked only while it shows the selected option.
        if (mSelectedOption != null && getItem(index) == mSelectedOption) {
            mRadioGroup.check(holder.getRadioButton());
        } else if (holder.getRadioButton() == mRadioGroup.getSelectedRadioButton()) {
            // Clears only when this holder's button is the group's checked one, because that
            // button now shows an unselected option.
            mRadioGroup.clearCheck();
        }
    }

    @NonNull
    @Override
    public AppSelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppSelectorViewHolder holder = AppSelectorViewHolder.create(mContext, parent);
        // Each created holder's button joins the same group, so one choice holds across rows.
        mRadioGroup.add(holder.getRadioButton());
        return holder;
    }
}

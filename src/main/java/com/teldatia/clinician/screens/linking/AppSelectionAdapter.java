package com.teldatia.clinician.screens.linking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.jsonmapped.linking.AppSelectionConfigOption;
import com.teldatia.clinician.util.VirtualRadioGroup;

import java.util.ArrayList;

/**
 * Lists app options as radio rows; the selected option comes back from the radio button's tag, so
 * a row must be bound before it can be read as selected.
 */
public class AppSelectionAdapter extends RecyclerView.Adapter<AppSelectorViewHolder> {

    private final Context mContext;
    private final ArrayList<AppSelectionConfigOption> mAppOptions;
    private final OnStoreClickListener mOnStoreClickListener;
    private final VirtualRadioGroup mRadioGroup;

    private Integer mInitIndexToCheck;
    private boolean mInitCheckCompleted = true;

    public AppSelectionAdapter(Context context,
                               ArrayList<AppSelectionConfigOption> options,
                               OnStoreClickListener onStoreClickListener) {
        mContext = context;
        mAppOptions = options;
        mOnStoreClickListener = onStoreClickListener;
        mRadioGroup = new VirtualRadioGroup();
    }

    public AppSelectionConfigOption getItem(int index) {
        return mAppOptions.get(index);
    }

    @Override
    public int getItemCount() {
        return mAppOptions.size();
    }

    /**
     * Returns null until a button in the group is checked.
     */
    public AppSelectionConfigOption getSelectedItem() {
        View view = mRadioGroup.getSelectedRadioButton();
        return view == null ? null : (AppSelectionConfigOption) view.getTag();
    }

    public void setSelectedItem(AppSelectionConfigOption selectedItem) {
        // indexOf gives -1 when the option is absent; no row has index -1, so nothing is checked
        // and the pending flag stays false.
        mInitIndexToCheck = mAppOptions.indexOf(selectedItem);
        mInitCheckCompleted = false;
    }

    @Override
    public void onBindViewHolder(@NonNull AppSelectorViewHolder holder, int index) {
        holder.bind(getItem(index), mOnStoreClickListener);

        // The preset is applied once, when its row is first bound; later rebinds leave the user's
        // choice alone.
        if ((!mInitCheckCompleted) && (mInitIndexToCheck != null) && (mInitIndexToCheck == index)) {
            mRadioGroup.check(holder.getRadioButton());
            mInitCheckCompleted = true;
        }
    }

    @NonNull
    @Override
    public AppSelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppSelectorViewHolder holder = AppSelectorViewHolder.create(mContext, parent);
        // Each holder joins the radio group once, at creation, because recycled holders are reused
        // rather than recreated.
        mRadioGroup.add(holder.getRadioButton());
        return holder;
    }
}

/*
 * Adapts a list of SearchLocation to rows and tracks the selection as both a location and the row
 * view that shows it. Each row's tag holds its location, so setSelectedView can turn a tapped view
 * back into a location. onBindViewHolder keeps mSelectedView on whichever reused row now shows the
 * selected location. The listener hears every change of selection, including clearing. The list
 * passed in is kept, not copied, so insertElementAt and updateElementAt change the caller's list.
 */
package com.teldatia.clinician.util.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.databinding.ListItemLocationBinding;

import java.util.ArrayList;

/**
 * Rows of the location search list; a tap selects one location and reports it, and tapping the
 * selected row again clears the selection.
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {

    public interface OnSelectedLocationChanged {
        void selectedLocationChanged(@Nullable SearchLocation selectedLocation);
    }

    private final Context mContext;
    private final OnSelectedLocationChanged mListener;
    private ArrayList<SearchLocation> mLocations;
    /**
     * mSelectedLocation can stay set while mSelectedView is null, once the selected row has
     * scrolled off and been reused.
     */
    private SearchLocation mSelectedLocation;
    private View mSelectedView;

    public LocationAdapter(Context context, ArrayList<SearchLocation> locations, OnSelectedLocationChanged listener) {
        mContext = context;
        mLocations = locations;
        mListener = listener;
    }

    @Nullable
    public SearchLocation getSelectedLocation() {
        return mSelectedLocation;
    }

    /**
     * Marks the row shown in view as the selected one, or clears the selection for null.
     */
    public void setSelectedView(@Nullable View view) {
        // The old row is unselected first, so at most one row shows as selected.
        if (mSelectedView != null) {
            mSelectedView.setSelected(false);
        }
        mSelectedView = view;
        // The location is read from the tag set in onBindViewHolder, so view must be a bound row
        // of this adapter.
        mSelectedLocation = view == null ? null : (SearchLocation) view.getTag();
        if (view != null) {
            view.setSelected(true);
        }
        // The listener is called on every call, even when the selection does not change.
        mListener.selectedLocationChanged(mSelectedLocation);
    }

    public void insertElementAt(int index, SearchLocation location) {
        // The caller may share this list; only add when it does not hold the location yet.
        if (!mLocations.contains(location)) {
            mLocations.add(index, location);
        }
        notifyItemInserted(index);
    }

    public void updateElementAt(int index, SearchLocation location) {
        mLocations.set(index, location);
        notifyItemChanged(index);
    }

    public void updateLocations(ArrayList<SearchLocation> locations) {
        mLocations = locations;
        // The rows are all new, so no old row may stay selected.
        if (mSelectedLocation != null && !locations.contains(mSelectedLocation)) {
            // A selection that the new list also holds (by equals) is kept; otherwise it is
            // cleared and the listener gets null.
            mSelectedView = null;
            mSelectedLocation = null;
            mListener.selectedLocationChanged(null);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mLocations.size();
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocationViewHolder(ListItemLocationBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        final SearchLocation location = mLocations.get(position);
        holder.bind(location);
        View row = holder.itemView;
        row.setTag(location);
        // The check uses identity, so an equal but different object is not shown as selected.
        boolean selected = location == mSelectedLocation;
        row.setSelected(selected);
        // A recycled row may have been the selected one; the reference follows the location.
        if (selected) {
            mSelectedView = row;
        } else if (mSelectedView == row) {
            mSelectedView = null;
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row clears the selection; tapping any other row selects it
                // instead.
                setSelectedView(location == mSelectedLocation ? null : v);
            }
        });
    }

    static class LocationViewHolder extends RecyclerView.ViewHolder {
        private final ListItemLocationBinding binding;

        LocationViewHolder(ListItemLocationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(SearchLocation location) {
            binding.title.setText(location.title);
            binding.details.setText(location.details);
            // The details line takes no room when a location has no details.
            binding.details.setVisibility(location.details == null ? View.GONE : View.VISIBLE);
            // Search results get a map icon and other locations a my-location icon.
            binding.icon.setImageResource(location.isSearchResult
                    ? android.R.drawable.ic_dialog_map : android.R.drawable.ic_menu_mylocation);
        }
    }
}

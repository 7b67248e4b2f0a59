/*
 * Shows a list of name-and-icon items in a RecyclerView, inflating one row layout per holder and
 * binding the item at each position. All rows share one optional click listener, and
 * setHasNameAndIcons swaps the whole list and redraws every row.
 */
package com.teldatia.clinician.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;

import java.util.ArrayList;

public class ViewHasNameAndIconAdapter<H extends HasNameAndIcon> extends RecyclerView.Adapter<SelectHasNameAndIconViewHolder> {
    private Context            mContext;
    /**
     * The list passed in is stored as given, not copied, so changes made to it elsewhere appear
     * only after a notify call.
     */
    private ArrayList<H>       mHasNameAndIcons;
    private View.OnClickListener mOnClickListener;

    public ViewHasNameAndIconAdapter(Context context, ArrayList<H> hasNameAndIcons) {
        this(context, hasNameAndIcons, null);
    }

    public ViewHasNameAndIconAdapter(Context context, ArrayList<H> hasNameAndIcons, View.OnClickListener onClickListener) {
        mContext = context;
        mHasNameAndIcons = hasNameAndIcons;
        mOnClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return mHasNameAndIcons.size();
    }

    public void setHasNameAndIcons(ArrayList<H> hasNameAndIcons) {
        mHasNameAndIcons = hasNameAndIcons;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectHasNameAndIconViewHolder holder, int position) {
        HasNameAndIcon item = mHasNameAndIcons.get(position);
        // Rows are always bound as not selected, and the listener is attached only when one was
        // given.
        holder.bind(mContext, item, false);
        if (mOnClickListener != null) {
            holder.setOnClickListener(mOnClickListener);
        }
    }

    @NonNull
    @Override
    public SelectHasNameAndIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // attachToRoot is false because the RecyclerView adds the row view itself; parent is
        // passed so the layout's params apply.
        View v = layoutInflater.inflate(R.layout.list_item_mood_or_activity, parent, false);
        return new SelectHasNameAndIconViewHolder(v);
    }
}

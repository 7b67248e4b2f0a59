/*
 * Turns a list of tree nodes into RecyclerView rows. Each row inflates list_item_triage_node and
 * shows the node's text through TriageNodeViewHolder. A tap hands that node to the
 * OnNodeClickListener given by the owning list screen. The list reference is kept as passed, so
 * the row count follows that same list object.
 */
package com.teldatia.clinician.screens.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.SupportTriageTreeNode;

import java.util.ArrayList;

public class SupportTriageAdapter extends RecyclerView.Adapter<TriageNodeViewHolder> {

    public interface OnNodeClickListener {
        void onNodeClicked(SupportTriageTreeNode node);
    }

    private Context mContext;
    private ArrayList<SupportTriageTreeNode> mNodes;
    private OnNodeClickListener mListener;

    public SupportTriageAdapter(Context context,
                                ArrayList<SupportTriageTreeNode> nodes,
                                OnNodeClickListener listener) {
        mContext = context;
        mNodes = nodes;
        mListener = listener;
    }

    private Context getContext() {
        return mContext;
    }

    private SupportTriageTreeNode getNode(int index) {
        return mNodes.get(index);
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    @Override
    public void onBindViewHolder(TriageNodeViewHolder holder, int position) {
        // The node is final so the click listener captures the node bound at this position. The
        // listener is set again on every bind, so a recycled holder reports its current node
        // rather than an earlier one.
        final SupportTriageTreeNode node = getNode(position);
        holder.bind(node);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onNodeClicked(node);
            }
        });
    }

    @Override
    public TriageNodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor; the parent is passed with
        // attachToRoot false so the RecyclerView adds the row itself.
        LayoutInflater inflater = LayoutInflater.from(getContext());

        View entryView = inflater.inflate(R.layout.list_item_triage_node, parent, false);

        return new TriageNodeViewHolder(entryView);
    }
}

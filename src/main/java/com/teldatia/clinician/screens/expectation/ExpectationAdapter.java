/*
 * Feeds a RecyclerView with one row per expectation template. Each row is inflated from
 * list_item_expectation and filled through ExpectationViewHolder, and a tap passes that row's
 * template ref to the listener given at construction. The list is held by reference, so changes to
 * it appear only after the RecyclerView is told about them.
 */
package com.teldatia.clinician.screens.expectation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;

import java.util.ArrayList;

public class ExpectationAdapter extends RecyclerView.Adapter<ExpectationViewHolder> {

    public interface OnClickExpectationListener {
        void onClicked(Integer templateRef);
    }

    private Context mContext;
    private OnClickExpectationListener mListener;
    private ArrayList<ExpectationMgmtTemplate> mTemplates;

    public ExpectationAdapter(Context context, ArrayList<ExpectationMgmtTemplate> templates,
                              OnClickExpectationListener listener) {
        mContext = context;
        mTemplates = templates;
        mListener = listener;

    }

    private Context getContext() {
        return mContext;
    }

    private ExpectationMgmtTemplate getTemplate(int position) {
        return mTemplates.get(position);
    }

    @Override
    public int getItemCount() {
        return mTemplates.size();
    }

    @Override
    public void onBindViewHolder(ExpectationViewHolder holder, int position) {
        final ExpectationMgmtTemplate template = getTemplate(position);
        holder.bind(getContext(), template);
        // The listener is set again on every bind, so a recycled holder reports the ref of the
        // template it now shows, not the one it showed before.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClicked(template.ref);
            }
        });
    }

    @Override
    public ExpectationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the row's layout parameters are resolved.
        View view = inflater.inflate(R.layout.list_item_expectation, parent, false);
        return new ExpectationViewHolder(view);
    }
}

/*
 * Shows the relationships passed as a fragment argument, or an empty-state text when there are
 * none. A non-empty list turns on an options menu with the reorder items and a RecyclerView whose
 * rows can be dragged through a ReorderHelper. Taps on the add button and on rows are forwarded to
 * the host as a RelationshipsEventListener and hide this fragment's menu. When a reorder finishes,
 * the adapter's list in its new order is passed to the host to be saved.
 */
package com.teldatia.clinician.screens.patient.relationships;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentRelationshipListBinding;
import com.teldatia.clinician.jsonmapped.relationships.Relationship;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.reorder.ItemReorderAdapter;
import com.teldatia.util.reorder.OnReorderDoneListener;
import com.teldatia.util.reorder.ReorderHelper;

import java.util.ArrayList;
import java.util.Collections;

public class RelationshipsListFragment extends Fragment {

    public static final String RELATIONSHIPS_ARG = "relationships";

    private FragmentRelationshipListBinding binding;
    private RelationshipsEventListener mEventListener;
    private RelationshipAdapter mRelationshipAdapter;
    private ArrayList<Relationship> mRelationships;
    private ReorderHelper mReorderHelper;

    /**
     * The add, row-click and reorder callbacks below call mEventListener with no null check, so
     * the host activity is expected to implement RelationshipsEventListener.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof RelationshipsEventListener) {
            mEventListener = (RelationshipsEventListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A missing argument or a null list falls back to an empty list, which leads to the
        // empty-state layout.
        if (getArguments() != null && getArguments().containsKey(RELATIONSHIPS_ARG)) {
            mRelationships = getArguments().getParcelableArrayList(RELATIONSHIPS_ARG);
        }
        if (mRelationships == null)
            mRelationships = new ArrayList<>();

        // The options menu is turned on only when there is something to reorder.
        if (!mRelationships.isEmpty()) {
            setHasOptionsMenu(true);
            setMenuVisibility(true);

            ContextUtil.findRRNoDrawActivity(getContext()).setupToolbar();
        }

        mReorderHelper = new ReorderHelper();
    }

    /**
     * Adds the reorder items only for a non-empty list, matching the check in onCreate.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!mRelationships.isEmpty()) {
            mReorderHelper.inflateMenuItems(menu, inflater);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        binding = FragmentRelationshipListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection is handed to the reorder helper, and its boolean result is returned
        // as is.
        return mReorderHelper.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventListener.addNewRelationship();
                // Hides this fragment's menu items while the dialog is open. After a foreground
                // save the activity replaces this fragment with a new one.
                setMenuVisibility(false);
            }
        });

        // The early return skips the adapter and ReorderHelper wiring, so an empty list can never
        // enter reorder mode.
        if (mRelationships.isEmpty()) {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            return;
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds the same list object as mRelationships, so its swaps during a drag
        // reorder this fragment's list directly.
        mRelationshipAdapter = new RelationshipAdapter(getContext(), mRelationships, mReorderHelper,
                new OnRelationshipClickListener()
                {
                    @Override
                    public void onClick(Relationship relationship)
                    {
                        mEventListener.editRelationship(relationship);
                        setMenuVisibility(false);
                    }
                });
        binding.recyclerView.setAdapter(mRelationshipAdapter);

        Drawable divider = getResources().getDrawable(R.drawable.grey_line);
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(divider));

        // The helper gets the adapter before it is attached to the recycler view, and the done
        // listener is set last.
        mReorderHelper.setAdapter(mRelationshipAdapter);
        mReorderHelper.attachRecyclerView(binding.recyclerView);
        mReorderHelper.setOnReorderDoneListener(new OnReorderDoneListener() {
            @Override
            public void reorderDone() {
                // The list sent to the host is the object the adapter has been swapping, and the
                // host stores that reference as its own list.
                mRelationships = mRelationshipAdapter.getRelationshipList();
                mEventListener.saveRelationshipsOrder(mRelationships);
            }
        });
    }

    /**
     * Adapts the relationship list to rows and lets the ReorderHelper move items and switch
     * reorder mode.
     */
    private static class RelationshipAdapter extends RecyclerView.Adapter<RelationshipViewHolder> implements ItemReorderAdapter {

        private Context mContext;
        private ArrayList<Relationship> mRelationshipList;
        private ReorderHelper mReorderHelper;
        private OnRelationshipClickListener mOnRelationshipClickListener;

        private boolean mIsReorderMode = false;

        RelationshipAdapter(Context context, ArrayList<Relationship> relationships, ReorderHelper reorderHelper, OnRelationshipClickListener onRelationshipClickListener) {
            mContext = context;
            mRelationshipList = relationships;
            mReorderHelper = reorderHelper;
            mOnRelationshipClickListener = onRelationshipClickListener;
        }

        private Context getContext() {
            return mContext;
        }

        public Relationship getItem(int position) {
            return mRelationshipList.get(position);
        }

        @Override
        public int getItemCount() {
            return mRelationshipList.size();
        }

        public ArrayList<Relationship> getRelationshipList() {
            return mRelationshipList;
        }

        /**
         * Swaps the two positions rather than shifting the items between them. For example, a move
         * from 0 to 1 exchanges items 0 and 1.
         */
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            Collections.swap(mRelationshipList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

        /**
         * Rebinds every row so each one updates its handle visibility and click listener for the
         * new mode.
         */
        @Override
        public void setReorderMode(boolean isReorderMode) {
            mIsReorderMode = isReorderMode;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RelationshipViewHolder holder, int position) {
            final Relationship relationship = getItem(position);
            // A new click listener is built on each bind, capturing the relationship at this
            // position when the row is bound.
            holder.bind(relationship,
                    mIsReorderMode,
                    new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            mOnRelationshipClickListener.onClick(relationship);
                        }
                    });
        }

        @NonNull
        @Override
        public RelationshipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_relationship, parent, false);
            return new RelationshipViewHolder(view, mReorderHelper);
        }
    }

    /**
     * Carries a row tap from the adapter to the fragment, which passes it to the host as an edit.
     */
    interface OnRelationshipClickListener
    {
        void onClick(Relationship relationship);
    }
}

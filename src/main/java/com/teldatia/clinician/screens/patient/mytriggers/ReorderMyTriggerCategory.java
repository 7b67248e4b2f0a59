/*
 * Shows a list of triggers decoded from a JSON extra, lets the user drag rows by a handle to
 * reorder them, and returns the new order to the caller. onCreate parses the list and passes it to
 * the Adapter, then connects one ReorderHelper to both the adapter and the RecyclerView. Handle
 * touches in each TriggerViewHolder start drags, and the helper reports each move back through
 * onItemMove, which swaps entries in that same list. done, reached from the Done button or a back
 * press, serializes the list and returns it with the category id as an OK result.
 */
package com.teldatia.clinician.screens.patient.mytriggers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityReorderItemsBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.util.reorder.ItemReorderAdapter;
import com.teldatia.util.reorder.ReorderHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.codehaus.jackson.type.TypeReference;

public class ReorderMyTriggerCategory extends RRNoDrawActivity {
    @InjectExtra("category_id")
    private String categoryId;

    @InjectExtra("triggers_list_json")
    private String triggersListJSON;

    private ActivityReorderItemsBinding binding;
    private ReorderHelper mReorderHelper;
    private Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReorderItemsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.drag_to_reorder));

        mReorderHelper = new ReorderHelper();
        // The parsed list becomes the adapter's backing list and is the instance serialized in
        // done, so moves edit it in place and no separate copy has to be synced.
        ArrayList<MyTrigger> triggers = new SAMapper<ArrayList<MyTrigger>>().fromJSON(triggersListJSON, new TypeReference<ArrayList<MyTrigger>>(){});

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                done();
            }
        });

        adapter = new Adapter(this, triggers, mReorderHelper);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mReorderHelper.setAdapter(adapter);
        // With long-press dragging disabled, drags are expected to start only from the handle
        // touch listener that each TriggerViewHolder attaches.
        mReorderHelper.setLongPressDragEnabled(false);
        mReorderHelper.attachRecyclerView(binding.recyclerView);
    }

    @Override
    public void onBackPressed() {
        // Back press is routed through done, which calls finish itself, so leaving the screen this
        // way still returns the current order with RESULT_OK instead of discarding it.
        done();
    }

    private void done() {
        Intent intent = new Intent();
        intent.putExtra("reordered_category_id", this.categoryId);
        // Written under the same key it arrived with, so the caller can decode the result the same
        // way it encoded the input.
        intent.putExtra("triggers_list_json", new SAMapper().toJSON(adapter.getTriggers()));
        setResult(RESULT_OK, intent);
        finish();
        transitionPopVertical();
    }

    /**
     * Serves the trigger list to the RecyclerView and receives move callbacks from ReorderHelper
     * through ItemReorderAdapter.
     */
    static class Adapter extends RecyclerView.Adapter<TriggerViewHolder> implements ItemReorderAdapter {
        private Context mContext;
        private ReorderHelper mReorderHelper;
        private ArrayList<MyTrigger> mTriggers;

        Adapter(Context context, ArrayList<MyTrigger> triggers, ReorderHelper reorderHelper) {
            this.mContext = context;
            this.mTriggers = triggers;
            this.mReorderHelper = reorderHelper;
        }

        @Override
        public int getItemCount() {
            return mTriggers.size();
        }

        public ArrayList<MyTrigger> getTriggers() {
            return mTriggers;
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Collections.swap exchanges just the two positions: on [A, B, C] one call with 0 and
            // 2 gives [C, B, A], while steps 0→1 then 1→2 give [B, C, A]; notifyItemMoved then
            // lets the RecyclerView animate the row instead of rebinding everything.
            Collections.swap(mTriggers, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void setReorderMode(boolean enterReorderMode) {
        }

        @Override
        public void onBindViewHolder(@NonNull TriggerViewHolder holder, int position) {
            MyTrigger tr = mTriggers.get(position);
            holder.bind(tr.primaryText, tr.secondaryText);
        }

        @Override
        @NonNull
        public TriggerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            View v = layoutInflater.inflate(R.layout.drag_handle_primary_seconday_entry, parent, false);
            return new TriggerViewHolder(v, mReorderHelper);
        }
    }

    static class TriggerViewHolder extends RecyclerView.ViewHolder {
        private ImageView dragHandle;
        private TextView primaryTextView, secondaryTextView;

        public TriggerViewHolder(@NonNull View itemView, ReorderHelper reorderHelper) {
            super(itemView);
            this.dragHandle = itemView.findViewById(R.id.drag_handle);
            this.primaryTextView = itemView.findViewById(R.id.primaryTextLabel);
            this.secondaryTextView = itemView.findViewById(R.id.secondaryTextLabel);
            // The handle listener is attached only when a helper is given; without one, rows still
            // bind but cannot be dragged from the handle.
            if (reorderHelper != null) {
                this.dragHandle.setOnTouchListener(reorderHelper.getReorderHandleTouchListener(this));
            }
        }

        public void bind(String primaryText, String secondaryText) {
            this.primaryTextView.setText(primaryText);
            this.secondaryTextView.setText(secondaryText);
        }
    }
}

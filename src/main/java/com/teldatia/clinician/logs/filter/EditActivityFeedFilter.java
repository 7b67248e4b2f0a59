/*
 * Lets the user choose which log types the activity feed shows. A RecyclerView lists each
 * filterable type from FeedFilterHelper as a checkbox. Every toggle, and the select-all and
 * deselect-all buttons, update the helper's types and save them straight away. Leaving by Back or
 * Done is refused with a centred toast while no model type is selected. Otherwise the screen
 * returns RESULT_OK with a reloadAll extra.
 */
package com.teldatia.clinician.logs.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityEditActivityFeedFilterBinding;
import com.teldatia.clinician.screens.RRBaseActivity;

import java.util.List;

import org.florescu.android.util.PixelUtil;

public class EditActivityFeedFilter extends RRBaseActivity {

    private ActivityEditActivityFeedFilterBinding binding;

    /**
     * Each row's root view is itself a CheckBox, cast in the constructor.
     */
    static private class BaseModelTypeViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        BaseModelTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.checkBox = (CheckBox) itemView;
        }

        public void bind(Context context, FeedFilterHelper.FilterableType filterableType, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
            // The old listener is cleared first, so setChecked on a recycled row does not fire the
            // previous row's listener and overwrite that type's saved state.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(filterableType.isIncluded);
            // The icon is given 30dp square bounds because setCompoundDrawables draws with the
            // drawable's own bounds.
            if (filterableType.icon != null) {
                int maxSize = PixelUtil.dpToPx(context, 30);
                filterableType.icon.setBounds(0, 0, maxSize, maxSize);
                checkBox.setCompoundDrawables(filterableType.icon, null, null, null);
                checkBox.setCompoundDrawablePadding(PixelUtil.dpToPx(context, 5));
            }
            checkBox.setText(filterableType.name);
            checkBox.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    static private class EditFeedFilterAdapter extends RecyclerView.Adapter<BaseModelTypeViewHolder> {
        private Context mContext;
        private FeedFilterHelper mFilterHelper;

        EditFeedFilterAdapter(Context context) {
            mContext = context;
            // The adapter owns its own helper, whose list of filterable types backs every position
            // and the item count.
            mFilterHelper = new FeedFilterHelper(context);
        }

        void selectAll() {
            List<FeedFilterHelper.FilterableType> filterable = mFilterHelper.getFilterableTypes();
            for (FeedFilterHelper.FilterableType type: filterable) {
                type.isIncluded = true;
            }
            // Saving once after the loop stores every change together; notifyDataSetChanged then
            // rebinds each checkbox to its new state.
            mFilterHelper.saveFilterableTypes();
            notifyDataSetChanged();
        }

        void deselectAll() {
            List<FeedFilterHelper.FilterableType> filterable = mFilterHelper.getFilterableTypes();
            for (FeedFilterHelper.FilterableType type: filterable) {
                type.isIncluded = false;
            }
            mFilterHelper.saveFilterableTypes();
            notifyDataSetChanged();
        }

        public FeedFilterHelper.FilterableType getItem(int position) {
            return mFilterHelper.getFilterableTypes().get(position);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseModelTypeViewHolder holder, int position) {
            holder.bind(mContext, getItem(position), (buttonView, isChecked) -> {
                // Each toggle updates the in-memory type for this position and saves at once, so
                // the stored filter follows the screen.
                mFilterHelper.getFilterableTypes().get(position).isIncluded = isChecked;
                mFilterHelper.saveFilterableTypes();
            });
        }

        @NonNull
        @Override
        public BaseModelTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot set to false, because RecyclerView attaches the row view
            // itself.
            View contactView = LayoutInflater.from(mContext).inflate(R.layout.list_item_feed_filter, parent, false);
            return new BaseModelTypeViewHolder(contactView);
        }

        @Override
        public int getItemCount() {
            return mFilterHelper.getFilterableTypes().size();
        }
    }


    private boolean isValidFilterState() {
        // A new helper is created for each check instead of sharing the adapter's; the adapter
        // saves after every change. For example, after deselectAll the size is 0 and leaving is
        // refused.
        if (new FeedFilterHelper(this).currentModelTypes().size() > 0) {
            return true;
        } else {
            Toast toast = Toast.makeText(EditActivityFeedFilter.this, R.string.please_select_at_least_one_log_type, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);     // Center on screen
            toast.show();
            return false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the screen slides out at the bottom instead of playing
        // the default exit animation.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    @Override
    public void onBackPressed() {
        // While nothing is selected, Back is swallowed and the user stays on this screen.
        if (isValidFilterState()) {
            // The result is set before leaving, because setResult must come before the activity
            // finishes for the caller to receive it.
            setupResult();
            super.onBackPressed();
        }
    }

    private void setupResult() {
        // We don't need to save anything here since FeedFilterHelper already tracks what is
        // selected and not, but we need to tell the parent screen to reload the entries
        Intent intent = new Intent();
        intent.putExtra("reloadAll", true);
        setResult(RESULT_OK, intent);
    }

    private void setupTitle(String title) {
        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it for the title.
        setSupportActionBar(binding.toolbarLayout.toolbar);
        setTitle(title);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditActivityFeedFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupTitle(getString(R.string.filter));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is local; the select-all and deselect-all lambdas capture it.
        EditFeedFilterAdapter adapter = new EditFeedFilterAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        binding.selectAllButton.setOnClickListener(view -> adapter.selectAll());
        binding.deselectAllButton.setOnClickListener(view -> adapter.deselectAll());
        // Done runs the same validation as Back, then finish() plays the slide-out animation.
        binding.doneButton.setOnClickListener(view -> {
            if (isValidFilterState()) {
                setupResult();
                finish();
            }
        });
    }
}

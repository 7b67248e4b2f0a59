/*
 * Shows the dysfunctional-thought questions as a checkbox list and lets the user switch each one
 * on or off. The activity builds one Entry per key from the helper, giving each its label and
 * current enabled state, and hands that list to the adapter. It then asks the helper to fetch the
 * enabled questions; when that reports a change, the entries are rebuilt from the helper and
 * swapped into the adapter. Each checkbox toggle updates its own Entry in place and sends the full
 * set of enabled keys back to the helper through setEnabledQuestions.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.SettingsCustomizeLogFormBinding;
import com.teldatia.clinician.helpers.DysfunctionalThoughtConfigHelper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.recyclerview.CheckBoxViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ConfigureDysfunctionalThoughtQuestions extends RRNoDrawActivity {

    /**
     * Holds one row's state. isEnabled is changed in place by that row's checkbox listener, so the
     * list stays in step with what is on screen.
     */
    private static class Entry {
        String key;
        String label;
        boolean isEnabled;
    }

    /**
     * Backs the list with a plain ArrayList of Entry objects and reports every toggle to the owner
     * as a whole set of enabled keys.
     */
    private static class Adapter extends RecyclerView.Adapter<CheckBoxViewHolder> {
        private ArrayList<Entry> mEntries;
        private Context mContext;
        private OnEnabledQuestionsChanged mOnEnabledQuestionsChanged;

        public Adapter(Context context, ArrayList<Entry> entries, OnEnabledQuestionsChanged onEnabledQuestionsChanged)
        {
            mContext = context;
            mEntries = entries;
            mOnEnabledQuestionsChanged = onEnabledQuestionsChanged;
        }

        /**
         * Swaps in a whole new list and redraws every row; nothing from the old list is merged or
         * kept.
         */
        public void setEntries(ArrayList<Entry> entries) {
            mEntries = entries;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mEntries.size();
        }

        @NonNull
        @Override
        public CheckBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.list_item_right_checkbox, parent, false);
            return new CheckBoxViewHolder(view);
        }

        /**
         * Returns an empty set when no row is checked; repeated keys collapse to one, because the
         * result is a HashSet.
         */
        private Set<String> getEnabledQuestionSet() {
            Set<String> enabled = new HashSet<>();
            for (Entry e : mEntries) {
                if (e.isEnabled)
                    enabled.add(e.key);
            }
            return enabled;
        }

        @Override
        public void onBindViewHolder(@NonNull CheckBoxViewHolder holder, int position) {
            Entry entry = mEntries.get(position);
            // The listener captures this position's Entry, so a toggle updates the model object
            // behind the row that was tapped.
            holder.bind(entry.isEnabled, entry.label, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    entry.isEnabled = isChecked;
                    if (mOnEnabledQuestionsChanged != null) {
                        // The complete enabled set is sent after every single toggle, rather than
                        // only the key that changed.
                        mOnEnabledQuestionsChanged.onChanged(getEnabledQuestionSet());
                    }
                }
            });
        }
    }

    /**
     * Private callback used by the adapter, separate from the helper's interface of the same name.
     */
    private interface OnEnabledQuestionsChanged {
        void onChanged(Set<String> enabledKeys);
    }

    private Adapter mAdapter;
    private DysfunctionalThoughtConfigHelper mHelper;
    private SettingsCustomizeLogFormBinding binding;

    /**
     * Reads the helper afresh on every call, in the order of getKeys, so calling it after a fetch
     * picks up the updated states.
     */
    private ArrayList<Entry> getEntries() {
        ArrayList<Entry> entries = new ArrayList<>();
        for (String key : mHelper.getKeys()) {
            Entry e = new Entry();
            e.key = key;
            e.label = mHelper.getKeyLabel(key);
            e.isEnabled = mHelper.isEnabled(key);
            entries.add(e);

        }
        return entries;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsCustomizeLogFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.configure_questions));
        // The helper must exist before getEntries is called on the next lines, because that method
        // reads keys, labels and states from it.
        mHelper = new DysfunctionalThoughtConfigHelper(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter(this, getEntries(), new OnEnabledQuestionsChanged() {
            @Override
            public void onChanged(Set<String> enabledKeys) {
                mHelper.setEnabledQuestions(enabledKeys);
            }
        });
        binding.recyclerView.setAdapter(mAdapter);
        // The adapter first shows whatever state the helper already holds; this callback then
        // rebuilds the rows from the fetched enabled set.
        mHelper.fetchEnabledQuestions(new DysfunctionalThoughtConfigHelper.OnEnabledQuestionsChanged() {
            @Override
            public void onEnabledQuestionsChanged() {
                mAdapter.setEntries(getEntries());
            }
        });
    }
}

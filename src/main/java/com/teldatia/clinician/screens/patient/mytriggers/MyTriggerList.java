/*
 * Shows the patient's triggers grouped into category sections and sends adding, editing, deleting
 * and reordering through child screens. The view model supplies the trigger list as observable
 * data. Each change taken from a child screen's result fetches the current list, changes it, and
 * asks the view model to save it; the rows are rebuilt only after a successful save. The flat row
 * list mEntries is shared with the adapter, so it is refilled in place and followed by
 * notifyDataSetChanged. A read-only extra hides the add button and the navigation menu.
 */
package com.teldatia.clinician.screens.patient.mytriggers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityMyTriggerListBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.relationships.Relationship;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.clinician.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.clinician.viewmodel.LiveDataUtils;
import com.teldatia.util.universal.UniversalString;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;

public class MyTriggerList extends RRNoDrawActivity {
    private ActivityMyTriggerListBinding binding;
    private Adapter mAdapter;

    /**
     * Optional extra. Null and false both give the normal editable screen, since only Boolean.TRUE
     * turns on read-only mode.
     */
    @InjectExtra(value="setupForModalReadOnly", optional=true)
    private Boolean setupForModalReadOnly;

    /**
     * While false, trigger rows hide their notes even when a note exists. The show/hide button
     * flips it.
     */
    private boolean mShowNotes = false;

    private MyTriggersViewModel mViewModel;
    /**
     * Flat row model for the list: a header Entry before each non-empty category, then one Entry
     * per trigger. The adapter holds this same list object, so it is cleared and refilled rather
     * than replaced.
     */
    private ArrayList<Entry> mEntries = new ArrayList<>();
    /**
     * A row is either a header (isHeader, headerText, categoryId) or a trigger (myTrigger,
     * categoryId). The fields of the other kind stay unset.
     */
    static class Entry {
        public String categoryId;
        public MyTrigger myTrigger;
        public boolean isHeader = false;
        public String headerText;
    }
    /**
     * These request codes keep the results of the three child screens apart in onActivityResult.
     */
    private static int REQUEST_CODE_ADD_MY_TRIGGER = 5;
    private static int REQUEST_CODE_EDIT_MY_TRIGGER = 6;
    private static int REQUEST_CODE_REORDER = 7;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyTriggerListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.identified_triggers));
        mViewModel = new AllFlavorsViewModelFactory(this).create(MyTriggersViewModel.class);

        binding.infoText.setText(UniversalString.getString(this, R.string.my_triggers_info));
        // Everything stays hidden until the first trigger list arrives, so only the throbber
        // shows.
        binding.listView.setVisibility(View.GONE);
        binding.addButton.setVisibility(View.GONE);
        binding.hideShowNotesButton.setVisibility(View.GONE);
        binding.infoText.setVisibility(View.GONE);
        binding.addButton.setText(R.string.add_a_trigger_or_cue);

        binding.addButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                add();
            }
        });
        // Read-only setup also removes the nav bar menu and all padding of the main layout. The
        // list observer hides the add button again because it first makes it visible.
        if (Boolean.TRUE.equals(setupForModalReadOnly)) {
            binding.addButton.setVisibility(View.GONE);
            binding.navBarMenu.setVisibility(View.GONE);
            int padding = 0;
            binding.mainLayout.setPadding(padding, padding, padding, padding);
        }

        binding.hideShowNotesButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                mShowNotes = !mShowNotes;
                // Redraws the rows so that getView applies the new notes setting.
                mAdapter.notifyDataSetChanged();
                binding.hideShowNotesButton.setText(mShowNotes ? "Hide notes" : "Show notes");
            }
        });

        mAdapter = new Adapter(this, mEntries);
        binding.listView.setAdapter(mAdapter);

        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyTriggerList.Entry entry = mEntries.get(position);
                // Header rows open nothing; their only action is the reorder button.
                if (!entry.isHeader) {
                    editMyTrigger(entry.myTrigger);
                }
            }
        });

        // On a load failure, the retry dialog asks the view model again with true, and the list
        // observer below picks up the result.
        mViewModel.getFailure.observe(this, new Observer<Boolean>() {
            @Override public void onChanged(@Nullable Boolean failed) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                if (failed != null && failed) {
                    genericNetworkFailureWithRetry(null, new FailureRetryHandler() {
                        @Override public void retry() {
                            mViewModel.getMyTriggers(true);
                        }
                    });
                }
            }
        });

        // The throbber shows until either the list observer or the failure observer fires.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        mViewModel.getMyTriggers().observe(this, new Observer<MyTriggers>() {
            @Override public void onChanged(@Nullable MyTriggers myTriggers) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                if (myTriggers != null) {
                    binding.listView.setVisibility(View.VISIBLE);
                    binding.addButton.setVisibility(View.VISIBLE);
                    if (Boolean.TRUE.equals(setupForModalReadOnly)) {
                        binding.addButton.setVisibility(View.GONE);
                    }
                    // Shown here, but updateEntries hides it again unless some trigger has a note.
                    binding.hideShowNotesButton.setVisibility(View.VISIBLE);
                    updateEntries(myTriggers);
                } else {
                    // A null list is only reported to analytics. The list and buttons stay hidden.
                    RRAnalytics.event(screenName(), "IllegalStateException", "mMyTriggersIsNull", "UUInght7");
                }
            }
        });

        // Start loading relationships ahead of time; add() reads them later.
        mViewModel.getRelationships();
    }

    /**
     * Declares two view types so that ListView only passes a recycled convertView of the same
     * kind: 0 for headers, 1 for triggers.
     */
    public class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }
        @Override public int getViewTypeCount() {
            return 2;
        }
        @Override public int getItemViewType(int position) {
            return entries.get(position).isHeader ? 0 : 1;
        }

        @NotNull
        @Override public View getView(final int position, View convertView, @NotNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Entry entry = entries.get(position);

            if (entry.isHeader) {
                // Header rows are inflated fresh each time, so their click listener always
                // captures the current position.
                View rowView = inflater.inflate(R.layout.section_header_with_reorder_button, parent, false);
                TextView textView = (TextView) rowView.findViewWithTag("heading");
                textView.setText(entry.headerText);
                final ImageButton reorderButton = (ImageButton) rowView.findViewById(R.id.reorderButton);
                reorderButton.setOnClickListener(new OnSingleClickListener() {
                    @Override public void onSingleClick(View v) {
                        reorderSectionForEntry(position);
                    }
                });
                // Reorder is offered only when at least two triggers follow this header before the
                // next header or the end. Example: header at 0, triggers at 1 and 2, size 3; 3 > 2
                // and both rows are triggers, so the button shows. If row 2 were a header, it
                // would be hidden.
                boolean hasMoreThanOneItem = (entries.size() > position + 2) && !entries.get(position + 1).isHeader && !entries.get(position + 2).isHeader;
                reorderButton.setVisibility(hasMoreThanOneItem ? View.VISIBLE : View.GONE);
                return rowView;
            } else {
                // reuse views
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.primary_seconday_and_note_list_entry, parent, false);
                }

                // set value into textview
                TextView primaryTextLabel = (TextView) convertView.findViewById(R.id.primaryTextLabel);
                TextView secondaryTextLabel = (TextView) convertView.findViewById(R.id.secondaryTextLabel);
                TextView notesTextView = (TextView) convertView.findViewById(R.id.notesTextView);

                // Clearing first matters because a recycled row would otherwise keep the previous
                // trigger's text when a field is null.
                primaryTextLabel.setText("");
                secondaryTextLabel.setText("");
                notesTextView.setText("");

                if (entry.myTrigger.primaryText != null) {
                    primaryTextLabel.setText(entry.myTrigger.primaryText);
                }
                if (entry.myTrigger.secondaryText != null) {
                    secondaryTextLabel.setText(entry.myTrigger.secondaryText);
                }
                // The note view is also removed when notes are turned off, so the row shrinks
                // rather than keeping a blank line.
                if (entry.myTrigger.hasNote() && mShowNotes) {
                    notesTextView.setText(entry.myTrigger.notes);
                    notesTextView.setVisibility(View.VISIBLE);
                } else {
                    notesTextView.setVisibility(View.GONE);
                }

                return convertView;
            }
        }
    }

    /**
     * Waits for both the current trigger list and the relationships, then passes both as JSON to
     * the category picker.
     */
    private void add() {
        LiveDataUtils.observeOnce(this, mViewModel.getMyTriggers(), new Observer<MyTriggers>() {
            @Override
            public void onChanged(@Nullable final MyTriggers myTriggers) {
                LiveDataUtils.observeOnce(MyTriggerList.this, mViewModel.getRelationships(), new Observer<ArrayList<Relationship>>() {
                    @Override
                    public void onChanged(@Nullable ArrayList<Relationship> relationships) {
                        Intent intent = new Intent(MyTriggerList.this, AddMyTriggerPickCategory.class);
                        intent.putExtra("my_triggers_json", new SAMapper<MyTriggers>().toJSON(myTriggers));
                        intent.putExtra("relationships_json", new SAMapper<ArrayList<Relationship>>().toJSON(relationships));
                        startActivityForResult(intent, REQUEST_CODE_ADD_MY_TRIGGER);
                        transitionPushVertical();
                    }
                });
            }
        });
    }

    /**
     * The trigger is found in the full list by value equality, so if two triggers are identical
     * the first index is used. If the trigger is no longer found, nothing opens.
     */
    private void editMyTrigger(final MyTrigger trigger) {
        LiveDataUtils.observeOnce(this, mViewModel.getMyTriggers(), new Observer<MyTriggers>() {
            @Override
            public void onChanged(@Nullable MyTriggers myTriggers) {
                int indexOf = myTriggers.myTriggers().indexOf(trigger);
                if (indexOf >= 0) {
                    Intent intent = new Intent(MyTriggerList.this, EditMyTrigger.class);
                    intent.putExtra("my_trigger_json", new SAMapper<MyTrigger>().toJSON(trigger));
                    intent.putExtra("all_triggers_index", indexOf);
                    startActivityForResult(intent, REQUEST_CODE_EDIT_MY_TRIGGER);
                    transitionPushVertical();
                }
            }
        });
    }

    /**
     * Like the delete, edit and reorder handlers, this changes the current list object in place
     * and then saves it.
     */
    private void myTriggerAdded(final MyTrigger trigger) {
        LiveDataUtils.observeOnce(this, mViewModel.getMyTriggers(), new Observer<MyTriggers>() {
            @Override
            public void onChanged(@Nullable MyTriggers myTriggers) {
                myTriggers.addTrigger(trigger);
                save(myTriggers);
            }
        });
    }

    private void myTriggerDeleted(final int index) {
        LiveDataUtils.observeOnce(this, mViewModel.getMyTriggers(), new Observer<MyTriggers>() {
            @Override
            public void onChanged(@Nullable MyTriggers myTriggers) {
                // The index came from the edit screen, which received it from this same full list
                // when it was opened.
                myTriggers.removeTrigger(index);
                save(myTriggers);
            }
        });
    }

    private void myTriggerEdited(final int index, final MyTrigger trigger) {
        LiveDataUtils.observeOnce(this, mViewModel.getMyTriggers(), new Observer<MyTriggers>() {
            @Override
            public void onChanged(@Nullable MyTriggers myTriggers) {
                myTriggers.replaceTrigger(index, trigger);
                save(myTriggers);
            }
        });
    }

    /**
     * The save-state observer is registered before saveTriggers is called, so it receives the
     * outcome of this save. On success the rows are rebuilt from the locally changed list. On
     * failure, the retry dialog runs save again with the same list.
     */
    private void save(final MyTriggers myTriggers) {
        LiveDataUtils.observeOnce(this, mViewModel.saveState, new Observer<MyTriggersViewModel.SaveResult>() {
            @Override
            public void onChanged(@Nullable MyTriggersViewModel.SaveResult result) {
                if (result != null && result.equals(MyTriggersViewModel.SaveResult.SUCCESS)) {
                    updateEntries(myTriggers);
                } else if (result != null && result.equals(MyTriggersViewModel.SaveResult.FAILURE)) {
                    genericNetworkFailureWithRetry(null, new FailureRetryHandler() {
                        @Override
                        public void retry() {
                            save(myTriggers);
                        }
                    });
                }
            }
        });

        mViewModel.saveTriggers(myTriggers);
    }

    /**
     * position is a header row. Its categoryId selects the triggers sent to the reorder screen,
     * and the id goes along too so the result can be applied back to that category.
     */
    private void reorderSectionForEntry(final int position) {
        LiveDataUtils.observeOnce(this, mViewModel.getMyTriggers(), new Observer<MyTriggers>() {
            @Override
            public void onChanged(@Nullable MyTriggers myTriggers) {
                ArrayList<MyTrigger> triggers = myTriggers.triggersForCategory(mEntries.get(position).categoryId);
                Intent intent = new Intent(MyTriggerList.this, ReorderMyTriggerCategory.class);
                intent.putExtra("triggers_list_json", new SAMapper<ArrayList<MyTrigger>>().toJSON(triggers));
                intent.putExtra("category_id", mEntries.get(position).categoryId);
                startActivityForResult(intent, REQUEST_CODE_REORDER);
                transitionPushVertical();
            }
        });
    }

    private void setTriggersForCategory(final String categoryId, final  ArrayList<MyTrigger> triggers) {
        LiveDataUtils.observeOnce(this, mViewModel.getMyTriggers(), new Observer<MyTriggers>() {
            @Override
            public void onChanged(@Nullable MyTriggers myTriggers) {
                myTriggers.setTriggersForCategory(categoryId, triggers);
                save(myTriggers);
            }
        });
    }

    /**
     * categoryIds and categoryNames are matched by position, so categoryIndex advances for every
     * category, even an empty one without a header. Example: for ids [a, b, c] with b empty, c's
     * header takes the name at index 2.
     */
    private void updateEntries(MyTriggers myTriggers) {
        // Hidden first, and shown again only if some trigger has a note.
        binding.hideShowNotesButton.setVisibility(View.GONE);
        mEntries.clear();
        int categoryIndex = 0;
        for (String categoryId : MyTriggers.categoryIds(this)) {
            ArrayList<MyTrigger> triggers = myTriggers.triggersForCategory(categoryId);
            if (!triggers.isEmpty()) {
                Entry header = new Entry();
                header.isHeader = true;
                header.categoryId = categoryId;
                header.headerText = MyTriggers.categoryNames(this).get(categoryIndex);
                mEntries.add(header);
            }
            for (MyTrigger myTrigger : triggers) {
                Entry entry = new Entry();
                entry.myTrigger = myTrigger;
                entry.categoryId = myTrigger.categoryId;
                mEntries.add(entry);
                if (myTrigger.hasNote()) {
                    binding.hideShowNotesButton.setVisibility(View.VISIBLE);
                }
            }
            categoryIndex += 1;
        }
        // The info text replaces the list only when no category has any triggers.
        binding.infoText.setVisibility(mEntries.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ADD_MY_TRIGGER && resultCode == RESULT_OK) {
            String triggerJson = data.getStringExtra("my_trigger");
            myTriggerAdded(new SAMapper<MyTrigger>().fromJSON(triggerJson, MyTrigger.class));
            // The add screen may also return updated relationships. They are stored in the view
            // model so that later adds start from them.
            String relationshipsJson = data.getStringExtra("relationships_json");
            if (relationshipsJson != null) {
                ArrayList<Relationship> relationships = new SAMapper<ArrayList<Relationship>>().fromJSON(relationshipsJson, new TypeReference<ArrayList<Relationship>>() {
                });
                mViewModel.setRelationships(relationships);
            }
        } else if (requestCode == REQUEST_CODE_EDIT_MY_TRIGGER && resultCode == RESULT_OK) {
            // Delete is checked first; the edit screen sets only one of the two keys.
            if (data.hasExtra("all_triggers_index_to_delete")) {
                myTriggerDeleted(data.getIntExtra("all_triggers_index_to_delete", -1));
            } else if(data.hasExtra("all_triggers_index_to_edit")) {
                int index = data.getIntExtra("all_triggers_index_to_edit", -1);
                String triggerJson = data.getStringExtra("my_trigger");
                MyTrigger trigger = new SAMapper<MyTrigger>().fromJSON(triggerJson, new TypeReference<MyTrigger>(){});
                myTriggerEdited(index, trigger);
            }
        } else if (requestCode == REQUEST_CODE_REORDER && resultCode == RESULT_OK) {
            // The returned list replaces all triggers of that category in their new order.
            String categoryId = data.getStringExtra("reordered_category_id");
            String triggersJson = data.getStringExtra("triggers_list_json");
            ArrayList<MyTrigger> triggers = new SAMapper<ArrayList<MyTrigger>>().fromJSON(triggersJson, new TypeReference<ArrayList<MyTrigger>>(){});
            setTriggersForCategory(categoryId, triggers);
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // The vertical pop transition is used only in read-only mode; otherwise the default back
        // transition applies.
        if (Boolean.TRUE.equals(setupForModalReadOnly)) {
            transitionPopVertical();
        }
    }
}

package com.teldatia.clinician.screens.patient.mytriggers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityAddMyTriggerPersonBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.relationships.InterpersonalRelationshipsResponse;
import com.teldatia.clinician.jsonmapped.relationships.Relationship;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.patient.relationships.add.AddRelationshipDialogFragment;
import com.teldatia.clinician.screens.patient.relationships.add.AddRelationshipDialogType;
import com.teldatia.clinician.screens.patient.relationships.add.AddRelationshipListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;

public class AddMyTriggerPerson extends RRNoDrawActivity implements AddRelationshipListener {

    /**
     * One list row: either a relationship, in which case relationship is set, or the add button,
     * in which case relationship stays null.
     */
    static class Entry {
        EntryType entryType;
        Relationship relationship;
    }

    enum EntryType {
        RELATIONSHIP,
        ADD_RELATIONSHIP_BUTTON
    }

    /**
     * Request code shared with the other trigger screens; onActivityResult only forwards results
     * that carry it.
     */
    private static int REQUEST_CODE_ADD_MY_TRIGGER = 5;

    private ActivityAddMyTriggerPersonBinding binding;

    /**
     * Latest relationships known to this screen: first parsed from the extra, then replaced by
     * each successful save reply. This list, not mEntries, is what gets returned to the caller.
     */
    private ArrayList<Relationship> mRelationships;

    /**
     * Backing list of the adapter. Every relationship entry comes before the single button entry.
     */
    ArrayList<Entry> mEntries;

    Adapter mAdapter;

    @InjectExtra("my_triggers_json") protected String myTriggersJson;

    @InjectExtra("relationships_json") protected String relationshipsJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityAddMyTriggerPersonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("");

        mRelationships = new SAMapper<ArrayList<Relationship> >().fromJSON(relationshipsJson, new TypeReference<ArrayList<Relationship> >() {});

        mEntries = new ArrayList<Entry>();
        for (Relationship relationship : mRelationships) {
            Entry entry = new Entry();
            entry.entryType = EntryType.RELATIONSHIP;
            entry.relationship = relationship;
            mEntries.add(entry);
        }
        // The button entry goes last so that the insert loop in addNewRelationship can use its
        // position as the place to add new people.
        Entry entry = new Entry();
        entry.entryType = EntryType.ADD_RELATIONSHIP_BUTTON;
        mEntries.add(entry);

        mAdapter = new Adapter(this, mEntries);
        binding.listView.setAdapter(mAdapter);

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position from the ListView maps directly onto mEntries because the adapter
                // is built on that same list.
                Entry entry = mEntries.get(i);
                if (entry.entryType == EntryType.ADD_RELATIONSHIP_BUTTON) {
                    showRelationshipDialog();
                } else if (entry.entryType == EntryType.RELATIONSHIP) {
                    next(entry.relationship);
                }
            }});
    }

    private void showRelationshipDialog() {

        Bundle arguments = new Bundle();
        arguments.putInt("dialog_type", AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL.getInt());
        // Asks the shared relationship dialog to behave as part of adding a trigger; the new
        // person comes back through addNewRelationship.
        arguments.putBoolean("mode_add_trigger_mode", true);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        AddRelationshipDialogFragment fragment = new AddRelationshipDialogFragment();
        fragment.setArguments(arguments);
        fragment.show(ft, "add_relationship");
    }

    @Override
    public void addNewRelationship(Relationship relationship) {

        Entry entry = new Entry();
        entry.entryType = EntryType.RELATIONSHIP;
        entry.relationship = relationship;

        // insert just before the "Add Relationship" button
        int index = 0;
        // Finds the button's position and inserts before it. For example, with entries [A, B,
        // button] the button is found at index 2, and the result is [A, B, new, button]. If no
        // button entry existed, the new person would not be added, but the list would still be
        // saved.
        for (Entry entry1 : mEntries) {
            if (entry1.entryType == EntryType.ADD_RELATIONSHIP_BUTTON) {
                mEntries.add(index, entry);
                mAdapter.notifyDataSetChanged();
                break;
            }
            index++;
        }
        saveRelationships();
    }

    @Override
    public void editRelationship(Relationship oldRelationship, Relationship newRelationship) {

    }

    @Override
    public void deleteRelationship(Relationship relationship) {

    }

    /**
     * Builds the payload from the displayed entries rather than mRelationships, so the person just
     * inserted is included even though mRelationships does not have it yet.
     */
    private void saveRelationships() {

        ArrayList<Relationship> permanentRelationships = new ArrayList<Relationship>();
        for (Entry entry : mEntries) {
            if (entry.entryType == EntryType.RELATIONSHIP) {
                permanentRelationships.add(entry.relationship);
            }
        }

        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode json = objectMapper.createObjectNode();
        JsonNode relationships = objectMapper.valueToTree(permanentRelationships);
        json.put("relationships", relationships);
        json.put("patient_id", app.getActivePatientId());

        new SAHTTPRequest<InterpersonalRelationshipsResponse>("recovery_path/save_interpersonal_relationships", json, app.getCredentials(), new SAHTTPDelegate<InterpersonalRelationshipsResponse>() {

            @Override
            public void requestSuccess(InterpersonalRelationshipsResponse jsonObject, int statusCode) {

                // The server's list replaces the local one, so any values the server fills in are
                // what get returned later.
                mRelationships = jsonObject.relationships;
            }

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String reason, int statusCode, HashMap<String, Object> userInfo) {

                // A retry posts the full list built from mEntries again, so it includes every
                // change made since the failure.
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        saveRelationships();
                    }
                });
            }
        }, 0, InterpersonalRelationshipsResponse.class, app);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    private void next(Relationship relationship) {

        MyTrigger myTrigger = new MyTrigger();
        myTrigger.primaryText = relationship.name;
        myTrigger.secondaryText = relationship.relationship;
        // Fixed category id matching the "people" branch in AddMyTriggerPickCategory.
        myTrigger.categoryId = "people";

        Intent intent = new Intent(this, AddMyTriggerNotes.class);
        intent.putExtra("my_trigger_json", new SAMapper().toJSON(myTrigger));
        startActivityForResult(intent, REQUEST_CODE_ADD_MY_TRIGGER);
        transitionPushHorizontal();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ADD_MY_TRIGGER) {
            if (resultCode == RESULT_OK) {
                // Adds the relationships to the notes screen's result Intent, which already holds
                // "my_trigger", so the caller can refresh its relationships from the same result.
                data.putExtra("relationships_json", new SAMapper().toJSON(mRelationships));
                setResult(Activity.RESULT_OK,data);
                finish();
                transitionNone();
            }
        }
    }

    public class Adapter extends ArrayAdapter<Entry> {

        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            // getView inflates its own row layouts, so the layout resource passed here does not
            // shape the rows.
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

            Entry entry = entries.get(position);
            if (entry.entryType == EntryType.RELATIONSHIP) {
                View rowView = inflater.inflate(R.layout.primary_secondary_list_entry, parent, false);
                TextView primaryTextLabel = (TextView) rowView.findViewById(R.id.primaryTextLabel);
                TextView secondaryTextLabel = (TextView) rowView.findViewById(R.id.secondaryTextLabel);

                primaryTextLabel.setText(entry.relationship.name);
                // A relationship without a relationship label shows an empty second line instead
                // of leaving it unset.
                if (entry.relationship.relationship != null) {
                    secondaryTextLabel.setText(entry.relationship.relationship);
                } else {
                    secondaryTextLabel.setText("");
                }

                return rowView;
            } else if (entry.entryType == EntryType.ADD_RELATIONSHIP_BUTTON) {
                View rowView = inflater.inflate(R.layout.simple_list_button, parent, false);
                // The button layout's label is found by its tag "text" rather than by an id.
                TextView textView = rowView.findViewWithTag("text");
                textView.setText("Add Relationship");

                return rowView;
            }

            return null;
        }
    }
}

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

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityMyTriggersSimpleAddBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;

public class AddMyTriggerPickOption extends RRNoDrawActivity {

    /**
     * Same request code as the other trigger screens, so results can be forwarded without being
     * translated.
     */
    private static int REQUEST_CODE_ADD_MY_TRIGGER = 5;

    private ActivityMyTriggersSimpleAddBinding binding;

    public ArrayList<MyTrigger> mOptions;

    MyTriggers myTriggers;

    @InjectExtra("my_triggers_json") protected String myTriggersJson;

    @InjectExtra("category_id") protected String categoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityMyTriggersSimpleAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("");

        myTriggers = new SAMapper<MyTriggers>().fromJSON(myTriggersJson, new TypeReference<MyTriggers>() {});

        // Gives the rows for this category; the adapter and the click handler both index into this
        // list, so positions match.
        mOptions = myTriggers.optionsForCategoryId(categoryId, this);

        binding.somethingElseButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                addCustom();
            }
        });

        binding.listView.setAdapter(new Adapter(this, mOptions));

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                MyTrigger myTrigger = mOptions.get(i);

                Intent intent;
                // The "h:" prefix marks an option that still needs its text typed in, so it goes
                // to the entry screen first.
                if (myTrigger.primaryText.startsWith("h:")) {
                    intent = new Intent(AddMyTriggerPickOption.this, AddMyTriggerSpecifyPrimary.class);
                } else {
                    intent = new Intent(AddMyTriggerPickOption.this, AddMyTriggerNotes.class);
                }
                intent.putExtra("my_trigger_json", new SAMapper().toJSON(myTrigger));
                startActivityForResult(intent, REQUEST_CODE_ADD_MY_TRIGGER);
                transitionPushHorizontal();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ADD_MY_TRIGGER) {
            if (resultCode == RESULT_OK) {
                setResult(Activity.RESULT_OK,data);
                finish();
                transitionNone();
            }
        }
    }

    /**
     * Builds a placeholder trigger for the category. Its primaryText uses the "h:" prefix, so the
     * entry screen shows the part after the colon as its hint, for example "Thing" for "things".
     * secondaryText is set to empty so the entry screen copies an empty string into the finished
     * trigger.
     */
    private void addCustom() {

        MyTrigger myTrigger = new MyTrigger();
        myTrigger.secondaryText = "";
        myTrigger.categoryId = categoryId;
        if (categoryId.equals("internal_feelings_and_symptoms")) {
            myTrigger.primaryText = "h:Custom feeling or symptom";
        } else if (categoryId.equals("situations_or_activities")) {
            myTrigger.primaryText = "h:Situation or activity";
        } else if (categoryId.equals("places")) {
            myTrigger.primaryText = "h:Place or location";
        } else if (categoryId.equals("things")) {
            myTrigger.primaryText = "h:Thing";
        }

        // A custom entry always needs its text typed in, so it always goes to the entry screen and
        // never straight to notes.
        Intent intent = new Intent(this, AddMyTriggerSpecifyPrimary.class);
        intent.putExtra("my_trigger_json", new SAMapper().toJSON(myTrigger));
        startActivityForResult(intent, REQUEST_CODE_ADD_MY_TRIGGER);
        transitionPushHorizontal();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    private class Adapter extends ArrayAdapter<MyTrigger> {

        private final Context context;
        private final ArrayList<MyTrigger> entries;

        public Adapter(Context context, ArrayList<MyTrigger> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @NotNull
        @Override
        public View getView(int position, View convertView, @NotNull ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            MyTrigger entry = entries.get(position);

            View rowView;
            // Reuses a recycled row when the list provides one. Both labels are always set below,
            // so stale text from an earlier row does not remain.
            if (convertView != null) {
                rowView = convertView;

            } else {
                rowView = inflater.inflate(R.layout.primary_secondary_list_entry, parent, false);
            }

            TextView primaryTextLabel = (TextView) rowView.findViewById(R.id.primaryTextLabel);
            TextView secondaryTextLabel = (TextView) rowView.findViewById(R.id.secondaryTextLabel);

            // A placeholder row shows its secondaryText as the main label and a blank second line,
            // so the raw "h:" text is never shown.
            if (entry.primaryText.startsWith("h:")) {
                primaryTextLabel.setText(entry.secondaryText);
                secondaryTextLabel.setText("");
            } else {
                primaryTextLabel.setText(entry.primaryText);
                secondaryTextLabel.setText(entry.secondaryText);
            }
            return rowView;
        }
    }
}

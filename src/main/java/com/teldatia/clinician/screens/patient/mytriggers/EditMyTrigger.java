/*
 * Lets the user edit the notes of one trigger and hands the outcome back to the screen that
 * started it. The trigger arrives as JSON together with its position in the caller's full trigger
 * list. Saving returns the edited trigger as JSON plus that position. The delete menu item returns
 * only the position, under a different key, so the caller tells the two outcomes apart by which
 * key is present. Leaving with back sets no result.
 */
package com.teldatia.clinician.screens.patient.mytriggers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityEditMyTriggerBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import org.codehaus.jackson.type.TypeReference;

public class EditMyTrigger extends RRNoDrawActivity {
    private ActivityEditMyTriggerBinding binding;
    /**
     * Position of this trigger in the caller's full list. It is echoed back unchanged so the
     * caller knows which entry to replace or remove.
     */
    @InjectExtra("my_trigger_json") protected String myTriggerJson;
    @InjectExtra("all_triggers_index") protected int allTriggersIndex;
    MyTrigger myTrigger;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditMyTriggerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The empty title leaves the bar blank; the trigger's own texts are shown in the labels
        // below instead.
        setupClinicianNoDrawerActivity("");

        myTrigger = new SAMapper<MyTrigger>().fromJSON(myTriggerJson, new TypeReference<MyTrigger>(){});

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                done();
            }
        });
        // The keyboard's Done action saves exactly like the button does. Other actions return
        // false so their default handling still runs.
        binding.notesEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    done();
                    return true;
                }
                return false;
            }
        });

        // A null note leaves the field empty rather than putting the text "null" into it.
        String notes = myTrigger.notes;
        if (notes != null) {
            binding.notesEdit.setText(notes);
        }

        binding.primaryTextLabel.setText(myTrigger.primaryText);
        binding.secondaryTextLabel.setText(myTrigger.secondaryText);
    }

    private void done() {
        // Notes are trimmed, so whitespace-only input is returned as an empty string, which
        // MyTrigger.hasNote treats as no note.
        myTrigger.notes = binding.notesEdit.getText().toString().trim();

        Intent intent = new Intent();
        intent.putExtra("all_triggers_index_to_edit", allTriggersIndex);
        intent.putExtra("my_trigger", new SAMapper<MyTrigger>().toJSON(myTrigger));
        setResult(Activity.RESULT_OK, intent);
        finish();
        transitionNone();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.delete_menu, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.action_delete:
            deleteTrigger();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    private void deleteTrigger() {
        Intent intent = new Intent();
        // Only the delete key is set here, and the caller checks for it before it looks for the
        // edit key.
        intent.putExtra("all_triggers_index_to_delete", allTriggersIndex);
        setResult(Activity.RESULT_OK, intent);
        finish();
        transitionPopVertical();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }
}

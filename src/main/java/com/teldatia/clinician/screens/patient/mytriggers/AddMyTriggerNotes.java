/*
 * Collects free-text notes for one trigger that arrives as JSON in the my_trigger_json extra and
 * returns that trigger, now carrying the notes, to the screen that started it. The trigger is
 * parsed once in onCreate and is shared by the labels and by done(), which the done button and the
 * keyboard's done action both call. done() re-serialises the whole trigger under the "my_trigger"
 * extra with RESULT_OK. Leaving with back sets no result, so the caller sees a cancelled result.
 */
package com.teldatia.clinician.screens.patient.mytriggers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityAddMyTriggerNotesBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import org.codehaus.jackson.type.TypeReference;

public class AddMyTriggerNotes extends RRNoDrawActivity {

    private ActivityAddMyTriggerNotesBinding binding;

    @InjectExtra("my_trigger_json") protected String myTriggerJson;

    MyTrigger myTrigger;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityAddMyTriggerNotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("Notes");

        // The parsed trigger must exist before the labels below are filled and before done() can
        // run, since both read or change this same object.
        myTrigger = new SAMapper<MyTrigger>().fromJSON(myTriggerJson, new TypeReference<MyTrigger>() {});

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                done();
            }
        });

        // finish when the keyboard's done action is pressed
        binding.notesEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    done();
                    // Returning true consumes the action so the keyboard does not also handle it,
                    // and done() runs only once per press.
                    return true;
                }
                return false;
            }
        });

        binding.primaryTextLabel.setText(myTrigger.primaryText);
        binding.secondaryTextLabel.setText(myTrigger.secondaryText);
    }

    private void done() {

        // Trimming means notes made only of spaces are stored as an empty string; nothing stops an
        // empty note from being saved.
        myTrigger.notes = binding.notesEdit.getText().toString().trim();

        Intent returnIntent = new Intent();
        // Every caller in this flow forwards this Intent unchanged, so the "my_trigger" key is
        // what the first screen in the chain finally reads.
        returnIntent.putExtra("my_trigger", new SAMapper().toJSON(myTrigger));
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
        transitionNone();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }
}

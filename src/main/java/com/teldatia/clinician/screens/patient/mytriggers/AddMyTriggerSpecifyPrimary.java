package com.teldatia.clinician.screens.patient.mytriggers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityAddMyTriggerSpecifyPrimaryBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import org.codehaus.jackson.type.TypeReference;

public class AddMyTriggerSpecifyPrimary extends RRNoDrawActivity {

    private static int REQUEST_CODE_ADD_MY_TRIGGER = 5;

    private ActivityAddMyTriggerSpecifyPrimaryBinding binding;

    MyTrigger myTrigger;

    @InjectExtra("my_trigger_json") protected String myTriggerJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityAddMyTriggerSpecifyPrimaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("");

        myTrigger = new SAMapper<MyTrigger>().fromJSON(myTriggerJson, new TypeReference<MyTrigger>() {});

        // For "h:Place or location", split gives ["h", "Place or location"], so the hint is "Place
        // or location". This assumes the placeholder holds at least one colon.
        String hint = myTrigger.primaryText.split(":")[1];
        binding.primaryEdit.setHint(hint);
        // The floating label copies the hint, so the prompt stays visible after typing starts.
        binding.primaryEdit.setFloatingLabelText(binding.primaryEdit.getHint());

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                next();
            }
        });

        binding.primaryEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this fires either on an Enter key event that is not
                // null or on the IME done action alone.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    next();
                    return true;
                }
                return false;
            }
        });
    }

    private void next() {

        String feeling = binding.primaryEdit.getText().toString().trim();
        // Blank input does nothing and keeps the user on this screen, so a trigger with empty
        // primary text is never passed on.
        if (feeling.isEmpty()) {
            return;
        }

        MyTrigger newTrigger = new MyTrigger();
        newTrigger.categoryId = myTrigger.categoryId;
        newTrigger.primaryText = binding.primaryEdit.getText().toString().trim();
        // a placeholder of the form "h:hint:secondary" carries its own secondary text
        if (myTrigger.primaryText.split(":").length == 3) {
            newTrigger.secondaryText = myTrigger.primaryText.split(":")[2];
        } else {
            newTrigger.secondaryText = myTrigger.secondaryText;
        }

        Intent intent = new Intent(this, AddMyTriggerNotes.class);
        intent.putExtra("my_trigger_json", new SAMapper().toJSON(newTrigger));
        startActivityForResult(intent, REQUEST_CODE_ADD_MY_TRIGGER);
        transitionPushHorizontal();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ADD_MY_TRIGGER) {
            if (resultCode == RESULT_OK) {
                // The notes result, holding "my_trigger", is forwarded unchanged to
                // AddMyTriggerPickOption, which passes it up again.
                setResult(Activity.RESULT_OK,data);
                finish();
                transitionNone();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }
}

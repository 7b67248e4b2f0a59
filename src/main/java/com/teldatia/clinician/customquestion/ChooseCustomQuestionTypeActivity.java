package com.teldatia.clinician.customquestion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.customfeeling.AddCustomFeelingActivity;
import com.teldatia.clinician.databinding.ActivityChooseCustomQuestionTypeBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

/**
 * Lets the clinician pick what kind of custom question to add: a feeling, a 1 to 10 scale, a
 * yes/no or a free text question. The chosen screen's result is handed back to the caller as is.
 */
public class ChooseCustomQuestionTypeActivity extends RRNoDrawActivity {

    private static final int REQUEST_ADD = 1;

    private ActivityChooseCustomQuestionTypeBinding binding;

    private void startQuestionScreen(String type) {
        Intent intent = new Intent(this, CustomLogQuestionActivity.class);
        intent.putExtra(CustomLogQuestionActivity.QUESTION_TYPE_EXTRA, type);
        startActivityForResult(intent, REQUEST_ADD);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseCustomQuestionTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.add_custom_question));

        binding.addCustomFeelingButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivityForResult(new Intent(ChooseCustomQuestionTypeActivity.this,
                        AddCustomFeelingActivity.class), REQUEST_ADD);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        binding.addCustomScaleButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startQuestionScreen(CustomLogQuestionActivity.TYPE_SCALE);
            }
        });
        binding.addCustomYesNoButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startQuestionScreen(CustomLogQuestionActivity.TYPE_YES_NO);
            }
        });
        binding.addCustomTextEntryButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startQuestionScreen(CustomLogQuestionActivity.TYPE_TEXT);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once something was added this chooser is done; backing out of the form returns here.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}

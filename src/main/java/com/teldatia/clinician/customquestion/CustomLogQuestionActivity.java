package com.teldatia.clinician.customquestion;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityCustomLogQuestionBinding;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.CustomQuestionDefinition;
import com.teldatia.clinician.jsonmapped.LogConfigurationResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Creates a custom log question of the type given in the questionType extra, or edits and deletes
 * the one passed as customQuestionDefinition. The patient's updated definitions go back to the
 * caller.
 */
public class CustomLogQuestionActivity extends RRNoDrawActivity {

    public static final String QUESTION_TYPE_EXTRA = "questionType";
    public static final String DEFINITION_EXTRA = "customQuestionDefinition";

    public static final String TYPE_SCALE = "scale";
    public static final String TYPE_YES_NO = "yes_no";
    public static final String TYPE_TEXT = "text";

    private ActivityCustomLogQuestionBinding binding;
    private CustomQuestionDefinition mQuestionToEdit;
    private String mType;

    private String getNameToEdit() {
        return mQuestionToEdit == null ? null : mQuestionToEdit.name;
    }

    private void updatePreview() {
        binding.previewQuestionText.setText(binding.customQuestionEdit.getText());
        binding.scalePreview.setVisibility(TYPE_SCALE.equals(mType) ? View.VISIBLE : View.GONE);
        binding.yesNoPreview.setVisibility(TYPE_YES_NO.equals(mType) ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the first problem is shown: name, then question, then the log types to ask it in.
     */
    private boolean validate() {
        String alertMessage = null;
        if (TextUtils.isEmpty(binding.nameEdit.getText())) {
            alertMessage = getString(R.string.field_name_is_required, getString(R.string.custom_question_name));
        } else if (TextUtils.isEmpty(binding.customQuestionEdit.getText())) {
            alertMessage = getString(R.string.field_name_is_required, getString(R.string.custom_question_text));
        } else if (!binding.checkboxMealLog.isChecked() && !binding.checkboxFeelingLog.isChecked()
                && !binding.checkboxBehaviorLog.isChecked()) {
            alertMessage = getString(R.string.choose_at_least_one_log_to_ask_in);
        }

        if (alertMessage != null) {
            new AlertDialog.Builder(this)
                    .setTitle(alertMessage)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
        return alertMessage == null;
    }

    /**
     * Built from the form on each call, so a retry sends what the form holds then.
     */
    private void saveQuestion() {
        final CustomQuestionDefinition question = new CustomQuestionDefinition();
        question.name = binding.nameEdit.getText().toString();
        question.question = binding.customQuestionEdit.getText().toString();
        question.type = mType;
        question.askMeals = binding.checkboxMealLog.isChecked();
        question.askFeelings = binding.checkboxFeelingLog.isChecked();
        question.askBehaviors = binding.checkboxBehaviorLog.isChecked();
        question.patientId = app.getActivePatientId();
        question.nameToEdit = getNameToEdit();

        ObjectNode jsonNode = new SAMapper<CustomQuestionDefinition>().toObjectNode(question);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("save_custom_question_definition", jsonNode, app.getCredentials(),
                new SAHTTPDelegate<LogConfigurationResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> response) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        GenericNetworkFailureDialog.createDialog(CustomLogQuestionActivity.this, () -> saveQuestion()).show();
                    }

                    @Override
                    public void requestSuccess(LogConfigurationResponse response, int statusCode) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // A created name is reported only when creating, so the caller enables it.
                        done(response.customQuestionDefinitions, mQuestionToEdit == null ? question.name : null);
                    }
                }, 0, LogConfigurationResponse.class, app);
    }

    private void deleteQuestion() {
        ObjectNode jsonNode = SAMapper.objectMapperInstance().createObjectNode();
        jsonNode.put("name", getNameToEdit());
        jsonNode.put("patient_id", app.getActivePatientId());
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("delete_custom_question_definition", jsonNode, app.getCredentials(),
                new SAHTTPDelegate<LogConfigurationResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int statusCode, HashMap<String, Object> response) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        GenericNetworkFailureDialog.createDialog(CustomLogQuestionActivity.this, () -> deleteQuestion()).show();
                    }

                    @Override
                    public void requestSuccess(LogConfigurationResponse response, int statusCode) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        done(response.customQuestionDefinitions, null);
                    }
                }, 0, LogConfigurationResponse.class, app);
    }

    private void done(ArrayList<CustomQuestionDefinition> definitions, String createdName) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("customQuestionDefinitions", definitions);
        if (createdName != null) {
            intent.putExtra("addedCustomQuestionWithName", createdName);
        }
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomLogQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mQuestionToEdit = getIntent().getParcelableExtra(DEFINITION_EXTRA);
        if (mQuestionToEdit != null) {
            mType = mQuestionToEdit.type;
            binding.nameEdit.setText(mQuestionToEdit.name);
            binding.customQuestionEdit.setText(mQuestionToEdit.question);
            binding.checkboxMealLog.setChecked(Boolean.TRUE.equals(mQuestionToEdit.askMeals));
            binding.checkboxFeelingLog.setChecked(Boolean.TRUE.equals(mQuestionToEdit.askFeelings));
            binding.checkboxBehaviorLog.setChecked(Boolean.TRUE.equals(mQuestionToEdit.askBehaviors));
        } else {
            mType = getIntent().getStringExtra(QUESTION_TYPE_EXTRA);
        }
        setupClinicianNoDrawerActivity(getString(mQuestionToEdit == null ? R.string.add_custom_question : R.string.edit));

        binding.customQuestionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePreview();
            }
        });
        updatePreview();

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (validate()) {
                    saveQuestion();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only an existing question can be deleted.
        if (mQuestionToEdit != null) {
            getMenuInflater().inflate(R.menu.delete_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            deleteQuestion();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

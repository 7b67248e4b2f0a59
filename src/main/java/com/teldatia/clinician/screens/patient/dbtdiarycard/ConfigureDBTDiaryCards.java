/*
 * Lets a clinician turn the active patient's DBT diary card on or off, set whether thought logs
 * and coping skills are allowed, and pick reminder times, with sub-screens for behaviors, skills
 * and feelings. Config and definitions arrive as JSON extras, are parsed in onCreate, and are sent
 * as JSON to each sub-screen; onActivityResult takes back whatever those screens return. Every
 * toggle calls save(), which posts the whole current state to "enable_dbt_diary_card" and replaces
 * config and definitions with the server's response. done() hands both back to the caller as JSON.
 */
package com.teldatia.clinician.screens.patient.dbtdiarycard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityConfigureDbtdiaryCardsBinding;
import com.teldatia.clinician.jsonmapped.DBTDiaryCardData;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class ConfigureDBTDiaryCards extends RRNoDrawActivity {

    /**
     * Parsed once in onCreate; if the config parses to null, the reminder panel stays hidden until
     * a save response supplies a config.
     */
    @InjectExtra("dbt_diary_card_config_json") protected String dbtDiaryCardConfigJSON;
    @InjectExtra("dbt_diary_card_definitions_json") protected String dbtDiaryCardDefinitionsJSON;

    /**
     * Null means there is no config yet: save() then sends no reminder times, and requestSuccess
     * uses the change from null to non-null to run setupWithConfig exactly once.
     */
    private DBTDiaryCardData.DBTDiaryCardConfig mDbtDiaryCardConfig;
    private DBTDiaryCardData.DBTDiaryCardDefinitions mDbtDiaryCardDefinitions;

    /**
     * All three sub-screens share this code, and onActivityResult checks neither it nor the result
     * code, so it accepts any returned intent that carries the extras.
     */
    private static final int REQUEST_CODE_CONFIGURE = 345;
    private ActivityConfigureDbtdiaryCardsBinding binding;

    /**
     * Writes the current config and definitions back under the same extra keys they arrived with,
     * so the caller receives every edit, including those from sub-screens; always reports
     * RESULT_OK.
     */
    private void done() {
        Intent intent = new Intent();
        intent.putExtra("dbt_diary_card_config_json",
                new SAMapper().toJSON(mDbtDiaryCardConfig));
        intent.putExtra("dbt_diary_card_definitions_json",
                new SAMapper().toJSON(mDbtDiaryCardDefinitions));
        setResult(RESULT_OK, intent);
        finish();
        transitionPopVertical();
    }

    /**
     * The reminder list is rebuilt from the checkboxes on every call, so it is always in time
     * order whatever order the boxes were ticked; noon and 9pm ticked gives ["1200","2100"].
     */
    private void save() {

        if (null != mDbtDiaryCardConfig) {
            // A fresh list rather than appending keeps repeated saves from piling up duplicate
            // times.
            mDbtDiaryCardConfig.reminderTimesHHmm = new ArrayList<>();
            if (binding.checkbox10am.isChecked()) {
                mDbtDiaryCardConfig.reminderTimesHHmm.add("1000");
            }
            if (binding.checkbox11am.isChecked()) {
                mDbtDiaryCardConfig.reminderTimesHHmm.add("1100");
            }
            if (binding.checkboxNoon.isChecked()) {
                mDbtDiaryCardConfig.reminderTimesHHmm.add("1200");
            }
            if (binding.checkbox3pm.isChecked()) {
                mDbtDiaryCardConfig.reminderTimesHHmm.add("1500");
            }
            if (binding.checkbox5pm.isChecked()) {
                mDbtDiaryCardConfig.reminderTimesHHmm.add("1700");
            }
            if (binding.checkbox9pm.isChecked()) {
                mDbtDiaryCardConfig.reminderTimesHHmm.add("2100");
            }
        }

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode params = mapper.createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        boolean enabled = binding.enableDisableSegmented.getCheckedRadioButtonId() == R.id.enableDisableSegmented_enabled;
        params.put("enabled", enabled);
        params.put("allow_thought_logs", binding.allowThoughtLogsCheckbox.isChecked());
        params.put("allow_coping_skills", binding.allowCopingSkillsCheckbox.isChecked());

        // Reminder times go out only when a config exists and the card is enabled; otherwise the
        // key is left out of the request entirely.
        if (null != mDbtDiaryCardConfig && enabled) {
            params.put("reminder_times_HHmm", mapper.valueToTree(mDbtDiaryCardConfig.reminderTimesHHmm));
        }

        new SAHTTPRequest<>("enable_dbt_diary_card", params, app.getCredentials(), new SAHTTPDelegate<DBTDiaryCardData>() {
            @Override
            public void requestFailed(FailureType failtype, String message, final int iCode, HashMap<String, Object> headers) {
                // Retrying calls save() again, which re-reads the checkboxes and radio group, so
                // the retry sends the UI state at retry time, not the original params.
                genericNetworkFailureWithRetry(failtype, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        save();
                    }
                });
            }

            @Override
            public void requestSuccess(DBTDiaryCardData responseObject, int statusCode) {
                responseObject.setup();

                // Enabled comes from the server's answer, but the two permission flags come from
                // the checkboxes as they are when the response lands; all three are then stored
                // locally.
                app.getActivePatient().setDbtDiaryCardEnabled(responseObject.enabled);
                app.getActivePatient().setDbtAllowThoughtLogs(binding.allowThoughtLogsCheckbox.isChecked());
                app.getActivePatient().setDbtAllowCopingSkills(binding.allowCopingSkillsCheckbox.isChecked());
                app.getActivePatient().saveToDB();

                // Captured before the field is overwritten. When a config already existed, the new
                // one replaces it without re-ticking the checkboxes, which keeps the listeners
                // from being wired a second time.
                boolean hadReminderTimes = null != mDbtDiaryCardConfig;
                mDbtDiaryCardConfig = responseObject.config;
                mDbtDiaryCardDefinitions = responseObject.definitions;

                if (!hadReminderTimes && mDbtDiaryCardConfig != null) {
                    setupWithConfig();
                }
            }
        }, 0, DBTDiaryCardData.class, app);

    }

    /**
     * Requires mDbtDiaryCardConfig to be non-null, since it is dereferenced below; callers check
     * this first.
     */
    private void setupWithConfig() {
        ActivityConfigureDbtdiaryCardsBinding b = binding;

        b.reminderInfoText.setText(String.format("When should we send reminders to %s to add to their diary card? Select as many as you like.", app.getActivePatient().displayFirstName(this)));

        // Hides with INVISIBLE here, so the panel keeps its space, whereas the other paths use
        // GONE.
        b.configureContainer.setVisibility(app.getActivePatient().dbtDiaryCardEnabled() ? View.VISIBLE : View.INVISIBLE);

        // A time outside the six known values ticks no box, and because save() rebuilds the list
        // from the boxes, the next save drops it; "0800" would be lost.
        if (mDbtDiaryCardConfig.hasReminderTimes()) {

            for (String reminderTime : mDbtDiaryCardConfig.reminderTimesHHmm) {
                if ("1000".equals(reminderTime)) {
                    b.checkbox10am.setChecked(true);
                } else if ("1100".equals(reminderTime)) {
                    b.checkbox11am.setChecked(true);
                } else if ("1200".equals(reminderTime)) {
                    b.checkboxNoon.setChecked(true);
                } else if ("1500".equals(reminderTime)) {
                    b.checkbox3pm.setChecked(true);
                } else if ("1700".equals(reminderTime)) {
                    b.checkbox5pm.setChecked(true);
                } else if ("2100".equals(reminderTime)) {
                    b.checkbox9pm.setChecked(true);
                }
            }
        }

        List<CheckBox> checkBoxes = new ArrayList<>();
        checkBoxes.add(b.checkbox10am);
        checkBoxes.add(b.checkbox11am);
        checkBoxes.add(b.checkboxNoon);
        checkBoxes.add(b.checkbox3pm);
        checkBoxes.add(b.checkbox5pm);
        checkBoxes.add(b.checkbox9pm);

        // Listeners are attached only after the boxes are ticked from the config, so restoring the
        // saved state does not fire save() six times.
        for (CheckBox checkBox : checkBoxes) {
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> save());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The two extras are read independently, so a result carrying only one of them replaces
        // only that one.
        if (null != data && data.hasExtra("dbt_diary_card_config_json")) {
            mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>()
                    .fromJSON(data.getStringExtra("dbt_diary_card_config_json"),
                            DBTDiaryCardData.DBTDiaryCardConfig.class);
        }

        if (null != data && data.hasExtra("dbt_diary_card_definitions_json")) {
            mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>()
                    .fromJSON(data.getStringExtra("dbt_diary_card_definitions_json"),
                            DBTDiaryCardData.DBTDiaryCardDefinitions.class);
        }
    }

    /**
     * Routes back through done() instead of the default, so pressing back still returns the edited
     * JSON to the caller.
     */
    @Override
    public void onBackPressed() {
        done();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityConfigureDbtdiaryCardsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("DBT Diary Card Config");

        mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>()
                .fromJSON(dbtDiaryCardConfigJSON, DBTDiaryCardData.DBTDiaryCardConfig.class);
        mDbtDiaryCardDefinitions = new SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions>()
                .fromJSON(dbtDiaryCardDefinitionsJSON, DBTDiaryCardData.DBTDiaryCardDefinitions.class);

        // Initial values are set before the listeners below are attached, so opening the screen
        // sends no request.
        binding.enableDisableSegmented.check(app.getActivePatient().dbtDiaryCardEnabled() ? R.id.enableDisableSegmented_enabled : R.id.enableDisableSegmented_disabled);
        binding.allowThoughtLogsCheckbox.setChecked(app.getActivePatient().dbtAllowThoughtLogs());
        binding.allowCopingSkillsCheckbox.setChecked(app.getActivePatient().dbtAllowCopingSkills());

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                done();
            }
        });

        // Choosing enabled reveals the panel only when a config exists; choosing disabled hides it
        // with GONE. Either way the change is saved at once.
        binding.enableDisableSegmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.enableDisableSegmented_enabled) {
                    if (null != mDbtDiaryCardConfig) {
                        binding.configureContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.configureContainer.setVisibility(View.GONE);
                }
                save();
            }
        });

        if (mDbtDiaryCardConfig == null) {
            binding.configureContainer.setVisibility(View.GONE);
        } else {
            setupWithConfig();
        }

        binding.feelingsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Replaced by the feelings listener set below
            }
        });
        binding.behaviorsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Sends a snapshot of the current config and definitions; the screen's returned
                // JSON replaces the local copies in onActivityResult.
                Intent intent = new Intent(ConfigureDBTDiaryCards.this, ConfigureDBTDiaryCardBehaviors.class);
                intent.putExtra("dbt_diary_card_config_json",
                        new SAMapper().toJSON(mDbtDiaryCardConfig));
                intent.putExtra("dbt_diary_card_definitions_json",
                        new SAMapper().toJSON(mDbtDiaryCardDefinitions));
                startActivityForResult(intent, REQUEST_CODE_CONFIGURE);
                transitionPushHorizontal();
            }
        });
        binding.skillsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(ConfigureDBTDiaryCards.this, ConfigureDBTDiaryCardSkills.class);
                intent.putExtra("dbt_diary_card_config_json",
                        new SAMapper().toJSON(mDbtDiaryCardConfig));
                intent.putExtra("dbt_diary_card_definitions_json",
                        new SAMapper().toJSON(mDbtDiaryCardDefinitions));
                startActivityForResult(intent, REQUEST_CODE_CONFIGURE);
                transitionPushHorizontal();
            }
        });
        binding.feelingsButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(ConfigureDBTDiaryCards.this, ConfigureDBTDiaryCardFeelings.class);
                intent.putExtra("dbt_diary_card_config_json",
                        new SAMapper().toJSON(mDbtDiaryCardConfig));
                intent.putExtra("dbt_diary_card_definitions_json",
                        new SAMapper().toJSON(mDbtDiaryCardDefinitions));
                startActivityForResult(intent, REQUEST_CODE_CONFIGURE);
                transitionPushHorizontal();
            }
        });

        // The permission checkboxes save immediately, like the reminder boxes.
        binding.allowThoughtLogsCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> save());
        binding.allowCopingSkillsCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> save());
    }

}

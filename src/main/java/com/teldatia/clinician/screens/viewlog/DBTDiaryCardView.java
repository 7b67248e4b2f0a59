/*
 * Shows one DBT diary card as headed sections for feelings, urges and behaviors, skills and notes.
 * It also lets the user step to the previous or next card with the header arrows, jump to a weekly
 * view, and open a configuration screen. On create it looks up the neighbouring card ids, sets the
 * arrows' visibility, wires up the buttons and then requests the patient's diary card data. On
 * success the data is kept, copied into the active patient's flags, and the options menu is
 * rebuilt, so the configure item appears only after the data has loaded. Configuration results
 * replace the config and definitions held in that data.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.DbtDiaryCard;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.DBTDiaryCardData;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.patient.dbtdiarycard.ConfigureDBTDiaryCards;
import com.teldatia.clinician.screens.patient.dbtdiarycard.WeeklyDBTDiaryCards;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/*
Requires a base model that is a DbtDiaryCard.
 */

public class DBTDiaryCardView extends BaseModelViewActivity<DbtDiaryCard> {

    private static final int EDIT_REQUEST_CODE = 2343;

    //next and previous diary card id (to allow the user to switch between diary cards while in
    //the activity)
    private int mNextDbtDiaryCardId;
    /**
     * An id of 0 or less means there is no such card, and the matching arrow is then hidden.
     */
    private int mPreviousDbtDiaryCardId;
    /**
     * Kept so that the next step can cancel the toast still on screen before showing a new one.
     */
    private Toast mPreviousToast;

    /**
     * Optional extras stay null when absent; Boolean.TRUE.equals treats null the same as false.
     */
    @InjectExtra(optional = true, value = "pop_vertically")
    protected Boolean popVertically;

    @InjectExtra(optional = true, value = "hide_week_view_button")
    protected Boolean hideWeekViewButton;


    /**
     * Null until the request succeeds; onCreateOptionsMenu uses this to decide whether the
     * settings menu exists.
     */
    private DBTDiaryCardData mDBTDiaryCardData;


    private void getDBTDiaryCardData() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode params = mapper.createObjectNode();
        // Uses the active patient's id rather than the owner of the base model.
        params.put("patient_id", app.getActivePatientId());
        new SAHTTPRequest<DBTDiaryCardData>(
                "get_dbt_diary_card_data",
                params,
                app.getCredentials(),
                new SAHTTPDelegate<DBTDiaryCardData>() {
                    // A failure leaves the data null, so the settings menu never appears and the
                    // patient's flags stay as they were.
                    @Override
                    public void requestFailed(FailureType failureType, String errorType, int statuscode, HashMap<String, Object> errors) {

                    }

                    @Override
                    public void requestSuccess(DBTDiaryCardData object, int statusCode) {
                        mDBTDiaryCardData = object;
                        mDBTDiaryCardData.setup();
                        app.getActivePatient().setDbtDiaryCardEnabled(mDBTDiaryCardData.enabled);
                        app.getActivePatient().setDbtAllowThoughtLogs(mDBTDiaryCardData.allowThoughtLogs);
                        app.getActivePatient().setDbtAllowCopingSkills(mDBTDiaryCardData.allowCopingSkills);
                        // Makes onCreateOptionsMenu run again, and this time it inflates the
                        // settings menu because the data is now set.
                        invalidateOptionsMenu();
                    }
                },
                0,
                DBTDiaryCardData.class,
                app
        );
    }

    @Override
    protected String getActivityTitle() {
        return "DBT Diary Card";
    }

    @Override
    protected String getHeaderText() {
        String thirdLine = String.format("%s", getDateStr());
        return thirdLine;
    }

    private void navigateToWeekView() {
        Intent intent = new Intent(this, WeeklyDBTDiaryCards.class);
        // Passes the current card's date as the reference; finish() then drops this screen, so
        // going back from the week view does not land here.
        intent.putExtra("reference_date_string", DateHelper.dateString(baseModel.date()));
        startActivity(intent);
        finish();
        transitionNone();
    }

    private void replaceModelView(int dbtDiaryCardId) {
        // The old date is captured before the model is swapped, so it can be used to work out how
        // far the user moved.
        Date date = baseModel.date();
        // Replaces the identifier and the model in place instead of starting a new activity.
        baseModelIdentifier = new BaseModelIdentifier(dbtDiaryCardId, BaseModel.ModelType.DBT_DIARY_CARD);
        baseModel = BaseModel.loadById(baseModelIdentifier, app.db(), app.cryptoKey());
        setPreviousAndNextDBTDiaryCards();
        // Applies the same arrow visibility rule as onCreate, using the neighbours of the newly
        // loaded card.
        binding.headerButtonLeft.setVisibility(mPreviousDbtDiaryCardId > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.headerButtonRight.setVisibility(mNextDbtDiaryCardId > 0 ? View.VISIBLE : View.INVISIBLE);
        reloadNavBar();
        reloadSections();

        // A value of -3 gives "3 days prior", -1 gives "1 day prior", 1 gives "1 day forward", and
        // 0 falls to the last branch as "0 days forward".
        int daysBetween = DateHelper.daysBetweenNegativeIfInPast(baseModel.date(), date);
        final String daysBetweenString;
        if (daysBetween == 1) {
            daysBetweenString = "1 day forward";
        } else if (daysBetween == -1) {
            daysBetweenString = "1 day prior";
        } else if (daysBetween < 0) {
            daysBetweenString = String.format("%d days prior", Math.abs(daysBetween));
        } else {
            daysBetweenString = String.format("%d days forward", daysBetween);
        }
        // Cancels the earlier toast so that quick repeated taps do not queue up several messages.
        if (mPreviousToast != null) {
            mPreviousToast.cancel();
        }
        mPreviousToast = Toast.makeText(this, daysBetweenString, Toast.LENGTH_SHORT);
        mPreviousToast.show();
    }

    private void setPreviousAndNextDBTDiaryCards() {
        // Both ids are looked up in the local database relative to the current base model, so they
        // must be refreshed each time the model changes.
        mPreviousDbtDiaryCardId = DbtDiaryCard.previousDbtDiaryCardId(baseModel, app.db());
        mNextDbtDiaryCardId = DbtDiaryCard.nextDbtDiaryCardId(baseModel, app.db());
    }

    @Override
    protected void addModelSections() {

        // All four headers are always added, even when their lists are empty.
        addEntry(new DbtHeaderEntry("Feelings / Emotions Experienced"));
        ArrayList<DBTDiaryCardData.DBTDiaryCardEntryFeeling> feelings = baseModel.feelingsAndEmotions();
        for (DBTDiaryCardData.DBTDiaryCardEntryFeeling feeling : feelings) {
            // The int value is boxed to Integer only so that toString can be called on it.
            addEntry(new DbtNameValueItem(feeling.name, ((Integer)feeling.value).toString(), feeling.descriptiveValue()));
        }

        addEntry(new DbtHeaderEntry("Urges & Behaviors"));
        ArrayList<DBTDiaryCardData.DBTDiaryCardEntryBehavior> behaviors = baseModel.urgesAndBehaviors();
        for (DBTDiaryCardData.DBTDiaryCardEntryBehavior behavior : behaviors) {
            // A behavior can add up to two rows: an urge row when hadUrge is true, and a "Yes" row
            // under its name when usedAction is true. It adds none when both are false.
            if (behavior.hadUrge()) {
                addEntry(new DbtNameValueItem(
                        behavior.urgeDisplayName(),
                        ((Integer)behavior.urgeValue()).toString(),
                        behavior.urgeDescriptiveValue()
                ));
            }
            if (behavior.usedAction) {
                addEntry(new DbtNameValueItem(
                        behavior.name,
                        "Yes",
                        ""
                ));
            }
        }

        addEntry(new DbtHeaderEntry("Skills Used"));
        ArrayList<DBTDiaryCardData.DBTDiaryCardEntrySkillUsed> skillsUsed = baseModel.skillsUsed();
        for (DBTDiaryCardData.DBTDiaryCardEntrySkillUsed skill : skillsUsed) {
            addEntry(new DbtSkillItem(
                    skill.name,
                    skill.descriptionHTML,
                    this
            ));
        }

        addEntry(new DbtHeaderEntry("Notes & Written Thoughts"));
        ArrayList<String> notes = baseModel.notesAndThoughts();
        for (String note : notes) {
            addEntry(new DbtThoughtItem(note));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls the vertical pop transition only when the extra is true; otherwise the default
        // transition from super is left as is.
        if (Boolean.TRUE.equals(popVertically)) {
            transitionPopVertical();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to run before the visibility lines below, which read the two ids it sets.
        setPreviousAndNextDBTDiaryCards();
        binding.headerButtonLeft.setVisibility(mPreviousDbtDiaryCardId > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.headerButtonRight.setVisibility(mNextDbtDiaryCardId > 0 ? View.VISIBLE : View.INVISIBLE);

        // The week view button is shown unless the extra is explicitly true.
        if (!Boolean.TRUE.equals(hideWeekViewButton)) {
            binding.leftToolbarButton.setText("Week View");
            binding.leftToolbarButton.setVisibility(View.VISIBLE);
            binding.leftToolbarButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    navigateToWeekView();
                }
            });
        }

        binding.headerButtonLeft.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                replaceModelView(mPreviousDbtDiaryCardId);
            }
        });

        binding.headerButtonRight.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                replaceModelView(mNextDbtDiaryCardId);
            }
        });

        // The data request comes last, after every view has been wired up.
        getDBTDiaryCardData();
    }

    private int REQUEST_CODE_CONFIGURE = 305;

    /**
     * Reads mDBTDiaryCardData without a null check. It is reached only through the configure menu
     * item, and that item exists only after the data has loaded.
     */
    private void showConfig() {
        Intent intent = new Intent(this, ConfigureDBTDiaryCards.class);
        intent.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(mDBTDiaryCardData.config));
        intent.putExtra("dbt_diary_card_definitions_json", new SAMapper().toJSON(mDBTDiaryCardData.definitions));
        startActivityForResult(intent, REQUEST_CODE_CONFIGURE);
        transitionPushVertical();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu once the diary card data has loaded
        if (mDBTDiaryCardData != null) {
            getMenuInflater().inflate(R.menu.settings_menu_white, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_configure) {
            showConfig();
        }
        // Returns true for every item, so any selection counts as handled, including ones other
        // than configure.
        return true;
    }

    @Override
    protected boolean supportsFlag() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each extra is applied on its own, whatever the request or result code. Only the
        // in-memory data changes; the sections are not reloaded here.
        if (data != null && data.hasExtra("dbt_diary_card_config_json")) {
            SAMapper<DBTDiaryCardData.DBTDiaryCardConfig> mapper = new SAMapper<>();
            mDBTDiaryCardData.config = mapper.fromJSON(data.getStringExtra("dbt_diary_card_config_json"), DBTDiaryCardData.DBTDiaryCardConfig.class);
        }
        if (data != null && data.hasExtra("dbt_diary_card_definitions_json")) {
            SAMapper<DBTDiaryCardData.DBTDiaryCardDefinitions> mapper = new SAMapper<>();
            mDBTDiaryCardData.definitions = mapper.fromJSON(data.getStringExtra("dbt_diary_card_definitions_json"), DBTDiaryCardData.DBTDiaryCardDefinitions.class);
        }
    }
}

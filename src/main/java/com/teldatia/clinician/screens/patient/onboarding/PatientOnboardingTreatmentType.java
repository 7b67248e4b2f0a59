/*
 * Onboarding step where the user ticks the patient's treatment types in a multiple-choice list
 * built from model.treatmentTypeOptions. Every tap logs an analytics toggle and calls save, which
 * sends the full set of checked keys. The server therefore gets the whole selection after each
 * change, not when Done is pressed. next only logs the button press and advances.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingTreatmentTypeBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PatientOnboardingTreatmentType extends PatientOnboardingActivity {

  private PatientOnboardingTreatmentTypeBinding binding;

  @Override
  public String screenName() { return "OnboardTreatmentType"; }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (model.patient == null) {
      return;
    }

    binding = PatientOnboardingTreatmentTypeBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setupClinicianNoDrawerActivity(getString(R.string.title_onboard));

    onboardingResetTitle();

    binding.headerLabel.setText(mUniversalString.getString(R.string.patientname_will_be_assigned_companyname_s_default_standardised_coping_skills_for_hisher_condition_and_treatment_type_s_you_can_change_skills_under_quot_coping_skills_quot_menu_at_any_time));
    // The header text has three placeholders. They are replaced in turn with the patient's first
    // name, the company name from the model and the patient's possessive pronoun.
    binding.headerLabel.setText(binding.headerLabel.getText().toString().replace("{{patientName}}", model.patient.displayFirstName(this)));
    binding.headerLabel.setText(binding.headerLabel.getText().toString().replace("{{companyName}}", model.companyName));
    binding.headerLabel.setText(binding.headerLabel.getText().toString().replace("{{hisHer}}", model.patient.hisHer(this)));

    // Labels are copied in option order, so a list position is also an index into
    // model.treatmentTypeOptions; onItemClick and save rely on this.
    String[] items = new String[model.treatmentTypeOptions.size()];
    for (int ii = 0; ii < model.treatmentTypeOptions.size(); ++ii) {
      items[ii] = model.treatmentTypeOptions.get(ii).label;
    }

    binding.listView.setAdapter(new ArrayAdapter<String>(this, R.layout.sa_simple_list_item_multiple_choice, items));
    binding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

    binding.nextButton.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View view) {
        next();
      }
    });

    binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String key = model.treatmentTypeOptions.get(i).key;

        // The list toggles the item before this listener runs, so isItemChecked already reports
        // the new state.
        RRAnalytics.event(
          screenName(),
          "Toggled",
          binding.listView.isItemChecked(i)?"TreatmentTypeOn":"TreatmentTypeOff",
          RRAnalytics.valueStr1(key),
          "tu6iuN9x",
          true);

        // Saves on every toggle rather than when Done is pressed.
        save();
      }
    });
  }

  @Override
  protected void next() {
    RRAnalytics.event(screenName(), "ClickedButton", "Done", "iefooc4N", true);
    moveToNextScreenOrClose();
  }

  protected void save() {
    ArrayList<String> treatmentTypes = new ArrayList<>();

    // Positions never checked read as false. For example, with three options and the last two
    // checked, only those two keys are sent, in list order; with none checked, an empty array is
    // sent.
    SparseBooleanArray items = binding.listView.getCheckedItemPositions();
    for (int ii = 0; ii < model.treatmentTypeOptions.size(); ++ii) {
      if (items.get(ii)) {
        treatmentTypes.add(model.treatmentTypeOptions.get(ii).key);
      }
    }

    ObjectMapper mapper = new ObjectMapper();

    ObjectNode data = mapper.createObjectNode();
    data.put("patient_id", model.patient.rrId());
    data.put("treatment_types", mapper.valueToTree(treatmentTypes));
    // Each call carries the whole current selection, and its result goes to the app's
    // devNullDelegate.
    new SAHTTPRequest<>(
        "reset_coping_skills_using_treatment_types",
        data,
        app.getCredentials(),
        app.devNullDelegate,
        1,
        EmptyResponse.class,
        app
    );
  }
}

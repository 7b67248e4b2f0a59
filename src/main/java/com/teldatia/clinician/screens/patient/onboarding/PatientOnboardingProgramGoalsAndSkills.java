/*
 * Onboarding step that asks whether to set up an automated program of goals and skills and, if so,
 * which program template to apply. onCreate builds one radio button and one tappable description
 * for each template in model.programTemplates. It may pre-check one button through
 * autoSelectIndex, which looks up each template id in the map that setupConditionToProgramMapping
 * picks for the app flavor. selectedTemplate is the shared state: it is set for the pre-checked
 * button, updated by the template group's listener and read by next. next posts the choice for the
 * patient, drops the coping tactics screen from model.screens and advances.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;

import com.google.common.collect.ImmutableMap;
import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingProgramGoalsAndSkillsBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.program.ProgramTemplate;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PatientOnboardingProgramGoalsAndSkills extends PatientOnboardingActivity {

  /**
   * Null until a template is pre-checked or tapped; next will not continue while yes is checked
   * and this is still null.
   */
  private ProgramTemplate selectedTemplate;

  private PatientOnboardingProgramGoalsAndSkillsBinding binding;

  /**
   * Keys are template ids and values are condition keys in the current flavor's format; it is
   * built in onCreate before autoSelectIndex reads it.
   */
  private Map<String, String> mappingConditionToProgram;

  @Override
  public String screenName() { return "OnboardProgramGoalsAndSkills"; }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a patient the screen stops after the base setup: no layout is inflated and binding
    // stays null, so none of the code below runs.
    if (model.patient == null) {
      return;
    }

    binding = PatientOnboardingProgramGoalsAndSkillsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setupClinicianNoDrawerActivity(getString(R.string.title_onboard));

    onboardingResetTitle();

    // The template list stays hidden until the yes option is checked; the yesNo listener below
    // toggles it.
    binding.secondaryContainer.setVisibility(View.GONE);

    // Must run before autoSelectIndex further down, which reads the map this fills.
    setupConditionToProgramMapping();

    binding.headerLabel.setText(String.format(getUniversalString(R.string.would_you_like_to_setup_automated_program), model.patient.displayFirstName(this)));

    SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE d MMMM");
    // With no program start date the info text uses a variant that names no date. Otherwise the
    // patient's first name and the date (full weekday, day number, full month name) fill the
    // string's two placeholders.
    String dateStr = (model.programStartDate == null)?null:dateFormat.format(model.programStartDate);
    if (dateStr == null) {
      binding.infoLabel.setText(R.string.please_pick_a_program_no_date);
    }
    else {
      binding.infoLabel.setText(String.format(getString(R.string.please_pick_a_program), model.patient.displayFirstName(this), dateStr));
    }

    binding.yesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        binding.secondaryContainer.setVisibility((checkedId == R.id.yesNo_yes) ? View.VISIBLE : View.GONE);
      }
    });

    binding.nextButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View view) {
        RRAnalytics.event(screenName(), "ClickedButton", "Done", "Ohw0neip", true);
        next();
      }
    });

    Resources r = getResources();
    // 32dp and 10dp are converted to pixels for the screen density, e.g. 64 and 20 px at density
    // 2.0. The left value indents each description and the bottom value spaces it from the next
    // button.
    int paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        32,
        r.getDisplayMetrics());
    int pad1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        10,
        r.getDisplayMetrics());

    // When no template matches this is -1, and since ii starts at 0 no button is pre-checked.
    int autoSelectIdx = autoSelectIndex();

    int ii = 0;
    for (final ProgramTemplate template: model.programTemplates) {
      final RadioButton templateButton = new RadioButton(this);
      if (ii == autoSelectIdx) {
        templateButton.setChecked(true);
        // Set directly because the group's change listener is only attached after this loop, so
        // this pre-check never reaches it.
        selectedTemplate = template;
      }
      templateButton.setText(template.name);
      // The tag holds the template id, which the group listener compares to find the template
      // again.
      templateButton.setTag(template.id);
      TextView templateDescription = new TextView(this);
      // Tapping the description clicks its button, so either one selects the template.
      templateDescription.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
          templateButton.performClick();
        }
      });
      templateDescription.setText(template.description);
      templateDescription.setPadding(paddingLeft, 0, 0, pad1);
      // Button and description are added as a pair, so the group holds two children per template.
      binding.templateContainer.addView(templateButton);
      binding.templateContainer.addView(templateDescription);
      ii += 1;
    }

    binding.templateContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Finds the checked button by id, then the first template whose id equals that button's
        // tag.
        View radioButton = group.findViewById(checkedId);
        for (ProgramTemplate template: model.programTemplates) {
          if (radioButton.getTag().equals(template.id)) {
            selectedTemplate = template;
            break;
          }
        }
      };
    });
  }

  // Maps program template ids to the condition keys they belong to
  private void setupConditionToProgramMapping() {

    // In the flavor AppFlavorHelper checks for here, templates map to cond_-prefixed keys that are
    // compared with the patient's list of diagnoses. In other flavors they map to short keys
    // compared with a single diagnosis key.
    if (AppFlavorHelper.isNourishly(model.patient)) {
      mappingConditionToProgram = ImmutableMap.<String, String>builder()
      .put("template_cond_weight_management_v1", "cond_weight_management")
      .put("template_cond_cardiovascular_disease_v1", "cond_cardiovascular_disease")
      .put("template_cond_ibs_v1", "cond_ibs")
      .put("template_cond_pre_diabetes_v1", "cond_pre_diabetes")
      .put("template_cond_type_2_diabetes_v1", "cond_type_2_diabetes")
      .put("template_cond_gestational_diabetes_v1", "cond_gestational_diabetes")
      .put("template_cond_mody_diabetes_v1", "cond_mody_diabetes")
      .put("template_cond_diabetes_not_listed_v1", "cond_diabetes_not_listed")
      .put("template_cond_type_1_diabetes_v1", "cond_type_1_diabetes")
      .put("template_cond_lada_diabetes_v1", "cond_lada_diabetes")
      .put("template_cond_general_wellness_v1", "cond_general_wellness")
      .put("template_cond_meal_planning_v1", "cond_meal_planning")
      .put("template_cond_binge_eating_disorder_v1", "cond_binge_eating_disorder")
      .put("template_cond_anorexia_v1", "cond_anorexia")
      .put("template_cond_bulimia_v1", "cond_bulimia")
      .put("template_cond_eating_disorder_not_sure_v1", "cond_eating_disorder_not_sure")
      .put("template_cond_eating_disorder_other_v1", "cond_eating_disorder_other")
      .put("template_cond_not_sure_v1", "cond_not_sure")
      .put("template_cond_other_v1", "cond_other")
      .build();
    }
    else {
      // Only four template ids are mapped in this flavor; any other id gets null from the map and
      // can never be auto-selected.
      mappingConditionToProgram = ImmutableMap.<String, String>builder()
      .put("template_cond_bulimia_v1", "bulimia")
      .put("template_cond_binge_eating_disorder_v1", "bed")
      .put("template_cond_anorexia_v1", "anorexia")
      .put("template_cond_eating_disorder_other_v1", "other")
      .build();
    }
  }

  /**
   * Returns the index in model.programTemplates of the first template whose mapped condition is
   * the patient's only condition, or -1. For example, with the single diagnosis key bed,
   * template_cond_binge_eating_disorder_v1 matches and its index is returned.
   */
  private int autoSelectIndex() {
    Set<String> conditions = new HashSet<>();

    if(AppFlavorHelper.isNourishly(model.patient)) {
      if (model.getDiagnostisMulti() != null) {
        conditions.addAll(model.getDiagnostisMulti());
      }
    }
    else {
      if (model.getDiagnosis() != null) {
        conditions.add(model.getDiagnosis().getKey());
      }
    }

    int ii = 0;
    for (ProgramTemplate template : model.programTemplates) {
      String program_id = mappingConditionToProgram.get(template.id);
      // With zero or several conditions no template can match: the loop runs to the end and -1 is
      // returned.
      if (conditions.size() == 1) {
        if ((program_id != null) && conditions.contains(program_id)) {
          return ii;
        }
      }
      ii++;
    }
    return -1;
  }

  @Override
  protected void next() {
    // Only the yes answer sends anything; with no, or with neither option checked, the flow goes
    // straight to the next screen.
    if (binding.yesNo.getCheckedRadioButtonId() == R.id.yesNo_yes) {
      if (selectedTemplate == null) {
        Toast.makeText(this, "Please pick one", Toast.LENGTH_SHORT).show();
        return;
      }

      ObjectMapper mapper = new ObjectMapper();

      ObjectNode data = mapper.createObjectNode();
      data.put("patient_id", model.patient.rrId());
      data.put("program_template_id", selectedTemplate.id);
      // Posts the patient id and the chosen template id. Both callbacks are empty, so the screen
      // moves on without waiting for or reacting to the response.
      new SAHTTPRequest<>(
          "set_program_of_goals_and_skills_by_program_template_id",
          data,
          app.getCredentials(),
          new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse data, int statusCode) {
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> failureDict) {
            }
          },
          0,
          EmptyResponse.class,
          app
      );
      if (model != null && model.screens != null) {
        // Once a program is chosen, removes the coping tactics screen's simple class name from
        // model.screens.
        model.screens.remove(PatientOnboardingCopingTactics.class.getSimpleName());
      }
    }

    moveToNextScreenOrClose();
  }
}

/*
 * Runs the onboarding step where a clinician sets up to two coping tactics for a patient and sends
 * them to the server. onCreate picks a show condition from the diagnosis, builds the heading,
 * fills the model with diagnosis-based defaults through setupDefaults and copies them into the
 * form. From then on the text watchers and checkbox clicks call syncModel, which overwrites both
 * tactics in the shared model with the current widget contents. next turns the complete tactics
 * into one JSON request and moves on without waiting for a reply.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckedTextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingCopingTacticsBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class PatientOnboardingCopingTactics extends PatientOnboardingActivity {
    /**
     * Set in onCreate after the patient check; syncModel and both dash watchers read through it,
     * so they must only fire once the layout is inflated.
     */
    private PatientOnboardingCopingTacticsBinding binding;

    /**
     * Both stay empty for Diagnosis.None or any diagnosis onCreate does not match, and are copied
     * into every tactic's show_conditions entry in addCopingTactic.
     */
    private String showConditionName = "";
    private String showConditionDescription = "";

    /**
     * Shared by all six text fields, so any edit in any field re-syncs both tactics in the model,
     * not just the one being edited.
     */
    private TextWatcher textChanged = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            syncModel();
        }
    };

    /**
     * Appends a JSON object to copingTactics only when the tactic exists and isComplete() holds;
     * otherwise the array is left unchanged, so it can hold zero, one or two entries. Examples are
     * split on newlines, a single leading "- " is removed per line, and blank lines are dropped.
     * For example "- Wait 10 min\n- \n- Call a friend" becomes ["Wait 10 min", "Call a friend"],
     * because the middle line is empty after cleaning.
     */
    private void addCopingTactic(OnboardingCopingTactic copingTactic, ArrayNode copingTactics, ObjectMapper objectMapper) {
        if(copingTactic != null && copingTactic.isComplete()){
            ObjectNode copingTacticNode = objectMapper.createObjectNode();
            copingTacticNode.put("is_from_onboarding",true);
            copingTacticNode.put("name", copingTactic.name);
            copingTacticNode.put("description", copingTactic.description);

            ArrayNode examplesNode = objectMapper.createArrayNode();
            if(copingTactic.examples != null) {
                for (String line : TextUtils.split(copingTactic.examples, "\n")) {
                    String cleaned = line.replaceFirst("^- ", "");
                    if(!cleaned.trim().isEmpty()) {
                        examplesNode.add(cleaned);
                    }
                }
            }
            copingTacticNode.put("examples", examplesNode);

            // The show condition is wrapped in a one-element array, and both tactics get the same
            // entry since the fields are screen-wide.
            ArrayNode showConditionsNode = objectMapper.createArrayNode();
            ObjectNode showConditionNode = objectMapper.createObjectNode();
            showConditionNode.put("name", showConditionName);
            showConditionNode.put("description", showConditionDescription);
            showConditionsNode.add(showConditionNode);
            copingTacticNode.put("show_conditions", showConditionsNode);

            copingTactics.add(copingTacticNode);
        }
    }

    /**
     * Fills only tactics that are still null, so tactics already in the shared model keep their
     * earlier values. Anorexia gets mindful eating plus thought diffusion, and Bulimia or binge
     * eating disorder get a delaying tactic plus a coping phrase. Any other diagnosis gets mindful
     * eating, with examples not assigned, and an empty, disabled second tactic.
     */
    private void setupDefaults() {
        if(model.copingTactic1 == null) {
            if(model.getDiagnosis() == PatientOnboardingData.Diagnosis.Anorexia) {
                // The defaults for anorexia patients
                model.copingTactic1 = new OnboardingCopingTactic();
                model.copingTactic1.enabled = true;
                model.copingTactic1.name = getString(R.string.template_coping_skill_name_mindful_eating);
                model.copingTactic1.description = getString(R.string.template_coping_skill_description_mindful_eating);
                model.copingTactic1.examples = "";
            }else if(model.getDiagnosis() == PatientOnboardingData.Diagnosis.Bulimia || model.getDiagnosis() == PatientOnboardingData.Diagnosis.BingeEatingDisorder) {
                // The defaults for bulimia and binge eating disorder patients
                model.copingTactic1 = new OnboardingCopingTactic();
                model.copingTactic1.enabled = true;
                model.copingTactic1.name = getString(R.string.template_coping_skill_name_delaying_tactic);
                model.copingTactic1.description = getString(R.string.template_coping_skill_description_delaying_tactic);
                model.copingTactic1.examples = getString(R.string.template_coping_skill_example_delaying_tactic);
            }else {
                // Defaults for "None" which includes completely unknown eating disorder.
                model.copingTactic1 = new OnboardingCopingTactic();
                model.copingTactic1.name = getString(R.string.template_coping_skill_name_mindful_eating);
                model.copingTactic1.description = getString(R.string.template_coping_skill_description_mindful_eating);
                model.copingTactic1.enabled = true;
            }
        }
        if(model.copingTactic2 == null) {
            if(model.getDiagnosis() == PatientOnboardingData.Diagnosis.Anorexia) {
                model.copingTactic2 = new OnboardingCopingTactic();
                model.copingTactic2.enabled = true;
                model.copingTactic2.name = getString(R.string.template_coping_skill_name_thought_diffusion);
                model.copingTactic2.description = getString(R.string.template_coping_skill_description_thought_diffusion);
                model.copingTactic2.examples = getString(R.string.template_coping_skill_example_thought_diffusion);
            }else if(model.getDiagnosis() == PatientOnboardingData.Diagnosis.Bulimia || model.getDiagnosis() == PatientOnboardingData.Diagnosis.BingeEatingDisorder) {
                model.copingTactic2 = new OnboardingCopingTactic();
                model.copingTactic2.enabled = true;
                model.copingTactic2.name = getString(R.string.template_coping_skill_name_coping_phrase);
                model.copingTactic2.description = getString(R.string.template_coping_skill_description_coping_phrase);
                model.copingTactic2.examples = getString(R.string.template_coping_skill_examples_coping_phrase);
            }else {
                model.copingTactic2 = new OnboardingCopingTactic();
                model.copingTactic2.enabled = false;
            }
        }
    }

    /**
     * Copies every widget into the model, trimmed, for both tactics regardless of which one
     * changed. It needs both tactics to be non-null, which setupDefaults guarantees before any
     * listener is attached.
     */
    private void syncModel() {
        model.copingTactic1.enabled = binding.copingTactic1Checkbox.isChecked();
        model.copingTactic1.name = binding.copingTactic1Name.getText().toString().trim();
        model.copingTactic1.description = binding.copingTactic1Description.getText().toString().trim();
        model.copingTactic1.examples = binding.copingTactic1Examples.getText().toString().trim();

        model.copingTactic2.enabled = binding.copingTactic2Checkbox.isChecked();
        model.copingTactic2.name = binding.copingTactic2Name.getText().toString().trim();
        model.copingTactic2.description = binding.copingTactic2Description.getText().toString().trim();
        model.copingTactic2.examples = binding.copingTactic2Examples.getText().toString().trim();
    }

    /**
     * Turns the first examples field into a dash list: pressing Enter at the end starts a new "- "
     * line and, if needed, prefixes the first line too. For example "Walk" plus Enter becomes
     * "Walk\n", then "Walk\n- ", then "- Walk\n- ".
     */
    private TextWatcher dashInserter1 = new TextWatcher() {
        String previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Snapshot of the text before the edit, compared in afterTextChanged to tell typing
            // from deleting.
            previousText = binding.copingTactic1Examples.getText().toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deletions or same-length replacements stop here, so backspacing over an inserted "-
            // " does not bring it back.
            if(previousText.length() >= s.length()) {
                return; // Only text that grew can trigger inserting a dash
            }
            if(s.toString().endsWith("\n")) {
                // Changing s here runs the watchers again. That nested pass ends on "- " rather
                // than a newline, so no further dash is added.
                s.append("- ");
                if(!s.toString().startsWith("-")) {
                    s.insert(0, "- ");
                }
            }
        }
    };

    /**
     * Same behaviour as dashInserter1, bound to the second tactic's examples field.
     */
    private TextWatcher dashInserter2 = new TextWatcher() {
        String previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = binding.copingTactic2Examples.getText().toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(previousText.length() >= s.length()) {
                return; // Only text that grew can trigger inserting a dash
            }
            if(s.toString().endsWith("\n")) {
                s.append("- ");
                if(!s.toString().startsWith("-")) {
                    s.insert(0, "- ");
                }
            }
        }
    };

    @Override
    protected void next() {
        // Builds the request from the model as last synced, so any text edit or checkbox click
        // before this point is already included.
        app.sendDailyAnalytic("onboard_finished_coping_tactics",true);
        ObjectMapper objectMapper = SAMapper.objectMapperInstance();
        ObjectNode jsonBody = objectMapper.createObjectNode();
        jsonBody.put("is_onboarding", true);
        jsonBody.put("patient_id", model.patient.rrId());

        ArrayNode copingTactics = objectMapper.createArrayNode();
        // Tactic 1 is added before tactic 2, so when both are complete the array keeps that order.
        addCopingTactic(model.copingTactic1, copingTactics, objectMapper);
        addCopingTactic(model.copingTactic2, copingTactics, objectMapper);
        jsonBody.put("", copingTactics);

        // The request is created with app.devNullDelegate, and this screen moves on right after
        // without handling any response itself.
        new SAHTTPRequest<>("add_coping_tactics", jsonBody, app.getCredentials(), app.devNullDelegate, 1, EmptyResponse.class, app);

        moveToNextScreenOrClose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rest of setup needs the patient for the heading text and setupDefaults; with no
        // patient, the method returns before any layout or listeners are set.
        if (model.patient == null) {
            return;
        }
        binding = PatientOnboardingCopingTacticsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));
        app.sendDailyAnalytic("onboard_viewed_coping_tactics", true);
        onboardingResetTitle();

        // The condition names "restricted" and "urge_to_binge_above_moderate" are sent as
        // show_conditions names, while the descriptions come from string resources for display.
        if(model.getDiagnosis() != PatientOnboardingData.Diagnosis.None) {
            if(model.getDiagnosis() == PatientOnboardingData.Diagnosis.Anorexia) {
                showConditionName = "restricted";
                showConditionDescription = getString(R.string.restricted_intake);
            }else if(model.getDiagnosis() == PatientOnboardingData.Diagnosis.Bulimia || model.getDiagnosis() == PatientOnboardingData.Diagnosis.BingeEatingDisorder) {
                showConditionName = "urge_to_binge_above_moderate";
                showConditionDescription = getString(R.string.an_urge_to_binge);
            }
        }

        // Pronoun and first name are filled in first, so the position of {{show_conditions}} is
        // measured in a string that differs from the final one only from that point on.
        String headingTextString = mUniversalString.getString(R.string.let_s_set_two_coping_skills_for_name_to_use)
                .replace("{{gender}}", model.patient.heShe(this))
                .replace("{{name}}", model.patient.displayFirstName(this));
        String headingReplacedString = headingTextString.replace("{{show_conditions}}", showConditionDescription);
        SpannableString headingSpanned = new SpannableString(headingReplacedString);
        // Because the text before the placeholder does not change, its index in the unreplaced
        // heading is also where the description starts in the replaced one. For example, with
        // "Help {{show_conditions}} now" and "restricted intake", the index is 5 and the italic
        // span covers 5 to 22.
        int showCondStartIndex = headingTextString.indexOf("{{show_conditions}}");
        int showCondEndIndex = showCondStartIndex + showConditionDescription.length();
        headingSpanned.setSpan(new StyleSpan(Typeface.ITALIC), showCondStartIndex, showCondEndIndex, 0);
        binding.heading1.setText(headingSpanned);

        // Must run before the widgets are filled, because the setText calls below read
        // model.copingTactic1 and model.copingTactic2.
        setupDefaults();

        // Each field's text is set before its listener is attached, so filling the form does not
        // call syncModel while later fields are still empty and overwrite the model with blanks.
        binding.copingTactic1Name.setText(model.copingTactic1.name);
        binding.copingTactic1Name.addTextChangedListener(textChanged);
        binding.copingTactic1Description.setText(model.copingTactic1.description);
        binding.copingTactic1Description.addTextChangedListener(textChanged);
        binding.copingTactic1Examples.setText(model.copingTactic1.examples);
        // The dash inserter is registered ahead of textChanged, so its inserted dashes are already
        // in the field when syncModel reads it.
        binding.copingTactic1Examples.addTextChangedListener(dashInserter1);
        binding.copingTactic1Examples.addTextChangedListener(textChanged);
        binding.copingTactic1Checkbox.setText(mUniversalString.getString(R.string.coping_skill_1));
        binding.copingTactic1Checkbox.setChecked(model.copingTactic1.enabled);
        // An unchecked tactic's edit block starts hidden, which matches the disabled second tactic
        // for an unknown diagnosis.
        binding.copingTactic1.setVisibility(model.copingTactic1.enabled ? View.VISIBLE : View.GONE);

        binding.copingTactic2Name.setText(model.copingTactic2.name);
        binding.copingTactic2Name.addTextChangedListener(textChanged);
        binding.copingTactic2Description.setText(model.copingTactic2.description);
        binding.copingTactic2Description.addTextChangedListener(textChanged);
        binding.copingTactic2Examples.setText(model.copingTactic2.examples);
        binding.copingTactic2Examples.addTextChangedListener(dashInserter2);
        binding.copingTactic2Examples.addTextChangedListener(textChanged);
        binding.copingTactic2Checkbox.setText(mUniversalString.getString(R.string.coping_skill_2));
        binding.copingTactic2Checkbox.setChecked(model.copingTactic2.enabled);
        binding.copingTactic2.setVisibility(model.copingTactic2.enabled ? View.VISIBLE : View.GONE);

        // CheckedTextView does not toggle itself on click, so the handler flips the state, shows
        // or hides the tactic's fields to match, then records the new enabled flag through
        // syncModel.
        binding.copingTactic1Checkbox.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                CheckedTextView checkedTextView = (CheckedTextView)v;
                checkedTextView.setChecked(!checkedTextView.isChecked());
                binding.copingTactic1.setVisibility(checkedTextView.isChecked() ? View.VISIBLE : View.GONE);
                syncModel();
            }
        });

        // Mirror of the first checkbox handler, for the second tactic's block.
        binding.copingTactic2Checkbox.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                CheckedTextView checkedTextView = (CheckedTextView)v;
                checkedTextView.setChecked(!checkedTextView.isChecked());
                binding.copingTactic2.setVisibility(checkedTextView.isChecked() ? View.VISIBLE : View.GONE);
                syncModel();
            }
        });

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Logs the Done click before next() sends the tactics and leaves the screen.
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "xeish9Ei", true);
                next();
            }
        });

        // Hides the bar holding the next button while the soft keyboard is open and shows it again
        // once the keyboard closes.
        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener(){
            @Override
            public void onSoftKeyboardHide() {
                binding.nextBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSoftKeyboardShow() {
                binding.nextBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public String screenName() {
        return "OnboardCopingTactics";
    }
}

/*
 * Runs the onboarding step where the clinician picks the patient's diagnosis category from
 * checkable rows, and saves each pick to the server as soon as it is tapped. On creation it marks
 * the patient as onboarded. It also starts background requests for data that later onboarding
 * screens read from the shared model, skipping each one whose data the model already holds. Every
 * request except the two program requests raises its own waiting flag, and its handler clears that
 * flag on success or failure and then calls nextIfDone. Pressing next validates the optional MRN
 * field and the chosen diagnosis, and saves the MRN when the field is shown. nextIfDone moves on
 * only when next has been accepted and no flag is still raised.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.PatientOnboardingDiagnosisBinding;
import com.teldatia.clinician.jsonmapped.ClinicianProfile;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.HasActiveProgramGoalsSkillsResponse;
import com.teldatia.clinician.jsonmapped.LogConfigurationResponse;
import com.teldatia.clinician.jsonmapped.LoggingGoals;
import com.teldatia.clinician.jsonmapped.LoggingGoalsResponse;
import com.teldatia.clinician.jsonmapped.NotificationPreferencesResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.TreatmentTypeOptions;
import com.teldatia.clinician.jsonmapped.program.GoalAndSkillsProgramResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.clinician.viewmodel.PatientHomeworkAssignmentsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PatientOnboardingDiagnosis extends PatientOnboardingActivity {
    private static final String TAG = "OnboardDiagnosis";
    /**
     * Holds one CheckedTextView per diagnosis option, added by createCategories; checkListener
     * casts every child to CheckedTextView, so nothing else may be added here.
     */
    protected LinearLayout mCategoryContainer;
    /**
     * The six waiting flags are each true only while their request is outstanding; nextIfDone
     * keeps the throbber up and refuses to advance while any of them is true.
     */
    private boolean waitingOnLogConfiguration = false;
    private boolean waitingOnLoggingGoals = false;
    private boolean waitingOnTreatmentType = false;
    private boolean waitingOnNotification = false;
    private boolean waitingOnProfession = false;
    private boolean waitingOnHomework = false;
    /**
     * Set only once next has passed validation and, when the MRN field is shown, the MRN save has
     * succeeded; reset in onResume so a late response cannot advance the screen again on its own.
     */
    protected boolean nextClicked = false;
    /**
     * Diagnosis present when the screen was built or at the last accepted next; next compares it
     * with the model's current choice to decide whether logSectionSuggestions must be dropped.
     */
    private PatientOnboardingData.Diagnosis shownDiagnosis;
    protected PatientOnboardingDiagnosisBinding binding;

    /**
     * Supplies the ordered diagnosis options; createCategories gets it from mOnboardingConfig and
     * makes one row per returned value.
     */
    public interface Configurator {
        PatientOnboardingData.Diagnosis[] getDiagnosisCategories();
    }

    /**
     * Behaves like a radio group: it unchecks every row, checks the tapped one, and reads the
     * Diagnosis enum back from the tag that createCategories set. It stores the choice in the
     * model and sends it to the server immediately, so a choice is saved even if next is never
     * pressed.
     */
    private View.OnClickListener checkListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            for (int i = 0; i < mCategoryContainer.getChildCount(); i++) {
                CheckedTextView child = (CheckedTextView) mCategoryContainer.getChildAt(i);
                child.setChecked(false);
            }
            CheckedTextView checkedClicked = (CheckedTextView) v;
            checkedClicked.setChecked(true);
            PatientOnboardingData.Diagnosis diagnosis = (PatientOnboardingData.Diagnosis) checkedClicked.getTag();
            RRAnalytics.event(screenName(), "Set", "Diagnosis", RRAnalytics.valueStr1(diagnosis.name()), "theeNgi5", true);
            model.setDiagnosis(diagnosis);

            saveDiagnosis();
        }
    };

    @Override
    public String screenName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PatientOnboardingDiagnosisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.title_onboard));

        app.sendDailyAnalytic("onboard_viewed_diagnosis", true);

        mCategoryContainer = (LinearLayout) this.findViewById(R.id.category_container);

        // The MRN field is shown only for these license company names, and next() later uses its
        // visibility to decide whether an MRN is required and must be saved before moving on.
        if (app.hasLicenseCompany() && (app.getLicenseCompany().equals("Kaiser Permanente") || app.getLicenseCompany().equals("fdsafds"))) {
            binding.kpMRNEdit.setVisibility(View.VISIBLE);
        } else {
            binding.kpMRNEdit.setVisibility(View.GONE);
        }

        // Without a patient, nothing below runs: no texts, no category rows and no requests. Each
        // request payload needs the patient id.
        if (model.patient == null) {
            return;
        }

        // The formatted string and the layout texts may also carry placeholders, which are filled
        // by plain text replacement; a text without a placeholder is left unchanged.
        binding.para1.setText(getString(R.string.lets_take_a_minute_to_customize_app_to_suit_name, getUniversalString(R.string.app_name),model.patient.displayFirstName(this)));

        binding.para1.setText(binding.para1.getText().toString().replace("{{name}}", model.patient.displayFirstName(this)));
        binding.nowLinkedWithLabel.setText(binding.nowLinkedWithLabel.getText().toString().replace("{{patientName}}", model.patient.displayName(this)));
        binding.para2.setText(binding.para2.getText().toString().replace("{{name}}", model.patient.displayFirstName(this)));

        this.createCategories();
        // Captured after the rows are built, so it matches the row that createCategories
        // pre-checked.
        shownDiagnosis = model.getDiagnosis();

        // These license flags are stored on the shared model for other screens to read; this class
        // does not read them again.
        model.isERC = app.hasLicenseCompany() && (app.getLicenseCompany().equals("ERC") || app.getLicenseCompany().equals("fdsafda"));
        model.isKP = app.hasLicenseCompany() && (app.getLicenseCompany().equals("Kaiser Permanente") || app.getLicenseCompany().equals("fdsafds"));
        model.isSchon = app.hasLicenseCompany() && (app.getLicenseCompany().equals("Sch\u00f6n Klinik") || app.getLicenseCompany().equals("fdsafds"));

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Done", "oop7Iyee", true);
                next();
            }
        });

        // Each fetch starts only when its model data is missing, so a screen opened with a filled
        // model leaves that request's waiting flag false. An empty profession key counts as
        // missing.
        if (model.professionKey == null || model.professionKey.isEmpty()) {
            getProfessionKey();
        }

        if (model.notificationPreferences == null) {
            getNotificationPreferences();
        }

        if (model.programTemplates == null) {
            getGoalsAndSkillProgramDetails();
        }

        if (model.treatmentTypeOptions == null) {
            getTreatmentTypeOptions();
        }

        if (model.loggingGoals == null) {
            getLoggingGoals();
        }

        if (model.homeworkAssignmentsModel == null) {
            getHomeworkAssignmentsData();
        }

        if (model.existingLogSectionConfiguration == null) {
            getExistingLogSectionConfiguration();
        }

        // Sent on every creation that has a patient. The result goes to app.devNullDelegate, so
        // this screen never waits on it.
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode payload = mapper.createObjectNode();
        payload.put("patient_id", this.model.patient.rrId());
        new SAHTTPRequest<>("flag_as_onboarded", payload, app.getCredentials(), app.devNullDelegate, 0, EmptyResponse.class, app);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // if we were the last activity
        if (mHelper != null && mHelper.getClass(0) == getClass()) {
            app.setFinishedModalAction();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a later screen requires pressing next again, and the throbber left over
        // from the previous advance is hidden.
        nextClicked = false;
        binding.throbberLayout.throbber.setVisibility(View.GONE);
    }

    /**
     * Builds the option rows in the order the configurator returns them. Each row is tagged with
     * its Diagnosis enum constant, and the row equal to the model's current diagnosis is
     * pre-checked.
     */
    protected void createCategories() {
        PatientOnboardingData.Diagnosis[] options = mOnboardingConfig.getOnboardingDiagnosisConfigurator().getDiagnosisCategories();
        for (PatientOnboardingData.Diagnosis option : options) {
            String title = option.getName(this);
            LayoutInflater inflater = getLayoutInflater();
            CheckedTextView view = (CheckedTextView) inflater.inflate(R.layout.checked_text_view, mCategoryContainer, false);
            view.setText(title);

            view.setTag(option);
            view.setOnClickListener(checkListener);
            if (option == model.getDiagnosis()) {
                view.setChecked(true);
            }
            mCategoryContainer.addView(view);
        }

        // ARFID is only offered in English
        for (int i = 0; i < mCategoryContainer.getChildCount(); i++) {
            View child = mCategoryContainer.getChildAt(i);
            // Tags are enum constants, so identity comparison is enough. A hidden row stays in the
            // container and keeps its checked state.
            if (child.getTag() == PatientOnboardingData.Diagnosis.ARFID && !Locale.getDefault().getLanguage().equals("en")) {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the MRN exactly as typed and shows the throbber until saveHandler hides it. Moving on
     * happens only from saveHandler's success path.
     */
    protected void save() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode param = mapper.createObjectNode();
        param.put("patient_id", this.model.patient.rrId());
        param.put("mrn", binding.kpMRNEdit.getText().toString());

        new SAHTTPRequest<>("set_kaiser_permanente_mrn", param, app.getCredentials(), saveHandler, 1, EmptyResponse.class, app);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * On failure it offers a retry that calls save() again with the field's current text. On
     * success it sets nextClicked, and nextIfDone then still waits for any outstanding prefetch.
     */
    private SAHTTPDelegate<EmptyResponse> saveHandler = new SAHTTPDelegate<EmptyResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType reason, String errorMessage, int statusCode, HashMap<String, Object> networkErrorPayload) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(reason, new FailureRetryHandler() {
                @Override
                public void retry() {
                    save();
                }
            });
        }

        @Override
        public void requestSuccess(EmptyResponse response, int iGuess) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            nextClicked = true;
            nextIfDone();
        }
    };


    /**
     * Uses the MRN field's window token, because that field is the only text input this screen
     * owns.
     */
    protected void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(binding.kpMRNEdit.getApplicationWindowToken(), 0);
    }

    @Override
    protected void next() {
        // The diagnosis last moved on with (or shown at start). If the choice has changed since,
        // logSectionSuggestions is cleared below.
        PatientOnboardingData.Diagnosis diagnosis = shownDiagnosis;
        // The checks run in order, and only while the MRN field is shown: an empty field fails
        // with "Required", and 1 to 7 characters fail with "Too short". For example, "1234567" is
        // rejected and "12345678" passes.
        if (binding.kpMRNEdit.getVisibility() == View.VISIBLE && binding.kpMRNEdit.getText().toString().length() == 0) {
            binding.kpMRNEdit.setError("Required");
            Toast toast = Toast.makeText(this, "MRN is required", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if (binding.kpMRNEdit.getVisibility() == View.VISIBLE && binding.kpMRNEdit.getText().toString().length() < 8) {
            binding.kpMRNEdit.setError("Too short");
            Toast toast = Toast.makeText(this, "MRN is too short", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        hideKeyboard();
        // None means no row has been tapped and none was pre-checked from the model.
        if (model.getDiagnosis() == PatientOnboardingData.Diagnosis.None) {
            Toast toast = Toast.makeText(this, R.string.please_select_one_of_the_options, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // For example, the screen opened with A and the user now has B: the suggestions are
        // cleared and shownDiagnosis becomes B. A second press with B then keeps any suggestions
        // built since.
        if (diagnosis != model.getDiagnosis()) {
            model.logSectionSuggestions = null;
            shownDiagnosis = model.getDiagnosis();
        }

        if (binding.kpMRNEdit.getVisibility() == View.VISIBLE) {
            save();
        } else {
            nextClicked = true;
            nextIfDone();
        }
    }

    /**
     * Called after next is accepted and from every flagged request handler, so whichever call
     * comes last advances. For example, if next is pressed while homework and logging goals are
     * pending, the throbber shows. The homework reply returns early because goals are still
     * pending, and the goals reply moves on.
     */
    protected void nextIfDone() {
        if (nextClicked) {
            if (waitingOnLogConfiguration || waitingOnLoggingGoals || waitingOnTreatmentType || waitingOnNotification || waitingOnHomework || waitingOnProfession) {
                binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
                return;
            }
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            app.sendDailyAnalytic("onboard_finished_diagnosis", true);
            // Reached only after every flagged request has finished, so the screen sequence is set
            // up with whatever data those requests stored.
            setupScreenSequence();
            moveToNextScreenOrClose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child screen that returns the popAllTheWay extra gets the same intent forwarded as
        // this screen's result, and this screen closes, so the whole chain unwinds. Any other
        // result is ignored.
        if (data != null) {
            if (data.hasExtra("popAllTheWay")) {
                setResult(RESULT_OK, data);
                finish();
                overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with the same slide-out used when popping all the
        // way.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    /**
     * Requests the clinician profile with no payload; only its profession field is kept.
     */
    private void getProfessionKey() {
        waitingOnProfession = true;
        new SAHTTPRequest<>("profile", null, app.getCredentials(), getProfessionKeyHandler, 0, ClinicianProfile.class, app);
    }

    private SAHTTPDelegate<ClinicianProfile> getProfessionKeyHandler = new SAHTTPDelegate<ClinicianProfile>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType reason, String errorMessage, int statusCode, HashMap<String, Object> networkErrorPayload) {
            // On failure professionKey stays as it was, but the flag is still cleared so advancing
            // is not blocked forever.
            waitingOnProfession = false;
            nextIfDone();
        }

        @Override
        public void requestSuccess(ClinicianProfile response, int iGuess) {
            model.professionKey = response.profession;
            waitingOnProfession = false;
            nextIfDone();
        }
    };

    private void getNotificationPreferences() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode param = mapper.createObjectNode();
        param.put("patient_id", this.model.patient.rrId());
        waitingOnNotification = true;
        new SAHTTPRequest<>("notification_preferences_and_other_links", param, app.getCredentials(), getNotificationPrefsHandler, 0, NotificationPreferencesResponse.class, app);
    }

    private SAHTTPDelegate<NotificationPreferencesResponse> getNotificationPrefsHandler = new SAHTTPDelegate<NotificationPreferencesResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType reason, String errorMessage, int statusCode, HashMap<String, Object> networkErrorPayload) {
            waitingOnNotification = false;
            nextIfDone();
        }

        @Override
        public void requestSuccess(NotificationPreferencesResponse response, int iGuess) {
            model.notificationPreferences = response.prefs;
            model.otherLinks = response.otherLinks;
            model.clinicName = response.clinicName;
            waitingOnNotification = false; // gotta set this first in case we call nextIfDone down below
            nextIfDone();
        }
    };

    /**
     * Both requests share one payload. Neither raises a waiting flag or calls nextIfDone, so
     * advancing never waits for them, and their failures are ignored.
     */
    private void getGoalsAndSkillProgramDetails() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode param = mapper.createObjectNode();
        param.put("patient_id", this.model.patient.rrId());
        param.put("dont_disable", true);
        param.put("patient_tenant_id", model.patient.bestTenantId());
        param.put("patient_tenant_sub_id", model.patient.bestTenantSubId());

        new SAHTTPRequest<>("has_active_program_of_goals_and_skills", param, app.getCredentials(), new SAHTTPDelegate<HasActiveProgramGoalsSkillsResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType reason, String errorMessage, int statusCode, HashMap<String, Object> networkErrorPayload) {
            }

            @Override
            public void requestSuccess(HasActiveProgramGoalsSkillsResponse response, int iGuess) {
                // Expects year-month-day text. An unparseable value throws ParseException, which
                // is caught, so programStartDate keeps its previous value while hasActiveProgram
                // has already been updated.
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                try {
                    model.hasActiveProgram = response.hasActiveProgram;

                    String programStartDateStr;
                    if ((programStartDateStr = response.programStartDate) != null) {
                        model.programStartDate = mSimpleDateFormat.parse(programStartDateStr);
                    }
                } catch (ParseException pe) {
                }

            }

        }, 0, HasActiveProgramGoalsSkillsResponse.class, app);

        new SAHTTPRequest<>("get_program_of_goal_and_skill_options", param, app.getCredentials(), new SAHTTPDelegate<GoalAndSkillsProgramResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType reason, String errorMessage, int statusCode, HashMap<String, Object> networkErrorPayload) {
            }

            @Override
            public void requestSuccess(GoalAndSkillsProgramResponse response, int iGuess) {
                model.programTemplates = response.programTemplates;
            }

        }, 0, GoalAndSkillsProgramResponse.class, app);
    }

    private void getHomeworkAssignmentsData() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode param = mapper.createObjectNode();
        param.put("patient_id", this.model.patient.rrId());
        waitingOnHomework = true;
        new SAHTTPRequest<>("get_homework_assignments", param, app.getCredentials(), new SAHTTPDelegate<PatientHomeworkAssignmentsModel>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureReason, String errorMessage, int statusCode, HashMap<String, Object> networkErrorPayload) {
                waitingOnHomework = false;
                nextIfDone();
            }

            @Override
            public void requestSuccess(PatientHomeworkAssignmentsModel patientHomeworkAssignmentsModel, int iGuess) {
                waitingOnHomework = false;
                // setup() runs on the response before it is stored, so the model never holds an
                // assignments object that has not been set up.
                patientHomeworkAssignmentsModel.setup();
                model.homeworkAssignmentsModel = patientHomeworkAssignmentsModel;
                nextIfDone();
            }
        }, 0, PatientHomeworkAssignmentsModel.class, app);
    }

    private void getExistingLogSectionConfiguration() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode param = mapper.createObjectNode();
        param.put("patient_id", model.patient.rrId());
        waitingOnLogConfiguration = true;
        new SAHTTPRequest<>("log_question_configuration_if_already_onboarded", param, app.getCredentials(), getExistingLogSectionConfigurationHandler, 1, LogConfigurationResponse.class, app);
    }

    private SAHTTPDelegate<LogConfigurationResponse> getExistingLogSectionConfigurationHandler = new SAHTTPDelegate<LogConfigurationResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType reason, String errorMessage, int statusCode, HashMap<String, Object> networkErrorPayload) {
            waitingOnLogConfiguration = false;
            nextIfDone();
        }

        @Override
        public void requestSuccess(LogConfigurationResponse response, int iGuess) {
            // Stores whatever the response carries, which may be null; the flag is cleared either
            // way.
            model.existingLogSectionConfiguration = response.logConfiguration;
            waitingOnLogConfiguration = false;
            nextIfDone();
        }
    };

    private void getLoggingGoals() {
        // Uses the shared mapper from SAMapper rather than a new ObjectMapper; only the payload is
        // built with it.
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode param = mapper.createObjectNode();
        param.put("patient_id", this.model.patient.rrId());
        waitingOnLoggingGoals = true;
        new SAHTTPRequest<>("logging_goals", param, app.getCredentials(), loggingGoalsHandler, 2, LoggingGoalsResponse.class, app);
    }

    private SAHTTPDelegate<LoggingGoalsResponse> loggingGoalsHandler = new SAHTTPDelegate<LoggingGoalsResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType reason, String errorMessage, int statusCode, HashMap<String, Object> networkErrorPayload) {
            // On failure the model gets a new LoggingGoals filled with fixed meal and snack counts
            // instead of staying null, and advancing continues.
            LoggingGoals loggingGoals = new LoggingGoals();
            loggingGoals.weekdayMainMeals = 3;
            loggingGoals.weekdaySnacks = 2;
            loggingGoals.weekendMainMeals = 3;
            loggingGoals.weekdaySnacks = 2;

            model.loggingGoals = loggingGoals;

            waitingOnLoggingGoals = false;
            nextIfDone();
        }

        @Override
        public void requestSuccess(LoggingGoalsResponse response, int statusCode) {
            // The change history is replaced together with the goals, so both come from the same
            // response.
            model.loggingGoals = response.loggingGoals;
            model.loggingGoalsChangeHistory = response.loggingGoalsChangeHistory;

            waitingOnLoggingGoals = false;
            nextIfDone();
        }
    };

    private void getTreatmentTypeOptions() {
        waitingOnTreatmentType = true;
        new SAHTTPRequest<>("treatment_types_for_onboarding", null, app.getCredentials(), treatmentTypeOptionsHandler, 0, TreatmentTypeOptions.class, app);
    }

    /**
     * Public, unlike the other handlers; it stores both the treatment options and the company
     * name, then clears its flag.
     */
    public SAHTTPDelegate<TreatmentTypeOptions> treatmentTypeOptionsHandler = new SAHTTPDelegate<TreatmentTypeOptions>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType reason, String errorMessage, int statusCode, HashMap<String, Object> networkErrorPayload) {
            waitingOnTreatmentType = false;
            nextIfDone();
        }

        @Override
        public void requestSuccess(TreatmentTypeOptions response, int iGuess) {
            model.treatmentTypeOptions = response.treatmentTypeOptions;
            model.companyName = response.companyName;
            waitingOnTreatmentType = false;
            nextIfDone();
        }
    };

    /**
     * Sends the key of the model's current diagnosis together with has_diagnosis "y". Each tap
     * sends a new request, and the response is discarded through app.devNullDelegate.
     */
    private void saveDiagnosis() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode param = mapper.createObjectNode();
        param.put("patient_id", this.model.patient.rrId());
        param.put("has_diagnosis", "y");
        param.put("diagnosis", model.getDiagnosis().getKey());
        new SAHTTPRequest<>("save_diagnosis", param, app.getCredentials(), app.devNullDelegate, 0, EmptyResponse.class, app);
    }

}

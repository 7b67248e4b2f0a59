/*
 * Collects the second page of a clinician's sign-in profile and saves it to the server: clinic
 * name, profession, patient-or-client terminology, and for some app flavors extra checkboxes and a
 * stored caseload. onCreate parses the profile JSON passed from the previous screen into
 * clinicianProfile, fills the form and calls setupProfessionSpinner, whose listener keeps
 * clinicianProfile.profession in step with the spinner. Tapping Next runs next(), which validates
 * the form, builds a save_profile request with this activity as its delegate and shows the
 * throbber. The server's answer arrives in requestFailed, which shows an error dialog, or in
 * requestSuccess, which stores the terminology choice and moves on to SigninDone.
 */
package com.teldatia.clinician.screens.registration;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.SigninProfile2Binding;
import com.teldatia.clinician.jsonmapped.ClinicianProfile;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.MapProfession;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SASpinner;
import com.teldatia.clinician.util.SpinnerAdapterWithHint;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class SignInProfile2 extends RRBaseActivity implements
        SAHTTPDelegate<EmptyResponse> {
    private static final String TAG = SignInProfile2.class.getSimpleName();
    private static final String CASELOAD_KEY = "caseload_key";

    /**
     * View binding for the signin_profile2 layout, set in onCreate; the form's views are read
     * through it, so methods that touch the form must not run before onCreate.
     */
    private SigninProfile2Binding binding;

    private MapProfession mapProfession;

    /**
     * Working copy of the profile parsed in onCreate; the profession spinner writes the selected
     * profession key into it, and next() copies its name, salutation, phone and profession into
     * the request.
     */
    private ClinicianProfile clinicianProfile;
    /**
     * Raw profile JSON handed over by the previous registration screen under the extra name
     * clinicianProfileJSON; onCreate parses it into clinicianProfile.
     */
    @InjectExtra("clinicianProfileJSON")
    private String clinicianProfileJSON;

    /**
     * Shows a short centered toast. Given a field, it moves focus there and asks for the soft
     * keyboard; given null, it hides the keyboard instead.
     */
    private void errorToast(String text, EditText field) {
        Toast toast = Toast.makeText(SignInProfile2.this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    
        // If a non-null field cannot take focus, neither branch runs and the keyboard is left as
        // it is.
        if ((field != null) && field.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else if (field == null) {
            hideKeyboard();
        }
    }

    /**
     * If we're BrightApp variant, get the caseload selection from shared preferences.
     * @return the caseload selection, or null if not BrightApp variant
     */
    private HashMap<String, Boolean> getCaseload() {
        HashMap<String, Boolean> caseload;
        if (!AppFlavorHelper.isBright())
            return null;
        // With no stored entry, the default "{}" parses to an empty map, which next() treats like
        // null and adds nothing to the request.
        String caseloadStr = Application.getConf(this).getString(CASELOAD_KEY, "{}");
        caseload = new HashMap<>();
        // If the stored text is not a valid JSON string-to-boolean map, readValue throws and the
        // empty map created above is returned, not null.
        try {
            caseload = SAMapper.objectMapperInstance().readValue(caseloadStr, new TypeReference<HashMap<String, Boolean>>() {
            });
        } catch (IOException e) {
            Log.e(TAG, "Unable to load caseload");
        }
        return caseload;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.clinicNameEdit.getWindowToken(),0);
        binding.clinicNameEdit.clearFocus();
        binding.mainLayout.requestFocus();
        // Hide the keyboard and clear the focus of the edit text view.
    }

    /**
     * Checks the form in a fixed order and reports only the first failure: an empty clinic name
     * (skipped when isRecoveryPathVariantVolunteer is true, where the field is hidden), then a
     * null or empty profession, then no terminology radio button. The request is built only when
     * all checks pass.
     */
    private void next() {
        ObjectNode json = null;

        // The text is trimmed first, so a name of only spaces counts as empty.
        if (binding.clinicNameEdit.getText().toString().trim().isEmpty() && !AppFlavorHelper
                .isRecoveryPathVariantVolunteer()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "ClinicNameEmpty", "Eiz9owee");
            binding.clinicNameEdit.setError(getString(R.string.please_enter_a_clinic_name));
        } else if (clinicianProfile.profession == null ||
                clinicianProfile.profession.isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "NoProfessionSelected", "Bin2aine");
            String prompt = getString(AppFlavorHelper.isRecoveryPathVariantVolunteer() ?
                    R.string.role_required :
                    R.string.profession_required);
            errorToast(prompt, null);
        } else if (binding.patientWordOpts.getCheckedRadioButtonId() == -1) {
            RRAnalytics.event(screenName(), "ValidationFailed", "PatientOrClientPreferenceNotSet",
                    "ahShiex1");
            errorToast(getString(R.string.please_choose_preferred_terminology), null);
        } else {
            hideKeyboard();
            json = SAMapper.objectMapperInstance().createObjectNode();
            json.put("first_name", clinicianProfile.firstName);
            json.put("second_name", clinicianProfile.secondName);
            json.put("salutation", clinicianProfile.salutation);
            json.put("phone", clinicianProfile.phone);
            // The clinic name is sent trimmed, so "  North  " is sent as "North".
            json.put("clinic_name", binding.clinicNameEdit.getText().toString().trim());
            json.put("profession", clinicianProfile.profession);
            // True only when the selected word equals the client string resource; any other
            // selection, including the patient word, sends false.
            json.put("prefer_terminology_client", binding.patientWordOpts.getSelectedWord()
                    .equals(getString(R.string.client)));
            json.put("preferred_word_for_patient", preferredWordForPatient());
            // Checkbox values are sent only while the container is visible, which onCreate
            // arranges for the isTeldaTia flavor; each checkbox's tag becomes the JSON key and its
            // checked state becomes the value.
            if (binding.mixCheckboxContainer.getVisibility() == View.VISIBLE) {
                for (CheckBox cb: binding.mixCheckboxContainer.getCheckboxes())
                    json.put(cb.getTag().toString(), cb.isChecked());
            }
            // Caseload entries are added after the fixed fields, so an entry whose key matches an
            // earlier field replaces that field's value in the ObjectNode.
            HashMap<String, Boolean> caseload = getCaseload();
            if (caseload != null && !caseload.isEmpty()) {
                for (Map.Entry<String, Boolean> entry: caseload.entrySet())
                    json.put(entry.getKey(), entry.getValue());
            }
            // The request is built with this activity as delegate and index 0; its outcome comes
            // back through requestSuccess or requestFailed, both of which hide the throbber shown
            // next.
            new SAHTTPRequest<>("save_profile", json, app.getCredentials(), this, 0, EmptyResponse.class, app);
            binding.throbber.setVisibility(View.VISIBLE);
            // Profession and clinic name are written to local preferences now, before the server
            // answers, so they stay stored even if requestFailed runs.
            SharedPreferences.Editor conf = app.conf().edit();
            conf.putString("clinician_profession", clinicianProfile.profession);
            conf.putString("clinic_name", binding.clinicNameEdit.getText().toString().trim());
            conf .apply();
        }
    }

    /**
     * Returns the preferred name for a patient/client based on clinician input.
     * @return The name as a string.
     */
    private String preferredWordForPatient() {
        return binding.patientWordOpts.getSelectedWord();
    }

    /**
     * Fills the profession spinner with mapProfession's descriptions plus a choose prompt appended
     * as the last entry. It then selects the entry matching the stored profession and wires
     * listeners that write the chosen key back to clinicianProfile.profession.
     */
    private void setupProfessionSpinner() {
        final ArrayList<String> profs = mapProfession.descriptions();
        profs.add(getString(AppFlavorHelper.isRecoveryPathVariantVolunteer()
                                    ? R.string.role_choose
                                    : R.string.profession_choose));

        // Null becomes the empty string so the isEmpty checks below need no separate null guard.
        if (clinicianProfile.profession == null)
            clinicianProfile.profession = "";

        // here, we want to default to role_cde if it hasn't already been set.
        if (clinicianProfile.profession.isEmpty() && AppFlavorHelper.isNourishlyVariantCDE())
            clinicianProfile.profession = "role_cde";

        // The spinner shows descriptions (display text), not profession keys; the listener below
        // converts back.
        ArrayAdapter<String> dataAdapter = new SpinnerAdapterWithHint(
                this, R.layout.sa_simple_spinner_item,
                profs.toArray(new String[profs.size()]));
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.professionSpinner.setAdapter(dataAdapter);

        // give the hint to the profession spinner, noting its position
        int hint = binding.professionSpinner.getAdapter().getCount();
        if (clinicianProfile.profession != null && !clinicianProfile.profession.isEmpty()) {
            String description = mapProfession.descriptionFromKey(clinicianProfile.profession);
            if (!TextUtils.isEmpty(description)) {
                // The loop stops before the last element, so the appended prompt text is never
                // matched.
                for (int ii = 0; ii < profs.size() - 1; ii++) {
                    if (profs.get(ii).equals(description)) {
                        hint = ii;
                        break;
                    }
                }
            }
        }
        binding.professionSpinner.setSelection(hint); // no -1 for hint, as we've already included in descriptions
        // The floating label is shown only when a real profession was preselected; otherwise it
        // stays invisible until the dropdown is first opened.
        binding.professionFloatHint.setVisibility(
                (hint == binding.professionSpinner.getAdapter().getCount()) ?
                        View.INVISIBLE:
                        View.VISIBLE);
        binding.professionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long itemId) {
                // The chosen description is mapped back to its key, so clinicianProfile.profession
                // holds keys, which next() sends and stores.
                clinicianProfile.profession = mapProfession.keyFromDescription(profs.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg1) {
                clinicianProfile.profession = "";
            }
        });
        // After the dropdown has been opened, the floating label stays visible; closing it only
        // switches the label to the unfocused color.
        binding.professionSpinner.setSpinnerEventsListener(new SASpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                binding.professionFloatHint.setVisibility(View.VISIBLE);
                hideKeyboard();
                binding.professionFloatHint.setTextColor(ContextCompat.getColor(SignInProfile2.this, R.color.float_hint_focussed));
            }

            @Override
            public void onSpinnerClosed() {
                binding.professionFloatHint.setVisibility(View.VISIBLE);
                binding.professionFloatHint.setTextColor(ContextCompat.getColor(SignInProfile2.this, R.color.float_hint_not_focussed));
            }
        });
    }

    @Override
    public void onBackPressed() {
        RRAnalytics.event(screenName(), "Navigation", "Back", "ofegu9Ah");
        super.onBackPressed();
        // Plays the reverse of the forward slide used when this screen moves on.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SigninProfile2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mapProfession = MapProfession.getInstance(this);

        app = (Application)getApplication();

        try {
            // If the passed JSON cannot be parsed, an empty profile is used and the form starts
            // blank.
            clinicianProfile = SAMapper.objectMapperInstance().readValue(clinicianProfileJSON, ClinicianProfile.class);
        } catch (IOException e) {
            clinicianProfile = new ClinicianProfile();
        }

        binding.clinicNameEdit.setText(clinicianProfile.clinicName);

        // This flavor hides the clinic name field, which is why next() skips the clinic name check
        // for it, and relabels the profession control as a role.
        if (AppFlavorHelper.isRecoveryPathVariantVolunteer()) {
            binding.clinicNameEdit.setVisibility(View.GONE);
            binding.professionFloatHint.setText(R.string.role);
        }

        // The terminology is first set from the boolean; a non-null
        // treatmentProgramPreferredTerminology then overrides it.
        Boolean preferClient = clinicianProfile.preferTerminologyClient;
        if (preferClient != null)
            binding.patientWordOpts.setSelectedWord(preferClient ? getString(R.string.client) :
                    getString(R.string.patient));
        String selectedWord = clinicianProfile.treatmentProgramPreferredTerminology;
        if (selectedWord != null)
            binding.patientWordOpts.setSelectedWord(selectedWord);
        // The listener is attached after the saved choice is restored, so restoring it logs no
        // event. Each later change logs the new word and refreshes the mix prompt text with it.
        binding.patientWordOpts.setOnCheckedChangeListener(
                (RadioGroup group, int checkedId) -> {
                    RRAnalytics.event(screenName(), "ClickedToggle",
                        "PreferredTerminology" + binding.patientWordOpts.getSelectedWord(checkedId),
                        "jota6Ve1");
                    binding.clinicOrgMixText.setText(getString(R.string.clinic_org_p_or_c_mix,
                            binding.patientWordOpts.getSelectedWord()));
        });
        if (AppFlavorHelper.isTeldaTia()) {
            binding.clinicOrgMixText.setVisibility(View.VISIBLE);
            binding.mixCheckboxContainer.setVisibility(View.VISIBLE);
            // there should be a selectedWord here, but to be defensive:
            String word = binding.patientWordOpts.getSelectedWord();
            if (word == null)
                word = getString(R.string.client);
            binding.clinicOrgMixText.setText(getString(R.string.clinic_org_p_or_c_mix, word));
        } else {
            binding.clinicOrgMixText.setVisibility(View.GONE);
            binding.mixCheckboxContainer.setVisibility(View.GONE);
        }
        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Next", "wohho8Uu");
                next();
            }
        });

        // Runs last, once the binding and clinicianProfile both exist, because it reads both.
        setupProfessionSpinner();
    }

    @Override
    public void requestFailed(FailureType type, String description, int index, HashMap<String, Object> data) {
        RRAnalytics.event(screenName(), "Failed", "SaveProfileServerResponse",
                RRAnalytics.serverError(type, description), "Eit0phoh");
        binding.throbber.setVisibility(View.GONE);
        String defaultMsg = getString(R.string.failed_to_save_profile_data);
        String msg = (app.isNetworkAvailable()) ? defaultMsg : getString(R.string.no_network);
        AlertDialog.Builder dlgBld = new AlertDialog.Builder(this);
        dlgBld.setCancelable(true);
        dlgBld.setMessage(msg);
        dlgBld.setTitle(R.string.hmmm);
        dlgBld.setNeutralButton(R.string.ok, null);
        AlertDialog dialog = dlgBld.create();
        safeShowDialog(dialog);
    }

    @Override
    public void requestSuccess(EmptyResponse model, int index) {
        RRAnalytics.event(screenName(), "Success", "SaveProfile", "jiuShi9C");
        binding.throbber.setVisibility(View.GONE);
        SharedPreferences.Editor conf = app.conf().edit();
        conf.putBoolean("prefer_terminology_client", binding.patientWordOpts
                .getSelectedWord().equals(getString(R.string.client)));
        conf.putString("preferred_word_for_patient", preferredWordForPatient());
        conf.putBoolean("signin_profile_done", true);
        conf.apply();

        Intent i = new Intent(this, SigninDone.class);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}

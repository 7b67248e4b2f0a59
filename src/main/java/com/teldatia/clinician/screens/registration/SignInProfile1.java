/*
 * First profile step of sign-in: reads a clinician profile from the JSON extra and lets the user
 * edit salutation, first and last name, and phone. It then passes the updated profile as JSON to
 * SignInProfile2. onCreate first builds the salutations array, then parses the profile, fills the
 * fields, hides fields by app flavor and wires Next. setupSalutationSpinner runs last because it
 * reads both salutations and clinicianProfile. The salutation is written into the profile as soon
 * as it is selected, while names and phone are copied only when Next passes validation.
 */
package com.teldatia.clinician.screens.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.SigninProfile1Binding;
import com.teldatia.clinician.jsonmapped.ClinicianProfile;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SASpinner;
import com.teldatia.clinician.util.SpinnerAdapterWithHint;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.io.IOException;

public class SignInProfile1 extends RRBaseActivity
{
    private SigninProfile1Binding binding;

    /**
     * Null when the extra is absent. Only an explicit false blocks the back button.
     */
    @InjectExtra(optional = true, value = "allowBack")
    Boolean allowBack;

    @InjectExtra("clinicianProfileJSON")
    private String clinicianProfileJSON;

    /**
     * Parsed from clinicianProfileJSON in onCreate, or a blank profile if parsing fails. It is
     * edited in place by the spinner listener and the Next handler.
     */
    protected ClinicianProfile clinicianProfile;

    protected String[] salutations;

    /**
     * Hides the keyboard for each of the three text fields and moves focus to the main layout.
     * This way no text field keeps focus while the salutation drop-down is open.
     */
    private void hideKeyboard() 
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.firstNameEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.lastNameEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.phoneEdit.getWindowToken(), 0);

        binding.firstNameEdit.clearFocus();
        binding.lastNameEdit.clearFocus();
        binding.phoneEdit.clearFocus();
        binding.mainLayout.requestFocus();
    }

    private void setupSalutationSpinner()
    {
        
        ArrayAdapter<String> salutationSpinnerAdapter = new SpinnerAdapterWithHint(this, R.layout.sa_simple_spinner_item, salutations);
        salutationSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.salutationSpinner.setAdapter(salutationSpinnerAdapter);
        // The default selection is the adapter count. It is replaced only when a stored salutation
        // matches an entry.
        int hintPosition = binding.salutationSpinner.getAdapter().getCount();
        int selectedPosition = hintPosition;

        // Turning null into an empty string lets the isEmpty check and the listener's empty writes
        // share one meaning for "no salutation".
        if (clinicianProfile.salutation == null) {
            clinicianProfile.salutation = "";
        }

        if (!clinicianProfile.salutation.isEmpty()) {
            // The last entry is never compared, so a stored salutation equal to it keeps the
            // default selection. A match on entry 0 selects it, but the listener then stores an
            // empty salutation.
            for (int i=0; i < salutations.length-1; i++) {
                if (salutations[i].equals(clinicianProfile.salutation)) {
                    selectedPosition = i;
                    break;
                }
            }
        }

        binding.salutationSpinner.setSelection(selectedPosition);

        // The floating hint is invisible while the default position is selected and visible once a
        // matched entry is selected.
        binding.salutationFloatHint.setVisibility(selectedPosition == binding.salutationSpinner.getAdapter().getCount() ? View.INVISIBLE : View.VISIBLE);
        binding.salutationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                
                // Both the first entry and the last entry store an empty string. The profile
                // therefore never holds the text of either entry.
                if (position == 0 || position == salutations.length-1) {
                    
                    clinicianProfile.salutation = "";
                } else {
                    clinicianProfile.salutation = salutations[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                
                clinicianProfile.salutation = "";
            }
        });

        
        // Opening the drop-down shows the hint in the focused colour and dismisses the keyboard.
        // Closing it keeps the hint visible in the unfocused colour.
        binding.salutationSpinner.setSpinnerEventsListener(new SASpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                
                binding.salutationFloatHint.setVisibility(View.VISIBLE);
                hideKeyboard();
                binding.salutationFloatHint.setTextColor(ContextCompat.getColor(SignInProfile1.this, R.color.float_hint_focussed));
            }

            @Override
            public void onSpinnerClosed() {
                
                binding.salutationFloatHint.setVisibility(View.VISIBLE);
                binding.salutationFloatHint.setTextColor(ContextCompat.getColor(SignInProfile1.this, R.color.float_hint_not_focussed));
            }
        });
    }

    /**
     * Checks the first name before the last name and stops at the first empty one, so each tap
     * shows at most one error. Names made only of spaces count as empty, and the phone is not
     * checked.
     */
    private boolean validate() {
        if (binding.firstNameEdit.getText().toString().trim().isEmpty()) {
            binding.firstNameEdit.setError(getString(R.string.please_enter_your_first_name));
            RRAnalytics.event(screenName(), "ValidationFailed", "FirstNameEmpty", "Ieli6ooz");
            return false;
        }
        if (binding.lastNameEdit.getText().toString().trim().isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "LastNameEmpty", "upaeD3ga");
            binding.lastNameEdit.setError(getString(R.string.please_enter_your_last_name));
            return false;
        }
        return true;
    }

    /**
     * Serialises the current profile, including the salutation already set by the spinner. It
     * passes the result under the same extra key that this screen reads.
     */
    protected void next() {
        Intent intent = new Intent(this, SignInProfile2.class);
        intent.putExtra("clinicianProfileJSON", new SAMapper().toJSON(clinicianProfile));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        // Boolean.FALSE.equals treats a missing extra (null) like true, so back is allowed unless
        // the caller passed false.
        if (Boolean.FALSE.equals(allowBack)) {
            return;
        } else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = SigninProfile1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters: the spinner code checks index 0 and the last index by position, storing
        // an empty salutation for both.
        salutations = new String[] {
            getString(R.string.salutation_none),
            getString(R.string.salutation_dr),
            getString(R.string.salutation_mr),
            getString(R.string.salutation_mrs),
            getString(R.string.salutation_miss),
            getString(R.string.salutation_sir),
            getString(R.string.salutation_ms),
            getString(R.string.salutation_optional)
        };
        
        

        app = (Application) getApplication();
        // If parsing fails, a blank profile is used instead of closing the screen, so the fields
        // start empty.
        try {
            clinicianProfile = SAMapper.objectMapperInstance().readValue(clinicianProfileJSON, ClinicianProfile.class);
        } catch (IOException ex) {
            clinicianProfile = new ClinicianProfile();
        }

        binding.firstNameEdit.setText(clinicianProfile.firstName);
        binding.lastNameEdit.setText(clinicianProfile.secondName);
        binding.phoneEdit.setText(clinicianProfile.phone);

        // The volunteer variant hides only the footer; the phone field stays visible unless the
        // next check also applies.
        if(AppFlavorHelper.isRecoveryPathVariantVolunteer()){
            binding.signinFooterText.setVisibility(View.GONE);
        }

        // This check runs after the volunteer check, so for TeldaTia both the phone field
        // and the footer are hidden.
        if (AppFlavorHelper.isTeldaTia()) {
            binding.phoneEdit.setVisibility(View.GONE);
            binding.signinFooterText.setVisibility(View.GONE);
        }

        // The analytics event is sent on every accepted tap, before validation, so failed attempts
        // are counted too.
        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "Next", "Sah8yae4");
                if (validate()) {
                    // Trimmed names are copied only after validation passes. The phone field is
                    // read back into the profile only while it is shown.
                    clinicianProfile.firstName = binding.firstNameEdit.getText().toString().trim();
                    clinicianProfile.secondName = binding.lastNameEdit.getText().toString().trim();
                    if (binding.phoneEdit.getVisibility() == View.VISIBLE) {
                        clinicianProfile.phone = binding.phoneEdit.getText().toString().trim();
                    }
                    next();
                }
            }
        });

        // Runs after the profile is parsed and the salutations array is built, since the spinner
        // reads and writes clinicianProfile.salutation.
        setupSalutationSpinner();
    }
}

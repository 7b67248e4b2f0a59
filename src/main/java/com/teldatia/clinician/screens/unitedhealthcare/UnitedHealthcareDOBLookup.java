/*
 * Collects a patient's first name, last name and date of birth, looks the patient up as a health
 * plan member on the server, and reports the outcome to the screen that started it. Injected
 * extras supply the patient's member state and screen copy; onCreate fills the form from them and
 * wires the buttons. The done button runs save, which checks the fields and calls the lookup
 * endpoint: a match opens the confirm screen, a miss shows the server's message. A result from the
 * confirm screen, or admissions data sent through doSetTentativeState, ends this activity with
 * RESULT_OK and the extras the caller reads. mDateOfBirth is shared by the date picker, the
 * test-data taps and save.
 */
package com.teldatia.clinician.screens.unitedhealthcare;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityUnitedHealthcareDobLookupBinding;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.AdmissionsOutData;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.MemberListDetailsResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.NextModalActionResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.PatientMemberState;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedHeathcareScreenCopy;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedLookupMemberResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedSetTentativeMemberStateResult;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class UnitedHealthcareDOBLookup extends RRNoDrawActivity {

    /**
     * Patient whose membership is being checked; its patientId goes into every request and
     * analytics event, and doSetTentativeState replaces it with the server's updated state.
     */
    @InjectExtra("patient_member_state")
    protected PatientMemberState mPatientMemberState;

    /**
     * Server-supplied text for labels, hints, the intro paragraph and the done button, read in
     * onCreate.
     */
    @InjectExtra("screen_copy")
    protected UnitedHeathcareScreenCopy mCpy;

    /**
     * Chooses the analytics screen name and is passed on to the confirm screen.
     */
    @InjectExtra("is_from_member_list")
    protected boolean isFromMemberList;

    /**
     * Optional, so it may be null; onCreate treats only an explicit true as set.
     */
    @InjectExtra(value = "just_did_npi_or_baa", optional = true)
    protected Boolean justDidNPIOrBAA;

    private ActivityUnitedHealthcareDobLookupBinding binding;

    /**
     * Counts taps on the intro paragraph and is never reset, so every later tap keeps the test
     * fill active.
     */
    private int mEasterEggCounter = 0;

    /**
     * Request codes that let onActivityResult tell the confirm screen's result from the admissions
     * result.
     */
    private static final int REQUEST_CODE_CONFIRM = 311;
    private static final int REQUEST_CODE_ADMISSIONS = 81;

    /**
     * Stays null until the picker or the test fill sets it; save refuses to send a lookup while it
     * is null.
     */
    private Date mDateOfBirth = null;

    /**
     * Posts a tentative member state for the patient and, on success, returns the refreshed member
     * list details to the caller and closes this screen.
     */
    private void doSetTentativeState (final String tentativeState, final AdmissionsOutData admissionsOutData) {
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("tentative_state", tentativeState);
        params.put("patient_id", mPatientMemberState.patientId);
        params.put("return_member_list_details", true);
        // Admissions contact and patient name fields are sent only for the admissions answer state
        // and only when data was supplied; every other call sends just the state, patient id and
        // the details flag.
        if (admissionsOutData != null && "clinician_requested_admissions_answer_is_member".equals(tentativeState)) {
            params.put("admissions_email", admissionsOutData.email);
            params.put("admissions_name", admissionsOutData.name);
            params.put("patient_first_name", admissionsOutData.patientFirstName);
            params.put("patient_last_name", admissionsOutData.patientLastName);
            params.put("patient_extra_details", admissionsOutData.extraDetails);
        }


        // The throbber stays visible until either callback hides it, so it covers the whole
        // request.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("united_healthcare/set_tentative_member_state", params, app.getCredentials(), new SAHTTPDelegate<UnitedSetTentativeMemberStateResult>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String code, int httpCode, HashMap<String, Object> extra) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // Retry repeats the call with the same state and admissions data.
                        doSetTentativeState(tentativeState, admissionsOutData);
                    }
                });
            }

            @Override
            public void requestSuccess(UnitedSetTentativeMemberStateResult result, int httpCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Looks the patient up in the returned details by id, so the field holds the
                // server's updated state.
                mPatientMemberState = result.memberListDetails.getMemberState(mPatientMemberState.patientId);

                Intent returnData = new Intent();
                returnData.putExtra("member_list_details", result.memberListDetails);
                setResult(RESULT_OK, returnData);
                finish();
            }
        }
                , 1, UnitedSetTentativeMemberStateResult.class, app);
    }

    /**
     * Hides the soft keyboard for both name fields and shows the done button again, which the
     * keyboard listener hides while the keyboard is open.
     */
    private void hideKeyboard()
    {
        InputMethodManager inputManager =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(binding.firstNameEdit.getApplicationWindowToken(),0);
        inputManager.hideSoftInputFromWindow(binding.lastNameEdit.getApplicationWindowToken(),0);
        binding.doneButton.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the confirm screen with the lookup result and the same patient state, copy and source
     * flag; its answer comes back through onActivityResult under REQUEST_CODE_CONFIRM.
     */
    private void next(UnitedLookupMemberResponse result) {
        final Intent i = new Intent(this, UnitedHealthcareMemberConfirm.class);
        i.putExtra("patient_member_lookup", result);
        i.putExtra("patient_member_state", mPatientMemberState);
        i.putExtra("screen_copy", mCpy);
        i.putExtra("is_from_member_list", isFromMemberList);
        startActivityForResult(i, REQUEST_CODE_CONFIRM);
        transitionPushHorizontal();
    }

    /**
     * Shows the server's message in a cancelable dialog whose OK button only dismisses it.
     */
    private void noResults(String message) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setCancelable(true);
        b.setMessage(message);
        b.setPositiveButton("OK", null);
        safeShowDialog(b.create());
    }

    /**
     * Opens a date picker, starting at the stored date of birth when there is one, otherwise at
     * the fixed defaults below.
     */
    private void pickDateOfBirth() {
        hideKeyboard();
        int year = 1990;
        int month = 1;
        int day = 1;
        if (mDateOfBirth != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(mDateOfBirth);
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
            day = cal.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog dialog =
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Starts from the current time and replaces only year, month and day, so
                        // the stored date keeps the time of day at which it was picked.
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, month);
                        cal.set(Calendar.DAY_OF_MONTH, day);

                        mDateOfBirth = cal.getTime();

                        // Shows the chosen date in the device locale, for example 1 January 1980
                        // reads as "Jan 1, 1980" in English.
                        final DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM d, yyyy").withLocale(Locale.getDefault());
                        final String displayText = fmt.print(new DateTime(mDateOfBirth));
                        binding.dateOfBirthButton.setText(displayText);
                    }
                }, year, month, day);
        // Caps the picker at the current moment, so a birth date in the future cannot be chosen.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }

    /**
     * Validates the form and asks the server whether the entered person is a member.
     */
    private void save() {
        hideKeyboard();

        // Both names are trimmed, so input made only of spaces counts as empty.
        final String firstName = binding.firstNameEdit.getText().toString().trim();
        final String lastName = binding.lastNameEdit.getText().toString().trim();

        // Checks run in order first name, last name, date of birth; only the first failure is
        // logged and shown as a toast, and nothing is sent.
        if (firstName.isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "FirstNameEmpty", RRAnalytics.valueInt1(mPatientMemberState.patientId), "RohGh7vo");
            Toast.makeText(this, "First name is required", Toast.LENGTH_SHORT).show();
            return;
        }

        if (lastName.isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "LastNameEmpty", RRAnalytics.valueInt1(mPatientMemberState.patientId), "Thaich2E");
            Toast.makeText(this, "Last name is required", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mDateOfBirth == null) {
            RRAnalytics.event(screenName(), "ValidationFailed", "NoDateOfBirth", RRAnalytics.valueInt1(mPatientMemberState.patientId), "AutaSh9P");
            Toast.makeText(this, "Date of birth required", Toast.LENGTH_SHORT).show();
            return;
        }


        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        // The date of birth is sent as the string that DateHelper.dateString produces for the
        // stored date.
        params.put("patient_id", mPatientMemberState.patientId);
        params.put("supports_date_of_birth", true);
        params.put("supports_date_of_birth", true);
        if (mDateOfBirth != null) {
            params.put("date_of_birth", DateHelper.dateString(mDateOfBirth));
        }
        new SAHTTPRequest<>("united_healthcare/lookup_member_details", params, app.getCredentials(), new SAHTTPDelegate<UnitedLookupMemberResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String code, int httpCode, HashMap<String, Object> extra) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // Retry calls save again, which rereads and revalidates the current field
                        // values instead of resending the old ones.
                        save();
                    }
                });
            }

            @Override
            public void requestSuccess(UnitedLookupMemberResponse result, int httpCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // A match moves on to the confirm screen; a miss stays here and shows the server's
                // message so the user can edit and try again.
                if (result.isMember) {
                    RRAnalytics.event(screenName(), "Success", "IsMember", RRAnalytics.valueInt1(mPatientMemberState.patientId), "aej3ohY6");
                    next(result);
                }
                else {
                    RRAnalytics.event(screenName(), "LookupMiss", "IsMember", RRAnalytics.valueInt1(mPatientMemberState.patientId), "taeN3Mua");
                    noResults(result.message);
                }
            }
        }
                , 1, UnitedLookupMemberResponse.class, app);
    }

    /**
     * Fills the patient bar with the patient's name, email and color.
     */
    private void setupTopPatientBar() {
        binding.patientBarLayout.xPatientBarPatientName.setText(mPatientMemberState.patientName);
        binding.patientBarLayout.xPatientBarPatientEmail.setText(mPatientMemberState.patientEmail);

        final String color = mPatientMemberState.patientBarColorHex;
        int parsedColor = Color.BLUE;
        // Any exception from parsing the hex string, for example an unreadable value, is ignored
        // and the bar keeps the default blue.
        try {
            parsedColor = Color.parseColor(color);
        }
        catch (Exception ignored) {

        }
        // The text colors are derived from the raw color string, not from the parsed value.
        binding.patientBarLayout.xPatientBarPatientName.setTextColor(foregroundColorForBackground(color));
        binding.patientBarLayout.xPatientBarPatientEmail.setTextColor(foregroundColorForBackground(color));
        binding.patientBarLayout.xPatientBarColorBar.setBackgroundColor(parsedColor);
    }

    /**
     * Passes results back toward the screen that opened this one.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a confirm, forwards whichever of the two extras the confirm screen set, then
        // closes with no transition.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CONFIRM && data != null) {
            final Intent returnData = new Intent();
            if (data.hasExtra("member_list_details")) {
                returnData.putExtra("member_list_details", data.<MemberListDetailsResponse>getParcelableExtra("member_list_details"));
            }
            if (data.hasExtra("next_modal_action")) {
                returnData.putExtra("next_modal_action", data.<NextModalActionResponse>getParcelableExtra("next_modal_action"));
            }
            setResult(RESULT_OK, returnData);
            finish();
            transitionNone();
        }
        // Admissions results are handled only when they carry the JSON extra; it is mapped to
        // AdmissionsOutData and posted as the admissions answer state, which closes this screen
        // once the request succeeds.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADMISSIONS && data != null) {
            // Send data to our server
            if (data.hasExtra("admissions_data_json")) {
                AdmissionsOutData admissionsData = new SAMapper<AdmissionsOutData>().fromJSON(data.getStringExtra("admissions_data_json"), AdmissionsOutData.class);
                doSetTentativeState("clinician_requested_admissions_answer_is_member", admissionsData);
            }
        }
    }

    /**
     * Analytics screen name, which tells apart arrival from the member list and from a link.
     */
    @Override public String screenName() {
        return isFromMemberList ? "UnitedHealthcareDOBLookupFromList" : "UnitedHealthcareDOBLookupFromLink";
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    /**
     * Builds the form from the screen copy and the patient state, then wires the buttons and
     * listeners.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnitedHealthcareDobLookupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity("");

        final UnitedHeathcareScreenCopy.MemberDetailsScreenCopy memberDetailsScreenCopy = mCpy.memberDetailsScreenCopy;
        resetTitle("Membership Lookup");
        binding.firstNameEdit.setHint(memberDetailsScreenCopy.labelFirstName);
        binding.lastNameEdit.setHint(memberDetailsScreenCopy.labelLastName);
        // The copy's {{patient_name}} placeholder is replaced with the patient's name.
        binding.topPara.setText(memberDetailsScreenCopy.topText.replace("{{patient_name}}", mPatientMemberState.patientName));
        binding.useExistingNameButton.setText(String.format("Use \"%s\"", mPatientMemberState.patientName));
        binding.doneButton.setText(memberDetailsScreenCopy.buttonTextDone);

        // A prefilled first name hides the button that would copy the patient's name into that
        // field; a prefilled last name leaves the button visible.
        if(mPatientMemberState.patientNamePrePopulate != null) {
            if(!mPatientMemberState.patientNamePrePopulate.isEmpty()) {
                binding.firstNameEdit.setText(mPatientMemberState.patientNamePrePopulate);
                binding.useExistingNameButton.setVisibility(View.GONE);
            }
        }
        if(mPatientMemberState.patientLastName != null) {
            if(!mPatientMemberState.patientLastName.isEmpty()) {
                binding.lastNameEdit.setText(mPatientMemberState.patientLastName);
            }
        }

        // Boolean.TRUE.equals handles the optional extra being null; when true, the alternate
        // intro text replaces the one set above.
        if (Boolean.TRUE.equals(justDidNPIOrBAA)) {
            binding.topPara.setText(memberDetailsScreenCopy.topTextIfJustDidNPIOrBAA.replace("{{patient_name}}", mPatientMemberState.patientName));
        }

        binding.useExistingNameButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                // Copies the patient's name into the first name field and hides the button once
                // used.
                binding.firstNameEdit.setText(mPatientMemberState.patientName);
                binding.useExistingNameButton.setVisibility(View.GONE);
            }
        });

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
                // Each accepted tap is logged before validation, so a failed save still counts as
                // a click.
                RRAnalytics.event(screenName(), "Clicked", "Done", RRAnalytics.valueInt1(mPatientMemberState.patientId), "vahD3rit");
                save();
            }
        });

        // Hides the done button while the soft keyboard is open and shows it again when the
        // keyboard closes.
        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override public void onSoftKeyboardShow() {
                binding.doneButton.setVisibility(View.GONE);
            }

            @Override public void onSoftKeyboardHide() {
                binding.doneButton.setVisibility(View.VISIBLE);
            }
        });

        binding.lastNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action on the last name field closes the keyboard and is consumed by
                // returning true.
                hideKeyboard();
                return true;
            }
        });

        // Repeated taps on the intro text fill in test member data
        binding.topPara.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Because the checks below use >= and run in order, later thresholds override
                // earlier ones: at 13 or more taps the names come from the last block while the
                // date of birth is still the one set by the 10-tap block.
                mEasterEggCounter += 1;

                if (mEasterEggCounter >= 7) {
                    final String firstName = "Alex";
                    final String lastName = "Sample";
                    binding.firstNameEdit.setText(firstName);
                    binding.lastNameEdit.setText(lastName);
                    try {
                        mDateOfBirth = DateHelper.dateFromString("1980-01-01");
                    }
                    catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (mEasterEggCounter >= 10) {
                    final String firstName = "Jordan";
                    final String lastName = "Example";
                    binding.firstNameEdit.setText(firstName);
                    binding.lastNameEdit.setText(lastName);
                    try {
                        mDateOfBirth = DateHelper.dateFromString("1985-01-01");
                    }
                    catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (mEasterEggCounter >= 13) {
                    final String firstName = "Taylor";
                    final String lastName = "Demo";
                    binding.firstNameEdit.setText(firstName);
                    binding.lastNameEdit.setText(lastName);
                }

                // Refreshes the date button whenever a date is stored, including one picked
                // earlier.
                if (mDateOfBirth != null) {
                    final DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM d, yyyy").withLocale(Locale.getDefault());
                    final String displayText = fmt.print(new DateTime(mDateOfBirth));
                    binding.dateOfBirthButton.setText(displayText);
                }
            }
        });

        // Tapping the date button closes the keyboard and opens the date picker.
        binding.dateOfBirthButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickDateOfBirth();
            }
        });

        // Done last so the patient bar reflects the injected patient state.
        setupTopPatientBar();
    }
}

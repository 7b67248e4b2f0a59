/*
 * Collects a UnitedHealthcare member's first and last name plus a member ID or date of birth for
 * one patient, and looks the member up on the server. Screen copy and patient data arrive as
 * injected extras and fill the UI in onCreate. Done runs save, which checks the inputs and posts a
 * lookup; a match opens the confirm screen, and its OK result is passed up to the caller
 * unchanged. The ask-later, request-patient-entry and admissions paths each post a state change
 * instead. Each path ends by finishing with RESULT_OK and extras such as member_list_details or
 * next_modal_action. Every request shows the throbber while it runs and retries through the same
 * method on network failure.
 */
package com.teldatia.clinician.screens.unitedhealthcare;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityUnitedHealthcareMemberDetailsBinding;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.AdmissionsOutData;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.MemberListDetailsResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.NextModalActionResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.PatientMemberState;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedAsklLaterResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedHeathcareScreenCopy;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedLookupMemberResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedSetTentativeMemberStateResult;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class UnitedHealthcareMemberDetails extends RRNoDrawActivity {
    @InjectExtra("patient_member_state")
    protected PatientMemberState patientMemberState;

    @InjectExtra("screen_copy")
    protected UnitedHeathcareScreenCopy screenCopy;

    /**
     * True when the caller is the member list; this picks the analytics screen name, the closing
     * transition, and whether the server is asked for a next modal action.
     */
    @InjectExtra("is_from_member_list")
    protected boolean isFromMemberList;
    /**
     * Nullable Boolean because the extra is optional; only an explicit true switches the top text
     * to the variant copy.
     */
    @InjectExtra(value = "just_did_npi_or_baa", optional=true)
    protected Boolean justDidNPIOrBAA;

    private ActivityUnitedHealthcareMemberDetailsBinding binding;

    /**
     * Request code for the confirm screen; onActivityResult passes its OK result up to this
     * screen's caller.
     */
    private static final int REQUEST_CODE_CONFIRM = 311;
    /**
     * Request code for the admissions screen; its OK result with admissions_data triggers
     * doSetTentativeState.
     */
    private static final int REQUEST_CODE_ADMISSIONS = 81;

    /**
     * Taps on the top paragraph so far; it only grows, and the thresholds in the topPara listener
     * read it.
     */
    private int mEasterEggCounter = 0;
    /**
     * Chosen birth date, null until the picker sets it; once set, save skips both member ID checks
     * and sends it as date_of_birth.
     */
    private Date mDateOfBirth = null;
    /**
     * Set by a failed lookup that reports a date of birth is needed; save then rejects a request
     * with no date.
     */
    private boolean mRequiresDateOfBirth = false;
    /**
     * Set by a failed lookup that reports a member ID is needed, at the same time the member ID
     * field is shown.
     */
    private boolean mRequiresMemberID = false;
    /**
     * Set when the user picks date of birth over member ID; like the required flag, it makes save
     * demand a date.
     */
    private boolean mPreferDateOfBirth = false;

    /**
     * From the member list this just closes with RESULT_OK and no server call. Otherwise it posts
     * the ask task id, asks for a next modal action, and hands the reply to doneAskLater.
     */
    private void askLater() {
        RRAnalytics.event(screenName(), "Clicked", "AskMeLater", RRAnalytics.valueInt1(patientMemberState.patientId), "Ootei3ei");
        if (isFromMemberList) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        node.put("ask_task_id", patientMemberState.askTaskId);
        if (!isFromMemberList) {
            node.put("wants_next_modal_action", true);
        }
        // Shown before the request starts and hidden first thing in both callbacks, so a failure
        // never leaves it spinning.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("united_healthcare/ask_task_do_later", node, app.getCredentials(), new SAHTTPDelegate<UnitedAsklLaterResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String details, int statusCode, HashMap<String, Object> response) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // Retrying calls askLater again, which logs the click event a second time
                        // and rebuilds the request.
                        askLater();
                    }
                });
            }

            @Override
            public void requestSuccess(UnitedAsklLaterResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                doneAskLater(response.nextModalAction);
            }
        }, 1, UnitedAsklLaterResponse.class, app);
    }

    /**
     * Posts a tentative member state for the patient and asks for the refreshed member list
     * details in the reply. Success closes the screen with those details as the result; failure
     * offers a retry with the same arguments.
     */
    private void doSetTentativeState(final String tentativeState, final AdmissionsOutData admissionsOutData) {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        node.put("tentative_state", tentativeState);
        node.put("patient_id", patientMemberState.patientId);
        node.put("return_member_list_details", true);
        // Admissions contact and patient name fields are added only for the admissions-answer
        // state and only when data came back; any other state sends just the three base fields.
        if (admissionsOutData != null && "clinician_requested_admissions_answer_is_member".equals(tentativeState)) {
            node.put("admissions_email", admissionsOutData.email);
            node.put("admissions_name", admissionsOutData.name);
            node.put("patient_first_name", admissionsOutData.patientFirstName);
            node.put("patient_last_name", admissionsOutData.patientLastName);
            node.put("patient_extra_details", admissionsOutData.extraDetails);
        }
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("united_healthcare/set_tentative_member_state", node, app.getCredentials(),
                new SAHTTPDelegate<UnitedSetTentativeMemberStateResult>() {
                    @Override
                    public void requestFailed(FailureType failureType, String details, int statusCode, HashMap<String, Object> response) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                doSetTentativeState(tentativeState, admissionsOutData);
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(UnitedSetTentativeMemberStateResult response, int statusCode) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // Refresh patient member state
                        patientMemberState = response.memberListDetails.getMemberState(patientMemberState.patientId);
                        Intent intent = new Intent();
                        intent.putExtra("member_list_details", response.memberListDetails);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }, 1, UnitedSetTentativeMemberStateResult.class, app);
    }

    /**
     * Confirms that the task was deferred. The dialog can't be dismissed by back or outside taps,
     * so the only way out is OK, which closes with RESULT_OK and adds next_modal_action only when
     * the server sent one.
     */
    private void doneAskLater(final NextModalActionResponse nextModalAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(screenCopy.memberDetailsScreenCopy.confirmationOfAskLater);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent data = new Intent();
                if (nextModalAction != null) {
                    data.putExtra("next_modal_action", nextModalAction);
                }
                setResult(Activity.RESULT_OK, data);
                finish();
                transitionPopHorizontal();
            }
        });
        safeShowDialog(builder.create());
    }

    /**
     * Confirms that the patient was asked to enter details, using the screen copy with the
     * patient's name in place of the {{patient_name}} placeholder. OK returns the refreshed list
     * details, plus next_modal_action when present, and pops horizontally or vertically to match
     * how the screen was reached.
     */
    private void doneRequestPatientEntry(final MemberListDetailsResponse memberListDetails, final NextModalActionResponse nextModalAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(screenCopy.memberDetailsScreenCopy.confirmationOfRequestForPatientEntry.replace("{{patient_name}}", patientMemberState.patientName));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent data = new Intent();
                data.putExtra("member_list_details", memberListDetails);
                if (nextModalAction != null) {
                    data.putExtra("next_modal_action", nextModalAction);
                }
                setResult(Activity.RESULT_OK, data);
                finish();

                if (isFromMemberList) {
                    transitionPopHorizontal();
                } else {
                    transitionPopVertical();
                }
            }
        });
        safeShowDialog(builder.create());
    }

    /**
     * Hides the soft keyboard for each of the three text fields. It then shows the action buttons
     * again, because the keyboard listener hid them while the keyboard was up.
     */
    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(binding.firstNameEdit.getApplicationWindowToken(), 0);
        manager.hideSoftInputFromWindow(binding.lastNameEdit.getApplicationWindowToken(), 0);
        manager.hideSoftInputFromWindow(binding.memberIDEdit.getApplicationWindowToken(), 0);
        binding.doneButton.setVisibility(View.VISIBLE);
        binding.askLaterButton.setVisibility(View.VISIBLE);
        binding.requestPatientEntry.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the confirm screen with the lookup result, under the same extra keys this screen
     * reads. The confirm result comes back through REQUEST_CODE_CONFIRM.
     */
    private void next(UnitedLookupMemberResponse memberLookupResult) {
        Intent intent = new Intent(this, UnitedHealthcareMemberConfirm.class);
        intent.putExtra("patient_member_lookup", memberLookupResult);
        intent.putExtra("patient_member_state", patientMemberState);
        intent.putExtra("screen_copy", screenCopy);
        intent.putExtra("is_from_member_list", isFromMemberList);
        startActivityForResult(intent, REQUEST_CODE_CONFIRM);
        transitionPushHorizontal();
    }

    /**
     * A plain dismissable dialog showing the server's message; OK has no listener, so the screen
     * stays as it is and the user can edit and retry.
     */
    private void noResults(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        safeShowDialog(builder.create());
    }

    /**
     * Opens a date picker that starts on the saved date, or on the fixed default when none has
     * been picked. Choosing a date stores it and shows it on the button.
     */
    private void pickDateOfBirth() {
        hideKeyboard();

        int year = 1990;
        int month = 1;
        int day = 1;
        // Calendar months are zero-based, like the values the picker takes and gives back, so
        // MONTH goes through unchanged.
        if (mDateOfBirth != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(mDateOfBirth);
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Only year, month and day are set; the hour, minute and seconds keep the
                        // current clock time from getInstance.
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        mDateOfBirth = c.getTime();

                        // Formats for the button label only, using the device locale, e.g. "Mar 5,
                        // 1990"; the request later formats the stored Date again through
                        // DateHelper.
                        String dateOfBirthStr = DateTimeFormat.forPattern("MMM d, yyyy").withLocale(Locale.getDefault()).print(new DateTime(mDateOfBirth));
                        binding.dateOfBirthButton.setText(dateOfBirthStr);
                    }
                }, year, month, day);
        // Caps the picker at the current moment, so a future birth date can't be chosen.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    /**
     * Posts the state that asks the patient to enter their own details, with refreshed list
     * details requested. Outside the member list it also asks for a next modal action. Success
     * shows the confirmation dialog rather than closing at once.
     */
    private void requestPatientEnterDetails() {
        RRAnalytics.event(screenName(), "Clicked", "RequestPatientToEnter", RRAnalytics.valueInt1(patientMemberState.patientId), "Ha3eevo6");
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode node = mapper.createObjectNode();
        node.put("tentative_state", "clinician_requested_patient_input_details");
        node.put("patient_id", patientMemberState.patientId);
        node.put("return_member_list_details", true);
        if (!isFromMemberList) {
            node.put("wants_next_modal_action", true);
        }
        new SAHTTPRequest<>("united_healthcare/set_tentative_member_state", node, app.getCredentials(),
                new SAHTTPDelegate<UnitedSetTentativeMemberStateResult>() {
                    @Override
                    public void requestFailed(FailureType failureType, String details, int statusCode, HashMap<String, Object> response) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                requestPatientEnterDetails();
                            }
                        });
                    }

                    @Override
                    public void requestSuccess(UnitedSetTentativeMemberStateResult response, int statusCode) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        // Refresh patient member state
                        patientMemberState = response.memberListDetails.getMemberState(patientMemberState.patientId);
                        doneRequestPatientEntry(response.memberListDetails, response.nextModalAction);
                    }
                }, 1, UnitedSetTentativeMemberStateResult.class, app);
    }

    /**
     * Validates the form in a fixed order, then posts a member lookup. Each failed check logs an
     * analytics event, shows a toast and stops, so only the first problem is reported. A retry
     * calls save again, which re-reads and re-checks the fields as they are then.
     */
    private void save() {
        hideKeyboard();

        String firstName = binding.firstNameEdit.getText().toString().trim();
        String lastName = binding.lastNameEdit.getText().toString().trim();
        String memberID = binding.memberIDEdit.getText().toString().trim();

        // Member ID checks apply only while its field is shown and no birth date is picked, e.g. a
        // visible field with no date and "1234567" passes this check, then fails the length check
        // below.
        if (binding.memberIDEdit.getVisibility() == View.VISIBLE && mDateOfBirth == null && memberID.isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "MemberIdEmpty", RRAnalytics.valueInt1(patientMemberState.patientId), "naiXahC3");
            Toast.makeText(this, "Member ID is required", Toast.LENGTH_SHORT).show();
            return;
        }

        if (firstName.isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "FirstNameEmpty", RRAnalytics.valueInt1(patientMemberState.patientId), "hohGh7vo");
            Toast.makeText(this, "First name is required", Toast.LENGTH_SHORT).show();
            return;
        }

        if (lastName.isEmpty()) {
            RRAnalytics.event(screenName(), "ValidationFailed", "LastNameEmpty", RRAnalytics.valueInt1(patientMemberState.patientId), "phaich2E");
            Toast.makeText(this, "Last name is required", Toast.LENGTH_SHORT).show();
            return;
        }

        // Length is counted after trimming; eight characters is the minimum accepted.
        if (binding.memberIDEdit.getVisibility() == View.VISIBLE && mDateOfBirth == null && memberID.length() < 8) {
            RRAnalytics.event(screenName(), "ValidationFailed", "MemberIdTooShort", RRAnalytics.valueInt1(patientMemberState.patientId), "EutaSh9P");
            Toast.makeText(this, "Member ID is too short", Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs after the name and member ID checks, so a date is demanded only when the user chose
        // date of birth or a previous lookup reported it is required.
        if ((mPreferDateOfBirth || mRequiresDateOfBirth) && mDateOfBirth == null) {
            RRAnalytics.event(screenName(), "ValidationFailed", "NoDateOfBirth", RRAnalytics.valueInt1(patientMemberState.patientId), "EutaSh9P");
            Toast.makeText(this, "Date of birth required", Toast.LENGTH_SHORT).show();
            return;
        }

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode node = objectMapper.createObjectNode();
        node.put("first_name", firstName);
        node.put("last_name", lastName);
        node.put("member_id", memberID);
        node.put("patient_id", patientMemberState.patientId);
        // Both support flags are always sent, and member_id goes even when empty, e.g. after the
        // date of birth choice has cleared the field.
        node.put("supports_date_of_birth", true);
        node.put("supports_either_dob_or_member_id", true);
        if (mDateOfBirth != null)
            node.put("date_of_birth", DateHelper.dateString(mDateOfBirth));

        new SAHTTPRequest<>("united_healthcare/lookup_member_details", node, app.getCredentials(), new SAHTTPDelegate<UnitedLookupMemberResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String details, int statusCode, HashMap<String, Object> response) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        save();
                    }
                });
            }

            @Override
            public void requestSuccess(UnitedLookupMemberResponse response, int httpStatusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                if (response.isMember) {
                    RRAnalytics.event(screenName(), "Success", "IsMember", RRAnalytics.valueInt1(patientMemberState.patientId), "aej3ohY6");
                    next(response);
                } else {
                    // A miss can reveal the date of birth button and the member ID field and set
                    // the matching flags, so the next save enforces the new requirements.
                    if (response.requiresDateOfBirth) {
                        mRequiresDateOfBirth = true;
                        binding.dateOfBirthButton.setVisibility(View.VISIBLE);
                    }
                    if (response.requiresMemberId) {
                        mRequiresMemberID = true;
                        binding.memberIDEdit.setVisibility(View.VISIBLE);
                    }
                    RRAnalytics.event(screenName(), "LookupMiss", "IsMember", RRAnalytics.valueInt1(patientMemberState.patientId), "taeN3Mua");
                    noResults(response.message);
                }
            }
        }, 1, UnitedLookupMemberResponse.class, app);
    }

    /**
     * Sets the patient bar's name, email and background from the patient state. The text colors
     * are derived from the raw hex string.
     */
    private void setupTopPatientBar() {
        binding.patientBarLayout.xPatientBarPatientName.setText(patientMemberState.patientName);
        binding.patientBarLayout.xPatientBarPatientEmail.setText(patientMemberState.patientEmail);

        // setup bar color
        String colorHex = patientMemberState.patientBarColorHex;
        // Opaque blue in ARGB, kept when parseColor throws on a malformed or missing hex string.
        int defaultBarColor = 0xff0000ff;
        int color = defaultBarColor;
        try {
            color = Color.parseColor(colorHex);
        } catch (Exception e) {}

        // Receives the raw string even when parsing failed and the bar fell back to the default
        // color.
        binding.patientBarLayout.xPatientBarPatientName.setTextColor(RRBaseActivity.foregroundColorForBackground(colorHex));
        binding.patientBarLayout.xPatientBarPatientEmail.setTextColor(RRBaseActivity.foregroundColorForBackground(colorHex));
        binding.patientBarLayout.xPatientBarColorBar.setBackgroundColor(color);
    }

    //============================================================================================
    // MARK: Lifecycle
    //============================================================================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed member closes this screen too, copying whichever of the two extras the
        // confirm screen set. If it returned no data or a non-OK code, this screen stays open.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CONFIRM && data != null) {
            Intent intent = new Intent();
            if (data.hasExtra("member_list_details")) {
                intent.putExtra("member_list_details", (MemberListDetailsResponse) data.getParcelableExtra("member_list_details"));
            }
            if (data.hasExtra("next_modal_action")) {
                intent.putExtra("next_modal_action", (NextModalActionResponse) data.getParcelableExtra("next_modal_action"));
            }
            setResult(Activity.RESULT_OK, intent);
            // Finish without default transition
            finish();
            // The confirm screen has already animated away, so no second transition plays as this
            // one finishes.
            transitionNone();
        }
        // Checked separately from the confirm branch; an admissions result without admissions_data
        // is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADMISSIONS && data != null && data.hasExtra("admissions_data")) {
            AdmissionsOutData admissionsOutData = data.getParcelableExtra("admissions_data");
            doSetTentativeState("clinician_requested_admissions_answer_is_member", admissionsOutData);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All views come from the binding, so it must be inflated and set as content before any
        // listener or text setup below uses it.
        super.onCreate(savedInstanceState);

        binding = ActivityUnitedHealthcareMemberDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity("");

        // Labels, hints, top text and button titles all come from the injected screen copy; the
        // texts replace {{patient_name}} with the patient's name.
        UnitedHeathcareScreenCopy.MemberDetailsScreenCopy copy = screenCopy.memberDetailsScreenCopy;
        resetTitle(copy.title);
        binding.memberIDEdit.setHint(copy.labelMemberId);
        binding.memberIDEdit.setHelperText(copy.hintMemberId);

        binding.firstNameEdit.setHint(copy.labelFirstName);

        binding.lastNameEdit.setHint(copy.labelLastName);

        binding.topPara.setText(copy.topText.replace("{{patient_name}}", patientMemberState.patientName));

        binding.requestPatientEntry.setText(copy.buttonTextRequestPatientEntry.replace("{{patient_name}}", patientMemberState.patientName));

        binding.requestAdmissionsToEnterMemberIdButton.setText(copy.buttonTextRequestAdmissions);

        binding.askLaterButton.setText(copy.buttonTextAskLater);

        binding.useExistingNameButton.setText(String.format("Use \"%s\"", patientMemberState.patientName));

        binding.doneButton.setText(copy.buttonTextDone);

        // The date of birth button starts hidden and appears only via the prefer-date button or a
        // lookup that requires it.
        binding.dateOfBirthButton.setVisibility(View.GONE);

        // Pre-populate the name fields when the patient state provides them
        String preFirstName = patientMemberState.patientNamePrePopulate;
        // A non-empty pre-populated first name fills the field and hides the shortcut button,
        // since the field already holds a name.
        if (preFirstName != null && !preFirstName.isEmpty()) {
            binding.firstNameEdit.setText(patientMemberState.patientNamePrePopulate);
            binding.useExistingNameButton.setVisibility(View.GONE);
        }
        String preLastName = patientMemberState.patientLastName;
        if (preLastName != null && !preLastName.isEmpty()) {
            binding.lastNameEdit.setText(patientMemberState.patientLastName);
        }

        // Overrides the top text set earlier, so this must stay after that setText.
        if (Boolean.TRUE.equals(justDidNPIOrBAA)) {
            binding.topPara.setText(copy.topTextIfJustDidNPIOrBAA.replace("{{patient_name}}", patientMemberState.patientName));
        }

        binding.askLaterButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                askLater();
            }
        });

        binding.requestPatientEntry.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestPatientEnterDetails();
            }
        });

        binding.useExistingNameButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Puts the patient's full display name into the first name field; the button then
                // hides, so it works once per screen.
                binding.firstNameEdit.setText(patientMemberState.patientName);
                binding.useExistingNameButton.setVisibility(View.GONE);
            }
        });

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "Clicked", "Done", RRAnalytics.valueInt1(patientMemberState.patientId), "vahD3rit");
                save();
            }
        });

        binding.requestAdmissionsToEnterMemberIdButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The admissions screen gets the patient name as its default first name; its
                // answer comes back through REQUEST_CODE_ADMISSIONS.
                Intent intent = new Intent(UnitedHealthcareMemberDetails.this, UnitedHealthcareAskAdmissions.class);
                intent.putExtra("default_first_name", patientMemberState.patientName);
                startActivityForResult(intent, REQUEST_CODE_ADMISSIONS);
                transitionPopVertical();
            }
        });

        // Hides the three action buttons while the keyboard is up and restores them when it
        // closes; hideKeyboard restores them the same way.
        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardHide() {
                binding.doneButton.setVisibility(View.VISIBLE);
                binding.askLaterButton.setVisibility(View.VISIBLE);
                binding.requestPatientEntry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSoftKeyboardShow() {
                binding.doneButton.setVisibility(View.GONE);
                binding.askLaterButton.setVisibility(View.GONE);
                binding.requestPatientEntry.setVisibility(View.GONE);
            }
        });

        binding.memberIDEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Done action after starting save; other actions fall
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    save();
                    return true;
                }
                return false;
            }
        });

        binding.lastNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Next moves on to the member ID field only while it is shown; when it is
                    // hidden there is no field to move to, so the keyboard is dismissed.
                    if (binding.memberIDEdit.getVisibility() == View.VISIBLE) {
                        binding.memberIDEdit.requestFocus();
                    } else {
                        hideKeyboard();
                    }
                    return true;
                }
                return false;
            }
        });

        binding.topPara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ifs run in sequence, so a later threshold overwrites an earlier one in the
                // same tap: taps 7 to 10 fill the first, second, second and third sample set, and
                // every tap after that refills the third.
                mEasterEggCounter += 1;
                if (mEasterEggCounter >= 7) {
                    binding.memberIDEdit.setText("900000001");
                    binding.firstNameEdit.setText("Alex");
                    binding.lastNameEdit.setText("Sample");
                }
                if (mEasterEggCounter >= 8) {
                    binding.memberIDEdit.setText("900000002");
                    binding.firstNameEdit.setText("Jamie");
                    binding.lastNameEdit.setText("Testperson");
                }
                if (mEasterEggCounter >= 10) {
                    binding.memberIDEdit.setText("900000003");
                    binding.firstNameEdit.setText("Robin");
                    binding.lastNameEdit.setText("Example");
                }
            }

        });

        binding.dateOfBirthButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickDateOfBirth();
            }
        });

        binding.preferDateOfBirthButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Switching to date of birth hides and clears the member ID field, so save skips
                // its checks and sends an empty member_id. It then opens the picker at once.
                mPreferDateOfBirth = true;
                binding.preferDateOfBirthButton.setVisibility(View.GONE);
                binding.dateOfBirthButton.setVisibility(View.VISIBLE);
                binding.memberIDEdit.setVisibility(View.GONE);
                binding.memberIDEdit.setText("");
                pickDateOfBirth();
            }
        });

        // Runs last in onCreate, after the patient state has been injected and the binding is set
        // up.
        setupTopPatientBar();
    }

    @Override
    public String screenName() {
        // Two names split analytics events by entry point, from the member list or not.
        return isFromMemberList ? "UnitedHealthcareMemberDetailsFromList" : "UnitedHealthcareMemberDetailsFromLink";
    }
}

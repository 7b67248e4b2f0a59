/*
 * Shows a looked-up member's details (member ID, first and last name, city) for the clinician to
 * confirm. Confirming posts the member to the save endpoint. On success it stores the returned
 * free link definitions, takes the patient's fresh state from the returned member list details,
 * and opens the all-set screen for a result. When that screen returns OK with data, this screen
 * passes the member list details on to its own caller and finishes, so both screens close in turn.
 * "Not correct" simply finishes, which returns the user to the lookup step without a result.
 */
package com.teldatia.clinician.screens.unitedhealthcare;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityUnitedHealthcareMemberConfirmBinding;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.MemberListDetailsResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.NextModalActionResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.PatientMemberState;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedHeathcareScreenCopy;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedLookupMemberResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedSaveMemberIDResult;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class UnitedHealthcareMemberConfirm extends RRNoDrawActivity {

    @InjectExtra("patient_member_lookup")
    protected UnitedLookupMemberResponse patientMemberLookup;

    @InjectExtra("patient_member_state")
    protected PatientMemberState patientMemberState;

    @InjectExtra("screen_copy")
    protected UnitedHeathcareScreenCopy screenCopy;


    @InjectExtra("is_from_member_list")
    protected boolean isFromMemberList;

    private ActivityUnitedHealthcareMemberConfirmBinding binding;

    private NextModalActionResponse mNextModalAction;

    /**
     * Matched in onActivityResult to recognise the all-set screen's result.
     */
    private static final int REQUEST_CODE_ALL_SET = 4;

    /**
     * The throbber is shown before the request and hidden in both callbacks.
     * return_member_list_details is always sent, because the success path reads
     * response.memberListDetails. wants_next_modal_action is added only when the screen was not
     * opened from the member list.
     */
    private void save() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        ObjectNode saveMemberIDObject = new ObjectMapper().createObjectNode();
        saveMemberIDObject.put("first_name", patientMemberLookup.firstName);
        saveMemberIDObject.put("last_name", patientMemberLookup.lastName);
        saveMemberIDObject.put("member_id", patientMemberLookup.memberId);
        saveMemberIDObject.put("patient_id", patientMemberState.patientId);
        saveMemberIDObject.put("return_member_list_details", true);
        saveMemberIDObject.put("date_of_birth", patientMemberLookup.dateOfBirth);
        if (!isFromMemberList) {
            saveMemberIDObject.put("wants_next_modal_action", true);
        }

        new SAHTTPRequest<UnitedSaveMemberIDResult>("united_healthcare/save_member_id", saveMemberIDObject, app.getCredentials(), new SAHTTPDelegate<UnitedSaveMemberIDResult>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int statusCode, HashMap<String, Object> headers) {
                // The throbber is hidden before the retry prompt. A retry calls save() again,
                // which rebuilds the body and shows the throbber again.
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, message, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        save();
                    }
                });
            }

            @Override
            public void requestSuccess(UnitedSaveMemberIDResult response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                mNextModalAction = response.nextModalAction;

                // This replaces the injected state with the server's state for the same patientId,
                // so the all-set screen shows the saved values, including the bar color and the
                // BAA/NPI branching that depends on the details.
                patientMemberState = response.memberListDetails.getMemberState(patientMemberState.patientId);

                Intent intent = new Intent(UnitedHealthcareMemberConfirm.this, UnitedHealthcareMemberAllSet.class);
                intent.putExtra("patient_member_state", patientMemberState);
                intent.putExtra("member_list_details", response.memberListDetails);
                intent.putExtra("screen_copy", screenCopy);
                intent.putExtra("is_from_member_list", isFromMemberList);
                // The free link definitions are updated on the app before the next screen starts.
                app.setFreeLinkDefs(response.memberListDetails.freeLinkDefs);
                // The all-set screen gets the same isFromMemberList flag, so it can pick the
                // matching exit animation.
                startActivityForResult(intent, REQUEST_CODE_ALL_SET);
                transitionPushHorizontal();
            }
        }, 1, UnitedSaveMemberIDResult.class, app);
    }

    private void setupTopPatientBar() {
        binding.patientBarLayout.xPatientBarPatientName.setText(patientMemberState.patientName);
        binding.patientBarLayout.xPatientBarPatientEmail.setText(patientMemberState.patientEmail);
        int colorInt;
        String colorCode = patientMemberState.patientBarColorHex;
        try {
            colorInt = Color.parseColor(colorCode);
        } catch (Exception e) {
            colorInt = Color.BLUE;
        }
        binding.patientBarLayout.xPatientBarPatientName.setTextColor(RRBaseActivity.foregroundColorForBackground(colorCode));
        binding.patientBarLayout.xPatientBarPatientEmail.setTextColor(RRBaseActivity.foregroundColorForBackground(colorCode));

        binding.patientBarLayout.xPatientBarColorBar.setBackgroundColor(colorInt);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ALL_SET) {
                // An OK result with null data leaves this screen open. The result is forwarded
                // only when an intent came back, and member_list_details is copied only if it is
                // present, so the caller may get an OK result without it.
                if (data != null) {
                    Intent intent = new Intent();
                    if (data.hasExtra("member_list_details")) {
                        MemberListDetailsResponse memberListDetailsResponse = data.getParcelableExtra("member_list_details");
                        intent.putExtra("member_list_details", memberListDetailsResponse);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                    // This screen finishes with no animation of its own after the all-set screen
                    // has already played its pop.
                    transitionNone();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnitedHealthcareMemberConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        setupClinicianNoDrawerActivity("");

        resetTitle(screenCopy.memberConfirmScreenCopy.title);

        binding.nextButton.setText(screenCopy.memberConfirmScreenCopy.buttonTextNext);
        binding.notCorrectButton.setText(screenCopy.memberConfirmScreenCopy.buttonTextNotCorrect);


        MultilineFormatHelper formater = new MultilineFormatHelper();
        // The member ID block appears only for a non-empty ID. The name and city blocks are always
        // added, even when their values are empty.
        if (patientMemberLookup.memberId != null && patientMemberLookup.memberId.length() > 0) {
            formater.addBoldLine(screenCopy.memberConfirmScreenCopy.labelMemberId);
            formater.addLine(patientMemberLookup.memberId);
            // This puts a blank line between label/value blocks, so the city block at the end has
            // no trailing blank line.
            formater.addBlankLineIfNotEmpty();
        }
        formater.addBoldLine(screenCopy.memberConfirmScreenCopy.labelFirstName);
        formater.addLine(patientMemberLookup.firstName);
        formater.addBlankLineIfNotEmpty();
        formater.addBoldLine(screenCopy.memberConfirmScreenCopy.labelLastName);
        formater.addLine(patientMemberLookup.lastName);
        formater.addBlankLineIfNotEmpty();
        formater.addBoldLine(screenCopy.memberConfirmScreenCopy.labelCity);
        formater.addLine(patientMemberLookup.cityAndState);

        binding.detailsTextView.setText(formater.build());

        binding.notCorrectButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // This finishes without setResult, so the caller sees the default cancelled result
                // and no save is made.
                UnitedHealthcareMemberConfirm.this.finish();
                UnitedHealthcareMemberConfirm.this.transitionPopHorizontal();
            }
        });

        // The patient bar is filled from the injected state. It is not refreshed after save,
        // because the all-set screen gets the updated state.
        setupTopPatientBar();

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                save();
            }
        });
    }
}

/*
 * Shows the closing step after a patient's member ID is saved. It fills a patient bar and a
 * message from the injected patient state and screen copy. If the member list details need a BAA
 * signature, the screen offers Next and Close; otherwise it offers only Done. Next opens NPI setup
 * when no NPI detail exists, and the BAA signing screen otherwise. An OK result from either of
 * those screens ends this one through done(), which hands the member list details back to the
 * caller.
 */
package com.teldatia.clinician.screens.unitedhealthcare;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityUnitedHealthcareMemberAllSetBinding;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.MemberListDetailsResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.PatientMemberState;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedHeathcareScreenCopy;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

public class UnitedHealthcareMemberAllSet extends RRNoDrawActivity {

    @InjectExtra("patient_member_state")
    protected PatientMemberState patientMemberState;

    @InjectExtra("screen_copy")
    protected UnitedHeathcareScreenCopy screenCopy;

    @InjectExtra("is_from_member_list")
    protected boolean isFromMemberList;

    @InjectExtra("member_list_details")
    protected MemberListDetailsResponse mMemberListDetails;

    private ActivityUnitedHealthcareMemberAllSetBinding binding;

    /**
     * Both request codes are matched in onActivityResult, and an OK result for either one closes
     * this screen.
     */
    private static final int REQUEST_CODE_SETUP_NPI = 49;
    private static final int REQUEST_CODE_BAA_SIGNATURE = 52;

    /**
     * Done and Close both end here, so the caller always gets RESULT_OK and the member list
     * details. The exit animation is horizontal when the screen was opened from the member list
     * and vertical otherwise.
     */
    private    void done() {
        Intent intent = new Intent();
        intent.putExtra("member_list_details", mMemberListDetails);
        setResult(RESULT_OK, intent);
        finish();
        if (isFromMemberList) {
            transitionPopHorizontal();
        } else {
            transitionPopVertical();
        }
    }

    /**
     * A null npiDetail sends the user to NPI setup first. Only the BAA screen is given the member
     * list details; both screens get the screen copy.
     */
    private void next() {
        if (mMemberListDetails.npiDetail == null) {
            Intent intent = new Intent(this, NPISetup.class);
            intent.putExtra("screen_copy", screenCopy);
            startActivityForResult(intent, REQUEST_CODE_SETUP_NPI);
            transitionPushHorizontal();
        } else {
            Intent intent = new Intent(this, SignBAA.class);
            intent.putExtra("screen_copy", screenCopy);
            intent.putExtra("member_list_details", mMemberListDetails);
            startActivityForResult(intent, REQUEST_CODE_BAA_SIGNATURE);
            transitionPushHorizontal();
        }
    }


    /**
     * parseColor throws on a color string it cannot read, and the catch then falls back to blue
     * for the bar. The text colors are still derived from the raw color string, not from colorInt.
     */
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
            // A cancelled result, or any other request code, leaves this screen open.
            if (requestCode == REQUEST_CODE_SETUP_NPI || requestCode == REQUEST_CODE_BAA_SIGNATURE) {
                done();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller gets Activity's default cancelled result.
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnitedHealthcareMemberAllSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity("");
        setupTopPatientBar();

        UnitedHeathcareScreenCopy.MemberAllSetScreenCopy memberAllSetScreenCopy = screenCopy.memberAllSetScreenCopy;

        resetTitle(memberAllSetScreenCopy.title);


        binding.doneButton.setText(memberAllSetScreenCopy.buttonTextDone);

        // Every {{patient_name}} placeholder in the copy's top text is replaced with the patient's
        // name.
        binding.topTextView.setText(memberAllSetScreenCopy.topText.replace("{{patient_name}}", patientMemberState.patientName));

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                done();
            }
        });

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                next();
            }
        });

        binding.closeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                done();
            }
        });

        // The two button sets never show together: a BAA case hides Done, and any other case hides
        // Close and Next.
        if (mMemberListDetails.needsBAASignature()) {
            binding.doneButton.setVisibility(View.GONE);
        } else {
            binding.closeButton.setVisibility(View.GONE);
            binding.nextButton.setVisibility(View.GONE);
        }
    }
}

package com.teldatia.clinician.screens.unitedhealthcare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityNpiConfirmBinding;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.jsonmapped.NPILookupResult;
import com.teldatia.clinician.jsonmapped.NPISaveResult;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.MemberListDetailsResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.UnitedHeathcareScreenCopy;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/*
 * This screen does a lot of things, and is dual-functional.
 * It gets launched from the NPISetup screen, either after a direct lookup or after a search.
 * In both cases, we show the chosen NPI details, and give the user a chance to confirm/reject it.
 * On being confirmed it actually sends the request to the server to Save the NPI against this provider.
 * The response to this includes all the Member details.
 * This screen then passes off the member details to the SignBAA activity.
 * Finally, it returns the member details to the previous screen.
 *
 * This is a bit messy since we handle this process with little knowledge about where we got launched from.
 */

public class NPIConfirm extends RRNoDrawActivity {

    /**
     * Request code for the SignBAA screen; onActivityResult only reacts to a RESULT_OK coming back
     * with this code.
     */
    private static final int REQUEST_CODE_BAA_SIGNATURE = 451;

    @InjectExtra("screen_copy")
    protected UnitedHeathcareScreenCopy screenCopy;

    @InjectExtra("npi_match")
    protected NPILookupResult.NPIMatch npiMatch;

    // This indicates whether we have been launched as a stand-alone screen, or
    // are being used to do things during the registration flow.
    @InjectExtra(optional = true, value = "is_stand_alone")
    protected Boolean isStandAlone = false;

    private ActivityNpiConfirmBinding binding;

    /**
     * Saves the chosen NPI on the server and asks for the member list details back in the same
     * response. The throbber is hidden on both the success and the failure path, and a retry calls
     * save() again with the same npiMatch.
     */
    private void save() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("npi_number", npiMatch.npiNumber);
        params.put("return_member_list_details", true);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // The path is built from two literals that join into
        // "united_healthcare/save_provider_npi".
        new SAHTTPRequest<NPISaveResult>("united_health" +
                "care/save_provider_npi", params, app.getCredentials(), new SAHTTPDelegate<NPISaveResult>() {
            @Override
            public void requestFailed(FailureType failureType, String serverRawStringIfAvailable, int httpCode, HashMap<String, Object> serverParsedJsonIfAvailable) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        save();
                    }
                });
            }

            @Override
            public void requestSuccess(NPISaveResult data, int httpCodeIgnore) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Now see if we're done or we need a BAA too.
                // Actually, if we've been stand-alone launched, we need to return our result.
                if (data.memberListDetails.needsBAASignature() && !isStandAlone) {
                    Intent intent = new Intent(NPIConfirm.this, SignBAA.class);
                    intent.putExtra("screen_copy", screenCopy);
                    // Finally, we also need to send the details, which we give it so that it can decide what to do.
                    intent.putExtra("member_list_details", data.memberListDetails);
                    // Nothing is finished here. This screen stays on the stack until SignBAA
                    // returns, and onActivityResult then passes the result on.
                    startActivityForResult(intent, REQUEST_CODE_BAA_SIGNATURE);
                    transitionPushHorizontal();
                }
                else {
                    Toast.makeText(NPIConfirm.this, "Saved", Toast.LENGTH_SHORT).show();
                    // Return all the details to the parent activity
                    Intent intent = new Intent();
                    intent.putExtra("member_list_details", data.memberListDetails);
                    intent.putExtra("npi_number", npiMatch.npiNumber);
                    // The result carries the NPI number along with the member details. NPISetup
                    // copies both extras on to its own caller.
                    setResult(RESULT_OK, intent);
                    // finish() comes before the pop transition so the animation applies to this
                    // activity leaving.
                    finish();
                    transitionPopHorizontal();
                }
            }
        }, 1, NPISaveResult.class, app);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result from SignBAA, such as a cancel or a null intent, leaves this screen
        // open so the user can try again or back out.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_BAA_SIGNATURE){
            if (data != null) {
                Intent result = new Intent();
                if (data.hasExtra("member_list_details")) {
                    // The member details are copied only when SignBAA sends them back. The NPI
                    // number is always added from this screen's own match.
                    result.putExtra("member_list_details", (MemberListDetailsResponse) data.getParcelableExtra("member_list_details"));
                }
                result.putExtra("npi_number", npiMatch.npiNumber);
                setResult(RESULT_OK, result);
                finish();
                // No animation here, since SignBAA was already pushed over this screen and showing
                // two transitions would look wrong.
                transitionNone();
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

        binding = ActivityNpiConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity("");
        // screenCopy and npiMatch are required extras and are read straight away, so a launch
        // without them fails here.
        resetTitle(screenCopy.npiConfirmScreenCopy.title);
        binding.nextButton.setText(screenCopy.npiConfirmScreenCopy.buttonTextNext);
        binding.notCorrectButton.setText(screenCopy.npiConfirmScreenCopy.buttonTextNotCorrect);

        MultilineFormatHelper fh = new MultilineFormatHelper();
        fh.addBoldLine("NPI");
        fh.addLine(npiMatch.npiNumber);
        fh.addBlankLineIfNotEmpty();
        fh.addBoldLine("Name");
        fh.addLine(npiMatch.name);
        fh.addBlankLineIfNotEmpty();
        fh.addBoldLine("Primary Taxonomy");
        fh.addLine(npiMatch.taxonomyDescription);

        binding.detailsTextView.setText(fh.build());

        binding.nextButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                save();
            }
        });

        binding.notCorrectButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The Not Correct button finishes without setting a result, so the caller gets the
                // default cancel and does not finish itself.
                finish();
                transitionPopHorizontal();
            }
        });
    }
}

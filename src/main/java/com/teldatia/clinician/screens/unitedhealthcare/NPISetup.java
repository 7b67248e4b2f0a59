/*
 * Collects a provider NPI, either typed into the edit field or picked on the NPISearch screen, and
 * hands the chosen match to NPIConfirm. When NPIConfirm returns RESULT_OK, the member list details
 * and NPI number are forwarded to this screen's own caller, and this screen closes too. The
 * ask-later and no-NPI buttons each post to the server, then show a dialog and finish with a
 * custom result code. onCreate starts fetching the search hints, keeps them in mSearchHints for
 * search(), and the request codes tell onActivityResult which child screen has returned.
 */
package com.teldatia.clinician.screens.unitedhealthcare;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityNpiSetupBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.NPILookupResult;
import com.teldatia.clinician.jsonmapped.NPISearchHints;
import com.teldatia.clinician.jsonmapped.NPISearchResults;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.MemberListDetailsResponse;
import com.teldatia.clinician.jsonmapped.unitedhealthcare.PatientMemberState;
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
 * Lets the provider enter an NPI directly or search for one, then hands the match on to NPIConfirm.
 */
 
public class NPISetup extends RRNoDrawActivity {

    /**
     * These tell the two child results apart in onActivityResult: 45 comes back from NPIConfirm
     * and 46 from NPISearch.
     */
    private static final int REQUEST_CODE_CONFIRM_NPI = 45;
    private static final int REQUEST_CODE_SEARCH = 46;

    /**
     * These are public so the launching screen can tell the two opt-out paths apart; both are set
     * through setResult with no data Intent.
     */
    public static final int RESULT_CODE_ASK_LATER = 384;
    public static final int RESULT_CODE_NO_NPI = 854;

    // Contains screen copy for all screens across this flow.
    @InjectExtra("screen_copy")
    protected UnitedHeathcareScreenCopy screenCopy;
    // The associated patient status
    // If null, we should not show things like 'Ask Later'.
    @InjectExtra(optional = true, value = "patient_member_state")
    protected PatientMemberState patientMemberState;

    // This indicates whether we have been launched as a stand-alone screen, or
    // are being used to do things during the registration flow.
    @InjectExtra(optional = true, value = "is_stand_alone")
    protected Boolean isStandAlone = false;

    // When this screen was first started, we immediately kickoff a request to the server to get the search hints.
    // We save this for use in case a search is started.
    private NPISearchHints mSearchHints;

    /**
     * Set in onCreate and read by every handler, so none of the network callbacks or click
     * listeners may run before onCreate.
     */
    private ActivityNpiSetupBinding binding;

    // Easter egg
    int mEasterEggCounter = 0;

    /**
     * Tells the server to stop asking for member status for a while, then ends the screen through
     * the No Problem dialog with RESULT_CODE_ASK_LATER.
     */
    private void askLater() {
        hideKeyboard();
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // This endpoint takes no body, so null is passed as the params.
        new SAHTTPRequest<EmptyResponse>("united_health" +
                "care/pause_asking_for_member_status_for_a_while", null, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String serverRawStringIfAvailable, int httpCode, HashMap<String, Object> serverParsedJsonIfAvailable) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // A retry runs the whole of askLater again, which hides the keyboard again and
                // shows the throbber again before resending.
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        askLater();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse data, int httpCodeIgnore) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                showNoProblemAndFinishWithCode(RESULT_CODE_ASK_LATER);
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * Opens NPIConfirm for a match, whether it came from a direct lookup or from a search, and
     * waits for its result under REQUEST_CODE_CONFIRM_NPI.
     */
    private void confirmNPI(NPILookupResult.NPIMatch match, boolean pushTransition) {
        Intent intent = new Intent(this, NPIConfirm.class);
        intent.putExtra("screen_copy", screenCopy);
        // NPIConfirm reads this flag. When it is true, NPIConfirm returns its result straight away
        // even if a BAA signature is needed, instead of opening SignBAA.
        intent.putExtra("is_stand_alone", isStandAlone);
        intent.putExtra("npi_match", match);
        if (patientMemberState != null) {
            // Pass this on (though it isn't currently used).
            intent.putExtra("patient_member_state", patientMemberState);
        }
        // The pushTransition flag only picks the animation. A search result comes back after
        // NPISearch has already run its own transition, so the caller passes false for it.
        startActivityForResult(intent, REQUEST_CODE_CONFIRM_NPI);
        // If we were push-transitioning, keep push-transitioning
        if (pushTransition) {
            transitionPushHorizontal();
        }
        else {
            transitionNone();
        }
    }

    /**
     * Fetches the search hints in the background with no throbber of its own; the result is only
     * stored, and the screen is not blocked on it.
     */
    private void getSearchHints() {
        // Kick off fetching the hints also
        new SAHTTPRequest<NPISearchHints>("united_health" +
                "care/get_npi_search_hints", null, app.getCredentials(), new SAHTTPDelegate<NPISearchHints>() {
            // A failure is ignored on purpose. mSearchHints then stays null, and search() sends
            // empty hints instead.
            @Override
            public void requestFailed(FailureType failureType, String serverRawStringIfAvailable, int httpCode, HashMap<String, Object> serverParsedJsonIfAvailable) {
            }

            @Override
            public void requestSuccess(NPISearchHints data, int httpCodeIgnore) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Replaces any earlier hints; search() reads this field each time it is called.
                mSearchHints = data;
            }
        }, 1, NPISearchHints.class, app);
    }

    private void hideKeyboard() {
        // Hide the soft keyboard before moving on.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the edit field's application window token, so the soft keyboard is hidden whichever
        // view has focus.
        imm.hideSoftInputFromWindow(binding.npiEdit.getApplicationWindowToken(), 0);
    }

    /**
     * Checks the typed NPI locally, asks the server for a matching record, and then either opens
     * NPIConfirm or shows the No Results dialog.
     */
    private void lookupNPI() {
        hideKeyboard();
        String npi = binding.npiEdit.getText().toString().trim().toUpperCase();
        // The normalised text is written back into the field, so the user sees exactly what is
        // checked and sent, and a retry reads the same value.
        binding.npiEdit.setText(npi);

        // Checks run in order and stop at the first failure. For example, " 123456789a " trims to
        // 10 characters, passes both length checks, and only fails on the digits check.
        if (npi.length() == 0) {
            Toast.makeText(this, "Please enter NPI", Toast.LENGTH_SHORT).show();
            return;
        }
        if (npi.length() > 10) {
            Toast.makeText(this, "Too Long. NPI must be 10 digits", Toast.LENGTH_SHORT).show();
            return;
        }
        if (npi.length() < 10) {
            Toast.makeText(this, "Too Short. NPI must be 10 digits", Toast.LENGTH_SHORT).show();
            return;
        }
        // The length checks above already pin the value to exactly 10 characters, so this only has
        // to reject non-digit characters.
        if (!npi.matches("[0-9]+")) {
            Toast.makeText(this, "NPI must be all digits", Toast.LENGTH_SHORT).show();
            return;
        }

        ObjectMapper mapper = new ObjectMapper();
        ObjectNode params = mapper.createObjectNode();
        params.put("npi_number", npi);

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<NPILookupResult>("united_health" +
                "care/lookup_provider_npi", params, app.getCredentials(), new SAHTTPDelegate<NPILookupResult>() {
            @Override
            public void requestFailed(FailureType failureType, String serverRawStringIfAvailable, int httpCode, HashMap<String, Object> serverParsedJsonIfAvailable) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Unlike the other requests in this class, this one also passes the raw server
                // text to the failure handler.
                genericNetworkFailureWithRetry(failureType, serverRawStringIfAvailable, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // The retry calls lookupNPI again, which reads the field afresh, so any
                        // edit made since the failure is the value that gets validated and sent.
                        lookupNPI();
                    }
                });
            }

            @Override
            public void requestSuccess(NPILookupResult data, int httpCodeIgnore) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // A successful response with no match is not treated as a network failure; it
                // leads to the dialog that quotes the number that was sent.
                if (data.match != null) {
                    // Yeah, we got one. Show the user
                    confirmNPI(data.match, true);
                }
                else {
                    // Show an error
                    noResultsDialog(npi);
                }
            }
        }, 1, NPILookupResult.class, app);
    }

    /**
     * Tells the server the provider has no NPI, then ends through the same No Problem dialog, this
     * time with RESULT_CODE_NO_NPI.
     */
    private void noNPI() {
        hideKeyboard();
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<EmptyResponse>("united_health" +
                "care/no_npi", null, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String serverRawStringIfAvailable, int httpCode, HashMap<String, Object> serverParsedJsonIfAvailable) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        noNPI();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse data, int httpCodeIgnore) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                showNoProblemAndFinishWithCode(RESULT_CODE_NO_NPI);
            }
        }, 1, EmptyResponse.class, app);
    }

    private void noResultsDialog(String npi) {
        // Show an error
        AlertDialog.Builder ab = new AlertDialog.Builder(NPISetup.this);
        // The dialog cannot be cancelled, and the OK button has no listener, so OK just dismisses
        // it and leaves the user on this screen to fix the number.
        ab.setCancelable(false);
        ab.setTitle("No Results");
        ab.setMessage(String.format(
                "We weren't able to locate any NPI records with number %s. Please double check the number",
                npi));
        ab.setPositiveButton(getString(R.string.ok), null);
        safeShowDialog(ab.create());
    }

    /**
     * Opens NPISearch for a result under REQUEST_CODE_SEARCH and always passes a hints object,
     * even when the hints request has not finished.
     */
    private void search() {
        hideKeyboard();

        Intent intent = new Intent(this, NPISearch.class);
        if (mSearchHints == null) {
            // The hints haven't arrived (yet), so fall back to empty hints.
            intent.putExtra("search_hints", new NPISearchHints());
        }
        else {
            intent.putExtra("search_hints", mSearchHints);
        }

        startActivityForResult(intent, REQUEST_CODE_SEARCH);
        // The search screen slides in vertically, while NPIConfirm pushes horizontally.
        transitionPushVertical();
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and the result code is set only
     * once the user has read the message.
     */
    private void showNoProblemAndFinishWithCode(final int code) {
        AlertDialog.Builder ab = new AlertDialog.Builder(NPISetup.this);
        ab.setCancelable(false);
        ab.setTitle("No Problem");
        ab.setMessage("You can access this any time from \"More\" -> \"UnitedHealthcare Members\"");
        ab.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No data Intent is attached, so the caller gets only the code.
                setResult(code);
                finish();
                transitionPopVertical();
            }
        });
        safeShowDialog(ab.create());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The confirm branch forwards only when data is present; a RESULT_OK with null data leaves
        // this screen open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CONFIRM_NPI) {
            // This is the end result of the whole flow. If we get a success back from here, then
            // we pass the details on and close this screen too.
            if (data != null) {
                Intent result = new Intent();
                // NPIConfirm puts member_list_details on both of its success paths, but it is
                // still copied only if present, so the caller must allow for it being absent.
                if (data.hasExtra("member_list_details")) {
                    result.putExtra("member_list_details", (MemberListDetailsResponse) data.getParcelableExtra("member_list_details"));
                }
                if (data.hasExtra("npi_number")) {
                    result.putExtra("npi_number", data.getStringExtra("npi_number"));
                }
                setResult(RESULT_OK, result);
                finish();
                // NPIConfirm has already run its own pop animation as it finished, so this screen
                // closes with no further transition.
                transitionNone(); // Since we will have launched a horizontal
            }
        }
        // Any other result code from search, such as the user backing out, falls through and
        // leaves this screen as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH) {
            if (data != null) {
                // Get the search match while making it look like a look up match instead
                NPISearchResults.Match searchMatch = data.getParcelableExtra("result_match");
                // Copies the name, NPI number and taxonomy description from the search match into
                // a lookup match, so NPIConfirm gets the same type on both paths and shows the
                // same three fields.
                NPILookupResult.NPIMatch lookupMatch = new NPILookupResult.NPIMatch();
                lookupMatch.name = searchMatch.name;
                lookupMatch.npiNumber = searchMatch.npiNumber;
                lookupMatch.taxonomyDescription = searchMatch.taxonomyDescription;
                // We then open this, without a push transition.
                confirmNPI(lookupMatch, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Since no result is set on this path, the caller gets Android's default RESULT_CANCELED.
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNpiSetupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity("");
        resetTitle(screenCopy.npiSetupScreenCopy.title);
        binding.topPara.setText(screenCopy.npiSetupScreenCopy.topText);
        binding.doneButton.setText(screenCopy.npiSetupScreenCopy.buttonTextDone);
        binding.npiEdit.setHint(screenCopy.npiSetupScreenCopy.textFieldLabel);
        binding.npiEdit.setFloatingLabelText(screenCopy.npiSetupScreenCopy.textFieldLabel);

        binding.doneButton.setText(screenCopy.npiSetupScreenCopy.buttonTextDone);
        binding.askLaterButton.setText(screenCopy.npiSetupScreenCopy.buttonTextAskLater);

        // With no patient member state, the two opt-out buttons are hidden, so askLater and noNPI
        // can only be reached when the screen is launched with that extra.
        if (patientMemberState == null) {
            // Hide the ask later and no NPI buttons
            binding.askLaterButton.setVisibility(View.GONE);
            binding.noNPIButton.setVisibility(View.GONE);
        }

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                lookupNPI();
            }
        });

        binding.askLaterButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                askLater();
            }
        });

        binding.noNPIButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                noNPI();
            }
        });

        binding.searchButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                search();
            }
        });

        // easter egg: after five taps on the top text, fill in a sample NPI
        binding.topPara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEasterEggCounter++;
                // After the fifth tap, every further tap also writes the fixed sample number into
                // the field; the counter is never reset.
                if (mEasterEggCounter >= 5) {
                    binding.npiEdit.setText("1043213242");
                }
            }
        });

        // Allow the hitting the 'done' key on the keyboard
        binding.npiEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME done action starts a lookup. Returning false for any other action
                // leaves the default handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    lookupNPI();
                    return true;
                }
                return false;
            }
        });

        // Started last, once binding exists, because the success callback uses the binding.
        getSearchHints();
    }
}

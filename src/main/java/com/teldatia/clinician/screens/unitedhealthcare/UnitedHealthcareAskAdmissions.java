/*
 * Lets the user pick the admissions team member who should get a request, then collects patient
 * names and extra details and hands them back to the caller. On create every panel is hidden and
 * the team list is fetched from the server. The response then shows either a member list with a
 * trailing "Someone else" row, or the manual name and email form if the list is empty. Tapping a
 * member, or confirming a typed name and a valid email, sets mTeamMember and opens the patient
 * form. Confirming that form packs member and patient fields into an AdmissionsOutData extra and
 * finishes with RESULT_OK.
 */
package com.teldatia.clinician.screens.unitedhealthcare;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityUnitedHealthcareAskAdmissionsBinding;
import com.teldatia.clinician.jsonmapped.AdmissionsOutData;
import com.teldatia.clinician.jsonmapped.AdmissionsTeamMembersResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.util.EmailValidator;

import java.util.ArrayList;
import java.util.HashMap;

public class UnitedHealthcareAskAdmissions extends RRNoDrawActivity {

    @InjectExtra("default_first_name") private String defaultFirstName;

    /**
     * Rows behind the list view, rebuilt by setupTeamMemberListView. The item click handler
     * indexes this list by row position, so it must stay the same list the adapter shows.
     */
    ArrayList<Entry> mListEntries = new ArrayList<>();
    /**
     * Recipient of the request. It is set either by tapping a server row or by confirming the
     * manual form, and patientDone reads it, so the patient form is only shown after one of those.
     */
    AdmissionsTeamMembersResponse.TeamMember mTeamMember;
    /**
     * Starts empty and is replaced wholesale by the server response before setup runs.
     */
    private ArrayList<AdmissionsTeamMembersResponse.TeamMember> mTeamMembers = new ArrayList<>();
    private ActivityUnitedHealthcareAskAdmissionsBinding binding;

    /**
     * The done button serves both forms and dispatches on which one is visible. The list stage
     * never gets here, because the button stays hidden while the list is shown.
     */
    private void done() {
        hidKeyboard();
        if (binding.teamMemberScrollView.getVisibility() == View.VISIBLE) {
            teamMemberDone();
        } else {
            patientDone();
        }
    }

    /**
     * The throbber is shown for the request and hidden on both outcomes. A retry calls getData
     * again and issues a fresh request. Success replaces the member list and picks the first stage
     * through setup.
     */
    private void getData() {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("united_healthcare/get_prior_admissions_team_details",
                null, app.getCredentials(),
                new SAHTTPDelegate<AdmissionsTeamMembersResponse>() {
                    public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureString,
                                              int statusCode, HashMap<String, Object> errorData) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                getData();
                            }
                        });
                    }

                    public void requestSuccess(AdmissionsTeamMembersResponse tmr, int statusCode) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        mTeamMembers = tmr.teamMembers;
                        setup();
                    }
                }, 1, AdmissionsTeamMembersResponse.class, app);

    }

    /**
     * Clears the soft keyboard for each of the five edit fields, so it closes whichever one opened
     * it.
     */
    private void hidKeyboard() {
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.patientFirstNameEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.patientLastNameEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.patientExtraDetailsEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.teamMemberEmailEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.teamMemberNameEdit.getWindowToken(), 0);
    }

    private void patientDone() {

        // Checks run in order; the first failure shows its toast and leaves the user on the form.
        if (binding.patientFirstNameEdit.getText().toString().isEmpty()) {
            Toast.makeText(this, "First name required", Toast.LENGTH_SHORT).show();
            return;
        }
        if (binding.patientLastNameEdit.getText().toString().isEmpty()) {
            Toast.makeText(this, "Last name required", Toast.LENGTH_SHORT).show();
            return;
        }

        // The fields are read now and the object is final so the dialog listener can capture it;
        // edits made while the dialog is up are not included.
        final AdmissionsOutData outData = new AdmissionsOutData();
        outData.name = mTeamMember.name;
        outData.email = mTeamMember.email;
        outData.patientFirstName = binding.patientFirstNameEdit.getText().toString();
        outData.patientLastName = binding.patientLastNameEdit.getText().toString();
        outData.extraDetails = binding.patientExtraDetailsEdit.getText().toString();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage("Great. We'll send them an email with instructions and CC you. No PHI or PII will be in the email.");
        // Only OK returns a result. Cancelling the dialog leaves the user on the patient form with
        // nothing sent back.
        builder.setNeutralButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("admissions_data", outData);
                        setResult(Activity.RESULT_OK,returnIntent);
                        finish();
                        transitionPopVertical();
                    }
                });
        safeShowDialog(builder.create());
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without setting a result, so the caller gets no admissions_data
        // extra.
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnitedHealthcareAskAdmissionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity("");

        // first hide everything
        binding.doneButton.setVisibility(View.GONE);
        // Nothing shows until the server response picks a stage in setup.
        binding.listView.setVisibility(View.GONE);
        binding.teamMemberScrollView.setVisibility(View.GONE);
        binding.patientScrollView.setVisibility(View.GONE);
        // Quotes the injected name in the label, e.g. a name of Sam gives Use "Sam".
        binding.useExistingNameButton.setText(String.format("Use \"%s\"", defaultFirstName));
        binding.useExistingNameButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Fills the first name, then hides the button so the default is offered only once.
                binding.patientFirstNameEdit.setText(defaultFirstName);
                binding.useExistingNameButton.setVisibility(View.GONE);
            }
        });

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            public void onSingleClick(View view) {
                done();
            }
        });

        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            public void onSingleItemClick(AdapterView<?> adapterView, View view, int position, long resID) {
                // Only the trailing row carries textEntry, so it opens the manual form; every
                // other row carries a server member and goes straight to patient details.
                Entry listEntry = mListEntries.get(position);
                if (listEntry.textEntry != null) {
                    setupCollectAdmissionsNameEmail();
                } else {
                    mTeamMember = listEntry.teamMemberEntry;
                    setupCollectPatientDetails();
                }
            }
        });

        // The request starts only after all listeners are attached.
        getData();
    }

    private void setup() {
        // With no members there is nothing to pick from, so the list is skipped and the manual
        // form opens directly.
        if (mTeamMembers.isEmpty()) {
            setupCollectAdmissionsNameEmail();
        } else {
            setupTeamMemberListView();
        }
    }

    /**
     * Each stage method hides the keyboard and leaves exactly one of the list, member form and
     * patient form visible, with the done button shown.
     */
    private void setupCollectAdmissionsNameEmail() {
        hidKeyboard();
        binding.doneButton.setVisibility(View.VISIBLE);
        binding.listView.setVisibility(View.GONE);
        binding.teamMemberScrollView.setVisibility(View.VISIBLE);
        binding.patientScrollView.setVisibility(View.GONE);
    }

    private void setupCollectPatientDetails() {
        hidKeyboard();
        binding.doneButton.setVisibility(View.VISIBLE);
        binding.listView.setVisibility(View.GONE);
        binding.teamMemberScrollView.setVisibility(View.GONE);
        binding.patientScrollView.setVisibility(View.VISIBLE);
    }

    private void setupTeamMemberListView() {
        // A new list replaces the old one, and the click handler reads this new list. For example,
        // two members give three rows, and position 2 is "Someone else".
        mListEntries = new ArrayList<>();

        for (AdmissionsTeamMembersResponse.TeamMember tm : mTeamMembers) {
            Entry listEntry = new Entry();
            listEntry.teamMemberEntry = tm;
            mListEntries.add(listEntry);
        }

        // trailing entry that lets the user enter a team member manually
        Entry listEntry = new Entry();
        listEntry.textEntry = "Someone else";
        mListEntries.add(listEntry);

        Adapter adapter = new Adapter(this, mListEntries);
        binding.listView.setAdapter(adapter);
        // The done button is left hidden here, so this stage only moves forward through row taps.
        binding.listView.setVisibility(View.VISIBLE);
    }

    private void teamMemberDone() {
        // Name and email must be non-empty before the email format is checked.
        if (binding.teamMemberNameEdit.getText().toString().isEmpty()) {
            Toast.makeText(this, "Name required", Toast.LENGTH_SHORT).show();
            return;
        }
        if (binding.teamMemberEmailEdit.getText().toString().isEmpty()) {
            Toast.makeText(this, "Email required", Toast.LENGTH_SHORT).show();
            return;
        }
        final String email = binding.teamMemberEmailEdit.getText().toString();
        if (!EmailValidator.getInstance().isValid(email)) {
            Toast.makeText(this, R.string.invalid_email, Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        // The dialog puts the email itself in front of the user to confirm before it is used.
        builder.setMessage(email);
        builder.setTitle(getString(R.string.does_this_email_look_right));
        builder.setPositiveButton(R.string.looks_good,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new member is built from the manual entry. The name is read at confirm
                        // time, while the email was captured when it was checked.
                        mTeamMember = new AdmissionsTeamMembersResponse.TeamMember();
                        mTeamMember.name = binding.teamMemberNameEdit.getText().toString();
                        mTeamMember.email = email;
                        setupCollectPatientDetails();
                    }
                });
        // The empty listener just closes the dialog, leaving the typed values in the form to edit.
        builder.setNeutralButton(R.string.change,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        safeShowDialog(builder.create());
    }

    /**
     * Row model in which one field is set: teamMemberEntry for server rows, textEntry for the
     * trailing manual row.
     */
    class Entry {
        AdmissionsTeamMembersResponse.TeamMember teamMemberEntry;
        String textEntry;
    }

    private class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @NonNull
        @Override
        public View getView(final int position, View rowView, @NonNull ViewGroup parent) {
            Entry listEntry = entries.get(position);
            // A new row is inflated only when no recycled view is passed in. Because rows are
            // reused, both branches below set the detail label's visibility.
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.primary_secondary_list_entry, null);
            }
            TextView textField = rowView.findViewById(R.id.primaryTextLabel);
            TextView detailField = rowView.findViewById(R.id.secondaryTextLabel);
            // The manual row shows only its text; member rows show the name with the email beneath
            // it.
            if (listEntry.textEntry != null) {
                textField.setText(listEntry.textEntry);
                detailField.setVisibility(View.GONE);
            } else {
                detailField.setVisibility(View.VISIBLE);
                textField.setText(listEntry.teamMemberEntry.name);
                detailField.setText(listEntry.teamMemberEntry.email);
            }
            // The detail size is applied on every bind, so recycled and new rows look the same.
            detailField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);

            return rowView;
        }
    }
}

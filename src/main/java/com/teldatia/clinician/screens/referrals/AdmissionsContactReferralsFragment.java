/*
 * Lets a clinician choose who handles admissions for referrals: themselves, or another person
 * whose name, email and phone they enter. On resume, when the shared referrals model is already
 * set up, it loads the stored contact from the server, writes it into the model and fills the
 * form. Tapping the button validates the form, posts the contact, stores that same object in the
 * model and moves to the next step. Both requests show the throbber while they run, and on failure
 * offer a retry dialog that repeats the whole call.
 */
package com.teldatia.clinician.screens.referrals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.referrals.AdmissionsContactWrapper;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsAdmissionsContact;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsDataModel;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.analytics.RRAnalytics;
import com.teldatia.util.EmailValidator;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class AdmissionsContactReferralsFragment extends BaseReferralsFragment {

    private RadioGroup mContactSelector;
    private EditText mEmailEdit;
    private EditText mFirstNameEdit;
    private EditText mLastNameEdit;
    private Button mNextButton;
    private EditText mPhoneEdit;

    /**
     * Requests the saved contact with no request body. A retry from the dialog runs this method
     * again from the start, so the throbber is shown again for each attempt.
     */
    private void fetchAdmissionsContact() {
        setThrobberVisibility(View.VISIBLE);

        new SAHTTPRequest<AdmissionsContactWrapper>("referrals/get_admissions_contact", null, getApp().getCredentials(), new SAHTTPDelegate<AdmissionsContactWrapper>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int httpErrorCode, HashMap<String, Object> errorData) {
                setThrobberVisibility(View.GONE);
                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        fetchAdmissionsContact();
                    }
                }).show();
            }

            @Override
            public void requestSuccess(AdmissionsContactWrapper result, int httpErrorCode) {
                setThrobberVisibility(View.GONE);
                // The model is read, changed and handed back through the host rather than kept
                // here, so other steps see the loaded contact; updateView then copies it into the
                // form.
                ReferralsDataModel model = getReferralsDataModel();
                model.admissionsContact = result.admissionsContact;
                setReferralsDataModel(model);
                updateView();
            }
        }, 0, AdmissionsContactWrapper.class, getApp());
    }

    /**
     * Builds the contact from the form as it is now and posts it wrapped as an object under the
     * admissions_contact key. The button handler runs validate first; a retry from the failure
     * dialog calls save directly, so it reads the form again at that moment without validating.
     */
    private void save() {
        setThrobberVisibility(View.VISIBLE);

        final ReferralsAdmissionsContact admissionsContact = new ReferralsAdmissionsContact();
        // Only the contact_you button counts as contact me; contact_someone_else or no selection
        // gives false.
        admissionsContact.contactMe = (mContactSelector.getCheckedRadioButtonId() == R.id.contact_you);
        // When contactMe is true, the name, email and phone fields are not copied, so text typed
        // earlier for someone else is not sent.
        if (!admissionsContact.contactMe) {
            admissionsContact.firstName = mFirstNameEdit.getText().toString();
            admissionsContact.lastName = mLastNameEdit.getText().toString();
            admissionsContact.email = mEmailEdit.getText().toString();
            admissionsContact.phoneNumber = mPhoneEdit.getText().toString();
        }

        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode jsonDict = mapper.createObjectNode();
        jsonDict.put("admissions_contact", mapper.valueToTree(admissionsContact));

        new SAHTTPRequest<EmptyResponse>("referrals/save_admissions_contact", jsonDict, getApp().getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String message, int httpErrorCode, HashMap<String, Object> errorData) {
                setThrobberVisibility(View.GONE);
                GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        save();
                    }
                }).show();
            }

            @Override
            public void requestSuccess(EmptyResponse result, int httpErrorCode) {
                setThrobberVisibility(View.GONE);
                final ReferralsDataModel model = getReferralsDataModel();
                // The server's answer carries no data, so the model keeps the object built above
                // as the saved contact.
                model.admissionsContact = admissionsContact;
                setReferralsDataModel(model);
                // The next screen depends on isSetup: an already set-up model goes back to
                // GET_STARTED, otherwise setup continues with PUBLIC_PROFILE.
                switchFragment(model.isSetup.booleanValue() ? FragmentType.GET_STARTED : FragmentType.PUBLIC_PROFILE);
            }
        }, 0, EmptyResponse.class, getApp());
    }

    /**
     * reason is a short code sent with the analytics event; errorMessage is what the user sees, in
     * a dialog whose OK button only dismisses it.
     */
    private void showError(String reason, String errorMessage) {
        RRAnalytics.event("AdmissionsContactReferralsFragment", "ValidationFailed", reason, "ye3faiPh");
        new AlertDialog.Builder(getContext())
            .setMessage(errorMessage)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .create().show();
    }

    /**
     * Does nothing until a model with a contact exists, so a first-time setup keeps the layout's
     * own button text and empty fields.
     */
    private void updateView() {
        if (getReferralsDataModel() == null || getReferralsDataModel().admissionsContact == null) {
            return;
        }

        // A stored contact means the user is editing, so the button reads Save.
        mNextButton.setText(R.string.save);
        final ReferralsAdmissionsContact admissionsContact = getReferralsDataModel().admissionsContact;
        // Checking a radio button fires the listener set in onCreateView, which also shows or
        // hides the someone-else fields.
        if (admissionsContact.contactMe) {
            mContactSelector.check(R.id.contact_you);
        } else {
            mContactSelector.check(R.id.contact_someone_else);
            mFirstNameEdit.setText(admissionsContact.firstName);
            mLastNameEdit.setText(admissionsContact.lastName);
            mEmailEdit.setText(admissionsContact.email);
            // Phone is read through getPhone, not through the phoneNumber field that save writes.
            mPhoneEdit.setText(admissionsContact.getPhone());
        }
    }

    /**
     * Checks stop at the first problem, so each tap shows at most one dialog and returns false;
     * for example, empty first and last names report only the first name.
     */
    private boolean validate() {
        // RadioGroup returns -1 when no button is checked.
        if (mContactSelector.getCheckedRadioButtonId() == -1) {
            showError("NoContactChoice", getString(R.string.please_select_contact));
            return false;
        }
        if (mContactSelector.getCheckedRadioButtonId() == R.id.contact_you) {
            return true;
        }
        if (mFirstNameEdit.getText().toString().isEmpty()) {
            showError("NoFirstName", getString(R.string.please_enter_first_name));
            return false;
        }
        if (mLastNameEdit.getText().toString().isEmpty()) {
            showError("NoLastName", getString(R.string.please_enter_last_name));
            return false;
        }
        // The email must pass EmailValidator, while the name and phone fields only need to be
        // non-empty.
        if (!EmailValidator.getInstance().isValid(mEmailEdit.getText().toString())) {
            showError("NoValidEmail", getString(R.string.please_enter_a_valid_email));
            return false;
        }
        if (mPhoneEdit.getText().toString().isEmpty()) {
            showError("NoPhoneNumber", getString(R.string.please_enter_a_phone_number));
            return false;
        }
        return true;
    }

    @Override
    public FragmentType getType() {
        return FragmentType.ADMISSIONS_CONTACT;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.admissions_contact);
        View root = inflater.inflate(R.layout.fragment_referrals_admissions_contact, container, false);

        mContactSelector = root.findViewById(R.id.contact_selector);
        final View someoneElseData = root.findViewById(R.id.someone_else_data);
        // Only the someone-else choice reveals the extra fields; any other checked id hides them.
        mContactSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                someoneElseData.setVisibility(checkedId == R.id.contact_someone_else ? View.VISIBLE : View.GONE);
            }
        });

        mFirstNameEdit = root.findViewById(R.id.firstNameEdit);
        mLastNameEdit = root.findViewById(R.id.lastNameEdit);
        mEmailEdit = root.findViewById(R.id.emailEdit);
        mPhoneEdit = root.findViewById(R.id.phoneEdit);

        mNextButton = root.findViewById(R.id.next);
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save runs only after validate passes.
                if (validate()) {
                    save();
                }
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        setBarMenuVisibility(View.GONE);

        // The contact is fetched only for a model that is already set up; during first setup the
        // form starts empty.
        if (isModelSetup()) {
            fetchAdmissionsContact();
        }
    }
}

/*
 * Builds the form that adds or edits a person or pet relationship for the active patient, inside a
 * parent dialog that swaps child screens. onCreate reads the edit target and mode flags from the
 * arguments, and onViewCreated fills the fields and wires the listeners. updateVisibility switches
 * between the relationship-type list and the detail form, depending on whether a type is filled
 * in. mRelationship is the shared working copy: onPause writes the fields into it, updateValues
 * writes it back into the fields, and Done validates, copies the fields into it and hands it to
 * the parent listener before dismissing.
 */
package com.teldatia.clinician.screens.patient.relationships.add;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentAddPersonOrAnimalBinding;
import com.teldatia.clinician.jsonmapped.relationships.Relationship;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;

public class AddPersonOrAnimalFragment
        extends RRDialogChildFragment<AddRelationshipDialogType> {

    /**
     * Child-argument key under which a chosen relationship type string arrives; onViewCreated
     * copies it into mRelationship only when mRelationship already exists.
     */
    static final String RELATIONSHIP_TYPE_ARG = "relationship_type";
    /**
     * Request code that onActivityResult matches to recognize the contact picker result started by
     * selectContact.
     */
    static final int REQUEST_SELECT_PHONE_NUMBER = 1;
    private FragmentAddPersonOrAnimalBinding binding;
    /**
     * Set only when an existing relationship arrives under the edit argument; it turns on the
     * options menu with delete and the Edit title.
     */
    private boolean mIsEdit = false;
    /**
     * Beacon-recipient mode hides the beacon question, always shows the phone field, requires a
     * phone number and forces isBeaconRecipient to true.
     */
    private boolean mAddBeaconRecipientMode = false;
    /**
     * Trigger mode hides the beacon question and the phone fields for people as well as pets.
     */
    private boolean mAddTriggerMode = false;
    /**
     * Promote-beacon mode only suppresses the delete menu entry.
     */
    private boolean mPromoteBeaconMode = false;
    private RelationshipHelper mHelper;
    /**
     * Working copy of the relationship; null for a fresh add until onPause or Done creates one.
     */
    private Relationship mRelationship;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentAddPersonOrAnimalBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * With no relationship type entered, only the type list is shown; once a type is set, the
     * detail form replaces it. Pets and trigger mode get only the influence question. Otherwise
     * the beacon question appears unless in beacon-recipient mode, and the phone field appears in
     * that mode or when the beacon answer is yes.
     */
    private void updateVisibility() {
        if (TextUtils.isEmpty(getRelationship())) {
            binding.relationshipList.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.GONE);
        } else {
            binding.relationshipList.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);

            if (mHelper.isPet(getRelationship())) {
                binding.positiveInfluenceText.setVisibility(View.VISIBLE);
                binding.positiveInfluenceText.setText(
                        getString(R.string.is_generally_positive_influence, getString(R.string.pet_lc), getPatientName()));
                binding.influenceSelector.setVisibility(View.VISIBLE);
                binding.beaconAlertLayout.setVisibility(View.GONE);
                binding.beaconAlertSelector.setVisibility(View.GONE);
                binding.phoneLayout.setVisibility(View.GONE);
                binding.mobilePhoneNumber.setVisibility(View.GONE);
            } else if (mAddTriggerMode) {
                binding.positiveInfluenceText.setVisibility(View.VISIBLE);
                binding.positiveInfluenceText.setText(
                        getString(R.string.is_generally_positive_influence, getString(R.string.person), getPatientName()));
                binding.influenceSelector.setVisibility(View.VISIBLE);
                binding.beaconAlertLayout.setVisibility(View.GONE);
                binding.beaconAlertSelector.setVisibility(View.GONE);
                binding.phoneLayout.setVisibility(View.GONE);
                binding.mobilePhoneNumber.setVisibility(View.GONE);
            } else {
                binding.positiveInfluenceText.setVisibility(View.VISIBLE);
                binding.positiveInfluenceText.setText(
                        getString(R.string.is_generally_positive_influence, getString(R.string.person), getPatientName()));
                binding.influenceSelector.setVisibility(View.VISIBLE);
                binding.beaconAlertLayout.setVisibility(mAddBeaconRecipientMode ? View.GONE : View.VISIBLE);
                binding.beaconAlertSelector.setVisibility(mAddBeaconRecipientMode ? View.GONE : View.VISIBLE);

                // getBooleanAnswer can return null when nothing is checked, so it is null-checked
                // before unboxing and a null answer keeps the phone field hidden.
                if (mAddBeaconRecipientMode || (binding.beaconAlertSelector.getBooleanAnswer() != null &&
                        binding.beaconAlertSelector.getBooleanAnswer())) {
                    binding.phoneLayout.setVisibility(View.VISIBLE);
                    binding.mobilePhoneNumber.setVisibility(View.VISIBLE);
                } else {
                    binding.phoneLayout.setVisibility(View.GONE);
                    binding.mobilePhoneNumber.setVisibility(View.GONE);
                }
            }
        }
    }

    private String getPatientName() {
        // Display first name of the active patient, substituted into the influence question text.
        return ContextUtil.getApp(getContext()).getActivePatient().displayFirstName(getContext());
    }

    private String getRelationship() {
        return binding.relationshipText.getText().toString();
    }

    /**
     * The relationship field's window token identifies the whole window, so this closes the soft
     * keyboard whichever field has focus.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then nothing happens.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    binding.relationshipText.getWindowToken(), 0);
        }
    }

    /**
     * Copies every form field into mRelationship, creating it first if needed. It is called on
     * Done and on every pause, so it also runs when the form is invalid or empty.
     */
    private void updateRelationship() {
        if (mRelationship == null) {
            mRelationship = new Relationship();
        }

        mRelationship.name = binding.name.getText().toString();
        mRelationship.relationship = binding.relationshipText.getText().toString();
        mRelationship.positiveInfluenceAnswerId = getTagForCheckedButton(binding.influenceSelector);
        // Reset first, so an unanswered or "no" influence question stores false; only a checked
        // button whose tag equals the R.string.yes text sets true.
        mRelationship.isPositiveInfluence = false;
        if (null != mRelationship.positiveInfluenceAnswerId
                && mRelationship.positiveInfluenceAnswerId.equals(getString(R.string.yes))) {
            mRelationship.isPositiveInfluence = true;
        }

        // In beacon-recipient mode the hidden selector is ignored and the person is always a
        // recipient; otherwise only a yes answer counts, and a null answer counts as false.
        if (mAddBeaconRecipientMode) {
            mRelationship.isBeaconRecipient = true;
        } else {
            mRelationship.isBeaconRecipient =
                    binding.beaconAlertSelector.getBooleanAnswer() == Boolean.TRUE;
        }
        mRelationship.mobilePhoneNumber = binding.mobilePhoneNumber.getText().toString();
    }

    /**
     * Pushes mRelationship into the views. A new relationship starts with the beacon answer set to
     * no. For an existing one, trigger mode forces no and hides the beacon and phone fields, and
     * beacon-recipient mode forces yes and shows the phone field. Otherwise the stored recipient
     * flag picks yes or no, with null treated as no.
     */
    private void updateValues() {
        if (mRelationship == null) {
            binding.beaconAlertSelector.checkNo();
        } else {
            binding.name.setText(mRelationship.name);
            binding.relationshipText.setText(mRelationship.relationship);
            checkButtonMatchingTag(binding.influenceSelector, mRelationship.positiveInfluenceAnswerId);
            binding.mobilePhoneNumber.setText(mRelationship.mobilePhoneNumber);

            if (mAddTriggerMode) {
                binding.beaconAlertSelector.checkNo();
                binding.beaconAlertLayout.setVisibility(View.GONE);
                binding.beaconAlertSelector.setVisibility(View.GONE);
                binding.phoneLayout.setVisibility(View.GONE);
                binding.mobilePhoneNumber.setVisibility(View.GONE);
            } else if (mAddBeaconRecipientMode) {
                binding.beaconAlertSelector.checkYes();
                binding.beaconAlertLayout.setVisibility(View.GONE);
                binding.beaconAlertSelector.setVisibility(View.GONE);
                binding.mobilePhoneNumber.setVisibility(View.VISIBLE);
                binding.phoneLayout.setVisibility(View.VISIBLE);
            } else {
                binding.beaconAlertSelector.checkYesIf(mRelationship.isBeaconRecipient != null &&
                        mRelationship.isBeaconRecipient);
            }
        }
    }

    /**
     * Checks each direct RadioButton child whose tag text equals the given tag; a null tag matches
     * nothing, and if several buttons match, the last one stays checked.
     */
    private void checkButtonMatchingTag(RadioGroup radioGroup, String tag) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View v = radioGroup.getChildAt(i);
            if (v instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) v;
                if (radioButton.getTag().toString().equals(tag)) {
                    radioGroup.check(radioButton.getId());
                }
            }
        }
    }

    /**
     * Returns the tag text of the checked button, or null when RadioGroup reports -1 for nothing
     * checked or when the id is not found under the group.
     */
    private String getTagForCheckedButton(RadioGroup buttonGroup) {
        if (buttonGroup.getCheckedRadioButtonId() == -1) {
            return null;
        }
        RadioButton button = buttonGroup.findViewById(buttonGroup.getCheckedRadioButtonId());
        return button != null ? button.getTag().toString() : null;
    }

    /**
     * Checks the name, then the relationship type, then the influence answer (not asked for pets),
     * keeping the first failure. In beacon-recipient mode the phone check runs afterwards and
     * replaces any earlier message. A number whose trimmed length is under 7 fails; for example "
     * 12345 " trims to 5 characters. Only one toast is shown, and false blocks the save.
     */
    private boolean validate() {
        String errorMessageToDisplay = null;
        if (TextUtils.isEmpty(binding.name.getText())) {
            errorMessageToDisplay = getString(R.string.name_required);
        } else if (TextUtils.isEmpty(binding.relationshipText.getText())) {
            errorMessageToDisplay = getString(R.string.relationship_type_required);
        } else if (!mHelper.isPet(getRelationship()) &&
                binding.influenceSelector.getCheckedRadioButtonId() == -1) {
            errorMessageToDisplay = getString(R.string.positive_influence_answer_required);
        }
        if (mAddBeaconRecipientMode) {
            if (binding.mobilePhoneNumber.getText().toString().trim().length() < 7) {
                errorMessageToDisplay = "Phone number required";
            }
        }
        if (null != errorMessageToDisplay) {
            Toast.makeText(getContext(), errorMessageToDisplay, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the contact picker result with RESULT_OK is handled; a cancelled pick or another
        // request code leaves the phone field unchanged.
        if (requestCode == REQUEST_SELECT_PHONE_NUMBER && resultCode == Activity.RESULT_OK) {
            // Get the URI and query the content provider for the phone number
            Uri contactUri = data.getData();
            // A result without a data URI is ignored.
            if (contactUri == null) {
                return;
            }
            String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};

            // Try-with-resources closes the cursor, and only the first row's number is used; a
            // SecurityException while reading shows a toast instead.
            try (Cursor cursor = getContext().getContentResolver().query(contactUri, projection,
                    null, null, null)) {
                // If the cursor returned is valid, get the phone number
                if (cursor != null && cursor.moveToFirst()) {
                    int numberIndex =
                            cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String number = cursor.getString(numberIndex);

                    binding.mobilePhoneNumber.setText(number);
                }
            } catch (SecurityException e) {
                // The contact couldn't be read; tell the user
                Toast.makeText(getContext(), R.string.unable_to_load_contact_info, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Identifies this child to the parent dialog as the add-person-or-animal screen.
     */
    @Override
    public AddRelationshipDialogType getDialogType() {
        return AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before any later lifecycle step, because updateVisibility,
        // validate and the type list all depend on it.
        mHelper = new RelationshipHelper(getContext());
        // The edit relationship is loaded only if none is held yet, so a value this instance has
        // already built is not replaced.
        if (mRelationship == null && getChildArguments() != null &&
                getChildArguments().containsKey(AddRelationshipDialogFragment.EDIT_RELATIONSHIP_ARG)) {
            mRelationship = getChildArguments().getParcelable(AddRelationshipDialogFragment.EDIT_RELATIONSHIP_ARG);
            mIsEdit = true;
        }
        // Mode flags default to false when the arguments lack them.
        mAddBeaconRecipientMode = getChildArguments() != null &&
                getChildArguments().getBoolean("mode_add_beacon_recipient", false);
        mAddTriggerMode = Boolean.TRUE.equals(getArguments().getBoolean("mode_add_trigger_mode", false));
        mPromoteBeaconMode = Boolean.TRUE.equals(getArguments().getBoolean("mode_promote_beacon", false));
    }

    @Override
    public void onViewCreated(
            View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.add_person_or_animal);
        RRBaseActivity.setupPatientToolbar(getContext(), getView());
        if (mAddBeaconRecipientMode) {
            binding.toolbarLayout.toolbar.setTitle("Add Person");
        }

        // Applies a type passed in the child arguments to an existing working copy before
        // updateValues shows it. Because onPause always sets mRelationship, the copy is non-null
        // on any later view creation of this instance.
        if (getChildArguments() != null && getChildArguments().containsKey(RELATIONSHIP_TYPE_ARG)
                && mRelationship != null) {
            mRelationship.relationship = getChildArguments().getString(RELATIONSHIP_TYPE_ARG);
        }

        // The options menu, and with it delete, is enabled only in edit mode; the toolbar becomes
        // the support action bar so the menu shows in it.
        if (mIsEdit) {
            setHasOptionsMenu(true);
            ContextUtil.findAppCompatActivity(getContext()).setSupportActionBar(binding.toolbarLayout.toolbar);
            binding.toolbarLayout.toolbar.setTitle(R.string.edit);
        }

        // Returning false lets the editor action continue its default handling after the keyboard
        // is hidden.
        binding.name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                hideKeyboard();
                return false;
            }
        });

        binding.mobilePhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                hideKeyboard();
                return false;
            }
        });

        // Runs before the beacon selector listener is attached, so checkNo or checkYes here does
        // not trigger updateVisibility; onResume recomputes visibility instead.
        updateValues();
        binding.relationshipList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The flag passed to getRelationshipTypes is false in beacon-recipient mode and true
        // otherwise; the modify button uses the same call.
        binding.relationshipList.setAdapter(
                new RelationshipTypeAdapter(
                        getContext(),
                        mHelper.getRelationshipTypes(!mAddBeaconRecipientMode),
                        new RelationshipTypeAdapter.RelationshipTypeChosenListener() {
                            @Override
                            public void onRelationshipTypeChosen(RelationshipType type) {
                                hideKeyboard();
                                // A type without subtypes fills the text and swaps the list for
                                // the form at once; a type with subtypes opens the chooser with
                                // the parent type under "super_type".
                                if (type.subtypes.isEmpty()) {
                                    binding.relationshipText.setText(type.relationship);
                                    updateVisibility();
                                } else {
                                    Bundle args = new Bundle();
                                    args.putParcelable("super_type", type);
                                    getListener().switchFragment(
                                            AddRelationshipDialogType.CHOOSE_RELATIONSHIP_TYPE, args);
                                }
                            }
                        }));

        binding.influenceSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                hideKeyboard();
            }
        });

        binding.modifyRelationshipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                Bundle args = new Bundle();
                // The chooser gets the whole type list under "relationship_type_list".
                args.putParcelableArrayList(
                        "relationship_type_list",
                        mHelper.getRelationshipTypes(!mAddBeaconRecipientMode));
                getListener().switchFragment(
                        AddRelationshipDialogType.CHOOSE_RELATIONSHIP_TYPE, args);
            }
        });

        binding.sudsInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                getListener().switchFragment(AddRelationshipDialogType.BEACON_INFO);
            }
        });

        // The listener is attached only outside beacon-recipient mode, where the beacon answer
        // decides whether the phone field shows.
        if (!mAddBeaconRecipientMode) {
            binding.beaconAlertSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    hideKeyboard();
                    updateVisibility();
                }
            });
        }
        binding.contactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectContact();
            }
        });

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Validation comes before copying the fields, so an invalid form sends nothing. A
                // valid one is sent under SAVE_RELATIONSHIP_ARG, and then the dialog is dismissed.
                if (validate()) {
                    updateRelationship();
                    Bundle args = new Bundle();
                    args.putParcelable(AddRelationshipDialogFragment.SAVE_RELATIONSHIP_ARG, mRelationship);
                    getListener().onResult(args);
                    getListener().dismiss();
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Delete is offered only outside promote mode; this method is reached only in edit mode,
        // because setHasOptionsMenu is called only there.
        if (!mPromoteBeaconMode) {
            inflater.inflate(R.menu.delete_menu, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete sends only the flag, with no relationship; the parent deletes the relationship it
        // was opened to edit.
        if (item.getItemId() == R.id.action_delete) {
            Bundle args = new Bundle();
            args.putBoolean(AddRelationshipDialogFragment.DELETE_RELATIONSHIP_ARG, true);
            getListener().onResult(args);
            getListener().dismiss();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is recomputed on every resume, since the relationship text may have changed
        // while the fragment was paused.
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the typed values on pause, so mRelationship holds them when updateValues next
        // runs.
        updateRelationship();
    }

    public void selectContact() {
        // ACTION_PICK with the phone content type lets the user choose a phone entry, whose URI
        // onActivityResult then queries for NUMBER.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);

        // Verify that the intent will resolve to an activity
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            // When no app can handle the pick, the contacts button does nothing.
            startActivityForResult(intent, REQUEST_SELECT_PHONE_NUMBER);
        }
    }
}

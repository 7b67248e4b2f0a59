/*
 * A vertical form block for one clinic's name and address, inflated from view_clinic_details into
 * itself. Owners fill it with setClinicLocation, read it back with getClinicLocation, and call
 * validate to get the first user-facing error or null. The label and the remove button let an
 * owner show several blocks, and the remove listener tells it which block the user asked to drop.
 */
package com.teldatia.clinician.screens.referrals;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.referrals.ClinicLocation;

public class ClinicDetailsView extends LinearLayout {

    private TextView mClinicLabel;
    private Button mRemoveButton;
    private OnClickRemoveButtonListener mRemoveListener;

    private EditText mEditName;
    private EditText mEditAddress1;
    private EditText mEditAddress2;
    private EditText mEditCity;
    private EditText mEditState;
    private EditText mEditZip;

    public interface OnClickRemoveButtonListener {
        void onClick(ClinicDetailsView detailsView);
    }

    public ClinicDetailsView(Context context) {
        this(context, null, 0);
    }

    public ClinicDetailsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the orientation is set and init runs once, however the view
     * is created.
     */
    public ClinicDetailsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        init();
    }

    private void init() {
        // attachToRoot set to true places the layout's views under this LinearLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_clinic_details, this, true);

        mClinicLabel = (TextView) findViewById(R.id.clinicLabel);

        mRemoveButton = (Button) findViewById(R.id.removeButton);
        // Adds the underline flag and keeps the button's existing paint flags.
        mRemoveButton.setPaintFlags(mRemoveButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mRemoveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is set; the listener receives this block so
                // it can remove the right one.
                if (mRemoveListener != null) {
                    mRemoveListener.onClick(ClinicDetailsView.this);
                }
            }
        });

        mEditName = (EditText) findViewById(R.id.editName);
        mEditAddress1 = (EditText) findViewById(R.id.editAddress1);
        mEditAddress2 = (EditText) findViewById(R.id.editAddress2);
        mEditCity = (EditText) findViewById(R.id.editCity);
        mEditState = (EditText) findViewById(R.id.editState);
        mEditZip = (EditText) findViewById(R.id.editZip);
    }

    /**
     * Builds a new ClinicLocation from the fields on each call; empty fields give empty strings,
     * not null.
     */
    public ClinicLocation getClinicLocation() {
        ClinicLocation result = new ClinicLocation();
        result.name = mEditName.getText().toString();
        result.streetAddress = mEditAddress1.getText().toString();
        result.streetAddressTwo = mEditAddress2.getText().toString();
        result.city = mEditCity.getText().toString();
        result.state = mEditState.getText().toString();
        result.zipcode = mEditZip.getText().toString();
        return result;
    }

    /**
     * Asks the input method manager to hide the keyboard for each field's window token in turn.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditName.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(mEditAddress1.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(mEditAddress2.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(mEditCity.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(mEditState.getApplicationWindowToken(), 0);
        imm.hideSoftInputFromWindow(mEditZip.getApplicationWindowToken(), 0);
    }

    public void setClinicLabel(CharSequence label) {
        mClinicLabel.setText(label);
    }

    public void setClinicLocation(@Nullable ClinicLocation clinicLocation) {
        // A null location leaves whatever the fields already hold.
        if (clinicLocation == null) {
            return;
        }
        mEditName.setText(clinicLocation.name);
        mEditAddress1.setText(clinicLocation.streetAddress);
        mEditAddress2.setText(clinicLocation.streetAddressTwo);
        mEditCity.setText(clinicLocation.city);
        mEditState.setText(clinicLocation.state);
        mEditZip.setText(clinicLocation.zipcode);
    }

    public void setOnClickRemoveButtonListener(OnClickRemoveButtonListener listener) {
        mRemoveListener = listener;
    }

    public void setRemoveButtonVisibility(int visibility) {
        mRemoveButton.setVisibility(visibility);
    }

    /**
     * Checks run in order and return the first failure message; address line two is optional. The
     * name error uses the clinic label because there is no name yet, and later errors use the
     * name: a block named Main with no city gives the city message formatted with Main.
     */
    public @Nullable String validate() {
        if (mEditName.getText().toString().isEmpty()) {
            return getContext().getString(R.string.please_enter_a_clinic_name_for, mClinicLabel.getText());
        }
        if (mEditAddress1.getText().toString().isEmpty()) {
            return getContext().getString(R.string.please_enter_an_address_for, mEditName.getText().toString());
        }
        if (mEditCity.getText().toString().isEmpty()) {
            return getContext().getString(R.string.please_enter_a_city_for, mEditName.getText().toString());
        }
        if (mEditState.getText().toString().isEmpty()) {
            return getContext().getString(R.string.please_enter_a_state_for, mEditName.getText().toString());
        }
        if (mEditZip.getText().toString().isEmpty()) {
            return getContext().getString(R.string.please_enter_a_zip_for, mEditName.getText().toString());
        }
        return null;
    }
}

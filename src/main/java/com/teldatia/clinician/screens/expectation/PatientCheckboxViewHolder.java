/*
 * Shows one patient row with an avatar, a name and a checkbox marking whether the patient is
 * assigned; the Checkable methods forward to the checkbox, so callers can read or flip the
 * selection through the holder.
 */
package com.teldatia.clinician.screens.expectation;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;

public class PatientCheckboxViewHolder extends ViewHolderWithClickListeners implements Checkable {

    private ImageView patientAvatar;
    private CheckBox checkBox;
    private TextView patientNameText;

    public PatientCheckboxViewHolder(View view) {
        /* Cache the item's layout component views here. */
        super(view);
        patientAvatar = view.findViewById(R.id.avatar);
        checkBox = view.findViewById(R.id.checkbox);
        patientNameText = view.findViewById(R.id.patient_name);
    }

    /**
     * The avatar is looked up by name at run time: for avatarId 4 the name is
     * "drawable/avatar_no_bg_4", resolved in this app's package, and getIdentifier returns 0 when
     * no resource of that name exists.
     */
    public void bind(Context context, Patient patient, boolean assigned) {
        /* Format the data from the item. */
        String uri = "drawable/avatar_no_bg_" + Integer.toString(patient.avatarId());
        int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());
        patientAvatar.setImageResource(imageResource);
        // The checked state comes from the caller on every bind, so a recycled row never keeps the
        // previous patient's state.
        checkBox.setChecked(assigned);
        patientNameText.setText(patient.displayName(context));
    }

    /**
     * The checkbox is the only place the state is kept; the holder has no flag of its own.
     */
    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public void toggle() {
        checkBox.toggle();
    }
}

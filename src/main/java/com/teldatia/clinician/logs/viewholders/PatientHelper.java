/*
 * Shows a patient's short name and avatar, and greys both out when the patient is locked out. The
 * two views are found by tag once. bindPatient sets their content and updateUIForLockout sets only
 * their colors, so a caller needs both to fully refresh a row.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Patient;

public class PatientHelper {
    private ImageView mPatientIcon;
    private TextView mPatientName;

    public PatientHelper(View parentView) {
        mPatientIcon = (ImageView) parentView.findViewWithTag("patientIcon");
        mPatientName = (TextView) parentView.findViewWithTag("patientName");
    }

    public void bindPatient(Context context, Patient patient) {
        Resources resources = context.getResources();
        int iconResourceId;
        if (patient != null) {
            mPatientName.setText(patient.shortenedName());
            // The avatar is found by a resource name built from the avatar id, so id 3 looks up
            // "drawable/avatar_no_bg_3"; getIdentifier returns 0 when no drawable has that name.
            iconResourceId = resources.getIdentifier(
                    "drawable/avatar_no_bg_" + Integer.toString(patient.avatarId()),
                    null,
                    context.getPackageName()
            );
            mPatientIcon.setImageResource(iconResourceId);
        } else {
            // With no patient, the name is cleared and a blank avatar is looked up the same way.
            mPatientName.setText(null);
            iconResourceId = resources.getIdentifier(
                    "drawable/avatar_no_bg_blank",
                    null,
                    context.getPackageName()
            );
            mPatientIcon.setImageResource(iconResourceId);
        }
    }

    public void updateUIForLockout(Context context, Patient patient) {
        int lightGray = context.getResources().getColor(R.color.all_light_gray);
        int black = context.getResources().getColor(R.color.all_black);
        // Unlike bindPatient, this dereferences patient at once, so it must not be null.
        // Saturation 0 turns the icon grayscale. Clearing the filter in the other branch restores
        // color on a reused row.
        if (patient.isLockedOut()) {
            mPatientName.setTextColor(lightGray);
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            mPatientIcon.setColorFilter(colorFilter);
        } else {
            mPatientName.setTextColor(black);
            mPatientIcon.setColorFilter(null);
        }
    }
}

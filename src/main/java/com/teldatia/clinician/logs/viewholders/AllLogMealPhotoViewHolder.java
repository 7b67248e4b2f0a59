/*
 * Binds a meal photo in a multi-patient log, adding the patient header. For a locked-out patient,
 * the row is reduced to a plan-limit message and the photo: time and comments get lockout styling,
 * and the targets-met and reason sections are hidden.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.util.ContextUtil;

public class AllLogMealPhotoViewHolder extends LogMealPhotoViewHolder {
    private PatientHelper mPatientHelper;

    public AllLogMealPhotoViewHolder(View itemView) {
        super(itemView);

        mPatientHelper = new PatientHelper(itemView);
    }

    private void updateUIForLockout(Context context, MealPhoto mealPhoto, Patient patient) {
        mPatientHelper.updateUIForLockout(context, patient);
        mTimeHelper.updateUIForLockout(context, patient);
        mCommentsHelper.updateUIForLockout(context, mealPhoto, patient);

        StringHelper stringHelper = new StringHelper(context);
        if (patient.isLockedOut()) {
            // The message is filled with the localized word for patients or clients that
            // StringHelper chooses.
            mMealName.setText(String.format(context.getString(R.string.too_many_patients_or_clinents_for_your_current_plan), context.getString(stringHelper.getPatientsClientsLCResId())));
            mImageView.setImageBitmap(mealPhoto.imageBitmap(context));

            mTargetsMetContainer.setVisibility(View.GONE);
            mReasonContainer.setVisibility(View.GONE);
        }
    }

    public void bind(Context context, MealPhoto mealPhoto, Patient patient) {
        super.bind(context, mealPhoto);

        ContextUtil.getApp(context);

        mPatientHelper.bindPatient(context, patient);

        updateUIForLockout(context, mealPhoto, patient);
    }
}

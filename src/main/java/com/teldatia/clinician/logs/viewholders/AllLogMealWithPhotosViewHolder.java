/*
 * Binds a meal together with its photos in a multi-patient log. The meal and photo list go to the
 * base binding first; then the patient header is added and lockout styling runs last, so it
 * overrides earlier visibility and colours. Comments are handled only by the lockout step through
 * CommentsHelper.
 */
package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.logs.context.LogContext;
import com.teldatia.clinician.util.ContextUtil;

import java.util.List;

public class AllLogMealWithPhotosViewHolder extends LogMealWithPhotosViewHolder {
    private PatientHelper mPatientHelper;

    public AllLogMealWithPhotosViewHolder(View itemView) {
        super(itemView);

        mPatientHelper = new PatientHelper(itemView);
    }

    private void updateUIForLockout(Context context, Meal meal, Patient patient) {
        Application app = ContextUtil.getApp(context);

        // The unviewed highlight is pastel yellow and is suppressed for locked-out patients.
        // Viewed state is read from the app's configuration.
        if (patient.isLockedOut()) {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else {
            itemView.setBackgroundColor(meal.hasBeenViewed(app.conf()) ? context.getResources().getColor(R.color.transparent) : context.getResources().getColor(R.color.all_pastel_yellow));
        }

        mPatientHelper.updateUIForLockout(context, patient);
        mTimeHelper.updateUIForLockout(context, patient);
        mIconsHelper.updateUIForLockout(patient);
        mLabelsHelper.updateUIForLockout(context, patient);
        mCommentsHelper.updateUIForLockout(context, meal, patient);
    }

    public void bind(Context context, LogContext logContext, Meal meal, List<MealPhoto> mealPhotos, Patient patient, boolean isCoach, boolean shouldShowThought) {
        super.bind(context, logContext, meal, mealPhotos, isCoach, shouldShowThought);

        mPatientHelper.bindPatient(context, patient);

        updateUIForLockout(context, meal, patient);
    }

    @Override
    protected boolean shouldBindComments() {
        return false;
    }
}
